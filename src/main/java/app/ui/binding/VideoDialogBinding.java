/*
 * Abstract binding base for a dialog layout with a check box, an image, buttons and texts. Its
 * constructor accepts those views but keeps none of them, so they are reachable only from the root
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VideoDialogBinding extends ViewDataBinding {
  public VideoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, RelativeLayout checkLayout, TextView okLable, RoundedImageView videoImage,
      Button cancelBtn, Button okBtn, TextView content, LinearLayout contentLayout,
      RelativeLayout footerLayout, TextView cancelText, TextView okText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
