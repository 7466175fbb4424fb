/*
 * Base for a card binding that keeps an ImageView and an included ItemTitleBinding, plus two
 * bindable values: a TodayData item and a DiscoveryClickHandler. Subclasses implement setToday and
 * setPresenter to take new values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.browser.ui.DiscoveryClickHandler;

import com.mivarex.browser.data.TodayData;

public abstract class TodayCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ItemTitleBinding titleBinding;

  @Bindable
  public TodayData today;

  @Bindable
  public DiscoveryClickHandler presenter;

  /**
   * Arguments are taken by position: the image view comes second and the title binding third.
   */
  public TodayCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconView, ItemTitleBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleBinding = titleBinding;
  }

  public abstract void setToday(@Nullable TodayData today);

  public abstract void setPresenter(@Nullable DiscoveryClickHandler presenter);
}
