/*
 * Runs speech recognition over a WebSocket. The constructor builds the RecognizerCore and, while
 * the ServerClock offset is still -1, starts one background clock sync whose offset later corrects
 * the signed timestamps. startRequest registers a task in engine.tasks and publishes its session
 * in engine.session, then streams audio on the engine executor. stopRequest and cancelRequest act
 * on that session and look the task up by id, so they find it only until the streaming run removes
 * it.
 */
package app.asr;

import android.content.Context;

import app.asr.callback.AudioPacket;
import app.audio.AudioSource;
import app.listener.RecognizerListener;
import app.listener.VoiceEventListener;
import app.model.RecognizeRequest;
import app.net.RequestParams;
import app.net.WebSocketRequest;
import app.recognizer.AudioRecognizer;
import app.recognizer.RecognizeSession;
import app.recognizer.RecognizeSocketListener;
import app.sign.Signer;
import app.timesync.ClockSyncer;
import app.timesync.ServerClock;
import app.timesync.TimeSyncRunnable;

import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;

public class SpeechRecognizer {
    public static final String TAG = "b";
    public final RecognizerCore core;

    public SpeechRecognizer(Context context, int appId, int secretId, String secretKey, Signer listener) throws ClientException {
        final CountDownLatch firstRequestLatch = new CountDownLatch(1);
        Context appContext = context.getApplicationContext();
        core = new RecognizerCore(context.getApplicationContext(), appId, secretId, secretKey, null, null, listener);

        // 尚未同步服务器时间时先置0，再启动同步线程
        if (ServerClock.getInstance().offset == -1) {
            // Setting the offset to 0 before the thread starts means a later constructor sees a
            // value other than -1 and starts no second sync. Requests made before the sync
            // finishes are signed with the local clock.
            ServerClock.getInstance().setOffset(0);
            ClockSyncer mClock = new ClockSyncer();
            // The ServiceTimeListener set here as the clock's listener stores server time minus
            // local seconds as the offset.
            mClock.listener = new ServiceTimeListener(this);

            TimeSyncRunnable syncRunnable = new TimeSyncRunnable(mClock);
            new Thread(syncRunnable).start();
        }
    }

    /**
     * Under WSS the current session is closed and dropped before the task lookup, so it is closed
     * even when no task has this id. The method returns true only when a task was found, cancelled
     * and removed from engine.tasks.
     */
    public boolean cancelRequest(int requestId) {
        AudioRecognizer engine = core.engine;
        // WSS 协议下先关闭当前会话
        if (engine.sliceConfig.protocol == ServerProtocol.ServerProtocolWSS) {
            RecognizeSession session = engine.session;
            if (session != null) {
                session.disconnect();
                engine.session = null;
            }
        }
        AudioRecognizeTask task = engine.findTask(requestId);
        boolean cancelled;
        if (task != null) {
            AudioRecognizer.log.info("cancel a request, request id = " + requestId);
            task.c();
            engine.tasks.remove(task);
            cancelled = true;
        } else {
            AudioRecognizer.log.warn("can't cancel the request, request id = " + requestId + " is not exist.");
            cancelled = false;
        }
        return cancelled;
    }

    /**
     * Unlike cancelRequest, this keeps the connection open. Marking the session stopped ends the
     * streaming loop in startRequest, which then sends the end frame unless the task has reached
     * CANCEL. Returns false only when no task with this id is registered.
     */
    public boolean stopRequest(int requestId) {
        AudioRecognizer engine = core.engine;
        ServerProtocol currentProtocol = engine.sliceConfig.protocol;
        ServerProtocol protocol = ServerProtocol.ServerProtocolWSS;
        boolean stopped = true;
        // WSS 协议下标记当前会话结束
        if (currentProtocol == protocol) {
            RecognizeSession session = engine.session;
            if (session != null) {
                session.request.retryCount = 1;
                session.stopped = true;
            }
        }
        AudioRecognizeTask task = engine.findTask(requestId);
        if (task != null) {
            task.h();
            AudioRecognizer.log.info("stop a request, request id = " + requestId);
        } else {
            AudioRecognizer.log.warn("can't stop the request, request id = " + requestId + " is not exist.");
            stopped = false;
        }
        return stopped;
    }

    /**
     * Starts recognizing the request's audio: opens a socket to the recognition service, signed by
     * the Signer (the system property asr.server names another service address), then sends the
     * audio source's slices until the request is stopped or cancelled or silence ends it, and then
     * the end frame. The recording's start, slices, volume (0..100) and stop go to voiceListener,
     * the answers to resultListener. False when the audio source can't start.
     */
    public boolean startRequest(final RecognizeRequest request, final RecognizerListener resultListener,
                                final VoiceEventListener voiceListener, AudioPacket detectConfig) {
        final AudioRecognizer engine = core.engine;
        final AudioRecognizeTask task = new AudioRecognizeTask(request.requestId);
        final AudioSource source = request.audioSource;
        try {
            source.start();
        } catch (AudioRecognizerException e) {
            resultListener.onError(request, new ClientException(e.type.code, e.getMessage()), null, e.getMessage());
            return false;
        }
        engine.tasks.add(task);
        final RecognizeSession session = new RecognizeSession(engine.protocolConfig, AudioRecognizer.httpClient,
                engine.sliceConfig, task, detectConfig, resultListener, engine.listener);

        // An offset of -1 means no sync has run, so it counts as 0. With the server 10 s ahead, a
        // local time of 1000 gives a timestamp of 1010, and expired is 86,400 s after that.
        long offset = ServerClock.getInstance().offset;
        long timestamp = System.currentTimeMillis() / 1000 + (offset == -1 ? 0 : offset);
        // TreeMap keeps the keys sorted, so the query string, and with it the signed text, always
        // lists the parameters in alphabetical order.
        Map<String, String> params = new TreeMap<>();
        params.put("engine_model_type", "16k_zh");
        params.put("expired", String.valueOf(timestamp + 24 * 60 * 60));
        params.put("nonce", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        params.put("secretid", String.valueOf(engine.protocolConfig.secretId));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("voice_format", "1");
        params.put("voice_id", UUID.randomUUID().toString());
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The first pair gets no leading "&", giving e.g.
            // "engine_model_type=16k_zh&expired=...".
            query.append(query.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        final String base = System.getProperty("asr.server", "https://asr.cloud.tencent.com");
        final String path = "/asr/v2/" + engine.protocolConfig.appId;
        final String signedText = URI.create(base).getAuthority() + path + "?" + query;
        // Replacing the leading "http" turns https into wss and http into ws and keeps the rest of
        // the URL.
        final String unsignedUrl = base.replaceFirst("^http", "ws") + path + "?" + query;
        // The session keeps the unsigned URL. The signature is appended only to the URL that is
        // actually opened on the executor.
        session.request = new RequestParams(unsignedUrl, null, params, true);
        // Publishing the session before the executor runs lets stopRequest and cancelRequest reach
        // it as soon as this method returns.
        engine.session = session;

        // Signing may wait for a server (RecordCredentialProvider does), so it runs off the caller
        engine.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        String url;
                        try {
                            url = unsignedUrl + "&signature=" + URLEncoder.encode(engine.listener.sign(signedText), "UTF-8");
                        } catch (java.io.UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                        session.webSocket = AudioRecognizer.httpClient.newWebSocket(new Request.Builder().url(url).build(),
                                new RecognizeSocketListener(session, request, resultListener));
                        voiceListener.onSliceEnd(request);
                        // The buffer is reused for every read and holds at least 160 samples, even
                        // if the source reports a smaller slice size.
                        short[] slice = new short[Math.max(source.getSliceSize(), 160)];
                        // The loop ends when stopRequest sets session.stopped, when the task
                        // leaves RUNNING, or when the source returns no samples.
                        while (!session.stopped && task.G == AudioRecognizeTask.AudioRecognizeTaskState.RUNNING) {
                            int read = source.read(slice, slice.length);
                            if (read <= 0) {
                                break;
                            }
                            voiceListener.onVoiceData(slice, read);
                            voiceListener.onSilence(request, volumeOf(slice, read));
                            RequestParams audio = new RequestParams(session.request.url, null, null, true);
                            // Copying only the samples read gives each chunk its own array, so the
                            // next read into the reused buffer cannot alter a chunk that is still
                            // being sent.
                            audio.data = new AudioRecognizeTask.a(null, 0, 0, new app.cache.AudioChunk(java.util.Arrays.copyOf(slice, read))).a();
                            send(engine, session, audio);
                        }
                    } finally {
                        // The source is stopped even when signing or opening the socket throws.
                        source.stop();
                    }
                    voiceListener.onVoiceStart(request);
                    // A cancelled task gets no end frame. A stopped or exhausted stream ends with
                    // one request whose data is empty.
                    if (task.G != AudioRecognizeTask.AudioRecognizeTaskState.CANCEL) {
                        session.request.retryCount = 1;
                        session.request.data = new byte[0];
                        send(engine, session, session.request);
                    }
                } finally {
                    // Because the task is removed here on every path, stop and cancel calls for
                    // this id fail once streaming ends.
                    engine.tasks.remove(task);
                }
            }
        });
        // True only means the source started and the task was registered. Signing, connecting and
        // streaming happen later on the executor.
        return true;
    }

    /**
     * Any exception from sending is logged as a warning and not rethrown, so one failed slice does
     * not end the streaming loop.
     */
    private static void send(AudioRecognizer engine, RecognizeSession session, RequestParams params) {
        try {
            new WebSocketRequest(engine.executor, session.webSocket, params, null).call();
        } catch (Exception e) {
            AudioRecognizer.log.warn("send failed: " + e);
        }
    }

    /**
     * Loudness of a slice on a 0..100 scale: its RMS level in dB less 40, so a quiet room gives
     * about 0, speech 10 to 30 and shouting more.
     */
    private static int volumeOf(short[] samples, int len) {
        double sum = 0;
        for (int i = 0; i < len; i++) {
            sum += (double) samples[i] * samples[i];
        }
        // For a slice of constant ±1000 the rms is 1000, 20·log10(1000) = 60, so the volume is 20.
        // The caller passes only len > 0.
        double rms = Math.sqrt(sum / len);
        // An rms below 1 yields 0, which also avoids log10(0). A full-scale 16-bit signal gives
        // about 50, inside the 0..100 clamp.
        return rms < 1 ? 0 : Math.max(0, Math.min(100, (int) (20 * Math.log10(rms) - 40)));
    }
}
