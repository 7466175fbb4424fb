/*
 * Holds two LiveData list states, one for engine lists and one for ad spaces. This class only
 * exposes them and loads nothing itself.
 */
package app.browser.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.data.AdSpace
import com.mivarex.browser.data.ListDataUiState

class BrowserViewModel : ViewModel() {
    val tag = "BrowserViewModel"

    var engineListState = MutableLiveData<ListDataUiState<EngineList>>()
    var adSpaceState = MutableLiveData<ListDataUiState<AdSpace>>()

}
