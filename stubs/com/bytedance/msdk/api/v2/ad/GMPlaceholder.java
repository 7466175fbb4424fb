// Stand-in for GroMore's (com.bytedance.msdk) ad rendering: the plain placeholder ad view each
// GroMore ad shows. An ad unit id as GroMore issues them (a number) is served; any other id
// answers "no ad".
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GMPlaceholder {
    public static final int NO_AD = 20005;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean served(String adUnitId) {
        return adUnitId != null && adUnitId.matches("[1-9]\\d*");
    }

    /** A view with the ad's text and a "Close"; onShow runs once it is on screen. */
    public static View view(Context context, String title, Runnable onClick, Runnable onClose, Runnable onShow) {
        LinearLayout view = new LinearLayout(context);
        TextView ad = new TextView(context);
        ad.setText(title);
        ad.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        view.addView(ad);
        view.addView(close);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) { HANDLER.post(onShow); }
            public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }

    /** The view laid over the activity's content; its "Close" takes it off again before onClose. */
    public static void showOver(Activity activity, String title, Runnable onClick, Runnable onClose, Runnable onShow) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] shown = new View[1];
        shown[0] = view(activity, title, onClick, () -> { content.removeView(shown[0]); onClose.run(); }, onShow);
        content.addView(shown[0]);
    }
}
