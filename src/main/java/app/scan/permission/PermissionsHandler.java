package app.scan.permission;

/**
 * The scan screen's permission request: the screen that asked last is kept as the callback.
 */
public class PermissionsHandler {
    public Callback callback;

    public static final class Holder {
        public static final PermissionsHandler INSTANCE = new PermissionsHandler();
    }

    /** The screen waiting for the permission answer. */
    public interface Callback {
    }
}
