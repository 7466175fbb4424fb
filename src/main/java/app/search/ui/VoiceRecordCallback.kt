/*
 * Drives the voice-recording fragment's busy flag and its volume animation from speech events.
 * onVoiceStart clears busy and, on the animation view's thread, resets to the level-0 animation.
 * onSilence maps its value to level 0, 1 or 2 with a randomly chosen animation file, and switches
 * the playing animation only on a rise out of level 0. onSliceEnd stores the request id and sets
 * busy, while the remaining callbacks do nothing.
 */
package app.search.ui

import android.util.Log
import app.listener.VoiceEventListener
import app.model.RecognizeRequest
import com.mivarex.browser.search.AudioRecordFragment
import kotlin.math.abs
import kotlin.random.Random

class VoiceRecordCallback(private val fragment:AudioRecordFragment):VoiceEventListener {

    override fun onVoiceStart(request: RecognizeRequest) {
        Log.d(fragment.logTag,"onStopRecord")
        fragment.busy = false
        // Posting with zero delay runs the reset on the view's message queue. Resetting
        // lastVolumeLevel and lastAnimationTime here re-arms the switch check in onSilence.
        fragment.getBinding().animationView.postDelayed({
            fragment.getBinding().animationView.setAnimation("voice_volume0.json")
            fragment.getBinding().animationView.playAnimation()
            fragment.lastAnimationTime = System.currentTimeMillis()
            fragment.volumeLevel = 0
            fragment.lastVolumeLevel = 0
        },0)
    }

    override fun onSilence(request: RecognizeRequest, silenceTimeMs: Int) {
        Log.d(fragment.logTag,"onVoiceVolume: $silenceTimeMs")
        // Map the volume to a level and pick a random animation variant for it
        if (silenceTimeMs  in 0..5){
            fragment.volumeLevel = 0
            fragment.setAnimationFile("voice_volume0.json")
        }else if(silenceTimeMs in 6..20){
            fragment.volumeLevel = 1
            fragment.animationStep = Random.nextInt(0, 3)
            when(fragment.animationStep){
                0->{
                    fragment.setAnimationFile("voice_volume1_1.json")
                }
                1->{
                    fragment.setAnimationFile("voice_volume1_2.json")
                }
                2->{
                    fragment.setAnimationFile("voice_volume1_3.json")
                }
                else->{
                    fragment.setAnimationFile("voice_volume1_1.json")
                }
            }
        }
        else if(silenceTimeMs > 20){
            fragment.volumeLevel = 2
            fragment.animationStep = Random.nextInt(0,3)
            when(fragment.animationStep){
                0->{
                    fragment.setAnimationFile("voice_volume2_1.json")
                }
                1->{
                    fragment.setAnimationFile("voice_volume2_2.json")
                }
                2->{
                    fragment.setAnimationFile("voice_volume2_3.json")
                }
                else->{
                    fragment.setAnimationFile("voice_volume2_1.json")
                }

            }
        }
        else{
            fragment.volumeLevel = 0
            fragment.setAnimationFile("voice_volume0.json")
        }

        // Switches only when leaving level 0 more than 100 ms after the last switch.
        // lastVolumeLevel changes only inside the posted block, so after one switch to level 1 or
        // 2, later calls just pick files until onVoiceStart resets it.
        if(fragment.lastVolumeLevel == 0 && fragment.volumeLevel != fragment.lastVolumeLevel &&
            abs(System.currentTimeMillis() - fragment.lastAnimationTime) > 100){
            fragment.getBinding().animationView.post {
                fragment.getBinding().animationView.setAnimation(fragment.animationFile)
                fragment.getBinding().animationView.playAnimation()
                fragment.lastVolumeLevel = fragment.volumeLevel
                fragment.lastAnimationTime = System.currentTimeMillis()
            }
        }
    }

    override fun onVoiceData(audioDatas: ShortArray, audioLen: Int) {

    }

    override fun onSliceEnd(request: RecognizeRequest) {
        Log.d(fragment.logTag,"onStartRecord")
        fragment.requestId = request.requestId
        fragment.busy = true
    }

    override fun onProgress(request: RecognizeRequest, progress: Int) {

    }

    override fun onSliceBegin(request: RecognizeRequest, beginTimeMs: Int) {

    }

    override fun onTimeout(request: RecognizeRequest, errCode: Int) {

    }
}
