/*
 * Holds one ad request: the constructor fixes the platform, space and code ids together with the
 * config item and DataBean, and only extra can change afterwards.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.model.falcon.DataBean;

public class AdRequestInfo {
    private ConfigResponse.AdConfigItem config;
    private String codeId;
    /**
     * Null until setExtra is called.
     */
    private String extra;
    private String platformId;
    private DataBean dataBean;
    private String spaceId;
    /**
     * The three ids come in the order platformId, spaceId, codeId and are all Strings, so a
     * swapped pair still compiles.
     */
    public AdRequestInfo(String platformId,String spaceId,String codeId, ConfigResponse.AdConfigItem config, DataBean dataBean){
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.codeId = codeId;
        this.config = config;
        this.dataBean = dataBean;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ConfigResponse.AdConfigItem getConfig() {
        return config;

    }

    public String getCodeId() {
        return codeId;
    }

    public String getExtra() {
        return extra;
    }

    public String getPlatformId() {
        return platformId;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
