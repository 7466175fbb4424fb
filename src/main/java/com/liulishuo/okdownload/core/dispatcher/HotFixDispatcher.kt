/*
 * Replaces OkDownload's download dispatcher so that a task ended by a "Software caused connection
 * abort" IOException can be queued again instead of failing. InnerTransmitListener, installed
 * through getCallbackDispatcher, decides whether to retry and adds the task to the tasks list.
 * When that task's async call finishes, finish finds it there and re-enqueues it through the
 * reflected enqueueIgnorePriority, or waits up to three seconds for the network before ending it
 * with an error. The four call lists are passed to the parent constructor, so both classes change
 * the same state under this dispatcher's monitor.
 */
package com.liulishuo.okdownload.core.dispatcher

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import com.mivarex.browser.R
import com.mivarex.browser.download.BrowserDownloadListener4WithSpeed
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.DownloadStore
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.download.DownloadCall
import com.liulishuo.okdownload.core.exception.NetworkPolicyException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HotFixDispatcher : DownloadDispatcher {
    private var processCalls: Method? = null
    private var enqueueIgnorePriority: Method? = null
    private var flyingCanceledAsyncCallCount: AtomicInteger? = null
    /**
     * Gates every reflective path: while false, finish defers wholly to the parent, and
     * enqueueToFront and superProcessCalls do nothing.
     */
    private var reflexInitSuccess = false
    private val runningAsyncCalls: ArrayList<DownloadCall>
    private val runningSyncCalls: ArrayList<DownloadCall>
    private val finishingCalls: ArrayList<DownloadCall>
    private val readyAsyncCalls: ArrayList<DownloadCall>
    /**
     * Tasks waiting to be re-enqueued after an aborted connection; filled by reEnqueue and emptied
     * by enqueueToFront or by the timeout path in finish.
     */
    private val tasks = ArrayList<DownloadTask>()
    private var storeLocal : DownloadStore? = null

    /**
     * The parent takes the lists in the order ready, running async, running sync, finishing, which
     * differs from this constructor's order; the fields keep the same references so finish edits
     * the lists the parent schedules from.
     */
    constructor(runningAsyncCalls: ArrayList<DownloadCall>,
                runningSyncCalls: ArrayList<DownloadCall>,
                finishingCalls: ArrayList<DownloadCall>,
                readyAsyncCalls: ArrayList<DownloadCall>) : super(readyAsyncCalls,runningAsyncCalls,runningSyncCalls,finishingCalls){
        this.runningAsyncCalls = runningAsyncCalls
        this.runningSyncCalls = runningSyncCalls
        this.finishingCalls = finishingCalls
        this.readyAsyncCalls = readyAsyncCalls
        initReflex()
    }

    constructor() : this(ArrayList(), ArrayList(), ArrayList(), ArrayList())

    /**
     * The byte read here overwrites whatever initReflex set: any nonzero byte marks reflection as
     * ready, and zero marks it as failed.
     */
    constructor(parcel: Parcel) : this() {
        reflexInitSuccess = parcel.readByte() != 0.toByte()
    }

    @Synchronized
    private fun enqueueToFront(task : DownloadTask){
        if(reflexInitSuccess){
            try {
                enqueueIgnorePriority?.invoke(this,task)
                // The task leaves tasks only after a successful invoke; if invoke throws, it stays
                // pending.
                tasks.remove(task)
            }catch (e : IllegalAccessException){
                e.printStackTrace()
            }catch (e : InvocationTargetException){
                e.printStackTrace()
            }
        }
    }

    // Grants access to the private members of DownloadDispatcher that this class relies on.
    private fun initReflex(){
        try {
            processCalls = DownloadDispatcher::class.java.getDeclaredMethod("processCalls")
            enqueueIgnorePriority = DownloadDispatcher::class.java.getDeclaredMethod("enqueueIgnorePriority", DownloadTask::class.java)
            val dispatcherClass = DownloadDispatcher::class.java
            val flyingCanceledAsyncCallCount = dispatcherClass.getDeclaredField("flyingCanceledAsyncCallCount")
            processCalls!!.isAccessible = true
            enqueueIgnorePriority!!.isAccessible = true
            flyingCanceledAsyncCallCount.isAccessible = true
            // The field is read after the parent constructor has run, so this is the parent's live
            // counter, and decrements in finish change its accounting.
            this.flyingCanceledAsyncCallCount = flyingCanceledAsyncCallCount.get(this) as AtomicInteger
            reflexInitSuccess = true
        }catch (e : NoSuchMethodException){
            reflexInitSuccess = false
            e.printStackTrace()
        }catch (e : NoSuchFieldException){
            reflexInitSuccess = false
            e.printStackTrace()
        }catch (e : IllegalAccessException){
            reflexInitSuccess = false
            e.printStackTrace()
        }
    }

    @Synchronized
    fun isDownloading(task: DownloadTask? = null): Boolean {
        // With no ready calls, no pending tasks and one running call for task A, isDownloading(A)
        // is false, but isDownloading() or isDownloading(B) is true; two running calls always give
        // true.
        return (readyAsyncCalls.isNotEmpty() || tasks.isNotEmpty() || (runningAsyncCalls.size > 1
                || (runningAsyncCalls.size == 1 && runningAsyncCalls[0].task != task)))
    }

    private fun isNetworkAvailable() : Boolean{
        val connectivityManager = OkDownload.with()
                .context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return Util.isNetworkAvailable(connectivityManager)
    }

    @Synchronized
    private fun reEnqueue(task: DownloadTask){
        // A task is held at most once, however many abort callbacks arrive for it.
        if (!tasks.contains(task)) {
            tasks.add(task)
        }
    }

    @Synchronized
    override fun finish(call: DownloadCall) {
        if (!reflexInitSuccess){
            super.finish(call)
            return
        }
        val isAsync = call.asyncExecuted
        // The finishing list is checked first because a call may be there rather than in a running
        // list; a call found in no list fails the assertion below.
        val currentList = if(finishingCalls.contains(call))
            finishingCalls
        else
            if (isAsync) runningAsyncCalls else runningSyncCalls
        if (!currentList.remove(call)) throw AssertionError("Call wasn't in-flight!")
        if (isAsync && call.isCanceled) {
            // Keeps the parent's count of canceled async calls that are still in flight in step
            // with the removal above.
            flyingCanceledAsyncCallCount!!.decrementAndGet()
        }
        if (isAsync) {
            // Only async calls are retried; sync calls skip this block and scheduling entirely.
            if (tasks.contains(call.task)){
                if (isNetworkAvailable()){
                    enqueueToFront(call.task)
                } else {
                    // Wait up to 3 seconds for the network to come back before failing the task.
                    GlobalScope.launch(Dispatchers.IO) {
                        var havaNetwork = false
                        var enterTime = System.currentTimeMillis()
                        // Polls every 100 ms for 3000 ms, about 30 checks; an interrupt stops the
                        // wait early and is treated as having no network.
                        while (enterTime + 3000 > System.currentTimeMillis()){
                            if (isNetworkAvailable()){
                                havaNetwork = true
                                enqueueToFront(call.task)
                                break
                            }
                            try {
                                Thread.sleep(100)
                            }catch (e : InterruptedException){
                                e.printStackTrace()
                                break
                            }
                        }
                        if (!havaNetwork){
                            // The lock is taken explicitly because this coroutine runs after the
                            // synchronized finish has returned.
                            synchronized(this@HotFixDispatcher) { tasks.remove(call.task) }
                            if (call.task.isWifiRequired){
                                OkDownload.with().callbackDispatcher().dispatch()
                                        .taskEnd(call.task, EndCause.ERROR, NetworkPolicyException())
                            }else{
                                OkDownload.with().callbackDispatcher().dispatch()
                                        .taskEnd(call.task, EndCause.ERROR, IOException("local Software caused connection abort"))
                            }
                            // The slot freed by the finished call is handed to waiting calls only
                            // now, after the wait has failed.
                            superProcessCalls()
                        }
                    }
                }
                // Skips the superProcessCalls call below; on the offline path scheduling runs
                // later inside the coroutine.
                return
            }
            superProcessCalls()
        }
    }

    /**
     * Each call builds a new CallbackDispatcher that posts to the main thread and routes taskEnd
     * through InnerTransmitListener's abort check.
     */
    fun getCallbackDispatcher(): CallbackDispatcher {
        val uiHandler = Handler(Looper.getMainLooper())
        return CallbackDispatcher(uiHandler, this@HotFixDispatcher.InnerTransmitListener(uiHandler))
    }

    override fun setDownloadStore(store: DownloadStore) {
        super.setDownloadStore(store)
        storeLocal = store
    }

    fun superProcessCalls(){
        if (reflexInitSuccess){
            try {
                // Runs the parent's logic that moves ready calls into free running slots.
                processCalls?.invoke(this)
            }catch (e : IllegalAccessException){
                e.printStackTrace()
            }catch (e : InvocationTargetException){
                e.printStackTrace()
            }
        }
    }

    private inner class InnerTransmitListener(uiHandler: Handler)
        : CallbackDispatcher.DefaultTransmitListener(uiHandler) {

        private fun connectionAbort(task: DownloadTask,cause: EndCause) : Boolean{
            val connectivityManager = OkDownload.with()
                    .context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkAvailable = Util.isNetworkAvailable(connectivityManager)
            val onWifi = !Util.isNetworkNotOnWifiType(connectivityManager)
            // Only tasks whose listener is a BrowserDownloadListener4WithSpeed are considered; any
            // other task ends normally.
            val listener = task.listener as? BrowserDownloadListener4WithSpeed
            if (listener != null) {
                // Acts when the current Wi-Fi state differs from the one the listener recorded, or
                // when there is no network.
                if (onWifi != listener.onWifi || !networkAvailable){
                    val retryCount = (task.getTag(R.id.tv_download_retry) as Int?) ?: 0
                    // The count starts at 0 when the tag is absent; at 4 the task is retried and
                    // tagged 5, and the next abort returns false so the task ends normally.
                    if (retryCount >= 5){
                        return false
                    }
                    if (onWifi) {
                        task.addTag(R.id.tv_download_retry, retryCount + 1)
                        reEnqueue(task)
                    }else{
                        if (task.isWifiRequired){
                            // A Wi-Fi-only task that is off Wi-Fi ends through the default
                            // listener; true is still returned so taskEnd does not end it a second
                            // time.
                            super.taskEnd(task, cause, NetworkPolicyException())
                        }else{
                            task.addTag(R.id.tv_download_retry, retryCount + 1)
                            reEnqueue(task)
                        }
                    }
                    return true
                }
            }
            return false
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            if (realCause is IOException){
                // Only this exact prefix triggers a retry; other IOExceptions pass straight to the
                // default handling.
                if (realCause.message?.startsWith("Software caused connection abort") == true){
                    if (connectionAbort(task, cause)){
                        return
                    }
                }
            }
            super.taskEnd(task, cause, realCause)
        }
    }

    companion object {
        private const val TAG = "HotFixDispatcher"

        /**
         * Change the max parallel running count to [maxParallelRunningCount].
         *
         * @param maxParallelRunningCount changed max parallel running count.
         */
        fun setMaxParallelRunningCount(maxParallelRunningCount: Int) {
            // Values below 1 are raised to 1, so 0 or -3 become 1; the setting applies to
            // whichever dispatcher OkDownload currently holds.
            OkDownload.with().downloadDispatcher().maxParallelRunningCount = max(1, maxParallelRunningCount)
        }
    }
}
