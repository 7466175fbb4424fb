/*
 * Renumbers siblings after a bookmark is placed: children are loaded in sorted order for parentId,
 * and each qualifying one after the target position moves down by one and is saved.
 */
package com.mivarex.browser.utils

import android.content.Context
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean

/**
 *  Bookmark排序
 *  同一父文件夹下 id不同、修改时间晚于createTime且位置在插入位置之后的项 位置减一
 *
 * */
internal suspend fun updateSort(
    context: Context,
    parentId: Int,
    bean: BookmarkBean,
    position: Int,
    createTime: Long?
) {

    val folderPosition = AppDataBase.getInstance(context).bookmarkDao()

    //获取排序好的项
    val children = AppDataBase
        .getInstance(context)
        .bookmarkDao()
        .getChildrenSorted(parentId, bean.folder ?: 0)
    var newPosition = position
    //父id为0且folder为0时 减掉文件夹数
    if (bean.folder == 0 && parentId == 0) {
        val folderCount: Int = folderPosition.countFolders()
        newPosition -= folderCount
    }

    children?.forEach { c ->
        //id不一样的项
        if (c.id != bean.id && bean.position == 0) {
            // A null createTime counts as 0, so any child with a positive modified time qualifies;
            // with newPosition 3, a child at 4 becomes 3 and one at 3 stays.
            if ((createTime ?: 0L) < (c.modified ?: 0L)) {
                if ((c.position ?: 0) > newPosition) {
                    c.position = (c.position ?: 1) - 1
                    AppDataBase.getInstance(context).bookmarkDao().insertBookmark(c)
                }
            }
        }
    }
}
