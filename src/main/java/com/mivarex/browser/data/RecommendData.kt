/*
 * Models one recommended feed item whose annotated fields Gson maps from snake_case JSON keys, and
 * makes it Parcelable. writeToParcel emits every field in one fixed order. The CREATOR companion
 * rebuilds the object by reading that same sequence positionally into the constructor. Adding,
 * removing or reordering a field therefore means changing the class parameters, the writer and the
 * reader together. The five unannotated parameters at the end are written last. filterAuthor scans
 * the filter words for one kind of entry.
 */
package com.mivarex.browser.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

/**
 * cover_image_list, cover_mode, is_stick and the trailing five properties are var, so callers may
 * reassign them after construction; JvmName exposes showDivider's getter to Java as isShowDivider.
 */
class RecommendData (
    @SerializedName("group_id")
    val group_id: Long,
    @SerializedName("group_id_str")
    val group_id_str: String?,
    @SerializedName("item_id")
    val item_id: Long?,
    @SerializedName("video_id")
    val video_id: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("article_url")
    val article_url: String,
    @SerializedName("article_class")
    val article_class: String?,
    @SerializedName("publish_time")
    val publish_time: Long?,
    @SerializedName("behot_time")
    val behot_time: Long? = 0,
    @SerializedName("expire_time")
    val expire_time: String?,
    @SerializedName("feed_title")
    val feed_title: String?,
    @SerializedName("group_source")
    val group_source: Int?,
    @SerializedName("abstract")
    val abstract: String?,
    @SerializedName("share_url")
    val share_url: String,
    @SerializedName("share_count")
    val share_count: Long? = 0,
    @SerializedName("user_info")
    val user_info: UserInfo?,
    @SerializedName("has_video")
    val has_video: Boolean?,
    @SerializedName("video_watch_count")
    val video_watch_count: Long?,
    @SerializedName("video_duration")
    val video_duration: Long?,

    @SerializedName("tip")
    val tip: Long? = 0,

    @SerializedName("label")
    val label: String?,
    @SerializedName("digg_count")
    val digg_count: Long,
    @SerializedName("bury_count")
    val bury_count: Long,
    @SerializedName("comment_count")
    val comment_count: Long?,

    @SerializedName("comment_url")
    val comment_url: String?,
    @SerializedName("cover_image_list")
    var cover_image_list: ArrayList<CoverImageList>?,

    @SerializedName("cover_mode")
    var cover_mode: Int,
    @SerializedName("filter_words")
    val filter_words: ArrayList<FilterWords>?,
    @SerializedName("is_stick")
    var is_stick: Boolean?,

    @SerializedName("middle_image")
    val middle_image: CoverImageList?,

    var superCategory: String = "",
    var superCategoryId: Long = 0,
    var from_gid: Long = 0,
    var superReqId: String = "",

    @get:JvmName("isShowDivider") var showDivider: Boolean = true
) : Parcelable {


    // True if any filter word has an id with the "5:" prefix
    fun filterAuthor(): Boolean {
        // find returns the first match; a null filter_words list, a null id or no match all leave
        // authorfilter null and give false.
        var authorfilter = filter_words?.find { it.id?.startsWith("5:") == true }
        if (authorfilter != null) {
            return true
        } else {
            return false
        }
    }

    // Nullable values are preceded by a 1/0 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(group_id)
        // Strings carry no presence marker because writeString already encodes null; the reader
        // turns nulls for the non-null String properties into empty strings.
        parcel.writeString(group_id_str)
        // For item_id = 42 this writes int 1 then long 42; for null it writes only int 0, so the
        // reader must consume the marker before deciding whether a long follows.
        item_id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        parcel.writeString(video_id)
        parcel.writeString(tag)
        parcel.writeString(title)
        parcel.writeString(source)
        parcel.writeString(article_url)
        parcel.writeString(article_class)

        publish_time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        behot_time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        parcel.writeString(expire_time)
        parcel.writeString(feed_title)

        group_source?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        parcel.writeString(abstract)
        parcel.writeString(share_url)

        share_count?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        // The nested object writes its own fields inline after the marker, and the reader hands
        // the parcel to UserInfo's creator, so both layouts must agree or every later field is
        // misread.
        user_info?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        }?: parcel.writeInt(0)

        has_video?.let {
            parcel.writeInt(1)
            // Nullable Booleans use two ints: false gives 1 then 0, true gives 1 then 1, and null
            // gives a single 0.
            parcel.writeInt(if (it) 1 else 0)
        }?: parcel.writeInt(0)

        video_watch_count?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        video_duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)


        tip?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        parcel.writeString(label)
        parcel.writeLong(digg_count)
        parcel.writeLong(bury_count)
        comment_count?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)

        parcel.writeString(comment_url)
        // Lists are marker, size, then each element: two images write 1, 2, image, image, while an
        // empty list writes 1, 0 and stays distinct from null, which writes 0.
        cover_image_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)

        // cover_mode is non-null, so it is a bare int with no marker, sitting between the two
        // lists.
        parcel.writeInt(cover_mode)
        filter_words?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)

        is_stick?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        }?: parcel.writeInt(0)

        middle_image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        }?: parcel.writeInt(0)

        parcel.writeString(superCategory)
        parcel.writeLong(superCategoryId)
        parcel.writeLong(from_gid)
        parcel.writeString(superReqId)
        // showDivider is stored as int 1 or 0 and is the final value, matching the last argument
        // the reader takes.
        parcel.writeInt(if (showDivider) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads the layout of writeToParcel back, field by field in the same order
    companion object CREATOR : Parcelable.Creator<RecommendData> {
        /**
         * Consumes the marker first; only exactly 1 triggers the read, and any other value yields
         * null without reading further.
         */
        private inline fun <T> Parcel.readIfPresent(read: Parcel.() -> T): T? = if (readInt() == 1) read() else null

        /**
         * The element count comes from the parcel, and each element is rebuilt by the given
         * creator.
         */
        private fun <T : Parcelable> Parcel.readList(creator: Parcelable.Creator<T>): ArrayList<T>? =
            readIfPresent { ArrayList<T>().also { list -> repeat(readInt()) { list.add(creator.createFromParcel(this)) } } }

        /**
         * Arguments are positional and must follow both the constructor order and the write order;
         * the elvis to an empty string satisfies non-null String parameters when the parcel held
         * null.
         */
        override fun createFromParcel(parcel: Parcel): RecommendData {
            // parcelableCreator looks up each class's CREATOR; the image creator serves both the
            // cover_image_list elements and middle_image.
            val userInfo = parcelableCreator<UserInfo>()
            val image = parcelableCreator<CoverImageList>()
            val filterWords = parcelableCreator<FilterWords>()
            return RecommendData(
                parcel.readLong(), parcel.readString(), parcel.readIfPresent { readLong() },
                parcel.readString(), parcel.readString(), parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString(), parcel.readIfPresent { readLong() },
                parcel.readIfPresent { readLong() }, parcel.readString(), parcel.readString(),
                parcel.readIfPresent { readInt() }, parcel.readString(), parcel.readString() ?: "",
                parcel.readIfPresent { readLong() }, parcel.readIfPresent { userInfo.createFromParcel(this) },
                parcel.readIfPresent { readInt() == 1 }, parcel.readIfPresent { readLong() },
                parcel.readIfPresent { readLong() }, parcel.readIfPresent { readLong() }, parcel.readString(),
                parcel.readLong(), parcel.readLong(), parcel.readIfPresent { readLong() }, parcel.readString(),
                parcel.readList(image), parcel.readInt(), parcel.readList(filterWords),
                parcel.readIfPresent { readInt() == 1 }, parcel.readIfPresent { image.createFromParcel(this) },
                parcel.readString() ?: "", parcel.readLong(), parcel.readLong(), parcel.readString() ?: "",
                parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<RecommendData?> = arrayOfNulls(size)
    }
}
