package com.my.adpoymer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.server.AdServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeManagerTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        server.start();
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpRequest.SERVER_PROPERTY);
        server.stop();
    }

    private static JSONObject item(String uid, String platform, int priority, int weight, String adSpaceId) throws Exception {
        return new JSONObject().put("uid", uid).put("spaceId", "feed1").put("platformId", platform)
                .put("priority", priority).put("deliveryWeight", weight).put("appId", "app-" + platform)
                .put("adSpaceId", adSpaceId).put("width", 349).put("height", 0).put("flags", 1 << 3);
    }

    @Test
    public void failingPlatformFallsThroughToTheNext() throws Exception {
        server.putSpace("feed1", new AdServer.Space(1, 30, 5, new JSONArray()
                .put(item("a", "toutiao", 1, 100, "9001"))
                .put(item("b", "kuaishou", 2, 0, "9002"))));
        Application app = RuntimeEnvironment.getApplication();
        MyAdEntrance.getInstance().init(app, "test-channel");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final List<String> failures = new ArrayList<String>();
        NativeManager.getInstance(activity).requestAd(activity, "feed1", 1, new NativeListener() {
            @Override public void onAdReceived(List list) { }
            @Override public void OnAdViewReceived(List<? extends View> views) { }
            @Override public void onADClosed(View view) { }
            @Override public void onAdClick() { }
            @Override public void onAdDisplay() { }
            @Override public void onAdFailed(String msg) { failures.add(msg); }
        }, 349f, 0f);

        // Pangle answers no ad, then Kuaishou, the last item: only then does the app hear of it.
        long deadline = System.currentTimeMillis() + 10000;
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, failures.size());
        assertEquals("40003", failures.get(0));

        List<String> failed = new ArrayList<String>();
        while (System.currentTimeMillis() < deadline && failed.size() < 2) {
            failed.clear();
            for (AdServer.Event e : server.events()) {
                if (e.type == 1 && !"0".equals(e.body.optString("status"))) failed.add(e.body.optString("platformId"));
            }
            Thread.sleep(20);
        }
        assertEquals("[toutiao, kuaishou]", failed.toString());
        assertTrue(app.getSharedPreferences("LY_AD_KEY", 0).getString("CHANNEL_KEY", "").equals("test-channel"));
    }
}
