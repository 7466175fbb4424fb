/*
 * Handles the statement screen's buttons for a StatementFragment host. Mode 0 finishes the host
 * activity, if it is attached. Mode 1 moves on to the main browser only after the checkbox is
 * ticked, and otherwise shows a toast. Any other mode throws NullPointerException.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import b.a.a.statement.StatementFragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R

class StatementClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (host as StatementFragment).activity?.finish()
            }
            1 -> {
                (host as StatementFragment).let {
                    val binding = it.binding;
                    if (binding.statementCheckbox.isChecked) {
                        // Agreement is saved and the SDK is started with true before the main
                        // activity launches.
                        SPUtils.getInstance().put("isNeedStatement", true)
                        BrowserApplication.instance.initSdk(true)
                        val context = it.requireContext()
                        Log.i("BannerCommentIntent","startMain:::url = ${it.url}")
                        val intent = Intent(context, BrowserActivity::class.java)
                        // The fragment's url and target tab are passed on as extras, so the
                        // browser can open that page and tab.
                        intent.putExtra("target_url", it.url)
                        intent.putExtra("target_tab_index", it.targetTab)
                        context.startActivity(intent)
                        // Finishing the statement activity takes it off the back stack, so going
                        // back from the browser does not return to it.
                        it.activity?.finish();
                    } else {
                        ToastUtils.showShort(R.string.please_read_and_check_it_first);
                    }
                }

            }
            else -> throw NullPointerException()
        }
    }

    constructor(mode: Int, host: Any) {
        this.mode = mode;
        this.host = host;
    }

    val mode: Int;
    val host: Any;
}
