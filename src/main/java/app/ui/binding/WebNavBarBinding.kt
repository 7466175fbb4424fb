package app.ui.binding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.tabs.TabManagerFragment
import common.util.BrowserUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.MainWebViewFragment
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebNavBarBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : WebViewFragmentBinding(
    component,
    view,
    0,
    bindings[0] as LinearLayout,
    bindings[6] as View,
    bindings[5] as ImageView,
    bindings[1] as ImageView,
    bindings[3] as RelativeLayout,
    bindings[2] as ImageView,
    bindings[7] as TextView,
    bindings[4] as ImageView,
    bindings[8] as TextView,
) {

    /**
     * mapBindings fills 9 slots; slots 6 to 8 come from the ids in viewIndexMap.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIndexMap))

    companion object {
        // Views looked up by id instead of by binding tag.
        val viewIndexMap = SparseIntArray().apply {
            put(R.id.state_title_view, 6)
            put(R.id.tab_count, 7)
            put(R.id.edit_query, 8)
        }
    }

    /**
     * 18 is the variable id that setVariable accepts.
     */
    override fun setState(state: MainWebViewFragment.ViewState?) {
        this.state = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flags = 0L
        // Flags are read and cleared under the lock setState uses, so a state set during this pass
        // marks a new rebind instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var viewClickHandler: ToolbarClickHandler? = null
        val fragmentState = state
        // Bits 0x1 (state set) and 0x2 (invalidateAll) both refresh the listeners. With a null
        // state viewClickHandler stays null, so the buttons lose their listeners.
        if ((flags and 0x3L) != 0L) {
            if (fragmentState != null) {
                // One handler is created lazily and reused; each pass only swaps in the current
                // state.
                if(clickHandler == null){
                    clickHandler = ToolbarClickHandler()

                }
                viewClickHandler =  clickHandler!!
                viewClickHandler.state = fragmentState
            }
        }

        if ((flags and 0x3L) != 0L) {
            this.backButton.setOnClickListener(viewClickHandler)
            this.forwardButton.setOnClickListener(viewClickHandler)
            this.menuLayout.setOnClickListener(viewClickHandler)
            this.refreshButton.setOnClickListener(viewClickHandler)
            this.menuButton.setOnClickListener(viewClickHandler)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * This replaces the flags instead of ORing them; 0x2 lies inside the 0x3 mask, so a full
     * rebind reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (18 == variableId) {
            setState(variable as MainWebViewFragment.ViewState?)

            return true
        }
        return false

    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Starts with every bit set; the init block then calls invalidateAll, which leaves 0x2.
     */
    var dirtyFlags: Long = -1
    /**
     * Binding tags are cleared once the views are mapped; invalidateAll then schedules the first
     * bind.
     */
    init {
        bottomBar.setTag(null)
        backButton.setTag(null)
        forwardButton.setTag(null)
        menuLayout.setTag(null)
        refreshButton.setTag(null)
        menuButton.setTag(null)
        setRootTag(view)
        invalidateAll()
    }


    class ToolbarClickHandler : View.OnClickListener {
        var state: MainWebViewFragment.ViewState? = null
        override fun onClick(p0: View?) {
            // This listener is only attached after a non-null state was stored.
            val viewState = this.state!!
            val owner = viewState.owner
            val fragment = WebViewManager.getInstance().getOrCreateCurrentFragment()
            val id = p0?.getId()
            if(id ==  R.id.back_button){
                val webView = fragment.webView
                if(webView ==  null){
                    return
                }
                BrowserUtils.reportEvent(1970022L, type = "back")
                // With no back history the press falls through to the activity's own back
                // handling.
                if (webView.canGoBack()) {
                    webView.goBack()
                    owner.updateBottomBarForWebView(webView)
                } else {
                    owner.requireActivity().onBackPressed()
                }

            }else if(id == R.id.forward_button){
                val webView2 = fragment.webView
                if(webView2 ==  null){
                    return
                }
                if (webView2.canGoForward()) {
                    webView2.goForward()
                    owner.updateBottomBarForWebView(webView2)
                    // Unlike back, forward is reported only when navigation actually happens.
                    BrowserUtils.reportEvent(1970022L, type = "forward")
                }
            }else if(id == R.id.menu_layout){
                // This is set even when there is no WebView or URL.
                owner.privateModeActive = true
                val webView3 = fragment.webView
                if(webView3 !=  null){
                    if(webView3.getUrl() !=  null){
                        val mViewModel = owner.mineViewModel
                        val requireContext = owner.requireContext()
                        val url = webView3.getUrl()
                        if (!TextUtils.isEmpty(url)) {
                            // The URL is read once and captured, so the check uses the page shown
                            // at click time.
                            GlobalScope.launch {
                                mViewModel.isAddedBookmark(requireContext, url)
                            }
                        }
                        BrowserUtils.reportEvent(1970022L, type = "tool")
                    }

                }
            }else if(id == R.id.multi_window_button){
                BrowserUtils.reportEvent(1970022L, type = "multi")
                val supportFragmentManager = (owner.requireActivity() as BrowserActivity).getSupportFragmentManager()
                val addToBackStack = supportFragmentManager.beginTransaction().add(R.id.fl_container, TabManagerFragment(), "tabmanager").addToBackStack(null)
                // commitAllowingStateLoss does not throw after the activity state is saved, but
                // the transaction can then be lost on restore.
                addToBackStack.commitAllowingStateLoss()
            }else if(id == R.id.refresh_button){
                // Every back-stack entry is popped, including the tab manager, before the current
                // tab goes home. currentTabIndex must be a valid index into tabFragments.
                BrowserUtils.reportEvent(1970022L, type = "homepage")
                (owner.requireActivity() as BrowserActivity).supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val fragmentList = owner.fragments
                val webViewFragment = fragmentList.get(owner.currentTabIndex)
                webViewFragment.switchToHome(true)
            }
        }



    }
    private var clickHandler: ToolbarClickHandler? = null

}
