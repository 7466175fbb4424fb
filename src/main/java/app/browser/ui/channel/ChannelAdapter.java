/*
 * Adapter for a grid that edits channels. Position 0 is an edit toggle header, positions 1 to V
 * are the visible channels, V+1 is a section row, and hidden channels start at V+2, where V is
 * visibleChannels.size(). The listener classes in this package call back into it. A click or drag
 * moves a ChannelInfo between the two lists, marks it with setShow and setEdit(true), and sets the
 * isEditChannel flag in SettingsStore. Only after that does it call notifyItemMoved, with
 * positions taken from the new list sizes. The header, touch and click handlers share editMode,
 * dragHolder and touchDownTime.
 */
package app.browser.ui.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.browser.data.ChannelInfo;
import app.settings.SettingsStore;

import java.util.List;

/**
 * Implements ReorderAdapter through onItemMoved and onMoveRejected. Both methods work on adapter
 * positions, so they subtract the header row before indexing visibleChannels.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReorderAdapter {
    /**
     * Time in milliseconds of the last ACTION_DOWN on a movable channel in edit mode. It is reset
     * to 0 on ACTION_UP or ACTION_CANCEL and read on ACTION_MOVE to hold back the drag for 100 ms.
     */
    public long touchDownTime;
    /**
     * Parent passed to the latest onCreateViewHolder call. onMoveRejected casts it to RecyclerView
     * because it receives no view of its own.
     */
    public ViewGroup recyclerView;
    public ChannelCallback callback;
    /**
     * Holder last touched as a movable channel in edit mode. onMoveRejected moves this holder's
     * channel, so the touch listener must set it first.
     */
    public ChannelHolder dragHolder;
    /**
     * Turned on by the header toggle or by a long-press, and off only by the header toggle. It
     * gates dragging and the click that sends a channel to the hidden list.
     */
    public boolean editMode = false;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter.
     * ChannelFooterClickListener posts its delayed row move here.
     */
    public final Handler handler = new Handler();
    public LayoutInflater inflater;
    public ItemTouchHelper touchHelper;
    /**
     * Both lists are changed in place by the move methods, so they must be mutable. Every grid
     * position is derived from their current sizes.
     */
    public List<ChannelInfo> visibleChannels;
    public List<ChannelInfo> hiddenChannels;

    public ChannelAdapter(Context context, ItemTouchHelper touchHelper, List<ChannelInfo> visible, List<ChannelInfo> hidden) {
        inflater = LayoutInflater.from(context);
        this.touchHelper = touchHelper;
        visibleChannels = visible;
        hiddenChannels = hidden;
    }

    /**
     * When shake is true, starts an endless wobble from -1 to 1 degree around the view's centre,
     * 100 ms per sweep. When it is false, cancels and clears any animation.
     */
    public final void setShaking(View view, boolean shake) {
        if (shake) {
            if (view.getAnimation() != null) {
                view.getAnimation().start();
            }
            // Pivot type 1 is RELATIVE_TO_SELF, so 0.5 and 0.5 put the pivot at the middle of the
            // view.
            RotateAnimation animation = new RotateAnimation(-1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100L);
            // Repeat count -1 is INFINITE and mode 2 is REVERSE, so the rotation swings back and
            // forth until cleared.
            animation.setRepeatCount(-1);
            animation.setFillAfter(false);
            animation.setStartOffset(10L);
            animation.setRepeatMode(2);
            view.startAnimation(animation);
        } else {
            if (view.getAnimation() != null) {
                view.getAnimation().cancel();
            }
            view.clearAnimation();
        }
    }

    /**
     * Sends dragHolder's channel to the front of the hidden list. A snapshot flies to the hidden
     * area when the row at V+2, the first hidden slot, is a child of the recycler. Otherwise the
     * row moves without animation.
     */
    @Override // ReorderAdapter
    public void onMoveRejected() {
        int adapterPosition = dragHolder.getAdapterPosition();
        RecyclerView recycler = (RecyclerView) recyclerView;
        View footerView = recycler.getLayoutManager().findViewByPosition(visibleChannels.size() + 2);
        View draggedView = recycler.getLayoutManager().findViewByPosition(adapterPosition);
        // indexOfChild is negative when that row is not a current child, which includes a null
        // result from findViewByPosition.
        if (recycler.indexOfChild(footerView) >= 0) {
            int spanCount = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
            int left;
            int top;
            // If the V-1 channels left after the move are a multiple of the span count, the
            // visible block loses a row, and the target comes from the row now at V+1. Example:
            // span 4 and V 5 give (5-1)%4 = 0, so four channels fill one row and the target is
            // position 6.
            if ((visibleChannels.size() - 1) % spanCount == 0) {
                View lastChannelView = recycler.getLayoutManager().findViewByPosition(visibleChannels.size() + 2 - 1);
                left = lastChannelView.getLeft();
                top = lastChannelView.getTop();
            } else {
                left = footerView.getLeft();
                top = footerView.getTop();
            }
            // The lists change before the flight starts. draggedView and the target coordinates
            // were already captured, so the snapshot still starts from the old cell.
            moveVisibleToHidden(dragHolder);
            animateItemFlight(recycler, draggedView, left, top);
        } else {
            moveVisibleToHidden(dragHolder);
        }
    }

    @Override // ReorderAdapter
    public void onItemMoved(int fromPosition, int toPosition) {
        List<ChannelInfo> channels = visibleChannels;
        int fromIndex = fromPosition - 1;
        ChannelInfo info = channels.get(fromIndex);
        info.setShow(1);
        info.setEdit(true);
        visibleChannels.remove(fromIndex);
        visibleChannels.add(toPosition - 1, info);
        SettingsStore.getInstance().putBoolean("isEditChannel", true);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Removes the channel from the visible list and puts it first in the hidden list with show 2.
     * The row then moves to V+2, computed from the reduced size, which is the first hidden slot.
     * Example: V 5 and position 3 give index 2; after removal V is 4, so the row moves to 6.
     */
    public final void moveVisibleToHidden(ChannelHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        int index = adapterPosition - 1;
        // A position beyond the visible channels leaves everything unchanged.
        if (index > visibleChannels.size() - 1) {
            return;
        }
        ChannelInfo info = visibleChannels.get(index);
        info.setShow(2);
        info.setEdit(true);
        visibleChannels.remove(index);
        hiddenChannels.add(0, info);
        SettingsStore.getInstance().putBoolean("isEditChannel", true);
        notifyItemMoved(adapterPosition, visibleChannels.size() + 2);
    }

    /**
     * Moves the data through moveHiddenToVisible and then moves the row to position V.
     * visibleChannels already holds the appended channel, so V is now the last visible slot.
     * Example: V 4 and position 7 give hidden index 1; V becomes 5, and the row moves from 7 to 5.
     */
    public final void restoreHiddenChannel(HiddenChannelHolder holder) {
        int position = moveHiddenToVisible(holder);
        if (position == -1) {
            return;
        }
        notifyItemMoved(position, visibleChannels.size() - 1 + 1);
    }

    /**
     * Changes only the lists and the settings flag and sends no adapter notification. It returns
     * the holder's old position for the caller to notify, or -1 when the position does not map to
     * a hidden channel. The channel is appended, so it always becomes the last visible one.
     */
    public final int moveHiddenToVisible(HiddenChannelHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        // The hidden index is the position minus the header, the V visible rows and the section
        // row.
        int index = adapterPosition - visibleChannels.size() - 2;
        if (index <= hiddenChannels.size() - 1 && index >= 0) {
            ChannelInfo info = hiddenChannels.get(index);
            info.setShow(1);
            info.setEdit(true);
            hiddenChannels.remove(index);
            visibleChannels.add(info);
            SettingsStore.getInstance().putBoolean("isEditChannel", true);
            return adapterPosition;
        }
        return -1;
    }

    /**
     * Copies draggedView into a bitmap held by a new ImageView placed over the recycler's parent
     * at the view's spot, then hides the original. The copy slides by the distance from the view's
     * left and top to targetX and targetY. FlyAnimationListener removes the copy and shows the
     * original when the slide ends.
     */
    public final void animateItemFlight(RecyclerView recycler, View draggedView, float targetX, float targetY) {
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // The drawing cache is rebuilt so the snapshot shows current content, and it is copied
        // with createBitmap before the cache is turned off.
        draggedView.destroyDrawingCache();
        draggedView.setDrawingCacheEnabled(true);
        ImageView flyingView = new ImageView(recycler.getContext());
        Bitmap bitmap = Bitmap.createBitmap(draggedView.getDrawingCache());
        flyingView.setImageBitmap(bitmap);
        draggedView.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        draggedView.getLocationOnScreen(location);
        int[] recyclerLocation = new int[2];
        recycler.getLocationOnScreen(recyclerLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the view's screen x. The top margin is its screen y measured from the
        // recycler's screen y.
        params.setMargins(location[0], location[1] - recyclerLocation[1], 0, 0);
        parent.addView(flyingView, params);
        float dx = targetX - draggedView.getLeft();
        float dy = targetY - draggedView.getTop();
        // From-values use RELATIVE_TO_SELF with 0, meaning no offset, and to-values use ABSOLUTE
        // pixels, so the copy moves by exactly dx and dy.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 0, dx, 1, 0.0F, 0, dy);
        // ChannelFooterClickListener waits the same 360 ms before its deferred row move. fillAfter
        // keeps the copy at the end point until it is removed.
        animation.setDuration(360L);
        animation.setFillAfter(true);
        // 4 is INVISIBLE: the original keeps its space in the layout while the copy flies.
        draggedView.setVisibility(4);
        flyingView.startAnimation(animation);
        animation.setAnimationListener(new FlyAnimationListener(this, parent, flyingView, draggedView));
    }

    @Override
    public int getItemCount() {
        int size = visibleChannels.size();
        // Two extra rows are counted, the header and the section row. Example: 5 visible and 3
        // hidden channels give 10.
        return hiddenChannels.size() + size + 2;
    }

    // 0: edit header, 1: visible channel, 2: section between the lists, 3: hidden channel
    @Override
    public int getItemViewType(int position) {
        // Example with V 3: position 0 is the header, 1 to 3 are channels, 4 is the section row,
        // and 5 onward are hidden channels.
        if (position == 0) {
            return 0;
        }
        if (position == visibleChannels.size() + 1) {
            return 2;
        }
        if (position > 0 && position < visibleChannels.size() + 1) {
            return 1;
        }
        return 3;
    }

    /**
     * Sets edit mode and restyles on-screen children directly, pairing each child with the visible
     * channel at its adapter position. Movable channels wobble and show the
     * move icon.
     */
    public final void enterEditMode(RecyclerView view) {
        // Only children currently attached are restyled. Rows bound later get the move icon from
        // onBindViewHolder.
        editMode = true;
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = view.getChildAt(i);
            // getChildAdapterPosition returns -1 for an unbound child, which makes index -2. Such
            // children are skipped, together with the header, section and hidden rows.
            int index = view.getChildAdapterPosition(childView) - 1;
            if (index >= 0 && index < visibleChannels.size()) {
                if (visibleChannels.get(index).getMove() == 1) {
                    // Here the shaking goes on the inner layout, while onCreateViewHolder puts it
                    // on the whole item view.
                    ImageView moveIcon = (ImageView) childView.findViewById(2131296662);
                    RelativeLayout layout = (RelativeLayout) childView.findViewById(2131297468);
                    TextView titleView = (TextView) childView.findViewById(2131297802);
                    if (layout != null) {
                        setShaking(layout, true);
                    }
                    if (moveIcon != null) {
                        moveIcon.setVisibility(0);
                    }
                    if (titleView != null) {
                        titleView.setTextColor(Color.parseColor("#B3000000"));
                    }
                } else {
                    // Channels that cannot move are only recoloured; they neither shake nor show
                    // the move icon.
                    TextView titleView = (TextView) childView.findViewById(2131297802);
                    if (titleView != null) {
                        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), 2131100102));
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The section row uses a plain holder and is never bound.
        if (holder instanceof ChannelHolder) {
            ChannelHolder channelHolder = (ChannelHolder) holder;
            TextView titleView = channelHolder.titleView;
            List<ChannelInfo> channels = visibleChannels;
            int index = position - 1;
            titleView.setText(channels.get(index).getName());
            // The move icon uses INVISIBLE (4) rather than GONE, so the title keeps its place
            // whether the icon shows or not.
            if (editMode) {
                channelHolder.moveIcon.setVisibility(0);
            } else {
                channelHolder.moveIcon.setVisibility(4);
            }
            // The colour depends only on getMove, not on edit mode.
            if (visibleChannels.get(index).getMove() == 1) {
                channelHolder.titleView.setTextColor(ContextCompat.getColor(channelHolder.itemView.getContext(), 2131100106));
            } else {
                channelHolder.titleView.setTextColor(ContextCompat.getColor(channelHolder.itemView.getContext(), 2131100102));
            }
        } else if (holder instanceof HiddenChannelHolder) {
            ((HiddenChannelHolder) holder).titleView.setText(hiddenChannels.get(position - visibleChannels.size() - 2).getName());
        } else if (holder instanceof EditToggleHolder) {
            // The label follows editMode, so a rebind after a toggle keeps the header text in
            // step.
            EditToggleHolder toggleHolder = (EditToggleHolder) holder;
            if (editMode) {
                toggleHolder.label.setText("完成");
            } else {
                toggleHolder.label.setText("编辑");
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onMoveRejected.
        recyclerView = parent;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType != 3) {
                        // An unknown view type gives null.
                        return null;
                    }
                    View view = inflater.inflate(2131492929, parent, false);
                    HiddenChannelHolder hiddenHolder = new HiddenChannelHolder(view);
                    hiddenHolder.itemView.setOnClickListener(new ChannelFooterClickListener(this, parent, hiddenHolder));
                    return hiddenHolder;
                }
                View view = inflater.inflate(2131492930, parent, false);
                return new RecyclerView.ViewHolder(view) {};
            }
            View view = inflater.inflate(2131492928, parent, false);
            ChannelHolder holder = new ChannelHolder(view);
            // A holder marked not recyclable is not reused for another position.
            holder.setIsRecyclable(false);
            holder.itemView.setOnClickListener(new ChannelItemClickListener(this, holder, parent));
            holder.itemView.setOnLongClickListener(new ChannelItemLongClickListener(this, holder, parent));
            // Acts only in edit mode on a movable channel. It records dragHolder, stamps the time
            // on ACTION_DOWN, and starts a drag on ACTION_MOVE once more than 100 ms have passed.
            // It returns false in every case, so click and long-click handling still run.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int adapterPosition = holder.getAdapterPosition();
                    try {
                        ChannelAdapter adapter = ChannelAdapter.this;
                        // An adapter position of -1, or one outside the visible list, makes get
                        // throw. The catch below logs the exception and leaves the event
                        // unconsumed.
                        if (adapter.editMode && adapter.visibleChannels.get(adapterPosition - 1).getMove() == 1) {
                            ChannelAdapter.this.dragHolder = holder;
                            int actionMasked = MotionEventCompat.getActionMasked(event);
                            if (actionMasked != 0) {
                                if (actionMasked != 1) {
                                    if (actionMasked == 2) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        ChannelAdapter currentAdapter = ChannelAdapter.this;
                                        // An ACTION_MOVE that arrives while touchDownTime is 0
                                        // passes this check at once.
                                        if (currentTimeMillis - currentAdapter.touchDownTime > 100L) {
                                            currentAdapter.touchHelper.startDrag(holder);
                                        }
                                        return false;
                                    }
                                    // ACTION_CANCEL (3) falls through to the reset below, as
                                    // ACTION_UP (1) does.
                                    if (actionMasked != 3) {
                                        return false;
                                    }
                                }
                                ChannelAdapter.this.touchDownTime = 0L;
                            } else {
                                ChannelAdapter.this.touchDownTime = System.currentTimeMillis();
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.e("ChannelAdapter", "channel item onTouch IndexOutOfBoundsException");
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // A holder created while edit mode is on starts shaking at once.
            setShaking(holder.itemView, editMode);
            return holder;
        }
        View view = inflater.inflate(2131492927, parent, false);
        EditToggleHolder toggleHolder = new EditToggleHolder(view);
        // Toggles edit mode. Entering goes through enterEditMode. Leaving sets editMode false
        // first, then resets the colour of each attached channel, stops its wobble and hides its
        // move icon.
        toggleHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelAdapter adapter = ChannelAdapter.this;
                if (!adapter.editMode) {
                    adapter.enterEditMode((RecyclerView) parent);
                    toggleHolder.label.setText("完成");
                } else {
                    ViewGroup group = (RecyclerView) parent;
                    adapter.editMode = false;
                    int childCount = group.getChildCount();
                    int nextIndex;
                    // Each child is paired with the visible channel at its adapter position,
                    // skipping the header and other rows.
                    for (int index = 0; index < childCount; index = nextIndex) {
                        nextIndex = index + 1;
                        View childAt = group.getChildAt(index);
                        int channelIndex = ((RecyclerView) parent).getChildAdapterPosition(childAt) - 1;
                        if (channelIndex >= 0 && channelIndex < adapter.visibleChannels.size()) {
                            ChannelInfo info = adapter.visibleChannels.get(channelIndex);
                            ImageView moveIcon = (ImageView) childAt.findViewById(2131296662);
                            RelativeLayout layout = (RelativeLayout) childAt.findViewById(2131297468);
                            TextView titleView = (TextView) childAt.findViewById(2131297802);
                            if (titleView != null) {
                                if (info.getMove() == 1) {
                                    // Movable channels get the same colour string that
                                    // enterEditMode gives them.
                                    titleView.setTextColor(Color.parseColor("#B3000000"));
                                } else {
                                    titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), 2131100102));
                                }
                            }
                            if (layout != null) {
                                adapter.setShaking(layout, false);
                            }
                            if (moveIcon != null) {
                                // INVISIBLE (4) keeps the icon's space, matching onBindViewHolder
                                // outside edit mode.
                                moveIcon.setVisibility(4);
                            }
                        }
                    }
                    toggleHolder.label.setText("编辑");
                }
            }
        });
        return toggleHolder;
    }

    /**
     * Holder for the header row; its label is the edit toggle that the click listener in
     * onCreateViewHolder drives.
     */
    public class EditToggleHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public EditToggleHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(2131297841);
        }
    }

    /**
     * Holder for hidden channels; only the title is bound, and clicks go to
     * ChannelFooterClickListener.
     */
    public class HiddenChannelHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HiddenChannelHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(2131297802);
        }
    }

    /**
     * Holder for a visible channel row. Its two Reorderable callbacks switch the title background
     * between two drawables.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder implements Reorderable {
        public TextView titleView;
        public ImageView moveIcon;

        public ChannelHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(2131297802);
            moveIcon = (ImageView) view.findViewById(2131296662);
        }

        @Override // Reorderable
        public void onItemClear() {
            titleView.setBackgroundResource(2131230884);
        }

        @Override // Reorderable
        public void onItemSelect() {
            titleView.setBackgroundResource(2131230886);
        }
    }

    /**
     * Declares no methods. ChannelItemClickListener casts the adapter's callback to
     * ChannelDialogCallback to reach the dialog.
     */
    public interface ChannelCallback {
    }
}
