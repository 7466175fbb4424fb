/*
 * Tests how the speech recognizer's request ids reach the engine's task list. The first test puts
 * two tasks into the engine by hand and checks three cases: stopping one marks it STOP but keeps
 * it listed, cancelling marks it CANCEL and removes it, and unknown ids give false. The second
 * test starts a real request whose signer throws and whose audio source ends at once. It then
 * waits until the source is stopped and the engine's task list is empty.
 */
package app.asr

import android.app.Application
import app.asr.callback.AudioPacket
import app.audio.AudioSource
import app.listener.RecognizerListener
import app.listener.VoiceEventListener
import app.model.ClientResult
import app.model.RecognizeRequest
import app.sign.Signer
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.task.model.AudioRecognizeTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Cancelling and stopping a voice recognition by its request id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognizerTest {

    @Test
    fun cancelDropsTheTaskAndStopKeepsIt() {
        // the server clock sync asks this machine, where nothing answers
        System.setProperty("asr.server", "http://127.0.0.1:9/")
        // The signer hands back its input unchanged, since no connection is signed while tasks are
        // added by hand.
        val recognizer = SpeechRecognizer(RuntimeEnvironment.getApplication(), 1, 2, "key", Signer { it })
        val engine = recognizer.core.engine
        val first = AudioRecognizeTask(11)
        val second = AudioRecognizeTask(12)
        // Tasks go straight into engine.tasks, so no recording or network starts; 11 and 12 are
        // the ids the recognizer's calls look up.
        engine.tasks.add(first)
        engine.tasks.add(second)

        assertTrue(recognizer.stopRequest(12))
        // G is the task's state as asserted here; stopping changes it without removing the task,
        // so the size stays 2.
        assertEquals(AudioRecognizeTask.AudioRecognizeTaskState.STOP, second.G)
        assertEquals(2, engine.tasks.size)

        assertTrue(recognizer.cancelRequest(11))
        assertEquals(AudioRecognizeTask.AudioRecognizeTaskState.CANCEL, first.G)
        // After the cancel only task 12 is left.
        assertEquals(listOf(second), engine.tasks.toList())

        // Both calls refuse an id that has no task, such as 99.
        assertFalse(recognizer.cancelRequest(99))
        assertFalse(recognizer.stopRequest(99))
    }

    @Test
    fun failedSigningStillStopsTheRecordingAndDropsTheTask() {
        System.setProperty("asr.server", "http://127.0.0.1:9/")
        val recognizer = SpeechRecognizer(RuntimeEnvironment.getApplication(), 1, 2, "key",
            Signer { throw IllegalStateException("no signature") })
        val stopped = CountDownLatch(1)
        val source = object : AudioSource {
            override fun getSliceSize() = 1600
            // read returns -1 on the first call, so no audio is ever produced.
            override fun read(output: ShortArray, len: Int) = -1
            override fun isStopped() = false
            override fun start() {}
            override fun stop() {
                stopped.countDown()
            }
        }
        val results = object : RecognizerListener {
            override fun onStart(q: RecognizeRequest?, voiceId: String?) {}
            override fun onResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {}
            override fun onError(q: RecognizeRequest?, c: ClientException?, s: ServerException?, response: String?) {}
            override fun onSliceResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {}
        }
        val voice = object : VoiceEventListener {
            override fun onVoiceStart(req: RecognizeRequest?) {}
            override fun onSliceBegin(q: RecognizeRequest?, sliceIndex: Int) {}
            override fun onVoiceData(data: ShortArray?, len: Int) {}
            override fun onSliceEnd(q: RecognizeRequest?) {}
            override fun onProgress(q: RecognizeRequest?, len: Int) {}
            override fun onSilence(q: RecognizeRequest?, volume: Int) {}
            override fun onTimeout(q: RecognizeRequest?, len: Int) {}
        }
        val request = RecognizeRequest(null, null, source, 16000, 1, 0, 2, null, 0, 0)

        // startRequest still reports true; the failure only shows later, off the test thread,
        // which is why the test waits on the latch and then polls.
        assertTrue(recognizer.startRequest(request, results, voice, AudioPacket(false, 0)))
        // the microphone is given back and the request is no longer held
        assertTrue(stopped.await(5, TimeUnit.SECONDS))
        // The task list is polled every 10 ms for up to 5 s; on timeout the loop ends quietly and
        // the assertion below reports it.
        val end = System.currentTimeMillis() + 5_000
        while (recognizer.core.engine.tasks.isNotEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        assertTrue(recognizer.core.engine.tasks.isEmpty())
    }
}
