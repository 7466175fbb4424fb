// Stand-in for QQ connect's UIListenerManager (listeners kept per request action), a closed SDK class.
package qqsdk.ui;

import java.util.HashMap;
import java.util.Map;

import qqsdk.auth.UiListener;

public class ListenerManager {
    private static final ListenerManager INSTANCE = new ListenerManager();
    private final Map<String, UiListener> listeners = new HashMap<>();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the listener that answers results of the given action. */
    public synchronized void setListenerWithAction(String action, UiListener listener) {
        listeners.put(action, listener);
    }

    public synchronized UiListener getListenerByAction(String action) {
        return listeners.get(action);
    }
}
