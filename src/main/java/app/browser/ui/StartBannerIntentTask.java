/*
 * Opens a banner's target. If BrowserUtils treats the url as a package name, an intent is parsed
 * from the action and bound to that package. Any other url gets the tab index applied and is
 * parsed into an intent itself. A parsed intent is started as a new task, falling back to the
 * browser activity if no activity handles it. With no intent, the url goes to launchApp, and the
 * main screen opens if that fails or there is no context.
 */
package app.browser.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivarex.browser.BrowserActivity;

import common.util.BrowserUtils;

/**
 * Banner 意图处理
 */
public final class StartBannerIntentTask implements Runnable {
    public final String url;
    public final Context context;
    public final String action;
    public final int tabIndex;
    
    public StartBannerIntentTask(String url, Context context, String action, int tabIndex) {
        this.url = url;
        this.context = context;
        this.action = action;
        this.tabIndex = tabIndex;
    }
    
    @Override
    public final void run() {
        // A null url is treated as an empty string for the package check and for every later use.
        String targetUrl = this.url != null ? this.url : "";
        boolean isPackage = BrowserUtils.isPackageName(targetUrl);
        Intent bannerIntent;
        if (this.context != null) {
            if (!isPackage) {
                String enhancedUrl = this.url != null ? this.url : "";
                String enhancedUrlWithTab = BrowserUtils.buildTargetUrl(enhancedUrl, this.tabIndex);
                bannerIntent = BrowserUtils.parseIntent(this.context, enhancedUrlWithTab);
            } else {
                bannerIntent = BrowserUtils.parseIntent(this.context, this.action);
                if (bannerIntent != null) {
                    // The url doubles as the package name, restricting the action intent to that
                    // app.
                    bannerIntent.setPackage(this.url);
                }
            }
        } else {
            bannerIntent = null;
        }
        
        if (bannerIntent != null) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work when the
            // context is not an activity.
            bannerIntent.addFlags(268435456);
            try {
                if (this.context != null) {
                    this.context.startActivity(bannerIntent);
                }
            } catch (android.content.ActivityNotFoundException e) {
                // 回退到浏览器主页，使用默认地址和标签页
                String mainUrl = "";
                int mainTabIndex = 1;
                Log.i("BannerCommentIntent", "startMain:::url = " + mainUrl);
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("target_url", mainUrl);
                intent.putExtra("target_tab_index", mainTabIndex);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            BrowserLauncher.LauncherCompanion companion = BrowserLauncher.LauncherCompanion;
            Context ctx = this.context;
            if (ctx != null) {
                String enhancedUrl = this.url != null ? this.url : "";
                boolean launched = BrowserUtils.launchApp(ctx, enhancedUrl);
                // If launchApp reports failure, the main screen opens with an empty url and tab 1.
                if (!launched) {
                    companion.startMain(ctx, "", 1);
                }
            } else {
                companion.startMain(ctx, "", 1);
            }
        }
    }
}
