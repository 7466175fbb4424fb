/*
 * Holds typed handles to the seventeen views of the bookmark page layout. The constructor stores
 * each handle once. Nothing here changes visibility, fills the list or sets listeners, so callers
 * switch between the signed-out, empty and list states through these fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The bookmark page: sign-in prompt, empty state, list, edit menu and cloud sync row.
 */
public abstract class ListContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bnlImage;

  @NonNull
  public final android.widget.ProgressBar bnlProgress;

  @NonNull
  public final android.widget.TextView bnlTitle;

  @NonNull
  public final android.widget.TextView bookmarkCloudSync;

  @NonNull
  public final android.widget.TextView bookmarkDelete;

  @NonNull
  public final android.widget.TextView bookmarkDone;

  @NonNull
  public final android.widget.TextView bookmarkEditor;

  @NonNull
  public final android.widget.RelativeLayout bookmarkEditorLayout;

  @NonNull
  public final android.widget.LinearLayout bookmarkLayout;

  /**
   * Only the RecyclerView handle is stored here; no adapter or layout manager is set, so the list
   * shows nothing until a caller sets them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookmarkList;

  @NonNull
  public final android.widget.TextView bookmarkLoginButton;

  @NonNull
  public final android.widget.LinearLayout bookmarkMenu;

  @NonNull
  public final android.widget.TextView bookmarkMore;

  @NonNull
  public final android.widget.LinearLayout bookmarkNoLayout;

  @NonNull
  public final android.widget.LinearLayout bookmarkUnloginLayout;

  /**
   * A second progress bar, separate from bnlProgress, so the two can be shown independently.
   */
  @NonNull
  public final android.widget.ProgressBar syncProgressBar;

  @NonNull
  public final android.widget.TextView syncStatus;

  /**
   * Arguments arrive in alphabetical order of the field names. Several share the TextView or
   * LinearLayout type, so a swapped pair compiles but binds the wrong view.
   */
  public ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bnlImage,
      android.widget.ProgressBar bnlProgress,
      android.widget.TextView bnlTitle,
      android.widget.TextView bookmarkCloudSync,
      android.widget.TextView bookmarkDelete,
      android.widget.TextView bookmarkDone,
      android.widget.TextView bookmarkEditor,
      android.widget.RelativeLayout bookmarkEditorLayout,
      android.widget.LinearLayout bookmarkLayout,
      androidx.recyclerview.widget.RecyclerView bookmarkList,
      android.widget.TextView bookmarkLoginButton,
      android.widget.LinearLayout bookmarkMenu,
      android.widget.TextView bookmarkMore,
      android.widget.LinearLayout bookmarkNoLayout,
      android.widget.LinearLayout bookmarkUnloginLayout,
      android.widget.ProgressBar syncProgressBar,
      android.widget.TextView syncStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnlImage = bnlImage;
    this.bnlProgress = bnlProgress;
    this.bnlTitle = bnlTitle;
    this.bookmarkCloudSync = bookmarkCloudSync;
    this.bookmarkDelete = bookmarkDelete;
    this.bookmarkDone = bookmarkDone;
    this.bookmarkEditor = bookmarkEditor;
    this.bookmarkEditorLayout = bookmarkEditorLayout;
    this.bookmarkLayout = bookmarkLayout;
    this.bookmarkList = bookmarkList;
    this.bookmarkLoginButton = bookmarkLoginButton;
    this.bookmarkMenu = bookmarkMenu;
    this.bookmarkMore = bookmarkMore;
    this.bookmarkNoLayout = bookmarkNoLayout;
    this.bookmarkUnloginLayout = bookmarkUnloginLayout;
    this.syncProgressBar = syncProgressBar;
    this.syncStatus = syncStatus;
  }
}
