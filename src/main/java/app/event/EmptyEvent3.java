package app.event;

public final class EmptyEvent3 {
}
