/*
 * Collects the results of one FeedAdTask's feed request into the owning ToutiaoAdLoader. On
 * success it appends template views to adViews or converted items to adModels. It then lowers the
 * loader's remaining-task counter and sends the new value to the loader's handler under the key
 * "num". On error it reports fl and hands the slot to the next configured ad, or fails the native
 * listener when none is left.
 */
package com.my.adpoymer.adapter;

import android.os.Bundle;
import android.os.Message;

import app.text.TextHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.NativeAdView2;

import java.util.List;

public class TTFeedListener implements TTAdNative.FeedAdListener {
    public final ToutiaoAdLoader.FeedAdTask feedTask;
    public TTFeedListener(ToutiaoAdLoader.FeedAdTask task) {
        feedTask = task;
    }
    @Override
    public void onError(int code, String msg) {
        feedTask.outer.reportStatistics(StatisticsType.fl,feedTask.adModel, TextHelper.concatString("",code),null);
        ConfigResponse.AdConfigItem adConfigModel = feedTask.outer.findNextAd();
        if (adConfigModel!=null){
            // The next config takes this task's scale values before dispatch, and slotCount passes
            // on the ad count the caller requested.
            adConfigModel.setScaleX(feedTask.adModel.getScaleX());
            adConfigModel.setScaleY(feedTask.adModel.getScaleY());
            feedTask.outer.dispatchPlatform(feedTask.outer.context, adConfigModel, null,null,null,feedTask.slotCount);
        }else {
            feedTask.outer.nativeListener.onAdFailed(""+msg);
        }
    }
    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list neither lowers the counter nor sends a message.
        if (list!=null&&list.size()>0){
            feedTask.adModel.setDataType(list.size());
            feedTask.outer.reportStatistics(StatisticsType.ar,feedTask.adModel,"0",null);
            if (feedTask.adModel.isTemplate()){//判断开发者返回自渲染还是模板渲染
                for(int i=0;i<list.size();i++){
                    /* 设置类型 */
                    feedTask.adModel.setDataType(i+1);
                    NativeAdView2 nativeAdView = new NativeAdView2(feedTask.outer.context, feedTask.adModel,  "ttzxr",list.get(i),feedTask.outer.nativeListener);
                    feedTask.outer.adViews.add(nativeAdView);
                }
            }else {
                feedTask.outer.adModels.addAll(TtFeedLoader.convertFeedAds(list, feedTask.adModel));
            }
            //多线程标志位减一
            ToutiaoAdLoader.decrementRemainingCount(feedTask.outer);
            // With two tasks, the first success sends num 1 and the second sends num 0.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("num",ToutiaoAdLoader.getRemainingCount(feedTask.outer));
            msg.setData(data);
            feedTask.outer.handler.sendMessage(msg);
        }
    }
}
