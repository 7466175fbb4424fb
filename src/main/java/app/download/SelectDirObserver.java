/*
 * LiveData observer that copies each new directory list into the activity's dirs list and then
 * refreshes the directory adapter. Lists of more than five entries are shortened to the first
 * entry followed by the last four, so at most five entries are ever shown.
 */
package app.download;

import androidx.lifecycle.Observer;

import com.mivarex.browser.download.SelectDownloadDirActivity;

import java.util.ArrayList;
import java.util.List;

public final class SelectDirObserver<T> implements Observer {
   public final SelectDownloadDirActivity activity;

   @Override
   public void onChanged(Object value) {
      List dirList = (List) value;
      // The old entries are cleared first, so each change replaces what is displayed instead of
      // adding to it.
      this.activity.getDirs().clear();
      // Keep the first entry and the last four when the path is long
      if (dirList.size() > 5) {
         ((ArrayList) this.activity.getDirs()).add(dirList.get(0));
         ((ArrayList) this.activity.getDirs()).add(dirList.get(dirList.size() - 4));
         ((ArrayList) this.activity.getDirs()).add(dirList.get(dirList.size() - 3));
         ((ArrayList) this.activity.getDirs()).add(dirList.get(dirList.size() - 2));
         ((ArrayList) this.activity.getDirs()).add(dirList.get(dirList.size() - 1));
      } else {
         // Five or fewer entries are copied unchanged; for seven entries a to g, the branch above
         // keeps a, d, e, f and g.
         this.activity.getDirs().addAll(dirList);
      }

      this.activity.getDirAdapter().notifyDataSetChanged();
   }

   public SelectDirObserver(SelectDownloadDirActivity activity) {
      this.activity = activity;
   }
}
