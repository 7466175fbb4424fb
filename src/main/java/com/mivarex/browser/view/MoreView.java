/*
 * A LinearLayout that always returns false from dispatchTouchEvent, so none of its children ever
 * get touch events and each touch is reported unhandled to its parent.
 */
package com.mivarex.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MoreView extends LinearLayout{

    public MoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 此处拦截事件，不向子视图分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
