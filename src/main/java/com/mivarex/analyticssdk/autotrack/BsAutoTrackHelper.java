/*
 * Turns a click on a view, an adapter item, an expandable list row, a dialog button, a compound
 * button or a menu item into a JSON property set, which it passes as a string to
 * BsEventAgent.onEvent under the "widget_alias" name. Each entry point first asks needDiscard
 * whether auto-tracking is off or the host activity is ignored. It then fills shared keys such as
 * element_type, element_id, element_content and element_position, plus the activity class, its
 * mapped page name and its title. The class holds no state, and every handler is static.
 * Exceptions thrown while the event body is built are printed, not passed back to the caller.
 */
package com.mivarex.analyticssdk.autotrack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.BsEventAgent;

import java.util.Locale;

import org.json.JSONObject;

public class BsAutoTrackHelper {
    private static final String TAG = "BsAutoTrackHelper";

    /**
     * Handles a plain view click. Type, id and content come from AutoTrackUtils, and the activity
     * fields are added only when the view resolves to an Activity.
     */
    public static void trackViewOnClick(View view) {
        SdkLog.log(3, TAG, "autotrack: View clicked");
        if (needDiscard(view.getContext())) {
            return;
        }
        try {
            JSONObject propertiesJSON = new JSONObject();
            propertiesJSON.put("element_type", AutoTrackUtils.getElementType(view));
            propertiesJSON.put("element_id", AutoTrackUtils.getViewId(view));
            propertiesJSON.put("element_content", AutoTrackUtils.getElementContent(view));
            Activity activity = AutoTrackUtils.getActivityFromView(view);
            if (activity != null) {
                propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                // element_pagename is added only when the activity's canonical class name is a key
                // in the agent's page-name map. Otherwise the event carries just the class name
                // and the title.
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
            }
            // Every handler reports through this same call with 0L and "widget_alias"; only the
            // JSON body differs between element kinds.
            BsEventAgent.getInstance(view.getContext()).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an item click in an AdapterView, where i is the clicked position and view is the
     * item's row. The context comes from the adapter view, not the row, so the discard and
     * activity lookups use the container's context.
     */
    public static void trackViewOnClick(AdapterView<?> adapterView, View view, int i) {
        SdkLog.log(3, TAG, "autotrack: AdapterView clicked");
        try {
            Context context = adapterView.getContext();
            if (context == null || needDiscard(context)) {
                return;
            }
            JSONObject propertiesJSON = new JSONObject();
            Activity activity = AutoTrackUtils.getActivityFromContext(context);
            String viewId = AutoTrackUtils.getViewId(adapterView);
            // element_id is left out, rather than stored empty, when the adapter view has no
            // resolvable id.
            if (!TextUtils.isEmpty(viewId)) {
                propertiesJSON.put("element_id", viewId);
            }
            if (activity != null) {
                propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
            }
            // The position is stored as a string; for example, a click on the fourth row gives
            // "3".
            propertiesJSON.put("element_position", String.valueOf(i));
            // For a Spinner the content is the adapter item itself, but only when that item is a
            // String. Any other item type leaves element_content unset.
            if (adapterView instanceof Spinner) {
                propertiesJSON.put("element_type", "Spinner");
                Object itemAtPosition = adapterView.getItemAtPosition(i);
                if (itemAtPosition != null && (itemAtPosition instanceof String)) {
                    propertiesJSON.put("element_content", (String)itemAtPosition);
                }
            } else {
                // An AdapterView that is neither a Spinner, a ListView nor a GridView gets no
                // element_type key.
                if (adapterView instanceof ListView) {
                    propertiesJSON.put("element_type", "ListView");
                } else if (adapterView instanceof GridView) {
                    propertiesJSON.put("element_type", "GridView");
                }
                String elementContent = null;
                // For a row that is a ViewGroup, its content is gathered through
                // traverseViewContent; a single view is read directly.
                if (view instanceof ViewGroup) {
                    try {
                        StringBuilder viewContent = new StringBuilder();
                        elementContent = AutoTrackUtils.traverseViewContent(viewContent, (ViewGroup) view);
                        // The last character of the gathered text is cut off. The emptiness check
                        // keeps substring from getting a negative end index on an empty result.
                        if (!TextUtils.isEmpty(elementContent)) {
                            elementContent = elementContent.substring(0, elementContent.length() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    elementContent = AutoTrackUtils.getElementContent(view);
                }
                if (!TextUtils.isEmpty(elementContent)) {
                    propertiesJSON.put("element_content", elementContent);
                }
            }
            BsEventAgent.getInstance(context).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a child-row click in an ExpandableListView, with i as the group position and i1 as
     * the child position. The group-click handler reuses this method with i1 set to -1.
     */
    public static void trackExpandableListViewChildOnClick(ExpandableListView expandableListView, View view, int i, int i1) {
        SdkLog.log(3, TAG, "autotrack: ExpandableListViewChild clicked");
        try {
            Context context = expandableListView.getContext();
            if (context == null || needDiscard(context)) {
                return;
            }
            JSONObject propertiesJSON = new JSONObject();
            Activity activity = AutoTrackUtils.getActivityFromContext(context);
            if (activity != null) {
                propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
            }
            // A child click encodes both positions, so group 2, child 5 gives "2:5", while a group
            // click (i1 == -1) gives just "2". A fixed locale keeps the digits ASCII whatever the
            // device locale is.
            if (i1 != -1) {
                propertiesJSON.put("element_position", String.format(Locale.CHINA, "%d:%d", i, i1));
            } else {
                propertiesJSON.put("element_position", String.format(Locale.CHINA, "%d", i));
            }
            String viewId = AutoTrackUtils.getViewId(expandableListView);
            if (!TextUtils.isEmpty(viewId)) {
                propertiesJSON.put("element_id", viewId);
            }
            propertiesJSON.put("element_type", "ExpandableListView");
            String elementContent = null;
            if (view instanceof ViewGroup) {
                try {
                    StringBuilder viewContent = new StringBuilder();
                    elementContent = AutoTrackUtils.traverseViewContent(viewContent, (ViewGroup) view);
                    if (!TextUtils.isEmpty(elementContent)) {
                        elementContent = elementContent.substring(0, elementContent.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                elementContent = AutoTrackUtils.getElementContent(view);
            }
            if (!TextUtils.isEmpty(elementContent)) {
                propertiesJSON.put("element_content", elementContent);
            }
            BsEventAgent.getInstance(context).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Group clicks share the child logic, and -1 stands for no child position.
     */
    public static void trackExpandableListViewGroupOnClick(ExpandableListView expandableListView, View view, int i) {
        SdkLog.log(3, TAG, "autotrack: ExpandableListViewGroup clicked");
        trackExpandableListViewChildOnClick(expandableListView, view, i, -1);
    }

    /**
     * Handles a dialog click, where i is the value passed to the dialog's click listener. A
     * DialogInterface that is not a Dialog produces no event.
     */
    public static void trackViewOnClick(DialogInterface dialogInterface, int i) {
        SdkLog.log(3, TAG, "autotrack: dialog clicked");
        try {
            Dialog dialog = null;
            if (dialogInterface instanceof Dialog) {
                dialog = (Dialog) dialogInterface;
            }

            if (dialog == null) {
                return;
            }

            Context context = dialog.getContext();
            if (needDiscard(context)) {
                return;
            }

            // When the dialog's context yields no Activity, the owner activity set on the dialog
            // is used instead. If both are null, the activity fields are left out.
            Activity activity = AutoTrackUtils.getActivityFromContext(context);
            if (activity == null) {
                activity = dialog.getOwnerActivity();
            }

            JSONObject propertiesJSON = new JSONObject();
            if (activity != null) {
                propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
            }

            SdkLog.log(3, "AutoTrack", "dialogType: " + dialog.getClass().getCanonicalName());
            Button btn = null;
            // Both the platform AlertDialog and the androidx one are read. The androidx class is
            // matched by its exact canonical name, so only that class itself takes this branch,
            // not a subclass of it.
            if (dialog instanceof AlertDialog) {
                btn = ((AlertDialog) dialog).getButton(i);
            } else if ("androidx.appcompat.app.AlertDialog".equals(dialog.getClass().getCanonicalName())) {
                btn = ((androidx.appcompat.app.AlertDialog) dialog).getButton(i);
            }
            // getButton returns null when i is not a button identifier, for example a list-item
            // index, and element_content is then left out.
            if (btn != null) {
                propertiesJSON.put("element_content", btn.getText());
            }
            propertiesJSON.put("element_type", "Dialog");
            BsEventAgent.getInstance(context).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a click should not be reported: the context is null, widget auto-tracking
     * is switched off in BsAnalyticsConfigure, or the activity's canonical class name is on the
     * agent's ignore list. Configuration is checked before the ignore list, and a context with no
     * resolvable Activity passes the ignore check.
     */
    private static boolean needDiscard(Context context) {
        if(context == null) {
            return true;
        }
        Activity activity = AutoTrackUtils.getActivityFromContext(context);
        if (!BsAnalyticsConfigure.getInstance(context).isWidgetAutoTrackEnable()) {
            SdkLog.log(3, TAG, "widget autoTrack is disabled");
            return true;
        }
        if (activity != null && BsEventAgent.getInstance(context).getIgnoreActivies().contains(activity.getClass().getCanonicalName().toString())) {
            SdkLog.log(3, TAG, "this activity is ignored");
            return true;
        }
        return false;
    }

    /**
     * Handles a check-state change of a CompoundButton. isChecked is the new state and is stored
     * in every event this method sends.
     */
    public static void trackViewOnClick(CompoundButton compoundButton, boolean isChecked) {
        SdkLog.log(3, TAG, "autotrack: CompoundButton clicked");
        try {
            SdkLog.log(3, "AutoTrack", "viewType: " + compoundButton.getClass().getCanonicalName());
            Context context = compoundButton.getContext();
            if (context == null || needDiscard(context)) {
                return;
            }
            JSONObject propertiesJSON = new JSONObject();
            Activity activity = AutoTrackUtils.getActivityFromContext(context);
            // Resolving the id name throws Resources.NotFoundException for a view whose id has no
            // entry in these resources. The inner catch keeps that from dropping the whole event.
            try {
                Resources resources = context.getResources();
                String idString = resources.getResourceEntryName(compoundButton.getId());
                if (!TextUtils.isEmpty(idString)) {
                    propertiesJSON.put("element_id", idString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity != null) {
                propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
            }
            String elementType = null;
            String elementContent = null;
            // Only CheckBox, ToggleButton and RadioButton get a fixed type name and text. Any
            // other subclass is typed by its canonical class name and sends no content.
            if (compoundButton instanceof CheckBox) {
                elementType = "CheckBox";
                CheckBox checkBox = (CheckBox) compoundButton;
                if (!TextUtils.isEmpty(checkBox.getText())) {
                    elementContent = checkBox.getText().toString();
                }
            } else if (compoundButton instanceof ToggleButton) {
                elementType = "ToggleButton";
                ToggleButton toggleButton = (ToggleButton) compoundButton;
                // A ToggleButton reports the label for the state it has just entered: its on-text
                // when isChecked is true, and its off-text otherwise.
                if (isChecked) {
                    if (!TextUtils.isEmpty(toggleButton.getTextOn())) {
                        elementContent = toggleButton.getTextOn().toString();
                    }
                } else {
                    if (!TextUtils.isEmpty(toggleButton.getTextOff())) {
                        elementContent = toggleButton.getTextOff().toString();
                    }
                }
            } else if (compoundButton instanceof RadioButton) {
                elementType = "RadioButton";
                RadioButton radioButton = (RadioButton) compoundButton;
                if (!TextUtils.isEmpty(radioButton.getText())) {
                    elementContent = radioButton.getText().toString();
                }
            } else {
                elementType = compoundButton.getClass().getCanonicalName();
            }

            if (!TextUtils.isEmpty(elementContent)) {
                propertiesJSON.put("element_content", elementContent);
            }
            // An anonymous or local subclass has a null canonical name, so element_type is skipped
            // for it.
            if (!TextUtils.isEmpty(elementType)) {
                propertiesJSON.put("element_type", elementType);
            }
            propertiesJSON.put("isChecked", isChecked);
            BsEventAgent.getInstance(context).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a menu item click. object is used as the context only when it is a Context; any
     * other object leaves the context null, which needDiscard treats as a reason to drop the
     * event.
     */
    public static void trackViewOnClick(Object object, MenuItem menuItem) {
        SdkLog.log(3, TAG, "autotrack: MenuItem clicked");
        try {
            Context context = null;
            if (object instanceof Context) {
                context = (Context) object;
            }

            if (needDiscard(context)) {
                return;
            }

            JSONObject propertiesJSON = new JSONObject();
            String elementType = "menuItem";
            propertiesJSON.put("element_type", elementType);
            // The title is always stored, while element_id is added only when the item id resolves
            // to a resource entry name.
            propertiesJSON.put("element_content", menuItem.getTitle());
            if (context != null) {
                String idString = null;
                try {
                    Resources resources = context.getResources();
                    idString = resources.getResourceEntryName(menuItem.getItemId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(idString)) {
                    propertiesJSON.put("element_id", idString);
                }
                Activity activity = AutoTrackUtils.getActivityFromContext(context);
                if (activity != null) {
                    propertiesJSON.put("element_activity", activity.getClass().getCanonicalName());
                    if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                        propertiesJSON.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                    }
                    propertiesJSON.put("element_activity_title", AutoTrackUtils.getActivityTitle(activity));
                }
            }

            BsEventAgent.getInstance(context).onEvent(0L, "widget_alias", propertiesJSON.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
