package com.my.adpoymer.adapter;

import com.my.adpoymer.callback.FalconLoadListener;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.Decryptor;
import com.my.adpoymer.parse.encryption.CipherFactory;
import com.my.adpoymer.util.SpUtil;

/**
 * 描述：猎鹰数据加载完成回调监听
 */
public class FalconResponseHandler implements FalconLoadListener {
    public final SplashAdapter request;

    public FalconResponseHandler(SplashAdapter request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        FalEntry falEntry = new FalEntry();
        try {
            falEntry = JsonUtil.fromJson(response, FalEntry.class);
            // 密钥：版本号去点 + 时间戳，取前16位
            String key = ("4.6.57".replace(".", "") + falEntry.getTs()).substring(0, 16);
            Decryptor cipher = CipherFactory.getInstance().create(Cipher.AES);
            String falData = cipher.decrypt(falEntry.getData(), key.getBytes(), key.getBytes());
            DataBean dataBean = JsonUtil.fromJson(falData, DataBean.class);
            SplashAdapter.setFalconData(request, dataBean);
            if (SplashAdapter.getFalconData(request) != null && falEntry.getStatus() == 0) {
                if (!SplashAdapter.isAdShown(request)) {
                    SplashAdapter.setAdShown(request, true);
                    request.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getMyZxrItem(request), falEntry.getStatus() + "", request.container);
                } else {
                    request.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getMyZxrItem(request), falEntry.getStatus() + "", request.container);// 二次请求成功
                }
                SplashAdapter.setHasFalconAd(request, true);
                try {
                    falEntry.setSaveTime(System.currentTimeMillis());
                    SpUtil.putString2(request.context, SplashAdapter.getMyZxrItem(request).getAppId(), JsonUtil.toJson(falEntry));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                request.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getMyZxrItem(request), "204", request.container);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
