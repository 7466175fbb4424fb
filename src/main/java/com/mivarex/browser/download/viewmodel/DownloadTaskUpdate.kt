/*
 * Posts the repository's unfinished download records into the view model's downloadingTasks
 * holder.
 */
package com.mivarex.browser.download.viewmodel

import app.download.model.DownloadTaskViewModel

internal fun updateDownloadingTasks(viewModel: DownloadTaskViewModel) {
    viewModel.downloadingTasks.postValue(viewModel.downloadRepository.queryUnfinished())
}
