/*
 * Exercises each ad manager of the SDK (native, second native, interstitial, splash, banner,
 * floating window and rewarded video) against a local AdServer. The server serves the per-space
 * configs put into it and records the events the SDK reports. Each test puts a space, requests an
 * ad with a listener built by record, then uses await to drive the main looper until the expected
 * callbacks or server events appear, and clicks views found by their text. The looper is in paused
 * mode, so nothing posted runs until idle or idleFor is called. setUp points HttpRequest at the
 * server and initialises MyAdEntrance; tearDown undoes both.
 */
package com.my.adpoymer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivarex.browser.AdSpaceManager;
import com.mivarex.browser.data.AdUnit;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.server.AdServer;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.NativeAdView;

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

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Each ad format through its manager, the config server stand-in and the closed-SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdManagersTest {
    private AdServer server;
    private Activity activity;
    /**
     * Every callback any recorded listener hears in a test, in order, as the method name, with
     * onAdFailed followed by its first argument.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * The last view list handed to OnAdViewReceived; tests take its first view to render, click or
     * destroy.
     */
    private List<View> lastViews;
    /**
     * The last List argument any callback received, whatever its method name.
     */
    private List<?> lastData;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        server.start();
        // HttpRequest takes its server address from this property, so it is set before init and
        // before any request.
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.url());
        MyAdEntrance.getInstance().init(RuntimeEnvironment.getApplication(), "test-channel");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpRequest.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * One config entry for a space. The uid is what getRandomPlatform returns, and appId is
     * derived from the platform id, e.g. "app-gdt". Callers override flags, drawType,
     * templateDrawType or the extra fields a platform needs.
     */
    static JSONObject item(String space, String uid, String platform, int priority, int weight, String adSpaceId) throws Exception {
        return new JSONObject().put("uid", uid).put("spaceId", space).put("platformId", platform)
                .put("priority", priority).put("deliveryWeight", weight).put("appId", "app-" + platform)
                .put("adSpaceId", adSpaceId).put("width", 349).put("height", 0).put("flags", 1 << 3);
    }

    /** A space whose first platform (Pangle, all the weight, id 0) has no ad, so GDT's turn comes next. */
    private void putFallingSpace(String space) throws Exception {
        // The Space arguments are version, minutes to keep the cache, allowed uses, then the
        // items, going by the cache test below: Space(1, 30, 2, …) is described as two uses, and a
        // second argument of 0 as a cache kept 0 minutes.
        server.putSpace(space, new AdServer.Space(1, 30, 5, new JSONArray()
                .put(item(space, "a", "toutiao", 1, 100, "0"))
                .put(item(space, "b", "gdt", 2, 0, "1001"))));
    }

    /** A listener of the given type that records the callbacks it hears, in order. */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        // Methods declared on Object are answered locally: equals by identity, hashCode as 0,
        // toString as "listener". This lets the SDK store and compare the proxy like any listener.
        // Every other call is recorded and answered with null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "listener";
            calls.add(m.getName().equals("onAdFailed") ? "onAdFailed:" + args[0] : m.getName());
            if (m.getName().equals("OnAdViewReceived")) lastViews = (List<View>) args[0];
            // The args check covers callbacks without parameters, for which the proxy receives
            // null args.
            if (args != null && args[0] instanceof List) lastData = (List<?>) args[0];
            return null;
        });
    }

    /**
     * Alternates draining the main looper with 20 ms sleeps, so the SDK's network threads can
     * progress, for up to ten seconds. It fails with the list of callbacks heard so far.
     */
    private void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out; heard " + calls, done.call());
    }

    private void awaitCall(String name) throws Exception {
        await(() -> calls.contains(name));
    }

    /**
     * Depth first, returning the first TextView whose text matches exactly. It returns null when
     * none does, so a following performClick throws.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void failingPlatformFallsThroughToTheNext() throws Exception {
        server.putSpace("feed1", new AdServer.Space(1, 30, 5, new JSONArray()
                .put(item("feed1", "a", "toutiao", 1, 100, "0"))
                .put(item("feed1", "b", "kuaishou", 2, 0, "0"))));
        // The first request for feed1 starts with the "toutiao" item, because it holds all the
        // weight.
        NativeManager.getInstance(activity).requestAd(activity, "feed1", 1, record(NativeListener.class), 349f, 0f);

        // Pangle answers no ad, then Kuaishou, the last item: only then does the app hear of it.
        awaitCall("onAdFailed:40003");
        // Only one callback arrives: the first item's failure is not passed to the listener, only
        // the last item's.
        assertEquals("[onAdFailed:40003]", calls.toString());
        final List<String> failed = new ArrayList<String>();
        // Events of type 1 with a status other than "0" are collected by platform id. The list is
        // rebuilt on each poll, because reports can still be arriving.
        await(() -> {
            failed.clear();
            for (AdServer.Event e : server.events()) {
                if (e.type == 1 && !"0".equals(e.body.optString("status"))) failed.add(e.body.optString("platformId"));
            }
            return failed.size() >= 2;
        });
        assertEquals("[toutiao, kuaishou]", failed.toString());
        // init stores the channel passed in setUp under CHANNEL_KEY in the LY_AD_KEY preferences.
        assertEquals("test-channel", activity.getSharedPreferences("LY_AD_KEY", 0).getString("CHANNEL_KEY", ""));
    }

    @Test
    public void feedAdSlotsFillThroughAdSpaceManager() throws Exception {
        // unit A's space has only Pangle, which has no ad; unit B's serves GDT template ads
        server.putSpace("feedA", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedA", "a", "toutiao", 1, 100, "0"))));
        // This entry also sets bit 4 in flags, which these GDT tests pair with views handed over
        // through OnAdViewReceived.
        server.putSpace("feedB", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedB", "b", "gdt", 1, 100, "1001").put("flags", 1 << 3 | 1 << 4))));
        ArrayList<AdUnit> units = new ArrayList<AdUnit>();
        units.add(new AdUnit(1, "feedA", 1, true));
        units.add(new AdUnit(1, "feedB", 2, true));
        // The manager is injected, and forYouViews is emptied because it lives on the companion
        // and would otherwise still hold views from earlier tests.
        AdSpaceManager.Companion.setNativeManager(NativeManager.getInstance(activity));
        AdSpaceManager.Companion.getForYouViews().clear();
        AdSpaceManager.Companion.getInstance().loadNativeAds(units, 1, 2, activity);

        // A failed, so it is marked unavailable and B is asked; of B's three views two fill the slots
        await(() -> AdSpaceManager.Companion.getForYouViews().size() == 2);
        // The failed unit is marked unavailable on the AdUnit itself, in the list the test passed
        // in.
        assertEquals(false, units.get(0).isAvailable());
        View view = AdSpaceManager.Companion.getForYouViews().get(0);
        // Rendering comes first, so the click on the ad's title is reported as exactly one event
        // of type 3.
        NativeManager.getInstance(activity).NativeRender(view);
        byText(view, "GDT ad 1001 #1").performClick();
        await(() -> server.events().stream().filter(e -> e.type == 3).count() == 1);
        NativeManager.getInstance(activity).NativeDestory(view);
        // NativeDestory removes every child of the view it was given.
        assertEquals(0, ((ViewGroup) view).getChildCount());
    }

    @Test
    public void selfRenderedNativeViewsBindAndReport() throws Exception {
        server.putSpace("feedC", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedC", "c", "gdt", 1, 100, "1001").put("templateDrawType", 1))));
        NativeManager manager = NativeManager.getInstance(activity);
        // A count of 2 yields two views, as the size check on lastViews confirms.
        manager.requestAd(activity, "feedC", 2, record(NativeListener.class), 349f, 0f);
        awaitCall("OnAdViewReceived");
        View view = lastViews.get(0);
        manager.NativeRender(view);
        awaitCall("onAdDisplay");
        // The click goes to rel_one, and NativeResume and NativeDestory add no callbacks, so the
        // list ends at onAdClick.
        view.findViewById(com.my.adpoymer.R.id.rel_one).performClick();
        manager.NativeResume(view);
        manager.NativeDestory(view);
        assertEquals("[OnAdViewReceived, onAdDisplay, onAdClick]", calls.toString());
        assertEquals(2, lastViews.size());
        assertEquals("GDT ad 1001 #1", ((TextView) view.findViewById(com.my.adpoymer.R.id.txt_one)).getText().toString());
    }

    @Test
    public void kuaishouSelfRenderedViewsBindAndReport() throws Exception {
        server.putSpace("ks1", new AdServer.Space(1, 30, 5, new JSONArray().put(item("ks1", "k", "kuaishou", 1, 100, "5001").put("templateDrawType", 1))));
        NativeManager manager = NativeManager.getInstance(activity);
        manager.requestAd(activity, "ks1", 1, record(NativeListener.class), 349f, 0f);
        awaitCall("OnAdViewReceived");
        View view = lastViews.get(0);
        manager.NativeRender(view);
        awaitCall("onAdDisplay");
        view.findViewById(com.my.adpoymer.R.id.rel_one).performClick();
        manager.NativeDestory(view);
        assertEquals("[OnAdViewReceived, onAdDisplay, onAdClick]", calls.toString());
    }

    @Test
    public void pangleSelfRenderedFeedArrivesAsData() throws Exception {
        // flags 0 here, unlike the template tests, and the ads come back as AdInfo data through
        // onAdReceived instead of views.
        server.putSpace("feedP", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedP", "p", "toutiao", 1, 100, "7001").put("flags", 0))));
        NativeManager.getInstance(activity).requestAd(activity, "feedP", 2, record(NativeListener.class), 349f, 0f);
        awaitCall("onAdReceived");
        // one task of three ads for up to three slots, each its Pangle title
        assertEquals("[onAdReceived]", calls.toString());
        assertEquals(3, lastData.size());
        assertEquals("Pangle feed ad 7001 #1", ((AdInfo) lastData.get(0)).getTitle());
    }

    /** Pangle's or GroMore's template views for a local item: shown on screen, clicked, closed. */
    private void templateViewsShowAndClose(String platform, String title) throws Exception {
        server.putSpace("tpl", new AdServer.Space(1, 30, 5, new JSONArray().put(item("tpl", "t", platform, 1, 100, "7001").put("flags", 1 << 3 | 1 << 4))));
        NativeManager.getInstance(activity).requestAd(activity, "tpl", 2, record(NativeListener.class), 349f, 0f);
        awaitCall("OnAdViewReceived");
        View view = lastViews.get(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        awaitCall("onAdDisplay");
        byText(view, title).performClick();
        byText(view, "Close").performClick();
        assertEquals(2, lastViews.size());
        // onRenderSuccess is stripped when present, so the expected list is the same whether or
        // not a platform sends it.
        assertEquals("[OnAdViewReceived, onAdDisplay, onAdClick, onADClosed]", calls.toString().replace("onRenderSuccess, ", ""));
        // Closing does not end the test: it waits for this platform's type 3 event to reach the
        // server.
        await(() -> server.events().stream().anyMatch(e -> e.type == 3 && platform.equals(e.body.optString("platformId"))));
    }

    @Test
    public void pangleTemplateViewsShowAndClose() throws Exception {
        templateViewsShowAndClose("toutiao", "Pangle ad 7001 #1");
    }

    @Test
    public void groMoreTemplateViewsShowAndClose() throws Exception {
        templateViewsShowAndClose("csjjuhe", "GroMore ad 7001 #1");
    }

    @Test
    public void pangleInterstitialShowsOnceRendered() throws Exception {
        server.putSpace("insertP", new AdServer.Space(1, 30, 5, new JSONArray().put(item("insertP", "p", "toutiao", 1, 100, "7001"))));
        // The last argument 0 is passed to every requestAd of this kind in these tests.
        InsertManager.getInstance(activity).requestAd(activity, "insertP", record(InsertListener.class), 0);
        awaitCall("onAdDisplay");
        View content = activity.findViewById(android.R.id.content);
        byText(content, "Pangle interstitial ad 7001 #1").performClick();
        byText(content, "Close").performClick();
        assertEquals("[onAdReceived, onAdDisplay, onAdClick, onAdDismiss]", calls.toString());
    }

    @Test
    public void splashShowsCountsDownAndCloses() throws Exception {
        putFallingSpace("open1");
        FrameLayout container = new FrameLayout(activity);
        // A 3000 ms timeout on the splash; the "toutiao" item fails first, so the GDT splash is
        // what shows.
        new SpreadAd(activity, "open1", container, record(SpreadListener.class), 3000);
        awaitCall("onAdDisplay");
        byText(container, "GDT splash ad 1001").performClick();
        // Five seconds of looper time. The expected list shows the first tick before the click,
        // four more ticks after it, then onAdClose and an empty container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[onAdReceived, onAdDisplay, onADTick, onAdClick, onADTick, onADTick, onADTick, onADTick, onAdClose]", calls.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashFetchesTheFalconAdWhenItsCacheDoesNotRead() throws Exception {
        server.putSpace("open2", new AdServer.Space(1, 30, 5, new JSONArray()
                .put(item("open2", "a", "myzxr", 1, 100, "F2").put("async", 1).put("ep", 100).put("timeOut", 3000).put("templateDrawType", 1))
                .put(item("open2", "b", "kuaishouzxr", 2, 0, "0").put("async", 1))));
        server.putFalconAd("F2", new JSONObject().put("title", "Falcon splash").put("desc", "Falcon desc")
                .put("image", "http://127.0.0.1/none.png").put("impression", new JSONArray()).put("click", new JSONArray()));
        // A value that does not parse as a cached ad is stored under the item's appId key, so the
        // splash has to fetch F2 from the server.
        SpUtil.putString2(activity, "app-myzxr", "not a cached ad");
        new SpreadAd(activity, "open2", new FrameLayout(activity), record(SpreadListener.class), 3000);
        await(() -> !calls.isEmpty());
        // Only the first callback is checked, since later ones depend on the image load.
        assertEquals("onAdReceived", calls.get(0));
    }

    @Test
    public void bannerShowsInItsContainer() throws Exception {
        putFallingSpace("banner1");
        FrameLayout container = new FrameLayout(activity);
        BannerManager.getInstance(activity).requestAd(activity, "banner1", record(BannerListener.class), container, 0);
        awaitCall("onAdDisplay");
        byText(container, "GDT banner ad 1001").performClick();
        byText(container, "Close").performClick();
        assertEquals("[onAdReady, onAdDisplay, onAdClick, onAdClose]", calls.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void pangleBannerRendersIntoItsContainer() throws Exception {
        server.putSpace("bannerP", new AdServer.Space(1, 30, 5, new JSONArray().put(item("bannerP", "p", "toutiao", 1, 100, "7001"))));
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        BannerManager.getInstance(activity).requestAd(activity, "bannerP", record(BannerListener.class), container, 0);
        awaitCall("onAdDisplay");
        byText(container, "Pangle banner ad 7001 #1").performClick();
        byText(container, "Close").performClick();
        assertEquals("[onAdReady, onAdDisplay, onAdClick, onAdClose]", calls.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialLoadsThenShowsOnRequest() throws Exception {
        putFallingSpace("insert1");
        InsertManager manager = InsertManager.getInstance(activity);
        manager.requestAd(activity, "insert1", record(InsertListener.class), 0);
        awaitCall("onAdReceived");
        assertTrue(manager.isReady());
        manager.showAd();
        View content = activity.findViewById(android.R.id.content);
        byText(content, "GDT interstitial ad 1001").performClick();
        byText(content, "Close").performClick();
        assertEquals("[onAdReceived, onAdDisplay, onAdClick, onAdDismiss]", calls.toString());
    }

    @Test
    public void interstitialClickReportsItsTouchPointsInTheirSlots() throws Exception {
        server.putSpace("insertK", new AdServer.Space(1, 30, 5, new JSONArray().put(item("insertK", "k", "kuaishouzxr", 1, 100, "5001").put("drawType", 1))));
        InsertManager manager = InsertManager.getInstance(activity);
        manager.requestAd(activity, "insertK", record(InsertListener.class), 0);
        awaitCall("onAdReceived");
        manager.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is shown in a popup window, so the ad view is found through the
        // application's latest popup rather than the activity's content.
        NativeAdView ad = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), NativeAdView.class);
        long time = SystemClock.uptimeMillis();
        // Down at (10, 20) and up at (30, 40), 50 ms apart. The click report must carry these four
        // coordinates in downX, downY, upX and upY, read back as 10.0 20.0 30.0 40.0.
        ad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 30, 40, 0));
        find(ad, ImageView.class).performClick();
        await(() -> server.events().stream().anyMatch(e -> e.type == 3 && e.spaceId.equals("insertK")));
        JSONObject click = server.events().stream().filter(e -> e.type == 3 && e.spaceId.equals("insertK")).findFirst().get().body;
        assertEquals("10.0 20.0 30.0 40.0", click.getDouble("downX") + " " + click.getDouble("downY") + " " + click.getDouble("upX") + " " + click.getDouble("upY"));
    }

    /** The first view of the given type, depth first. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void nonActivityContextHearsTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An Application instead of an Activity context: both managers report the failed cast to
        // their listeners rather than throwing to the caller.
        InsertManager.getInstance(activity).requestAd(app, "insertA", record(InsertListener.class), 0);
        FloatManager.getInstance(activity).requestAd(app, "floatA", record(FloatWinListener.class));
        await(() -> calls.size() == 2);
        assertEquals("[onAdFailed:android.app.Application cannot be cast to android.app.Activity, "
                + "onAdFailed:android.app.Application cannot be cast to android.app.Activity]", calls.toString());
    }

    @Test
    public void nativeRequestWithoutContainerStillLoads() throws Exception {
        server.putSpace("feedN", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedN", "n", "gdt", 1, 100, "1001").put("templateDrawType", 1))));
        // The container argument is null; views still reach the listener through OnAdViewReceived.
        SecondNativeManager.getInstance(activity).requestAd(activity, "feedN", 1, null, record(NativeListener.class), 349f, 0f);
        awaitCall("OnAdViewReceived");
        assertEquals("[OnAdViewReceived]", calls.toString());
    }

    @Test
    public void rewardedVideoRewardsAfterPlaying() throws Exception {
        putFallingSpace("video1");
        VideoManager manager = VideoManager.getInstance(activity);
        manager.request(activity, "video1", "coins", "user1", 1, 10, record(VideoListener.class));
        awaitCall("onRewardVideoCached");
        assertTrue(manager.isReady());
        manager.showAd();
        View content = activity.findViewById(android.R.id.content);
        byText(content, "GDT rewarded video 1001").performClick();
        // Fifteen seconds of looper time lets the video finish, which yields onVideoComplete and
        // onRewardVerify before the close click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        byText(content, "Close").performClick();
        assertEquals("[onRewardVideoCached, onAdShow, onAdClick, onVideoComplete, onRewardVerify, onAdClose]", calls.toString());
    }

    @Test
    public void floatingWindowShowsTheFalconAd() throws Exception {
        server.putSpace("float1", new AdServer.Space(1, 30, 5, new JSONArray()
                .put(item("float1", "a", "kuaishouzxr", 1, 100, "0"))
                .put(item("float1", "b", "myzxr", 2, 0, "F1").put("drawType", 2))));
        server.putFalconAd("F1", new JSONObject().put("title", "Falcon title").put("desc", "Falcon desc")
                .put("image", "http://127.0.0.1/none.png").put("impression", new JSONArray()).put("click", new JSONArray()));
        // The "kuaishouzxr" item comes first and holds all the weight. The floating window still
        // ends up displaying the second item's F1 ad, which the type 1 event for "myzxr" confirms.
        FloatManager.getInstance(activity).requestAd(activity, "float1", record(FloatWinListener.class));
        awaitCall("onAdReceived");
        awaitCall("onAdDisplay");
        assertEquals("[onAdReceived, onAdDisplay]", calls.toString());
        assertTrue(server.events().stream().anyMatch(e -> e.type == 1 && "myzxr".equals(e.body.optString("platformId"))));
    }

    @Test
    public void floatingWindowHearsWhenItsOnlyGdtAdFails() throws Exception {
        server.putSpace("floatG", new AdServer.Space(1, 30, 5, new JSONArray().put(item("floatG", "g", "zxr", 1, 100, "0"))));
        FloatManager.getInstance(activity).requestAd(activity, "floatG", record(FloatWinListener.class));
        // A space whose only item is "zxr" ends in onAdFailed with the code 5004.
        awaitCall("onAdFailed:5004");
    }

    @Test
    public void platformChosenByWeightOrByPrice() throws Exception {
        // Weights are 0, 10 and 0 and prices (ep) are 80, 30 and 90.
        ConfigResponse config = JsonUtil.fromJson(new JSONObject().put("configList", new JSONArray()
                .put(item("s", "a", "toutiao", 1, 0, "1").put("ep", 80))
                .put(item("s", "b", "kuaishou", 2, 10, "2").put("ep", 30))
                .put(item("s", "c", "gdt", 3, 0, "3").put("ep", 90))).toString(), ConfigResponse.class);
        NativeManager manager = NativeManager.getInstance(activity);
        // Only "b" has a non-zero weight, so the weighted pick returns it on each of twenty draws.
        for (int i = 0; i < 20; i++) assertEquals("b", manager.getRandomPlatform(config));
        // GDT bids the price it last won with (none yet, 0) rather than its estimate
        assertEquals("a", manager.getRandomPlatformInPrice(config, activity));
    }

    @Test
    public void aFirstConfigOfVersionZeroStillLoads() throws Exception {
        // Version 0 in the first config still leads to a delivered view.
        server.putSpace("feed0", new AdServer.Space(0, 30, 5, new JSONArray().put(item("feed0", "a", "gdt", 1, 100, "1001").put("flags", 1 << 3 | 1 << 4))));
        requestFeed("feed0", 1);
    }

    @Test
    public void aFalconAdOfAnotherFormatEndsInNoFill() throws Exception {
        server.putSpace("feedF", new AdServer.Space(1, 30, 5, new JSONArray().put(item("feedF", "f", "my", 1, 100, "F3"))));
        // adformat 1 does not match a native request, so the request ends in the no-fill failure
        // message rather than a view.
        server.putFalconAd("F3", new JSONObject().put("adformat", 1).put("title", "Falcon banner"));
        NativeManager.getInstance(activity).requestAd(activity, "feedF", 1, record(NativeListener.class), 349f, 0f);
        awaitCall("onAdFailed:无广告返回");
    }

    @Test
    public void rewardedVideoWithoutAKnownPlatformFails() throws Exception {
        // A "myzxr" item is the only one in this rewarded-video space, and the request fails with
        // the SDK's load-failure message.
        server.putSpace("video2", new AdServer.Space(1, 30, 5, new JSONArray().put(item("video2", "m", "myzxr", 1, 100, "0"))));
        VideoManager.getInstance(activity).request(activity, "video2", "coins", "user1", 1, 10, record(VideoListener.class));
        awaitCall("onAdFailed:加载失败");
    }

    @Test
    public void cachedConfigServesUntilItsLimitThenExpires() throws Exception {
        // cache1 keeps its config 30 minutes for 2 uses; cache2 has the same limits but keeps it 0
        // minutes.
        server.putSpace("cache1", new AdServer.Space(1, 30, 2, new JSONArray().put(item("cache1", "a", "gdt", 1, 100, "1001").put("flags", 1 << 3 | 1 << 4))));
        server.putSpace("cache2", new AdServer.Space(1, 0, 2, new JSONArray().put(item("cache2", "a", "gdt", 1, 100, "1001").put("flags", 1 << 3 | 1 << 4))));
        // the first use of a cache marks the SDK version and asks again; then two uses, then the server
        for (int i = 1; i <= 5; i++) requestFeed("cache1", i);
        // Each requestFeed waits for its own view, so the five requests run one after another
        // before the type 0 events for cache1 are counted.
        await(() -> server.events().stream().filter(e -> e.type == 0 && e.spaceId.equals("cache1")).count() == 2);
        // Cleared so that requestFeed's running count starts again at 1 for cache2.
        calls.clear();
        // a cache kept 0 minutes is never used
        for (int i = 1; i <= 3; i++) requestFeed("cache2", i);
        assertEquals(0, server.events().stream().filter(e -> e.type == 0 && e.spaceId.equals("cache2")).count());
    }

    /**
     * Waits until OnAdViewReceived has appeared n times in calls, so n is the running count since
     * calls was last cleared, not a per-request count.
     */
    private void requestFeed(String space, int n) throws Exception {
        NativeManager.getInstance(activity).requestAd(activity, space, 1, record(NativeListener.class), 349f, 0f);
        await(() -> calls.stream().filter("OnAdViewReceived"::equals).count() == n);
    }
}
