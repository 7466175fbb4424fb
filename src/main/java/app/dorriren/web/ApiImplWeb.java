/*
 * Implements the web login path of the SDK. The constructor copies a context, an app id and an
 * activity class from an AuthLaunchConfig. sendReq turns a type-1 request into a login URL with
 * query parameters and launches that activity through BrowserUtils. handleIntent checks an
 * incoming intent's checksum and turns a type-1 command into an AuthResponse passed to the
 * ApiHost. registerApp replaces the app id used as client_id and in the launch content, so it only
 * affects requests sent after it is called.
 */
package app.dorriren.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.openapi.model.LaunchInfo;
import app.openapi.request.AuthLaunchConfig;
import app.openapi.request.BaseRequest;
import app.openapi.request.auth.AuthResponse;
import app.oauth.web.AuthWebActivityBase;
import app.text.TextHelper;

import common.util.BrowserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * BSA API implement for login with web
 *
 */
public class ApiImplWeb implements WebApi {
    private static final String TAG = "BSA.SDK.ApiImplWeb";

    public Context context;
    public String appId;
    /**
     * Activity launched by sendReq; its class name becomes the launch target's class name.
     */
    public Class<? extends AuthWebActivityBase> entryClass;

    /**
     * Fields are copied without checks, so a null context only fails later, at getPackageName in
     * registerApp or sendReq.
     */
    public ApiImplWeb(AuthLaunchConfig authConfig) {
        this.context = authConfig.context;
        this.appId = authConfig.appId;
        this.entryClass = authConfig.activity;
    }

    @Override
    public boolean handleIntent(Intent intent, ApiHost host) {
        try {
            String content = intent.getStringExtra("_bsa_cmd_content");
            int version = intent.getIntExtra("_bsa_cmd_sdkVersion", 0);
            String appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
            if (appPackage == null || appPackage.length() == 0) {
                Log.e(TAG, "invalid argument");
                return false;
            }

            byte[] checkSum = intent.getByteArrayExtra("_bsa_cmd_checksum");
            // The checksum is recomputed from the same three extras the sender supplied, with
            // content passed even if it is null.
            byte[] checkSumAfterwards = BrowserUtils.computeChecksum(content, version, appPackage);
            boolean checkSumConsistent = false;
            // checksum check
            if (checkSum == null || checkSum.length == 0 || checkSumAfterwards == null
                    || checkSumAfterwards.length == 0) {
                Log.e(TAG, "checkSumConsistent fail, invalid arguments");
            } else {
                // A missing or empty array on either side counts as a mismatch, as do different
                // lengths.
                if (checkSum.length != checkSumAfterwards.length) {
                    Log.e(TAG, "checkSumConsistent fail, length is different");
                } else {
                    checkSumConsistent = true;
                    // Equal-length arrays are compared element by element and stop at the first
                    // differing byte; for example, two 4-byte arrays that differ at index 2 leave
                    // checkSumConsistent false.
                    for (int i = 0; i < checkSum.length; ++i) {
                        if (checkSum[i] != checkSumAfterwards[i]) {
                            checkSumConsistent = false;
                            break;
                        }
                    }
                }
            }
            if (!checkSumConsistent) {
                Log.e(TAG, "checksum fail");
                return false;
            }

            // The type defaults to 0 when the extra is absent, which falls to the unknown-command
            // branch and returns false.
            int launchCmdType = intent.getIntExtra("_dorriren_cmd_type", 0);
            Log.i(TAG, "handleIntent, cmd = " + launchCmdType);
            switch (launchCmdType) {
                case 1:
                    // The response is built from all of the intent's extras.
                    AuthResponse authResponse = new AuthResponse(intent.getExtras());
                    host.onResponse(authResponse);
                    break;
                default:
                    Log.e(TAG, "unknown cmd = " + launchCmdType);
                    return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            TextHelper.getExceptionMessage(e, new StringBuilder().append("handleIntent fail, ex = "), TAG);
        }

        return false;
    }

    @Override
    public boolean registerApp(String appId) {
        Log.d(TAG, "registerApp");
        this.appId = appId;
        Log.d(TAG, TextHelper.newBuilderWith("register app ").append(context.getPackageName()).toString());
        return true;
    }

    @Override
    public boolean sendReq(BaseRequest req) {
        boolean arg = req.checkArgs();
        if(!arg){
            Log.e(TAG, "sendReqCmd checkArgs fail");
            return false;
        }
        
        Log.i(TAG, TextHelper.newBuilderWith("sendReq, req type = ").append(req.getType()).toString());
        Bundle data = new Bundle();
        // The request writes itself into data, and the same bundle later carries url and
        // keepCookies to the launched activity.
        req.toBundle(data);
        // Only type 1 is handled; any other type returns false without launching anything.
        switch (req.getType()) {
        case 1:
            StringBuilder builder = new StringBuilder();
            builder.append(AccountUrls.LOGIN_URL).append("?");
            Bundle params = new Bundle();
            // client_id is the appId at call time; if that is null or empty, the filter below
            // drops it.
            params.putString("client_id", appId);
            params.putString("response_type", "code");
            params.putString("sdk_version", "6_1.8");

            if (!TextUtils.isEmpty(data
                    .getString("_dorriren_authcmd_req_scope"))) {
                params.putString(
                        "scope",
                        data.getString("_dorriren_authcmd_req_scope"));
            }
            if (!TextUtils.isEmpty(data
                    .getString("_dorriren_authcmd_req_state"))) {
                params.putString(
                        "state",
                        data.getString("_dorriren_authcmd_req_state"));
            }
            if (!TextUtils.isEmpty(data
                    .getString("_dorriren_authcmd_req_redirect_uri"))) {
                params.putString(
                        "redirect_uri",
                        data.getString("_dorriren_authcmd_req_redirect_uri"));
            }
            // skip_confirm is always sent as "true" or "false"; it is false when the flag is
            // missing from data.
            params.putString("skip_confirm",
                    String.valueOf(data
                            .getBoolean("dorriren_authcmd_req_skip_confirm")));

            // set locale
            if (!params.containsKey("_locale")) {
                Locale locale = Locale.getDefault();
                String localeString = null;
                if (locale != null) {
                    localeString = locale.getLanguage();
                    String country = locale.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        // For example, language "en" with country "US" gives "en_US"; with no
                        // country the value is just "en".
                        localeString = String.format("%s_%s", localeString,
                                country);
                    }
                }
                if (!TextUtils.isEmpty(localeString)) {
                    params.putString("_locale",
                            localeString);
                }
            }
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            for (String key : params.keySet()) {
                String value = params.getString(key);
                // Pairs with an empty key or value are skipped, so the query holds only the
                // parameters that were set; their order follows the bundle's key set.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    pairs.add(new BasicNameValuePair(key, value));
                }
            }
            // Pairs are joined as key=value with & and percent-encoded as UTF-8, then appended
            // after the "?".
            String query = URLEncodedUtils.format(pairs, "UTF-8");
            builder.append(query);
            String url = builder.toString();
            data.putString("url", url);
            data.putBoolean("keepCookies", false);
            Log.i(TAG, "url：" + url);

            LaunchInfo launchInfo = new LaunchInfo();
            launchInfo.bundle = data;
            launchInfo.content = TextHelper.newBuilderWith("bsa://sendreq?appid=").append(appId).toString();
            launchInfo.targetPackage = context.getPackageName();
            launchInfo.targetClassName = entryClass.getName();
            // The result of sendReq is whatever launchApp reports for this launch.
            return BrowserUtils.launchApp(context, launchInfo);
        }
        return false;
    }

}
