/*
 * Mutable holder pairing an optional View with a fresh random UUID string per instance and a
 * divider flag.
 */
package com.mivarex.browser.data

import android.view.View
import java.util.UUID

class RecommendAdViewData(
    var view: View? = null,
    var uuid: String = UUID.randomUUID().toString(),
    //外部更新状态后是否显示当前条目的分割线
    @get:JvmName("isShowDivider") var showDivider: Boolean = true
)
