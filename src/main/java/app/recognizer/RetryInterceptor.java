/*
 * Retries an HTTP request whose response is unsuccessful, up to maxRetry extra times, and closes
 * each rejected response before the next attempt. The count is local to each call, so concurrent
 * requests do not share it. An IOException from proceed is not retried.
 */
package app.recognizer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryInterceptor implements Interceptor {
   public static final Logger log = LoggerFactory.getLogger(RetryInterceptor.class);
   public int maxRetry;
   // Starting value of each request's own retry count
   public int retryNum;

   public RetryInterceptor(int maxRetry) {
      this.retryNum = 0;
      this.maxRetry = maxRetry;
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      int retryNum = this.retryNum;
      log.info("myRetryNum=" + retryNum);

      Response response;
      // With maxRetry 1, every failing request gets one extra attempt.
      for(response = chain.proceed(request); !response.isSuccessful() && retryNum < this.maxRetry; response = chain.proceed(request)) {
         ++retryNum;
         log.info("myRetryNum=" + retryNum);
         response.close();
      }

      return response;
   }
}
