/*
 * One channel, read from JSON by Gson and passed as a Parcelable. equals and hashCode use only
 * categoryId, so entries that differ just in show, stick or isEdit count as the same channel in
 * sets, maps and list lookups. isEdit has no JSON key and defaults to false.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 频道信息
 */
@Parcelize
class ChannelInfo(
    @SerializedName("CategoryBindId")
    val CategoryBindId: Long,
    @SerializedName("CategoryId")
    val categoryId: Long,
    @SerializedName("CategoryGroupId")
    val CategoryGroupId: Long,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ToutiaoName")
    val ToutiaoName: String,
    @SerializedName("Category")
    val category: String,
    @SerializedName("Move")
    val Move: Int,
    @SerializedName("Show")
    var show: Int,
    @SerializedName("Stick")
    var stick: Int,
    var isEdit :Boolean = false
) : Parcelable{
    // 仅按 CategoryId 判断是否为同一频道
    override fun equals(other: Any?): Boolean {
        if( other == null ){
            return false
        }
        if(other !is ChannelInfo){
            return false
        }
        // Name, show and stick are ignored, so ids 12 and 12 match even when the names differ.
        return categoryId.equals(other.categoryId)
    }

    /**
     * Hashes the same field equals compares, so equal channels land in the same bucket of a hash
     * set or map.
     */
    override fun hashCode(): Int {
        return categoryId.hashCode()
    }
    public fun setIsEdit(edit: Boolean){
        isEdit = edit
    }
}
