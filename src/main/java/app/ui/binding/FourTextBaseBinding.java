package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for four text views taken in constructor order. Subclasses decide which layout view fills
 * each one.
 */
public abstract class FourTextBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView tv1st;

    
    @NonNull
    public final android.widget.TextView tv2nd;

    
    @NonNull
    public final android.widget.TextView tv3rd;

    
    @NonNull
    public final android.widget.TextView tv4th;

    public FourTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv1st, android.widget.TextView tv2nd, android.widget.TextView tv3rd, android.widget.TextView tv4th) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv1st = tv1st;
        this.tv2nd = tv2nd;
        this.tv3rd = tv3rd;
        this.tv4th = tv4th;
    }

}
