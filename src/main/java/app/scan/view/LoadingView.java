/*
 * Shows a ProgressBar above a TextView inside a vertical, centred LinearLayout. setLoadingText
 * changes only the label.
 */
package app.scan.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text under it, centred.
 */
public class LoadingView extends LinearLayout {
    private final TextView textView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Added before the label, so the spinner sits on top.
        addView(new ProgressBar(context));
        textView = new TextView(context);
        addView(textView);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }
}
