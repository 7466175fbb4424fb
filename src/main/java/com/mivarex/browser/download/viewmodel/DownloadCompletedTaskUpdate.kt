/*
 * Posts the repository's completed download records into the view model's completedTasks holder.
 */
package com.mivarex.browser.download.viewmodel

import app.download.model.DownloadTaskViewModel

internal fun updateCompletedTasks(viewModel: DownloadTaskViewModel) {
    viewModel.completedTasks.postValue(viewModel.downloadRepository.queryCompleted())
}
