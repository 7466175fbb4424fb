package com.mivarex.analyticssdk.entity;

/**
 * One row of config.db's event_configs table: an event id, whether it may be collected before the
 * user agreed, and the priority table its events go to.
 */
public class EventConfigEntity {
    public long event_id;
    public boolean ignore_agreement;
    public int priority;
}
