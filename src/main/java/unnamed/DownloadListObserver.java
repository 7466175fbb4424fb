/*
 * Applies task-list updates from a lifecycle Observer to a DownLoadTaskActivity; kind 0 handles
 * in-progress tasks and kind 1 handles completed ones. Each update replaces that section's own
 * list and inserts the same tasks into the combined mItems list at the section's position. It then
 * refreshes the section titles and tells the adapter that the whole data set changed.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mivarex.browser.download.DownLoadTaskActivity;

import java.util.List;

public final class DownloadListObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                List tasks = (List)value;
                ((DownLoadTaskActivity)this.target).getCompletedTasks().clear();
                ((DownLoadTaskActivity)this.target).getCompletedTasks().addAll(tasks);
                DownLoadTaskActivity activity = (DownLoadTaskActivity)this.target;
                // Completed tasks are inserted at getCompletedTitlePosition() and in-progress ones
                // at getCompletedStartPosition(). Notifying the adapter last means it redraws
                // once, after both lists and the titles have changed.
                activity.getMItems().addAll(activity.getCompletedTitlePosition(), tasks);
                ((DownLoadTaskActivity)this.target).updateTitles(false);
                ((DownLoadTaskActivity)this.target).getTaskAdapter().notifyDataSetChanged();
            }
        } else {
            List tasks = (List)value;
            ((DownLoadTaskActivity)this.target).getDownloadingTasks().clear();
            ((DownLoadTaskActivity)this.target).getDownloadingTasks().addAll(tasks);
            DownLoadTaskActivity activity = (DownLoadTaskActivity)this.target;
            activity.getMItems().addAll(activity.getCompletedStartPosition(), tasks);
            ((DownLoadTaskActivity)this.target).updateTitles(true);
            ((DownLoadTaskActivity)this.target).getTaskAdapter().notifyDataSetChanged();
        }

    }

    public DownloadListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
