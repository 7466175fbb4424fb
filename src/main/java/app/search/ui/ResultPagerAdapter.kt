/*
 * Pages a ViewPager over search-input items built from three parallel lists. data gives the labels
 * and the page count, finishData picks each page's icon and what tapping it does, and urlData
 * gives the URL sent when a page body is tapped. Tapping the body opens SearchActivity, the icon
 * reloads or stops the current WebView, and the second icon asks for audio permission before
 * adding the recording fragment.
 */
package app.search.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.browser.dialog.PermissionHandler
import app.ui.binding.ImageTextBinding
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.search.AudioRecordFragment
import com.mivarex.browser.search.SearchActivity
import common.util.BrowserUtils

/**
 * finishData must hold at least as many entries as data, because both instantiateItem and the icon
 * tap index it by page position.
 */
class ResultPagerAdapter(
    var context:FragmentActivity,
    var data:ArrayList<String>,
    var urlData:ArrayList<String>,
    var finishData:ArrayList<Boolean>):PagerAdapter(){

    // mode 0 opens the search page, mode 1 reloads or stops the current page
    private class ResultItemClickListener(private val mode:Int, private val position:Int,
                                            private val owner:ResultPagerAdapter):View.OnClickListener{
        override fun onClick(p0: View?) {
            when(mode){
                0->{
                    val intent = Intent(owner.context,SearchActivity::class.java)
                    // Only urlData is range-checked, so a page past its end opens the search
                    // screen without a currentUrl extra.
                    if(position in 0 until owner.urlData.size) {
                        intent.putExtra("currentUrl", owner.urlData[position])
                    }
                    intent.putExtra("searchResult",true)
                    owner.context.startActivity(intent)
                    BrowserUtils.reportEvent(1970013,module = "webpage")
                    owner.context.overridePendingTransition(0,0)
                }
                1->{
                    // true reloads and false stops loading. The WebView comes from the current
                    // fragment at tap time, and nothing happens if there is none.
                    if(owner.finishData[position]){
                        WebViewManager.getInstance().getCurrentFragment()?.webView?.reload()
                        BrowserUtils.reportEvent(1970021)
                    }else{
                        WebViewManager.getInstance().getCurrentFragment()?.webView?.stopLoading()
                    }
                }
            }
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
            LayoutInflater.from(context),R.layout.item_horizontal_search_input,null,false)
        binding.label = data[position]
        binding.executePendingBindings()
        if(finishData[position]){
            binding.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_search_and_stop))
        }else{
            binding.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_search_right))
        }
        binding.container.setOnClickListener(ResultItemClickListener(0,position,this))
        binding.iconView.setOnClickListener(ResultItemClickListener(1,position,this))
        binding.secondIconView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Falls back to getInstance when no instance exists yet; if that is also null, the
                // tap does nothing.
                var p = PermissionHandler.sInstance
                if(p == null){
                    p = PermissionHandler.getInstance()
                }
                p?.requestPermissions(context,PermissionHandler.audioPermissions,object :PermissionHandler.PermissionResultListener{
                    override fun onPermissionsGranted() {
                        val tag = AudioRecordFragment::class.java.simpleName
                        // The tag lookup stops repeated grants from adding a second fragment, and
                        // commitAllowingStateLoss avoids an exception after the activity state is
                        // saved.
                        if(context.supportFragmentManager.findFragmentByTag(tag) == null){
                            val fragment = AudioRecordFragment()
                            context.supportFragmentManager.beginTransaction()
                                .add(fragment,tag)
                                .commitAllowingStateLoss()
                        }

                    }

                    override fun onPermissionsDenied() {

                    }

                },101)
            }
        })
        container.addView(binding.root)
        return binding.root
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so changed labels and icons
        // appear.
        return PagerAdapter.POSITION_NONE
    }
}
