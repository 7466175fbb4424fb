/*
 * Handles taps in the article's bottom-sheet menu: a text-size settings screen opened for result,
 * two dislike actions and a feedback report. Both dislike actions and the feedback call the
 * activity's RecommendViewModel, and on success post finishWithMessage to the activity's root
 * view, which removes the article, closes the screen and shows a toast. Every tap dismisses the
 * bottom sheet, whatever view was tapped.
 */
package com.mivarex.browser

import android.content.Intent
import android.view.View

import app.discovery.RecommendReportDialog

import com.mivarex.browser.settings.SettingTextSizeActivity
import com.mivarex.browser.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreDialogClickListener(
    private val activity: InfoFlowDetailActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Request code 1 gets no special handling in the activity's onActivityResult.
            R.id.action_text -> activity.startActivityForResult(
                Intent(activity, SettingTextSizeActivity::class.java),
                1
            )
            R.id.action_dislike_a -> {
                // This option asks for confirmation first, naming the article source, and builds
                // its filter ids with typeFivePrefix.
                activity.apply {
                    DialogUtils.showStyledDialog(
                        this,
                        getString(R.string.dislike_title_a),
                        getString(R.string.dislike_message, recommendData?.source ?: ""),
                        getString(R.string.positive),
                        submitColorId = R.color.text_color_4362de,
                        callback = {
                            model.recommendDislike(
                                recommendData?.superCategory ?: "",
                                recommendData?.group_id ?: 0,
                                model.getFilterIds(recommendData, model.typeFivePrefix)
                            ) { success ->
                                if (success) {
                                    // Posting to the root view runs the finish on the main thread,
                                    // whichever thread the model callback uses.
                                    binding.root.post {
                                        finishWithMessage(R.string.dislike_msg_a)
                                    }
                                }
                            }
                        })
                }
            }
            R.id.action_feedback -> {
                val reportDialog = RecommendReportDialog()
                reportDialog.showReport(activity.supportFragmentManager)
                // The reason chosen in the report dialog is sent together with the article's group
                // id, category and article_class.
                reportDialog.callback = {
                    activity.model.recommendFeedback(
                        activity.recommendData?.group_id ?: 0,
                        activity.recommendData?.superCategory ?: "",
                        it,
                        activity.recommendData?.article_class ?: ""
                    ) { success ->
                        if (success) {
                            activity.binding.root.post {
                                activity.finishWithMessage(R.string.dislike_msg_b)
                            }
                        }
                    }
                }
            }
            // This option sends the dislike straight away, with no confirmation, using
            // typeOnePrefix for the filter ids.
            R.id.action_dislike_b -> {
                activity.model.recommendDislike(
                    activity.recommendData?.superCategory ?: "",
                    activity.recommendData?.group_id ?: 0,
                    activity.model.getFilterIds(activity.recommendData, activity.model.typeOnePrefix)
                ) { success ->
                    if (success) {
                        activity.binding.root.post {
                            activity.finishWithMessage(R.string.dislike_msg_b)
                        }
                    }
                }
            }
        }
        // Runs for every click, including ids that match no branch; the confirmation and report
        // dialogs are separate and stay open.
        dialog.dismiss()
    }
}
