/*
 * Base for requests sent to the account app; by default the bundle gets only the command type from
 * getType.
 */
package app.openapi.request;

import android.os.Bundle;

public abstract class BaseRequest {
    public abstract boolean checkArgs();

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_dorriren_cmd_type", getType());
    }
}
