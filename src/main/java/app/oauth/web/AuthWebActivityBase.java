/*
 * Hosts a WebView OAuth login page and returns its result to a calling app. onCreate checks that
 * the launching intent unparcels, configures the WebView and clears session cookies. It then
 * attaches AuthWebViewClient with the caller's redirect URI, exposes JsBridge to page scripts and
 * registers authResultReceiver, all before loading the page URL. When a navigation to that
 * redirect URI carries a code or errCode parameter, finishOAuth packs an AuthResponse bundle,
 * launches the caller's package with it and closes. JsBridge, authResultReceiver, qqListener and
 * onActivityResult report third-party login outcomes back into the page through the static script
 * helpers at the end; these helpers do nothing once webView is null or the activity is finishing.
 */
package app.oauth.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.openapi.model.LaunchInfo;
import com.blankj.utilcode.util.ToastUtils;
import app.openapi.request.auth.AuthResponse;
import common.util.BrowserUtils;
import qqsdk.auth.ApiTracker;
import qqsdk.auth.UiError;
import qqsdk.auth.UiListener;
import qqsdk.log.SdkLog;
import qqsdk.ui.ListenerManager;
import qqsdk.util.JsonUtils;
import qqsdk.util.RequestActions;

import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract; the casts in the client and chrome callbacks require the concrete instance to be an
 * AuthWebActivity.
 */
public abstract class AuthWebActivityBase extends Activity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Package of the calling app, read from the _bsa_cmd_appPackage extra; finishOAuth launches
     * this package with the result bundle.
     */
    public String appPackage;
    /**
     * Only the "wechat" platform is acted on; broadcasts for any other platform are logged and
     * ignored. auth_success defaults to false, so a broadcast without that extra takes the failure
     * path.
     */
    public BroadcastReceiver authResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String platform = intent.getStringExtra("auth_platform");
            boolean success = intent.getBooleanExtra("auth_success", false);
            Log.i("sdk_oauth", "receive auth platform: " + platform + ", authSuccess: " + success);
            if (TextUtils.equals(platform, "wechat")) {
                if (success) {
                    String code = intent.getStringExtra("code");
                    AuthWebActivityBase activity = AuthWebActivityBase.this;
                    if (activity.webView != null && !activity.isFinishing()) {
                        Log.i("sdk_oauth", "passWechatCodeToWeb");
                        // JSONObject.quote turns the code into an escaped, quoted JavaScript
                        // string literal, so its characters cannot end the argument early; the
                        // null callback discards the script's result.
                        activity.webView.evaluateJavascript("returnWechatAuthCode(" + JSONObject.quote(code) + ")", null);
                    }
                    // Returning here keeps a delivered code from also reaching the failure hook
                    // and toast below.
                    return;
                }
                AuthWebActivityBase.notifyWechatAuthFailed(AuthWebActivityBase.this);
                ToastUtils.showShort("授权失败");
            }
        }
    };
    /**
     * When false, session cookies are cleared at first creation and again in finishOAuth, so each
     * login starts without an earlier session.
     */
    public boolean keepCookies = false;
    /**
     * Last URL for which onPageStarted forced a reload; comparing against it stops that reload
     * from triggering itself again when the same URL restarts.
     */
    public String lastUrl;
    /**
     * Initial page, taken from the url extra and loaded at the end of onCreate.
     */
    public String pageUrl;
    /**
     * Fallback listener that onActivityResult uses when ListenerManager has none for the request's
     * action; it forwards an access token to the page, or calls the page's QQ failure hook and
     * shows a toast.
     */
    public UiListener qqListener = new UiListener() {
        @Override
        public void onCancel() {
            AuthWebActivityBase.passQqErrorToWeb(AuthWebActivityBase.this);
            ToastUtils.showShort("取消登录");
        }

        @Override
        public void onError(UiError uiError) {
            AuthWebActivityBase.passQqErrorToWeb(AuthWebActivityBase.this);
            ToastUtils.showShort("登录失败");
        }

        @Override
        public void onComplete(Object obj) {
            // A result that is not a JSONObject, or one without access_token (getString then
            // throws), is handled as a login error.
            if (obj instanceof JSONObject) {
                try {
                    AuthWebActivityBase.passQqTokenToWeb(AuthWebActivityBase.this, ((JSONObject) obj).getString("access_token"));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    AuthWebActivityBase.passQqErrorToWeb(AuthWebActivityBase.this);
                    ToastUtils.showShort("登录失败");
                }
            } else {
                AuthWebActivityBase.passQqErrorToWeb(AuthWebActivityBase.this);
                ToastUtils.showShort("登录失败");
            }
        }
    };
    public WebSettings settings;
    /**
     * URL of the page most recently started, overwritten in every onPageStarted; the reload check
     * reads the previous value before that overwrite.
     */
    public String webUrl;
    /**
     * Created in onCreate and set to null in onDestroy; the static helpers test it for null before
     * running any script.
     */
    public WebView webView;

    /**
     * Exposed to page scripts under the name bsaAuth. WebView calls these methods on a thread
     * other than the UI thread, so each posts its work to the UI thread before touching views or
     * toasts.
     */
    public class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void getWechatAuthCode() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("sdk_oauth", "getWechatAuthCode");
                    AuthWebActivityBase activity = AuthWebActivityBase.this;
                    int i = AuthWebActivityBase.DEFAULT_VALUE;
                    // Whichever branch runs, execution ends at notifyWechatAuthFailed, so the page
                    // receives a failure from every call to this method.
                    if (BrowserUtils.isAppInstalled(activity, "com.tencent.mm")) {
                        // The request is prepared but never sent: no WeChat app id is configured.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "state_wechat_oauth";
                        req.transaction = "auth_from_bsa_oauth";
                        Log.e("sdk_oauth", "wechat appId has not set");
                        ToastUtils.showShort("\u672a\u8bbe\u7f6e\u5fae\u4fe1AppId");
                    } else {
                        ToastUtils.showShort("\u8bf7\u5148\u5b89\u88c5\u5e94\u7528");
                    }
                    AuthWebActivityBase.notifyWechatAuthFailed(AuthWebActivityBase.this);
                }
            });
        }

        @JavascriptInterface
        public void getQQAccessToken() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("sdk_oauth", "getQQAccessToken");
                    AuthWebActivityBase activity = AuthWebActivityBase.this;
                    int i = AuthWebActivityBase.DEFAULT_VALUE;
                    // Both branches only show a toast; the page is then told the QQ login failed
                    // in every case.
                    if (BrowserUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                        Log.e("sdk_oauth", "qq appId has not set");
                        ToastUtils.showShort("\u672a\u8bbe\u7f6eQQ AppId");
                    } else {
                        ToastUtils.showShort("\u8bf7\u5148\u5b89\u88c5\u5e94\u7528");
                    }
                    AuthWebActivityBase.passQqErrorToWeb(AuthWebActivityBase.this);
                }
            });
        }
    }

    /**
     * Watches navigations for the caller's redirect URI and ends the flow when one carries an
     * authorization result. The page lifecycle callbacks only track the URL and check the
     * activity's concrete type.
     */
    public class AuthWebViewClient extends WebViewClient {
        /**
         * Redirect URI with its query stripped in onCreate, or null; when null, every navigation
         * is examined for a result.
         */
        public final String redirectPrefix;
        /**
         * Each URL that passes the prefix check is appended, followed by a newline.
         */
        public StringBuilder urlLog;

        public AuthWebViewClient(String str) {
            this.urlLog = new StringBuilder();
            this.redirectPrefix = str;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Runs the reload check only when the URL differs from lastUrl. After reload the same
            // URL starts again, matches lastUrl and is not reloaded a second time.
            if (!TextUtils.equals(AuthWebActivityBase.this.lastUrl, str)) {
                AuthWebActivityBase activity = AuthWebActivityBase.this;
                // Reload when a Xiaomi login page is opened from a non-Xiaomi page while a Xiaomi session cookie exists.
                boolean needLogin = false;
                // webUrl still holds the previous page here because it is updated only after this
                // check; an empty new or previous URL skips the check entirely.
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(activity.webUrl)) {
                    // getCookie yields null when nothing is stored for that origin, which the null
                    // test in the condition covers.
                    String cookie = CookieManager.getInstance().getCookie("https://account.xiaomi.com");
                    if (str.contains("https://account.xiaomi.com/pass/serviceLogin") && !activity.webUrl.contains("xiaomi.com") && cookie != null && (cookie.contains("passToken") || cookie.contains("oauth2.0_serviceToken"))) {
                        needLogin = true;
                    }
                }
                if (needLogin) {
                    AuthWebActivityBase.this.lastUrl = str;
                    webView.reload();
                }
            }
            AuthWebActivityBase.this.webUrl = str;
            // The cast throws ClassCastException unless the activity is an AuthWebActivity;
            // requireNonNull discards the cast result, and the other callbacks repeat the same
            // check.
            Objects.requireNonNull((AuthWebActivity) AuthWebActivityBase.this);
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            Objects.requireNonNull((AuthWebActivity) AuthWebActivityBase.this);
            super.onPageFinished(webView, str);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Objects.requireNonNull((AuthWebActivity) AuthWebActivityBase.this);
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String uri = webResourceRequest.getUrl().toString();
            if (this.redirectPrefix != null && !uri.toLowerCase().startsWith(this.redirectPrefix.toLowerCase())) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            this.urlLog.append(uri + "\n");
            String url = new String(uri);
            // The indexOf > 0 test skips URLs with no query as well as one whose first character
            // is '?'.
            int indexOf = url.indexOf('?');
            Bundle bundle = null;
            if (indexOf > 0) {
                String query = url.substring(indexOf + 1);
                // code= and errCode= match only as whole, case-sensitive parameter names:
                // "?code=abc&state=s" and "?state=s&errCode=-2" are parsed, while "?xcode=1" is
                // not.
                if (!query.startsWith("code=") && !query.contains("&code=")) {
                    if (query.startsWith("errCode=") || query.contains("&errCode=")) {
                        bundle = BrowserUtils.parseUrlBundle(url);
                    }
                } else {
                    bundle = BrowserUtils.parseUrlBundle(url);
                }
            }
            if (bundle != null) {
                Log.i("AuthWebActivityBase", "success bundle: " + bundle.keySet());
                AuthWebActivityBase activity = AuthWebActivityBase.this;
                int i = AuthWebActivityBase.DEFAULT_VALUE;
                // -1 is Activity.RESULT_OK; returning true keeps the WebView from loading the
                // redirect URI itself.
                activity.finishOAuth(-1, bundle);
                return true;
            }
            // Without a query or a result parameter, default handling loads the URL in the
            // WebView.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default WebViewClient handling cancels the load on an SSL error.
            Objects.requireNonNull((AuthWebActivity) AuthWebActivityBase.this);
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * The intent check runs before any extra is read. The client, bridge and receiver are attached
     * before loadUrl, so the first page already sees them.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Reading an extra unparcels the intent; a malformed parcel means the intent is rejected.
        boolean intentSafe;
        if (getIntent() != null) {
            try {
                // Copying the intent and reading an extra forces its extras to unparcel; the key
                // only triggers that step, and the returned value is ignored.
                new Intent(getIntent()).getStringExtra("");
                intentSafe = true;
            } catch (BadParcelableException e) {
                Log.w("ParcelableAttackGuardia", "fail checking ParcelableAttack for Activity " + getClass().getName());
                intentSafe = false;
            } catch (RuntimeException e) {
                // Only a RuntimeException whose cause is ClassNotFoundException rejects the
                // intent; any other runtime failure lets the activity continue.
                if (!(e.getCause() instanceof ClassNotFoundException)) {
                    intentSafe = true;
                } else {
                    Log.w("ParcelableAttackGuardia", "fail checking SerializableAttack for Activity " + getClass().getName());
                    intentSafe = false;
                }
            }
        } else {
            intentSafe = true;
        }
        if (!intentSafe) {
            // Returns before webView and the receiver exist; onDestroy copes through its null
            // check and the caught IllegalArgumentException.
            finish();
            return;
        }
        this.webView = new WebView(this);
        this.settings = this.webView.getSettings();
        WebSettings webSettings = this.settings;
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
        webSettings.setMixedContentMode(2);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        WebView.setWebContentsDebuggingEnabled(true);
        String userAgentString = this.settings.getUserAgentString();
        // The SDK suffix is appended only when WebView reports a non-empty user agent, letting
        // pages recognise this client.
        if (!TextUtils.isEmpty(userAgentString)) {
            this.settings.setUserAgentString(userAgentString + " Passport/OAuthSDK/1.8 bs/OAuthSDK/VersionCode/6");
        }
        Intent intent = getIntent();
        this.pageUrl = intent.getStringExtra("url");
        this.keepCookies = intent.getBooleanExtra("keepCookies", false);
        this.appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
        // bundle is non-null only when the activity is recreated from saved state, so cookies are
        // cleared at first creation only, and never when keepCookies is set.
        if (bundle == null && !this.keepCookies) {
            CookieManager.getInstance().removeSessionCookies(null);
        }
        String stringExtra = intent.getStringExtra("_dorriren_authcmd_req_redirect_uri");
        if (!TextUtils.isEmpty(stringExtra)) {
            int indexOf = stringExtra.indexOf("?");
            if (indexOf > 0) {
                stringExtra = stringExtra.substring(0, indexOf);
            }
        }
        Log.i("AuthWebActivityBase", "redirectUrlOf3rdPartyApp: " + stringExtra);
        this.webView.setWebViewClient(new AuthWebViewClient(stringExtra));
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                Objects.requireNonNull((AuthWebActivity) AuthWebActivityBase.this);
            }
        });
        // Added before loadUrl, because an interface becomes visible to a page only from the next
        // load.
        this.webView.addJavascriptInterface(new JsBridge(), "bsaAuth");
        CookieManager.getInstance().setAcceptCookie(true);
        IntentFilter intentFilter = new IntentFilter("com.mivarex.action.broadcast.oauth");
        // From API 33 the receiver is registered as not exported, so only this app or the system
        // can reach it; earlier versions use the unflagged call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.authResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.authResultReceiver, intentFilter);
        }
        this.webView.loadUrl(this.pageUrl);
        // Posting to the main looper makes the AuthWebActivity type check run after onCreate
        // returns.
        new Handler(Looper.getMainLooper()).post(new AuthActivityRunnable(this));
    }

    @Override
    public void onDestroy() {
        // Views are removed before destroy, and webView is set to null so the static helpers and
        // the receiver stop scripting the page.
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        try {
            unregisterReceiver(this.authResultReceiver);
        } catch (IllegalArgumentException e) {
            Log.w("AuthWebActivityBase", "auth result receiver was not registered");
        }
        super.onDestroy();
    }

    /**
     * Handles only request codes 11101 and 10102. It picks the listener registered in
     * ListenerManager for the code's action, falling back to qqListener, decodes the result intent
     * and reports onComplete, onError or onCancel. super.onActivityResult is called exactly once
     * on every path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101 || requestCode == 10102) {
            UiListener listener = this.qqListener;
            SdkLog.info("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
            ApiTracker.track("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
            ListenerManager listenerManager = ListenerManager.getInstance();
            SdkLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            String requestAction = RequestActions.getActionForRequestCode(requestCode);
            UiListener actionListener;
            // A code with no mapped action gets no action listener and falls back to qqListener.
            if (requestAction == null) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                actionListener = null;
            } else {
                actionListener = listenerManager.getListenerByAction(requestAction);
            }
            if (actionListener == null) {
                // Without any listener the result is passed to the superclass undecoded, and the
                // method returns early.
                if (listener == null) {
                    SdkLog.error("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                if (requestCode == 11101) {
                    SdkLog.error("openSDK_LOG.UIListenerManager",
                            "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11105) {
                    SdkLog.error("openSDK_LOG.UIListenerManager",
                            "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11106) {
                    SdkLog.error("openSDK_LOG.UIListenerManager",
                            "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                }
            } else {
                // A registered action listener takes precedence over qqListener.
                listener = actionListener;
            }
            // -1 is RESULT_OK; any other result code, including RESULT_CANCELED, is reported as
            // onCancel.
            if (resultCode == -1) {
                if (data == null) {
                    listener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    // key_action selects the decoding. action_login and unlisted actions read
                    // key_error_code and key_response; action_common_channel reads response and
                    // adds message; the share, avatar, emotion and guild actions read a result
                    // string.
                    String action = data.getStringExtra("key_action");
                    if ("action_login".equals(action)) {
                        // A missing key_error_code counts as 0, success. A missing key_response
                        // still completes with an empty JSONObject, which qqListener then treats
                        // as an error because access_token is absent.
                        int errorCode = data.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(JsonUtils.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                    SdkLog.errorWithThrowable("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                SdkLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
                        }
                    } else if (!"action_share".equals(action) && !"action_request_avatar".equals(action)
                            && !"action_request_dynamic_avatar".equals(action)
                            && !"action_request_set_emotion".equals(action) && !"guildOpen".equals(action)) {
                        if ("action_common_channel".equals(action)) {
                            int errorCode = data.getIntExtra("key_error_code", 0);
                            if (errorCode == 0) {
                                String response = data.getStringExtra("response");
                                if (response != null) {
                                    try {
                                        String message = data.getStringExtra("message");
                                        JSONObject object = JsonUtils.parseJson(response);
                                        // The message extra is stored under "message" in the
                                        // parsed response before delivery.
                                        object.put("message", message);
                                        listener.onComplete(object);
                                    } catch (JSONException e) {
                                        listener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                    }
                                } else {
                                    listener.onComplete(new JSONObject());
                                }
                            } else {
                                listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
                            }
                        } else {
                            int errorCode = data.getIntExtra("key_error_code", 0);
                            if (errorCode == 0) {
                                String response = data.getStringExtra("key_response");
                                if (response != null) {
                                    try {
                                        listener.onComplete(JsonUtils.parseJson(response));
                                    } catch (JSONException e) {
                                        listener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                    }
                                } else {
                                    listener.onComplete(new JSONObject());
                                }
                            } else {
                                listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
                            }
                        }
                    } else {
                        String result = data.getStringExtra("result");
                        String response = data.getStringExtra("response");
                        // A result other than cancel, error or complete produces no callback at
                        // all.
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            // response + "" turns a missing response into the text "null" in the
                            // error detail.
                            listener.onError(new UiError(-6, "unknown error", response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                // A complete result without a response is delivered as {"ret": 0}.
                                listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                            } catch (JSONException e) {
                                SdkLog.errorWithThrowable("openSDK_LOG.UIListenerManager", "JSONException", e);
                                listener.onError(new UiError(-4, "json error", response + ""));
                            }
                        }
                    }
                }
            } else {
                listener.onCancel();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * i follows Activity result codes: 0 is cancel, -1 is OK. setResult carries the raw parsed
     * parameters, while the caller package is launched with an AuthResponse bundle. Example: 0
     * gives errCode -1; -1 with a null bundle, or any other code, gives errCode -4; -1 with a
     * bundle copies code into token, plus state and errCode.
     */
    public final void finishOAuth(int i, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(i, intent);
        Bundle bundle2 = new Bundle();
        if (i == 0) {
            AuthResponse authResponse = new AuthResponse();
            authResponse.errCode = -1;
            authResponse.toBundle(bundle2);
        } else if (i != -1 || bundle == null) {
            AuthResponse authResponse = new AuthResponse();
            authResponse.errCode = -4;
            authResponse.toBundle(bundle2);
        } else {
            AuthResponse authResponse = new AuthResponse();
            authResponse.token = bundle.getString("code");
            authResponse.state = bundle.getString("state");
            // Bundle.getInt yields 0 when errCode is absent, as on a plain code= redirect, so such
            // a redirect reports errCode 0.
            authResponse.errCode = bundle.getInt("errCode");
            authResponse.toBundle(bundle2);
        }
        LaunchInfo launchInfo = new LaunchInfo();
        launchInfo.targetPackage = this.appPackage;
        launchInfo.bundle = bundle2;
        BrowserUtils.launchApp(this, launchInfo);
        // Session cookies are cleared before closing unless the caller asked to keep them.
        if (!this.keepCookies) {
            CookieManager.getInstance().removeSessionCookies(null);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only at its first page does it end the flow as a
        // cancel, which reaches the caller as errCode -1.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finishOAuth(0, null);
        }
    }

    /**
     * Calls the page's WeChatAuthorizationFailed through a javascript: URL; the webView and
     * isFinishing check makes this a no-op after onDestroy or during finish.
     */
    public static void notifyWechatAuthFailed(AuthWebActivityBase authWebActivityBase) {
        if (authWebActivityBase.webView != null && !authWebActivityBase.isFinishing()) {
            Log.i("sdk_oauth", "onWechatAuthError");
            authWebActivityBase.webView.loadUrl("javascript:WeChatAuthorizationFailed()");
        }
    }

    /**
     * Hands the token to the page's returnQQAccessToken as a quoted string literal, under the same
     * webView and finishing guard.
     */
    public static void passQqTokenToWeb(AuthWebActivityBase authWebActivityBase, String str) {
        if (authWebActivityBase.webView != null && !authWebActivityBase.isFinishing()) {
            Log.i("sdk_oauth", "passQQTokenToWeb");
            authWebActivityBase.webView.evaluateJavascript("returnQQAccessToken(" + JSONObject.quote(str) + ")", null);
        }
    }

    /**
     * Calls the page's QQAuthorizationFailed through a javascript: URL, and does nothing once the
     * WebView is gone or the activity is finishing.
     */
    public static void passQqErrorToWeb(AuthWebActivityBase authWebActivityBase) {
        if (authWebActivityBase.webView != null && !authWebActivityBase.isFinishing()) {
            Log.i("sdk_oauth", "onQQAuthError");
            authWebActivityBase.webView.loadUrl("javascript:QQAuthorizationFailed()");
        }
    }
}
