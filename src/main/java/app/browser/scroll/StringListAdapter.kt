/*
 * Shows a list of strings, one inflated text row each; submitted lists are diffed with
 * StringDiffCallback.
 */
package app.browser.scroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextBinding as LayoutItemBinding

class StringListAdapter : ListAdapter<String, RecyclerView.ViewHolder>(StringDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Every holder comes from onCreateViewHolder, so both casts hold and getItem supplies the
     * row's string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (((holder as BindingViewHolder)?.binding) as LayoutItemBinding).setText(getItem(position))
    }
}
