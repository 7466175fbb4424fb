/*
 * Single-method callback that receives a finished result of type T.
 */
package com.my.adpoymer.net;

public interface ResponseCallback<T> {
    void onResponse(T response);
}
