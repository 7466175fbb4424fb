package sdk.core.internal.device.task;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A task run on the given handler. start runs it at once; schedule runs it again after a delay,
 * until maxRunTime has passed since start (0 means no limit).
 */
public abstract class BaseTask implements Runnable {
    private final Handler mHandler;
    private final long maxRunTime;
    private final long nextRunDelay;
    private long startTime;

    public BaseTask(Handler mHandler, long maxRunTime, long nextRunDelay) {
        this.mHandler = mHandler;
        this.maxRunTime = maxRunTime;
        this.nextRunDelay = nextRunDelay;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        mHandler.post(this);
    }

    public void schedule(long delay) {
        if (maxRunTime > 0 && SystemClock.elapsedRealtime() - startTime + delay > maxRunTime) {
            return;
        }
        mHandler.postDelayed(this, delay);
    }

    public long getNextRunDelay() {
        return nextRunDelay;
    }
}
