/*
 * Parcelable pair of nullable name and id, mapped by Gson.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class FilterWords(
    @SerializedName("name")val name: String?,
    @SerializedName("id")val id: String?): Parcelable {

    /**
     * This is a plain class, so equals stays by reference and only toString is overridden.
     */
    override fun toString(): String {
        return "FilterWords(name=$name, id=$id)"
    }
}
