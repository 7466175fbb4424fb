/*
 * Talks to a separate account app over Android intents. registerApp broadcasts a registration
 * command. sendReq fetches a token from that app's content provider and launches its entry
 * activity with the request bundle. handleIntent checks a reply intent and turns it into an
 * AuthResponse for the ApiHost. Both outgoing calls first require one of two companion packages to
 * pass BrowserUtils.checkPackageSignature, and both target the first package when it is installed,
 * else the second. The context, appId and checkSignature fields are shared by all three methods;
 * registerApp replaces appId, which sendReq then uses in its token query and content URI.
 */
package app.dorriren.web;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.openapi.model.LaunchInfo;
import app.openapi.request.BaseRequest;
import app.openapi.request.auth.AuthResponse;
import app.text.TextHelper;
import common.util.BrowserUtils;

public class ApiImplV1 implements WebApi {
    public Context context;
    /**
     * Passed unchanged to every signature check; what it changes is decided inside BrowserUtils.
     */
    public boolean checkSignature = false;
    /**
     * Set by the constructor and overwritten by registerApp; sendReq always reads the latest
     * value.
     */
    public String appId;

    public ApiImplV1(Context context, String appId, boolean checkSignature) {
        Log.d("BSA.SDK.ApiImplV1", "<---init- app, checkSignature = " + checkSignature);
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
    }

    /**
     * Accepts an intent only when its token extra matches the expected marker, its appPackage
     * extra is non-empty, its checksum extra equals one recomputed from content, sdkVersion and
     * appPackage, and its command type is 1. Only then does the ApiHost get an AuthResponse built
     * from all extras, and true is returned. Every failed step, and any exception, returns false
     * without calling the host.
     */
    @Override
    public boolean handleIntent(Intent intent, ApiHost apiHost) {
        String tokenKey;
        try {
            // A null intent or a missing token extra short-circuits here, so no extra is read from
            // a null intent.
            boolean fromBsa = intent != null && (tokenKey = intent.getStringExtra("bsa_token_key")) != null && tokenKey.equals("com.mivarex.bsa.openapi.token");
            if (!fromBsa) {
                Log.i("BSA.SDK.ApiImplV1", "handleIntent fail, intent not from bsa msg");
                return false;
            }
            String content = intent.getStringExtra("_bsa_cmd_content");
            // A missing sdkVersion extra reads as 0, and that 0 still feeds into the recomputed
            // checksum.
            int sdkVersion = intent.getIntExtra("_bsa_cmd_sdkVersion", 0);
            String appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
            if (appPackage == null || appPackage.length() == 0) {
                Log.e("BSA.SDK.ApiImplV1", "invalid argument");
                return false;
            }
            byte[] checksum = intent.getByteArrayExtra("_bsa_cmd_checksum");
            // The checksum is recomputed locally from the same three values the sender used;
            // registerApp builds its outgoing checksum the same way.
            byte[] expectedChecksum = BrowserUtils.computeChecksum(content, sdkVersion, appPackage);
            boolean checksumOk = false;
            // 逐字节比较校验和
            if (checksum == null || checksum.length == 0 || expectedChecksum == null || expectedChecksum.length == 0) {
                Log.e("BSA.SDK.ApiImplV1", "checkSumConsistent fail, invalid arguments");
            } else if (checksum.length == expectedChecksum.length) {
                int i = 0;
                while (true) {
                    // checksumOk becomes true only after every index has matched; the first
                    // differing byte breaks out with it still false.
                    if (i >= checksum.length) {
                        checksumOk = true;
                        break;
                    } else if (checksum[i] != expectedChecksum[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                Log.e("BSA.SDK.ApiImplV1", "checkSumConsistent fail, length is different");
            }
            if (!checksumOk) {
                Log.e("BSA.SDK.ApiImplV1", "checksum fail");
                return false;
            }
            // This is the key BaseRequest.toBundle writes, and 1 is the value AuthRequest and
            // AuthResponse return from getType.
            int cmdType = intent.getIntExtra("_dorriren_cmd_type", 0);
            Log.i("BSA.SDK.ApiImplV1", "handleIntent, cmd = " + cmdType);
            if (cmdType != 1) {
                Log.e("BSA.SDK.ApiImplV1", "unknown cmd = " + cmdType);
                return false;
            }
            apiHost.onResponse(new AuthResponse(intent.getExtras()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from reading extras, computing the checksum or the host callback all end
            // here and return false.
            TextHelper.getExceptionMessage(e, new StringBuilder().append("handleIntent fail, ex = "), "BSA.SDK.ApiImplV1");
            return false;
        }
    }

    @Override
    public boolean registerApp(String appId) {
        //先检查签名
        boolean signatureOk = false;
        // The first package is checked first; the second is tried only if that check fails.
        if (BrowserUtils.checkPackageSignature(this.context, "com.mivarex.bsaccount", this.checkSignature)) {
            signatureOk = true;
        } else if (BrowserUtils.checkPackageSignature(this.context, "com.mivarex.bssf", this.checkSignature)) {
            signatureOk = true;
        }
        if (!signatureOk) {
            Log.e("BSA.SDK.ApiImplV1", "register app failed for bsa app signature check failed");
            return false;
        }
        Log.d("BSA.SDK.ApiImplV1", "registerApp");
        // Replaces the constructor's appId, so later sendReq calls use this one.
        this.appId = appId;
        Log.d("BSA.SDK.ApiImplV1", TextHelper.newBuilderWith("register app ").append(this.context.getPackageName()).toString());

        // The first package wins whenever it is installed; otherwise the second one is targeted.
        String targetPackage = BrowserUtils.isAppInstalled(this.context, "com.mivarex.bsaccount") ? "com.mivarex.bsaccount" : "com.mivarex.bssf";
        String uri = TextHelper.newBuilderWith("bsa://registerapp?appid=").append(this.appId).toString();
        Context context = this.context;
        String action = "com.mivarex.bsaccount.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
        if (context == null) {
            Log.e("Castor", "send fail, invalid arguments");
        } else if (TextUtils.isEmpty(action)) {
            Log.e("Castor", "send fail, action is null");
        } else {
            String permission = null;
            if (!TextUtils.isEmpty(targetPackage)) {
                // For example, a target package p gives the permission name p.permission.BSA_MSG.
                permission = TextHelper.buildString(targetPackage, ".permission.BSA_MSG");
            }
            Intent intent = new Intent(action);
            String packageName = context.getPackageName();
            intent.setPackage(targetPackage);
            intent.putExtra("_bsa_cmd_sdkVersion", 6);
            intent.putExtra("_bsa_cmd_appPackage", packageName);
            intent.putExtra("_bsa_cmd_content", uri);
            intent.putExtra("_bsa_cmd_support_content_type", 0L);
            // Uses the same content, version 6 and package name as the extras, matching how
            // handleIntent recomputes the checksum on replies.
            intent.putExtra("_bsa_cmd_checksum", BrowserUtils.computeChecksum(uri, 6, packageName));
            context.sendBroadcast(intent, permission);
            Log.d("Castor", "send bsa cmd, intent=" + intent + "permission=" + permission);
            return true;
        }
        return false;
    }

    @Override
    public boolean sendReq(BaseRequest baseRequest) {
        boolean signatureOk = false;
        if (BrowserUtils.checkPackageSignature(this.context, "com.mivarex.bsaccount", this.checkSignature)) {
            signatureOk = true;
        } else if (BrowserUtils.checkPackageSignature(this.context, "com.mivarex.bssf", this.checkSignature)) {
            signatureOk = true;
        }
        if (!signatureOk) {
            Log.e("BSA.SDK.ApiImplV1", "sendReq failed for bsa app signature check failed");
            return false;
        } else if (baseRequest.checkArgs()) {
            Log.i("BSA.SDK.ApiImplV1", TextHelper.newBuilderWith("sendReq, req type = ").append(baseRequest.getType()).toString());
            Bundle bundle = new Bundle();
            baseRequest.toBundle(bundle);
            String token = null;
            Context context = this.context;
            Log.i("BSA.SDK.ApiImplV1", "getTokenFromBSA");
            // The provider is queried with appId and a fixed second value as selection args, and
            // the first column of the first row becomes the token. A null cursor, an empty result
            // or any exception leaves token null, and the launch still goes ahead.
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri providerUri = Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/genTokenForSdk");
                String[] selectionArgs = {this.appId, "334j3k3"};
                Cursor cursor = contentResolver.query(providerUri, null, null, selectionArgs, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        String value = cursor.getString(0);
                        Log.i("BSA.SDK.ApiImplV1", "getTokenFromBSA token received");
                        token = value;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception ignored) {
            }
            LaunchInfo launchInfo = new LaunchInfo();
            launchInfo.bundle = bundle;
            launchInfo.content = TextHelper.newBuilderWith("bsa://sendreq?appid=").append(this.appId).toString();
            // Package and entry activity are chosen as a pair, so the class name always belongs to
            // the package being launched.
            if (BrowserUtils.isAppInstalled(this.context, "com.mivarex.bsaccount")) {
                launchInfo.targetPackage = "com.mivarex.bsaccount";
                launchInfo.targetClassName = "com.mivarex.bsaccount.stub.EntryActivity";
            } else {
                launchInfo.targetPackage = "com.mivarex.bssf";
                launchInfo.targetClassName = "com.mivarex.bssf.bsaccount.ui.EntryActivity";
            }
            launchInfo.token = token;
            return BrowserUtils.launchApp(this.context, launchInfo);
        } else {
            Log.e("BSA.SDK.ApiImplV1", "sendReqCmd checkArgs fail");
            return false;
        }
    }
}
