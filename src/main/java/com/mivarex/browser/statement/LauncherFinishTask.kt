/*
 * Waits 100 ms in the calling coroutine, then finishes the activity held by the given observer.
 */
package com.mivarex.browser.statement

import b.a.a.statement.LauncherAnnouncementObserver
import kotlinx.coroutines.delay

//停100ms后 finish页面
suspend fun LauncherActivity.finishLauncherAfterDelay(observer: LauncherAnnouncementObserver<*>) {
    delay(100)
    observer.activity.finish()
}
