/*
 * Reacts to each doodle state for MainHomeFragment. A state without simpleData is ignored.
 * Otherwise the bean becomes fragment.doodle unless the state is flagged defaultData. A
 * DoodleUpdateTask is then posted on imageView1, and a DoodleImpressionTask is posted 500 ms
 * later.
 */
package app.browser.ui

import android.util.Log
import androidx.lifecycle.Observer
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.core.data.DoodleResponseBean
import com.mivarex.browser.data.ListDataUiState

class DoodleObserver(val fragment: MainHomeFragment) : Observer<ListDataUiState<DoodleResponseBean>> {
    override fun onChanged(value: ListDataUiState<DoodleResponseBean>) {
        value.simpleData?.let {
            Log.i("MainHomeFragment", "observeData: $it")
            if (value.defaultData != true){
                fragment.doodle = it
            }
            val handler = fragment.binding.imageView1
            handler.post(DoodleUpdateTask(it, this, value))

            handler.postDelayed(DoodleImpressionTask(it), 500)
        }
    }
}
