/*
 * Gives typed handles to the nine views of the dialog_download layout. inflate builds a detached
 * instance, and callers then fill and read the views through these fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The download dialog: file name input with suffix, size and the cancel/continue actions.
 */
public abstract class NameDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvCopy;

  /**
   * The only editable view here; the others are display text, an image or the input's container.
   */
  @NonNull
  public final android.widget.EditText tvName;

  @NonNull
  public final android.widget.LinearLayout llInput;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvSuffix;

  /**
   * llInput sits between tvName and tvSize rather than in name order, so argument position, not
   * naming, decides which view each field gets.
   */
  public NameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content,
      android.widget.ImageView ivClear,
      android.widget.TextView tvCancel,
      android.widget.TextView tvContinue,
      android.widget.TextView tvCopy,
      android.widget.EditText tvName,
      android.widget.LinearLayout llInput,
      android.widget.TextView tvSize,
      android.widget.TextView tvSuffix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
    this.tvCopy = tvCopy;
    this.tvName = tvName;
    this.llInput = llInput;
    this.tvSize = tvSize;
    this.tvSuffix = tvSuffix;
  }

  @androidx.annotation.NonNull
  public static NameDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root comes back detached for the
    // caller to place; the cast relies on dialog_download producing this binding type.
    return (NameDialogBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_download, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
