/*
 * Holds one API response; each field is tied to the response key named in its @ApiField annotation
 * and is read through getters, with only limit and saveTime also settable.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.annotation.ApiField;

/**
 * API result
 */
public class ApiResponse {

    @ApiField(key = "status")
    private int status;

    /**
     * Short keys map to longer field names: "to" to timeout, "ct" to cacheType, "cv" to
     * cacheVersion, "lim" to limit and "ts" to timestamp.
     */
    @ApiField(key = "to")
    private int timeout;

    @ApiField(key = "ct")
    private int cacheType;

    @ApiField(key = "cv")
    private int cacheVersion;

    @ApiField(key = "lim")
    private int limit;

    @ApiField(key = "message")
    private String message;

    @ApiField(key = "data")
    private String data;

    @ApiField(key = "ts")
    private long timestamp;

    /**
     * Tied to the key save_time, yet setSaveTime can overwrite the value afterwards.
     */
    @ApiField(key = "save_time")
    private long saveTime;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }

    public String getData() {
        return data;
    }


    public int getLimit() {
        return limit;
    }


    public String getMessage() {
        return message;
    }


    public long getSaveTime() {
        return saveTime;
    }


    public int getStatus() {
        return status;
    }


    public int getTimeout() {
        return timeout;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setSaveTime(long saveTime){
        this.saveTime = saveTime;
    }


    public int getCacheType() {
        return cacheType;
    }

}
