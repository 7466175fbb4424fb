package app.download.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.dao.TaskDao
import com.mivarex.browser.core.database.AppDataBase
import common.util.BrowserUtils
import com.mivarex.browser.download.viewmodel.updateCompletedTasks
import com.mivarex.browser.download.viewmodel.updateDownloadingTasks
import com.mivarex.browser.core.database.bean.TaskBean

class DownloadTaskViewModel:ViewModel() {
    /**
     * Resolved from the application instance when the view model is created; both lists start with
     * no value.
     */
    var downloadRepository:TaskDao = AppDataBase.getInstance(BrowserUtils.getContext()).taskDao()
    var downloadingTasks = MutableLiveData<List<TaskBean>>()
    var completedTasks = MutableLiveData<List<TaskBean>>()

    /**
     * Loads the unfinished tasks into downloadingTasks, off the main thread.
     */
    fun getDownloadTask() = BrowserUtils.launch { updateDownloadingTasks(this@DownloadTaskViewModel) }

    /**
     * Loads the completed tasks into completedTasks, off the main thread.
     */
    fun getDownloadCompletedTask() = BrowserUtils.launch { updateCompletedTasks(this@DownloadTaskViewModel) }
}
