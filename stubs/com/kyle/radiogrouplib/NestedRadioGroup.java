// Stand-in for com.kyle.radiogrouplib.NestedRadioGroup (RadioGroupLib, not served by Maven Central):
// a radio group whose NestedRadioLayout options may sit at any depth below it.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestedRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public NestedRadioGroup(Context context) {
        super(context);
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    /**
     * Checks the option with this id and unchecks the others; the listener hears each change.
     */
    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        setOptionsChecked(this, id);
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private static void setOptionsChecked(ViewGroup parent, int id) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedRadioLayout) {
                ((NestedRadioLayout) child).setCheckedState(child.getId() == id);
            }
            if (child instanceof ViewGroup && !(child instanceof NestedRadioGroup)) {
                setOptionsChecked((ViewGroup) child, id);
            }
        }
    }
}
