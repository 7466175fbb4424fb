/*
 * Keeps typed handles to the log-off reason layout: two buttons, six checkboxes, four layout and
 * text pairs, and the title held as an IconTextBinding2 object rather than a view. A subclass
 * passes every handle in through the constructor once. This base has no variables, listeners or
 * inflate method, so wiring clicks and reading the checked state are left to callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The account log-off reasons: six checkable reasons and the confirm/give-up buttons.
 */
public abstract class LayoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirmLogoffBtn;

  @NonNull
  public final android.widget.Button giveUpBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox logoffReason6;

  @NonNull
  public final android.widget.RelativeLayout logoffReasonLayout1;

  @NonNull
  public final android.widget.RelativeLayout logoffReasonLayout2;

  @NonNull
  public final android.widget.RelativeLayout logoffReasonLayout3;

  @NonNull
  public final android.widget.RelativeLayout logoffReasonLayout4;

  @NonNull
  public final android.widget.TextView logoffReasonText1;

  @NonNull
  public final android.widget.TextView logoffReasonText2;

  @NonNull
  public final android.widget.TextView logoffReasonText3;

  @NonNull
  public final android.widget.TextView logoffReasonText4;

  /**
   * Typed as IconTextBinding2 rather than as a view, so its members are reached through this
   * object.
   */
  @NonNull
  public final IconTextBinding2 titleLayout;

  /**
   * Arguments are positional and many share a type, so two checkboxes or two text views passed in
   * swapped order still compile. logoffReason5 and logoffReason6 come last, after titleLayout, not
   * with the other checkboxes.
   */
  public LayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button confirmLogoffBtn,
      android.widget.Button giveUpBtn,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason1,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason2,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason3,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason4,
      android.widget.RelativeLayout logoffReasonLayout1,
      android.widget.RelativeLayout logoffReasonLayout2,
      android.widget.RelativeLayout logoffReasonLayout3,
      android.widget.RelativeLayout logoffReasonLayout4,
      android.widget.TextView logoffReasonText1,
      android.widget.TextView logoffReasonText2,
      android.widget.TextView logoffReasonText3,
      android.widget.TextView logoffReasonText4,
      IconTextBinding2 titleLayout,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason5,
      androidx.appcompat.widget.AppCompatCheckBox logoffReason6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmLogoffBtn = confirmLogoffBtn;
    this.giveUpBtn = giveUpBtn;
    this.logoffReason1 = logoffReason1;
    this.logoffReason2 = logoffReason2;
    this.logoffReason3 = logoffReason3;
    this.logoffReason4 = logoffReason4;
    // Reasons 5 and 6 each have a checkbox but no layout or text field of their own, unlike
    // reasons 1 to 4.
    this.logoffReason5 = logoffReason5;
    this.logoffReason6 = logoffReason6;
    this.logoffReasonLayout1 = logoffReasonLayout1;
    this.logoffReasonLayout2 = logoffReasonLayout2;
    this.logoffReasonLayout3 = logoffReasonLayout3;
    this.logoffReasonLayout4 = logoffReasonLayout4;
    this.logoffReasonText1 = logoffReasonText1;
    this.logoffReasonText2 = logoffReasonText2;
    this.logoffReasonText3 = logoffReasonText3;
    this.logoffReasonText4 = logoffReasonText4;
    this.titleLayout = titleLayout;
  }
}
