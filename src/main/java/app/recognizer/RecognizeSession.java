/*
 * Holds the state of one recognition run: the WebSocket, per-slice results and their order, and
 * silence timing. onVoiceData times stretches of finished results. Once a stretch reaches the
 * short audio-flow timeout with silence detection on, it reports the joined text through the
 * listener and closes a WSS socket. disconnect closes the socket on demand. Both paths call task.c
 * and null the socket, so each acts at most once per socket.
 */
package app.recognizer;

import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.asr.callback.AudioPacket;
import app.listener.RecognizerListener;
import app.model.ClientResult;
import app.model.RecognizeRequest;
import app.net.RequestParams;
import app.recognizer.config.RecognizerParams;
import app.recognizer.config.ServiceConfig;
import app.sign.Signer;

public class RecognizeSession {
   public static final Logger log = LoggerFactory.getLogger(RecognizeSession.class);
   public static OkHttpClient httpClient;
   public RecognizerParams clientConfig;
   public ServiceConfig sliceConfigRef;
   public AudioRecognizeTask task;
   public AudioPacket detectConfig;
   public boolean silent = false;
   public long silentStartTime = 0L;
   public long silentEndTime = 0L;
   public int audioFlowTimeout;
   public boolean firstSilent = true;
   public RecognizerListener silentListener;
   public final Signer eventSource;
   /**
    * Maps each slice id to its result; buildResult expects an entry here for every id in
    * sliceIndexMap.
    */
   public Map<String, ClientResult> sliceMap;
   /**
    * Maps each slice id to its position, stored as a decimal string.
    */
   public Map<String, String> sliceIndexMap;
   public WebSocket webSocket;
   // The request whose next send is the end frame once retryCount is 1 (see WebSocketRequest)
   public RequestParams request;
   public boolean stopped;

   public RecognizeSession(RecognizerParams clientConfig, OkHttpClient httpClient, ServiceConfig sliceConfig, AudioRecognizeTask task, AudioPacket detectConfig, RecognizerListener silentListener, Signer eventSource) {
      this.clientConfig = clientConfig;
      // Assigns a static field, so the latest session's client replaces the one seen by every
      // other session.
      RecognizeSession.httpClient = httpClient;
      this.sliceConfigRef = sliceConfig;
      this.task = task;
      this.detectConfig = detectConfig;
      this.silentListener = silentListener;
      this.eventSource = eventSource;
      this.sliceMap = new HashMap();
      this.sliceIndexMap = new HashMap();
   }

   // Tracks silence and stops recognition once it lasts longer than the configured timeout
   public static void onVoiceData(RecognizeSession session, ClientResult result, RecognizeRequest request) {
      // A finished result counts as silence, and any other result ends the current run of silence.
      if (result.finished) {
         session.silentEndTime = System.currentTimeMillis();
         // Only the first silent result of a run sets the start, at the same instant as its end
         // (a second clock read could fall a millisecond later); later ones just advance the end.
         if (session.firstSilent) {
            session.silentStartTime = session.silentEndTime;
            session.firstSilent = false;
         }

         log.info("current_silent_time=== " + session.silentStartTime);
         if (session.detectConfig.enableSilentDetect) {
            log.info("静音检测 enableSilentDetect 开关=== " + session.detectConfig.enableSilentDetect);
            session.audioFlowTimeout = session.detectConfig.audioFlowTimeoutShort;
            log.info("audioFlowTimeoutInShort=== " + session.audioFlowTimeout);
            // For example, finished results at 1000 and 1800 ms give 800 ms, which stops a run
            // with a 500 ms timeout. firstSilent stays false after this, so later finished results
            // in the same run pass the check again.
            if (session.silentEndTime - session.silentStartTime >= (long)session.audioFlowTimeout) {
               log.info("last_silent_time-current_silent_time === " + (session.silentEndTime - session.silentStartTime));
               session.detectConfig.reset();
               if (session.silentListener != null) {
                  session.silentListener.onStart(request, session.buildResult());
               }

               if (session.sliceConfigRef.protocol == ServerProtocol.ServerProtocolWSS && session.webSocket != null) {
                  session.webSocket.close(4101, "user stop recognize");
                  session.webSocket = null;
                  session.task.c();
               }
            }
         }
      } else {
         session.firstSilent = true;
         log.info("current_silent_time=== " + session.silentStartTime);
      }

   }

   // Joins the slice results in the order given by their indices
   public final String buildResult() {
      StringBuilder resultBuilder = new StringBuilder();
      // Each index must be a distinct number from 0 to size minus 1. With a→"1" and b→"0", b's
      // text comes first. A gap or a repeat leaves a null slot, and the append then throws.
      int length = this.sliceIndexMap.size();
      String[] sliceIds = new String[length];
      for (Map.Entry<String, String> entry : this.sliceIndexMap.entrySet()) {
         sliceIds[Integer.parseInt(entry.getValue())] = entry.getKey();
      }

      for(int i = 0; i < length; ++i) {
         ClientResult sliceResult = this.sliceMap.get(sliceIds[i]);
         resultBuilder.append(sliceResult.appKey);
      }

      return resultBuilder.toString();
   }

   public void disconnect() {
      // Does nothing when no socket is open, so a second call, or a call after silence has closed
      // the socket, has no effect. Clearing silentListener stops further silence reports.
      if (this.webSocket != null) {
         this.webSocket.close(4101, "user cancel recognize");
         this.webSocket = null;
         log.info("disConnectWebsocket socket is close");
         this.task.c();
         this.silentListener = null;
      }

   }
}
