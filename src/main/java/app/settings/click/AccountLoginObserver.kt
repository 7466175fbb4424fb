package app.settings.click

import android.view.View
import androidx.lifecycle.Observer
import app.browser.ui.loadRoundedImage
import app.browser.ui.setTextOrDefault
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SharkUserFile
import com.mivarex.browser.settings.AccountManageSettingsActivity

/**
 * Binds the account screen to a user value. A null user or an empty nickname counts as logged out.
 */
class AccountLoginObserver<T>(private val activity: AccountManageSettingsActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        // A null value is allowed and means logged out. A value of any other type throws
        // ClassCastException here.
        val userFile = t as SharkUserFile?
        loadRoundedImage(
            AccountManageSettingsActivity.getBinding(activity).avatar,
            userFile?.avatar
        )
        // Shown in both branches. In the logged-out branch its text is not reset, so it keeps
        // whatever it showed last.
        AccountManageSettingsActivity.getBinding(activity).tvPhone.visibility = View.VISIBLE
        // The nickname alone decides the state. A user with a phone number but an empty nickname
        // still gets the logged-out layout.
        if (userFile?.nickName.isNullOrEmpty()) {
            AccountManageSettingsActivity.getBinding(activity).accountsArrow.visibility = View.VISIBLE
            AccountManageSettingsActivity.getBinding(activity).relativeCenterBg.visibility = View.GONE
            AccountManageSettingsActivity.getBinding(activity).tvTitleDesc.visibility = View.GONE
            AccountManageSettingsActivity.getBinding(activity).llNotLogin.visibility = View.VISIBLE
            AccountManageSettingsActivity.getBinding(activity).logoutReminderLayout.visibility = View.INVISIBLE
            AccountManageSettingsActivity.getBinding(activity).loginBtn.text = activity.getString(R.string.login_tv)
            AccountManageSettingsActivity.getBinding(activity).loginBtn.background =
                activity.getDrawable(R.drawable.login_btn_bg)
            AccountManageSettingsActivity.getBinding(activity).loginBtn.setTextColor(
                activity.getColor(
                    com.my.adpoymer.R.color.white
                )
            )
        } else {
            AccountManageSettingsActivity.getBinding(activity).accountsArrow.visibility = View.GONE
            AccountManageSettingsActivity.getBinding(activity).relativeCenterBg.visibility = View.VISIBLE
            AccountManageSettingsActivity.getBinding(activity).tvTitleDesc.visibility = View.VISIBLE
            AccountManageSettingsActivity.getBinding(activity).llNotLogin.visibility = View.GONE
            AccountManageSettingsActivity.getBinding(activity).logoutReminderLayout.visibility = View.VISIBLE
            AccountManageSettingsActivity.getBinding(activity).loginBtn.text = activity.getString(R.string.login_meta)
            AccountManageSettingsActivity.getBinding(activity).loginBtn.background =
                activity.getDrawable(R.drawable.bg_login_meta_btn)
            AccountManageSettingsActivity.getBinding(activity).loginBtn.setTextColor(
                activity.getColor(R.color.TextColorPrimary)
            )
            setTextOrDefault(
                AccountManageSettingsActivity.getBinding(activity).tvNickname,
                userFile?.nickName,
                activity.getString(R.string.click_avatar_login)
            )
            // Needs at least 11 characters, or substring throws. Anything past the 11th is
            // dropped: "13812345678" shows as "138****5678".
            val phoneNumber = userFile?.phone
            // Shows the phone number with its middle digits masked
            setTextOrDefault(
                AccountManageSettingsActivity.getBinding(activity).tvPhone, if (phoneNumber.isNullOrEmpty()) null else
                    "${phoneNumber.substring(0, 3)}****${phoneNumber.substring(7, 11)}",
                activity.getString(R.string.click_avatar_login_tip)
            )
        }
    }
}
