/*
 * Holds the download task count, read once from the settings store when the class loads, with 3
 * passed as the fallback value.
 */
package app.download;

import app.settings.SettingsStore;

import org.jetbrains.annotations.NotNull;

public final class DownloadConfig {
   @NotNull
   public static final DownloadConfig Companion;
   public static int downloadTaskCount;

   static {
      Companion = new DownloadConfig();
      int count = SettingsStore.getInstance().getInt("sp_download_task_count", 3);
      downloadTaskCount = count;
   }
}
