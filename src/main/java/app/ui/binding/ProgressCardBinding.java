/*
 * Holds typed handles to the eleven views of a download task row inside a ConstraintLayout root.
 * The constructor stores each handle once.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A download task row: icon, title, progress, state and the saved/reference actions.
 */
public abstract class ProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.ImageView selected;

  /**
   * Field types do not follow the names: tvPause and tvDelete are ImageViews, while tvIcon is a
   * TextView.
   */
  @NonNull
  public final android.widget.ImageView tvPause;

  @NonNull
  public final android.widget.TextView tvIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView tvDelete;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvSpeed;

  /**
   * Parameters carry different names from the fields they fill, and the mapping is by position.
   * For example, downloadCardPause, a ProgressBar, becomes progressbar, and
   * downloadCardProgressTotal becomes tvStatus. Follow the assignments below when reordering.
   */
  public ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView downloadCardIcon,
      android.widget.ProgressBar downloadCardPause,
      android.widget.ImageView selected,
      android.widget.ImageView downloadCardReference,
      android.widget.TextView downloadCardProgress,
      android.widget.TextView downloadCardTitle,
      android.widget.ImageView downloadCardSaved,
      android.widget.TextView downloadCardProgressTotal,
      android.widget.TextView downloadCardSummaryState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.ivIcon = downloadCardIcon;
    this.progressbar = downloadCardPause;
    this.selected = selected;
    this.tvPause = downloadCardReference;
    this.tvIcon = downloadCardProgress;
    this.tvName = downloadCardTitle;
    this.tvDelete = downloadCardSaved;
    this.tvStatus = downloadCardProgressTotal;
    this.tvSpeed = downloadCardSummaryState;
  }
}
