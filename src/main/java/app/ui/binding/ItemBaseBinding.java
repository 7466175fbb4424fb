/*
 * Holds five TextView handles for a confirm dialog layout, set once by the constructor for a
 * subclass to expose. This base adds no listener, no variables and no inflate method.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A confirm dialog with title, content, a delete-file check and cancel/continue actions.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView deleteFile;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvContinue;

  /**
   * Views are passed in alphabetical order of their names, so content comes first and tvContinue
   * last; all five share one type, so the compiler does not catch a swapped argument.
   */
  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content,
      android.widget.TextView deleteFile,
      android.widget.TextView title,
      android.widget.TextView tvCancel,
      android.widget.TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.deleteFile = deleteFile;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }
}
