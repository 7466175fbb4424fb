/*
 * Event data with an article id and an optional ad view, defaulting to 0 and null.
 */
package app.event

import android.view.View

data class ArticleRemove(
    val articleId: Long = 0,
    val adView: View? = null
)
