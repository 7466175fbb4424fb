package com.my.adpoymer.model;

/**
 * Declaration order fixes each ordinal, so new values belong at the end.
 */
public enum ClientParam$StatisticsType {
    ar,im, ck, fl,twoar
}
