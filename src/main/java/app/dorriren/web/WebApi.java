package app.dorriren.web;

import android.content.Intent;

import app.openapi.request.BaseRequest;

/**
 * Open SDK API
 */
public interface WebApi {
    
    /**
     * register the application's appId
     *
     * @param appId The account appId
     */
    boolean registerApp(String appId);
    
    
    /**
     * Send a request
     *
     * @param req The request you send
     */
    boolean sendReq(BaseRequest req);
    
    /**
     * handle an intent from the launcher
     */
    boolean handleIntent(Intent data, ApiHost host);
}
