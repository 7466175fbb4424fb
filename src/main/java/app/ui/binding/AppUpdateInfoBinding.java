/*
 * Holds the text views of the dialog_app_update layout and a bindable AppUpdateInfo for data
 * binding. A concrete subclass implements setAppUpdateInfo, and the static inflate builds the
 * binding through the data-binding runtime.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivarex.browser.data.AppUpdateInfo;

public abstract class AppUpdateInfoBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notesText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView versionText;
    // variables
    @Bindable
    public AppUpdateInfo mAppUpdateInfo;

    /**
     * Parameters arrive as versionText, sizeText, notesText, timeText, which is not the field
     * order, so callers must pass views in this parameter order; each view lands in the field of
     * the same name.
     */
    public AppUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView versionText
        , android.widget.TextView sizeText
        , androidx.appcompat.widget.AppCompatTextView notesText
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notesText = notesText;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.versionText = versionText;
    }
    public abstract void setAppUpdateInfo(@Nullable AppUpdateInfo appUpdateInfo);

    @Nullable
    public AppUpdateInfo getAppUpdateInfo() {
        return mAppUpdateInfo;
    }

    @androidx.annotation.NonNull
    public static AppUpdateInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates dialog_app_update with the default binding component; the cast
        // holds only if that layout's binding is an AppUpdateInfoBinding subclass.
        return (AppUpdateInfoBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_app_update, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
