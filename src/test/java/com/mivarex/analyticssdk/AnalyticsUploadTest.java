package com.mivarex.analyticssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.mivarex.analyticssdk.cloud.UpdateConfigRunnable;
import com.mivarex.analyticssdk.database.AnalyticsDatabaseManager;
import com.mivarex.analyticssdk.database.EventConfigDatabaseManager;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.analytics.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploadTest {
    private AnalyticsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AnalyticsServer.start();
        app = RuntimeEnvironment.getApplication();
        // each test has a new app: the SDK's singletons start again with it
        for (Class<?> c : new Class<?>[]{BsAnalyticsConfigure.class, BsEventAgent.class, EventConfigDatabaseManager.class}) {
            Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the setting that points the SDK at the stand-in config service
        SharedPreferencesUtils.saveString(app, UpdateConfigRunnable.PREF_CONFIG_URL, server.configUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private long rows(String table) {
        return AnalyticsDatabaseManager.getInstance(app).getTableDataCount(table);
    }

    private boolean uploaded(String mark) throws Exception {
        for (JSONObject event : server.events()) {
            if (event.getLong("event_id") == 1970004L && event.getString("content_plain").contains(mark)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventsGoToTheirConfiguredTableAndAreUploaded() throws Exception {
        server.putEventConfig(1970004L, false, 20);
        BsAnalyticsConfigure.getInstance(app).init(app);

        // before any config every event lands in table_priority_10
        long before10 = rows("table_priority_10");
        BsEventAgent.getInstance(app).onEvent(1970004L, "{\"push_id\":\"before\"}");
        assertEquals(before10 + 1, rows("table_priority_10"));

        // the test-mode broadcasts of TestModeReceiver: fetch the config, then upload
        new TestModeReceiver().onReceive(app, new Intent("action_update_event_config"));
        await(() -> !SharedPreferencesUtils.getString(app, "config_version", "").isEmpty());

        long before20 = rows("table_priority_20");
        BsEventAgent.getInstance(app).onEvent(1970004L, "{\"push_id\":\"after\"}");
        assertEquals(before20 + 1, rows("table_priority_20"));

        new TestModeReceiver().onReceive(app, new Intent("action_upload_event_data"));
        await(() -> uploaded("before") && uploaded("after"));
        assertEquals(app.getPackageName(), server.headers().get(0).getString("upload_package"));
        // the uploaded windows are deleted
        await(() -> rows("table_priority_10") == 0 && rows("table_priority_20") == 0);
    }

    // the upload sends one id window of EACH_UPLOAD_DATA_LINES (3000) rows a post, deleting each
    // window the collector accepts (Code 0), until the table is empty
    @Test
    public void uploadsInWindows() throws Exception {
        BsAnalyticsConfigure.getInstance(app).init(app);
        long before = rows("table_priority_10");
        // rows as EventDataUtils stores them, put in directly (3001 events through the agent's
        // per-event package look-ups once crashed this JVM's JIT compiler)
        ContentValues row = new ContentValues();
        row.put("event_id", 1970004L);
        row.put("events_alias", "");
        row.put("package", app.getPackageName());
        row.put("start_ts", System.currentTimeMillis());
        row.put("end_ts", 0);
        row.put("content", "");
        for (int i = 0; i < 3001; i++) {
            AnalyticsDatabaseManager.getInstance(app).insertData(row);
        }
        assertEquals(before + 3001, rows("table_priority_10"));
        // the collector's address, as a fetched config sets it
        SharedPreferencesUtils.saveString(app, "upload_url", server.baseUrl() + "/pj/ets/upload");
        new TestModeReceiver().onReceive(app, new Intent("action_upload_event_data"));
        await(() -> rows("table_priority_10") == 0);
        assertEquals(2, server.headers().size());
        assertEquals(before + 3001, server.events().size());
    }
}
