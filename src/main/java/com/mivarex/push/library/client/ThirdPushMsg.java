package com.mivarex.push.library.client;

import java.io.Serializable;

/**
 * A pass-through message as the push service delivers it in extra_push_message.
 */
public class ThirdPushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mMsgID;
    public String mPassThroughData;

    public ThirdPushMsg() {
    }

    public ThirdPushMsg(String msgId, String passThroughData) {
        mMsgID = msgId;
        mPassThroughData = passThroughData;
    }

    @Override
    public String toString() {
        return "ThirdPushMsg{" + mMsgID + "}";
    }
}
