package app.browser.ui.channel;

/**
 * Implemented by view holders. ReorderCallback calls onItemSelect when a drag starts and
 * onItemClear when it ends.
 */
public interface Reorderable {
    /**
     * selected for dragging
     */
    void onItemSelect();

    /**
     * clear selected
     */
    void onItemClear();
}
