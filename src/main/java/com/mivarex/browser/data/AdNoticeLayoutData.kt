/*
 * Holds five nullable strings, so any of them may be absent.
 */
package com.mivarex.browser.data

data class AdNoticeLayoutData(
        val abstract: String?,
        val appIcon: String?,
        val largeAppIcon: String?,
        val contentTitle: String?,
        val bigBanner: String?
)
