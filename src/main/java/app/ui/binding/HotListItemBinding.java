/*
 * Abstract binding for a hot-list row. It exposes an icon, the root RelativeLayout and three
 * TextViews, plus a bindable title string, and leaves subclasses to implement the HotListInfo and
 * title setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.HotListInfo;

public abstract class HotListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView tvListPosition;
    @Bindable
    public String title;
    @NonNull
    public final TextView tvClickCount;

    public abstract void setHotListInfo(@Nullable HotListInfo info);

    public abstract void setTitle(@Nullable String title);

    public HotListItemBinding(Object obj, View view, int localFieldCount, RelativeLayout rootLayout,
            ImageView icon, TextView title, TextView source, TextView time) {
        super(obj, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = icon;
        // Views are taken by constructor position, not by parameter name. The TextView passed as
        // title lands in tvClickCount, source in sourceView, and time in tvListPosition.
        this.tvClickCount = title;
        this.sourceView = source;
        this.tvListPosition = time;
    }
}
