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
        loadRoundedImage(MineSettingsFragment.getBinding(fragment).avatar, userFile?.avatar)
        MineSettingsFragment.getBinding(fragment).tvPhone.visibility = View.VISIBLE
        // A null user also takes this branch. Passing the null or empty nickname makes both views
        // show their defaults.
        if (userFile?.nickName.isNullOrEmpty()) {
            MineSettingsFragment.getBinding(fragment).accountsArrow.visibility = View.VISIBLE
            setTextOrDefault(
                MineSettingsFragment.getBinding(fragment).tvNickname,
                userFile?.nickName,
                fragment.getString(R.string.click_avatar_login)
            )
            // The nickname is passed here as well, so the phone line always falls back to the tip
            // text.
            setTextOrDefault(
                MineSettingsFragment.getBinding(fragment).tvPhone,
                userFile?.nickName,
                fragment.getString(R.string.click_avatar_login_tip)
            )
        } else {
            MineSettingsFragment.getBinding(fragment).accountsArrow.visibility = View.GONE
            // The nickname is only non-empty here, so it is prefixed with "Hi, ".
            setTextOrDefault(
                MineSettingsFragment.getBinding(fragment).tvNickname,
                "Hi, ${userFile?.nickName}",
                fragment.getString(R.string.click_avatar_login)
            )
            setTextOrDefault(
                MineSettingsFragment.getBinding(fragment).tvPhone,
                fragment.getString(R.string.my_mi_account),
                fragment.getString(R.string.click_avatar_login_tip)
            )
        }
    }
}
