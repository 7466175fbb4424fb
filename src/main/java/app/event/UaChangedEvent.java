/*
 * A marker class with no fields or methods; its type alone is the signal.
 */
package app.event;

public final class UaChangedEvent {
}
