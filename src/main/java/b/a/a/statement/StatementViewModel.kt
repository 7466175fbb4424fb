/*
 * Holds one nullable Announcement in MutableLiveData so observers are notified when it is set.
 */
package b.a.a.statement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.browser.data.Announcement

class StatementViewModel : ViewModel() {
    val tag = "StatementViewModel"

    val announcements = MutableLiveData<Announcement?>()

}
