package app.browser.dialog

/**
 * 添加结果回调：0 失败 1 成功 2 重复
 */
interface OperationCallback {
    fun onAddResult(result: Int)
}
