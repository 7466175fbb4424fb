package app.event;

public final class EmptyEvent2 {
}
