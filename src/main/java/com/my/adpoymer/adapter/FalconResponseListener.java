/*
 * Parses a MyAdapter's JSON response into a FalEntry and stores it on the adapter. On status 0 it
 * decrypts the AES payload, builds the ad items and passes them to MyAdViewBuildTask on the UI
 * thread. A null response or any other status reports code 204 and runs AdFallbackRunnable. Any
 * exception runs AdTypeDispatchRunnable instead.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.callback.FalconLoadListener;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CipherFactory;

import java.util.ArrayList;

/**
 * Falcon广告响应监听器
 * 处理Falcon广告API的响应
 */
public class FalconResponseListener implements FalconLoadListener {

    public final MyAdapter owner;

    public FalconResponseListener(MyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String res2) {

        try {
            MyAdapter.setFalEntry(owner,JsonUtil.fromJson(res2, FalEntry.class));
            if (res2 != null && MyAdapter.getFalEntry(owner).getStatus() == 0) {
                String replace = "4.6.57".replace(".", "");
                String key = replace + MyAdapter.getFalEntry(owner).getTs();
                // Key and IV are the same bytes: the dots are removed from the literal and ts is
                // appended, then the result is cut to 16 characters. For example, "4657" plus ts
                // "123456789012" gives "4657123456789012". A ts shorter than 12 characters makes
                // substring throw, which lands in the catch below.
                key = key.substring(0, 16);
                String decrypt = CipherFactory.getInstance()
                        .create(Cipher.AES)
                        .decrypt(MyAdapter.getFalEntry(owner).getData(), key.getBytes(), key.getBytes());
                DataBean dataBean = JsonUtil.fromJson(decrypt, DataBean.class);
                owner.reportStatistics(ClientParam.StatisticsType.ar, MyAdapter.getCurrentAd(owner),"0",null);
                ArrayList<Object> objects = MyAdapter.createAdItems(owner,dataBean, MyAdapter.getCurrentAd(owner));
                ((Activity) owner.context).runOnUiThread(new MyAdViewBuildTask(this, objects));
            } else {
                owner.reportStatistics(ClientParam.StatisticsType.fl, MyAdapter.getCurrentAd(owner),"204",null);
                ((Activity) owner.context).runOnUiThread(new AdFallbackRunnable(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) owner.context).runOnUiThread(new AdTypeDispatchRunnable(this));
        }
    }
}
