/*
 * Contract for a request that is started, told of results, or cancelled.
 */
package app.net;

import com.tencent.aai.net.exception.NetworkException;

import app.model.ResultCode;

public interface NetworkRequest<T extends ResultCode> {
   <T> T start() throws NetworkException;

   void onResult(RequestType requestType);

   boolean cancel();
}
