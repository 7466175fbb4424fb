package com.mivarex.browser.core.data

import com.google.gson.annotations.SerializedName as c

/**
 * Either list may be null, so check before reading.
 */
data class BlackListData(
        @c("DomainList")
        val domainList: ArrayList<String>?,
        @c("WholeList")
        val wholeList: ArrayList<String>?
)
