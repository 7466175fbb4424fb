package app.browser.ui.channel;

/**
 * Implemented by adapters. ReorderCallback reports accepted moves and drops onto view type 3.
 */
public interface ReorderAdapter {
    /**
     * move in RecyclerView
     * @param fromPosition origin
     * @param toPosition destination
     */
    void onItemMoved(int fromPosition, int toPosition);
    /**
     * move rejected
     */
    void onMoveRejected();
}
