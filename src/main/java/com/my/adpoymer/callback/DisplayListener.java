package com.my.adpoymer.callback;

/** A falcon request that got no answer. */
public interface DisplayListener {
    void onFailure(String msg);
}
