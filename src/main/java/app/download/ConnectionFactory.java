/*
 * Connection factory for the download library that builds each connection as a
 * HeaderFilterConnection for the requested URL, passing it the configuration stored in this
 * factory.
 */
package app.download;

import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConnectionFactory extends DownloadUrlConnection.Factory {
   public final DownloadUrlConnection.Configuration config;

   @Override
   @NotNull
   public DownloadConnection create(@Nullable String url) throws IOException {
      return new HeaderFilterConnection(url, this.config);
   }

   /**
    * Two configurations are kept apart: factoryConfig goes to the parent factory, while config is
    * the one create hands to every connection it builds.
    */
   public ConnectionFactory(DownloadUrlConnection.Configuration config, DownloadUrlConnection.Configuration factoryConfig) {
      super(factoryConfig);
      this.config = config;
   }
}
