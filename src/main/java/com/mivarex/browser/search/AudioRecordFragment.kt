package com.mivarex.browser.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.asr.SpeechRecognizer
import app.asr.callback.AudioPacket
import app.audio.AudioRecorder
import app.listener.RecognizerListener
import app.model.ClientResult
import app.model.RecognizeRequest
import app.search.ui.VoiceRecordCallback
import app.search.ui.VoiceTimeoutCallback
import app.ui.binding.LottieLayoutBinding2
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.R
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException

/**
 * The listening dialog of a voice search. While it is shown the microphone's audio goes to the
 * speech recognizer; VoiceRecordCallback plays the volume animation, the text recognized so far
 * is shown, and the whole text is searched in the current tab, or from the home page as its search
 * box does. A failure shows the retry action.
 */
class AudioRecordFragment : DialogFragment() {
    val logTag = "AudioRecordFragment"
    // True while a recording runs, from its start to its end
    var busy = false
    var requestId = 0
    var lastAnimationTime = 0L
    var volumeLevel = 0
    var lastVolumeLevel = 0
    var animationStep = 0
    private var currentAnimationFile = "voice_volume0.json"
    val animationFile: String get() = currentAnimationFile
    private lateinit var dialogBinding: LottieLayoutBinding2
    private var recognizer: SpeechRecognizer? = null
    private val timeoutCallback = VoiceTimeoutCallback(this)

    fun getBinding(): LottieLayoutBinding2 = dialogBinding

    fun setAnimationFile(file: String) {
        currentAnimationFile = file
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_record, container, false)
        dialogBinding.actionView.setOnClickListener { startRecognition() }
        return dialogBinding.root
    }

    override fun onStart() {
        super.onStart()
        startRecognition()
    }

    override fun onStop() {
        recognizer?.stopRequest(requestId)
        super.onStop()
    }

    override fun onDestroy() {
        recognizer?.cancelRequest(requestId)
        super.onDestroy()
    }

    private fun startRecognition() {
        if (busy) {
            return
        }
        dialogBinding.container.visibility = View.GONE
        dialogBinding.messageView.text = ""
        val recorder = AudioRecorder()
        val request = RecognizeRequest(null, null, recorder, recorder.sampleRate, 1, 0, 2, null, 0, 0)
        requestId = request.requestId
        val speech = recognizer ?: SpeechRecognizer(requireContext(), ASR_APP_ID, ASR_SECRET_ID, "", RecordCredentialProvider())
        recognizer = speech
        if (!speech.startRequest(request, ResultListener(), VoiceRecordCallback(this), AudioPacket(true, SILENCE_MS))) {
            showFailure()
        }
    }

    private fun showFailure() {
        dialogBinding.root.post {
            busy = false
            dialogBinding.container.visibility = View.VISIBLE
        }
    }

    private fun search(text: String) {
        dialogBinding.root.post {
            dialogBinding.messageView.text = text
            val activity = activity
            if (text.isNotEmpty() && activity != null) {
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("currentUrl", text)
                // The home page has no tab to load into: its search launcher opens the results page
                val home = (activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment)?.takeIf { it.isVisible }?.mainHomeFragment
                if (home != null) {
                    home.searchLauncher.launch(intent)
                } else {
                    intent.putExtra("searchResult", true)
                    activity.startActivity(intent)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    private inner class ResultListener : RecognizerListener {
        // Silence after speech ended the recognition with the text recognized so far
        override fun onStart(q: RecognizeRequest?, voiceId: String?) {
            timeoutCallback.onStop(q!!)
            search(voiceId.orEmpty().trim())
        }

        override fun onSliceResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {
            dialogBinding.root.post { dialogBinding.messageView.text = response.appKey }
        }

        override fun onResult(q: RecognizeRequest?, response: ClientResult, sliceIndex: Int) {
            search(response.appKey.trim())
        }

        override fun onError(q: RecognizeRequest?, c: ClientException?, s: ServerException?, response: String?) {
            Log.w(logTag, "recognition failed: $response")
            showFailure()
        }
    }

    companion object {
        // The recognition account (the signing is done by the app's server, RecordCredentialProvider)
        private const val ASR_APP_ID = 0
        private const val ASR_SECRET_ID = 0
        // Sentence ends this far apart end the recognition
        private const val SILENCE_MS = 2000
    }
}
