/*
 * Base type for a list item that shows one TodayData. It holds the cover ImageView, a nested
 * ItemTitleBinding for the source line, and the @Bindable item and click handler that the subclass
 * binds into the views and hands to the handler on click.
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

public abstract class TodayItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ItemTitleBinding sourceViews;

  @Bindable
  public TodayData today;

  @Bindable
  public DiscoveryClickHandler listener;

  public TodayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView coverImage, ItemTitleBinding sourceViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.sourceViews = sourceViews;
  }

  public abstract void setToday(@Nullable TodayData today);

  public abstract void setListener(@Nullable DiscoveryClickHandler listener);
}
