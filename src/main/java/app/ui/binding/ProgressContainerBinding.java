/*
 * Holds two frame layouts, a progress bar and a CustomConstrainLayout, and inflates the
 * fragment_webview layout with the default binding component. The constructor copies each argument
 * into the field at the same position, with frameOverlay stored as videoFullView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.CustomConstrainLayout;

public abstract class ProgressContainerBinding extends ViewDataBinding {

    public static final int sDefaultId = 0;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomConstrainLayout customLayout;

    @NonNull
    public final FrameLayout videoFullView;

    /**
     * Subclasses must pass the views in the order frame, progress bar, custom layout, overlay,
     * since each one is assigned by its position.
     */
    public ProgressContainerBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , FrameLayout frame
            , ProgressBar progressBar
            , CustomConstrainLayout customLayout
            , FrameLayout frameOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.progressBar = progressBar;
        this.customLayout = customLayout;
        this.videoFullView = frameOverlay;
    }

    @androidx.annotation.NonNull
    public static ProgressContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The parent may be null; with attachToRoot false, the caller adds the returned root
        // itself.
        return (ProgressContainerBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_webview, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
