/*
 * Data binding for the account management settings screen. The constructor maps the layout's views
 * into a 14-slot array whose entries feed the AccountManageBinding superclass, and the included
 * title layout is bound as a child binding. Dirty bits in dirtyFlags record what must be rebound:
 * setUserInfo, invalidateAll and changes to the title binding set them, and executeBindings clears
 * them. When the user-info bits are set, executeBindings installs one shared ClickHandler on the
 * avatar, both buttons and the header. ClickHandler sends each click, chosen by view id, to the
 * activity's profile, logout, account-service or log-off flows.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.browser.dialog.SettingsViewModel
import app.settings.click.AccountManageLogoutClick
import app.settings.click.DismissDialogClick
import common.util.BrowserUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BR
import com.mivarex.browser.R
import com.mivarex.browser.settings.AccountManageSettingsActivity
import com.mivarex.browser.settings.LogoffServiceSettingsActivity
import com.mivarex.browser.utils.DialogUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Each index is a slot filled by mapBindings: slot 5 holds the included view_item_title binding
 * (see setIncludes), and slots 6 to 13 hold the views listed in viewIdMap.
 */
class ActivityAccountManageSettingsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AccountManageBinding(
    bindingComponent, root, 1,
    bindings[8] as ImageView?,
    bindings[2] as RoundedImageView?,
    bindings[10] as ImageView?,
    bindings[11] as LinearLayout?,
    bindings[3] as Button?,
    bindings[4] as Button?,
    bindings[13] as TextView?,
    bindings[12] as LinearLayout?,
    bindings[1] as RelativeLayout?,
    bindings[5] as IconTextBinding2?,
    bindings[7] as TextView?,
    bindings[9] as TextView?,
    bindings[6] as TextView?
) {
    /**
     * Maps the views first and passes the array to the primary constructor, so the superclass
     * arguments and the init block read the same array.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, bindViews(bindingComponent, root))

    // views
    val rootLayout: LinearLayout
    /**
     * The initializer runs before the init block in declaration order, so invalidateAll in init
     * replaces this -1 with 8.
     */
    private var dirtyFlags: Long = -1
    /**
     * Created on the first executeBindings that needs it and then reused; later rebinds only
     * update its viewModel and activity.
     */
    private var clickHandler: ClickHandler? = null

    init {
        roundAvatar.tag = null
        loginBtn.tag = null
        secondaryButton.tag = null
        rootLayout = bindings[0] as LinearLayout
        rootLayout.tag = null
        headerLayout.tag = null
        // Links the included title binding to this binding as its containing binding.
        setContainedBinding(titleLayout)
        setRootTag(root)
        // Sets flag 8, so the first executeBindings installs the click listeners (mask 12) even
        // before setUserInfo is called.
        invalidateAll()
    }

    /**
     * Variable 4 is the user info. Variable 5 is accepted and cast but not stored, so a value of
     * another type throws ClassCastException. Any other id returns false.
     */
    override fun setVariable(variableId: Int, _viewModel: Any?): Boolean {
        return when (variableId) {
            4 -> {
                setUserInfo(_viewModel as AccountManageSettingsActivity.OnClickEvent?)
                true
            }
            5 -> {
                _viewModel as SettingsViewModel?
                true
            }
            else -> false
        }
    }

    /**
     * Takes a copy of dirtyFlags and clears it under the lock, so changes made during binding set
     * flags again for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var _userProfile_clickListener: ClickHandler? = null
        var _flag_name: Long
        var _userInfo: AccountManageSettingsActivity.OnClickEvent?
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        _userInfo = mUserInfo
        // Bits 4 (setUserInfo) and 8 (invalidateAll) share one mask. Flags of 8 or 12 give a
        // nonzero result; flags of 1, from a title change, give 0, so only the title is rebound.
        _flag_name = (dirtyFlags and 12L)
        // With null user info the listener stays null, so the views below have their click
        // listeners cleared.
        if (_flag_name != 0L && _userInfo != null) {
            _userProfile_clickListener = clickHandler
            if ((_userProfile_clickListener == null)) {
                _userProfile_clickListener = ClickHandler()
                clickHandler = _userProfile_clickListener
            }
            _userProfile_clickListener.viewModel = _userInfo
            // The cast needs the root view's context to be an AccountManageSettingsActivity; any
            // other context throws ClassCastException.
            _userProfile_clickListener.activity = root.context as AccountManageSettingsActivity
        }
        if ((_flag_name != 0L)) {
            roundAvatar.setOnClickListener(_userProfile_clickListener)
            loginBtn.setOnClickListener(_userProfile_clickListener)
            secondaryButton.setOnClickListener(_userProfile_clickListener)
            headerLayout.setOnClickListener(_userProfile_clickListener)
        }
        // The child title binding is executed on every pass, whatever the flags.
        executeBindingsOn(titleLayout)
    }

    /**
     * Pending while this binding has dirty bits or the title binding has pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets the flags to exactly 8 instead of adding to them, then invalidates the child and
     * requests a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        titleLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Only local field 0, the title binding, is handled; a change with field BR._all sets bit 1.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeTitleItem(`object` as IconTextBinding2?, fieldId)
        }
        return false
    }

    private fun onChangeTitleItem(_title: IconTextBinding2?, field: Int): Boolean {
        if ((field == BR._all)) {
            synchronized(this) {
                dirtyFlags = (dirtyFlags or 1)
            }
            return true
        }
        return false
    }

    /**
     * Passes the same owner on to the included title binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        titleLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Stores the event holder and sets bit 4 so the next executeBindings rewires the listeners. It
     * then notifies observers of property 4 and requests a rebind.
     */
    override fun setUserInfo(userInfo: AccountManageSettingsActivity.OnClickEvent?) {
        this.mUserInfo = userInfo
        synchronized(this) {
            dirtyFlags = (dirtyFlags or 4)
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * One listener serves every bound clickable view. viewModel must be set before any click,
     * because onClick dereferences it with !!.
     */
    class ClickHandler : View.OnClickListener {
        var viewModel: AccountManageSettingsActivity.OnClickEvent? = null
        // The screen the bound OnClickEvent belongs to (the root view's context).
        lateinit var activity: AccountManageSettingsActivity
        override fun onClick(view: View?) {
            viewModel!!.apply {
                // A null view maps to -1 and matches no case.
                when(view?.id?: -1) {
                    R.id.title_right_text -> {
                        // 800 ms debounce shared through BrowserUtils.lastClickTime. A click at 1000
                        // ms followed by one at 1500 ms has a 500 ms gap, so the second is
                        // ignored.
                        if (System.currentTimeMillis() - BrowserUtils.lastClickTime > 800) {
                            BrowserUtils.lastClickTime = System.currentTimeMillis()

                            // A null userLiveData value opens the profile through openProfile. A
                            // non-null value asks for confirmation before calling
                            // mineViewModel.logout.
                            if (activity.mineViewModel.userLiveData.value == null) {
                                activity.mineViewModel.openProfile(activity)
                            } else {
                                DialogUtils.showConfirm(activity,
                                    activity.getString(R.string.setting_item_38),
                                    activity.getString(R.string.settings_dialog_content_12)) {
                                    activity.mineViewModel.logout(activity)
                                }
                            }
                        }
                    }

                    // Uses the same 800 ms debounce as the title button and shares lastClickTime,
                    // so a click on either one blocks the other within that window.
                    R.id.btn_primary, 2131297561 -> {
                        if (System.currentTimeMillis() - BrowserUtils.lastClickTime > 800) {
                            BrowserUtils.lastClickTime = System.currentTimeMillis()

                            if (activity.mineViewModel.userLiveData.value == null) {
                                activity.mineViewModel.openProfile(activity)
                            } else {
                                activity.apply {
                                    val profile = mineViewModel.userProfile
                                    // With account service support and a non-null profile, the
                                    // USERINFORMATION screen is started for a result with
                                    // refreshRequestCode, and lastRefreshTime is recorded. When no
                                    // activity resolves the intent, a logout dialog appears
                                    // instead. A null profile does nothing.
                                    if (BrowserUtils.isAccountServiceSupported(this)) {
                                        profile?.let {
                                            val intent = Intent("com.mivarex.bsaccount.action.USERINFORMATION")
                                            if (intent.resolveActivity(packageManager) != null) {
                                                lastRefreshTime = System.currentTimeMillis()
                                                startActivityForResult(intent, refreshRequestCode)
                                            } else {
                                                AlertDialog.Builder(this, R.style.MaterialAlertDialogBaseTheme)
                                                    .setMessage(R.string.logout_confirm)
                                                    .setPositiveButton(R.string.logout_confirm_ok, AccountManageLogoutClick(activity, profile))
                                                    .setNegativeButton(R.string.logout_confirm_cancel, DismissDialogClick())
                                                    .show()
                                            }
                                        }
                                    } else ToastUtils.showShort(R.string.bsaccount_not_supported)
                                }
                            }

                        }
                    }

                    // Opens the log-off screen directly, with no debounce.
                    R.id.iv_line -> {
                        val intent = Intent(activity, LogoffServiceSettingsActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        val viewIdMap: SparseIntArray
        private fun bindViews(bindingComponent: androidx.databinding.DataBindingComponent?, root: View): Array<Any?> {
            return mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap)
        }

        /**
         * Slot 0, the root, includes view_item_title into slot 5. The views in viewIdMap are found
         * by id and stored at the indices given there, filling slots 6 to 13 of the 14.
         */
        init {
            includedLayouts = ViewDataBinding.IncludedLayouts(14)
            includedLayouts.setIncludes(
                0,
                arrayOf<String>("view_item_title"),
                intArrayOf(5),
                intArrayOf(R.layout.view_item_title)
            )
            viewIdMap = SparseIntArray()
            viewIdMap.put(R.id.group_id_scroll, 6)
            viewIdMap.put(R.id.source_id, 7)
            viewIdMap.put(R.id.recommendLevelTitle, 8)
            viewIdMap.put(R.id.router_id, 9)
            viewIdMap.put(R.id.switchInnerLine, 10)
            viewIdMap.put(R.id.recommend_level, 11)
            viewIdMap.put(R.id.msg_switch_layout, 12)
            viewIdMap.put(R.id.msg_desc, 13)
        }
    }
}
