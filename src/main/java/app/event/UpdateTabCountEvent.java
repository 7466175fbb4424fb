/*
 * An empty class with no state; instances differ only by their type.
 */
package app.event;

public final class UpdateTabCountEvent {
}
