/*
 * Describes a type-1 authorization request. ApiImplV1.sendReq runs checkArgs first, then uses
 * toBundle to fill the bundle passed to the launched activity.
 */
package app.openapi.request.auth;

import android.os.Bundle;
import android.util.Log;

import app.openapi.request.BaseRequest;

public class AuthRequest extends BaseRequest {
    public String redirectUri;
    public String scope;
    public boolean skipConfirm;
    public String state;

    /**
     * Writes the type, scope, state, redirect URI and skip-confirm flag. The third-vendor entry is
     * always null and temporary login is always allowed. Two keys lack the leading underscore the
     * others have, so readers must use them exactly as spelled.
     */
    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("_dorriren_cmd_type", getType());
        bundle.putString("_dorriren_authcmd_req_scope", this.scope);
        bundle.putString("_dorriren_authcmd_req_state", this.state);
        bundle.putString("_dorriren_authcmd_req_redirect_uri", this.redirectUri);
        bundle.putBoolean("dorriren_authcmd_req_skip_confirm", this.skipConfirm);
        bundle.putString("dorriren_authcmd_req_third_vendors", null);
        bundle.putBoolean("dorriren_authcmd_req_allow_temp_login", true);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean checkArgs() {
        // Scope must be 1 to 1024 characters; state may be null or at most 1024. For example, a
        // 1025-character state fails while a null state passes. redirectUri is not checked.
        String scope = this.scope;
        if (scope != null && scope.length() != 0 && scope.length() <= 1024) {
            String state = this.state;
            if (state == null || state.length() <= 1024) {
                return true;
            }
            Log.e("BSA.SDK.AuthCmd.Req", "checkArgs fail, state is invalid");
            return false;
        }
        Log.e("BSA.SDK.AuthCmd.Req", "checkArgs fail, scope is invalid");
        return false;
    }
}
