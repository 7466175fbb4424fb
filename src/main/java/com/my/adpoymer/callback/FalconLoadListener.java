package com.my.adpoymer.callback;

/** The falcon server's answer (the FalEntry JSON). */
public interface FalconLoadListener {
    void onResponse(String json);
}
