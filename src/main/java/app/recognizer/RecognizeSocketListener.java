package app.recognizer;

import com.tencent.aai.exception.ServerException;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener.RecognizerListener;
import app.model.ClientResult;
import app.model.RecognizeRequest;

/**
 * Reads the recognition service's answers on a session's socket. Each answer is the text so far
 * of one sentence (its index); sentence ends (slice_type 2) count as silence for the session's
 * silence detection. The last answer (final 1) hands the whole text to onResult.
 */
public class RecognizeSocketListener extends WebSocketListener {
   public final RecognizeSession session;
   public final RecognizeRequest request;
   public final RecognizerListener listener;

   public RecognizeSocketListener(RecognizeSession session, RecognizeRequest request, RecognizerListener listener) {
      this.session = session;
      this.request = request;
      this.listener = listener;
   }

   @Override
   public void onMessage(WebSocket webSocket, String text) {
      try {
         JSONObject answer = new JSONObject(text);
         int code = answer.optInt("code", -1);
         String message = answer.optString("message");
         if (code != 0) {
            listener.onError(request, null, new ServerException(code, message), text);
            return;
         }
         JSONObject result = answer.optJSONObject("result");
         String voiceId = answer.optString("voice_id");
         if (result != null) {
            int index = result.optInt("index");
            int sliceType = result.optInt("slice_type");
            ClientResult slice = new ClientResult(voiceId, 0, result.optString("voice_text_str"), code, message,
                  sliceType == 2, 0, index, 0, sliceType);
            String key = String.valueOf(index);
            session.sliceMap.put(key, slice);
            session.sliceIndexMap.put(key, key);
            listener.onSliceResult(request, slice, index);
            RecognizeSession.onVoiceData(session, slice, request);
            if (answer.optInt("final") == 1) {
               ClientResult whole = new ClientResult(voiceId, 0, session.buildResult(), code, message, true, 0, index, 0, sliceType);
               listener.onResult(request, whole, index);
            }
         }
      } catch (JSONException e) {
         RecognizeSession.log.warn("unreadable answer: " + text);
      }
   }

   @Override
   public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      RecognizeSession.log.warn("recognition socket failed: " + t);
      // the capture ends, as at a finished recognition, so a retry starts the microphone afresh
      session.task.c();
      listener.onError(request, null, null, String.valueOf(t.getMessage()));
   }
}
