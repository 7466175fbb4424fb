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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.asr.AsrServer

/**
 * A voice search's recognition: the recorded audio is streamed to the recognition service (its
 * stand-in) over a signed socket, the answers come back per sentence and the whole text at the end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceRecognitionTest {

    /** One second of a loud square wave, then quiet, in 0.1 s slices. */
    private class Recording : AudioSource {
        private var slices = 0
        override fun getSliceSize() = 1600
        override fun read(output: ShortArray, len: Int): Int {
            if (slices == 14) return -1
            // Slices 0 to 9 are loud and 10 to 13 silent: 10 × 1600 samples at 16000 per second is
            // the 1.0 s of voice in the expected text.
            val loud = slices++ < 10
            // The loud wave alternates +8000 and -8000, which is 8000/32768 ≈ 0.244 of full scale,
            // about -12 dB, the level the expected texts carry.
            for (i in 0 until len) output[i] = if (!loud) 0 else if (i % 2 == 0) 8000 else -8000
            return len
        }
        override fun isStopped() = false
        override fun start() {}
        override fun stop() {}
    }

    @Test
    fun recordedAudioIsRecognizedSentenceBySentence() {
        AsrServer(0).use { asr ->
            System.setProperty("asr.server", asr.baseUrl())
            var signed = ""
            // The signer records the string it is asked to sign and answers a fixed signature.
            val recognizer = SpeechRecognizer(RuntimeEnvironment.getApplication(), 1, 2, "key", Signer { signed = it; "c2lnbg==" })
            val done = CountDownLatch(1)
            val slices = ArrayList<String>()
            var text = ""
            val results = object : RecognizerListener {
                override fun onStart(q: RecognizeRequest?, voiceId: String?) {}
                override fun onResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {
                    text = response.appKey
                    // Both onResult and onError release the wait, so a failure ends it early and
                    // then shows up in the text assertions rather than as a timeout.
                    done.countDown()
                }
                override fun onError(q: RecognizeRequest?, c: ClientException?, s: ServerException?, response: String?) {
                    done.countDown()
                }
                override fun onSliceResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {
                    // Slice results arrive off the test thread, so the list is filled under its
                    // own lock.
                    synchronized(slices) { slices.add("$sliceIndex ${response.appKey}") }
                }
            }
            val volumes = ArrayList<Int>()
            val voice = object : VoiceEventListener {
                override fun onVoiceStart(req: RecognizeRequest?) {}
                override fun onSliceBegin(q: RecognizeRequest?, sliceIndex: Int) {}
                override fun onVoiceData(data: ShortArray?, len: Int) {}
                override fun onSliceEnd(q: RecognizeRequest?) {}
                override fun onProgress(q: RecognizeRequest?, len: Int) {}
                override fun onSilence(q: RecognizeRequest?, volume: Int) {
                    volumes.add(volume)
                }
                override fun onTimeout(q: RecognizeRequest?, len: Int) {}
            }
            val request = RecognizeRequest(null, null, Recording(), 16000, 1, 0, 2, null, 0, 0)

            assertTrue(recognizer.startRequest(request, results, voice, AudioPacket(false, 0)))
            assertTrue(done.await(10, TimeUnit.SECONDS))

            assertEquals("voice 1: 1.0 s at -12 dB", text)
            // The first partial result covers only the first 0.1 s slice; the full second appears
            // among the later ones.
            assertEquals("0 voice 1: 0.1 s at -12 dB", slices.first())
            assertTrue(slices.contains("0 voice 1: 1.0 s at -12 dB"))
            // There is one silence callback per slice: 38 for each of the ten loud slices and 0
            // for the four quiet ones.
            assertEquals(listOf(38, 38, 38, 38, 38, 38, 38, 38, 38, 38, 0, 0, 0, 0), volumes)
            // The signed string must start with the server's host and port, the path and the query
            // up to expired; on failure the message shows the actual string.
            assertTrue(signed, signed.startsWith(asr.baseUrl().removePrefix("http://") + "/asr/v2/1?engine_model_type=16k_zh&expired="))
        }
    }
}
