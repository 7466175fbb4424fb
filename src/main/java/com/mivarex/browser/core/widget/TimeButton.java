package com.mivarex.browser.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The confirm button of the delete dialog (dialog_in_delete); the dialog code gives it its text
 * and click handler.
 */
public class TimeButton extends AppCompatTextView {
    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
