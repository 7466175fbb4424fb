/*
 * Base type for a card item layout; its constructor receives the card's icon, menu and text views
 * from the subclass and forwards the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editIcon, ImageView menuIcon, LinearLayout actionMenu, LinearLayout cardMenu,
      TextView titleText, TextView viewsText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
