/*
 * Holds two nullable string lists that Gson fills from the DomainList and WholeList JSON keys.
 */
package com.mivarex.browser.core.data

import com.google.gson.annotations.SerializedName

data class BlackListData(
        @SerializedName("DomainList")
        val domainList: ArrayList<String>?,
        @SerializedName("WholeList")
        val wholeList: ArrayList<String>?
)
