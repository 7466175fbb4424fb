/*
 * A bottom sheet that lays channels out in a four-column grid, split by their show flag into a
 * visible and a hidden list handed to ChannelAdapter. When closed, it leaves edit mode, joins the
 * adapter's visible and hidden lists in that order and passes the result to channelCallback. The
 * adapter is built in onCreate, and dismiss dereferences both it and channelCallback without a
 * check, so the callback must be set before the dialog is shown and closed.
 */
package com.mivarex.browser.view.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.channel.ChannelAdapter;
import app.browser.ui.channel.ChannelDialogCallback;
import app.browser.ui.channel.ChannelSpanSizeLookup;
import app.browser.ui.channel.DialogDismissListener;
import app.browser.ui.channel.ReorderCallback;

import com.mivarex.browser.R;
import com.mivarex.browser.data.ChannelInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ChannelDialog extends BottomSheetDialog {
    public List<ChannelInfo> channels = new ArrayList<>();
    public ChannelAdapter adapter;
    public RecyclerView recyclerView;
    public final Context context;
    public List<ChannelInfo> visibleChannels = new ArrayList<>();
    public List<ChannelInfo> hiddenChannels = new ArrayList<>();

    public ChannelDialog(@NonNull Context context, ArrayList<ChannelInfo> channels) {
        super(context, 2131820778);
        this.context = context;
        // Keeps the caller's list reference; onCreate reads it to build the two lists.
        this.channels = channels;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Edit mode is turned off and the grid refreshed, so the next showing starts outside edit
        // mode.
        if (adapter.editMode) {
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
        }
        // Visible channels come first, then hidden ones, each in the adapter's current order.
        ArrayList<ChannelInfo> list = new ArrayList<>();
        list.addAll(adapter.visibleChannels);
        list.addAll(adapter.hiddenChannels);
        channelCallback.onChannelsChanged(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492926);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen, and the transparent background with bottom gravity places
        // the sheet content at the bottom.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131820777);

        recyclerView = findViewById(R.id.recycler_view_channel);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Items of view type 2 get an 84 px top gap; other types get no offset.
                if (adapter.getItemViewType(itemPosition) == 2) {
                    outRect.set(0, 84, 0, 0);
                }
            }
        });
        for (int i = 0; i < channels.size(); i++) {
            ChannelInfo channel = channels.get(i);
            // A show value of 1 means visible; any other value sends the channel to the hidden
            // list.
            if ( channel.getShow() == 1){
                visibleChannels.add(channel);
            }else{
                hiddenChannels.add(channel);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        ReorderCallback reorderCallback = new ReorderCallback();
        ItemTouchHelper helper = new ItemTouchHelper(reorderCallback);
        helper.attachToRecyclerView(recyclerView);
        // The adapter receives the touch helper along with both lists.
        adapter = new ChannelAdapter(context, helper, visibleChannels, hiddenChannels);
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
        adapter.callback = new ChannelDialogCallback(this);
        // Dragging no longer closes the sheet; the close button and outside touches still can.
        getBehavior().setDraggable(false);
        findViewById(R.id.btn_close).setOnClickListener(new DialogDismissListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Repeated calls while the dialog is already showing do nothing.
        if (isShowing()) return;
        super.show();
    }

    public interface OnChannelChangeListener {
        /**
         * 订阅频道数据
         *
         * @param channels 频道数据
         */
        void onChannelsChanged(ArrayList<ChannelInfo> channels);

        /**
         * item 被选中
         *
         * @param position index
         */
        void onItemSelected(int position);
    }

    public OnChannelChangeListener channelCallback;
}
