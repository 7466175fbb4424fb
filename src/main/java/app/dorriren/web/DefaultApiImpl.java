/*
 * Adds nothing to ApiImplV1; its constructor passes the same three arguments straight through.
 */
package app.dorriren.web;

import android.content.Context;

public class DefaultApiImpl extends ApiImplV1 {
    public DefaultApiImpl(Context context, String appId, boolean checkSignature) {
        super(context, appId, checkSignature);
    }
}
