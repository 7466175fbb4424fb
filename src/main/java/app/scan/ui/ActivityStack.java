/*
 * Holds a static list of live scan activities. BaseScanActivity adds itself in onCreate and
 * removes itself in onDestroy, on the back key and on a close click.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Activity 栈
     */
    public List<Activity> activities = new ArrayList<Activity>();

    public Context context;


    public static ActivityStack instance;

    public ActivityStack() {

    }

    /**
     * Creates the instance lazily on first use; synchronized so that concurrent first calls share
     * one instance.
     */
    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    public  void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }

    }


}
