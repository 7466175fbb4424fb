package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding three text views and a TimeButton, each kept exactly as passed.
 */
public abstract class TimeButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView confirmText;
    @NonNull
    public final com.mivarex.browser.core.widget.TimeButton timeButton;

    /**
     * Arguments are assigned by position, so the caller decides which view becomes titleText and
     * which becomes contentText.
     */
    public TimeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.TextView contentText
            , android.widget.TextView confirmText
            , com.mivarex.browser.core.widget.TimeButton timeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.confirmText = confirmText;
        this.timeButton = timeButton;
    }

}
