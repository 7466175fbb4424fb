/*
 * Runs one of two jobs on the activity's main-thread handler, chosen by kind. Kind 0 either
 * requests suggestions and reschedules the clear 2000 ms out, restores the hot list for a blank
 * box, or empties suggestions when offline. It then sets the clear icon and the button label.
 */
package com.mivarex.browser.search

import android.view.View
import com.mivarex.browser.R
import common.util.BrowserUtils

// Kind 0 refreshes the search box state, kind 1 clears the suggestions.
class SearchRunnable constructor(private val kind: Int, private val activity: SearchActivity) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val clearIcon = activity.binding.clearText
                if (clearIcon != null) {
                    if (BrowserUtils.isNetworkAvailable()) {
                        val trim = activity.binding.etSearch.getText().toString().trim()
                        if (trim.length > 0) {
                            // A bare "." or ".." becomes "..."; any other text is passed
                            // untrimmed, and requestSuggest trims it.
                            val str = if ("." == activity.binding.etSearch.getText().toString() || ".." == activity.binding.etSearch.getText().toString()) "..." else activity.binding.etSearch.getText().toString()
                            activity.requestSuggest(str)
                            activity.handler.removeCallbacks(activity.clearSearchRunnable)
                            activity.handler.postDelayed(activity.clearSearchRunnable, 2000)
                        } else {
                            activity.binding.hasSearchResult.hasSearchResultLayout.setVisibility(View.GONE)
                            activity.binding.hotlistLayout.setVisibility(View.VISIBLE)
                            activity.binding.titleLayout.setVisibility(View.VISIBLE)
                            // Blank box: the suggestion view gives way to the hot list and title,
                            // and history is refreshed with an empty word.
                            activity.mSearchModel.saveSearchHistory("", false)
                        }
                    } else {
                        // When offline, only the suggestions are emptied and the views keep their
                        // current visibility.
                        activity.clearAdapterData()
                    }
                    // Non-blank text shows the clear icon and the search label, while blank text
                    // shows the cancel label and hides the icon.
                    if (activity.binding.etSearch.getText().toString().trim().length > 0) {
                        clearIcon.setVisibility(View.VISIBLE)
                        activity.binding.tvSearch.setText(activity.resources.getString(R.string.search_button_title))
                        return
                    }
                    activity.binding.tvSearch.setText(activity.resources.getString(R.string.cancel))
                    clearIcon.setVisibility(View.GONE)
                    return
                }
                return
            }
            1 -> {
                // Runs 2000 ms after the latest suggestion request unless a newer request cancels
                // it first.
                activity.clearAdapterData()
                return
            }
            else -> throw NullPointerException()
        }
    }
}
