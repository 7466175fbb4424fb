/*
 * Holds the views of a dialog layout: two buttons, a check box, a RecyclerView, a RelativeLayout
 * and a title TextView, each set once by the constructor from views a concrete subclass looks up.
 * The static inflate method builds the concrete binding through the data binding library and casts
 * it back to this type, so callers work only with these final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChoiceDialogBinding2 extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final Button dbmSure;

  @NonNull
  public final CheckBox dbmFilesSelect;

  @NonNull
  public final RecyclerView dbmRecycler;

  @NonNull
  public final RelativeLayout dbmFilesLayout;

  @NonNull
  public final Button dbmCancel;

  @NonNull
  public final TextView dbmTitle;

  /**
   * Arguments fill fields by position, not by name, so a subclass must pass the views in exactly
   * this order.
   */
  public ChoiceDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CheckBox checkBox, RecyclerView listView, RelativeLayout buttonContainer,
      Button cancelButton, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dbmSure = confirmButton;
    this.dbmFilesSelect = checkBox;
    this.dbmRecycler = listView;
    this.dbmFilesLayout = buttonContainer;
    this.dbmCancel = cancelButton;
    this.dbmTitle = messageView;
  }

  @androidx.annotation.NonNull
  public static ChoiceDialogBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component, so the
    // caller must add the returned root view itself.
    return (ChoiceDialogBinding2) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_bookmark_move, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
