/*
 * Abstract base that keeps four views, two texts, a cancel text and a TimeButton, as final fields
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimeButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final com.mivarex.browser.core.widget.TimeButton tvContinue;

    /**
     * Fields are filled by position, not by parameter name: titleText goes into content,
     * contentText into title, confirmText into tvCancel and timeButton into tvContinue.
     */
    public TimeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.TextView contentText
            , android.widget.TextView confirmText
            , com.mivarex.browser.core.widget.TimeButton timeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = titleText;
        this.title = contentText;
        this.tvCancel = confirmText;
        this.tvContinue = timeButton;
    }

}
