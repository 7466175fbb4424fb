/*
 * Base binding for the dialog_app_update_progress layout. It holds the layout's views as final
 * fields plus an observable progress value, and leaves setProgress to a subclass. forceUpdateGroup
 * and normalUpdateGroup are ConstraintLayout Groups, each switching the visibility of a set of
 * views at once. inflate goes through inflateInternal with the default DataBindingComponent and
 * casts the binding it returns to this type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The update download progress: the bar with two labels, and the normal or forced update actions.
 */
public abstract class AbstractProgressBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Group forceUpdateGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group normalUpdateGroup;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView backgroundButton;

  @NonNull
  public final android.widget.ImageView cancelButton;

  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.TextView progressTextSecondary;

  @NonNull
  public final android.widget.TextView tvUpdateHint;

  @NonNull
  public final android.widget.TextView tvUpdateHintForceUpdate;

  @androidx.databinding.Bindable
  protected androidx.databinding.ObservableInt progress;

  public AbstractProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group forceUpdateGroup,
      androidx.constraintlayout.widget.Group normalUpdateGroup,
      android.widget.ProgressBar progressBar,
      android.widget.TextView backgroundButton,
      android.widget.ImageView cancelButton,
      android.widget.TextView progressText,
      android.widget.TextView progressTextSecondary,
      android.widget.TextView tvUpdateHint,
      android.widget.TextView tvUpdateHintForceUpdate) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.forceUpdateGroup = forceUpdateGroup;
    this.normalUpdateGroup = normalUpdateGroup;
    this.progressBar = progressBar;
    this.backgroundButton = backgroundButton;
    this.cancelButton = cancelButton;
    this.progressText = progressText;
    this.progressTextSecondary = progressTextSecondary;
    this.tvUpdateHint = tvUpdateHint;
    this.tvUpdateHintForceUpdate = tvUpdateHintForceUpdate;
  }

  public abstract void setProgress(@androidx.annotation.Nullable androidx.databinding.ObservableInt progress);

  @androidx.annotation.Nullable
  public androidx.databinding.ObservableInt getProgress() {
    return progress;
  }

  @androidx.annotation.NonNull
  public static AbstractProgressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The cast holds only if the binding registered for this layout extends
    // AbstractProgressBinding; otherwise it throws ClassCastException.
    return (AbstractProgressBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_app_update_progress, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
