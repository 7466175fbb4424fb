/*
 * Binds the settings page layout to a MineSettingsFragment.SettingsBindingHandler. The public
 * constructor collects the layout's views into a 16-slot array, the private one passes them to
 * MineFragmentBinding, and init triggers a first full bind. Setting the handler or invalidating
 * sets bits in dirtyFlags and requests a rebind. executeBindings later reads and clears those bits
 * under the object lock, attaches one shared SettingsClickHandler to the clickable views and, on a
 * full bind only, applies icons and arrow margins. Clicks reach SettingsClickHandler, which
 * dispatches on the view id and acts through the handler's owner fragment.
 */
package app.ui.binding

import android.content.ComponentName
import android.content.Intent
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.browser.dialog.DismissClickListener
import app.browser.dialog.ContinueClickListener
import app.browser.dialog.SettingsViewModel
import app.settings.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import common.util.BrowserUtils
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.download.DownLoadTaskActivity
import com.mivarex.browser.settings.AboutActivity
import com.mivarex.browser.settings.BrowserUaSettingsActivity
import com.mivarex.browser.settings.MineSettingsFragment
import com.mivarex.browser.settings.SettingsActivity
import com.mivarex.browser.settings.model.MineViewModel
import com.mivarex.browser.view.SettingItemView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Slot numbers are fixed: each index passed to MineFragmentBinding must match where mapBindings
 * placed that view, either by binding tag or through viewIndexMap, or the cast on that slot throws
 * ClassCastException.
 */
class SettingsFragmentBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : MineFragmentBinding(
    bindingComponent,
    root,
    0,
    bindings[12] as ImageView,
    bindings[10] as RoundedImageView,
    bindings[2] as LinearLayout,
    bindings[15] as LottieAnimationView,
    bindings[4] as LinearLayout,
    bindings[3] as LinearLayout,
    bindings[8] as SettingItemView,
    bindings[5] as SettingItemView,
    bindings[7] as SettingItemView,
    bindings[6] as SettingItemView,
    bindings[9] as RelativeLayout,
    bindings[14] as ImageView,
    bindings[1] as LinearLayout,
    bindings[11] as TextView,
    bindings[13] as TextView,
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIndexMap))

    companion object {
        // Views looked up by id instead of by binding tag.
        val viewIndexMap = SparseIntArray().apply {
            // Indices 9 to 15 fill the upper part of the 16-slot array. Slots 0 to 8 come from
            // binding tags, and slot 0 becomes rootLayout in init.
            put(R.id.badge_image, 9)
            put(R.id.iv_avatar, 10)
            put(R.id.layout_header, 11)
            put(R.id.layout_icon_bookmark, 12)
            put(R.id.tv_subtitle, 13)
            put(R.id.layout_icon_set, 14)
            put(R.id.layout_icon_ua, 15)
        }
    }
    /**
     * Stores the handler, then sets bit 2 so the next executeBindings re-attaches the click
     * listeners; notifyPropertyChanged(4) uses the same id that setVariable routes here.
     */
    override fun setHandler(handler: MineSettingsFragment.SettingsBindingHandler?) {
        this.handler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Bit 2 means the handler changed and bit 8 means a full bind from invalidateAll; mask 10
     * covers both. Example: after construction the flags are 8, so a setHandler before the first
     * bind makes them 10 and one pass does listeners plus icons; a later setHandler gives 2, which
     * re-attaches listeners only.
     */
    override fun executeBindings() {
        var flag = 0L
        // Reading and clearing under the same lock that setHandler and invalidateAll use means a
        // bit set during this pass stays for the next rebind instead of being lost.
        synchronized(this@SettingsFragmentBinding2) {
            val flag2 = this@SettingsFragmentBinding2.dirtyFlags
            this@SettingsFragmentBinding2.dirtyFlags = 0L
            flag = flag2
        }
        var click: SettingsClickHandler? = null
        val viewHandler = this@SettingsFragmentBinding2.handler
        // With a null handler, click stays null, so the calls below remove earlier listeners. The
        // handler object is created once and then reused with its callback replaced.
        if (flag and 10L != 0L && viewHandler != null) {
            var settingsClickHandler = this@SettingsFragmentBinding2.clickHandler
            if (settingsClickHandler == null) {
                settingsClickHandler = SettingsClickHandler()
                this@SettingsFragmentBinding2.clickHandler = settingsClickHandler
            }
            settingsClickHandler.callback = viewHandler
            click = settingsClickHandler
        }
        if (flag and 10L != 0L) {
            this@SettingsFragmentBinding2.layoutTop.setOnClickListener(click)
            this@SettingsFragmentBinding2.layoutMiddle.setOnClickListener(click)
            this@SettingsFragmentBinding2.layoutBottom.setOnClickListener(click)
            this@SettingsFragmentBinding2.itemFirst.setOnClickListener(click)
            this@SettingsFragmentBinding2.itemSecond.setOnClickListener(click)
            this@SettingsFragmentBinding2.itemThird.setOnClickListener(click)
            this@SettingsFragmentBinding2.itemFourth.setOnClickListener(click)
            this@SettingsFragmentBinding2.layoutFooter.setOnClickListener(click)
        }
        // Static appearance is applied only on a full bind (bit 8), not when only the handler
        // changes; each drawable is resolved against its own item's context.
        if (flag and 8L != 0L) {
            this@SettingsFragmentBinding2.itemFirst.setRightArrowLayoutMargin(12.toFloat())
            this@SettingsFragmentBinding2.itemFirst.setTitleDrawableLeft(AppCompatResources.getDrawable(this@SettingsFragmentBinding2.itemFirst.context, 2131231058))
            this@SettingsFragmentBinding2.itemSecond.setRightArrowLayoutMargin(12.toFloat())
            this@SettingsFragmentBinding2.itemThird.setRightArrowLayoutMargin(12.toFloat())
            this@SettingsFragmentBinding2.itemThird.setTitleDrawableLeft(
                AppCompatResources.getDrawable(
                    this@SettingsFragmentBinding2.itemThird.context,
                    2131231059
                )
            )
            this@SettingsFragmentBinding2.itemFourth.setTitleDrawableLeft(
                AppCompatResources.getDrawable(
                    this@SettingsFragmentBinding2.itemFourth.context,
                    2131231060
                )
            )
            this@SettingsFragmentBinding2.itemFourth.setRightArrowLayoutMargin(12.toFloat())
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false

    }

    /**
     * Replaces the flags instead of ORing them, because 8 already falls inside the mask 10 that
     * executeBindings tests for listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        super.requestRebind()
    }

    /**
     * Returns true for ids 4, 5 and 28 and false for any other id; 4 goes to setHandler and 28 to
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            val upDataStrList = variable as SettingsViewModel?
            return true
        } else if (4 == variableId) {
            setHandler(variable as MineSettingsFragment.SettingsBindingHandler?)
            return true
        }else if (28 == variableId) {
            setViewModel(variable as MineViewModel?)

            return true
        }
        return false
    }

    override fun setViewModel(viewModel:MineViewModel?) {
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false

    }
    /**
     * Starts at -1, with every bit set, until init calls invalidateAll and narrows it to 8.
     */
    var dirtyFlags: Long = -1
    val rootLayout: LinearLayout
    /**
     * Runs after the base constructor has stored the view fields. It clears the tags left for
     * mapBindings, links the root to this binding with setRootTag and schedules the first full
     * bind.
     */
    init {
        rootLayout = bindings[0] as LinearLayout
        layoutTop.setTag(null)
        layoutMiddle.setTag(null)
        layoutBottom.setTag(null)
        itemFirst.setTag(null)
        itemSecond.setTag(null)
        itemThird.setTag(null)
        itemFourth.setTag(null)
        rootLayout.setTag(null)
        layoutFooter.setTag(null)
        setRootTag(root)
        invalidateAll()
    }





    /**
     * One listener serves all clickable views and reaches the fragment through callback.owner.
     * executeBindings sets callback before attaching the listener, so the non-null assertion holds
     * for clicks on those views.
     */
    class SettingsClickHandler : View.OnClickListener {
        var callback: MineSettingsFragment.SettingsBindingHandler? = null
        override fun onClick(p0: View?) {
            val mineSettingsFragment = callback!!
            when (p0?.id) {
                R.id.first_item -> {
                    val settingsFragment2 = mineSettingsFragment.owner
                    settingsFragment2.reportMineClick("incognito")

                    // Example: with private mode off and 9 open fragments, a click turns it on;
                    // with 10 open fragments it only shows a toast. Turning the mode off works at
                    // any count.
                    val privateMode = SettingsStore.getInstance().getBoolean("sp_private_mode", false)
                    // Incognito mode cannot be switched on once 10 tabs are open.
                    if (!privateMode && WebViewManager.getInstance().getFragments().size >= 10) {
                        ToastUtils.showShort(settingsFragment2.getString(2131755362))
                    } else {
                        // The badge drawable and the toast are chosen from the state before the
                        // toggle. The opposite value is then saved, and the parent HomeFragment
                        // refreshes its tab count; the cast requires this fragment to sit inside a
                        // HomeFragment.
                        if (privateMode) {
                            val imageView = settingsFragment2.binding.badgeImage
                            imageView.setImageDrawable(settingsFragment2.requireActivity().getDrawable(2131231073))
                            ToastUtils.showShort(2131755396)
                        } else {
                            val imageView2 = settingsFragment2.binding.badgeImage
                            imageView2.setImageDrawable(settingsFragment2.requireActivity().getDrawable(2131231074))
                            ToastUtils.showShort(2131755395)
                        }
                        SettingsStore.getInstance().putBoolean("sp_private_mode", !privateMode)
                        (settingsFragment2.parentFragment as HomeFragment).updateTabCount()
                    }
                }
                // Bookmark and history open the same screen through BrowserActivity.openBookmark
                // and differ only in the second argument: 0 here, 1 for history.
                R.id.layout_bookmark -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("bookmark")
                    (settingsFragment.requireActivity() as BrowserActivity).openBookmark(false, 0)
                }
                R.id.layout_icon_history -> {
                    val settingsFragment = mineSettingsFragment.owner
                    val str = "history"
                    (settingsFragment.reportMineClick(str))
                    val requireActivity = settingsFragment.requireActivity()
                    (requireActivity as BrowserActivity).openBookmark(false, 1)
                }
                R.id.item_ua -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("ua")
                    val intent = Intent(settingsFragment.requireContext(), BrowserUaSettingsActivity::class.java)
                    settingsFragment.startActivity(intent)
                }
                R.id.item_settings -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("setting")
                    val intent = Intent(settingsFragment.requireContext(), SettingsActivity::class.java)
                    settingsFragment.startActivity(intent)
                }
                R.id.item_feedback -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("feedback")
                    // When the after-sale service package is missing, a bottom sheet offers to
                    // install it. Continue runs installFeedbackApp through ContinueClickListener
                    // with the dialog, cancel dismisses the sheet, and a touch outside also
                    // cancels it. Otherwise the package's feedback activity is started by explicit
                    // component name.
                    if (!BrowserUtils.isAppInstalled("com.mivarex.aftersaleservice")) {
                        val context = settingsFragment.requireContext()
                        val content = settingsFragment.getString(2131755624)
                        val continueText: String? = settingsFragment.getString(2131755081)
                        val onContinue: () -> Unit = { settingsFragment.installFeedbackApp() }
                        val dialog = BottomSheetDialog(context, 2131820778)
                        val binding = DataBindingUtil.inflate<ThreeTextBinding>(LayoutInflater.from(context), 2131492960, null, false)
                        binding.content.text = content
                        binding.tvContinue.setOnClickListener(ContinueClickListener(onContinue, dialog))
                        if (continueText != null) {
                            binding.tvContinue.text = continueText
                        }
                        binding.tvCancel.setOnClickListener(DismissClickListener(dialog))
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setContentView(binding.root)
                        dialog.show()
                    } else {
                        val intent = Intent()
                        intent.component = ComponentName(
                            "com.mivarex.aftersaleservice",
                            "com.mivarex.aftersaleservice.ui.feedback.FeedBackActivity"
                        )
                        settingsFragment.startActivity(intent)
                    }
                }
                R.id.item_about -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("about")
                    val context = settingsFragment.requireContext()
                    // The repository's current update data is passed to AboutActivity under the
                    // extra key app_update_info.
                    val updateInfo = BsBrowserCenter.getRepository().appUpdateData.value
                    context.startActivity(Intent(context, AboutActivity::class.java).putExtra("app_update_info", updateInfo))
                }
                R.id.layout_download -> {
                    val settingsFragment = mineSettingsFragment.owner
                    settingsFragment.reportMineClick("download")
                    val context = settingsFragment.requireContext()
                    DownLoadTaskActivity.start(context)
                }

            }
        }

    }
    private var clickHandler: SettingsClickHandler? = null
}
