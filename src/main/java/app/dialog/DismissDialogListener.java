/*
 * Closes the dialog of the given HomeNavigationSheet when a view is clicked, and does nothing if
 * the sheet has no dialog at that moment.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissDialogListener implements View.OnClickListener {

  public final HomeNavigationSheet event;

  public DismissDialogListener(HomeNavigationSheet homeNavigationSheet) {
    event = homeNavigationSheet;
  }

  @Override public final void onClick(View v) {
    AppCompatDialog dialog = event.getDialog();
    if (dialog != null) dialog.dismiss();
  }
}
