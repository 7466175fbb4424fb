/*
 * Lifecycle callbacks for a task: start, success, failure and cancel.
 */
package app.recognizer;

import com.tencent.aai.task.model.AbsTask;

public interface TaskCallback<T extends AbsTask> {
   void onStart(T t);

   void onSuccess(T t);

   void onFailure(T t);

   void onCancel(T t);
}
