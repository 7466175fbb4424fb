package app.view.listener;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the views of a sticky header, which is only drawn over the list, clickable: a tap that
 * lands on one of the added views (the whole header is added under id -1) goes to the callback's
 * onViewReleased(view, id, position), the innermost added view first.
 */
public class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {
   public ViewEventListener callback;
   /**
    * When true, taps on the header also reach the list item under it; otherwise the header takes
    * them.
    */
   public boolean enabled;
   public final SparseArray<View> childViews = new SparseArray<>();
   /**
    * Adapter position of the header's item.
    */
   public int position;
   private int offset;
   private final GestureDetector gestureDetector;

   public StickyHeaderTouchListener(Context context) {
      gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onDown(MotionEvent e) {
            return true;
         }

         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            return dispatchTap(e);
         }
      });
   }

   public void addChildView(int id, View view) {
      childViews.put(id, view);
   }

   /**
    * How far the header is moved from its laid-out place; -1000 when it is not shown.
    */
   public void setOffset(int offset) {
      this.offset = offset;
   }

   private boolean isOnView(View view, MotionEvent e) {
      if (view == null || view.getVisibility() != View.VISIBLE) {
         return false;
      }
      Rect rect = new Rect();
      view.getDrawingRect(rect);
      // The header is not attached to a window, so its place is summed up from its parents.
      int left = 0;
      int top = 0;
      View current = view;
      while (current != null) {
         left += current.getLeft();
         top += current.getTop();
         current = current.getParent() instanceof View && current != childViews.get(-1) ? (View) current.getParent() : null;
      }
      rect.offsetTo(left, top + offset);
      return rect.contains((int) e.getX(), (int) e.getY());
   }

   private boolean dispatchTap(MotionEvent e) {
      View header = childViews.get(-1);
      if (header == null || !isOnView(header, e)) {
         return false;
      }
      View hit = null;
      int hitId = 0;
      for (int index = 0; index < childViews.size(); index++) {
         int id = childViews.keyAt(index);
         View view = childViews.valueAt(index);
         if (id != -1 && isOnView(view, e) && (hit == null || isInside(view, hit))) {
            hit = view;
            hitId = id;
         }
      }
      if (hit != null) {
         if (callback != null) {
            callback.onViewReleased(hit, hitId, position);
         }
         return true;
      }
      if (callback != null) {
         callback.onViewReleased(header, -1, position);
      }
      return true;
   }

   private static boolean isInside(View view, View container) {
      for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
         if (parent == container) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
      View header = childViews.get(-1);
      if (header == null || !isOnView(header, e)) {
         return false;
      }
      boolean tapped = gestureDetector.onTouchEvent(e);
      return !enabled && tapped;
   }

   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
      gestureDetector.onTouchEvent(e);
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }
}
