/*
 * Switches the rename-dialog input between its focused and unfocused looks. On focus it widens the
 * right padding, uses the focused background and bold name and suffix, and puts the cursor after
 * the name. It also relabels the continue button. On losing focus it reverses each of these
 * changes.
 */
package app.browser.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.ui.binding.NameDialogBinding
import com.mivarex.browser.R
import common.util.BrowserUtils

class NameFocusListener(
    private val binding: NameDialogBinding,
    private val context: Context
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.llInput.let {
                // The right padding is 34dp while focused and 22dp otherwise, so both branches
                // must be edited together to keep the sizes consistent.
                it.setPadding(it.paddingLeft, it.paddingTop, BrowserUtils.dp2px(34f), it.paddingBottom)
                it.setBackgroundResource(R.drawable.bg_color_input_name)
            }
            binding.tvName.typeface = Typeface.DEFAULT_BOLD
            binding.tvSuffix.let {
                it.typeface = Typeface.DEFAULT_BOLD
                it.setTextColor(context.getColor(R.color.name_dialog_title_focus_color))
            }

            binding.tvName.let {
                val str = it.text.toString()
                // The cursor goes to the length of the trimmed text. For example, "report  " has 8
                // characters but the cursor lands at 6, before the trailing spaces.
                it.setSelection(str.trim().length)
            }
            binding.tvContinue.text = context.getString(R.string.rename_dialog_key_name)
        } else {
            binding.llInput.let {
                it.setPadding(it.paddingLeft, it.paddingTop, BrowserUtils.dp2px(22f), it.paddingBottom)
                it.setBackgroundResource(R.drawable.bg_color_input)
            }
            binding.tvName.typeface = Typeface.DEFAULT
            binding.tvSuffix.let {
                it.typeface = Typeface.DEFAULT
                it.setTextColor(context.getColor(R.color.name_dialog_subtitle_unfocus_color))
            }
            // The unfocused label reuses the download_channel_name string resource, which
            // NotificationChannels also uses as the channel name.
            binding.tvContinue.text = context.getString(R.string.download_channel_name)
        }
    }
}
