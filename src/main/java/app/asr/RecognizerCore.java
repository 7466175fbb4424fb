/*
 * Builds an AudioRecognizer engine from the caller's credentials and the static Config values, and
 * keeps the Signer next to it. SpeechRecognizer reads both fields for each request it starts.
 */
package app.asr;

import android.content.Context;

import app.recognizer.AudioRecognizer;
import app.recognizer.config.AudioConfig;
import app.recognizer.config.RecognizerParams;
import app.recognizer.config.ServiceConfig;
import app.config2.Config;
import app.sign.Signer;

import com.tencent.aai.exception.ClientException;

public class RecognizerCore {
    public final AudioRecognizer engine;
    public final Signer listener;

    public RecognizerCore(Context context,
                  int appId, int secretId, String secretKey,
                  String customVoiceId, String serviceId,
                  Signer listener) throws ClientException {

        RecognizerParams params = new RecognizerParams(appId, secretId, secretKey, customVoiceId, serviceId);

        // connectTimeout is passed to both the service config and the audio config, so changing
        // that one Config value changes both.
        ServiceConfig service = new ServiceConfig(
                Config.channelCount, Config.maxRetries, Config.connectTimeout,
                Config.sampleRate, Config.sliceIntervalMs, Config.protocol);
        AudioConfig audio = new AudioConfig(
                Config.heartbeatInterval, Config.connectTimeout, Config.readTimeout);

        engine = new AudioRecognizer(context, params, audio, service, listener);
        this.listener = listener;
    }
}
