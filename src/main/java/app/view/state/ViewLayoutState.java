/*
 * Public mutable record of a view's four edges plus the top and bottom it started with.
 */
package app.view.state;

import android.view.View;

public class ViewLayoutState {
    public View view ;
    public int left ;
    public int top ;
    public int right ;
    public int bottom ;
    /**
     * Copied from top and bottom at construction as a baseline for later comparison; left and
     * right get no such copy.
     */
    public int initialTop;
    public int initialBottom;

    public ViewLayoutState(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.initialTop = top;
        this.initialBottom = bottom;
    }
}
