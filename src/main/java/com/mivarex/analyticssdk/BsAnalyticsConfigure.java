/*
 * Holds the process-wide analytics settings as a singleton and, on init, chooses one of two upload
 * schedules. When the device check in CommonUtils passes and stand-alone mode is off, a
 * non-persistent app reads three priority totals from a content provider once, eight seconds after
 * init, and queues an upload for each priority under its cap. Otherwise it records the data-change
 * time, registers connectivity, screen and test-mode receivers, and starts a three-minute
 * CountDownTimer whose finish uploads every priority under its cap and restarts the timer. Setters
 * return the instance for chaining. recycle undoes the receivers, the timer and the lifecycle
 * callbacks, but only once mApplication has been set by init or setPageAutoTrackEnable.
 */
package com.mivarex.analyticssdk;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import lib.analytics.core.internal.log.AdBase;
import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.autotrack.ActivityLifecycleImpl;
import com.mivarex.analyticssdk.cloud.UploadInfoRunnable;
import com.mivarex.analyticssdk.cloud.UploadInfoRunnableForBsOtherApp;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;
import com.mivarex.analyticssdk.utils.ThreadPoolUtils;

public class BsAnalyticsConfigure {
    /**
     * One provider URI per upload priority (10 here, then 20 and 0). uploadAfterInit reads a
     * single total column from each.
     */
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_TEN = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_ten/");
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_TWENTY = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_twenty/");
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_ZERO = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_zero/");
    /** 三分钟 */
    public static final long ELAPSED_THREE_MINUTE = 3 * 60 * 1000L;
    private static final String TAG = "Bssf.BsAnalyticsConfig";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile BsAnalyticsConfigure mInstance;
    /**
     * Set by init, or through reflection by setPageAutoTrackEnable. recycle does nothing while it
     * is null.
     */
    private Application mApplication;
    private String mAppVersionName;
    private ActivityLifecycleImpl mActivityLifecycleImpl = new ActivityLifecycleImpl();
    private Context mContext;
    private ConnectionReceiver mConnectionReceiver;
    /**
     * 是否有用户条款
     */
    private boolean mHasUserProtocal = false;
    /**
     * 是否开启Imei功能
     */
    private boolean mImeiEnable = true;
    /**
     * 是否开启页面自动访问
     */
    private boolean mPageAutoTrackEnable = false;
    private ScreenOnOffReceiver mScreenOnOffReceiver;
    /**
     * 是否独立上传
     */
    private boolean mStandAlone = false;
    private TestModeReceiver mTestModeReceiver;
    /**
     * 是否开启上传
     */
    private boolean mTrackEnable = true;
    /**
     * 是否开启组件自动采集
     */
    private boolean mWidgetAutoTrackEnable = false;
    /**
     * Created lazily by initCounter. It is reused by startCounter, which uploadData calls at the
     * end of every cycle to keep the schedule repeating.
     */
    private CountDownTimer countDownTimer;
    /**
     * uid and appid start empty and are stored exactly as the setters receive them.
     */
    private String uid = "";
    private String appid = "";

    private BsAnalyticsConfigure(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context decides the stored application context, and later context
     * arguments are ignored. The argument must be non-null, because getApplicationContext is
     * called on it.
     */
    public static BsAnalyticsConfigure getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BsAnalyticsConfigure.class) {
                if (mInstance == null) {
                    mInstance = new BsAnalyticsConfigure(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private void initCounter() {
        // onFinish calls uploadData, which calls startCounter again, so the three-minute timer
        // runs as a loop until cancelCounter stops it.
        countDownTimer = new CountDownTimer(ELAPSED_THREE_MINUTE, ELAPSED_THREE_MINUTE) {
            @Override
            public void onFinish() {
                SdkLog.log(Log.INFO, "onFinish", "onFinish");
                uploadData();
            }

            @Override
            public void onTick(long l) {
                SdkLog.log(Log.INFO, "onTick", "onTick");
            }
        };
    }

    /**
     * 记录数据改变的时间
     */
    private void recordData() {
        // The current time is formatted by CommonUtils and saved under the preference key
        // "data_change". init does this only on the timer branch.
        String currentTime = CommonUtils.timeStampToDate(System.currentTimeMillis());
        SharedPreferencesUtils.saveString(mContext, "data_change", currentTime);
    }

    /**
     * The timer is started before the receivers are registered. init calls initCounter first, so
     * startCounter finds the timer already built.
     */
    private void registerReceivers() {
        startCounter();
        registerWifiConnectionReceiver();
        registerScreenOnOffReceiver();
        registerTestModeReceiver();
    }

    private void registerScreenOnOffReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        // Both screen actions are literal strings, so one receiver is told about both screen-off
        // and screen-on.
        localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        localIntentFilter.addAction("android.intent.action.SCREEN_ON");
        mScreenOnOffReceiver = new ScreenOnOffReceiver(mContext);
        mContext.registerReceiver(mScreenOnOffReceiver, localIntentFilter);
    }

    private void registerTestModeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Two custom actions go to TestModeReceiver. They are registered on the application
        // context with no permission argument.
        filter.addAction("action_update_event_config");
        filter.addAction("action_upload_event_data");
        mTestModeReceiver = new TestModeReceiver();
        mContext.registerReceiver(mTestModeReceiver, filter);
    }

    private void registerWifiConnectionReceiver() {
        SdkLog.log(Log.DEBUG, TAG, "registerWifiConnectionReceiver");
        // Listens for the platform connectivity broadcast, which ConnectionReceiver handles.
        IntentFilter wifiConnectionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectionReceiver = new ConnectionReceiver();
        mContext.registerReceiver(mConnectionReceiver, wifiConnectionFilter);
    }

    private void uploadAfterInit() {
        // new Handler() binds to the calling thread's Looper. init must therefore run on a thread
        // that has one, and the queries then run on that thread after 8000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cursor uploadNumLimitZero = null;
                Cursor uploadNumLimitTen = null;
                Cursor uploadNumLimitTwenty = null;
                try {
                    uploadNumLimitZero = mContext.getContentResolver().query(CONTENT_URI_UPLOAD_NUM_LIMIT_ZERO,
                            null, null, null, null);
                    uploadNumLimitTen = mContext.getContentResolver().query(CONTENT_URI_UPLOAD_NUM_LIMIT_TEN,
                            null, null, null, null);
                    uploadNumLimitTwenty = mContext.getContentResolver().query(CONTENT_URI_UPLOAD_NUM_LIMIT_TWENTY,
                            null, null, null, null);

                    // If any of the three queries returns null, nothing is uploaded. The finally
                    // block still closes whichever cursors did open.
                    if (uploadNumLimitZero == null || uploadNumLimitTen == null || uploadNumLimitTwenty == null) {
                        return;
                    }
                    int zeroTotal = 0;
                    int tenTotal = 0;
                    int twentyTotal = 0;
                    // Only the first row is read, and an empty cursor leaves its total at 0. That
                    // is below every cap, so that priority is still uploaded. closeCursor later
                    // skips cursors that were already closed here.
                    if (uploadNumLimitZero.moveToFirst()) {
                        zeroTotal = uploadNumLimitZero.getInt(uploadNumLimitZero.getColumnIndex("pref_priority_zero_total"));
                        uploadNumLimitZero.close();
                    }
                    if (uploadNumLimitTen.moveToFirst()) {
                        tenTotal = uploadNumLimitTen.getInt(uploadNumLimitTen.getColumnIndex("pref_priority_ten_total"));
                        uploadNumLimitTen.close();
                    }
                    if (uploadNumLimitTwenty.moveToFirst()) {
                        twentyTotal = uploadNumLimitTwenty.getInt(uploadNumLimitTwenty.getColumnIndex("pref_priority_twenty_total"));
                        uploadNumLimitTwenty.close();
                    }

                    // Each priority has its own cap: 20 must be below 60000, 10 below 90000 and 0
                    // below 120000. For example, twentyTotal 60000 skips priority 20, while
                    // tenTotal 0 still queues priority 10. The network is checked again before
                    // each upload, and the current total is passed to the runnable.
                    if (CommonUtils.isNetConnected(mApplication) && (twentyTotal < 60000)) {
                        ThreadPoolUtils.execute(new UploadInfoRunnableForBsOtherApp(mContext, 20, twentyTotal));
                    }
                    if (CommonUtils.isNetConnected(mApplication) &&
                            (tenTotal < 90000)) {
                        ThreadPoolUtils.execute(new UploadInfoRunnableForBsOtherApp(mContext, 10, tenTotal));
                    }
                    if (CommonUtils.isNetConnected(mApplication) &&
                            (zeroTotal < 120000)) {
                        ThreadPoolUtils.execute(new UploadInfoRunnableForBsOtherApp(mContext, 0, zeroTotal));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeCursor(uploadNumLimitZero);
                    closeCursor(uploadNumLimitTen);
                    closeCursor(uploadNumLimitTwenty);
                }
            }
        }, 8000L);
    }

    /**
     * Accepts null and already-closed cursors, so the finally block can call it on all three
     * cursors unconditionally.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 设置的上传时长到了 获取sql中数量 触发上传
     */
    private void uploadData() {
        // inspectDate runs before the network check, so it runs on every timer expiry even when
        // offline.
        CommonUtils.inspectDate(mContext);
        // With no network this returns before startCounter, so the timer stays stopped until
        // startCounter is called again.
        if (!CommonUtils.isNetConnected(mContext)) {
            return;
        }
        // Each priority has a cap, and the caps rise by 30000 as the priority falls: 30 below
        // 30000, 20 below 60000, 10 below 90000 and 0 below 120000. Each priority under its cap
        // gets its own UploadInfoRunnable tagged "counter" on the thread pool. For example, thirty
        // = 29999 queues priority 30, and 30000 skips it.
        int thirty = CommonUtils.getPriorityThirtyLines(mContext);
        if (thirty < 30000) {
            ThreadPoolUtils.execute(new UploadInfoRunnable(mContext, 30, "counter"));
        }
        int twenty = CommonUtils.getPriorityTwentyLines(mContext);
        if (twenty < 60000) {
            ThreadPoolUtils.execute(new UploadInfoRunnable(mContext, 20, "counter"));
        }
        int ten = CommonUtils.getPriorityTenLines(mContext);
        if (ten < 90000) {
            ThreadPoolUtils.execute(new UploadInfoRunnable(mContext, 10, "counter"));
        }
        int zero = CommonUtils.getPriorityZeroLines(mContext);
        if (zero < 120000) {
            ThreadPoolUtils.execute(new UploadInfoRunnable(mContext, 0, "counter"));
        }
        //重新开始计数
        startCounter();
    }

    /**
     * Does nothing if the timer was never created. It does not clear the field, so a later
     * startCounter reuses the same timer.
     */
    public void cancelCounter() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getUid() {
        return uid;
    }

    public String getUploadAppVersion() {
        return mAppVersionName;
    }

    /**
     * setStandAlone must be called before this, because the branch is chosen here. The branches
     * are exclusive: the first only schedules one delayed upload and registers nothing, and a
     * persistent app on a matching device gets neither schedule. The else branch starts the timer
     * and the receivers, so calling init twice on that branch registers them a second time.
     */
    public BsAnalyticsConfigure init(Application application) {
        SdkLog.log(Log.DEBUG, TAG, "---init---");
        mApplication = application;
        if (CommonUtils.isMivarexDevice(application.getApplicationContext()) && !isStandAlone()) {
            if (!CommonUtils.isPersistentApp(mContext, application.getPackageName())) {
                uploadAfterInit();
            }
        } else {
            SdkLog.log(Log.DEBUG, TAG, "---init---notBs");
            recordData();
            initCounter();
            registerReceivers();
        }
        return mInstance;
    }

    public boolean isHasUserProtocal() {
        return mHasUserProtocal;
    }

    public boolean isImeiEnable() {
        return mImeiEnable;
    }

    public boolean isPageAutoTrackEnable() {
        return mPageAutoTrackEnable;
    }

    public boolean isStandAlone() {
        return mStandAlone;
    }

    public boolean isTrackEnable() {
        return mTrackEnable;
    }

    public boolean isWidgetAutoTrackEnable() {
        return mWidgetAutoTrackEnable;
    }

    /**
     * The receiver fields are set to null after unregistering, so a second recycle skips them. The
     * timer is cancelled, and the lifecycle callbacks are removed regardless of the page
     * auto-track setting.
     */
    public void recycle() {
        if (mApplication != null) {
            if (mConnectionReceiver != null) {
                mApplication.unregisterReceiver(mConnectionReceiver);
                mConnectionReceiver = null;
            }
            if (mScreenOnOffReceiver != null) {
                mApplication.unregisterReceiver(mScreenOnOffReceiver);
                mScreenOnOffReceiver = null;
            }
            if (mTestModeReceiver != null) {
                mApplication.unregisterReceiver(mTestModeReceiver);
                mTestModeReceiver = null;
            }
            cancelCounter();
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleImpl);
        }
    }

    public BsAnalyticsConfigure setAppId(String appid) {
        this.appid = appid;
        return this;
    }

    public BsAnalyticsConfigure setHasUserProtocal(boolean hasUserProtocal) {
        mHasUserProtocal = hasUserProtocal;
        SdkLog.log(Log.DEBUG, TAG, "hasUserProtocal: " + hasUserProtocal);
        return mInstance;
    }

    public BsAnalyticsConfigure setImeiEnable(boolean enabled) {
        mImeiEnable = enabled;
        SdkLog.log(Log.DEBUG, TAG, "setImeiEnable: " + enabled);
        return mInstance;
    }

    public BsAnalyticsConfigure setLogEnable(boolean enabled) {
        // Writes a static flag in AdBase, so the setting applies to the whole process rather than
        // to this instance.
        AdBase.logEnabled = enabled;
        SdkLog.log(Log.DEBUG, TAG, "setLogEnable: " + enabled);
        return mInstance;
    }

    public BsAnalyticsConfigure setPageAutoTrackEnable(boolean enabled) {
        mPageAutoTrackEnable = enabled;
        SdkLog.log(Log.DEBUG, TAG, "setPageAutoTrackEnable: " + enabled);
        // Page tracking needs an Application to register callbacks on. If this is called before
        // init, one is obtained through reflection, and init later replaces it with the one it
        // receives.
        if (mApplication == null) {
            mApplication = CommonUtils.getApplicationByReflect();
        }
        // Registers or removes the same ActivityLifecycleImpl object, so turning tracking off
        // removes exactly what was added.
        if (enabled) {
            mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleImpl);
        } else {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleImpl);
        }
        return mInstance;
    }

    /**
     * Only affects which branch init chooses, so it has no effect after init has already run.
     */
    public BsAnalyticsConfigure setStandAlone(boolean standAlone) {
        mStandAlone = standAlone;
        return this;
    }

    public BsAnalyticsConfigure setTrackEnable(boolean trackEnable) {
        mTrackEnable = trackEnable;
        SdkLog.log(Log.DEBUG, TAG, "setTrackEnable: " + trackEnable);
        return mInstance;
    }

    public BsAnalyticsConfigure setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public BsAnalyticsConfigure setUploadAppVersion(String appVersionName) {
        this.mAppVersionName = appVersionName;
        return this;
    }

    public BsAnalyticsConfigure setWidgetAutoTrackEnable(boolean enabled) {
        mWidgetAutoTrackEnable = enabled;
        SdkLog.log(Log.DEBUG, TAG, "setWidgetAutoTrackEnable: " + enabled);
        return mInstance;
    }

    /**
     * Builds the timer on first use, so it can be called before init's initCounter. The same
     * CountDownTimer object is started each time.
     */
    public void startCounter() {
        if (countDownTimer == null) {
            initCounter();
        }
        countDownTimer.start();
    }

    /**
     * A null context falls back to the reflected Application. Otherwise the application context is
     * cast to Application and passed to the main init, whose return value is dropped here.
     */
    public void init(Context context) {
        if (context == null) {
            init(CommonUtils.getApplicationByReflect());
        } else {
            init((Application) context.getApplicationContext());
        }
    }
}
