/*
 * Sets up a barcode scanning SDK and exposes it through one eager singleton. initQBarCodeKit
 * checks storage permissions, creates the decoder, starts an authorization thread whose result is
 * kept in toQBarError and forwarded to the init callback, configures file logging, and installs a
 * reporting crash handler. startDefaultQBarScan only launches the scan activity once that
 * authorization result exists, passing it along as intent extras. decodeImageWithQBar relies on
 * the decoder created by initQBarCodeKit and initializes it lazily on first use. The static
 * callback set when scanning starts is shared process-wide through getCallback.
 */
package com.tencent.scanlib.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;

import app.cloud.auth.lib.request.AuthRequest;
import app.crash.CrashListener;
import app.log.FileLogger;
import app.log.LogConfig;
import app.log.LogFacade;
import app.log.LogState;
import app.device.ReportTask;
import app.info.AppContextHolder;
import app.info.ReportConfig;
import app.cloud.common.core.kit.task.CrashHandler;
import app.util.TaskExecutor;
import app.cloud.scan.auth.AuthManager;
import app.cloud.scan.auth.AuthThread;
import app.cloud.scan.decode.QBarAIDecoder;
import app.cloud.scan.permission.Permissions;
import app.scan.ui.ActivityStack;
import app.decode.config.reader.util.DecodeConfigs;
import app.text.TextHelper;

import com.tencent.qbar.QbarNative;
import com.tencent.scanlib.activity.QBarCodeScanActivity;
import com.tencent.scanlib.model.ScanResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QBarCodeKit {
    public static final String AUTH_RESULT = "auth_result";
    public static final String AUTH_RESULT_CODE = "auth_result_code";
    private static final String PAGE_NAME_FILTER = "com.tencent";
    private static final String TAG = "QBarCodeKit";
    /**
     * Static, so the most recent startDefaultQBarScan call replaces the callback for the whole
     * process.
     */
    private static QBarSdkCallback callback;
    /**
     * Handed to the decoder only right after a successful lazy init, so changing it affects only a
     * decoder initialized later.
     */
    public static int[] readers = {2, 1, 4, 5, 3};

    private static final QBarCodeKit instance = new QBarCodeKit();

    public static QBarSdkCallback getCallback() {
        return callback;
    }

    public static QBarCodeKit getInstance() {
        return instance;
    }

    private QBarAIDecoder qBarAIDecoder;
    /**
     * Null until the authorization callback has run; startDefaultQBarScan treats null as "not
     * ready yet".
     */
    private com.tencent.cloud.auth.lib.Error toQBarError;
    /**
     * Because the kit is a singleton, repeated init calls would otherwise append a new crash
     * listener each time.
     */
    private boolean crashListenerAdded;

    private QBarCodeKit() {
    }

    /**
     * Reuses or creates the shared CrashHandler, points it at the given context, and makes it the
     * default uncaught-exception handler. It then registers a crash-report listener once and
     * stores the report settings and a weak context reference in the shared holder.
     */
    private void initCrashHandler(Context context) {
        //初始化错误捕捉类
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.context = context;
        crashHandler.sdkName = "qbar";
        crashHandler.enabled = true;
        crashHandler.packageFilter = PAGE_NAME_FILTER;
        // Without this check, a second init would store the handler itself as defaultHandler and
        // it would chain to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler listenerHandler = CrashHandler.instance;
        // Each crash message is queued as a "qbar_crash" ReportTask on the shared executor. The
        // task is skipped once the executor is shut down, because execute on a shut-down
        // ExecutorService throws.
        CrashListener listener = new CrashListener() {
            @Override
            public void onCrash(String errormsg) {
                TaskExecutor executor = TaskExecutor.Holder.INSTANCE;
                ReportTask task = new ReportTask("qbar_crash", errormsg, "");
                if (!executor.executorService.isShutdown()) {
                    executor.executorService.execute(task);
                }
            }
        };
        if (listenerHandler.listeners == null) {
            listenerHandler.listeners = new ArrayList<>();
        }
        // Only the first call appends the listener, and earlier ones are kept.
        if (!crashListenerAdded) {
            listenerHandler.listeners.add(listener);
            crashListenerAdded = true;
        }
        //设置上传路径与配置
        String domain = "https://report.example";
        String url = new StringBuilder().append(domain).append("/api/common/error-report").toString();
        String dv = TextHelper.buildString(domain, "/api/v1/data/device-info");
        // The WeakReference lets the holder keep the context without preventing it from being
        // garbage-collected.
        ReportConfig.Builder builder = new ReportConfig.Builder();
        builder.url = url;
        builder.business = "qbar";
        builder.origin = "sdk";
        builder.version = "QBarCode-v1.0.7";
        ReportConfig config = new ReportConfig(builder);
        AppContextHolder holder = AppContextHolder.Holder.INSTANCE;
        holder.contextRef = new WeakReference<>(context);
        holder.config = config;
    }

    public static void setCallback(QBarSdkCallback callback) {
        QBarCodeKit.callback = callback;
    }

    /**
     * Returns null for a null bitmap. Otherwise returns whatever the decoder produces for the
     * bitmap's pixels.
     */
    public List<ScanResult> decodeImageWithQBar(Bitmap mBitmap, Context context) {
        if (mBitmap == null) {
            return null;
        }
        // If init fails, initialized stays false, so the next call tries again and readers are not
        // applied.
        if (qBarAIDecoder.initialized == false) {
            qBarAIDecoder.init(1,
                    DecodeConfigs.create(context)
            );
            if (qBarAIDecoder.initialized) {
                qBarAIDecoder.setReaders(readers);
            }
        }
        // Copies the pixels row by row into one int per pixel, using the width as the stride; a
        // 640x480 bitmap gives 307200 ints. The Point carries the width and height so the decoder
        // can read the array as a 2D image.
        int[] newpic = new int[mBitmap.getWidth() * mBitmap.getHeight()];
        mBitmap.getPixels(newpic, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        return qBarAIDecoder.decode(newpic, new Point(mBitmap.getWidth(), mBitmap.getHeight()));
    }

    public String getVersion() {
        String version = "v1.0.7_";
        // The result is the fixed prefix "v1.0.7_" followed by the native library's version
        // string.
        return TextHelper.newBuilderWith(version).append(QbarNative.GetVersion()).toString();
    }

    public void initQBarCodeKit(String appId, String sign, final Context context,
                                final OnSdkKitInitCallback callback) {
        // Returns without calling the callback, so the caller gets no result at all in this case.
        if (context == null || appId == null || sign == null) {
            return;
        }
        // all required storage permissions must be granted
        String[] permissions = Permissions.requiredPermissions;
        // hasPermission stays false when there is no PackageManager, so that case also ends in the
        // permission error. The loop stops at the first permission that is not granted.
        boolean hasPermission = false;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            String packageName = context.getPackageName();
            hasPermission = true;
            for (String permission : permissions) {
                if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
        } else {
            LogFacade logger = LogState.instance;
            if (logger != null && LogState.enabled) {
                FileLogger logFacade = logger.fileLogger;
                if (logFacade != null) {
                    logFacade.log(6, "PermissionsHandler", "checkHaveReadPermission packageManager is null");
                }
            }
        }
        if (!hasPermission) {
            // On a first init, LogState.instance may still be null at this point, so nothing is
            // logged.
            LogFacade logger = LogState.instance;
            if (logger != null && LogState.enabled) {
                FileLogger logFacade = logger.fileLogger;
                if (logFacade != null) {
                    logFacade.log(6, TAG, "");
                }
            }
            if (callback != null) {
                // The code arrives as the string "1001".
                callback.onInitResult(ErrorCode.INIT_PERMISSION_ERROR + "", "需要读写文件权限，请赋予后重试!");
            }
            return;
        }
        ActivityStack.getInstance().context = context.getApplicationContext();
        // Each init replaces the decoder with a new, uninitialized one; decodeImageWithQBar
        // initializes it on first use.
        qBarAIDecoder = new QBarAIDecoder("QBarCodeKit");
        // Double-checked creation under the class lock, so concurrent inits share one AuthManager.
        if (AuthManager.instance == null) {
            synchronized (AuthManager.class) {
                if (AuthManager.instance == null) {
                    AuthManager.instance = new AuthManager();
                }
            }
        }
        AuthManager authManager = AuthManager.instance;
        AuthManager.InitCallback initCallback = new AuthManager.InitCallback() {
            @Override
            public void onInitResult(com.tencent.cloud.auth.lib.Error error) {
                toQBarError = error;
                if (callback != null) {
                    callback.onInitResult(error.getCodeNumber() + "", error.getCode());
                }
            }
        };
        AuthRequest.Builder authBuilder = new AuthRequest.Builder(context, appId, sign);
        AuthRequest authRequest = new AuthRequest(authBuilder);
        // Authorization runs on its own thread, so this method goes on to set up logging and crash
        // handling before the auth result arrives.
        new AuthThread(authManager, authRequest, context, initCallback).start();
        Context applicationContext = context.getApplicationContext();
        StringBuilder dirBuilder = new StringBuilder().append(applicationContext.getExternalFilesDir(null));
        // The resulting path is the app's external files directory, then cloud-qbar, then log.
        String logDir = TextHelper.concatFourStrings(
                dirBuilder,
                File.separator,
                "cloud-qbar",
                File.separator,
                "log"
        );
        LogConfig.Builder logBuilder = new LogConfig.Builder();
        logBuilder.logDir = logDir;
        logBuilder.enabled = true;
        logBuilder.filePrefix = "qbar-log";
        logBuilder.minLevel = 3;
        logBuilder.tag = "[qbar-sdk-log]";
        logBuilder.logcatOutput = true;
        // 259200000 ms is 3 × 86,400,000 ms, which is three days.
        logBuilder.maxAgeMillis = 259200000L;
        LogConfig logConfig = new LogConfig(logBuilder);
        // This replaces the global logger, so code that runs later logs through this
        // configuration.
        LogState.instance = new LogFacade(applicationContext, logConfig);
        LogState.enabled = true;

        initCrashHandler(context.getApplicationContext());
    }

    /**
     * A null activity returns before the callback is stored. Otherwise the callback is replaced
     * even when the scan cannot start.
     */
    public void startDefaultQBarScan(Activity activity, QBarSdkCallback callback) {
        if (activity == null) {
            return;
        }
        setCallback(callback);
        if (toQBarError == null) {
            // Reports INIT_ERROR (1000) until the authorization callback has set toQBarError.
            callback.onFail(ErrorCode.INIT_ERROR, "plase waiting result finish!");
            return;
        }
        Intent intent = new Intent(activity, QBarCodeScanActivity.class);
        // The scan activity receives the authorization outcome through these two extras: the code
        // string and its number.
        intent.putExtra(AUTH_RESULT, toQBarError.getCode());
        intent.putExtra(AUTH_RESULT_CODE, toQBarError.getCodeNumber());
        activity.startActivity(intent);
    }

    public interface OnSdkKitInitCallback {

        /**
         * code is the numeric result rendered as a string, for example "1001" when permissions are
         * missing.
         */
        void onInitResult(String code, String message);
    }
}
