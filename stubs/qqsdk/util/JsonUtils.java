// Stand-in for QQ connect's Util.parseJson, a closed SDK helper.
package qqsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** A JSON object from the text; the plain text "false"/"true" becomes {"value": ...}. */
    public static JSONObject parseJson(String response) throws JSONException {
        if ("false".equals(response)) {
            response = "{value : false}";
        } else if ("true".equals(response)) {
            response = "{value : true}";
        }
        return new JSONObject(response);
    }
}
