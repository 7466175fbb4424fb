/*
 * Holds a context, an appId, an enabled switch and the auth activity class. activity starts as
 * AuthWebActivity and may be replaced, while defaultActivity stays fixed.
 */
package app.openapi.request;

import android.content.Context;

import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity;

import app.oauth.web.AuthWebActivityBase;

public class AuthLaunchConfig {
    public Context context;
    public final Class<? extends AuthWebActivityBase> defaultActivity = AuthWebActivity.class;
    public String appId;
    public Class<? extends AuthWebActivityBase> activity = AuthWebActivity.class;
    public boolean enabled;
}
