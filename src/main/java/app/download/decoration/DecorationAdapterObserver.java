/*
 * Adapter observer that resets the sticky header decoration on every kind of data change, so the
 * header is rebuilt from fresh adapter data on the next draw. Each override first runs the base
 * implementation, then clears the decoration's cached header position and view.
 */
package app.download.decoration;

import androidx.recyclerview.widget.RecyclerView;

public class DecorationAdapterObserver extends RecyclerView.AdapterDataObserver {
   public final StickyHeaderDecoration decoration;

   @Override
   public void onChanged() {
      super.onChanged();
      // Clearing sets the cached position to -1, which never equals a header position found in
      // onDraw, so a new view holder is created and bound there.
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   @Override
   public void onItemRangeChanged(int positionStart, int itemCount) {
      super.onItemRangeChanged(positionStart, itemCount);
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   @Override
   public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      super.onItemRangeChanged(positionStart, itemCount, payload);
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   @Override
   public void onItemRangeInserted(int positionStart, int itemCount) {
      super.onItemRangeInserted(positionStart, itemCount);
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   @Override
   public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      super.onItemRangeMoved(fromPosition, toPosition, itemCount);
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   @Override
   public void onItemRangeRemoved(int positionStart, int itemCount) {
      super.onItemRangeRemoved(positionStart, itemCount);
      StickyHeaderDecoration.clearHeader(this.decoration);
   }

   /**
    * getItemOffsets creates and registers one of these whenever the RecyclerView's adapter
    * changes; the observer keeps a reference to that decoration.
    */
   public DecorationAdapterObserver(StickyHeaderDecoration decoration) {
      this.decoration = decoration;
   }
}
