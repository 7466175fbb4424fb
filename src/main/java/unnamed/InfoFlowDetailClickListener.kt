package unnamed

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RecommendItemBinding5 as DialogTitleMoreBinding
import app.browser.scroll.ScrollAnimationUpdater
import com.mivarex.browser.InfoFlowDetailActivity
import com.mivarex.browser.R
import com.mivarex.browser.MoreDialogClickListener
import com.mivarex.browser.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.min

/**
 * The mode picks the action on InfoFlowDetailActivity: 0 closes, 1 opens the more sheet, 2 shares
 * and 3 scrolls to the bottom. Other modes throw.
 */
class InfoFlowDetailClickListener : View.OnClickListener{

    override fun onClick(v: View?) {
        when (mode){
            0 -> {
                (host as InfoFlowDetailActivity).finish();
            }
            1 -> {
                (host as InfoFlowDetailActivity).let {
                    val binding: DialogTitleMoreBinding =
                        DialogTitleMoreBinding.inflate(LayoutInflater.from(it));
                    val dialog = BottomSheetDialog(it, R.style.BottomSheetDialog);
                    binding.setRecommendData(it.recommendData);
                    binding.setClickListener(MoreDialogClickListener(it, dialog));
                    dialog.setContentView(binding.root);
                    dialog.setCancelable(true);
                    dialog.show()
                }
            }
            2 -> {
                (host as InfoFlowDetailActivity).let {
                    // Sharing is skipped while recommendData is null. Without an abstract, the
                    // description is built from share_desc_text and the title.
                    it.recommendData?.let { itt ->
                        DialogUtils.showShareDialog(
                            it,
                            itt.share_url,
                            itt.title,
                            itt.abstract?:String.format(it.getString(R.string.share_desc_text), itt.title),
                            "",
                            null,
                            true,
                            it.superCategory,
                            it.groupId,
                            it.superReqId
                        );
                    }
                }
            }
            3 -> {
                (host as InfoFlowDetailActivity).binding.nestedGroup.let {
                    var max = 0;
                    // Running scrolls are stopped first so that the distances below are measured
                    // from a settled position.
                    it.stopScrollAnimation();
                    it.stopWebViewScroll();
                    it.stopBottomViewScroll();
                    val offset: IntArray?;
                    if(it.webView != null){
                        // Remaining scroll distance inside the web view
                        var overScroll: Int;
                        offset = IntArray(2);
                        // The web content bottom is the scroll range minus the visible height,
                        // e.g. a range of 3000 and a height of 800 give 2200.
                        var bottom: Int = it.webView.computeVerticalScrollRange() - it.webView.getHeight();
                        offset[0] = it.webView.getWebScrollY();
                        // The more view is looked up lazily. If it is still not found, the full
                        // bottom is used.
                        if(it.webView.moreView == null){
                            it.webView.findRecyclerParent();
                            it.webView.findMoreView();
                        }
                        // While the more view is collapsed, scrolling stops at moreViewHeight,
                        // e.g. a bottom of 2200 and a moreViewHeight of 1500 cap it at 1500.
                        if(it.webView.moreView != null && !(it.webView.expanded)){
                            if(bottom > it.webView.moreViewHeight){
                                bottom = it.webView.moreViewHeight
                            }
                        }
                        // offset holds the current web scroll position and the remaining distance,
                        // clamped at zero, for the animation updater.
                        overScroll = bottom - offset[0];
                        if(overScroll < 0){
                            overScroll = 0;
                        }
                        offset[1] = overScroll;
                        max += offset[1]
                    }else{
                        offset = IntArray(2);
                    }
                    // Remaining scroll distance down to the bottom of the container view
                    it.syncScrollState();
                    val curScrollY: Int = it.scrollY;
                    if((it.bottomContainer != null)){
                        val viewTop: Int = it.bottomContainer.getTop();
                        val viewHeight: Int = it.bottomContainer.getMeasuredHeight();
                        val viewRange: Int = it.bottomContainer.computeVerticalScrollRange()
                        // The container counts only the smaller of its content range and measured
                        // height. E.g. top 2000 and range 600, with a parent height of 1000 at
                        // scrollY 500, leave 1100.
                        val range: Int = min(viewRange, viewHeight);
                        val viewBottom: Int = viewTop + range
                        val overscroll: Int = viewBottom - (it.getHeight() + curScrollY);
                        max += if( overscroll < 0) 0 else overscroll;
                    }
                    // The animator runs from 0 to the sum of both distances. Nothing starts when
                    // both are zero.
                    if (max > 0) {
                        it.scrollAnimator = ValueAnimator.ofInt(0,max)
                        it.scrollAnimator.addUpdateListener(ScrollAnimationUpdater(it,offset,curScrollY));
                        it.scrollAnimator.start();
                    }

                }
            }
            else -> throw NullPointerException()
        }
    }

    constructor(mode: Int,host: Any){
        this.mode = mode;
        this.host = host;
    }

    val mode: Int;
    val host: Any;

}
