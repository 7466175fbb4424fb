package app.recognizer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Retries only responses that are not 2xx; an IOException from proceed propagates without a retry.
 */
public class RetryInterceptor implements Interceptor {
   public static final Logger log = LoggerFactory.getLogger(RetryInterceptor.class);
   public int maxRetry;
   // Counts retries over the interceptor's whole lifetime; it is never reset
   public int retryNum;

   public RetryInterceptor(int maxRetry) {
      this.retryNum = 0;
      this.maxRetry = maxRetry;
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      log.info("myRetryNum=" + this.retryNum);

      Response response;
      // With maxRetry 1, the first failing request gets one extra attempt and every later one gets
      // none.
      for(response = chain.proceed(request); !response.isSuccessful() && this.retryNum < this.maxRetry; response = chain.proceed(request)) {
         ++this.retryNum;
         log.info("myRetryNum=" + this.retryNum);
         response.close();
      }

      return response;
   }
}
