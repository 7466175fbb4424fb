// Stand-in for the WeWork open SDK's WWAPIFactory: an API that hands messages to the WeWork app by an intent.
package com.tencent.wework.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {
    public static final String WEWORK_PACKAGE = "com.tencent.wework";
    public static final String ACTION_SEND_MESSAGE = "com.tencent.wework.api.SEND_MESSAGE";

    public static IWWAPI createWWAPI(final Context context) {
        final Context app = context.getApplicationContext();
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                if (schema == null || !isWWAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                message.toBundle(bundle);
                bundle.putString("_wwapi_schema", schema);
                Intent intent = new Intent(ACTION_SEND_MESSAGE).setPackage(WEWORK_PACKAGE)
                        .putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    app.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
