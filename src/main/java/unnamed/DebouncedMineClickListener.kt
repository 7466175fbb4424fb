/*
 * Handles taps on the account entry of MineSettingsFragment. Both kinds open the profile flow when
 * the view model holds no user, or the user information screen for the loaded profile otherwise. A
 * tap counts only if more than 800 ms have passed since the last counted one, as tracked in the
 * fragment's pendingTime. Kind 0 reports only counted taps, while kind 1 reports every tap.
 */
package unnamed

import android.view.View
import com.mivarex.browser.settings.MineSettingsFragment

class DebouncedMineClickListener(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (System.currentTimeMillis() - (fragment as MineSettingsFragment).pendingTime > 800) {
                    fragment.reportMineClick("account")
                    fragment.pendingTime = System.currentTimeMillis()
                    if (fragment.getMineViewModel().userLiveData.value == null) {
                        fragment.getMineViewModel().openProfile(fragment.requireContext())
                    } else {
                        MineSettingsFragment.openUserInformation(
                            fragment, fragment.getMineViewModel().userProfile
                        )
                    }
                }
            }
            1 -> {
                (fragment as MineSettingsFragment).reportMineClick("account")
                // pendingTime is stamped before navigating, so a second tap 500 ms later sees a
                // difference under 800 and does nothing.
                if (System.currentTimeMillis() - fragment.pendingTime > 800) {
                    fragment.pendingTime = System.currentTimeMillis()
                    if (fragment.getMineViewModel().userLiveData.value == null) {
                        fragment.getMineViewModel().openProfile(fragment.requireContext())
                    } else {
                        MineSettingsFragment.openUserInformation(fragment, fragment.getMineViewModel().userProfile)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
