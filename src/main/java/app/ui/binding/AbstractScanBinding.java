/*
 * Base binding for a code-scanning screen. It keeps a left icon, a right icon, an action icon and
 * the scan detection view, all found by a subclass and passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tencent.scanlib.ui.ScanCodeDetectView;

public abstract class AbstractScanBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final ScanCodeDetectView scanView;

    /**
     * The detectView argument is stored as scanView. leftIcon and actionIcon are
     * AppCompatImageView, while rightIcon is a plain ImageView.
     */
    public AbstractScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView leftIcon, ImageView rightIcon, AppCompatImageView actionIcon,
                               ScanCodeDetectView detectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionIcon = actionIcon;
        this.scanView = detectView;
    }
}
