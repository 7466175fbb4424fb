// Stand-in for QQ connect's TDialog (a web page dialog, here the QQ download page), a closed SDK class.
package com.tencent.open;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import qqsdk.auth.UiListener;
import tencent.connect.auth.SessionToken;

public class TDialog extends Dialog {
    private final String url;

    public TDialog(Activity activity, String action, String url, UiListener listener, SessionToken token) {
        super(activity);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
