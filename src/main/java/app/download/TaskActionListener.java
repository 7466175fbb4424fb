package app.download;

import android.view.View;

import app.view.listener.NoOpViewScrollListener;

import com.mivarex.browser.download.DownLoadTaskActivity;

import org.jetbrains.annotations.Nullable;

public final class TaskActionListener extends NoOpViewScrollListener {
   public final DownLoadTaskActivity activity;

   /**
    * Dispatches on the clicked view id, and ids not listed are ignored. The delete branch acts on
    * the adapter's current selectedItems, so it has to run before any clearing of the selection.
    */
   @Override
   public void onViewReleased(@Nullable View view, int id, int position) {
      switch(id) {
      case 2131296348:
         DownLoadTaskActivity.clickAllTask(this.activity);
         break;
      case 2131296461:
         DownLoadTaskActivity.clickClearTask(this.activity);
         break;
      case 2131296521: {
         DownLoadTaskActivity current = this.activity;
         position = DownLoadTaskActivity.DEFAULT_POSITION;
         DownLoadTaskActivity.confirmDeleteMulti(current, current.getTaskAdapter().selectedItems);
         break;
      }
      case 2131296597: {
         DownLoadTaskActivity current = this.activity;
         position = DownLoadTaskActivity.DEFAULT_POSITION;
         current.getTaskAdapter().exitEditMode();
         break;
      }
      default:
         break;
      }

   }

   public TaskActionListener(DownLoadTaskActivity activity) {
      this.activity = activity;
   }
}
