/*
 * Static helpers that describe screens and views for automatic tracking. They find the Activity
 * behind a Context or View by unwrapping ContextWrapper layers, and pick an activity title from
 * the action bar, the window title or the manifest label. They also reduce a view to a display
 * text and a short type label, read a view's id resource name, and gather the visible text of a
 * whole view tree. No helper keeps state, and most catch exceptions and fall back to an empty or
 * null result.
 */
package com.mivarex.analyticssdk.autotrack;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import lib.analytics.core.internal.log.SdkLog;

public class AutoTrackUtils {
    /**
     * Returns the Activity itself, or the first Activity reached by following getBaseContext down
     * the wrapper chain; for example, a ContextThemeWrapper around an Activity resolves after one
     * step. Returns null for a null context or when the chain ends without an Activity.
     */
    public static Activity getActivityFromContext(Context context) {
        Activity activity = null;
        try{
            if (null != context ){
                if (context instanceof  Activity){
                    activity = (Activity)context;
                } else if (context instanceof  ContextWrapper){
                    // The loop stops at the first Activity or at any context that is not a
                    // ContextWrapper, including a null base context, so it cannot run past the end
                    // of the chain.
                    while (!(context instanceof  Activity) && (context instanceof  ContextWrapper)){
                        context = ((ContextWrapper)context).getBaseContext();
                    }
                    if (context instanceof  Activity){
                        activity = (Activity)context;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * Uses the same unwrapping as getActivityFromContext, starting from the view's own context, so
     * views inflated through a themed wrapper still resolve to their Activity.
     */
    public static Activity getActivityFromView(View view) {
        if (null == view){
            return null;
        }
        Activity activity = null;
        try {
            Context context = view.getContext();
            if (null != context) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * A non-empty action bar title beats the window title, and the manifest label is read only
     * when both are empty. Returns "" for a null activity or on any exception, but null when all
     * three sources are empty.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getActivityTitle(Activity activity) {
        if (activity == null) {
            return "";
        }
        try {
            String activityTitle = null;
            if (!TextUtils.isEmpty(activity.getTitle())) {
                activityTitle = activity.getTitle().toString();
            }
            String toolbarTitle = getToolbarTitle(activity);
            if (!TextUtils.isEmpty(toolbarTitle)) {
                activityTitle = toolbarTitle;
            }

            if (TextUtils.isEmpty(activityTitle)) {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager != null) {
                    // getActivityInfo throws NameNotFoundException for an unknown component; the
                    // catch below turns that into "".
                    ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                        activityTitle = activityInfo.loadLabel(packageManager).toString();
                    }
                }
            }
            return activityTitle;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks run from the most specific class down, because CheckBox, Switch, RadioButton and
     * ToggleButton are all Buttons and Button is a TextView; the first match wins.
     */
    public static String getElementContent(View view){
        if (null == view) {
            return "";
        }
        CharSequence resultContent = null;
        if (view instanceof CheckBox){
            resultContent = ((CheckBox)view).getText();
        } else if (view instanceof Switch){
            resultContent = ((Switch)view).getText();
        } else if (view instanceof RadioButton){
            resultContent = ((RadioButton)view).getText();
        } else if (view instanceof ToggleButton) {
            // A ToggleButton reports the on or off label for its current state instead of its
            // plain text.
            ToggleButton toggleButton = (ToggleButton) view;
            boolean isChecked = toggleButton.isChecked();
            if (isChecked) {
                resultContent = toggleButton.getTextOn();
            } else {
                resultContent = toggleButton.getTextOff();
            }
        } else if (view instanceof Button){
            resultContent = ((Button)view).getText();
        } else if (view instanceof TextView){
            resultContent = ((TextView)view).getText();
        } else if (view instanceof ImageView){
            ImageView imageView = (ImageView)view;
            if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                resultContent = imageView.getContentDescription().toString();
            }
        }

        if (null != resultContent){
            return resultContent.toString();
        }
        return "";
    }

    /**
     * Maps a view to the label of the first matching widget class, or else its canonical class
     * name. For example, a custom subclass of Button reports "Button", while a plain LinearLayout
     * reports "android.widget.LinearLayout". An anonymous subclass of an unmatched class gives
     * null, because getCanonicalName returns null for it.
     */
    public static String getElementType(View view){
        if (null == view){
            return "";
        }
        String result = null;
        SdkLog.log(Log.DEBUG,"AutoTrack","viewType: " + view.getClass().getCanonicalName());
        String viewType = view.getClass().getCanonicalName();
        if (view instanceof CheckBox){
            viewType = "CheckBox";
        } else if (view instanceof Switch){
            viewType = "Switch";
        } else if (view instanceof RadioButton){
            viewType = "RadioButton";
        } else if (view instanceof ToggleButton) {
            viewType = "ToggleButton";
        } else if (view instanceof Button){
            viewType = "Button";
        } else if (view instanceof TextView){
            viewType = "TextView";
        } else if (view instanceof ImageButton) {
            viewType = "ImageButton";
        } else if(view instanceof ImageView){
            viewType = "ImageView";
        }
        result = viewType;
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String getToolbarTitle(Activity activity) {
        try {
            ActionBar actionBar = activity.getActionBar();
            if (null != actionBar) {
                if (!TextUtils.isEmpty(actionBar.getTitle())) {
                    return actionBar.getTitle().toString();
                }
            } else {
                SdkLog.log(Log.DEBUG,"AutoTrack","activityType: " + activity.getClass().getCanonicalName());
                // The support action bar is read when the activity is an AppCompatActivity or
                // one of its subclasses.
                if (activity instanceof AppCompatActivity){
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    androidx.appcompat.app.ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                    if (null != supportActionBar && !TextUtils.isEmpty(supportActionBar.getTitle())) {
                        return supportActionBar.getTitle().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the entry name of the view's id resource; for example, an id declared as submit_btn
     * gives "submit_btn". Views without an id give "", and so does any failure, such as an id with
     * no resource entry or a null view.
     */
    public static String getViewId(View view){
        String id = "";
        try {
            if (view.getId() != View.NO_ID){
                id = view.getContext().getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception e){
        }
        return id;
    }

    /**
     * Walks the tree depth-first and appends the text of each visible leaf view to viewText, each
     * followed by "-"; for example, children "OK" and "Cancel" give "OK-Cancel-". The builder is
     * shared by the recursion and the caller, so the returned string also holds whatever viewText
     * contained before the call.
     */
    public static String traverseViewContent(StringBuilder viewText, ViewGroup viewGroup) {
        try {
            if (null == viewGroup) {
                return viewText.toString();
            }
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                // Only VISIBLE children count, so an INVISIBLE or GONE group is skipped together
                // with its whole subtree.
                if (child.getVisibility() == View.VISIBLE) {
                    if (child instanceof ViewGroup) {
                        // The return value is ignored because the nested call writes into the same
                        // builder. An exception inside it is caught there, so this loop carries on
                        // with the next sibling.
                        traverseViewContent(viewText, (ViewGroup) child);
                    } else {
                        CharSequence elementContent = null;
                        if (child instanceof CheckBox) {
                            elementContent = ((CheckBox) child).getText();
                        } else if (child instanceof RadioButton) {
                            elementContent = ((RadioButton) child).getText();
                        } else if (child instanceof ToggleButton) {
                            ToggleButton toggleButton = (ToggleButton) child;
                            boolean isChecked = toggleButton.isChecked();
                            if (isChecked) {
                                elementContent = toggleButton.getTextOn();
                            } else {
                                elementContent = toggleButton.getTextOff();
                            }
                        } else if (child instanceof Button) {
                            elementContent = ((Button) child).getText();
                        } else if (child instanceof CheckedTextView) {
                            elementContent = ((CheckedTextView) child).getText();
                        } else if (child instanceof TextView) {
                            elementContent = ((TextView) child).getText();
                        } else if (child instanceof ImageView) {
                            ImageView imageView = (ImageView) child;
                            if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                                elementContent = imageView.getContentDescription().toString();
                            }

                        }
                        // Empty or missing text adds nothing, not even a separator.
                        if (!TextUtils.isEmpty(elementContent)) {
                            viewText.append(elementContent.toString()).append("-");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewText.toString();
    }
}
