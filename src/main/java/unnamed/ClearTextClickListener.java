/*
 * Handles two unrelated clicks by kind, and the type of target depends on it. Kind 0 expects a
 * NameDialogBinding and empties its tvName text, kind 1 expects a BottomSheetDialog and dismisses
 * it, and any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.binding.NameDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClearTextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }

            ((BottomSheetDialog)this.target).dismiss();
        } else {
            ((NameDialogBinding)this.target).tvName.setText("");
        }

    }

    public ClearTextClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
