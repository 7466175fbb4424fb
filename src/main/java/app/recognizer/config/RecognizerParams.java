package app.recognizer.config;

/**
 * The account a recognizer signs its requests with: the app id, the secret id and key, and an
 * optional custom voice id and service id (null when not used).
 */
public class RecognizerParams {
    public final int appId;
    public final int secretId;
    public final String secretKey;
    public final String customVoiceId;
    public final String serviceId;

    public RecognizerParams(int appId, int secretId, String secretKey, String customVoiceId, String serviceId) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.customVoiceId = customVoiceId;
        this.serviceId = serviceId;
    }
}
