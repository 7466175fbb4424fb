/*
 * Routes the download library's log calls to Android's Log, replacing a null message with an empty
 * string for the debug, info and warning levels.
 */
package app.download;

import android.util.Log;

import app.text.TextHelper;

import com.liulishuo.okdownload.core.Util;

import org.jetbrains.annotations.Nullable;

public final class OkDownloadLogger implements Util.Logger {
   @Override
   public void d(@Nullable String tag, @Nullable String msg) {
      Log.d(tag, msg == null ? "" : msg);
   }

   /**
    * Errors are logged at info level as the message, two spaces, then the exception's message;
    * with no exception, appending the null String adds the text "null".
    */
   @Override
   public void e(@Nullable String tag, @Nullable String msg, @Nullable Exception e) {
      StringBuilder builder = TextHelper.newBuilderWithTwo(msg, "  ");
      String message;
      if (e != null) {
         message = e.getMessage();
      } else {
         message = null;
      }

      builder.append(message);
      message = builder.toString();
      Log.i(tag, message);
   }

   @Override
   public void i(@Nullable String tag, @Nullable String msg) {
      Log.i(tag, msg == null ? "" : msg);
   }

   @Override
   public void w(@Nullable String tag, @Nullable String msg) {
      Log.w(tag, msg == null ? "" : msg);
   }
}
