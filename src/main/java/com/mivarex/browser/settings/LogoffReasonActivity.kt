/*
 * Lets the user pick one of six account-cancellation reasons and then closes the app's screens.
 * Each reason row passes its localized reason text to the view model's logoff, then calls logout,
 * then finishAffinity, always in that order. The view model is created on first use by viewModels,
 * from a factory that wraps the account repository for this activity, and it is reused across
 * configuration changes.
 */
package com.mivarex.browser.settings

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.activity.viewModels
import app.browser.ui.BaseActivity
import app.account.RepositoryProvider
import app.ui.binding.LayoutBaseBinding
import com.mivarex.browser.R
import com.mivarex.browser.settings.model.MineViewModel
import com.mivarex.browser.settings.model.MineViewModelFactory

class LogoffReasonActivity : BaseActivity() {
    private lateinit var binding : LayoutBaseBinding
    /**
     * Lazy delegate, so the factory and repository are only built when a reason row is first
     * tapped.
     */
    private val mineViewModel: MineViewModel by viewModels {
        MineViewModelFactory(
            RepositoryProvider.provideAccountRepository(
                this
            )
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logoff_reason)
        val title: TextView = binding.titleLayout.tvTitle
        title.text = getString(R.string.title_logoff_account)
        // Back only closes this screen, with no logoff or logout.
        binding.titleLayout.ivBack.setOnClickListener {
            finish()
        }
        // The six listeners differ only in the reason string they send, so a change to the logoff
        // sequence has to be made in all six.
        binding.logoffReason1.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_1))
            mineViewModel.logout(this)
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so the user does not return to the settings screens after cancelling.
            finishAffinity()
        }

        binding.logoffReason2.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_2))
            mineViewModel.logout(this)
            finishAffinity()
        }

        binding.logoffReason3.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_3))
            mineViewModel.logout(this)
            finishAffinity()
        }

        binding.logoffReason4.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_4))
            mineViewModel.logout(this)
            finishAffinity()
        }

        binding.logoffReason5.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_5))
            mineViewModel.logout(this)
            finishAffinity()
        }

        binding.logoffReason6.setOnClickListener {
            val currentTime = System.currentTimeMillis().toString()
            mineViewModel.logoff(this, getString(R.string.text_logoff_reason_6))
            mineViewModel.logout(this)
            finishAffinity()
        }

    }

    override fun onDestroy() {

        super.onDestroy()
    }

}
