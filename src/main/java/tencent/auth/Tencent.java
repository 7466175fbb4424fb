/*
 * Sets up the SDK's auth session and report state, checks the manifest setup, manages login state
 * and routes share requests. createInstance2 keeps one shared instance in sInstance and replaces
 * it, after logging the old one out, when the app id changes; getAuthorities and callers of the
 * sharing methods rely on that instance. The constructor fills AttaReporter's common fields and
 * restores saved device fields from the device_info_file preferences, which setIsPermissionGranted
 * also writes. shareToQQ2 validates a Bundle and maps req_type to a share type. It then sends at
 * once, downloads or compresses the image first, copies a local image, or shows a download dialog,
 * and reports failures through notifyShareFailed.
 */
package tencent.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import app.global.Global;
import app.share.QqShareCallback;
import app.text.TextHelper;
import qqsdk.auth.UiListener;
import tencent.common.Report.AttaReporter;
import tencent.common.Report.ShareReporter;
import tencent.common.device.DeviceInfoManager;
import tencent.common.log.Logger;
import tencent.common.util.AsyncImageLoader;
import tencent.common.util.DeviceInfoProvider;
import tencent.common.util.PackageUtils;
import tencent.common.util.SystemDeviceInfo;
import tencent.common.util.SystemHelper;
import tencent.connect.auth.AuthSession;
import tencent.connect.auth.SessionToken;
import tencent.connect.common.SharePaths;
import tencent.connect.share.LocalImageCallback;
import tencent.connect.share.NetworkImageCallback;
import tencent.connect.share.QqShareClient;
import tencent.connect.share.ScaleImageHandler;
import tencent.connect.share.ScaleImageTask;

import com.tencent.open.TDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * 腾讯QQ互联API入口类，它是openSDK的总入口，通过构建Tencent对象，使用其中的方法可以完成腾讯QQ的分享等功能。
 */
public class Tencent {

    /**
     * Auth session built in the constructor; its token holds the app id and open id that
     * getAppId2, logout2 and the share client read.
     */
    public final AuthSession session;
    /**
     * Set only by createInstanceWithAuthorities and read back by getAuthorities; it stays null for
     * an instance built through createInstance2 alone, and shareToQQ2 reports progress -19 while
     * it is empty.
     */
    public String authorities;

    /**
     * Shared singleton guarded by the class lock in the synchronized factory methods; it is
     * replaced whenever a different app id is passed to createInstance2.
     */
    public static Tencent sInstance;
    /**
     * Last value accepted by setIsPermissionGranted, which forces it to false when granted with a
     * blank model.
     */
    public static boolean isPermissionGranted;

    /**
     * Stores the application context in Global first, so code reached from AuthSession and the
     * reporters can call Global.getContext().
     */
    public Tencent(String appid, Context context) {
        Global.context = context.getApplicationContext();
        Logger.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
        AuthSession authSession = new AuthSession(appid, context);
        Logger.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
        session = authSession;

        // 初始化上报的公共字段
        AttaReporter attaReporter = AttaReporter.getInstance();
        Logger.info("AttaReporter", "init");
        // Common report fields are filled before the pending events are drained below, because
        // each drained event copies these values.
        attaReporter.appId = appid;
        attaReporter.appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        attaReporter.appVersion = SystemHelper.getVersionName(context, Global.getPackageName());
        attaReporter.packageName = Global.getPackageName();
        boolean qqInstalled;
        // The app counts as installed if either lookup finds the com.tencent.mobileqq package; the
        // result is stored as the string "1" or "0".
        if (Global.findPackage(context, PackageUtils.queryFlags(), "com.tencent.mobileqq") != null
                || PackageUtils.findInstalledPackage(context, "com.tencent.mobileqq") != null) {
            qqInstalled = true;
        } else {
            qqInstalled = false;
        }
        Logger.info("openSDK_LOG.SystemUtils", "isQQInstalled " + qqInstalled);
        attaReporter.qqInstalled = qqInstalled ? "1" : "0";
        // cacheAppVersion must run before qqVersion is read, since the version is taken from
        // SystemHelper.cachedVersion, which this call fills.
        SystemHelper.cacheAppVersion(context, "com.tencent.mobileqq");
        attaReporter.qqVersion = SystemHelper.cachedVersion;
        // 补全之前缓存的上报数据
        while (!attaReporter.pendingEvents.isEmpty()) {
            // Events queued before the reporter had its common fields are taken from the front of
            // pendingEvents until it is empty, given those fields, and moved to eventQueue in
            // their original order.
            com.tencent.open.b.c event = (com.tencent.open.b.c) attaReporter.pendingEvents.remove(0);
            event.a_4.put("appid", attaReporter.appId);
            event.a_4.put("app_name", attaReporter.appName);
            event.a_4.put("app_ver", attaReporter.appVersion);
            event.a_4.put("pkg_name", attaReporter.packageName);
            event.a_4.put("qq_install", attaReporter.qqInstalled);
            event.a_4.put("qq_ver", attaReporter.qqVersion);
            event.a_4.put("openid", attaReporter.openId);
            // Built from the event's own time value plus app id and open id; for example time
            // "100", app id "1" and open id "x" give "100_1_x".
            event.a_4.put("time_appid_openid", (String) event.a_4.get("time") + "_" + attaReporter.appId + "_" + attaReporter.openId);
            Logger.info("AttaReporter", "fixDirtyData--------------------------" + event);
            attaReporter.eventQueue.add(event);
        }
        Context appContext = Global.getContext();
        if (appContext != null) {
            // The old report database is deleted only when Global holds a context, which the
            // assignment at the top of the constructor provides.
            appContext.deleteDatabase("sdk_report.db");
        }

        // 恢复保存的设备信息
        SystemDeviceInfo deviceInfo = SystemDeviceInfo.Holder.INSTANCE;
        // Saved model and device values fill the in-memory fields only when those are null or
        // whitespace, so values already set in memory take priority over stored ones.
        SharedPreferences preferences = context.getSharedPreferences("device_info_file", Context.MODE_PRIVATE);
        String buildModel = deviceInfo.buildModel;
        if (buildModel == null || buildModel.trim().isEmpty()) {
            deviceInfo.buildModel = preferences.getString("build_model", "");
        }
        String buildDevice = deviceInfo.buildDevice;
        if (buildDevice == null || buildDevice.trim().isEmpty()) {
            deviceInfo.buildDevice = preferences.getString("build_device", "");
        }
    }

    /**
     * SDK内部打点
     */
    public static void report(String name, Object... args) {
        String detail = "";
        // Arguments are read as key/value pairs. For example report("x", "a", 1, "b", 2) sends
        // "a:1|b:2", while an empty or odd-length list sends an empty detail string.
        if (args.length != 0 && args.length % 2 == 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = args.length; i < size; i += 2) {
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(args[i]).append(':').append(args[i + 1]);
            }
            detail = sb.toString();
        }
        // Both report overloads end in the reporter's four-argument report, here with an empty
        // third argument and a null fourth.
        AttaReporter.getInstance().report(name, detail, "", null);
    }

    /**
     * Checks two activities in order and returns false at the first one missing, after logging a
     * manifest example; true only when both resolve.
     */
    public static boolean checkManifestActivities(Context context, String appId) {
        PackageManager pm = context.getPackageManager();
        // check AuthActivity
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            // getActivityInfo is called only for its NameNotFoundException; the returned info is
            // discarded.
            pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            String msg = TextHelper.concatNString("没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent", appId, "\" />,详细信息请查看官网文档.");
            msg += "\n配置示例如下: \n<activity\n"
                    + "     android:name=\"com.tencent.tauth.AuthActivity\"\n"
                    + "     android:noHistory=\"true\"\n"
                    + "     android:launchMode=\"singleTask\">\n"
                    + "<intent-filter>\n" + "    <action android:name=\"android.intent.action.VIEW\" />\n"
                    + "    <category android:name=\"android.intent.category.DEFAULT\" />\n"
                    + "    <category android:name=\"android.intent.category.BROWSABLE\" />\n"
                    + "    <data android:scheme=\"tencent" + appId + "\" />\n"
                    + "</intent-filter>\n"
                    + "</activity>";
            Logger.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + msg);
            return false;
        }

        // check AssistActivity
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            // Reached only when AuthActivity was found above, so true means both required
            // activities are declared.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            String message = TextHelper.buildString("没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.",
                    "\n配置示例如下: \n"
                            + "<activity\n"
                            + "     android:name=\"com.tencent.connect.common.AssistActivity\"\n"
                            + "     android:screenOrientation=\"behind\"\n"
                            + "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n"
                            + "     android:configChanges=\"orientation|keyboardHidden\">\n"
                            + "</activity>");
            Logger.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n" + message);
            return false;
        }
    }

    /**
     * Synchronized on the class, like the other factory methods, so concurrent callers cannot
     * create two instances or race on sInstance.
     */
    public static synchronized Tencent createInstance2(String appId, Context context) {
        Global.context = context.getApplicationContext();
        Logger.info("openSDK_LOG.Tencent", "createInstance()  -- start" + ", appId = " + appId);
        // Returns null before touching sInstance, so an empty app id leaves any existing instance
        // in place.
        if(TextUtils.isEmpty(appId)){
            Logger.error("openSDK_LOG.Tencent", "appId should not be empty!");
            return null;
        }
        // The same app id reuses the existing instance; a different one logs the old session out,
        // clearing its saved token, before building a new instance.
        if(Tencent.sInstance == null) {
            Tencent.sInstance = new Tencent(appId, context);
        } else if (!appId.equals(Tencent.sInstance.getAppId2())){
            Tencent.sInstance.logout2();
            Tencent.sInstance = new Tencent(appId, context);
        }
        // The manifest check runs after sInstance is assigned, so a failed check returns null
        // while the new instance stays stored in sInstance.
        if(!checkManifestActivities(context, appId)){
            return null;
        }
        report("createInstance", "appid", appId);
        // 注入deviceInfo
        DeviceInfoProvider devInfo = DeviceInfoProvider.create(context, appId);
        // Device info is injected on every successful call, including when the existing instance
        // is reused.
        DeviceInfoManager instance = DeviceInfoManager.getInstance();
        instance.provider = devInfo;
        instance.init();

        Logger.info("openSDK_LOG.Tencent", "createInstance()  -- end");
        return Tencent.sInstance;
    }

    /**
     * Delegates to createInstance2 and then stores the authorities on the result; the report is
     * sent even when that result is null.
     */
    public static synchronized Tencent createInstanceWithAuthorities(String appId, Context context, String authorities) {
        Tencent tencent = createInstance2(appId, context);
        Logger.info("openSDK_LOG.Tencent", "createInstance()  -- start" + ", appId = " + appId + ", authorities=" + authorities);
        report("createInstance_authority", "appid", appId, "authorities", authorities);
        if (tencent != null) {
            tencent.authorities = authorities;
        } else {
            Logger.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
        }
        return tencent;
    }

    /**
     * Returns null for an empty app id or when no instance exists, an empty string when the app id
     * differs from the instance's, and otherwise the stored authorities, which may themselves be
     * null.
     */
    public static synchronized String getAuthorities(String appId) {
        report("getAuthorities", "appid", appId);
        if (TextUtils.isEmpty(appId)) {
            Logger.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
            return null;
        }
        if (sInstance == null) {
            Logger.info("openSDK_LOG.Tencent", "sInstance == null");
            return null;
        }
        // getAppId2 also sends a getAppId report, so each lookup here reports twice.
        if (appId.equals(sInstance.getAppId2())) {
            return sInstance.authorities;
        }
        return "";
    }

    /**
     * Updates the permission flag and the saved model together so the stored build_model matches
     * what the caller allowed.
     */
    public static void setIsPermissionGranted(boolean isGranted, String model){
        // Granted with a whitespace-only model is treated as not granted, and the model is
        // dropped.
        if(isGranted && model.trim().isEmpty()){
            Logger.error("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + model + "]");
            isGranted = false;
            model = null;
        } else if (!isGranted) {
            model = null;
        }
        isPermissionGranted = isGranted;
        SystemDeviceInfo deviceInfo = SystemDeviceInfo.Holder.INSTANCE;
        Context context = Global.getContext();
        // Clearing writes an empty string in memory but removes the stored key; the constructor
        // then reads "" for it as the default.
        if(model == null || model.trim().isEmpty()){
            deviceInfo.buildModel = "";
            if(context != null) context.getSharedPreferences("device_info_file",Context.MODE_PRIVATE).edit().remove("build_model").apply();
            return;
        }
        String buildModel = deviceInfo.buildModel;
        // Writes to preferences only when the model changed, avoiding an edit for repeated
        // identical calls; apply() saves in the background.
        if(buildModel == null || !buildModel.equals(model)){
            deviceInfo.buildModel = model;
            if(context != null) context.getSharedPreferences("device_info_file",Context.MODE_PRIVATE).edit()
                    .putString("build_model",deviceInfo.buildModel).apply();
        }
    }

    /**
     * 返回appid
     *
     * @return appid
     */
    public String getAppId2() {
        // Each call logs and sends a getAppId report, including the internal calls from
        // createInstance2 and getAuthorities.
        String appid = session.token.appId;
        Logger.info("openSDK_LOG.Tencent", "getAppId() appid =" + appid);
        AttaReporter.getInstance().report("getAppId", "", appid, null);
        return appid;
    }

    /**
     * 注销当前的登陆态，之前已经登录成功后获得的openid将会失效
     */
    public void logout2() {
        Logger.info("openSDK_LOG.Tencent", "logout()");
        report("logout");
        // The in-memory token is cleared first, then the stored keys for the same app id are
        // removed below.
        session.token.setAccessToken(null, "0");
        session.token.setOpenId(null);
        // 清除share-preference下某个app保存的accessToken等信息
        SessionToken token = session.token;
        String appId = token.appId;
        // Keys are derived from the token's app id, so only this app's saved session is removed
        // and other app ids keep theirs.
        SharedPreferences.Editor editor = SessionToken.getPreferences().edit();
        editor.remove(SessionToken.accessTokenKey(appId));
        editor.remove(SessionToken.accessTokenKey(appId));
        editor.remove(SessionToken.openIdKey(appId));
        editor.apply();
        Logger.info("QQToken", "removeSession sucess");
    }

    /**
     * 向好友手机QQ上分享消息。
     *
     * @param activity 分享发起的activity
     * @param bundle 分享消息结构体
     * @param call 事件监听器
     */
    public void shareToQQ2(final Activity activity, final Bundle bundle, UiListener call) {
        Logger.info("openSDK_LOG.Tencent", "shareToQQ()");
        report("shareToQQ");
        // With no authorities set, the listener must be a QqShareCallback so that progress -19 can
        // be reported; the share then continues.
        if (TextUtils.isEmpty(authorities)) {
            ((QqShareCallback) call).onProgress(-19);
        }
        // The share client uses the session token, whose app id the mini-program check below
        // requires to be non-empty.
        final QqShareClient qqShare = new QqShareClient(session.token);
        Logger.info("openSDK_LOG.QQShare", "shareToQQ() -- start.");
        // Returns with no failure callback when Global.isBlocked says so.
        if (Global.isBlocked("openSDK_LOG.QQShare", call)) {
            return;
        }
        final String imageurl = bundle.getString("imageUrl");
        String title = bundle.getString("title");
        String summary = bundle.getString("summary");
        String targetUrl = bundle.getString("targetUrl");
        String localImageUrl = bundle.getString("imageLocalUrl");
        String mini_program_appid = bundle.getString("mini_program_appid");
        String mini_program_path = bundle.getString("mini_program_path");

        // req_type defaults to 1. The switch maps 1 to "1", 2 to "3", 5 to "2" and 7 to "9", and
        // any other value leaves shareType unset.
        int type = bundle.getInt("req_type", 1);

        Logger.info("openSDK_LOG.QQShare", "shareToQQ -- type: " + type);
        switch (type) {
            case 1: {
                qqShare.shareType = "1";
                break;
            }
            case 2: {
                qqShare.shareType = "3";
                break;
            }
            case 5: {
                qqShare.shareType = "2";
                break;
            }
            case 7: {
                qqShare.shareType = "9";
                break;
            }
        }
        // Fails early only when there is no external storage and the installed version is below
        // 4.5.0; newer versions go on without it.
        boolean hasStorage = SystemHelper.hasExternalStorage();
        if (!hasStorage && SystemHelper.isQqVersionBelow(activity, "4.5.0")) {
            notifyShareFailed(call);
            Logger.error("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
            // 上报分享结果
            ShareReporter.getInstance();
            return;
        }

        // Type 5 sends a local image and needs version 4.3.0 or newer plus an existing file at
        // imageLocalUrl; later steps read that file's length and path.
        if (type == 5) {
            if (SystemHelper.isQqVersionBelow(activity, "4.3.0")) {
                notifyShareFailed(call);
                Logger.error("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                // 上报分享结果
                ShareReporter.getInstance();
                return;
            }
            // A null path fails here, so the new File(imageLocalUrl) further down never gets null
            // for type 5.
            if (localImageUrl == null || !TextHelper.fileExists(localImageUrl)) {
                notifyShareFailed(call);
                Logger.error("openSDK_LOG.QQShare", "shareToQQ -- error: 非法的图片地址!");
                // 上报分享结果
                ShareReporter.getInstance();
                return;
            }
        }


        {

            if (type != 5 && type != 7){
                if (TextUtils.isEmpty(targetUrl)
                        || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {

                    notifyShareFailed(call);
                    Logger.error("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                    // 上报分享结果
                    ShareReporter.getInstance();
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    notifyShareFailed(call);
                    Logger.error("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                    // 上报分享结果
                    ShareReporter.getInstance();
                    return;
                }
            }

            // Mini-program shares need both mini-program fields, a targetUrl, the token's app id,
            // a supported app version, and a title and summary, checked in that order.
            if (type == 7) {//小程序分享
                if (TextUtils.isEmpty(mini_program_appid)
                        || TextUtils.isEmpty(mini_program_path)
                        || TextUtils.isEmpty(targetUrl)
                        || TextUtils.isEmpty(qqShare.token.appId)) {
                    notifyShareFailed(call);
                    return;
                }

                if(!miniProgramShareSDKSupported(activity)){
                    notifyShareFailed(call);
                    return;
                }

                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                    notifyShareFailed(call);
                    return;
                }
            }

            // A given imageUrl must be an existing file or an http/https address; an empty or
            // missing imageUrl skips this check.
            if (!TextUtils.isEmpty(imageurl)) {
                if (!TextHelper.fileExists(imageurl) && !(imageurl.startsWith("http://") || imageurl.startsWith("https://"))){
                    notifyShareFailed(call);
                    Logger.error("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                    // 上报分享结果
                    ShareReporter.getInstance();
                    return;
                }
            }

            // Values over the limit are written back into the bundle because the sending code
            // below reads title and summary from the bundle again. For example a 200-character
            // title is truncated to 128.
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 128) {
                    title = SystemHelper.truncate(title, 128, null, null);
                    bundle.putString("title", title);
                }
            }

            if (!TextUtils.isEmpty(summary)) {
                if (summary.length() > 512) {
                    summary = SystemHelper.truncate(summary, 512, null, null);
                    bundle.putString("summary", summary);
                }
            }

            int flag = bundle.getInt("cflag", 0);

            // Read as (pad device with com.tencent.minihd.qq installed) or (version at least 4.1)
            // or (com.tencent.tim installed); if none holds, the download dialog is shown instead.
            if (SystemHelper.isPad(activity) && PackageUtils.getInstalledVersion(activity, "com.tencent.minihd.qq") != null
                    || PackageUtils.compareQqVersion(activity, "4.1") >= 0
                    || PackageUtils.getInstalledVersion(activity, "com.tencent.tim") != null) {

                Logger.info("openSDK_LOG.QQShare", "shareToQQ, support share");
                // 可以支持分享
                Logger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                // Re-read from the bundle so that the truncated title and summary are what the
                // image callbacks get.
                final String imageUrl = bundle.getString("imageUrl");
                String titlenew = bundle.getString("title");
                String summarynew = bundle.getString("summary");
                Logger.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + imageUrl);
                // The label lets the download path stop early with break once it has reported
                // failure to its callback, while still reaching the end log.
                mobileShare:
                {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Network images are sent as they are on 4.3.0 or newer; older versions
                        // first download the image through AsyncImageLoader, and
                        // NetworkImageCallback carries on the share.
                        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                            // 分享的图片来源于网络
                            if (!SystemHelper.isQqVersionBelow(activity, "4.3.0")) {
                                qqShare.sendShare(activity, bundle, call);
                            } else {
                                // QQ版本是4.3以下版本时先下载远程图片
                                AsyncImageLoader loader = new AsyncImageLoader(activity);
                                // Failures reach the callback with code 2 when there is no
                                // external storage or no Images directory, and code 1 for an empty
                                // URL.
                                NetworkImageCallback imageCallback = new NetworkImageCallback(qqShare, bundle, titlenew, summarynew, call, activity);
                                Logger.verbose("AsynLoadImg", "--save---");
                                if (imageUrl != null && !imageUrl.equals("")) {
                                    if (!SystemHelper.hasExternalStorage()) {
                                        imageCallback.onComplete(2, null);
                                    } else {
                                        // If the activity is no longer referenced, cachePath keeps
                                        // whatever value it held before and the download still
                                        // starts.
                                        if (loader.activityRef.get() != null) {
                                            Context loaderContext = (Activity) loader.activityRef.get();
                                            File imageDir = SystemHelper.getAppExternalDir(loaderContext, "Images");
                                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                            // getAppExternalDir returned null, so the callback
                                            // gets code 2 and the labeled break skips starting the
                                            // download.
                                            if (imageDir == null) {
                                                Logger.error("AsynLoadImg", "externalImageFile is null");
                                                imageCallback.onComplete(2, null);
                                                break mobileShare;
                                            }
                                            StringBuilder builder = new StringBuilder();
                                            // targetSdk 29及以上且非传统存储模式时使用App专属目录
                                            boolean useAppDir;
                                            // The app-specific Images directory is used only when
                                            // targetSdkVersion is 29 or more and the system does
                                            // not report legacy external storage; otherwise the
                                            // external storage root is used.
                                            if (loaderContext != null
                                                    && loaderContext.getApplicationInfo().targetSdkVersion >= 29) {
                                                boolean legacyStorage = false;
                                                try {
                                                    // Called through reflection because
                                                    // isExternalStorageLegacy may not exist on the
                                                    // running system; it is static, so the receiver
                                                    // passed to invoke is ignored.
                                                    legacyStorage = (Boolean) Environment.class
                                                            .getMethod("isExternalStorageLegacy")
                                                            .invoke(Environment.class);
                                                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                                    // 系统版本不支持该方法时按非传统存储处理
                                                }
                                                // If the reflective call fails, legacyStorage stays
                                                // false, so the app-specific directory is chosen.
                                                useAppDir = !legacyStorage;
                                            } else {
                                                useAppDir = false;
                                            }
                                            // The chosen base path gets "/tmp/" appended; for
                                            // example a base of /sdcard gives a cachePath of
                                            // /sdcard/tmp/.
                                            AsyncImageLoader.cachePath = TextHelper.appendStringToBuilder(builder,
                                                    useAppDir ? imageDir.getAbsolutePath()
                                                            : externalStorageDirectory.getAbsolutePath(), "/tmp/");
                                        }
                                        // startTime, url and callback are set before the thread
                                        // starts, so the download task sees them when it runs.
                                        loader.startTime = System.currentTimeMillis();
                                        loader.url = imageUrl;
                                        loader.callback = imageCallback;
                                        new Thread(loader.downloadTask).start();
                                    }
                                } else {
                                    imageCallback.onComplete(1, null);
                                }
                            }
                        } else {
                            // Clears imageUrl in the bundle before either branch below, so
                            // sendShare and the compress callback see it as null; the local path
                            // stays in imageUrl here.
                            bundle.putString("imageUrl", null);

                            // Below 4.3.0 the bundle is sent directly; from 4.3.0 the image is
                            // scaled on a worker thread and LocalImageCallback completes the
                            // share.
                            boolean isLower = SystemHelper.isQqVersionBelow(activity, "4.3.0");
                            if (isLower) { // QQ版本是4.3以下版本
                                Logger.debug("openSDK_LOG.QQShare","shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                qqShare.sendShare(activity, bundle, call);
                            } else { // QQ版本是4.3或以上版本，先压缩本地图片
                                Logger.debug("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir="+ SystemHelper.isAppSpecificDir(imageUrl)+",hasSDPermission:"+SystemHelper.hasSdPermission());
                                LocalImageCallback asynScaleCompressImage = new LocalImageCallback(qqShare, bundle,titlenew, summarynew, call, activity);
                                Logger.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()");
                                if (TextUtils.isEmpty(imageUrl)) {
                                    asynScaleCompressImage.onComplete(1, null);
                                } else if (!SystemHelper.hasExternalStorage()) {
                                    asynScaleCompressImage.onComplete(2, null);
                                } else {
                                    // The handler is bound to the main looper, so ScaleImageTask's
                                    // result reaches LocalImageCallback on the UI thread.
                                    ScaleImageHandler handler = new ScaleImageHandler(activity.getMainLooper(), asynScaleCompressImage);
                                    new Thread(new ScaleImageTask(imageUrl, handler, activity)).start();
                                }
                            }
                        }
                    } else if (bundle.getInt("req_type", 1) == 5) {
                        // Reached only for req_type 5 with no imageUrl; the earlier type-5 checks
                        // already confirmed this path exists.
                        String imageLocalUrl = bundle.getString("imageLocalUrl");
                        File file = new File(imageLocalUrl);
                        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a larger file fails the
                        // share without copying.
                        if (file.length() < 5 * 1024 * 1024) {
                            // When there is no external files directory, resDir stays null and the
                            // file is not copied.
                            File photoDir = Global.getExternalFilesDir("Images");
                            String resDir = null;
                            if (photoDir != null) {
                                String photoDirPath = photoDir
                                        .getAbsolutePath();
                                resDir = photoDirPath + File.separator
                                        + SharePaths.imageDir;
                            } else {
                                Logger.info("openSDK_LOG.QQShare", "doShareImageToQQ() getExternalFilesDir return null");
                            }

                            File sFile = new File(imageLocalUrl);
                            String filePath = sFile.getAbsolutePath();
                            String fileName = sFile.getName();
                            // A file already in an app-specific directory is shared from its own
                            // path.
                            boolean specificDir = SystemHelper.isAppSpecificDir(filePath);
                            boolean hasSDPermission = SystemHelper.hasSdPermission();

                            Logger.info("openSDK_LOG.QQShare", "doShareImageToQQ() check file: isAppSpecificDir="+ specificDir+",hasSDPermission="+hasSDPermission+",fileDir=" + filePath);

                            ArrayList<String> destFilePaths = new ArrayList<>(2);

                            String inCopyFilePath;
                            //首先使用调用方传入的地址
                            inCopyFilePath = filePath;
                            //不在App专属目录时，复制文件到App的自有存储空间
                            if (!specificDir && !TextUtils.isEmpty(resDir)) {
                                // Copies to resDir under the same file name; if the copy fails,
                                // the original path is used again.
                                inCopyFilePath = TextHelper.appendStringToBuilder(TextHelper.newBuilderWith(resDir), File.separator, fileName);
                                boolean success = SystemHelper.copyFile(activity, filePath, inCopyFilePath);
                                Logger.info("openSDK_LOG.QQShare", "doShareImageToQQ() sd permission not denied. copy to app specific:" + inCopyFilePath +",isSuccess="+success);
                                if (!success) {
                                    inCopyFilePath = filePath;
                                }
                            }
                            // The list always has two entries: index 0 is the caller's path and
                            // index 1 is the copy, or the same path again when no copy was made.
                            // For example with no copy, both are /a/b.png.
                            destFilePaths.add(filePath);
                            destFilePaths.add(inCopyFilePath);
                            Logger.info("openSDK_LOG.QQShare", "doShareImageToQQ() destFilePaths=[" + destFilePaths.get(0) + "," + destFilePaths.get(1) + "]");

                            // The path pair goes to sendShare in the bundle under
                            // imageLocalUrlArray.
                            bundle.putStringArrayList("imageLocalUrlArray", destFilePaths);
                            qqShare.sendShare(activity, bundle, call);
                        } else {
                            notifyShareFailed(call);
                            Logger.error("openSDK_LOG.QQShare", "doShareImageToQQ -- error: 图片太大，请压缩到5M内再分享!");
                        }
                    } else {
                        // No image and not type 5: sent as given.
                        qqShare.sendShare(activity, bundle, call);
                    }
                }
                Logger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
            } else {
                // A RuntimeException from building or showing the dialog is logged and reported as
                // a share failure instead of being thrown to the caller.
                try {
                    Logger.warn("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                    // Builds the dialog URL with an empty argument and passes the session token to
                    // the dialog.
                    String url = qqShare.buildUrl("");
                    TDialog dialog = new TDialog(activity, "", url, null, qqShare.token);
                    dialog.show();
                } catch (RuntimeException e) {
                    Logger.error("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e);
                    e.printStackTrace();
                    notifyShareFailed(call);
                }
            }

            Logger.info("openSDK_LOG.QQShare", "shareToQQ() -- end.");
        }

    }

    /**
     * True when the installed version compares at least equal to 8.0.8. Otherwise the installed
     * com.tencent.tim version must be at least 3.1; for example 8.0.7 with 3.2 passes, and 8.0.7
     * with 3.0 fails.
     */
    private static boolean miniProgramShareSDKSupported(Context context) {
        int qqVerCode = PackageUtils.compareQqVersion(context, "8.0.8");
        if (qqVerCode < 0) {
            int timVerCode = PackageUtils.compareVersions(PackageUtils.getInstalledVersion(context, "com.tencent.tim"), "3.1");
            if (timVerCode < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 通知调用方分享失败
     */
    private static void notifyShareFailed(UiListener listener) {
        // The listener must be a QqShareCallback, or the cast throws ClassCastException; a null
        // function means the caller gets no failure callback.
        Function1 callback = ((QqShareCallback) listener).function;
        // Failure is sent as Boolean.FALSE to the callback function.
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
