/*
 * Switches the account settings screen between a logged-out layout and a logged-in layout whenever
 * the observed user record changes. Each emitted value is cast to SharkUserFile?, so a value of
 * another type throws ClassCastException, and a null value counts as logged out. The avatar is
 * loaded and the phone row is made visible before the branch, so both states get them.
 */
package app.settings.click

import android.view.View
import androidx.lifecycle.Observer
import app.browser.ui.loadRoundedImage
import app.browser.ui.setTextOrDefault
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SharkUserFile
import com.mivarex.browser.settings.AccountManageSettingsActivity

class AccountLoginObserver<T>(private val activity: AccountManageSettingsActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val userFile = t as SharkUserFile?
        loadRoundedImage(
            activity.binding.roundAvatar,
            userFile?.avatar
        )
        activity.binding.tvPhone.visibility = View.VISIBLE
        // A null user and a user with an empty nickname both take this branch, so the nickname
        // alone decides the state, whatever avatar or phone number the record holds.
        if (userFile?.nickName.isNullOrEmpty()) {
            activity.binding.avatar.visibility = View.VISIBLE
            activity.binding.headerLayout.visibility = View.GONE
            activity.binding.userIdText.visibility = View.GONE
            activity.binding.contentLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the info block keeps its space in the layout while
            // hidden.
            activity.binding.infoLayout.visibility = View.INVISIBLE
            activity.binding.loginBtn.text = activity.getString(R.string.login_tv)
            activity.binding.loginBtn.background =
                activity.getDrawable(R.drawable.login_btn_bg)
            activity.binding.loginBtn.setTextColor(
                activity.getColor(
                    com.my.adpoymer.R.color.white
                )
            )
        } else {
            // Logged-in layout: each visibility set here is the inverse of the logged-out branch,
            // except the phone row, which was already made visible above.
            activity.binding.avatar.visibility = View.GONE
            activity.binding.headerLayout.visibility = View.VISIBLE
            activity.binding.userIdText.visibility = View.VISIBLE
            activity.binding.contentLayout.visibility = View.GONE
            activity.binding.infoLayout.visibility = View.VISIBLE
            activity.binding.loginBtn.text = activity.getString(R.string.login_meta)
            activity.binding.loginBtn.background =
                activity.getDrawable(R.drawable.bg_login_meta_btn)
            activity.binding.loginBtn.setTextColor(
                activity.getColor(R.color.TextColorPrimary)
            )
            setTextOrDefault(
                activity.binding.tvNickname,
                userFile?.nickName,
                activity.getString(R.string.click_avatar_login)
            )
            // Fewer than 11 characters falls back to the tip text. Anything past the 11th is
            // dropped: "13812345678" shows as "138****5678".
            val phoneNumber = userFile?.phone
            // Shows the phone number with its middle digits masked
            setTextOrDefault(
                activity.binding.tvPhone, if (phoneNumber.isNullOrEmpty() || phoneNumber.length < 11) null else
                    "${phoneNumber.substring(0, 3)}****${phoneNumber.substring(7, 11)}",
                activity.getString(R.string.click_avatar_login_tip)
            )
        }
    }
}
