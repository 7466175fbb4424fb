/*
 * Parses the falcon server's JSON answer into a FalEntry stored on the loader, decrypts its data
 * field with AES and hands the result to the loader's UI thread. A status of 0 with ad format 5
 * turns the payload into native items and posts a NativeResultDispatcher. Any other status or
 * format, and any exception, posts an AdTypeDispatchTask instead. The loader's context is cast to
 * Activity on every path.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CipherFactory;
import com.my.adpoymer.callback.FalconLoadListener;

import java.util.ArrayList;

public class FalconAdResponseHandler implements FalconLoadListener {
    public final FalconAd adLoader;

    public FalconAdResponseHandler(FalconAd adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(String response) {
        try {
            adLoader.falEntry = JsonUtil.fromJson(response, FalEntry.class);
            // A non-zero status takes the same AdTypeDispatchTask path as a failed parse.
            if (response == null || adLoader.falEntry.getStatus() != 0) {
                ((Activity) adLoader.context).runOnUiThread(new AdTypeDispatchTask(this));
                return;
            }
            // key and IV are the version without dots followed by the server timestamp, cut to 16 chars
            String key = new StringBuilder().append("4.6.57".replace(".", "")).append(adLoader.falEntry.getTs()).toString().substring(0, 16);
            // The same 16 bytes serve as both key and IV. If the timestamp is too short for
            // substring(0, 16), or decryption or parsing fails, the catch below posts the fallback
            // task.
            DataBean dataBean = JsonUtil.fromJson(CipherFactory.getInstance().create(Cipher.AES).decrypt(adLoader.falEntry.getData(), key.getBytes(), key.getBytes()), DataBean.class);
            FalconAd falconAd = adLoader;
            // Arrival is reported as soon as the payload decodes, before the format check, so
            // non-native formats are counted too.
            falconAd.reportStatistics(ClientParam.StatisticsType.ar, FalconAd.getAdInfo(falconAd), "0", null);
            if (dataBean.getAdformat() == 5) {
                FalconAd falconAd2 = adLoader;
                ArrayList nativeItems = FalconAd.getNativeItems(falconAd2, dataBean, FalconAd.getAdInfo(falconAd2));
                ((Activity) adLoader.context).runOnUiThread(new NativeResultDispatcher(this, nativeItems, dataBean));
            } else {
                ((Activity) adLoader.context).runOnUiThread(new AdTypeDispatchTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) adLoader.context).runOnUiThread(new AdTypeDispatchTask(this));
        }
    }
}
