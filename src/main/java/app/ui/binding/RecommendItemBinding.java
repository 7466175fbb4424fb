/*
 * Abstract binding holder for a recommendation list item. It keeps typed references to three
 * images and three texts, plus two bindable variables: the item's data and a click handler.
 * Subclasses implement the setters, and the getters return whatever the m-prefixed fields hold, so
 * they only reflect values the subclass stores there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.RecommendData;

import app.browser.ui.DiscoveryClickHandler;

public abstract class RecommendItemBinding extends ViewDataBinding {
  /**
   * Both bindable fields start as null and may be set back to null, as the setters' annotations
   * allow.
   */
  @Bindable
  public RecommendData mRecommendData;

  @Bindable
  public DiscoveryClickHandler mViewModel;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView titleText;

  public RecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView iconView, ImageView arrowIcon, TextView countText,
      TextView summaryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.countText = countText;
    this.coverImage = coverImage;
    this.iconView = iconView;
    // tvCommentCount holds the view passed as summaryText; the image parameters arrive as cover,
    // icon, arrow, which is a different order from the field declarations.
    this.tvCommentCount = summaryText;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the concrete binding decides how a new handler reaches the views.
   */
  public abstract void setViewModel(@Nullable DiscoveryClickHandler ViewModel);

  public abstract void setRecommendData(@Nullable RecommendData RecommendData);

  @Nullable
  public RecommendData getRecommendData() {
    return mRecommendData;
  }

  @Nullable
  public DiscoveryClickHandler getViewModel() {
    return mViewModel;
  }
}
