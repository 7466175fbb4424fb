/*
 * Holds one native ad for display: its text fields, an icon and image pair, a platform tag, the
 * raw ad object and the config item used for reporting. reportExposure has to run before
 * reportClick, because a click is ignored until the exposed flag is set. Both methods forward to
 * AdCheckUtil only when platform is "my", and they cast adData to DataBean. Exposure is reported
 * at most once per instance.
 */
package com.my.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.util.AdCheckUtil;

public class AdInfo {

    /**
     * Raw platform ad object; when platform is "my" it must be a DataBean, or the report methods
     * throw ClassCastException.
     */
    private Object adData;
    private String desc;
    private String icon;
    private String title;
    private String platform;
    private String adId;
    private int adType;
    private boolean clicked;
    /**
     * Set by the first exposure report for platform "my" and never cleared, so later exposure
     * calls return early and click reports are let through.
     */
    private boolean exposed = false;
    private ConfigResponse.AdConfigItem listener;

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(ConfigResponse.AdConfigItem listener) {
        this.listener = listener;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void reportClick(Context context, View container, float downX, float downY, float upX, float upY) {
        // A click that comes before any exposure, or that has no container, is dropped without a
        // report.
        if (container == null || !exposed) return;
        // platform must be set before this call, since equals is invoked on it.
        if (platform.equals("my")) {
            AdCheckUtil.reportClick(context, (DataBean) adData, listener, downX, downY, upX, upY);
        }
    }

    public void reportExposure(Context context, View container) {
        if (container == null || exposed) return;
        if (platform.equals("my")) {
            // The flag is set before the tracking call, so an exception during reporting still
            // leaves the ad marked exposed and it is not reported again.
            exposed = true;
            DataBean adBean = (DataBean) adData;
            // Impression URLs are sent with zero for all four coordinate arguments.
            AdCheckUtil.reportTrackingUrls(adBean.getImpression(), context, 0, 0, 0, 0);
        }
    }

    /** The builders store the icon URL in desc (and the description in adId). */
    public String getIconUrl() {
        return desc;
    }

    /** The builders store the image URL in icon. */
    public String getImgUrl() {
        return icon;
    }
}
