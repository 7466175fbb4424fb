/*
 * Callback interface with one method that receives the selected tab's position.
 */
package app.ui.tablayout;

public interface TabSelectListener {

    void onTabSelect(int position);
}
