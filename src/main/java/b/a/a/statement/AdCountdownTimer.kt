/*
 * Drives the launch-screen ad countdown for a ScreenAdFragment. It updates the fragment's time
 * label on each tick, and at the end it either leaves through the hosting StatementActivity or
 * clears the fragment's hasStarted flag.
 */
package b.a.a.statement

import android.os.CountDownTimer
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mivarex.browser.R
import com.mivarex.browser.statement.ScreenAdFragment
import com.mivarex.browser.statement.StatementActivity
import java.text.DecimalFormat

class AdCountdownTimer(private val fragment: ScreenAdFragment, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        fragment.finished = true
        if(!fragment.hasStarted) {
            (fragment.activity as StatementActivity).redirectAndFinish()
        }else{
            fragment.hasStarted = false
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The label shows remainingMillis, not millisUntilFinished, padded to two digits (7 gives
        // "07"), and then decrements it.
        fragment.binding.tvTime.text = fragment.getString(R.string.launch_screen_ad_countdown, DecimalFormat("00").format(fragment.remainingMillis--))
        if(fragment.binding.tvTime.isGone) fragment.binding.tvTime.isVisible = true
    }
}
