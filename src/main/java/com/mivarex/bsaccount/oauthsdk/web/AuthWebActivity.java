/*
 * Shows the webView inherited from AuthWebActivityBase full screen inside a RelativeLayout, and
 * closes without an exit animation.
 */
package com.mivarex.bsaccount.oauthsdk.web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.oauth.web.AuthWebActivityBase;

public class AuthWebActivity extends AuthWebActivityBase {


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the transition; it runs right after super.finish
        // so it applies to this closing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout LL = new RelativeLayout(this);
        LL.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // webView is inherited from the base class and is added only after super.onCreate has run.
        LL.addView(webView, params);
        setContentView(LL);
    }


}
