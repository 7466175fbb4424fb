/*
 * Sends one audio chunk, or the end frame, over an already open WebSocket on a background
 * executor. start hands the object to the executor and returns null at once. The executor then
 * runs call, and its result is not kept. The payload and the end flag both come from the shared
 * RequestParams.
 */
package app.net;

import com.tencent.aai.net.exception.NetworkException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import okhttp3.WebSocket;

import okio.ByteString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.model.ResultCode;
import app.net.listener.ResultListener;

public class WebSocketRequest<T extends ResultCode> implements NetworkRequest, Callable<T> {
   public final Logger log = LoggerFactory.getLogger(WebSocketRequest.class);
   public final ExecutorService executor;
   public final RequestParams params;
   public WebSocket socket;

   public WebSocketRequest(ExecutorService executor, WebSocket socket, RequestParams params, ResultListener<T> listener) {
      this.executor = executor;
      this.socket = socket;
      this.params = params;
   }

   @Override
   public Object start() throws NetworkException {
      this.executor.submit(this);
      return null;
   }

   @Override
   public void onResult(RequestType requestType) {
   }

   @Override
   public boolean cancel() {
      return false;
   }

   @Override
   public T call() throws Exception {
      this.log.info("wss request start");
      if (this.socket != null) {
         // data must be non-null even for the end frame, because it is wrapped and its length
         // logged in both branches.
         byte[] data = this.params.data;
         ByteString byteString = ByteString.of(data);
         // A value of 1 marks the end of the audio stream
         if (this.params.retryCount == 1) {
            this.socket.send("{\"type\": \"end\"}");
         } else {
            this.socket.send(byteString);
         }

         this.log.info("websocket send data ..." + data.length);
      } else {
         this.log.info("websocket is connectiong...");
      }

      return null;
   }
}
