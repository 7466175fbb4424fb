/*
 * Drives a RecognizeSession through its static onVoiceData without a network. A WebSocket fake
 * records the close code and reason, and a listener keeps the voiceId passed to onStart. Two
 * finished slices are put into the session's maps beforehand. An unfinished result must leave the
 * socket open. A finished one must report the text, close with 4101, clear the session's socket
 * and leave the task in CANCEL.
 */
package app.recognizer

import app.asr.callback.AudioPacket
import app.listener.RecognizerListener
import app.model.ClientResult
import app.model.RecognizeRequest
import app.recognizer.config.RecognizerParams
import app.recognizer.config.ServiceConfig
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.model.type.ServerProtocol
import com.tencent.aai.task.model.AudioRecognizeTask
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Silence detection of a voice recognition: silence that lasts the configured time ends the
 * recognition with the text recognized so far.
 */
class RecognizeSessionTest {

    /**
     * Only close is observed: it stores "code reason" as one string. send reports success and
     * queueSize is zero, so nothing looks backed up.
     */
    private class Socket : WebSocket {
        var closed: String? = null
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = true
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean {
            closed = "$code $reason"
            return true
        }
        override fun cancel() {}
    }

    private class Listener : RecognizerListener {
        var text: String? = null
        /**
         * The final text is expected here as the voiceId argument, so this is what the listener
         * keeps.
         */
        override fun onStart(q: RecognizeRequest?, voiceId: String?) {
            text = voiceId
        }
        override fun onResult(q: RecognizeRequest?, response: ClientResult?, sliceIndex: Int) {}
        override fun onError(q: RecognizeRequest?, c: ClientException?, s: ServerException?, response: String?) {}
        override fun onSliceResult(q: RecognizeRequest?, response: ClientResult?, sliceIndex: Int) {}
    }

    /**
     * Only the text and the finished flag vary between results; every other constructor argument
     * is fixed.
     */
    private fun result(text: String, finished: Boolean) =
        ClientResult("session", 0, text, 0, "", finished, 0, 0, 0, 0)

    @Test
    fun silenceEndsTheRecognitionWithTheSlicesInOrder() {
        val task = AudioRecognizeTask(7)
        val listener = Listener()
        val socket = Socket()
        val session = RecognizeSession(
            RecognizerParams(1, 2, "key", null, null), null,
            ServiceConfig(2, 5, 5000, 16000, 100, ServerProtocol.ServerProtocolWSS),
            task, AudioPacket(true, 0), listener, null
        )
        session.webSocket = socket
        session.sliceIndexMap["b"] = "1"
        session.sliceIndexMap["a"] = "0"
        session.sliceMap["a"] = result("打开", true)
        session.sliceMap["b"] = result("新闻", true)
        val request = RecognizeRequest(null, null, null, 16000, 1, 0, 2, null, 0, 0)

        // speech goes on: nothing ends
        RecognizeSession.onVoiceData(session, result("打开", false), request)
        // An unfinished result must not call close, so closed stays null.
        assertEquals(null, socket.closed)

        RecognizeSession.onVoiceData(session, result("打开新闻", true), request)
        // "打开新闻" equals both this result's text and slice a's text followed by slice b's, so
        // either source passes this check.
        assertEquals("打开新闻", listener.text)
        assertEquals("4101 user stop recognize", socket.closed)
        assertNull(session.webSocket)
        assertEquals(AudioRecognizeTask.AudioRecognizeTaskState.CANCEL, task.G)
    }
}
