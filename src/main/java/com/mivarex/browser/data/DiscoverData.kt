/*
 * Holds one discovery item parsed by Gson, with each property bound to a capitalized JSON key by
 * @field:SerializedName. Every property is nullable, so callers must cope with a key that the JSON
 * leaves out.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class DiscoverData(

	@field:SerializedName("EndTime")
	val endTime: String?,

	@field:SerializedName("ID")
	val iD: Int?,

	@field:SerializedName("JumpType")
	val jumpType: Int?,

	@field:SerializedName("Name")
	val name: String?,

	@field:SerializedName("PicType")
	val picType: Int?,

	@field:SerializedName("PicUrl")
	val picUrl: String?,

	@field:SerializedName("SortId")
	val sortId: Int?,

	@field:SerializedName("Source")
	val source: String?,

	@field:SerializedName("StartTime")
	val startTime: String?,

	@field:SerializedName("State")
	val state: Int?,

	@field:SerializedName("Title")
	val title: String?,

	@field:SerializedName("TitleType")
	val titleType: Int?,

	@field:SerializedName("Url")
	val url: String?,

	@field:SerializedName("Views")
	val views: Long?,

	@field:SerializedName("DiscoverBindId")
	val discoverBindId: Int?,

	@field:SerializedName("DiscoverGroupId")
	val discoverGroupId: Int?,

	@field:SerializedName("DiscoverId")
	val discoverId: Int?,

	@field:SerializedName("DiscoverName")
	val discoverName: String?,

	@field:SerializedName("PkgName") var pkgName: String?
)
