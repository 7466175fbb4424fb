/*
 * Flips the TextView's selected state on each tap, which lets a plain TextView act as the checkbox
 * that ActionClickListener and ConfirmClickListener read.
 */
package app.browser.dialog

import android.view.View
import android.widget.TextView

class ToggleSelectClickListener(
    private val checkBox: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        checkBox.isSelected = !checkBox.isSelected
    }
}
