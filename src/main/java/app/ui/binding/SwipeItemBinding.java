/*
 * Abstract binding holder for a bookmark file row with a swipe-to-delete layout. It keeps typed
 * views for the check box, container, icons, label and title, plus a bindable title string.
 * Subclasses implement the position and title setters, and inflate builds the row from the
 * bookmark_item_files layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.core.widget.SwipeDelLayout;

public abstract class SwipeItemBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setTitle; it may be null and is read when bindings execute.
   */
  @Bindable
  public String mTitle;

  @NonNull
  public final CheckBox bookmarkFilesCheck;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwipeDelLayout bifSwipe;

  @NonNull
  public final TextView titleView;

  public SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeDelLayout swipeLayout, CheckBox checkBox, LinearLayout container, ImageView iconView,
      ImageView icon, TextView label, ImageView deleteIcon, RelativeLayout rightMenu,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkFilesCheck = checkBox;
    this.container = container;
    // icon comes from the icon parameter, not iconView; iconView and rightMenu are accepted but
    // not stored, and the swipe layout, passed first, is kept as bifSwipe.
    this.icon = icon;
    this.label = label;
    this.deleteIcon = deleteIcon;
    this.bifSwipe = swipeLayout;
    this.titleView = titleView;
  }

  /**
   * Position is a boxed Integer, so null can be passed through.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setTitle(@Nullable String title);

  public static final int DEFAULT_TYPE = 0;

  @androidx.annotation.NonNull
  public static SwipeItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The cast expects the layout's generated binding to be a subclass of this type.
    return (SwipeItemBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.bookmark_item_files, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
