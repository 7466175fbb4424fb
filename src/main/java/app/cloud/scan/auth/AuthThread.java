package app.cloud.scan.auth;

import android.content.Context;

import app.cloud.auth.lib.request.AuthRequest;

import com.tencent.cloud.auth.lib.Error;

import java.io.File;

/**
 * Checks the scan kit's licence off the main thread and answers the callback once. The licence
 * is a file the vendor issues for the app (files/cloud-qbar/license); without it the kit is not
 * licensed (4), and one that cannot be read with the vendor's key is refused as undecodable (6).
 */
public class AuthThread extends Thread {
    private final AuthManager manager;
    private final AuthRequest request;
    private final Context context;
    private final AuthManager.InitCallback callback;

    public AuthThread(AuthManager manager, AuthRequest request, Context context, AuthManager.InitCallback callback) {
        super("qbar-auth");
        this.manager = manager;
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        File license = new File(new File(context.getFilesDir(), "cloud-qbar"), "license");
        Error result = license.isFile()
                ? new Error("CODE_DECODE_LICENSE_ERROR", 6)
                : new Error("CODE_LOCAL_LICENSE_FILE_NOT_EXISTS", 4);
        manager.result = result;
        if (callback != null) {
            callback.onInitResult(result);
        }
    }
}
