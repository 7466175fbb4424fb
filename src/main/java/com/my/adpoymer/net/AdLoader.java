/*
 * Talks to the SDK's own ad server and event endpoint through RequestQueue, so each call returns
 * at once while the HTTP work runs in order on the queue's worker thread. loadAd posts the device
 * description and hands the outcome back on the main thread; reportEvent builds a ClickReportInfo
 * from a config item plus click and view data and sends it without reading the answer. The
 * singleton is created lazily and its Context argument is not kept.
 */
package com.my.adpoymer.net;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.adpoymer.callback.DisplayListener;
import com.my.adpoymer.callback.FalconLoadListener;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.http.RequestQueue;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.ClickReportInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.DeviceInfo;
import com.my.adpoymer.util.ScreenUtil;
import com.my.adpoymer.util.SpUtil;

/**
 * The SDK's own servers: the falcon ad server ("my" ads) and the event report.
 */
public class AdLoader {
    private static final String FALCON_URL = "https://config.example/sdk/inner/server/bs/v7/falcon/";
    private static final String REPORT_URL = "https://config.example/sdk/inner/server/bs/v7/report/";

    private static AdLoader instance;
    /**
     * Bound to the main looper so listener and display run on the UI thread, although
     * HttpRequest's callback runs on the queue's worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdLoader() {
    }

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized AdLoader getInstance(Context context) {
        if (instance == null) instance = new AdLoader();
        return instance;
    }

    /**
     * Asks the falcon server for an ad of adSpaceId. The answer (FalEntry JSON) goes to listener,
     * a failed call to display, both on the main thread.
     */
    public void loadAd(Context context, final FalconLoadListener listener, final DisplayListener display,
                       int index, int adId, String adSpaceId) {
        HttpRequest request = new HttpRequest(new ResponseCallback<HttpResponse>() {
            @Override
            public void onResponse(final HttpResponse response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 with a body counts as success; a 404 reaches display as "404",
                        // a network failure as "-1".
                        if (response.statusCode == 200 && response.body != null) {
                            if (listener != null) listener.onResponse(response.body);
                        } else if (display != null) {
                            display.onFailure("" + response.statusCode);
                        }
                    }
                });
            }
        });
        // For space "abc", ad id 7 and index 0 the URL is FALCON_URL + "abc/7/0", still subject to
        // HttpRequest.resolve; a null device JSON is sent as "{}".
        request.setBaseUrl(FALCON_URL).setPath(adSpaceId + "/" + adId + "/" + index)
                .setParams(DeviceInfo.getDeviceInfoJson(context));
        RequestQueue.getInstance().add(request);
    }

    /**
     * Reports an event of the item: type 1 request result, 2 impression, 3 click, 11 second
     * request, 20 rollback show; msg is its status. The touch points are those of a click.
     */
    public void reportEvent(Context context, ConfigResponse.AdConfigItem item, int type, int sub, String msg,
                            float downX, float downY, float upX, float upY,
                            float rawDownX, float rawDownY, float rawUpX, float rawUpY, View view) {
        // A null item sends nothing.
        if (item == null) return;
        ClickReportInfo info = new ClickReportInfo();
        info.setConfigId(item.getAdId());
        info.setPlatformId(item.getPlatformId());
        info.setUid(item.getUid());
        info.setAppId(item.getAppId());
        info.setPlatformAdSpaceId(item.getAdSpaceId());
        info.setClickType(type);
        info.setStatus(msg);
        info.setPeriod(item.getExpireTime());
        info.setDownX(downX);
        info.setDownY(downY);
        info.setUpX(upX);
        info.setUpY(upY);
        info.setRawDX(rawDownX);
        info.setRawDY(rawDownY);
        info.setScreenCode(ScreenUtil.getOrientation(context));
        // With a null view the material width and height are never set on the report.
        if (view != null) {
            info.setMaterialWidth(view.getWidth());
            info.setMaterialHeight(view.getHeight());
        }
        info.setSdkVersion(DeviceInfo.SDK_VERSION);
        info.setAppVersion(DeviceInfo.getAppVersion(context));
        info.setBundleName(context.getPackageName());
        info.setModuleName(Build.MODEL);
        info.setManufacturer(Build.MANUFACTURER);
        // OS type 1 and the device fields below match what DeviceInfo.getDeviceInfo sends with ad
        // requests.
        info.setOsType(1);
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setOaid(SpUtil.getString2(context, "oaid"));
        // No callback, so the report's outcome is discarded, success or failure.
        HttpRequest request = new HttpRequest(null);
        // Path is spaceId/type/sub, e.g. space "s1", type 3, sub 0 gives REPORT_URL + "s1/3/0".
        request.setBaseUrl(REPORT_URL).setPath(item.getSpaceId() + "/" + type + "/" + sub)
                .setParams(JsonUtil.toJson(info));
        RequestQueue.getInstance().add(request);
    }
}
