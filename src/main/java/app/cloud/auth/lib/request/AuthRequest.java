package app.cloud.auth.lib.request;

import android.content.Context;

/**
 * A licence request of the scan kit: the app's id and signature, for the app it runs in.
 */
public class AuthRequest {
    public final Context context;
    public final String appId;
    public final String sign;

    public AuthRequest(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.sign = builder.sign;
    }

    public static class Builder {
        public final Context context;
        public final String appId;
        public final String sign;

        public Builder(Context context, String appId, String sign) {
            this.context = context;
            this.appId = appId;
            this.sign = sign;
        }
    }
}
