/*
 * Sets up shared resources for audio recognition: one static OkHttp client tuned from the slice
 * and timeout configs, a fixed thread pool, and a synchronized list of running tasks. The
 * constructor stores the configs first because createHttpClient reads them, and a failure there
 * surfaces as a ClientException. TaskRemover later drops finished tasks from the list through
 * findTask.
 */
package app.recognizer;

import android.content.Context;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.task.exception.TaskException;
import com.tencent.aai.task.exception.TaskExceptionType;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.recognizer.config.AudioConfig;
import app.recognizer.config.RecognizerParams;
import app.recognizer.config.ServiceConfig;
import app.sign.Signer;

public final class AudioRecognizer {
   public static final Logger log = LoggerFactory.getLogger(AudioRecognizer.class);
   public static OkHttpClient httpClient;
   public AudioConfig timeoutConfig;
   public final ExecutorService executor;
   public final Signer listener;
   public Context context;
   public RecognizerParams protocolConfig;
   public ServiceConfig sliceConfig;
   public final List<AudioRecognizeTask> tasks;
   public RecognizeSession session;

   public AudioRecognizer(Context context, RecognizerParams protocolConfig, AudioConfig timeoutConfig, ServiceConfig sliceConfig, Signer listener) throws ClientException {
      this.context = context;
      this.protocolConfig = protocolConfig;
      this.timeoutConfig = timeoutConfig;
      this.sliceConfig = sliceConfig;
      this.listener = listener;

      // The client is static, so only the first instance's timeouts, concurrency and protocol take
      // effect; later instances reuse it unchanged.
      try {
         httpClient = this.createHttpClient();
      } catch (TaskException e) {
         e.printStackTrace();
         throw new ClientException(e.getCode(), e.getMessage());
      }

      // threadCount must be positive, or the thread pool factory throws IllegalArgumentException.
      this.executor = Executors.newFixedThreadPool(sliceConfig.threadCount);
      this.tasks = Collections.synchronizedList(new LinkedList());
   }

   // The client is shared by all instances and built only once
   public final OkHttpClient createHttpClient() throws TaskException {
      if (httpClient == null) {
         log.info("configggg : getMaxSliceConcurrentNumber = {}", new Object[]{this.sliceConfig.sliceConcurrency * this.sliceConfig.threadCount});
         OkHttpClient.Builder b = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(true).cache(null).hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
               // Checks the server certificate against one fixed host name rather than the host
               // that was requested.
               return HttpsURLConnection.getDefaultHostnameVerifier().verify("asr.cloud.tencent.com", sslSession);
            }
         });
         Dispatcher dispatcher = new Dispatcher();

         try {
            // The limit is sliceConcurrency times threadCount, so 5 and 2 allow 10 requests at
            // once. OkHttp rejects values below 1, and that case becomes
            // OK_HTTP_CLIENT_INIT_FAILED.
            dispatcher.setMaxRequests(this.sliceConfig.sliceConcurrency * this.sliceConfig.threadCount);
         } catch (IllegalArgumentException e) {
            throw new TaskException(TaskExceptionType.OK_HTTP_CLIENT_INIT_FAILED);
         }

         // Only non-WSS protocols get the retry interceptor; each request counts its own retries.
         if (this.sliceConfig.protocol != ServerProtocol.ServerProtocolWSS) {
            b.addInterceptor(new RetryInterceptor(1));
         }

         // Both the read and the write timeout take timeoutConfig.readTimeout, and all values are
         // in milliseconds.
         b.connectTimeout((long)this.timeoutConfig.connectTimeout, TimeUnit.MILLISECONDS).readTimeout((long)this.timeoutConfig.readTimeout, TimeUnit.MILLISECONDS).writeTimeout((long)this.timeoutConfig.readTimeout, TimeUnit.MILLISECONDS).dispatcher(dispatcher);
         httpClient = b.build();
      }

      return httpClient;
   }

   /**
    * Scans the list in order and returns the first task whose c_3 equals requestId, or null if
    * none does. TaskRemover calls it while holding the list's lock, which iteration over a
    * synchronized list requires.
    */
   public final AudioRecognizeTask findTask(int requestId) {
      for (AudioRecognizeTask task : this.tasks) {
         if (task.c_3 == requestId) {
            return task;
         }
      }

      return null;
   }
}
