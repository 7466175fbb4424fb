package com.my.adpoymer.util;

import android.content.Context;

public class ChannelUtil {
    /** The channel that MyAdEntrance.init saved under LY_AD_KEY/CHANNEL_KEY, or "". */
    public static String getChannel(Context context) {
        return context.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE).getString("CHANNEL_KEY", "");
    }
}
