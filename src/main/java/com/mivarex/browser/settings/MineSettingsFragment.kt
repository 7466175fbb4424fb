/*
 * Runs the "mine" settings page: a data-bound layout backed by a MineViewModel built from the
 * account repository, with click listeners, LiveData observers and EventBus subscribers that keep
 * its items current. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, and the subscribers redraw account data, the download animation, the private-mode
 * badge and the UA item. User data flows from refreshUserData into userLiveData, which is observed
 * with the view lifecycle. onDestroyView tries to cache the root view through BrowserUtils and
 * records when that succeeded, so another destroy within 300 seconds skips the caching.
 */
package com.mivarex.browser.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.account.RepositoryProvider
import app.analytics.BrowserAnalytics
import app.download.DownloaderProxy
import app.event.AccountChangedEvent
import app.event.DownloadStatusEvent
import app.event.UaChangedEvent
import app.event.PrivateModeChangedEvent
import app.settings.click.DismissConfirmClick
import app.settings.click.MineLogoutClick
import app.settings.click.MineUpdateObserver
import app.settings.click.MineUserObserver
import app.ui.binding.MineFragmentBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import common.util.BrowserUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.settings.model.MineViewModel
import com.mivarex.browser.settings.model.MineViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DebouncedMineClickListener

class MineSettingsFragment : Fragment() {

    /**
     * Request code for the account information activity, checked again in onActivityResult.
     */
    private val REQUEST_ACCOUNT = 1010
    lateinit var binding: MineFragmentBinding
    var pendingTime = 0L
    /**
     * Set when the account activity is launched and when a result triggers a refresh;
     * onActivityResult compares against it.
     */
    private var lastLaunchTime:Long = 0L
    /**
     * Keeps the inflated root so onDestroyView can hand it to BrowserUtils.cacheRootView.
     */
    var rootView:View? = null
    /**
     * System.nanoTime() from the last successful root-view caching. Zero means nothing is cached,
     * so the next onDestroyView tries to cache again.
     */
    private var hiddenAtNanos = 0L
    /**
     * Sends one analytics event whose only parameter is the given type under the key "type".
     */
    fun reportMineClick(type:String) {
        val data:MutableMap<String, Any> = mutableMapOf()
        data["type"] = type
        BrowserAnalytics.sendEvent(1970045L, data)
    }

    /**
     * Built lazily on first access. The factory calls requireContext, so the first access must
     * happen while the fragment is attached.
     */
    private val viewModelLazy: MineViewModel by viewModels(
        factoryProducer = {
            MineViewModelFactory(
                RepositoryProvider.provideAccountRepository(requireContext())
            )
        }
    )

    companion object {
        const val DEFAULT_STATE: Int = 0

        @JvmStatic
        fun openUserInformation(fragment: MineSettingsFragment, value: UserProfile?) {
            if (!BrowserUtils.isAccountAvailable()) {
                ToastUtils.showShort(R.string.pull_out_sim_card_string)
                return
            }
            value?.let {
                val intent = Intent("com.mivarex.bsaccount.action.USERINFORMATION")
                intent.resolveActivity(fragment.requireContext().packageManager)?.apply {
                    fragment.lastLaunchTime = System.currentTimeMillis()
                    fragment.startActivityForResult(intent, fragment.REQUEST_ACCOUNT)
                } ?: AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogBright)
                    .setMessage(R.string.log_out_dialog_msg)
                    .setPositiveButton(
                        R.string.log_out_dialog_yes_button,
                        MineLogoutClick(fragment, value)
                    )
                    .setNegativeButton(
                        R.string.log_out_dialog_no_button,
                        DismissConfirmClick.INSTANCE
                    )
                    .show()
            }
        }
    }

    /**
     * A stored value of 0, which is also the default, shows the desktop icon and the pc tip text.
     * Any other value shows the mobile icon and tip.
     */
    fun updateUaModeItem() {
        val uaMode = SPUtils.getInstance().getInt("sp_browser_ua_mode", 0)
        if(uaMode == 0){
            binding.itemSecond.setTitleDrawableLeft(ContextCompat.getDrawable(requireContext(),R.drawable.ic_mode_desktop_normal))
            binding.itemSecond.setTipView(true,R.string.mine_browser_mode_pc)
        }else{
            binding.itemSecond.setTitleDrawableLeft(ContextCompat.getDrawable(requireContext(),R.drawable.ic_mode_mobile_normal))
            binding.itemSecond.setTipView(true,R.string.mine_browser_mode_mobile)
        }
    }

    /**
     * The user agreed to install the feedback app: opens its page in the app market, which starts
     * the download. Without a market nothing opens.
     */
    fun installFeedbackApp() {
        val marketUri = BrowserUtils.buildMarketUri("com.mivarex.aftersaleservice", 0, true)
        BrowserUtils.getLaunchIntent(requireContext(), marketUri)?.let { startActivity(it) }
    }

    /**
     * Passed to the binding so layout expressions can reach the owning fragment through owner.
     */
    inner class SettingsBindingHandler {
        val owner: MineSettingsFragment get() = this@MineSettingsFragment
    }

    fun getMineViewModel(): MineViewModel{
        return viewModelLazy
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        if (event.flag == 1) {
            getMineViewModel().refreshUserData(requireContext())
        } else if (event.flag == 0) {
            getMineViewModel().userLiveData.postValue(null)
        }
        hiddenAtNanos = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloading(event: DownloadStatusEvent) {
        Log.i("MineSettingsFragment","onDownloading: ${event.downloading}")
        updateDownloadAnimation(event.downloading)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivateModeChanged(event: PrivateModeChangedEvent) {
       if(event.isOpen){
           binding.badgeImage.setImageDrawable(requireActivity().getDrawable(R.drawable.img_civilian_default2))
       }else{
           binding.badgeImage.setImageDrawable(requireActivity().getDrawable(R.drawable.img_civilian_default1))
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUaChangedEvent(event: UaChangedEvent) {
        updateUaModeItem()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("MineSettingsFragment","onActivityResult ")
        if(requestCode == REQUEST_ACCOUNT){
            // openUserInformation sets lastLaunchTime at launch, so a result that arrives soon
            // after the launch is ignored. For example, a result 2000 ms after launch does not
            // refresh, while one 5000 ms after launch refreshes and restarts the window.
            if(System.currentTimeMillis() - lastLaunchTime > 3500) {
                Log.i("MineSettingsFragment","onActivityResult refresh data")
                lastLaunchTime = System.currentTimeMillis()
                getMineViewModel().refreshUserData(requireContext())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = MineFragmentBinding.inflate(inflater, container, false)

        binding.setViewModel(getMineViewModel())
        binding.setHandler(SettingsBindingHandler())

        binding.avatarFrame.setOnClickListener(DebouncedMineClickListener(0,this))
        binding.headerLayout.setOnClickListener(DebouncedMineClickListener(1,this))

        // Sets the starting animation state from the downloader. DownloadStatusEvent updates it
        // from then on.
        updateDownloadAnimation(DownloaderProxy.isTaskRunning(null))

        // Reloads the user before observing, so the observer receives the fresh value once it is
        // posted.
        getMineViewModel().refreshUserData(requireContext())
        getMineViewModel().userLiveData.observe(viewLifecycleOwner, MineUserObserver(this))

        // setTipView(true) returns the tip view. It is styled here, and updateUaModeItem sets its
        // icon and text right after.
        val tipView = binding.itemSecond.setTipView(true)
        tipView.setTextSize(14.0f)
        tipView.setTextColor(requireContext().getColor(R.color.color_black_50))
        updateUaModeItem()
        // Reads the same preference state that PrivateModeChangedEvent later reports, so the badge
        // matches before any event arrives.
        if(SPUtils.getInstance().getBoolean("sp_private_mode",false)){
            binding.badgeImage.setImageDrawable(requireActivity().getDrawable(R.drawable.img_civilian_default2))
        }else{
            binding.badgeImage.setImageDrawable(requireActivity().getDrawable(R.drawable.img_civilian_default1))
        }

        val layoutParams = binding.itemSecond.setTipView(true).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginEnd = 0
        // Observed with viewLifecycleOwner, as userLiveData is.
        BsBrowserCenter.browserRepository.appUpdateData.observe(
            viewLifecycleOwner,
            MineUpdateObserver(this)
        )
        binding.itemSecond.titleTextView.setTextSize(15.0f)
        binding.itemSecond.titleTextView.setTextColor(resources.getColor(R.color.color_theme,null))
        binding.itemFourth.titleTextView.setTextSize(15.0f)
        binding.itemFourth.titleTextView.setTextColor(resources.getColor(R.color.color_theme,null))
        binding.itemThird.titleTextView.setTextSize(15.0f)
        binding.itemThird.titleTextView.setTextColor(resources.getColor(R.color.color_theme,null))
        binding.itemFirst.titleTextView.setTextSize(15.0f)
        binding.itemFirst.titleTextView.setTextColor(resources.getColor(R.color.color_theme,null))
        rootView = binding.root
        return binding.root
    }

    /**
     * While downloading, an animation that is already running is left alone, so repeated events do
     * not restart it. When downloading stops, the animation is cancelled and the view falls back
     * to the static download image.
     */
    fun updateDownloadAnimation(downloading:Boolean){
        if(downloading){
            binding.animationView.run {
                if(isAnimating){
                    return
                }
                setAnimation("mine_download.json")
                playAnimation()
            }
        }else{
            binding.animationView.run {
               cancelAnimation()
                try {
                    // Lottie reports the failed load later, through its failure listener
                    binding.animationView.setFailureListener { it.printStackTrace() }
                    binding.animationView.setAnimation(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.animationView.setImageResource(R.drawable.mine_download)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Example: if the view was cached 120 s ago, ns is 1.2e11, which is within the limit, so
        // the method returns without caching again. After more than 300 s, the code falls through
        // and caches again.
        if(hiddenAtNanos != 0L){
            val ns = System.nanoTime() -hiddenAtNanos
            BrowserUtils.checkViewCache(this)
            // 300 seconds in nanoseconds
            if(ns <= 300000000000L){
                super.onDestroyView()
                return
            }
        }
        // The timestamp is recorded only when caching succeeds. Otherwise hiddenAtNanos stays as
        // it was.
        if(BrowserUtils.cacheRootView(this,rootView,"MineSettingsFragment")){
            hiddenAtNanos = System.nanoTime()
        }
        super.onDestroyView()
    }

}
