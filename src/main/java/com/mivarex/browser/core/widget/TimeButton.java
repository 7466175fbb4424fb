package com.mivarex.browser.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The confirm button of the delete dialog (dialog_in_delete); the dialog code gives it its text
 * and click handler.
 */
public class TimeButton extends AppCompatTextView {
    /** When set, the button counts down before it can be tapped (DialogUtils.showConfirmWithButtons). */
    public boolean openTime;
    /** Wait before the count-down starts. */
    public long delayMillis = 0L;
    /** Seconds counted down. */
    public int countSeconds = 5;
    private String defaultText;
    private String textClick;
    private int textClickColor;
    private boolean hasTextClickColor;
    private int remaining;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The label while counting down; a %d in it gets the seconds left. */
    public void setDefaultText(String text) {
        defaultText = text;
    }

    /** The label once the button can be tapped. */
    public void setTextClick(String text) {
        textClick = text;
        setText(text);
    }

    public void setTextClickColor(int color) {
        textClickColor = color;
        hasTextClickColor = true;
    }

    /** Disables the button and counts down once a second; at 0 it shows its tap label again. */
    public void startTimer() {
        remaining = countSeconds;
        setEnabled(false);
        tick();
    }

    private void tick() {
        if (remaining <= 0) {
            setEnabled(true);
            setText(textClick);
            if (hasTextClickColor) {
                setTextColor(textClickColor);
            }
            return;
        }
        setText(defaultText == null ? String.valueOf(remaining) : String.format(Locale.getDefault(), defaultText, remaining));
        remaining--;
        postDelayed(this::tick, 1000L);
    }
}
