/*
 * Reply to a type-1 auth request. handleIntent builds one from the reply intent's extras, and
 * toBundle writes the same keys back along with the command type.
 */
package app.openapi.request.auth;

import android.os.Bundle;

import app.openapi.request.BaseResponse;

public class AuthResponse extends BaseResponse {
    public String state;
    public String token;
    public String url;

    /**
     * Missing keys read as 0 for errCode and null for the strings; a null bundle throws
     * NullPointerException.
     */
    public AuthResponse(Bundle bundle) {
        this.errCode = bundle.getInt("_dorriren_baseresp_errcode");
        this.errStr = bundle.getString("_dorriren_baseresp_errstr");
        this.token = bundle.getString("_dorriren_authcmd_resp_token");
        this.state = bundle.getString("_dorriren_authcmd_resp_state");
        this.url = bundle.getString("_dorriren_authcmd_resp_url");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_dorriren_cmd_type", getType());
        bundle.putInt("_dorriren_baseresp_errcode", this.errCode);
        bundle.putString("_dorriren_baseresp_errstr", this.errStr);
        bundle.putString("_dorriren_authcmd_resp_token", this.token);
        bundle.putString("_dorriren_authcmd_resp_state", this.state);
        bundle.putString("_dorriren_authcmd_resp_url", this.url);
    }

    /**
     * Leaves every field at its default: errCode 0 and all strings null.
     */
    public AuthResponse() {
    }

    @Override
    public int getType() {
        return 1;
    }
}
