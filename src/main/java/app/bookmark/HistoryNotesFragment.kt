/*
 * Shows browsing history as a list grouped by day, with a title row before each day's entries. The
 * view model delivers HistoryBean records, and appendGroupedItems turns each batch into the shared
 * items list that the multi-type adapter renders, with one binder for history rows and one for
 * title strings. The observer, load-more listener and clear-history listener are each handed this
 * fragment. The inflated view is kept across view recreation, while the adapter and the LiveData
 * observer are attached again on each onCreateView.
 */
package app.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.adapter.HistoryAdapter
import app.bookmark.adapter.HistoryTitleAdapter
import app.download.decoration.StickyHeaderDecoration
import app.ui.binding.RefreshListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.browser.bookmark.HistoryNotesViewModel
import com.mivarex.browser.core.database.bean.HistoryBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.TimeZone

class HistoryNotesFragment : Fragment() {
    lateinit var viewModel: HistoryNotesViewModel
    lateinit var adapter: MultiTypeAdapter
    /**
     * Mixed list: String entries are day titles and HistoryBean entries are rows, and the adapter
     * picks a binder by class.
     */
    val items = ArrayList<Any>()
    /**
     * Counts day titles added by appendGroupedItems; nothing here resets it.
     */
    var itemCount = 0
    var binding: RefreshListBinding? = null
    private var rootView: View? = null
    /**
     * Start of the current group's day in milliseconds, compared against created values in
     * seconds.
     */
    var lastTimestamp: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[HistoryNotesViewModel::class.java]
        adapter = MixedItemAdapter(this, items).apply {
            register(HistoryBean::class.java, HistoryAdapter(requireActivity(),HistoryItemDeleteListener(this@HistoryNotesFragment)))
            register(String::class.java, HistoryTitleAdapter())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, layout manager, listeners and decoration are set up once; later calls reuse
        // the cached root.
        if (rootView == null) {
            binding = RefreshListBinding.inflate(inflater,container,false)
            val layoutManger = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding?.recyclerView?.layoutManager = layoutManger
            binding?.refreshLayout?.setOnLoadMoreListener(HistoryLoadMoreListener(this))
            binding?.titleText?.setOnClickListener(ClearHistoryClickListener(this))
            val config = StickyHeaderDecoration.StickyHeaderConfig(1)
            binding?.recyclerView?.addItemDecoration(StickyHeaderDecoration(config,null))
            rootView = binding?.root
        }
        // Rebound on every call because the observer is tied to viewLifecycleOwner, which is new
        // each time the view is created.
        binding?.recyclerView?.adapter = adapter
        viewModel.notesLiveData.observe(viewLifecycleOwner, ListStateObserver(this))
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // History is requested again every time the fragment resumes.
        viewModel.getHistoryNotes(requireContext(),20,true,0)
    }

    // Adds a day title before every item that starts a new day, then the item itself.
    fun appendGroupedItems(newItems: ArrayList<Any>) {
        for (i in newItems.indices) {
            // Items must arrive newest first. A title is added for the first item of an empty
            // list, or when an item is older than the current day start: lastTimestamp 57600000 ms
            // and created 57599 s give 57600 > 57599, so a new day begins. A null created counts
            // as 0.
            if (items.size == 0 || (lastTimestamp ?: 0L) / 1000 > ((newItems[i] as HistoryBean).created ?: 0L)) {
                // Start of the item's day in milliseconds
                lastTimestamp = (newItems[i] as HistoryBean).created?.let {
                    // Truncates to the local day by the raw zone offset, without DST.
                    // Example: created 90000 s at +8 h gives 86400000 − 28800000 = 57600000 ms.
                    (it * 1000 + TimeZone.getDefault().rawOffset) / 86400000 * 86400000 - TimeZone.getDefault().rawOffset
                } ?: 0L
                // Falls back to the current time when created is null, so such an item gets the
                // today label.
                itemCount++
                val time = (newItems[i] as HistoryBean).created ?: Instant.now().epochSecond
                // Start of today in seconds
                val todayZero = ((Instant.now().epochSecond * 1000 + TimeZone.getDefault().rawOffset) / 86400000 * 86400000 -
                        TimeZone.getDefault().rawOffset) / 1000
                // Within 86400 s after today's start gets the today label and within 86400 s
                // before it the yesterday label; a time exactly equal to todayZero fits neither
                // and falls through to a date.
                items.add(
                    if (time > todayZero && time - todayZero < 86400) {
                        "今天"
                    } else if (time < todayZero && todayZero - time < 86400) {
                        "昨天"
                    } else {
                        // Parsing the year alone gives local midnight on 1 January, so entries
                        // from earlier years show the year and this year's show only month and
                        // day.
                        val thisYear = SimpleDateFormat("yyyy").format(Instant.now().epochSecond * 1000)
                        val yearStart = try {
                            SimpleDateFormat("yyyy").parse(thisYear)?.time ?: (Instant.now().epochSecond * 1000)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            // With yearStart 0 after a parse failure, only times before 1970 would
                            // show the year.
                            0L
                        }
                        val format = if (yearStart > time * 1000) "yyyy年MM月dd日" else "MM月dd日"
                        SimpleDateFormat(format).format(time * 1000)
                    }
                )
            }
            // Every item is added after its optional title, keeping input order.
            items.add(newItems[i])
        }
    }

    companion object{
        const val INITIAL_COUNT = 0
    }
}
