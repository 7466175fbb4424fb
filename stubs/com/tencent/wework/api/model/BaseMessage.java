// Stand-in for the WeWork open SDK's message base (sender app fields), a closed SDK class.
package com.tencent.wework.api.model;

import android.os.Bundle;

public abstract class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    public void toBundle(Bundle bundle) {
        bundle.putString("_wwapi_type", getClass().getSimpleName());
        bundle.putString("_wwapi_app_pkg", appPkg);
        bundle.putString("_wwapi_app_name", appName);
        bundle.putString("_wwapi_app_id", appId);
        bundle.putString("_wwapi_agent_id", agentId);
    }
}
