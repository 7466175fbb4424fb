/*
 * Wraps a single Boolean under the JSON key IsMore, and can be passed as a Parcelable.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteNavigationBody(@SerializedName("IsMore") val isMore: Boolean) : Parcelable {
}
