// Stand-in for QQ connect's AttaReporter (the open SDK's own usage report), a closed SDK class.
// Events are kept in memory; nothing is uploaded.
package tencent.common.Report;

import android.text.TextUtils;

import com.tencent.open.b.c;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import tencent.common.log.Logger;

public class AttaReporter {
    private static final AttaReporter INSTANCE = new AttaReporter();

    public String appId;
    public String appName;
    public String appVersion;
    public String packageName;
    public String qqInstalled;
    public String qqVersion;
    public String openId;
    /** Events reported before an app id was known; their common fields are filled in later. */
    public final List<Object> pendingEvents = new ArrayList<>();
    public final ConcurrentLinkedQueue<c> eventQueue = new ConcurrentLinkedQueue<>();

    public static AttaReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(String name, String detail, String appid, String extra) {
        c event = new c();
        event.a_4.put("time", String.valueOf(System.currentTimeMillis()));
        event.a_4.put("interface_name", name);
        event.a_4.put("interface_data", detail);
        event.a_4.put("interface_result", extra == null ? "" : extra);
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(appid)) {
            pendingEvents.add(event);
        } else {
            event.a_4.put("appid", TextUtils.isEmpty(appid) ? appId : appid);
            event.a_4.put("app_name", appName);
            event.a_4.put("app_ver", appVersion);
            event.a_4.put("pkg_name", packageName);
            event.a_4.put("qq_install", qqInstalled);
            event.a_4.put("qq_ver", qqVersion);
            event.a_4.put("openid", openId);
            eventQueue.add(event);
        }
        Logger.info("AttaReporter", "report " + name);
    }
}
