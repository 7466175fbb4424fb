/*
 * Configuration response holding a status, a message and a list of ad configuration items. Fields
 * marked @ApiField are tied to the named response key, while unmarked ones are filled by code
 * through setters. AdConfigItem describes one ad source for a space. Its server fields, such as
 * ids, size, priority, weight, timeouts and prices, sit beside locally set state such as screen
 * size, scale, layout and render type, sort index, validity and bid price. Several server fields
 * (spaceId, uid, adSpaceId, dataType, tcr) also have setters, so their values may be replaced
 * later.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.annotation.ApiField;

import java.util.List;

/**
 * Configuration result
 */
public class ConfigResponse {

    @ApiField(key = "status")
    private int status;
    private int localStatus;

    public void setLocalStatus(int localStatus){
        this.localStatus = localStatus;
    }
    @ApiField(key = "message")
    private String message;

    /**
     * getConfigList returns this same list object, so changes a caller makes show up here; the
     * field is null until something assigns it.
     */
    @ApiField(key = "configList")
    private List<AdConfigItem> configList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocalStatus(){
        return localStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return message;
    }


    public List<AdConfigItem> getConfigList() {
        return configList;
    }


    public static class AdConfigItem {

        /**
         * The response key "id" fills adId.
         */
        @ApiField(key = "id")
        private int adId;

        @ApiField(key = "spaceId")
        private String spaceId;
        @ApiField(key = "platformId")
        private String platformId;

        @ApiField(key = "adxPlatformId")
        private String adxPlatformId;

        /**
         * width and height come from the response; screenWidth and screenHeight further down are
         * set separately by code.
         */
        @ApiField(key = "width")
        private int width;

        @ApiField(key = "height")
        private int height;

        @ApiField(key = "priority")
        private int priority;

        @ApiField(key = "deliveryWeight")
        private int deliveryWeight;

        @ApiField(key = "appId")
        private String appId;

        @ApiField(key = "adSpaceId")
        private String adSpaceId;

        @ApiField(key = "uid")
        private String uid;

        @ApiField(key = "drawType")
        private int drawType;

        @ApiField(key = "templateDrawType")
        private int templateDrawType;

        /**
         * Held as a long, unlike the int fields around it.
         */
        @ApiField(key = "templateData")
        private long templateData;

        /**
         * Key "timeOut" fills this field; it is separate from the response-level timeout in
         * ApiResponse.
         */
        @ApiField(key = "timeOut")
        private int timeOut;

        @ApiField(key = "async")
        private int async;

        /**
         * Keys "rt" and "rc" fill retryTimes and requestCount.
         */
        @ApiField(key = "rt")
        private int retryTimes;

        @ApiField(key = "rc")
        private int requestCount;

        /**
         * Key "data" fills dataType, which setDataType can later overwrite.
         */
        @ApiField(key = "data")
        private int dataType;

        /**
         * The fields from xfc to syt keep their response key names as field names.
         */
        @ApiField(key = "xfc")
        private String xfc;

        @ApiField(key = "pis")
        private int pis;

        @ApiField(key = "psr")
        private int psr;

        @ApiField(key = "pai")
        private String pai;

        @ApiField(key = "psi")
        private String psi;

        @ApiField(key = "pisp")
        private int pisp;

        @ApiField(key = "climv")
        private int climv;

        @ApiField(key = "syt")
        private int syt;

        public int getDataType() {
            return dataType;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public int getSyt() {
            return syt;
        }

        public long getTemplateData() {
            return templateData;
        }

        public int getTemplateDrawType() {
            return templateDrawType;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public String getUid() {
            return uid;
        }

        public int getLayoutType() {
            return layoutType;
        }

        private String adTitle;


        public String getAdTitle() {
            return adTitle;
        }

        private int sortIndex;

        private int renderType;

        public int getRenderType() {
            return renderType;
        }

        private String adDesc;

        /**
         * False until setVisible(true) is called.
         */
        private boolean visible;

        public String getAdDesc() {
            return adDesc;
        }

        /**
         * Key "ep" fills estimatedPrice; this is separate from bidPrice, which only code sets, and
         * from floorCpmPrice.
         */
        @ApiField(key = "ep")
        private double estimatedPrice;

        public int getScreenHeight() {
            return screenHeight;
        }

        /**
         * Backs isTemplate; it stays false until setHasTemplate(true) is called.
         */
        private boolean hasTemplate;

        /**
         * Key "xxln" fills xxlnLimit.
         */
        @ApiField(key = "xxln")
        private int xxlnLimit;


        /**
         * Screen size stored by code through setScreenHeight and setScreenWidth; both stay 0 until
         * set.
         */
        private int screenHeight;
        private int screenWidth;

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getWidth() {
            return width;
        }

        public String getXfc() {
            return xfc;
        }

        public int getXxlnLimit() {
            return xxlnLimit;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isValid() {
            return isValid;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setSortIndex(int sortIndex){
            this.sortIndex = sortIndex;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setHasTemplate(boolean hasTemplate) {
            this.hasTemplate = hasTemplate;
        }

        /** True when the ad is shown as ready views (template), false for self-render data. */
        public boolean isTemplate() {
            return hasTemplate;
        }

        /** Milliseconds the splash request had run when this item was read. */
        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        private int elapsedTime;

        public void setPreload(boolean preload) {
            this.preload = preload;
        }

        public void setTcr(boolean tcr) {
            this.tcr = tcr;
        }
        private double bidPrice;
        private boolean preload;
        private boolean isLocal;
        public double getBidPrice() {
            return bidPrice;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public int getDrawType() {
            return drawType;
        }

        /**
         * Initialized to an empty string rather than null, so callers get a non-null value until a
         * setter stores null.
         */
        private String extraData = "";

        /**
         * Key "tcr" fills tcr, and setTcr can overwrite it.
         */
        @ApiField(key = "tcr")
        private boolean tcr;

        public double getEstimatedPrice() {
            return estimatedPrice;
        }

        /**
         * Starts false and changes only through setValid; isValid() returns it.
         */
        private boolean isValid;

        /**
         * Scale factors that stay 0 until setScaleX and setScaleY run.
         */
        private float scaleY,scaleX;

        private boolean clickable;


        public float getScaleY() {
            return scaleY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public int getSortIndex() {
            return sortIndex;
        }


        /**
         * Key "floorCpmPrice" fills a double price kept beside estimatedPrice and bidPrice.
         */
        @ApiField(key = "floorCpmPrice")
        private double floorCpmPrice;

        /**
         * Local value that stays 0 until setExpireTime runs.
         */
        private long expireTime;

        private int layoutType;

        public double getFloorCpmPrice() {
            return floorCpmPrice;
        }

        public int getHeight() {
            return height;
        }

        public int getAdId() {
            return adId;
        }

        public String getPai() {
            return pai;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getPis() {
            return pis;
        }

        public int getPisp() {
            return pisp;
        }

        public String getPlatformId() {
            return platformId;
        }

        public int getPriority() {
            return priority;
        }

        public String getPsi() {
            return psi;
        }

        public int getPsr() {
            return psr;
        }

        public int getRequestCount() {
            return requestCount;
        }

        public int getClimv() {
            return climv;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public String getAdxPlatformId() {
            return adxPlatformId;
        }

        public void setRenderType(int renderType) {
            this.renderType = renderType;
        }

        public int getAsync() {
            return async;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        public int getDeliveryWeight() {
            return deliveryWeight;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getAppId() {
            return appId;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public String getExtraData() {
            return extraData;
        }

        public String getAdSpaceId() {
            return adSpaceId;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAdDesc(String adDesc) {
            this.adDesc = adDesc;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setAdSpaceId(String adSpaceId) {
            this.adSpaceId = adSpaceId;
        }

        public void setBidPrice(double bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }

}
