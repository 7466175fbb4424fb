/*
 * Holds a TabLayout, two TextViews and a nested IconTextBinding2 for one activity layout, and
 * inflates that layout unattached with the default binding component through inflateInternal.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextBinding2 titleLayout;

  @NonNull
  public final TextView counterText;

  static {
    DEFAULT_STATE = 0;
  }

  public TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView titleText, IconTextBinding2 titleLayout, TextView textView,
      TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.counterText = counterText;
  }

  @androidx.annotation.NonNull
  public static TabLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // place it in the view hierarchy itself.
    return (TabLayoutBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.activity_settiing_text_size, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
