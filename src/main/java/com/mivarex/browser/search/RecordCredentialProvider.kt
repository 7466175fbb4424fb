/*
 * Gets a signature for audio recording by sending the string to the browser repository and making
 * the calling thread wait for the reply. The asynchronous request writes the signature into a
 * local variable and opens a condition variable. The caller's thread blocks on that condition
 * variable before it returns the value.
 */
package com.mivarex.browser.search

import android.os.ConditionVariable
import android.util.Log

import app.result.ApiResult.ResultError
import app.result.ApiResult.ResultSuccess

import app.sign.Signer

import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.data.AudioRecordSignRequest

import common.util.BrowserUtils

//录音权限认证
class RecordCredentialProvider : Signer {
    // 请求签名并阻塞等待结果返回
    override fun sign(stringToSign: String?): String {
        // Stays empty when the input is null or the request fails, so callers get an empty string
        // instead of an exception.
        var signedString = ""
        val blocker = ConditionVariable()
        if (stringToSign != null) {
            BrowserUtils.launch {
                BsBrowserCenter.getRepository().getAudioRecordSign(AudioRecordSignRequest(stringToSign)).apply {
                    when (this) {
                        is ResultSuccess -> {
                            signedString = value.sign
                            Log.i("RecordCredentialProvider", "getAudioRecordSign success, $signedString")
                            blocker.open()
                        }
                        is ResultError -> {
                            exception.printStackTrace()
                            Log.i("RecordCredentialProvider", "getAudioRecordSign failed, $signedString")
                            blocker.open()
                        }
                    }
                }
            }
        } else {
            blocker.open()
        }
        Log.i("RecordCredentialProvider", "getAudioRecordSign before block")
        // Returns at once if open() already ran, as for null input; otherwise it waits until
        // either result branch opens it.
        blocker.block()
        Log.i("RecordCredentialProvider", "getAudioRecordSign after block: $signedString")
        return signedString
    }
}
