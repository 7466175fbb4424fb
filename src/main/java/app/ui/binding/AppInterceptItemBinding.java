/*
 * Abstract base for the intercept item binding. It keeps six of the layout's views and the
 * bindable appInfo, leaves setAppInfo to a subclass, and inflates its layout through inflate.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AppInterceptItemBinding extends ViewDataBinding {
    
  @NonNull
  public final com.mivarex.browser.view.RoundImageView icon;
  @NonNull
  public final android.widget.TextView appNameView;
  @NonNull
  public final android.widget.TextView tvAppSize;
  @NonNull
  public final android.widget.TextView btnContinue;
  @NonNull
  public final android.widget.TextView tvGotoMarket;
  @NonNull
  public final android.widget.TextView btnClose;
  @Bindable
  public com.mivarex.browser.data.InterceptAppInfo appInfo;

  public AppInterceptItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout container
    , com.mivarex.browser.view.RoundImageView icon
    , android.widget.LinearLayout leftContainer
    , android.widget.LinearLayout rightContainer
    , android.widget.TextView appNameView
    , android.widget.TextView versionView
    , android.widget.TextView versionTitle
    , android.widget.TextView sourceView
    , android.widget.TextView statusView
    , android.widget.TextView timeTitle
    , android.widget.TextView timeView
  ) {
      // Only six of the eleven views are kept, some under other names: versionView becomes
      // tvAppSize, sourceView becomes btnContinue, statusView becomes tvGotoMarket and timeView
      // becomes btnClose.
      super(_bindingComponent, _root, _localFieldCount);
  this.icon = icon;
  this.appNameView = appNameView;
  this.tvAppSize = versionView;
  this.btnContinue = sourceView;
  this.tvGotoMarket = statusView;
  this.btnClose = timeView;
  }
    public abstract void setAppInfo(@Nullable com.mivarex.browser.data.InterceptAppInfo appInfo);
  public final static int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public static AppInterceptItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the returned binding's root is not
        // attached to any view group. The cast holds only if the generated binding for this layout
        // extends this class.
        return (AppInterceptItemBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_intercept_download_app, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
