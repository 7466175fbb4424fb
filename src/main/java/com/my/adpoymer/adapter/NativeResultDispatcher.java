/*
 * Delivers feed results to the ad loader's native listener in one of two forms. In template mode
 * it builds one view per item in adList; otherwise it builds self-rendered items from the
 * DataBean. The mode is chosen by the shared AdInfo from FalconAd.getAdInfo.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.view.NativeAdView2;

import java.util.ArrayList;
import java.util.Random;

/**
 * 汇总信息流结果，并回调监听器
 */
public class NativeResultDispatcher implements Runnable {
    public final FalconAdResponseHandler adHolder;
    public final ArrayList adList;
    public final DataBean data;

    public NativeResultDispatcher(FalconAdResponseHandler responseHandler, ArrayList list, DataBean dataBean) {
        this.adHolder = responseHandler;
        this.adList = list;
        this.data = dataBean;
    }

    public void run() {
        ArrayList resultList;
        if (FalconAd.getAdInfo(adHolder.adLoader).isTemplate()) {
            resultList = new ArrayList();

            for(int index = 0; index < this.adList.size(); ++index) {
                // The shared AdInfo is given the 1-based position just before each view is built,
                // so with three items it holds 1, 2 and 3 in turn and ends at 3.
                FalconAd.getAdInfo(adHolder.adLoader).setDataType(index + 1);
                resultList.add(new NativeAdView2(adHolder.adLoader.context, FalconAd.getAdInfo(adHolder.adLoader), "myzxr", this.adList.get(index), adHolder.adLoader.nativeListener));
            }

            adHolder.adLoader.nativeListener.OnAdViewReceived(resultList);
        } else {
            resultList = FalconAd.getFeedItems(adHolder.adLoader, this.data, FalconAd.getAdInfo(adHolder.adLoader));
            Random random = new Random();
            // The size check keeps Random.nextInt from receiving 0, which throws; with four items
            // exactly one of indexes 0 to 3 is marked as video.
            if (resultList.size() > 0) {
                int picked = random.nextInt(resultList.size());
                ((NativeAdDataImpl)resultList.get(picked)).setVideo(true);
            }

            adHolder.adLoader.nativeListener.onAdReceived(resultList);
        }

    }
}
