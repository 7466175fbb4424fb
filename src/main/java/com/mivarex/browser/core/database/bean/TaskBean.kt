/*
 * Describes one download task as both a Room row in browser_download_tasks and a Parcelable, so
 * the same object can be loaded from the database and passed between Android components. Its
 * status is a bitmask built from the companion's single-bit constants, and each is* predicate
 * tests it against one bit or a combined mask. expectStatus records whether the task should run or
 * stay paused, and falls back to a value derived from status when it is unset. Equality and
 * hashing use only uuid, so two instances of the same task match in sets and maps even when their
 * other fields differ.
 */
package com.mivarex.browser.core.database.bean

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "browser_download_tasks")
@Parcelize
class TaskBean(
        @PrimaryKey
        @ColumnInfo(name = "uuid")
        var uuid: String = "",
        @ColumnInfo(name = "task_id")
        var taskId: Int = 0,
        @ColumnInfo(name = "file_name")
        var fileName: String = "",
        @ColumnInfo(name = "down_url")
        var downURL: String = "",
        @ColumnInfo(name = "path")
        var path: String = "",
        @ColumnInfo(name = "require_wifi")
        var requireWiFi: Int = -1,
        @ColumnInfo(name = "file_size")
        var fileSize: Long = 0,
        @ColumnInfo(name = "current_size")
        var currentSize: Long = 0,
        @ColumnInfo(name = "file_type")
        var fileType: String = "",
        @ColumnInfo(name = "wait_wifi")
        var waitWiFi: Int = 0,
        @ColumnInfo(name = "status")
        var status: Int = 0,
        @ColumnInfo(name = "create_time")
        var createTime: Long = -1,
        @ColumnInfo(name = "completed_time")
        var completedTime: Long = -1,
        @ColumnInfo(name = "deleteFlag")
        var deleteFlag: Int = 0,
        @ColumnInfo(name = "accept_range")
        var acceptRange: Boolean = true,
        @ColumnInfo(name = "need_report")
        var needReport: Boolean = false,
        @ColumnInfo(name = "cookie")
        var cookie: String = "",
        @ColumnInfo(name = "referer")
        var referer: String = "",
        @ColumnInfo(name = "userAgent")
        var userAgent: String = "",
        @Ignore
        var isShowNotify: Boolean = true,
        @Ignore
        private var expectStatusValue: Int = 0
) : Parcelable {

    // Room does not store this, and it is not parcelled because it lies outside the constructor.
    // While the task is waiting or in error, the getter returns a fixed label instead of the
    // stored speed. For example, status WaitingWiFi (4) masked with FLAG_WAIT (12) gives 4, so the
    // waiting label wins.
    @Ignore
    var speeds: String = "0/s"
        get() {
            return when {
                isWaiting() -> {
                    "\u7b49\u5f85\u4e2d"
                }
                isError() -> {
                    "\u4e0b\u8f7d\u5931\u8d25"
                }
                else -> {
                    field
                }
            }
        }

    // Kept in the constructor's expectStatusValue, so it is parcelled with the task.
    var expectStatus: Int
        get() {
            // 未设置时按当前状态推断: 暂停、错误或无状态视为暂停, 否则视为开始
            return if (expectStatusValue == 0) {
                // The mask is 1024|128|64|16 = 1232. Status Paused (16) gives 16 and so
                // EXPECTSTATUS_PAUSE, while status Downloading (2) or 0 gives 0 and so
                // EXPECTSTATUS_START.
                if (status and (None or STORAGESPACE or ERROR or Paused) > 0) EXPECTSTATUS_PAUSE else EXPECTSTATUS_START
            } else {
                expectStatusValue
            }
        }
        set(value) {
            expectStatusValue = value
        }

    // This lies outside the constructor and Room ignores it, so the snapshot lives only in this
    // instance. It starts at None, so lastStatusIsDownloading stays false until moveToLastStatus
    // is called.
    @Ignore
    private var lastStatus= None

    fun moveToLastStatus() {
        lastStatus = status
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is TaskBean) {
            return false
        }
        return this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        return this.uuid.hashCode()
    }

    override fun toString(): String {
        // Lists only some fields; cookie, referer, userAgent, acceptRange and needReport are left
        // out.
        return StringBuilder("TaskBean(uuid = ").append(uuid)
                .append(", taskId=").append(taskId)
                .append(", expectStatus ").append(expectStatus)
                .append(" fileName='").append(fileName)
                .append("', downURL='").append(downURL)
                .append("', path='").append(path)
                .append("', requireWiFi=").append(requireWiFi)
                .append(", fileSize=").append(fileSize)
                .append(", currentSize=").append(currentSize)
                .append(", fileType='").append(fileType)
                .append("', waitWiFi=").append(waitWiFi)
                .append(", status=").append(status)
                .append(", createTime=").append(createTime)
                .append(", completedTime=").append(completedTime)
                .append(", deleteFlag=").append(deleteFlag)
                .append(')').toString()
    }

    /**
     * 已经在排队中
     * */
    fun isDoing() = status and FLAG_DOING > 0

    /**
     * 正在下载
     * */
    fun isDownloading() = status and Downloading > 0

    /**
     * 等待下载
     * */
    fun isWaiting() = status and FLAG_WAIT > 0

    /**
     * 是否处于暂停状态
     * */
    fun isPause() = status and Paused > 0

    /**
     * 已经下载完成
     * */
    fun isCompleted() = status and Completed > 0

    /**
     * 下载错误
     * */
    fun isError() = status and FLAG_ERROR > 0

    /**
     * 等待wifi状态
     * */
    fun isWaitingWifi() = status and WaitingWiFi > 0

    fun isExpectStatusStart() = expectStatus == EXPECTSTATUS_START

    fun isExpectStatusPause() = expectStatus == EXPECTSTATUS_PAUSE

    fun lastStatusIsDownloading() = lastStatus and Downloading > 0

    // Clears progress for a fresh start. Status 0 sets no flag bits, so every is* predicate turns
    // false, but an expectStatus that was set explicitly is kept.
    fun reset() {
        currentSize = 0
        fileSize = 0
        requireWiFi = -1
        createTime = System.currentTimeMillis()
        status = 0
    }

    // Replaces the whole bitmask rather than adding a bit, so any error or waiting flags are
    // dropped.
    fun setStatusToPause() {
        status = Paused
    }

    // Each base state is a distinct power of two, so the FLAG_ sums equal bitwise ORs: FLAG_DOING
    // is 15, FLAG_WAIT is 12 and FLAG_ERROR is 192.
    companion object {
        /**
         * 连接中
         * */
        const val Connecting = 1

        /**
         * 下载中
         * */
        const val Downloading = 2


        /**
         * This lies above every other flag bit, so no FLAG_ mask includes it; only the mask inside
         * expectStatus does.
         */
        const val None = 1024

        /**
         * 下载完成
         * */
        const val Completed = 32

        /**
         * 下载错误
         * */
        const val ERROR = 64
        /**
         * 暂停下载
         * */
        const val Paused = 16
        /**
         * 存储空间不足
         * */
        const val STORAGESPACE = 128
        /**
         * 等待中
         * */
        const val Waiting = 8
        /**
         * 等待wifi
         * */
        const val WaitingWiFi = 4
        /**
         * 正在连接 + 下载中 + 等待wifi + 等待中 == 正在排队列表（包括初始化阶段）
         * */
        const val FLAG_DOING = Connecting + Downloading + WaitingWiFi + Waiting
        /**
         * 等待 + 等待wifi
         * */
        const val FLAG_WAIT = Waiting + WaitingWiFi

        /**
         * 错误标志
         * */
        const val FLAG_ERROR = ERROR + STORAGESPACE

        /**
         * 当前状态是开始着还是暂停
         * */
        const val EXPECTSTATUS_START = 1

        /**
         * EXPECTSTATUS values are only compared for equality with expectStatus and are never
         * masked against status.
         */
        const val EXPECTSTATUS_PAUSE = 5
    }
}
