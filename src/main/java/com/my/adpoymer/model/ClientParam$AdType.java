package com.my.adpoymer.model;

/**
 * Constant names are used as they stand. Renaming one changes its name() string.
 */
public enum ClientParam$AdType {
    banner,open,insert,natives,videos,floatwin
}
