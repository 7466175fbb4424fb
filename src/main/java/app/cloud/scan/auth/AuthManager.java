package app.cloud.scan.auth;

import com.tencent.cloud.auth.lib.Error;

/**
 * Holds the outcome of the scan kit's licence check (null until a check has answered).
 */
public class AuthManager {
    public static volatile AuthManager instance;

    public volatile Error result;

    public interface InitCallback {
        void onInitResult(Error error);
    }
}
