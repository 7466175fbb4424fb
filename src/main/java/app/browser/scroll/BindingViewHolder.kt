/*
 * Holds any data binding, so adapters reach row views through it.
 */
package app.browser.scroll

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
