/*
 * Gives typed handles to the thirteen views of the dialog_share layout, plus one bindable click
 * listener. A concrete subclass supplies the views through the constructor and implements
 * setClickListener. Callers get an instance from inflate and then reach every view through the
 * final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The share sheet: a grid of share targets (icon and label each) and a cancel button; one click listener serves all.
 */
public abstract class ButtonGridLayoutBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView button1;

  @NonNull
  public final android.widget.ImageView button10;

  @NonNull
  public final android.widget.ImageView button11;

  @NonNull
  public final android.widget.ImageView button12;

  @NonNull
  public final android.widget.ImageView button13;

  @NonNull
  public final android.widget.ImageView button2;

  @NonNull
  public final android.widget.ImageView button3;

  @NonNull
  public final android.widget.TextView button4;

  @NonNull
  public final android.widget.TextView button5;

  @NonNull
  public final android.widget.TextView button6;

  @NonNull
  public final android.widget.TextView button7;

  @NonNull
  public final android.widget.TextView button8;

  @NonNull
  public final android.widget.TextView button9;

  @androidx.databinding.Bindable
  public View.OnClickListener clickListener;

  /**
   * Arguments are taken by position in an order that sorts the names as text (button1, button10 …
   * button13, button2), so swapping two views of the same type still compiles but wires the wrong
   * field.
   */
  public ButtonGridLayoutBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView button1,
      android.widget.ImageView button10,
      android.widget.ImageView button11,
      android.widget.ImageView button12,
      android.widget.ImageView button13,
      android.widget.ImageView button2,
      android.widget.ImageView button3,
      android.widget.TextView button4,
      android.widget.TextView button5,
      android.widget.TextView button6,
      android.widget.TextView button7,
      android.widget.TextView button8,
      android.widget.TextView button9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
  }

  public abstract void setClickListener(@androidx.annotation.Nullable View.OnClickListener clickListener);

  @androidx.annotation.NonNull
  public static ButtonGridLayoutBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to its dialog or window; the cast holds only while dialog_share produces
    // this binding type.
    return (ButtonGridLayoutBase) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_share, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
