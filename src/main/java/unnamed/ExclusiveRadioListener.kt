/*
 * Keeps two radio buttons mutually exclusive: whenever the listened button becomes checked, kind 0
 * unchecks dusPc and kind 1 unchecks dusAndroid.
 */
package unnamed

import android.widget.CompoundButton
import app.ui.binding.RadioGroupBinding

class ExclusiveRadioListener(
    @JvmField val kind: Int,
    @JvmField val binding: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {
        when (kind) {
            0 -> {
                // A false callback does nothing, so unchecking never cascades back.
                if (checked) (binding as RadioGroupBinding).dusPc.isChecked = false
            }

            1 -> {
                if (checked) (binding as RadioGroupBinding).dusAndroid.isChecked = false
            }

            else -> throw NullPointerException()
        }
    }
}
