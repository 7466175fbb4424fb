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
  public final android.widget.ImageView downloadCardIcon;

  @NonNull
  public final android.widget.ProgressBar downloadCardPause;

  @NonNull
  public final android.widget.ImageView selected;

  @NonNull
  public final android.widget.ImageView downloadCardReference;

  @NonNull
  public final android.widget.TextView downloadCardProgress;

  @NonNull
  public final android.widget.TextView downloadCardTitle;

  @NonNull
  public final android.widget.ImageView downloadCardSaved;

  @NonNull
  public final android.widget.TextView downloadCardProgressTotal;

  @NonNull
  public final android.widget.TextView downloadCardSummaryState;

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
    this.downloadCardIcon = downloadCardIcon;
    this.downloadCardPause = downloadCardPause;
    this.selected = selected;
    this.downloadCardReference = downloadCardReference;
    this.downloadCardProgress = downloadCardProgress;
    this.downloadCardTitle = downloadCardTitle;
    this.downloadCardSaved = downloadCardSaved;
    this.downloadCardProgressTotal = downloadCardProgressTotal;
    this.downloadCardSummaryState = downloadCardSummaryState;
  }
}
