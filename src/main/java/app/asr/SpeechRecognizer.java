package app.asr;

import android.content.Context;

import app.recognizer.AudioRecognizer;
import app.recognizer.RecognizeSession;
import app.sign.Signer;
import app.timesync.ClockSyncer;
import app.timesync.ServerClock;
import app.timesync.TimeSyncRunnable;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.concurrent.CountDownLatch;

public class SpeechRecognizer {
    public static final String TAG = "b";
    public final RecognizerCore core;

    /**
     * Uses the application context for the core, and starts a clock sync only while the shared
     * offset is still -1.
     */
    public SpeechRecognizer(Context context, int appId, int secretId, String secretKey, Signer listener) throws ClientException {
        final CountDownLatch firstRequestLatch = new CountDownLatch(1);
        Context appContext = context.getApplicationContext();
        core = new RecognizerCore(context.getApplicationContext(), appId, secretId, secretKey, null, null, listener);

        // 尚未同步服务器时间时先置0，再启动同步线程
        if (ServerClock.getInstance().offset == -1) {
            // Set before starting the thread, so later instances no longer see -1 and skip a
            // second sync.
            ServerClock.getInstance().setOffset(0);
            ClockSyncer mClock = new ClockSyncer();
            mClock.listener = new ServiceTimeListener(this);

            TimeSyncRunnable syncRunnable = new TimeSyncRunnable(mClock);
            new Thread(syncRunnable).start();
        }
    }

    /**
     * Under WSS the current session is closed and cleared whatever the id. Returns true only when
     * a matching task was found and removed.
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
     * Under WSS the session is marked ended whatever the id. Unlike cancel, the task is not
     * removed from the list. Returns false when no task matches.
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

}
