package com.mivarex.browser.download.viewmodel

import modules.browser.app.data.download.DownLoadTaskViewModel

/**
 * Uses postValue, so this may run off the main thread.
 */
internal fun updateCompletedTasks(viewModel: DownLoadTaskViewModel) {
    viewModel.completedTasks.postValue(viewModel.downloadRepository.queryCompletedTasks())
}
