package unnamed;

import android.content.Context;
import android.view.View;

import app.ui.binding.NameDialogBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivarex.browser.R;

import common.util.BrowserUtils;

/**
 * The download dialog's actions. Kind 0 expects the download url and copies it to the clipboard;
 * kind 1 expects a NameDialogBinding and puts the cursor in its name field with the keyboard up.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Context context;

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }

            NameDialogBinding binding = (NameDialogBinding) this.target;
            binding.tvName.requestFocus();
            KeyboardUtils.showSoftInput(binding.tvName);
        } else {
            BrowserUtils.copyText((String) this.target);
            ToastUtils.showShort(this.context.getString(R.string.copy_success));
        }

    }

    public ActionClickListener(int kind, Object target, Context context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }
}
