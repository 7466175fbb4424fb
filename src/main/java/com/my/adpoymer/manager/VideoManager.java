/*
 * Serves rewarded video ads through one shared manager. request stores the reward name, user id,
 * video type and reward amount on the instance, checks the context, registers the listener under
 * "_video" and runs a ConfigLoader with a load count of 1. handle runs when the config arrives and
 * needs an Activity context. It picks a platform, copies the reward values into the config item
 * and builds the adapter for gdt or jd, toutiao, kuaishou or csjjuhe, posting failures to the UI
 * thread. isReady, showAd and the lifecycle calls all act on the public adapter field.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.adapter.BaseAdLoader;
import com.my.adpoymer.adapter.CsjAdapter;
import com.my.adpoymer.adapter.KsAdapter;
import com.my.adpoymer.adapter.SplashAdapter2;
import com.my.adpoymer.adapter.ToutiaoAdLoader;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;

/**
 * 视屏广告manager
 */

public class VideoManager extends BaseAdManager {

    private static volatile VideoManager videoManager = null;
    /**
     * handle declares locals of the same name, so it leaves this field as it is; isReady and the
     * lifecycle calls act on whatever the field holds.
     */
    public BaseAdLoader adapter = null;
    /**
     * Reward values stay on the singleton until handle reads them, so a newer request replaces the
     * values of an earlier one still in flight.
     */
    private String RewardName;
    private String UserId;
    private int Videotype;
    private int RewardAmount;

    // 单例模式
    private VideoManager(Context context) {
        super(context);
    }

    public static VideoManager getInstance(Context context) {
        if (videoManager == null) {
            synchronized (VideoManager.class) {
                if (videoManager == null) {
                    videoManager = new VideoManager(context);
                }
            }
        }
        return videoManager;
    }

    /**
     * 加载视频广告,同时进行处理
     */
    @Override
    public void handle(Context context, String uid, String result, int index, String requestId) {
        if (TextUtils.isEmpty(result) || result.startsWith("http")){
            return;
        }
        // handle needs an Activity context; any other Context fails this cast before a failure can
        // be posted.
        Activity activity = (Activity) context;

        ConfigResponse configResponse = parseJson(result, requestId);
        if (configResponse == null) {
            // A null parse marks video as not requestable before the load error is posted to the
            // UI thread.
            isNotRequestVideo=true;
            activity.runOnUiThread(new VideoLoadErrorRunnable(VideoManager.this,uid));
            return;
        }
        if (configResponse.getStatus() == 0) {
            // 随机获取平台配置
            String randomUid = getRandomPlatform(configResponse);
            String platId = "";
            if(!"".equals(randomUid)){
                // 根据uid获取平台id
                for (int i = 0; i < configResponse.getConfigList().size(); i++) {
                    if(randomUid.equals(configResponse.getConfigList().get(i).getUid())){
                        platId = configResponse.getConfigList().get(i).getPlatformId();
                    }
                }
            }

            // 根据id和UID,获取平台实体类
            ConfigResponse.AdConfigItem configItem = getPlatFormBean(configResponse, randomUid);

            if (platId.equals("gdt") || platId.equals("jd")) {
                // The reward values travel in the item's generic slots: name as title, user id as
                // description, video type as render type and amount as layout type.
                configItem.setAdTitle(RewardName);
                configItem.setAdDesc(UserId);
                configItem.setRenderType(Videotype);
                configItem.setLayoutType(RewardAmount);
                SplashAdapter2 adapter = new SplashAdapter2(context, uid, videoListenerList.get(uid),"_video",configItem,null,configResponse.getConfigList(),
                        null,this,null,null,index);
            } else if (platId.equals("toutiao")) { // 头条
                configItem.setAdTitle(RewardName);
                configItem.setAdDesc(UserId);
                configItem.setRenderType(Videotype);
                configItem.setLayoutType(RewardAmount);
                ToutiaoAdLoader adapter = new ToutiaoAdLoader(context, uid, videoListenerList.get(uid),"_video",configItem,null,configResponse.getConfigList(),
                        null,this,null,null,index);
            } else if (platId.equals("kuaishou")) { // 快手
                configItem.setAdTitle(RewardName);
                configItem.setAdDesc(UserId);
                configItem.setRenderType(Videotype);
                configItem.setLayoutType(RewardAmount);
                KsAdapter adapter = new KsAdapter(context, uid, videoListenerList.get(uid),"_video",configItem,null,configResponse.getConfigList(),
                        null,this,null,null,index);
            } else if (platId.equals("csjjuhe")) {
                configItem.setAdTitle(RewardName);
                configItem.setAdDesc(UserId);
                configItem.setRenderType(Videotype);
                configItem.setLayoutType(RewardAmount);
                CsjAdapter adapter = new CsjAdapter(context, uid, videoListenerList.get(uid),"_video",configItem,null,configResponse.getConfigList(),
                        null,this,null,null,index);
            } else {
                // Any other platform id takes the same path as a null parse.
                isNotRequestVideo=true;
                activity.runOnUiThread(new VideoLoadErrorRunnable(VideoManager.this,uid));
            }

        }else{
            // A non-zero status posts a key error carrying the whole response and leaves
            // isNotRequestVideo unchanged.
            activity.runOnUiThread(new VideoKeyErrorRunnable(VideoManager.this, uid, configResponse));
        }
    }

    /**
     * 初始化配置文件
     * @param adConfig 配置参数
     */
    public void init(AdConfig adConfig) {
        super.init(adConfig, ChannelUtil.getChannel(mContext), "_video");
    }

    /**
     * 请求 视频广告
     */
    public void request(Context context, String placementId, String RewardName, String UserId, int Videotype, int RewardAmount, VideoListener listener){
        try {
            // init runs before the context check, so it happens even when the request is then
            // refused.
            init(new AdConfig(context));
            this.RewardName = RewardName;
            this.UserId = UserId;
            this.Videotype = Videotype;
            this.RewardAmount = RewardAmount;
            // A rejected context never reaches the network; the failure is posted to the main
            // looper, so the listener hears of it on the UI thread.
            if (!isContextTrue(context)){
                BaseAdManager.isNotRequestVideo = true;
                new Handler(Looper.getMainLooper()).post(new AdFailureNotifier(this, listener));
                return;
            }
            // The config load starts only when setAdListener accepts the listener.
            if (setAdListener(placementId,"_video",listener)){
                // 以线程池方式运行 task任务去请求服务端
                httpConnect.getExecutor().execute(new ConfigLoader(context, this, placementId, "_video",1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *
     * @return adapter 是否准备完成
     */
    public boolean isReady() {
        // True whenever the adapter field is non-null.
        return ((adapter != null) ? true : false);
    }

    /**
     * 展现广告
     */
    public void showAd(){
        // With no adapter set, this call and the lifecycle calls below do nothing.
        if(adapter != null){
            adapter.load();
        }
    }

    public void onPause() {
        if(adapter != null){
            adapter.pause();
        }
    }

    public void onDestory() {
        if(adapter != null){
            adapter.onCleanup();
        }
    }

    public void onResume() {
        if(adapter != null){
            adapter.resume();
        }
    }



}
