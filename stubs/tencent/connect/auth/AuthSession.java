// Stand-in for QQ connect's QQAuth (the session of one app id), a closed SDK class.
package tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AuthSession {
    public final SessionToken token;

    /** Restores the open id saved for this app id, if any. */
    public AuthSession(String appId, Context context) {
        token = new SessionToken(appId);
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("token_info_file", Context.MODE_PRIVATE);
        token.setOpenId(preferences.getString(SessionToken.openIdKey(appId), null));
    }
}
