/*
 * Shows the statement text with two inline links, each opening PrivacyPolicyActivity with its own
 * document URL, and wires two text views to StatementClickListener with indices 0 and 1. The url
 * and targetTab fields are filled from the arguments in onCreate, which runs before onCreateView
 * builds the view.
 */
package b.a.a.statement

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.LinearContentBinding
import com.mivarex.browser.R
import com.mivarex.browser.settings.PrivacyPolicyActivity
import unnamed.StatementClickListener

class StatementFragment : Fragment() {

    /**
     * Both come from the fragment arguments: getString can leave url null, and a missing targetTab
     * key reads as 0, replacing the default 1.
     */
    var url: String? = ""
    var targetTab = 1
    lateinit var binding : LinearContentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LinearContentBinding.inflate(inflater, container, false)
        binding.secondText.setOnClickListener(StatementClickListener(0, this))
        binding.firstText.setOnClickListener(StatementClickListener(1, this))
        val spanStr = SpannableString(getText(R.string.user_agreement_from_statement))
        val leftStr = getString(R.string.Statements_and_terms_9)
        val rightStr = getString(R.string.Statements_and_terms_10)
        // Only the first occurrence of each phrase is linked; if a phrase is missing, indexOf
        // returns -1 and setSpan throws.
        val index1 = spanStr.indexOf(leftStr)
        val index2 = spanStr.indexOf(rightStr)
        addLink(requireContext(), spanStr, "https://docs.example/res/doc/eula_app_store.html?lang=zh_CN", index1, index1+leftStr.length)
        addLink(requireContext(), spanStr, "https://docs.example/res/doc/privacy_browser.html?lang=zh_CN", index2, index2+rightStr.length)
        binding.tvStatement.text = spanStr
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvStatement.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

     /**
      * Makes the range from index1 up to, but not including, index2 clickable and colored; the
      * caller computes index2 as the start plus the phrase length.
      */
     fun addLink(context: Context,ss:SpannableString,url:String,index1:Int,index2:Int) {
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.setClass(requireContext(), PrivacyPolicyActivity::class.java)
                intent.putExtra("url",url)
                startActivity(intent)
            }

            // The underline is removed without calling super, so the link color comes from the
            // ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#0C92F3")),index1, index2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    }


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url")
            targetTab = it.getInt("targetTab")
        }
    }

}
