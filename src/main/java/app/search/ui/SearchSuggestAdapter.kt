/*
 * Binds search suggestions into rows whose text highlights the typed keyword and whose icon marks
 * history entries, URLs or plain suggestions. The keyword comes from the public keyword field,
 * which SearchSuggestObserver sets before calling notifyDataSetChanged. Each row gets two
 * ChildItemClickListener taps: mode 0 on the row and mode 1 on the second image.
 */
package app.search.ui

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.text.TextHelper
import app.ui.binding.ImageItemBinding
import com.mivarex.browser.R
import com.mivarex.browser.data.SearchSuggestInfo
import common.util.BrowserUtils
import unnamed.ChildItemClickListener

class SearchSuggestAdapter(
    var context:Context?,
    val data:ArrayList<SearchSuggestInfo>,
    keyWords:String?,
    val footerItemClickListener: FooterClickListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FooterClickListener{
        fun onFooterClick(keywords:String, history:Boolean)
    }

    inner class SuggestViewHolder(var binding: ImageItemBinding): RecyclerView.ViewHolder(binding.root)
    var keyword:String? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestHolder = holder as SuggestViewHolder
        val rawText = data[position].text
        val keyword = keyword
        val isHistory = data[position].history
        // Highlight the typed keyword inside the suggestion
        var title = rawText
        // contains and replace are case-sensitive and replace every match. With keyword "cat",
        // both words in "cat cat" are wrapped in the font tags, while "Cat" stays plain.
        if(keyword != null && rawText.contains(keyword)) {
            val result = TextHelper.concatNString("<font color=\"#000000\">", keyword,
                "</font>")
            title = rawText.replace(keyword, result)
        }
        val suggestBinding = suggestHolder.binding
        val text = suggestBinding.textTitle
        // The base text is #80000000, half-transparent black, so only the keyword wrapped in
        // #000000 shows fully black.
        text.setTextColor(Color.parseColor("#80000000"))
        text.text = Html.fromHtml(title)
        // History wins over URL, so a history entry that is also a URL still gets the history
        // icon.
        suggestBinding.setImage(context?.getDrawable(when{
            isHistory -> R.drawable.ic_suggest_history
            BrowserUtils.isUrl(rawText) -> R.drawable.ic_suggest_address
            else -> R.drawable.ic_suggest
        }))
        suggestBinding.container.setOnClickListener(ChildItemClickListener(0,
            suggestHolder,rawText))
        suggestBinding.imageView2.setOnClickListener(ChildItemClickListener(1,
            suggestHolder,rawText))
        suggestBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // context!! throws if the adapter was built with a null context.
        val mBinding = DataBindingUtil.inflate<ImageItemBinding>(LayoutInflater.from(context!!),
            R.layout.search_result_text_item,parent,false)
        mBinding.iconSearch.visibility = View.VISIBLE
        return SuggestViewHolder(mBinding)
    }
}
