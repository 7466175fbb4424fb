package app.timesync;

/**
 * Runs one clock sync, on the thread that runs it.
 */
public class TimeSyncRunnable implements Runnable {
    private final ClockSyncer clock;

    public TimeSyncRunnable(ClockSyncer clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.sync();
    }
}
