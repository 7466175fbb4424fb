/*
 * Keeps the bookmark list of one folder, chosen by parentId, and applies deletes, moves and
 * selection to both the database and that list. Each loader reads the DAO inside a
 * BrowserUtils.launch block and publishes through postValue. getBookmarkForParent rebuilds the
 * private allBookmarks list, folders first, and posts a copy to bookmarks. The delete and move
 * methods edit allBookmarks in place under a lock on that list, so they only find entries after
 * getBookmarkForParent has filled it. Selection lives in a SparseArray keyed by list position,
 * which deleteBookmark consumes and then clears, while sendUpdate only forwards analytics events.
 */
package com.mivarex.browser.bookmark

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.BrowserAnalytics
import app.event.BookmarkDeleteEvent
import common.util.BrowserUtils
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import org.greenrobot.eventbus.EventBus
import java.time.Instant

class BookmarkViewModel : ViewModel() {
    var parentId = 0 //当前目录对应的id
    private val logTag = "BookmarkViewModel"
    var bookmarks = MutableLiveData<List<BookmarkBean>>()
    /**
     * Keyed by list position, so each position holds at most one bean and deletes can pass that
     * position on to removeLocalBookmark.
     */
    var selectedBookmarks = MutableLiveData<SparseArray<BookmarkBean>>()
    var filesBookmarks = MutableLiveData<List<BookmarkBean>>()
    var firstBookmark = MutableLiveData<BookmarkBean>()
    /**
     * Working copy behind bookmarks; observers only ever receive a fresh ArrayList of it, so edits
     * here reach them only when a copy is posted again.
     */
    private val allBookmarks = ArrayList<BookmarkBean>()

    /**
     * Reads the folders (flag 1) under parentId in two queries, the rows without an order and the
     * ordered ones, and mergeByPosition slots the second into the first.
     */
    private fun loadFolders(context: Context): ArrayList<BookmarkBean> {
        // 加载文件夹
        val unorderedFolders =
            AppDataBase.getInstance(context).bookmarkDao()
                .getUnorderedChildren(parentId, 1) as ArrayList<BookmarkBean>
        val folders = unorderedFolders
        val orderedFolders =
            AppDataBase.getInstance(context).bookmarkDao()
                .getChildrenSorted(parentId, 1)
        // folders is the same object as unorderedFolders and mergeByPosition inserts into it in
        // place, so its return value is not needed here.
        mergeByPosition(folders, orderedFolders)
        return folders
    }

    /**
     * Same two-query merge as loadFolders, but for plain bookmarks (flag 0).
     */
    private fun loadBookmarks(context: Context): ArrayList<BookmarkBean> {
        // 加载无序书签
        val unorderedBookmarks = AppDataBase.getInstance(context).bookmarkDao()
            .getUnorderedChildren(parentId, 0) as ArrayList<BookmarkBean>
        val bookmarks = unorderedBookmarks
        val orderedBookmarks =
            AppDataBase.getInstance(context).bookmarkDao().getChildrenSorted(parentId, 0)
        mergeByPosition(bookmarks, orderedBookmarks)
        return bookmarks
    }

    /**
     * A non-empty userId takes the remote path, where a folder's children are marked deleted
     * first; otherwise deleteByIdOrParent removes the row locally. The entry then leaves
     * allBookmarks and a BookmarkDeleteEvent carries position, but bookmarks is not posted again
     * here. Exceptions are only printed.
     */
    fun deleteBookmarkForId(
        context: Context,
        id: Long,
        userId: String,
        position: Int,
        folder: Int?,
    ) {
        BrowserUtils.launch {
            try {
                Log.d(logTag, "delete bookmark is login = ${userId.isNotEmpty()}")
                if (userId.isNotEmpty()) {
                    if (folder == 1) {
                        AppDataBase.getInstance(context).bookmarkDao().markChildrenDeleted(id)
                    }
                    BrowserUtils.deleteRemoteBookmark(context, id, isDelete = true)
                } else {
                    Log.d(logTag, "delete bookmark id = $id")
                    AppDataBase.getInstance(context).bookmarkDao().deleteByIdOrParent(id)
                }
                // removeIf drops every entry with this id, and removeLocalBookmark gets the
                // caller's position rather than the entry's own index.
                synchronized(allBookmarks) { allBookmarks.removeIf { bookmarkBean ->
                    if (bookmarkBean.id == id) {
                        Log.d(logTag, "delete bookmark name = ${bookmarkBean.name}")
                        BrowserUtils.removeLocalBookmark(
                            context,
                            parentId,
                            position,
                            bookmarkBean.created,
                            bookmarkBean
                        )
                        return@removeIf true
                    }
                    false
                } }
                EventBus.getDefault().post(BookmarkDeleteEvent(position))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getBookmarkForParent(context: Context) {
        BrowserUtils.launch {
            try {
                // Both queries finish before the lock is taken, so the lock covers only swapping
                // the list contents.
                val folders = loadFolders(context)
                val bookmarks = loadBookmarks(context)
                // Folders come first, then bookmarks; upDataBookmark relies on this order. Loads
                // run at once (the screen's start, the login state, the tabs), so each fills the
                // list alone and posts its own copy.
                synchronized(allBookmarks) {
                    allBookmarks.clear()
                    allBookmarks.addAll(folders)
                    allBookmarks.addAll(bookmarks)
                    this@BookmarkViewModel.bookmarks.postValue(ArrayList(allBookmarks))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     *  根据position属性将排序列表合并到无序列表中
     *
     *  @param noPositionList 非排序列表
     *  @param positionList 排序列表
     *  @return 合入后的列表
     */
    fun mergeByPosition(
        noPositionList: ArrayList<BookmarkBean>,
        positionList: List<BookmarkBean>,
    ): ArrayList<BookmarkBean> {
        // Positions are 1-based. A null position counts as 1, and items with zero or negative
        // positions are skipped, so they never enter the list.
        positionList.forEach { bookmarkBean ->
            val position = bookmarkBean.position ?: 1
            if (position > 0) {
                // count is how many items now in the list were created after this item was last
                // modified, including items merged earlier in this loop; each one pushes it one
                // place further down.
                var count = 0
                noPositionList.forEach { b ->
                    if ((b.created ?: 0) > (bookmarkBean.modified ?: 0)) {
                        count++
                    }
                }
                // Example: position 2 with three newer items gives needPosition 5. In a list of 6
                // it goes in at index 4, and in a list of 4 it is appended.
                val needPosition = position + count
                if (needPosition <= noPositionList.size) {
                    noPositionList.add(needPosition - 1, bookmarkBean)
                } else {
                    noPositionList.add(bookmarkBean)
                }
            }
        }
        return noPositionList
    }

    /**
     * Adding replaces whatever bean sat at position. Removing edits the current SparseArray in
     * place and posts the same object again, and it does nothing when no selection exists yet.
     */
    fun updateSelection(bean: BookmarkBean, position: Int, isAdd: Boolean) {
        if (isAdd) {
            val beans = selectedBookmarks.value ?: SparseArray()
            beans.put(position, bean)
            selectedBookmarks.postValue(beans)
        } else {
            selectedBookmarks.value?.remove(position)
            selectedBookmarks.postValue(selectedBookmarks.value)
        }
    }

    /**
     * Each selected bean decides alone: a non-empty accountId means the remote path, otherwise a
     * local deleteByIdOrParent, with id 0 when id is null. Afterwards the selection becomes an
     * empty SparseArray and a copy of allBookmarks is posted to bookmarks.
     */
    fun deleteBookmark(context: Context) {
        BrowserUtils.launch {
            try {
                val bookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
                Log.d(logTag, "delete select bookmark size = ${allBookmarks.size}")
                selectedBookmarks.value?.let { beans ->
                    for (i in 0 until beans.size()) {
                        // keyAt gives the list position the bean was selected at, which is passed
                        // on to removeLocalBookmark.
                        val position = beans.keyAt(i)
                        val value = beans.valueAt(i)
                        if (!value.accountId.isNullOrEmpty()) {
                            if (value.folder == 1) {
                                AppDataBase.getInstance(context).bookmarkDao().markChildrenDeleted(value.id)
                            }
                            BrowserUtils.deleteRemoteBookmark(context, value.id ?: 0, isDelete = true)
                        } else {
                            bookmarkDao.deleteByIdOrParent(value.id ?: 0)
                        }
                        synchronized(allBookmarks) { allBookmarks.removeIf { bookmarkBean ->
                            if (bookmarkBean.id == value.id) {
                                BrowserUtils.removeLocalBookmark(
                                    context,
                                    parentId,
                                    position,
                                    bookmarkBean.created,
                                    bookmarkBean
                                )
                                return@removeIf true
                            }
                            false
                        } }
                    }
                }
                selectedBookmarks.postValue(SparseArray())
                synchronized(allBookmarks) { bookmarks.postValue(ArrayList(allBookmarks)) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null result from getFolders is posted as an empty list, so observers never receive null
     * here.
     */
    fun getFilesBookmark(context: Context) {
        BrowserUtils.launch {
            val folders = AppDataBase.getInstance(context).bookmarkDao().getFolders()
            if (folders != null) {
                filesBookmarks.postValue(folders)
            } else {
                filesBookmarks.postValue(ArrayList())
            }
        }
    }

    /**
     * When getLatestBookmark returns null nothing is posted, and observers keep the previous
     * value.
     */
    fun getFirstBookmark(context: Context) {
        BrowserUtils.launch {
            val bookmark = AppDataBase.getInstance(context).bookmarkDao().getLatestBookmark()
            if (bookmark != null) {
                firstBookmark.postValue(bookmark)
            }
        }
    }

    /**
     * Moves bean from its index in allBookmarks to upDataPosition, renumbers the stored positions
     * of its siblings of the same kind, and then saves bean.
     */
    fun upDataBookmark(
        context: Context,
        bean: BookmarkBean,
        upDataPosition: Int,
    ) {
        BrowserUtils.launch {
            val bookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
            // Read before any change, so these positions still show the old order.
            val beforeBookMarks =
                bookmarkDao.getChildrenSorted(parentId, bean.folder ?: 0)
            var initPosition = -1
            var upDataPosition = upDataPosition
            // initPosition stays -1 when bean is not in allBookmarks, and the list is then left
            // unchanged. After the removal, an upDataPosition at or past the new size appends.
            synchronized(allBookmarks) { initPosition = allBookmarks.indexOfFirst { it.id == bean.id }
            if (initPosition >= 0) {
                allBookmarks.removeAt(initPosition)
                if (upDataPosition < allBookmarks.size) {
                    allBookmarks.add(upDataPosition, bean)
                } else {
                    allBookmarks.add(bean)
                }
            } }
            // For a root-level bookmark both indices count the folders ahead of it, so subtracting
            // the countFolders result turns them into indices among bookmarks alone. Example: with
            // 3 folders, index 5 becomes 2.
            if (bean.folder == 0 && bean.parent == 0) {
                val foldCount = bookmarkDao.countFolders()
                upDataPosition -= foldCount
                initPosition -= foldCount
                bean.position = bean.position?.minus(foldCount)
            }
            beforeBookMarks?.forEach {
                val position = it.position ?: return@forEach
                // Stored positions are 1-based and the indices 0-based, hence the +1. Moving from
                // index 1 to 3 takes siblings at positions 3 and 4 to 2 and 3. Moving from 3 to 1
                // takes positions 2 and 3 to 3 and 4.
                if (position > (initPosition + 1) && position <= (upDataPosition + 1)) {
                    it.position = position - 1
                    it.sort = 1
                    // Each shifted sibling is saved in its own launch block, so these writes have
                    // no fixed order against the save of bean below.
                    BrowserUtils.launch {
                        bookmarkDao.insertBookmark(it)
                    }
                } else if (position >= (upDataPosition + 1) && position < (initPosition + 1)) {
                    it.position = position + 1
                    it.sort = 1
                    BrowserUtils.launch {
                        bookmarkDao.insertBookmark(it)
                    }
                }
            }
            // The fresh modified time, in epoch seconds, is what mergeByPosition later compares
            // against other items' created times.
            bean.sort = 1
            val sysTime = Instant.now()
            bean.modified = sysTime.epochSecond
            bookmarkDao.insertBookmark(bean)
        }
    }

    /**
     * Two specific category ids attach one parameter and go to sendEvent, and every other id goes
     * to trackEvent with none. A null state or position is sent as an empty string.
     */
    fun sendUpdate(
        categoryPosition: Long,
        updateState: String? = null,
        position: Int? = 0,
    ) {
        val params = HashMap<String, Any>()
        when (categoryPosition) {
            1970042L -> {
                params["state"] = updateState ?: ""
                BrowserAnalytics.sendEvent(
                    categoryPosition,
                    params
                )
            }

            1970034L -> {
                params["position"] = position ?: ""
                BrowserAnalytics.sendEvent(
                    categoryPosition,
                    params
                )
            }

            else -> {
                BrowserAnalytics.trackEvent(categoryPosition)
            }
        }
    }
}
