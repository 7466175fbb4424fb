package com.my.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.my.adpoymer.interfaces.NativeInfoListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * 自渲染广告数据接口
 */
public interface MyNativeAdData {

    /**
     * 获取广告title
     */
    String getTitle();

    /**
     * 获取广告描述信息
     *
     */
    String getDesc();
    /**
     * 获取广告logo图片地址
     *
     */
    String getIconUrl();

    /**
     * 获取广告大图地址
     *
     */
    String getImgUrl();


    /**
     * Logo image address. It is a separate value from getIconUrl, so the two may differ.
     * Implementations back the binding, media and lifecycle calls declared below.
     */
    String getLogoUrl();

    /**
     * 获取广告多图地址列表
     *
     */
    List<String> getImgList();

    /**
     * 获取广告类型
     *
     */
    int getadType();
    /**
     * 获取广告是否是应用类
     *
     */
    boolean isAppAd();

    /**
     * 绑定广告点击view列表
     * @param context 上下文
     * @param view ADView容器
     * @param clickViews 可点击的视图列表
     */
    void bindAdToView(Context context, NativeAdContainer view, List<View> clickViews);

    /**
     * 绑定广告点击view列表
     * @param context 上下文
     * @param view ADView容器
     * @param clickViews 可点击的视图列表
     */
    void bindAdToView(Context context, TTNativeAdView view, List<View> clickViews, GMViewBinder gmViewBinder);

    /**
     * 绑定视频view（设置控件，播放参数等等）
     * @param mediaView 用于展示视频的容器
     * @param op 播放参数
     */
        void bindMediaView(MediaView mediaView, VideoOption op);

    /**
     * destroy  销毁供应商广告
     *
     */
    void destroy();

    /**
     * setNativeInfoListener
     *
     */
    void setNativeInfoListener(NativeInfoListener listener);

    /**
     * resume
     *
     */
    void resume();
}
