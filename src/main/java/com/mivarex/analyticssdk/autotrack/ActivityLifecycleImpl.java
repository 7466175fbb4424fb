/*
 * Turns activity pauses into page events. onActivityResumed stores the current time, and
 * onActivityPaused sends a "page_alias" event through BsEventAgent. The event carries the
 * activity's canonical class name, an optional page name, its title, the action "onPause" and the
 * stored resume time. Events are dropped when page auto-tracking is disabled or when the class
 * name is in the agent's ignore list. The other lifecycle callbacks do nothing.
 */
package com.mivarex.analyticssdk.autotrack;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.BsEventAgent;

import org.json.JSONObject;

@TargetApi(14)
public class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycleImpl";

    /**
     * One field is shared by every activity, so a pause reports the most recent resume of any
     * activity, or 0 if no resume has been seen.
     */
    private long mResumeTime = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkLog.log(Log.DEBUG,TAG,"onActivityResumed: "+activity.getComponentName().toString());
        mResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SdkLog.log(Log.DEBUG,TAG,"onActivityPaused: "+activity.getComponentName().toString());
        triggerEvent(activity,"onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void triggerEvent(Activity activity, String action){
        if (!BsAnalyticsConfigure.getInstance(activity).isPageAutoTrackEnable()){
            SdkLog.log(Log.DEBUG,TAG,"page AutoTrack is disable, discard.");
            return;
        }

        if (null != activity && BsEventAgent.getInstance(activity).getIgnoreActivies()
                .contains(activity.getClass().getCanonicalName().toString())){
            SdkLog.log(Log.DEBUG,TAG,"triggerEvent this activity is ignored");
            return;
        }
        // Any failure while building or sending the event is swallowed, so that page event is
        // silently lost.
        try{
            JSONObject result = new JSONObject();
            if (null != activity){
                result.put("element_activity", activity.getClass().getCanonicalName());
                // element_pagename is added only when the agent has a name mapped to this exact
                // class name.
                if (BsEventAgent.getInstance(activity).getPagesNames()
                        .containsKey(activity.getClass().getCanonicalName())){
                    result.put("element_pagename",BsEventAgent.getInstance(activity).getPagesNames()
                            .get(activity.getClass().getCanonicalName()));
                }
                String activityTitle = AutoTrackUtils.getActivityTitle(activity);
                // A null title makes JSONObject.put remove the key, so element_activity_title is
                // then absent from the event.
                result.put("element_activity_title", activityTitle);
                result.put("page_action", action);
                BsEventAgent.getInstance(activity).onEvent(0L, "page_alias",
                        result.toString(), mResumeTime);
            }
        }catch (Exception e){

        }
    }
}
