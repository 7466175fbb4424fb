/*
 * Implements the state listener for the recording fragment by only logging onStart and onStop
 * under the fragment's log tag; neither changes any state.
 */
package app.search.ui

import android.util.Log
import app.listener.StateListener
import app.model.RecognizeRequest
import com.mivarex.browser.search.AudioRecordFragment

class VoiceTimeoutCallback(private val fragment: AudioRecordFragment):StateListener {
    override fun onStart(request: RecognizeRequest) {
        Log.d(fragment.logTag,"onFirstVoiceFlowTimeout")
    }

    override fun onStop(request: RecognizeRequest) {
        Log.d(fragment.logTag,"onNextVoiceFlowTimeout")
    }
}
