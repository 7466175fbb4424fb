package com.my.adpoymer.adapter;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

/**
 * 描述：信息流handler
 */
public class AdLoadHandler extends Handler {
    public final ToutiaoAdLoader adLoader;

    public AdLoadHandler(ToutiaoAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (0 == message.getData().getInt("num")) {
            Random t = new Random();
            if (ToutiaoAdLoader.getAdConfig(this.adLoader).isTemplate()) {
                adLoader.nativeListener.OnAdViewReceived(adLoader.adViews);
            } else {
                int temp = t.nextInt(this.adLoader.adModels.size());
                this.adLoader.adModels.get(temp).setClicked(true);
                adLoader.nativeListener.onAdReceived(adLoader.adModels);
            }
        }
    }
}
