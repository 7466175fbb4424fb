/*
 * Tests how ConfigHelper reads from an external config host through a content provider. The first
 * test runs with no provider registered. The second registers ConfigHostProvider under the host's
 * authority. ConfigHostProvider answers any query whose path ends in /config with one config row,
 * and every other query with devMode rows, so one provider serves both kinds of lookup.
 * Robolectric sets up a fresh environment for each test, so the provider registered in the second
 * test is absent in the first.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.devmode.QueryDataBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigHelperTest {

    /** A config host that lists one config row and says IMEI encryption is closed for every app. */
    public static class ConfigHostProvider extends ContentProvider {
        /**
         * Returning true reports the provider as loaded. It has no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Matched by suffix, so any URI path ending in /config gets config rows, whatever
            // comes before it.
            if (uri.getPath().endsWith("/config")) {
                // The test reads configHost and envType back from this single row, so these column
                // names must match the ones ConfigHelper looks up.
                MatrixCursor cursor = new MatrixCursor(new String[]{"packageName", "attribute", "configHost", "configIp", "envType"});
                cursor.addRow(new Object[]{"common", "push_appid_test", "push-test-id", "10.0.0.1", "test"});
                return cursor;
            }
            // Any other path is answered as the devMode table. It has one row for the app's
            // package name and one for application_switch, both with status open and
            // encryptionStatus close.
            MatrixCursor cursor = new MatrixCursor(new String[]{"packageName", "status", "encryptionStatus"});
            cursor.addRow(new Object[]{"com.mivarex.browser", "open", "close"});
            cursor.addRow(new Object[]{"application_switch", "open", "close"});
            return cursor;
        }

        /**
         * The provider is read-only: getType, insert, delete and update change nothing and report
         * no result.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void withoutConfigHostEverythingFallsBackToDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        // With no provider at that authority, the host counts as not running. Both lookups give
        // empty lists instead of failing, and IMEI use defaults to allowed.
        assertFalse(ConfigHelper.INSTANCE.isConfigHostRunning(app));
        assertTrue(ConfigHelper.getDevModeEntries(app).isEmpty());
        assertTrue(ConfigHelper.INSTANCE.getConfigEntries(app).isEmpty());
        assertTrue(ConfigHelper.canUseImei(app));
    }

    @Test
    public void configRowsAreReadAndImeiStaysAllowedWhileHostIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // From here on, both the config and the devMode lookups made by ConfigHelper reach
        // ConfigHostProvider.
        Robolectric.setupContentProvider(ConfigHostProvider.class, "com.mivarex.confighost.ConfigDataContentProvider");

        List<QueryDataBean> entries = ConfigHelper.INSTANCE.getConfigEntries(app);
        // Exactly the one row that the /config branch added.
        assertEquals(1, entries.size());
        assertEquals("test", entries.get(0).getEnvType());
        assertEquals("push-test-id", entries.get(0).getConfigHost());
        // the devMode rows say "close", but the host app is not among the running tasks
        assertTrue(ConfigHelper.canUseImei(app));
    }
}
