package app.asr

import android.app.Application
import app.sign.Signer
import com.tencent.aai.task.model.AudioRecognizeTask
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
        val recognizer = SpeechRecognizer(RuntimeEnvironment.getApplication(), 1, 2, "key", Signer { it })
        val engine = recognizer.core.engine
        val first = AudioRecognizeTask(11)
        val second = AudioRecognizeTask(12)
        engine.tasks.add(first)
        engine.tasks.add(second)

        assertTrue(recognizer.stopRequest(12))
        assertEquals(AudioRecognizeTask.AudioRecognizeTaskState.STOP, second.G)
        assertEquals(2, engine.tasks.size)

        assertTrue(recognizer.cancelRequest(11))
        assertEquals(AudioRecognizeTask.AudioRecognizeTaskState.CANCEL, first.G)
        assertEquals(listOf(second), engine.tasks.toList())

        assertFalse(recognizer.cancelRequest(99))
        assertFalse(recognizer.stopRequest(99))
    }
}
