package sdk.core.internal.device.task;

import android.content.Context;
import android.os.Handler;

import sdk.core.internal.device.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 执行调度任务的管理类。
 * Schedule task manager.
 */
public final class ScheduleTaskManager {
    /**
     * 任务列表。
     * task list
     */
    private List<BaseTask> tasks = new ArrayList<>(3);

    /**
     * 构造管理任务实例。
     * Constructor task for schedule task manager.
     *
     * @param mHandler      消息处理器。handler.
     * @param mAppInstaller 传递的应用上下文。The context of app host.
     */
    private ScheduleTaskManager(Handler mHandler, Context mAppInstaller) {
        // This is the only task. Its maxRunTime is 0, and while no id is found it reschedules
        // itself every 15000 ms (15 s). mAppInstaller is not used here.
        this.tasks.add(new DeviceIdTask(mHandler, 0L, 15000L));
    }

    /**
     * 创建ScheduleTaskManger实例。
     * Create ScheduleTaskManager object.
     *
     * @param mHandler      消息处理器。handler.
     * @param mAppInstaller 传递的应用上下文。The context of app host.
     * @return ScheduleTaskManager实例。ScheduleTaskManager object.
     */
    public static ScheduleTaskManager create(Handler mHandler, Context mAppInstaller) {
        return new ScheduleTaskManager(mHandler, mAppInstaller);
    }

    /**
     * 执行任务。
     * Execute task
     */
    public void execute() {
        Logger2.log("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
        Iterator<BaseTask> iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            BaseTask task = iterator.next();

            // Each task starts on its own. A Throwable from one start is swallowed so the
            // remaining tasks still start.
            try {
                task.start();
            } catch (Throwable ignored) {
            }
        }

    }
}
