/*
 * Shows a card of removal choices for a recommendation, anchored to the tapped point. The
 * arguments supply the right-picture flag, the article and the point. The point goes into a Ref
 * that a posted ContentPositionUpdater reads, along with this dialog's binding, isRightPic, maxTop
 * and getStatusBarHeight. Each option row and the root get a ChoiceClickListener with their own
 * index, 0 to 3.
 */
package app.discovery

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.CardBinding
import com.blankj.utilcode.util.SizeUtils
import com.mivarex.browser.data.RecommendData
import kotlin.jvm.internal.Ref
import unnamed.ChoiceClickListener

class RecommendRemoveDialog() :DialogFragment() {

    lateinit var binding: CardBinding
    @JvmField var clickCallback : ((Int) -> Unit)? = null

    var maxTop = 0
    var isRightPic=false;
    var recommend: RecommendData?=null

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131820789)
    }

    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?) : View{
        binding  = CardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts null, so without arguments or a click point the posted updater does nothing.
        val ref : Ref.ObjectRef<Point?> = Ref.ObjectRef()
        ref.element = null
        arguments?.let {
            isRightPic=it.getBoolean("extra_is_right_pic_item")
            recommend=it.getParcelable<RecommendData>("extra_article_source")
            it.getInt("extra_is_right_pic_item")
            ref.element=it.getParcelable("extra_click_rect") as Point?

            binding.setText(recommend?.source.orEmpty())
        }

        // When filterAuthor is not true, including when there is no recommendation, the middle
        // option is hidden and the panel is fixed at 160 dp.
        if(recommend?.filterAuthor()!=true){
            binding.includedMiddle.root.visibility= View.GONE
            val lp = binding.flContent.layoutParams as LinearLayout.LayoutParams
            lp.height = SizeUtils.dp2px(160f)
            binding.flContent.layoutParams = lp
        }
        binding.includedTop.root.setOnClickListener(ChoiceClickListener(0,this))
        binding.includedMiddle.root.setOnClickListener(ChoiceClickListener(1,this))
        binding.includedBottom.root.setOnClickListener(ChoiceClickListener(2,this))
        // Posted to the panel so it runs later and reads the panel's height from there.
        binding.flContent.post(ContentPositionUpdater(this,ref))
        binding.root.setOnClickListener(ChoiceClickListener(3,this))
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId =
            this.requireContext().getResources().getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform defines no status_bar_height dimension.
        if (resourceId > 0) {
            result =
                this.requireContext().getResources().getDimensionPixelOffset(resourceId)
        }
        return result
    }
}
