/*
 * Callback contract for the download task list: it reports an action on a task with its download
 * status, a task's checked state, progress keyed by task key, and the list of tasks once loaded.
 */
package app.download;

import com.mivarex.browser.core.database.bean.TaskBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TaskCallback {
   void onTaskAction(@NotNull TaskBean taskBean, @NotNull DownloadStatus downloadStatus);

   void onTaskChecked(@NotNull TaskBean taskBean, boolean checked);

   void onTaskProgress(@NotNull String taskKey, int progress);

   void onTasksLoaded(@NotNull List<TaskBean> list);
}
