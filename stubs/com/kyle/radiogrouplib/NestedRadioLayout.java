// Stand-in for com.kyle.radiogrouplib.NestedRadioLayout (RadioGroupLib, not served by Maven Central):
// a checkable option layout; checking it checks it in its nearest NestedRadioGroup.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class NestedRadioLayout extends RelativeLayout implements Checkable {
    private boolean checked;

    public NestedRadioLayout(Context context) {
        this(context, null);
    }

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (!checked) {
            setChecked(true);
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        NestedRadioGroup group = findGroup();
        if (checked && group != null && getId() != View.NO_ID) {
            group.check(getId());
        } else {
            setCheckedState(checked);
        }
    }

    void setCheckedState(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private NestedRadioGroup findGroup() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof NestedRadioGroup)) {
            parent = parent.getParent();
        }
        return (NestedRadioGroup) parent;
    }
}
