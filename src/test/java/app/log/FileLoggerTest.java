/*
 * Checks FileLogger as LogFacade builds it from a LogConfig. Records at or above minLevel go to a
 * daily file, aiLog-yyyy-MM-dd.ailog, in the configured folder. A builder with no folder set
 * writes under LogConfig.LOG_DIR inside the app's files directory. Writes pass through the
 * logger's handler thread, so each test idles that thread's looper before reading the file.
 */
package app.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Log;

import app.util.PermissionUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileLoggerTest {

    @Test
    public void recordsAtOrAboveTheMinimumLevelGoToTheDailyFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the logger is built, since it writes files.
        shadowOf(app).grantPermissions(PermissionUtils.FILE_PERMISSIONS);
        LogConfig.Builder builder = new LogConfig.Builder();
        builder.logDir = new File(app.getFilesDir(), "aiLog").getPath();
        // INFO is the minimum, so DEBUG falls below it and is dropped, while ERROR is above it and
        // written.
        builder.minLevel = Log.INFO;
        FileLogger logger = new LogFacade(app, new LogConfig(builder)).fileLogger;

        logger.log(Log.DEBUG, "ScanView", "below the level");
        logger.log(Log.ERROR, "ScanView", "cameraClosed success!");
        // Runs the queued writes on the logger's own looper. Without this the file may not exist
        // yet.
        shadowOf(logger.handlerThread.getLooper()).idle();

        // The expected name uses today's date in yyyy-MM-dd, matching the logger's daily file
        // name.
        File file = new File(builder.logDir, "aiLog-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".ailog");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // A written line contains LEVEL/tag: message, as in ERROR/ScanView: cameraClosed success!.
        assertTrue(text, text.contains("ERROR/ScanView: cameraClosed success!"));
        assertFalse(text.contains("below the level"));
    }

    @Test
    public void theDefaultRelativeDirectoryIsKeptInsideTheAppsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.FILE_PERMISSIONS);
        // An empty builder leaves logDir at its default, which the check below expects resolved as
        // LogConfig.LOG_DIR under getFilesDir.
        FileLogger logger = new LogFacade(app, new LogConfig(new LogConfig.Builder())).fileLogger;

        logger.log(Log.ERROR, "ScanView", "default directory");
        shadowOf(logger.handlerThread.getLooper()).idle();

        File file = new File(new File(app.getFilesDir(), LogConfig.LOG_DIR), "aiLog-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".ailog");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("ERROR/ScanView: default directory"));
    }
}
