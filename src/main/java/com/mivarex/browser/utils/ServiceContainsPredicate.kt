/*
 * Tests whether a bookmark's id appears in the given list, scanning the whole list on each call;
 * two null ids count as equal.
 */
package com.mivarex.browser.utils

import com.mivarex.browser.core.database.bean.BookmarkBean

//判断书签的id是否在服务数据中
internal class ServiceContainsPredicate(
    private val serviceData: ArrayList<BookmarkBean>
) : (BookmarkBean) -> Boolean {
    override fun invoke(bean: BookmarkBean): Boolean {
        //id一样说明是同一个
        return serviceData.any { it.id == bean.id }
    }
}
