/*
 * Shows the account-cancellation agreement page and, once the user has ticked the agreement and is
 * logged in, asks the separate account app to verify the user before moving on to the reason
 * picker. Two texts get a coloured clickable span over a substring found at runtime: one opens the
 * account app's user-information screen, the other opens PrivacyPolicyActivity with a statement
 * page. The confirm button starts verification with startActivityForResult under request code 100,
 * and onActivityResult opens LogoffReasonActivity and closes this page only when the result is
 * RESULT_OK.
 */
package com.mivarex.browser.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.account.RepositoryProvider
import common.util.BrowserUtils
import app.settings.click.LogoffCheckChangeListener
import app.settings.click.LogoffFinishClick
import app.ui.binding.SettingsItemBinding2
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import kotlinx.coroutines.Dispatchers

class LogoffServiceSettingsActivity : BaseActivity() {
    companion object {

        /**
         * Compared against the result code in onActivityResult; 0 equals Activity.RESULT_CANCELED,
         * so a cancelled verification is ignored.
         */
        private const val DEFAULT_REQUEST_CODE = 0
    }
    /**
     * Request code for the verification launch, matched in onActivityResult to tell that result
     * apart from others.
     */
    private val accountVerifyRequestCode=100
    lateinit var binding : SettingsItemBinding2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("MineSettingsFragment", "onActivityResult ")     // 是否验证成功
        // Example: a cancelled verification returns 0 and stops here; RESULT_OK is -1 and passes
        // both checks; any other nonzero code passes this check but fails the inner one.
        if (requestCode == accountVerifyRequestCode && resultCode != DEFAULT_REQUEST_CODE) {  // 验证账号返回码
            if (resultCode == Activity.RESULT_OK) {         // 验证成功
                val intent=Intent(this,LogoffReasonActivity::class.java)
                startActivity(intent)
                // Finishing here keeps this agreement page out of the back stack behind the reason
                // picker.
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logoff_service)
        val title: TextView = binding.titleLayout.tvTitle
        title.text = getString(R.string.title_logoff_account)
        binding.titleLayout.ivBack.setOnClickListener(LogoffFinishClick(this))

        val subSs = SpannableString( getText((R.string.logoff_protocol_1_bold)))
        val str = getString(R.string.logoff_service_7)
        // An empty url makes this span open the account app's user-information screen; indexOf
        // returns -1 if the substring is missing, and a negative start makes setSpan throw.
        setLinkSpan(this, "#3D8DFF", subSs, "", subSs.indexOf(str), subSs.indexOf(str) + str.length)
        binding.logoffTip.text = subSs
        // LinkMovementMethod is what turns taps on the TextView into calls to the span's onClick.
        binding.logoffTip.movementMethod = LinkMovementMethod.getInstance()

        val ss = SpannableString( getText((R.string.logoff_protocol_2_bold_new)))
        val str2 = getString(R.string.logoff_service_8)
        // A non-empty url, so this span opens PrivacyPolicyActivity with that page.
        setLinkSpan(
            this,
            "#3D8DFF",
            ss,
                "https://docs.example/res/doc/cancellation_statement_browser.html?lang=zh_CN",
            ss.indexOf(str2),
            ss.indexOf(str2) + str2.length
        )
        binding.logoffServiceTxt.text = ss
        binding.logoffServiceTxt.movementMethod = LinkMovementMethod.getInstance()
        binding.logoffServiceCheckBox.setOnCheckedChangeListener(LogoffCheckChangeListener(this))
        binding.btnLogoff.setOnClickListener {
            // Without the ticked agreement, only a toast is shown and no login check or
            // verification happens.
            if (binding.logoffServiceCheckBox.isChecked) {
                 BrowserUtils.launch(Dispatchers.Main, block = {

               RepositoryProvider.provideAccountRepository(this@LogoffServiceSettingsActivity).let {
                        if (it.localDataSource.isLogin()) {
                            try {
                                // The action plus setPackage aims the intent only at the account
                                // app; if nothing there handles it, the exception is caught and
                                // printed and the tap has no visible effect.
                                val intent = Intent("com.mivarex.bsaccount.action.ACCOUNT_VERIFY")
                                intent.setPackage("com.mivarex.bsaccount")
                                // Extras pass the caller name and localized title and button texts
                                // under the keys from, title, negative_button and positive_button.
                                intent.putExtra("from", "Browser")
                                intent.putExtra("title",resources.getString(R.string.verify_user_text))
                                intent.putExtra("negative_button",resources.getString(R.string.cancel))
                                intent.putExtra("positive_button",resources.getString(R.string.ok))
                                startActivityForResult(intent, accountVerifyRequestCode)
                            } catch (e: Exception) {
                                // 跳转失败
                                e.printStackTrace()
                            }
                        }else{
                            // A logged-out user gets a toast instead of being sent to
                            // verification.
                            ToastUtils.showShort(R.string.have_not_login)
                        }
                    }
        })
            } else {
                ToastUtils.showShort(R.string.has_not_agreed_protocol)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Puts a clickable span and a colour span over start to end of ss; the click target depends on
     * url, an empty one opening the account app's user-information action and any other being
     * handed to PrivacyPolicyActivity under the key url.
     */
    fun setLinkSpan(
        context: Context,
        color: String,
        ss: SpannableString,
        url: String,
        start: Int,
        end: Int
    ) {

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (url.isEmpty()){
                    val intent = Intent("com.mivarex.bsaccount.action.USERINFORMATION")
                    intent.setPackage("com.mivarex.bsaccount")
                    try {
                        // Only ActivityNotFoundException is caught, so a missing account app
                        // leaves just a stack trace.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }else {
                    val intentInfo = Intent()
                    intentInfo.setClass(
                        this@LogoffServiceSettingsActivity,
                        PrivacyPolicyActivity::class.java
                    )
                    intentInfo.putExtra("url", url)
                    startActivity(intentInfo)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super drops ClickableSpan's default link colour and underline, so
                // the colour comes only from the ForegroundColorSpan below.
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The initializer still reads the color parameter, since the new local is not in scope
        // inside it; "#3D8DFF" parses to the opaque colour 0xFF3D8DFF, and an unknown string makes
        // parseColor throw IllegalArgumentException.
        val color = ForegroundColorSpan(Color.parseColor(color))
        ss.setSpan(color, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

}
