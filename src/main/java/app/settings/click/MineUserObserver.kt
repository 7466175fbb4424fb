/*
 * Updates the user header of the Mine settings fragment from each emitted SharkUserFile?. It loads
 * the avatar and chooses the header texts by whether a nickname is present, and a null value is
 * treated like an empty nickname.
 */
package app.settings.click

import android.view.View
import androidx.lifecycle.Observer
import app.browser.ui.loadRoundedImage
import app.browser.ui.setTextOrDefault
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SharkUserFile
import com.mivarex.browser.settings.MineSettingsFragment

class MineUserObserver<T>(private val fragment: MineSettingsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val userFile = t as SharkUserFile?
        loadRoundedImage(fragment.binding.avatarFrame, userFile?.avatar)
        fragment.binding.tvPhone.visibility = View.VISIBLE
        if (userFile?.nickName.isNullOrEmpty()) {
            fragment.binding.avatarImage.visibility = View.VISIBLE
            setTextOrDefault(
                fragment.binding.tvNickname,
                userFile?.nickName,
                fragment.getString(R.string.click_avatar_login)
            )
            // The phone row is also given the nickname, which is null or empty in this branch,
            // with the login tip as its default.
            setTextOrDefault(
                fragment.binding.tvPhone,
                userFile?.nickName,
                fragment.getString(R.string.click_avatar_login_tip)
            )
        } else {
            fragment.binding.avatarImage.visibility = View.GONE
            // A nickname of "abc" is shown as "Hi, abc". The phone row shows the account label
            // rather than a phone number, unlike the account settings screen.
            setTextOrDefault(
                fragment.binding.tvNickname,
                "Hi, ${userFile?.nickName}",
                fragment.getString(R.string.click_avatar_login)
            )
            setTextOrDefault(
                fragment.binding.tvPhone,
                fragment.getString(R.string.my_mi_account),
                fragment.getString(R.string.click_avatar_login_tip)
            )
        }
    }
}
