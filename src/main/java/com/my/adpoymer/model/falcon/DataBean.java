/*
 * Plain data holder for one ad from the server; each field is bound to a JSON key through
 * ApiField. The key, not the Java name, decides where a value comes from, so renaming a field is
 * harmless but changing a key changes what gets filled. Most fields have only a getter, so code
 * outside the class can fill them only by reflection, such as a parser that reads the ApiField
 * keys. Only desc, title, width and height have setters, which lets callers overwrite them.
 * AdInfo.reportExposure passes impression to AdCheckUtil.reportTrackingUrls, and
 * AdInfo.reportClick hands the whole bean to AdCheckUtil.reportClick.
 */
package com.my.adpoymer.model.falcon;

import com.my.adpoymer.annotation.ApiField;

import java.util.List;

public class DataBean {
    @ApiField(key = "adformat")//广告样式
    private int adformat;
    @ApiField(key = "aid")//广告位ID
    private int aid;
    @ApiField(key = "app_name")
    private String app_name;
    @ApiField(key = "app_package")//应用包名
    private String app_package;
    @ApiField(key = "app_size")//应用包大小
    private int app_size;
    @ApiField(key = "appid")//应用ID
    private String appid;
    @ApiField(key = "apporgid")//开发者ID
    private String apporgid;
    @ApiField(key = "cid")
    private int cid;
    /**
     * The List fields hold URL strings for separate events: click, click_install, download start
     * and complete, impression, install complete and start_app. Their getters return the stored
     * list itself, so a caller that changes it also changes the bean.
     */
    @ApiField(key = "click")
    private List<String> click;
    @ApiField(key = "click_install")
    private List<String> click_install;
    /**
     * desc and title can be replaced through their setters after the bean is filled, for example
     * to shorten text before display.
     */
    @ApiField(key = "desc")
    private String desc;
    @ApiField(key = "down_complete")
    private List<String> down_complete;
    @ApiField(key = "down_start")
    private List<String> down_start;
    @ApiField(key = "dplurl")
    private String dplurl;
    @ApiField(key = "event_key")
    private int event_key;
    @ApiField(key = "event_value")
    private String event_value;
    @ApiField(key = "expirationTime")
    private int expirationTime;
    /**
     * width and height stay 0 unless set, so any code that divides by height to get an aspect
     * ratio must check it for zero first.
     */
    @ApiField(key = "height")
    private int height;
    @ApiField(key = "icon")
    private String icon;
    @ApiField(key = "image")
    private String image;
    /**
     * AdInfo.reportExposure passes this list unchanged to AdCheckUtil.reportTrackingUrls.
     */
    @ApiField(key = "impression")
    private List<String> impression;
    @ApiField(key = "install_complete")
    private List<String> install_complete;
    @ApiField(key = "start_app")
    private List<String> start_app;
    @ApiField(key = "title")
    private String title;
    @ApiField(key = "width")
    private int width;

    public int getAdformat() {
        return adformat;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getAppid() {
        return appid;
    }

    public String getApporgid() {
        return apporgid;
    }

    public List<String> getClick() {
        return click;
    }

    public List<String> getClick_install() {
        return click_install;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDown_complete() {
        return down_complete;
    }

    public List<String> getDown_start() {
        return down_start;
    }

    public String getDplurl() {
        return dplurl;
    }

    public int getEvent_key() {
        return event_key;
    }

    public String getEvent_value() {
        return event_value;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImpression() {
        return impression;
    }

    public List<String> getInstall_complete() {
        return install_complete;
    }

    public List<String> getStart_app() {
        return start_app;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters exist only for the four display fields desc, height, title and width; every other
     * field is read-only from outside.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
