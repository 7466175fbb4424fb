/*
 * Builds a settings row from the item_mine layout and fills its title, introduction and content
 * from styled attributes read once in the constructor. After that, callers change the row through
 * setters that look sub-views up by id on each call, so each change goes straight to the inflated
 * views. When XML supplies a content value, the row's RecyclerView is hidden and plain text is
 * shown in its place. Otherwise the RecyclerView keeps a StringListAdapter and a touch listener
 * built around this view.
 */
package com.mivarex.browser.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.browser.scroll.SettingItemTouchListener
import app.browser.scroll.StringListAdapter
import com.mivarex.browser.R
import common.util.BrowserUtils

class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    private val mView: View
    val titleTextView: TextView
    val arrowTextView: TextView
    private val adapter: StringListAdapter

    init {
        mView = View.inflate(context, R.layout.item_mine, this)
        titleTextView = mView.findViewById(R.id.item_title)
        arrowTextView = mView.findViewById(R.id.tv_arrow)
        // Attributes are read by index (0 content, 1 introduce, 2 title), so these indices must
        // follow the order of the MineItemVIew styleable.
        var ta = context.obtainStyledAttributes(attrs, R.styleable.MineItemVIew)
        var title = ta.getString(2)
        if(!title.isNullOrEmpty()){
            // Long titles are cut to 20 characters plus an ellipsis
            if(title.length > 23){
                title = title.substring(0, 20) + "..."
            }
            titleTextView.text = title
        }
        val introduce = ta.getString(1)
        if(!introduce.isNullOrEmpty()){
            mView.findViewById<TextView>(R.id.item_introduce).visibility = View.VISIBLE
            mView.findViewById<TextView>(R.id.item_introduce).text = introduce
        }
        val content = ta.getString(0)
        if(!content.isNullOrEmpty()){
            // A fixed content string takes the place of the list, so the RecyclerView is hidden
            // only when XML gives content.
            mView.findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
            mView.findViewById<TextView>(R.id.item_content).text = content
        }
        adapter = StringListAdapter()
        mView.findViewById<RecyclerView>(R.id.recycler).setOnTouchListener(SettingItemTouchListener(this))
        mView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // The recycle call must come after every read from ta.
        ta.recycle()
    }

    /**
     *   设置辅助提示View：显隐、描述文本和背景
     */
    fun setTipView(isShow : Boolean = false,@StringRes textRes : Int = 0, @DrawableRes bgRes : Int = 0) : TextView {
        val tipView : TextView = mView.findViewById(R.id.leftTipsTv)
        // With the defaults the tip is hidden, and a resource id of 0 leaves the current text or
        // background unchanged.
        tipView.visibility = if(isShow) View.VISIBLE else View.GONE
        if (textRes !=0){
            tipView.text = tipView.getContext().getString(textRes)
        }
        if(bgRes != 0){
            tipView.setBackground(ContextCompat.getDrawable(tipView.getContext(), bgRes))
        }
        // The tip view is returned so callers can adjust it further.
        return tipView
    }

    /**
     * Shows or hides the red dot beside the title, with the given background when it is not 0.
     */
    fun showRedDot(isShow: Boolean = false, @DrawableRes drawableRes: Int = 0): TextView {
        val dotView: TextView = mView.findViewById(R.id.item_read_dot)
        dotView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (drawableRes != 0) {
            dotView.setBackground(ContextCompat.getDrawable(dotView.getContext(), drawableRes))
        }
        return dotView
    }

    fun getArrowView(): ImageView {
        return  mView.findViewById(R.id.image_arrow)
    }

    fun getContentView() : TextView {
        return mView.findViewById(R.id.item_content)
    }

    fun setArrowTxt(arrowTxt: String) {
        // Setting text also makes the arrow text visible, even if it was hidden before.
        arrowTextView.visibility = View.VISIBLE
        arrowTextView.text = arrowTxt
    }

    fun setArrowVisibility(show: Boolean) {
        arrowTextView.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setContent(content: String) {
        mView.findViewById<TextView>(R.id.item_content).text = content
    }

    fun setIntroduce(introduce : String) {
        // Like the constructor, this shows the introduction view before setting its text.
        mView.findViewById<TextView>(R.id.item_introduce).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.item_introduce).text = introduce
    }

    fun  setRightArrowLayoutMargin(marginEnd: Float){
        val arrowLayout : LinearLayout = mView.findViewById(R.id.arrow_layout)
        // The cast throws ClassCastException unless arrow_layout sits directly in a
        // ConstraintLayout.
        val  layoutParams : ConstraintLayout.LayoutParams = arrowLayout.layoutParams as ConstraintLayout.LayoutParams
        // The margin is given in dp and turned into pixels here.
        layoutParams.marginEnd = BrowserUtils.dp2px(marginEnd)
    }


    fun setTitleDrawableLeft(drawableLeft: Drawable?){
        // A null drawable leaves the title as it is.
        if (drawableLeft != null){
            //设置img距离标题8dp
            titleTextView.compoundDrawablePadding = BrowserUtils.dp2px(8f)
            // The drawable needs explicit bounds because setCompoundDrawables draws it at the size
            // it is given, here 22dp square.
            drawableLeft.setBounds(0, 0, BrowserUtils.dp2px(22f), BrowserUtils.dp2px(22f))
            titleTextView.setCompoundDrawables(drawableLeft, null, null, null)

            // The cast needs the title's parent to be a LinearLayout.
            val layoutParams = titleTextView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin =  BrowserUtils.dp2px(8f)
        }
    }
}
