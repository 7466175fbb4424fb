// Stand-in for GDT's (com.qq.e) ad container status listener.
package com.qq.e.ads.nativ.widget;

import android.view.MotionEvent;

public interface ViewStatusListener {
    void onAttachToWindow();
    void onWindowVisibilityChanged(int visibility);
    void onDetachFromWindow();
    void onDispatchTouchEvent(MotionEvent event);
    void onWindowFocusChanged(boolean hasFocus);
}
