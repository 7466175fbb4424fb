/*
 * Receives the vertical scroll offset that ScrollNotifier reads from getScrollY.
 */
package app.browser.scroll;

public interface ScrollPositionListener {
    void onScrolled(int y);
}
