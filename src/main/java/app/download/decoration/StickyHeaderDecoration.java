/*
 * Item decoration that draws a copy of the nearest header row pinned to the top of a RecyclerView,
 * and pushes it up as the next header scrolls into it. getItemOffsets tracks the RecyclerView and
 * its adapter and registers an observer that drops the cached header on data changes. onDraw finds
 * the first visible position, builds, binds, measures and lays out a header view when the header
 * position changes, and computes the push-up offset and clip. onDrawOver then paints that view
 * over the items, while a touch listener receives the header and its sticky child views.
 */
package app.download.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.view.listener.StickyHeaderTouchListener;
import app.view.listener.ViewEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
   public RecyclerView.Adapter adapter;
   private DecorationAdapterObserver adapterObserver;
   public ViewEventListener callback;
   /**
    * -1 means no header is cached; onDraw rebuilds the header view whenever the header position it
    * finds differs from this value.
    */
   public int currentHeaderPosition = -1;
   /**
    * Smallest visible adapter position from the last onDraw; the header is drawn only while this
    * is at or past currentHeaderPosition.
    */
   public int firstVisiblePosition;
   /**
    * Ids of views inside the header that are registered with the touch listener while they are
    * visible.
    */
   public int[] stickyViewIds;
   public RecyclerView recyclerView;
   
   /**
    * Separate copy of the header row that is never added to the RecyclerView; it is only measured,
    * laid out and drawn onto the canvas.
    */
   public View headerView;
   
   public StickyHeaderTouchListener touchListener;
   /**
    * Vertical shift applied when drawing the header: zero normally, negative while the next header
    * pushes it up.
    */
   public int headerOffset;
   public int headerTop;
   
   public int headerLeft;
   /**
    * Header bounds inside the RecyclerView: the top-left corner is the padding plus the margins,
    * and the measured size extends it to the right and bottom.
    */
   public int contentTop;
   public int contentRight;
   public int contentBottom;
   public int contentLeft;
   
   /**
    * Canvas clip bounds captured in onDraw and reused in onDrawOver, with the top moved down to
    * the header's top margin.
    */
   public Rect clipRect;
   public int marginTop;
   public int marginLeft;
   public int marginRight;

   /**
    * Takes the callback and sticky view ids from the config; the adapter, its observer and the
    * RecyclerView are picked up later in getItemOffsets.
    */
   public StickyHeaderDecoration(StickyHeaderConfig config, DecorationAdapterObserver observer) {
      this.callback = config.callback;
      this.stickyViewIds = config.stickyViewIds;
   }

   /**
    * Static so the adapter observer can reset the cache; -1 and a null view make the next onDraw
    * build a fresh header.
    */
   public static void clearHeader(StickyHeaderDecoration decoration) {
      decoration.currentHeaderPosition = -1;
      decoration.headerView = null;
   }

   /**
    * Walks backwards from the given position, including the position itself, to the nearest header
    * row. For example, starting at 7 with headers at 0 and 5 returns 5; a negative start, or no
    * header at or above it, returns -1.
    */
   public final int findHeaderPosition(int position) {
      for(; position >= 0; --position) {
         if(this.isHeaderViewType(this.adapter.getItemViewType(position))) {
            return position;
         }
      }

      return -1;
   }

   /**
    * A child with no adapter position (-1), such as one being removed, counts as not a header
    * without asking the adapter for its view type.
    */
   public final boolean isHeaderView(RecyclerView parent, View child) {
      boolean isHeader = false;
      int position = parent.getChildAdapterPosition(child);
      if(position != -1) {
         isHeader = this.isHeaderViewType(this.adapter.getItemViewType(position));
      }

      return isHeader;
   }

   /**
    * Used only to track the RecyclerView and its adapter; outRect is left unchanged, so items get
    * no extra spacing. When the adapter changes, the cached header is dropped and the observer
    * moves from the old adapter to the new one.
    */
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if(this.recyclerView != parent) {
         this.recyclerView = parent;
      }

      RecyclerView.Adapter newAdapter = parent.getAdapter();
      if(this.adapter != newAdapter) {
         this.headerView = null;
         this.currentHeaderPosition = -1;
         if(this.adapter != null && this.adapterObserver != null) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
         }
         this.adapter = newAdapter;
         this.adapterObserver = new DecorationAdapterObserver(this);
         newAdapter.registerAdapterDataObserver(this.adapterObserver);
      }

   }

   @Override
   public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if(this.adapter != null) {
         RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
         int firstPosition;
         if(layoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager)layoutManager).findFirstVisibleItemPosition();
         } else if(layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
         } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager)layoutManager;
            int spanCount = staggeredManager.getSpanCount();
            int[] positions = new int[spanCount];
            staggeredManager.findFirstVisibleItemPositions(positions);
            // For staggered grids the smallest first-visible position across all spans is used:
            // spans reporting 4, 2 and 6 give 2, and any span reporting -1 gives -1.
            firstPosition = Integer.MAX_VALUE;

            for(int index = 0; index < spanCount; ++index) {
               firstPosition = Math.min(positions[index], firstPosition);
            }
         } else {
            // Other layout managers are treated as starting at position 0.
            firstPosition = 0;
         }

         this.firstVisiblePosition = firstPosition;
         int headerPosition = this.findHeaderPosition(firstPosition);
         // A header view is built only when a header is found and it differs from the cached one,
         // so scrolling within one section reuses the existing view.
         if(headerPosition >= 0 && this.currentHeaderPosition != headerPosition) {
            this.currentHeaderPosition = headerPosition;
            int viewType = this.adapter.getItemViewType(headerPosition);
            // The header is a new view holder created and bound through the adapter, separate from
            // the holder shown in the list.
            RecyclerView.ViewHolder holder = this.adapter.createViewHolder(parent, viewType);
            this.adapter.bindViewHolder(holder, this.currentHeaderPosition);
            this.headerView = holder.itemView;
            ViewGroup.LayoutParams layoutParams = this.headerView.getLayoutParams();
            if(layoutParams == null) {
               // Missing layout params default to MATCH_PARENT width and WRAP_CONTENT height.
               layoutParams = new ViewGroup.LayoutParams(-1, -2);
               this.headerView.setLayoutParams(layoutParams);
            }

            // An explicit height is measured EXACTLY; MATCH_PARENT becomes EXACTLY the parent's
            // height; WRAP_CONTENT and any other negative value become AT_MOST the parent's
            // height.
            int height = layoutParams.height;
            int heightMode;
            if(height < 0) {
               if(height != -1) {
                  if(height != -2) {
                     height = parent.getHeight();
                     heightMode = Integer.MIN_VALUE;
                  } else {
                     height = parent.getHeight();
                     heightMode = Integer.MIN_VALUE;
                  }
               } else {
                  height = parent.getHeight();
                  heightMode = 1073741824;
               }
            } else {
               heightMode = 1073741824;
            }

            this.headerLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();
            this.headerTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();
            // Margins are updated only when the layout params are margin-aware.
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
               this.marginLeft = marginParams.leftMargin;
               this.marginTop = marginParams.topMargin;
               this.marginRight = marginParams.rightMargin;
            }

            // Height is capped to the parent's height minus its vertical padding; for example, a
            // 2000 px parent with 20 px top and bottom padding caps it at 1960.
            height = Math.min(height, parent.getHeight() - this.headerTop - paddingBottom);
            // Width is always exact: the parent width minus horizontal padding and the left and
            // right margins.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - this.headerLeft - paddingRight - this.marginLeft - this.marginRight, 1073741824);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
            this.headerView.measure(widthSpec, heightSpec);
            this.contentLeft = this.headerLeft + this.marginLeft;
            this.contentRight = this.headerView.getMeasuredWidth() + this.contentLeft;
            this.contentTop = this.headerTop + this.marginTop;
            this.contentBottom = this.headerView.getMeasuredHeight() + this.contentTop;
            this.headerView.layout(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
            // The touch listener is created once, on the first header built while a callback is
            // set.
            if(this.touchListener == null && this.callback != null) {
               this.touchListener = new StickyHeaderTouchListener(parent.getContext());

               // Put the header's touch listener in front of the others so it gets events first
               try {
                  Field listenersField = parent.getClass().getDeclaredField("mOnItemTouchListeners");
                  listenersField.setAccessible(true);
                  ((ArrayList) listenersField.get(parent)).add(0, this.touchListener);
               } catch (NoSuchFieldException e) {
                  e.printStackTrace();
                  // If reflection fails, the public API is used instead, which adds the listener
                  // after any already registered.
                  parent.addOnItemTouchListener(this.touchListener);
               } catch (IllegalAccessException e) {
                  e.printStackTrace();
                  parent.addOnItemTouchListener(this.touchListener);
               } catch (Exception e) {
                  e.printStackTrace();
                  parent.addOnItemTouchListener(this.touchListener);
               }

               StickyHeaderTouchListener listener = this.touchListener;
               listener.callback = this.callback;
               listener.enabled = false;
               listener.addChildView(-1, this.headerView);
            }

            // Each rebuilt header view is registered under id -1, and its sticky children under
            // their own ids; children that are missing or not VISIBLE (0) are removed from the
            // listener's childViews.
            if(this.callback != null) {
               this.touchListener.addChildView(-1, this.headerView);
               if(this.callback != null) {
                  int[] ids = this.stickyViewIds;
                  if(ids != null && ids.length > 0) {
                     for(int id : ids) {
                        View child = this.headerView.findViewById(id);
                        if(child != null && child.getVisibility() == 0) {
                           this.touchListener.addChildView(id, child);
                        } else {
                           this.touchListener.childViews.remove(id);
                        }
                     }
                  }
               }

               // The listener is given the adapter position of the header it covers.
               this.touchListener.position = this.currentHeaderPosition - 0;
            }
         }
      }

      // The header is shown only while the first visible item is at or below the header's
      // position, that is, once the real header row has reached or passed the top.
      if(this.headerView != null && this.firstVisiblePosition >= this.currentHeaderPosition) {
         this.clipRect = canvas.getClipBounds();
         int top = this.headerView.getTop();
         int bottom = this.headerView.getHeight() + top;
         // The child at the horizontal centre, at the header's bottom edge, is the row the header
         // overlaps.
         View childUnder = parent.findChildViewUnder(canvas.getWidth() / 2, bottom);
         // Push the header up when the next header reaches it
         if(parent.getChildAdapterPosition(childUnder) > this.firstVisiblePosition && this.isHeaderView(parent, childUnder)) {
            int childTop = childUnder.getTop();
            // Worked example: with top padding 0, margin 0, a header height of 100 and the next
            // header's top at 60, the offset is -40, so the drawn header moves up by 40.
            this.headerOffset = childTop - (this.headerView.getHeight() + this.headerTop + this.marginTop);
            this.clipRect.top = this.headerTop;
         } else {
            this.headerOffset = 0;
            this.clipRect.top = this.headerTop;
         }

         // The list items are clipped from the parent's top padding downward.
         canvas.clipRect(this.clipRect);
      }

   }

   /**
    * Paints the header above the items using the offset and clip from onDraw; when no header is
    * shown, the touch listener's offset is set to -1000 instead.
    */
   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if(this.headerView != null && this.firstVisiblePosition >= this.currentHeaderPosition) {
         // save and restore keep this clip and translation from affecting later drawing.
         canvas.save();
         StickyHeaderTouchListener listener = this.touchListener;
         if(listener != null) {
            listener.setOffset(this.headerOffset);
         }

         Rect rect = this.clipRect;
         rect.top = this.headerTop + this.marginTop;
         canvas.clipRect(rect, Region.Op.INTERSECT);
         // The origin moves to the left padding plus margin, and to the top plus margin plus the
         // zero or negative offset; the clip top stays at the margin line, so any part pushed
         // above it is cut off.
         canvas.translate(this.headerLeft + this.marginLeft, this.headerOffset + this.headerTop + this.marginTop);
         this.headerView.draw(canvas);
         canvas.restore();
      } else {
         StickyHeaderTouchListener listener = this.touchListener;
         if(listener != null) {
            listener.setOffset(-1000);
         }
      }

   }

   /**
    * Header rows are identified only by view type 1 or 2; every other type is treated as ordinary
    * content.
    */
   public final boolean isHeaderViewType(int viewType) {
      boolean isHeader;
      if(viewType != 1 && viewType != 2) {
         isHeader = false;
      } else {
         isHeader = true;
      }

      return isHeader;
   }

   /**
    * Carries the callback and sticky view ids that the decoration's constructor reads.
    */
   public static class StickyHeaderConfig {
      public ViewEventListener callback;
      public int[] stickyViewIds;

      public StickyHeaderConfig(int i) {
      }
   }
}
