/*
 * Removes a recognition task from the recognizer's shared list once its request succeeds or fails,
 * matching by request id.
 */
package app.recognizer;

import app.model.RecognizeRequest;
import app.recognizer.task.TaskListener;

public class TaskRemover implements TaskListener {
   public final AudioRecognizer recognizer;

   public TaskRemover(AudioRecognizer recognizer) {
      this.recognizer = recognizer;
   }

   public void onTaskSuccess(RecognizeRequest request) {
      AudioRecognizer.log.debug("remove a task = " + request.requestId);
      this.removeTask(request.requestId);
   }

   public void onTaskFailed(RecognizeRequest request) {
      AudioRecognizer.log.debug("remove a task = " + request.requestId);
      this.removeTask(request.requestId);
   }

   /**
    * Holds the list's lock for the search and the removal together. With no match, remove(null)
    * drops nothing unless the list holds a null.
    */
   public final void removeTask(int requestId) {
      synchronized(this.recognizer.tasks) {
         this.recognizer.tasks.remove(this.recognizer.findTask(requestId));
      }
   }
}
