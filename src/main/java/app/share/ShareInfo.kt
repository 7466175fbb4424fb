/*
 * One share request: type picks the handler branch, and shareBody is that branch's URL, file path
 * or text.
 */
package app.share

import android.graphics.Bitmap

class ShareInfo(
    val title: String,
    val desc: String,
    val shareBody: String,
    var imageUrl: String,
    initImage: Bitmap?,
    var scene: Int = 0,
    var type: String = "webpage",
    val webpageUrl:String = "",
    val miniProgramId: String = "",
    var platform: Int = 0

)
