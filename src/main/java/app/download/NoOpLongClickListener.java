/*
 * Shared long-click listener that ignores long presses; returning false leaves the event
 * unconsumed so normal handling continues.
 */
package app.download;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
   public static final NoOpLongClickListener instance;

   static {
      NoOpLongClickListener listener = new NoOpLongClickListener();
      instance = listener;
   }

   @Override
   public final boolean onLongClick(View view) {
      return false;
   }
}
