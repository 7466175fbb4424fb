/*
 * Builds one JSON report from the caller's action, stack and token plus device details, and queues
 * it as an HTTP request when a report URL is configured. run() reads the shared AppContextHolder
 * singleton for the ReportConfig and a weakly held Context, so both must be set beforehand for the
 * report to carry a package name, device id or destination. Device details are serialized into
 * their own JSON string, which then becomes the DeviceInfo field of the outer report. Sending
 * happens elsewhere: the request is wrapped with a ReportDispatcher and DefaultReportCallback and
 * handed to RequestQueue.INSTANCE.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.info.AppContextHolder;
import app.info.ReportConfig;
import app.network.ReportDispatcher;
import app.network.ReportRequest;
import app.network.RequestQueue;
import app.request.HttpRequest;
import app.text.TextHelper;
import app.util.PermissionUtils;

import com.tencent.could.component.common.d.b_2;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报异步任务
 */
public class ReportTask implements Runnable {
    private final String action;
    private final String stack;
    private final String token;

    /**
     * Stores the three caller values unchanged; a null one is left out of the body, because
     * JSONObject.put with a null value removes that key.
     */
    public ReportTask(String action, String stack, String token) {
        this.action = action;
        this.stack = stack;
        this.token = token;
    }

    @Override
    public void run() {
        String action = this.action;
        String stack = this.stack;
        String token = this.token;
        //从上下文中取得用户配置的接入方信息
        ReportConfig moocConfig = AppContextHolder.Holder.INSTANCE.config;
        // Without a registered config, a Builder-made config supplies empty strings, so sdkVersion
        // becomes "".
        if (moocConfig == null) {
            //构造空对象
            ReportConfig.Builder builder = new ReportConfig.Builder();
            moocConfig = new ReportConfig(builder);
        }
        String version = moocConfig.version;
        //App设备相关信息
        String deviceModel = android.os.Build.MODEL;
        // For example, SDK_INT 30 gives "android-30".
        String osVersion = TextHelper.newBuilderWith("android-").append(android.os.Build.VERSION.SDK_INT).toString();

        String deviceInfo = "";
        String packageName;
        String imei;
        Context context = AppContextHolder.Holder.INSTANCE.contextRef == null ? null : AppContextHolder.Holder.INSTANCE.contextRef.get();
        // With no live Context (never set, or already collected), the device info gets an empty
        // package name and an empty device id.
        if (context == null) {
            try {
                JSONObject deviceInfoJsonObject = new JSONObject();
                deviceInfoJsonObject.put("packageName", "");
                deviceInfoJsonObject.put("sdkVersion", version);
                deviceInfoJsonObject.put("osVersion", osVersion);
                deviceInfoJsonObject.put("deviceModel", deviceModel);
                deviceInfoJsonObject.put("imei", "");
                deviceInfo = deviceInfoJsonObject.toString();
            } catch (JSONException ignore) {
            }
        } else {
            packageName = context.getPackageName();
            imei = "";
            //检测运行环境权限尝试获取IMEI
            if (PermissionUtils.hasPermissions(context, Permissions.REQUIRED_PERMISSIONS)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    try {
                        // getImei can throw SecurityException; that is swallowed and the fallbacks
                        // below take over.
                        String tmp_imei = manager.getImei();
                        if (tmp_imei != null)
                            imei = tmp_imei;

                    } catch (SecurityException e) {
                    }
                    // Fallback order is the ANDROID_ID setting, then a "deviceId" value stored in
                    // shared preferences, then a freshly generated id that is saved there so later
                    // reports reuse it.
                    if (TextUtils.isEmpty(imei)) {
                        imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (TextUtils.isEmpty(imei)) {
                            SharedPreferences preferences = context.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE);
                            imei = preferences.getString("deviceId", "");
                            if (TextUtils.isEmpty(imei)) {
                                // A random UUID with its dashes removed, which is 32 hex
                                // characters.
                                String uuid = UUID.randomUUID().toString().replace("-", "");
                                TextHelper.putPreferenceString(context, "txy_comoon_share_data", Context.MODE_PRIVATE, "deviceId", uuid);
                                imei = uuid;
                            }
                            if (TextUtils.isEmpty(imei)) {
                                imei = "";
                            }
                        }
                    }
                }
            }
            try {
                JSONObject deviceInfoJsonObject = new JSONObject();
                deviceInfoJsonObject.put("packageName", packageName);
                deviceInfoJsonObject.put("sdkVersion", version);
                deviceInfoJsonObject.put("osVersion", osVersion);
                deviceInfoJsonObject.put("deviceModel", deviceModel);
                deviceInfoJsonObject.put("imei", imei);
                deviceInfo = deviceInfoJsonObject.toString();
            } catch (JSONException ignore) {
            }
        }

        // The config is read again here; when none is registered, the defaults leave url empty, so
        // the check below sends nothing.
        ReportConfig moocConfig_ = AppContextHolder.Holder.INSTANCE.config;
        if (moocConfig_ == null) {
            ReportConfig.Builder builder = new ReportConfig.Builder();
            moocConfig_ = new ReportConfig(builder);
        }
        String business = moocConfig_.business;
        String version_ = moocConfig_.version;
        String origin = moocConfig_.origin;
        String body;
        try {
            JSONObject bodyJsonObject = new JSONObject();
            bodyJsonObject.put("Business", business);
            bodyJsonObject.put("Origin", origin);
            bodyJsonObject.put("Version", version_);
            // DeviceInfo holds the serialized device JSON as a string, not as a nested object.
            bodyJsonObject.put("DeviceInfo", deviceInfo);
            bodyJsonObject.put("Action", action);
            bodyJsonObject.put("Stack", stack);
            bodyJsonObject.put("Token", token);
            body = bodyJsonObject.toString();
        } catch (JSONException e) {
            String errMsg = e.getLocalizedMessage();
            return;
        }

        String url = moocConfig_.url;
        // An empty url, which is the default, skips sending entirely.
        if (!TextUtils.isEmpty(url)) {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = url;
            // Marked async, with b_2.POST as the method and the body as payload; the timeout and
            // retry count keep the HttpRequest.Builder defaults.
            builder.async = true;
            builder.method = b_2.POST;
            builder.body = body;
            HttpRequest request = new HttpRequest(builder);
            DefaultReportCallback callback = new DefaultReportCallback();
            ReportDispatcher dispatcher = new ReportDispatcher(callback);
            ReportRequest req = new ReportRequest(dispatcher, request);
            RequestQueue queue = RequestQueue.INSTANCE;
            try {
                // put can throw InterruptedException; in that case this report is not queued.
                queue.requests.put(req);
            } catch (InterruptedException e) {
                String msg = e.getMessage();
            }
        }
    }
}
