/*
 * Shows a fixed no_more_header_item row for String items. Binding does nothing, so the item's
 * value has no effect on the row.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.browser.R
import com.drakeet.multitype.ItemViewBinder

class PlaceholderAdapter() : ItemViewBinder<String, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the row view
        // itself.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.no_more_header_item, parent, false)
        return PlaceholderViewHolder(rootView)
    }


    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
