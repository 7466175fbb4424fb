/*
 * Hosts a browser's bottom-bar tabs and swaps child fragments inside fl_content as the user picks
 * one. A radio-group selection reaches onCheckedChanged, which resets the previously animated
 * Lottie icon, calls switchTab for the new tab, plays its selected animation and sends an
 * analytics event. switchTab hides every known child fragment and then shows or adds the chosen
 * one, except index 3, which pushes a tab manager over the activity instead. The inflated view is
 * kept in rootView, so later onCreateView calls only apply a pending targetTabIndex. EventBus
 * subscriptions, live from onCreate to onDestroy, refresh the home icon, private-mode header and
 * tab count.
 */
package com.mivarex.browser

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.BrowserAnalytics
import app.bookmark.BookmarkTabsFragment
import app.event.CeilingChangedEvent
import app.event.PrivateModeChangedEvent
import app.event.UpdateTabCountEvent
import app.tabs.TabManagerFragment
import app.ui.binding.RadioSettingsBinding
import com.blankj.utilcode.util.SPUtils
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.browser.discovery.DiscoveryFragment
import com.mivarex.browser.settings.MineSettingsFragment
import com.kyle.radiogrouplib.NestedRadioGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : Fragment(), NestedRadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private lateinit var binding: RadioSettingsBinding
    /**
     * These child fragment references start null and are filled by switchTab, either from
     * childFragmentManager by tag or by creating a new instance.
     */
    var bookmarkFragment: BookmarkTabsFragment? = null
    var mainHomeFragment: MainHomeFragment? = null
    var discoveryFragment: DiscoveryFragment? = null
    private var mineSettingsFragment: MineSettingsFragment? = null
    /**
     * Once set, onCreateView returns this same view and skips inflation, so binding keeps pointing
     * at the first inflation's views.
     */
    private var rootView: View? = null
    private val TAG = "HomeFragment"

    // 1 home, 2 discovery, 3 tab manager, 4 bookmark, 5 mine
    var currentTab = 1
    /**
     * The icon that last received a selected animation, reset at the start of the next
     * onCheckedChanged; while null, homeIcon is the one reset.
     */
    private var currentIcon: LottieAnimationView? = null
    /**
     * Read from the "target_tab_index" argument, defaulting to 1, and put back to 1 once applied
     * so a later view creation does not reselect it.
     */
    var targetTabIndex = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscribers write to binding, so they expect the view to have been created before
        // any event is posted.
        EventBus.getDefault().register(this)
        arguments?.let {
            targetTabIndex = it.getInt("target_tab_index", 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "HomeFragment onCreateView")
        if (rootView == null) {
            binding = RadioSettingsBinding.inflate(inflater, container, false)
            binding.headerLayout.setOnClickListener {
                // 3 opens the tab manager
                switchTab(3)
            }
            binding.rbHome.setOnClickListener {
                // Returning home goes to the tab recorded in the current web fragment's state,
                // which switchTab writes on every tab change except 3; nothing happens when there
                // is no current fragment.
                val fragment = WebViewManager.getInstance().getCurrentFragment()
                if (fragment != null) {
                    if (fragment.state != currentTab) {
                        switchTab(fragment.state)
                    }
                }
            }

            // The ceiling home icon is used only when "sp_is_ceiling" is true and
            // "sp_home_page_open_status" is false; onCheckedChanged uses the same test when
            // resetting the icon.
            if (SPUtils.getInstance().getBoolean("sp_is_ceiling", false) && !SPUtils.getInstance().getBoolean("sp_home_page_open_status",false)) {
                playAnimation("home_ceiling_selected.json")
            }

            Log.d(TAG,"HomeFragment initTabIndex: $targetTabIndex")
            binding.radioGroup.setOnCheckedChangeListener(this)
            
            Log.d(TAG,"first show home, then show discovery!!!!!!!!!!!!!")

            // Home is always added first. For a target of 2, checking rbDiscovery then fires
            // onCheckedChanged, which switches to discovery; any other non-1 target only gets
            // reset to 1.
            switchTab(1)
            

            // 根据传入的 tabIndex 自动选中对应 tab
            if (1 != targetTabIndex) {
                when (targetTabIndex) {
                    2 -> binding.rbDiscovery.setChecked(true)
                }
                targetTabIndex = 1
            }

            updatePrivateMode(SPUtils.getInstance().getBoolean("sp_private_mode", false))
            rootView = binding.root

        }else{
            if (1 != targetTabIndex) {
                // On a reused view the target is applied 20 ms later on the main thread, and again
                // only the value 2 selects a button.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(20)
                    when (targetTabIndex) {
                        2 -> binding.rbDiscovery.setChecked(true)
                    }
                    targetTabIndex = 1
                }
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "HomeFragment onDestroyView")
    }

    /**
     * A request for the animation already recorded is ignored, so repeated ceiling events or
     * reselection do not restart it; onCheckedChanged clears the record when it resets homeIcon so
     * the home animation can play again later.
     */
    fun playAnimation(fileName: String) {
        if (this.currentAnimation == fileName) {
            return // 防止重复播放同一动画
        }
        binding.homeIcon.setAnimation(fileName)
        binding.homeIcon.playAnimation()
        this.currentAnimation = fileName // 记录当前播放的动画
    }

    private var currentAnimation: String = ""


    override fun onClick(v: View?) {}

    /**
     * Each selection first returns the previous icon to its static drawable, then maps the button
     * to a tab: rb_discovery to 2, rb_home to 1, rb_rank to 4 (the bookmark fragment), rb_mine to
     * 5, anything else to 1.
     */
    override fun onCheckedChanged(group: NestedRadioGroup?, checkedId: Int) {
        Log.d(TAG,"onCheckedChanged().checkedId = $checkedId")
        val icon = currentIcon ?: binding.homeIcon
        icon.cancelAnimation()
        try {
            // Lottie reports the failed load later, through its failure listener
            icon.setFailureListener { it.printStackTrace() }
            // Any exception thrown while clearing the composition is caught and printed, so the
            // reset below still runs.
            icon.setAnimation(0)
        }catch (e : Exception){
            e.printStackTrace()
        }

        //复位
        val drawbaleId = if (SPUtils.getInstance().getBoolean("sp_is_ceiling", false) && !SPUtils.getInstance().getBoolean("sp_home_page_open_status",false)) R.drawable.home_ceiling else R.drawable.website_home
        // The icon is matched by identity against the four bottom-bar views; each gets its own
        // unselected drawable, and only homeIcon also clears currentAnimation.
        if (icon == binding.homeIcon) {
            icon.setImageResource(drawbaleId)
            currentAnimation = ""
        } else if (icon == binding.leftIcon) {
            icon.setImageResource(R.drawable.website_discover)
        } else if (icon == binding.bottomIcon) {
            icon.setImageResource(R.drawable.website_rank)
        } else if (icon == binding.topIcon) {
            icon.setImageResource(R.drawable.sys_mine)
        }

        when (checkedId) {
            R.id.rb_discovery -> {
                switchTab(2)
                binding.leftIcon.setAnimation("game_selected.json")
                binding.leftIcon.playAnimation()
                currentIcon = binding.leftIcon

                BrowserAnalytics.sendEvent(1970069L, mapOf("name" to "discover"))

            }
            R.id.rb_home -> {
                switchTab(1)
                // Here only "sp_is_ceiling" picks the animation, while the reset above also checks
                // "sp_home_page_open_status".
                if (SPUtils.getInstance().getBoolean("sp_is_ceiling", false)) {
                    playAnimation("home_ceiling_selected.json")
                } else {
                    playAnimation("home_selected.json")
                }
                currentIcon = binding.homeIcon

                BrowserAnalytics.sendEvent(1970069L, mapOf("name" to "homepage"))

            }
            R.id.rb_mine -> {
                switchTab(5)
                binding.topIcon.setAnimation("mine_selected.json")
                binding.topIcon.playAnimation()

                currentIcon = binding.topIcon

                BrowserAnalytics.sendEvent(1970069L, mapOf("name" to "mine"))

            }
            R.id.rb_rank -> {
                switchTab(4)
                binding.bottomIcon.setAnimation("rank_selected.json")
                binding.bottomIcon.playAnimation()
                currentIcon = binding.bottomIcon

                BrowserAnalytics.sendEvent(1970069L, mapOf("name" to "bookmark"))

            }
            else -> {
                switchTab(1)

                playAnimation("home_selected.json")
                currentIcon = binding.homeIcon

                BrowserAnalytics.sendEvent(1970069L, mapOf("name" to "homepage"))

            }
        }
    }

    /**
     * Index 3 opens the tab manager; 1, 2, 4 and 5 select the child fragment shown in fl_content.
     */
    fun switchTab(index: Int) {
        // Opening the tab manager never changes currentTab. The open tab first reports its timing
        // and clears its fragment_background tag, then the manager is added over the activity's
        // fl_container on the back stack.
        if (index == 3) {
            // The open tab first reports its timing and then has its fragment_background tag
            // cleared; tab 5 has neither step.
            when (currentTab) {
                2 -> discoveryFragment?.reportStayTime()
                1 ->  mainHomeFragment?.reportDurations()
                4 -> bookmarkFragment?.reportCurrentTab()
            }

            when(currentTab){
                1 ->   mainHomeFragment?.rootView?.setTag(com.mivarex.browser.R.id.fragment_background,null)
                2 -> discoveryFragment?.rootView?.setTag(com.mivarex.browser.R.id.fragment_background,null)
                4 -> bookmarkFragment?.rootView?.setTag(com.mivarex.browser.R.id.fragment_background,null)
            }

            // commitAllowingStateLoss lets this run after the activity saved its state, at the
            // cost of the change being dropped if that state is restored.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.fl_container,TabManagerFragment(), "tabmanager")
                .addToBackStack(null)
                .commitAllowingStateLoss()
            return
        }

        // Storing the index on the current web fragment is what the rbHome click reads to come
        // back to this tab.
        WebViewManager.getInstance().getCurrentFragment()?.let {
            it.state = index
        }
        currentTab = index

        // After recreation the fields are null while childFragmentManager still holds the
        // fragments, so they are found again by the same tags the add calls below use.
        mainHomeFragment = mainHomeFragment ?: childFragmentManager.findFragmentByTag("main_home") as? MainHomeFragment
        bookmarkFragment = bookmarkFragment ?: childFragmentManager.findFragmentByTag("main_book") as? BookmarkTabsFragment
        mineSettingsFragment = mineSettingsFragment ?: childFragmentManager.findFragmentByTag("mine_settings") as? MineSettingsFragment
        discoveryFragment = discoveryFragment ?: childFragmentManager.findFragmentByTag("mian_discovery") as? DiscoveryFragment
        val transaction = childFragmentManager.beginTransaction()
        // Every known fragment is hidden in the same transaction, so exactly the one shown or
        // added below stays visible.
        mainHomeFragment?.let { transaction.hide(it) }
        bookmarkFragment?.let { transaction.hide(it) }
        mineSettingsFragment?.let { transaction.hide(it) }
        discoveryFragment?.let { transaction.hide(it) }

        Log.d(TAG,"jump tab num = $index")
        when (index) {
            1 -> {
                val homeFragment = mainHomeFragment
                // Both show and add return the transaction, so show is null only when no fragment
                // reference existed, and only then is a new instance created.
                val show = homeFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.fl_content, it, "main_home")
                    }
                }
                if (show == null) {
                    mainHomeFragment = MainHomeFragment()
                    transaction.add(R.id.fl_content, mainHomeFragment!!, "main_home")
                }
            }
            2 -> {
                val discoveryFragment = discoveryFragment
                val show = discoveryFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.fl_content, it, "mian_discovery")
                    }
                }
                if (show == null) {
                    // A new discovery fragment gets pageFlag 2 and zero or empty values for
                    // category, categoryId, groupId and showHeight.
                    val fragment = DiscoveryFragment()
                    val args = Bundle()
                    args.putInt("pageFlag", 2)
                    args.putString("category", "")
                    args.putLong("categoryId", 0)
                    args.putLong("groupId", 0)
                    args.putInt("showHeight", 0)
                    fragment.arguments = args
                    this.discoveryFragment = fragment
                    transaction.add(R.id.fl_content, fragment, "mian_discovery")
                }
            }
            4 -> {
                val bookmarkFragment = bookmarkFragment
                // Unlike the other branches, an existing bookmark fragment is shown without
                // checking isAdded.
                val show = bookmarkFragment?.let {
                    transaction.show(it)
                }
                if (show == null) {
                    this.bookmarkFragment = BookmarkTabsFragment().apply {
                        arguments = bundleOf("is_independent" to false, "bookmark_is_editor" to false, "bookmark_tab" to 0)
                    }
                    transaction.add(R.id.fl_content, this.bookmarkFragment!!,
                        "main_book"
                    )
                }
            }
            5 -> {
                val mineSettingsFragment = mineSettingsFragment
                val show = mineSettingsFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        // An existing but unadded settings fragment is added here without a tag,
                        // while a new one below gets "mine_settings".
                        transaction.add(R.id.fl_content, it)
                    }
                }
                if (show == null) {
                    // throws when the fragment is not attached
                    requireContext()
                    this.mineSettingsFragment = MineSettingsFragment()
                    transaction.add(R.id.fl_content, this.mineSettingsFragment!!, "mine_settings")
                }
            }
        }

        // Hides, shows and adds are applied together in a single commit, again allowing state
        // loss.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Resets the timing fields the target fragment uses and checks its button, which the radio
     * group passes to onCheckedChanged to switch tabs; index 3 and unknown values do nothing.
     */
    fun checkTab(index: Int) {
        when (index) {
            1 -> {
                mainHomeFragment?.startTracking()
                binding.rbHome.setChecked(true)
            }
            2 -> {
                discoveryFragment?.resumeTime = System.currentTimeMillis()
                binding.rbDiscovery.setChecked(true)
            }
            4 -> {
                bookmarkFragment?.lastVisibleMillis = System.currentTimeMillis()
                binding.rbRank.setChecked(true)
            }
            5 -> {
                binding.rbMine.setChecked(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCeilingChangeEvent(event: CeilingChangedEvent) {
        // Flag 1 plays the ceiling animation only if the ceiling preference is now on; any other
        // flag plays the normal one only if it is off; playAnimation drops repeats.
        if (event.flag == 1) {
            if (SPUtils.getInstance().getBoolean("sp_is_ceiling", false)) {
                playAnimation("home_ceiling_selected.json")
            }
        }else{
            if (!SPUtils.getInstance().getBoolean("sp_is_ceiling", false)) {
                playAnimation("home_selected.json")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivateModeChanged(event: PrivateModeChangedEvent) {
        updatePrivateMode(event.isOpen)
    }

    /**
     * Exactly one of the two count labels is visible at a time, and the avatar image follows the
     * same mode; updateTabCount writes both labels so either is current.
     */
    fun updatePrivateMode(isOpen: Boolean) {
        if (isOpen) {
            binding.tvTabCountPrivateMode.visibility = View.VISIBLE
            binding.tvTabCount.visibility = View.GONE
            binding.avatarView.setImageResource(R.drawable.lot_private_mode)
        } else {
            binding.tvTabCountPrivateMode.visibility = View.GONE
            binding.tvTabCount.visibility = View.VISIBLE
            binding.avatarView.setImageResource(R.drawable.lot_normal_mode)
        }
    }
    /**
     * The count is refreshed on every resume as well as on each UpdateTabCountEvent.
     */
    override fun onResume() {
        super.onResume()
        updateTabCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabCount(event: UpdateTabCountEvent){
        updateTabCount()
    }

    fun updateTabCount(){
        val webViewManager = WebViewManager.getInstance()
        // The label shows the number of fragments held by WebViewManager, for example "3" for
        // three, and shows "1" when the list is empty.
        if (webViewManager.getFragments().size > 0) {
            binding.tvTabCount.text = "${webViewManager.getFragments().size}"
            binding.tvTabCountPrivateMode.text = "${webViewManager.getFragments().size}"
        }else{
            binding.tvTabCount.text = "1"
            binding.tvTabCountPrivateMode.text = "1"
        }
    }


    companion object{
        const val INITIAL_INDEX = 0
    }
}
