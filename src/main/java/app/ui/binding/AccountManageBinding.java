/*
 * Abstract view holder for an account-management layout. A concrete subclass passes the inflated
 * views into the constructor, which keeps them as final public fields, and it must implement
 * setUserInfo for the single bindable variable mUserInfo. Callers reach the views through these
 * fields instead of looking them up by id, and read the variable back through getUserInfo.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountManageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView roundAvatar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.Button loginBtn;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final IconTextBinding2 titleLayout;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView userIdText;
    // variables
    @Bindable
    public com.mivarex.browser.settings.AccountManageSettingsActivity.OnClickEvent mUserInfo;

    /**
     * Arguments are matched by position, not by name: primaryButton is stored as loginBtn,
     * nameText as tvNickname and phoneText as tvPhone. A subclass must therefore pass its views in
     * exactly this parameter order.
     */
    public AccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView avatar
            , com.makeramen.roundedimageview.RoundedImageView roundAvatar
            , android.widget.ImageView bottomBar
            , android.widget.LinearLayout contentLayout
            , android.widget.Button primaryButton
            , android.widget.Button secondaryButton
            , android.widget.TextView nameText
            , android.widget.LinearLayout infoLayout
            , android.widget.RelativeLayout headerLayout
            , IconTextBinding2 titleLayout
            , android.widget.TextView phoneText
            , android.widget.TextView emailText
            , android.widget.TextView userIdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.roundAvatar = roundAvatar;
        this.contentLayout = contentLayout;
        this.loginBtn = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tvNickname = nameText;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.titleLayout = titleLayout;
        this.tvPhone = phoneText;
        this.emailText = emailText;
        this.userIdText = userIdText;
    }

    /**
     * Each concrete binding decides how a new value is stored in mUserInfo and applied to the
     * views; null is accepted.
     */
    public abstract void setUserInfo(@Nullable com.mivarex.browser.settings.AccountManageSettingsActivity.OnClickEvent UserInfo);

    /**
     * Returns whatever was last assigned to mUserInfo, which stays null until something assigns
     * it.
     */
    @Nullable
    public com.mivarex.browser.settings.AccountManageSettingsActivity.OnClickEvent getUserInfo() {
        return mUserInfo;
    }

}
