/*
 * Styles a login button from a checkbox. When the box is unchecked, the button gets the gray
 * background and the login text colour. When it is checked, it gets the default button background
 * and white text. The button only changes its look here; its enabled state is not touched.
 */
package app.browser.dialog

import android.content.Context
import android.widget.Button
import android.widget.CompoundButton
import com.mivarex.browser.R

class LoginButtonCheckListener(
    private val button: Button,
    private val context: Context
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            button.background = context.getDrawable(R.drawable.index_set_btn_bg_gray)
            button.setTextColor(context.getColor(R.color.login_btn_text_color))
        } else {
            button.background = context.getDrawable(R.drawable.btn_default_bg)
            button.setTextColor(context.getColor(com.my.adpoymer.R.color.white))
        }
    }
}
