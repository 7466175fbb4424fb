/*
 * An empty marker type: it holds no state, so only its class carries meaning.
 */
package app.event;

public final class ListRefreshEvent {
}
