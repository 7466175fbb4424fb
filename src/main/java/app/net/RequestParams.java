/*
 * Bundles one request's URL, headers, query parameters, auth flag and payload; retryCount starts
 * at 0, and WebSocketRequest sends an end frame instead of the data when it is 1.
 */
package app.net;

import java.util.Map;

import okhttp3.RequestBody;

public class RequestParams {
   public final String url;
   public Map<String, String> headers;
   public final Map<String, String> queryParams;
   public final boolean needAuth;
   public int retryCount;
   public RequestBody body;
   public byte[] data;

   public RequestParams(String url, Map<String, String> headers, Map<String, String> queryParams, boolean needAuth) {
      this.retryCount = 0;
      this.url = url;
      this.headers = headers;
      this.queryParams = queryParams;
      System.currentTimeMillis();
      this.needAuth = needAuth;
   }
}
