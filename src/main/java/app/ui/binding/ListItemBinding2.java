/*
 * Accepts the root and seven more views of a list row, one of them a RecyclerView, but stores none
 * of them. It only passes the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class ListItemBinding2 extends androidx.databinding.ViewDataBinding {

    public ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageView arrow
        , android.widget.TextView label1
        , android.widget.TextView label2
        , android.widget.TextView labelMain
        , android.widget.TextView labelTime
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
