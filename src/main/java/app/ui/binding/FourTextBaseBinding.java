/*
 * Abstract holder for four text views that a concrete binding locates and passes in. It forwards
 * the binding component, root and local field count to ViewDataBinding and keeps the views in
 * final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FourTextBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView content;

    
    @NonNull
    public final android.widget.TextView title;

    
    @NonNull
    public final android.widget.TextView tvCancel;

    
    @NonNull
    public final android.widget.TextView tvContinue;

    /**
     * Assigned by position: the first view becomes content, the second title, the third tvCancel
     * and the fourth tvContinue.
     */
    public FourTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv1st, android.widget.TextView tv2nd, android.widget.TextView tv3rd, android.widget.TextView tv4th) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = tv1st;
        this.title = tv2nd;
        this.tvCancel = tv3rd;
        this.tvContinue = tv4th;
    }

}
