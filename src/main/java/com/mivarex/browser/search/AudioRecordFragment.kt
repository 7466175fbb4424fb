package com.mivarex.browser.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.audio.AudioRecorder
import app.model.RecognizeRequest
import app.search.ui.VoiceRecordCallback
import app.ui.binding.LottieLayoutBinding2
import com.mivarex.browser.R
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The listening dialog of a voice search: records from the microphone while it is shown and
 * plays the volume animation that VoiceRecordCallback picks from the loudness of each slice.
 */
class AudioRecordFragment : DialogFragment() {
    val logTag = "AudioRecordFragment"
    // True while a recording runs, from its first slice to its end
    var busy = false
    var requestId = 0
    var lastAnimationTime = 0L
    var volumeLevel = 0
    var lastVolumeLevel = 0
    var animationStep = 0
    private var currentAnimationFile = "voice_volume0.json"
    val animationFile: String get() = currentAnimationFile
    private lateinit var dialogBinding: LottieLayoutBinding2
    private var recordThread: Thread? = null
    @Volatile private var recording = false

    fun getBinding(): LottieLayoutBinding2 = dialogBinding

    fun setAnimationFile(file: String) {
        currentAnimationFile = file
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_record, container, false)
        dialogBinding.actionView.setOnClickListener { dismissAllowingStateLoss() }
        return dialogBinding.root
    }

    override fun onStart() {
        super.onStart()
        val callback = VoiceRecordCallback(this)
        val recorder = AudioRecorder()
        val request = RecognizeRequest(null, null, recorder, recorder.sampleRate, 1, 0, 2, null, 0, 0)
        recording = true
        recordThread = Thread {
            try {
                recorder.start()
                callback.onSliceEnd(request)
                callback.onVoiceStart(request)
                val slice = ShortArray(maxOf(recorder.sliceSize, 160))
                while (recording) {
                    val read = recorder.read(slice, slice.size)
                    if (read <= 0) break
                    callback.onVoiceData(slice, read)
                    callback.onSilence(request, volumeOf(slice, read))
                }
            } catch (e: Exception) {
                Log.e(logTag, "recording failed", e)
            } finally {
                recorder.stop()
                busy = false
            }
        }.also { it.start() }
    }

    override fun onStop() {
        recording = false
        recordThread?.join(500)
        super.onStop()
    }

    /**
     * Loudness of a slice on a 0..100 scale: its RMS level in dB less 40, so a quiet room gives
     * about 0, speech 10 to 30 and shouting more.
     */
    private fun volumeOf(samples: ShortArray, len: Int): Int {
        var sum = 0.0
        for (i in 0 until len) {
            sum += samples[i].toDouble() * samples[i]
        }
        val rms = sqrt(sum / len)
        return if (rms < 1) 0 else (20 * log10(rms) - 40).toInt().coerceIn(0, 100)
    }
}
