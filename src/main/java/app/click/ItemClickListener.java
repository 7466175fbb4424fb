package app.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;

    public ItemClickListener(ItemClickCallback itemClickCallback, int i) {
        this.callback = itemClickCallback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(1, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
