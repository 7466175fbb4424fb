// Stand-in for QQ connect's QQToken (app id, access token and open id, saved per app id), a closed SDK class.
package tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.global.Global;

public class SessionToken {
    public final String appId;
    public String accessToken;
    public long expireTime;
    public String openId;

    public SessionToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        this.accessToken = token;
        this.expireTime = 0;
        if (expiresInSeconds != null) {
            try {
                this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public static SharedPreferences getPreferences() {
        return Global.getContext().getSharedPreferences("token_info_file", Context.MODE_PRIVATE);
    }

    public static String accessTokenKey(String appId) {
        return appId + "_access_token";
    }

    public static String openIdKey(String appId) {
        return appId + "_openid";
    }
}
