package com.mivarex.browser.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.browser.ui.BaseActivity
import app.ui.binding.AccountManageBinding as ActivityAccountManageBinding
import app.event.AccountChangedEvent
import app.account.RepositoryProvider
import app.settings.click.AccountLoginObserver
import app.settings.click.AccountManageFinishClick
import com.mivarex.browser.R
import com.mivarex.browser.settings.model.MineViewModel
import com.mivarex.browser.settings.model.MineViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountManageSettingsActivity: BaseActivity() {
    companion object {
        const val DEFAULT_CODE: Int = 0
    }


    lateinit var binding: ActivityAccountManageBinding
    /**
     * Built on first access of mineViewModel, which happens in onCreate, so the repository gets
     * this activity as its context.
     */
    private val mineViewModelLazy = ViewModelLazy(MineViewModel::class,{ viewModelStore },
        {
            val accountRepository = RepositoryProvider.provideAccountRepository(this)
            MineViewModelFactory(accountRepository)
        })
    val mineViewModel by mineViewModelLazy

    //刷新请求REQUEST_CODE
    val refreshRequestCode = 1010
    var firstRefreshTime: Long = 0
    var lastRefreshTime: Long = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("MineSettingsFragment", "onActivityResult ")
        // Refreshes at most once per 3500 ms. lastRefreshTime starts at 0, so the first matching
        // result always refreshes, and the refresh in onCreate does not start this window.
        if(requestCode == refreshRequestCode &&  System.currentTimeMillis() - lastRefreshTime > 3500){
            Log.i("MineSettingsFragment", "onActivityResult refresh data")
            lastRefreshTime = System.currentTimeMillis()
            mineViewModel.refreshUserData(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent){
        // Flag 1 reloads the user data and 0 closes the screen; any other flag is ignored.
        when (event.flag) {
            1 -> {
                mineViewModel.refreshUserData(this)
            }
            0 ->{
                finish()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_manage)
        binding.userInfo = OnClickEvent()
        // Paired with the unregister in onDestroy, so the bus never keeps a destroyed activity
        // subscribed.
        EventBus.getDefault().register(this)
        binding.titleLayout.tvTitle.text = getString(R.string.account_manage_title)
        binding.titleLayout.ivBack.setOnClickListener(AccountManageFinishClick(this))
        mineViewModel.refreshUserData(this)
        mineViewModel.userLiveData.observe(this, AccountLoginObserver(this))
        val spannableString = SpannableString(getText(R.string.mine_logout_reminder_tip))
        // Only the first occurrence of the logoff_service_19 text inside the tip is colored red.
        val replaceAll = spannableString.indexOf(getString(R.string.logoff_service_19),0)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),replaceAll, replaceAll + getString(R.string.logoff_service_19).length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.logoutReminder.text = spannableString
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Bound to the layout as userInfo. ClickCallback ignores its string argument and always logs
     * out.
     */
    inner class OnClickEvent {

        private inner class ClickCallback : Function1<String, Unit> {
            override fun invoke(s: String) {
                mineViewModel.logout(this@AccountManageSettingsActivity)
            }
        }
    }
}
