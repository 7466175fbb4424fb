/*
 * Posted to the main looper by the auth web activity; run only casts the held activity to
 * AuthWebActivity, throwing ClassCastException otherwise.
 */
package app.oauth.web;

import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity;

import java.util.Objects;

public class AuthActivityRunnable implements Runnable {
    public final AuthWebActivityBase activity;

    public AuthActivityRunnable(AuthWebActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Objects.requireNonNull((AuthWebActivity) activity);
    }
}
