package unnamed;

import android.view.View;

import app.discovery.RecommendRemoveDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 2 pass their own number to the dialog's clickCallback as the chosen option, and kind
 * 3 dismisses the dialog. Any other kind throws NullPointerException.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Unit result;
        Function1 callback;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }

                    ((RecommendRemoveDialog)this.target).dismiss();
                } else {
                    callback = ((RecommendRemoveDialog)this.target).getClickCallback();
                    // The callback is optional; with none set, the click does nothing and the
                    // dialog stays open.
                    if (callback != null) {
                        result = (Unit)callback.invoke(2);
                    }
                }
            } else {
                callback = ((RecommendRemoveDialog)this.target).getClickCallback();
                if (callback != null) {
                    result = (Unit)callback.invoke(1);
                }
            }
        } else {
            callback = ((RecommendRemoveDialog)this.target).getClickCallback();
            if (callback != null) {
                result = (Unit)callback.invoke(0);
            }
        }

    }

    public ChoiceClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
