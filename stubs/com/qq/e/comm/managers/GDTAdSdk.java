// Stand-in for GDT's (com.qq.e) SDK entry: init records the app id, nothing else.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
