package app.timesync;

/**
 * The offset in seconds of the recognition server's clock from this device's; -1 until a sync
 * has been started.
 */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    public volatile long offset = -1;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
