package com.my.adpoymer.model;

/**
 * The ad types and statistics event types that the SDK reports.
 */
public class ClientParam {

    /**
     * Constant names are used as they stand. Renaming one changes its name() string.
     */
    public enum AdType {
        banner,open,insert,natives,videos,floatwin
    }

    /**
     * Declaration order fixes each ordinal, so new values belong at the end.
     */
    public enum StatisticsType {
        ar,im, ck, fl,twoar
    }
}
