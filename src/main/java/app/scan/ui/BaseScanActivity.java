/*
 * Base for the scan screen. In onCreate it registers with ActivityStack, makes the status bar
 * transparent with dark icons, reads the authorization result from the launching intent and checks
 * runtime permissions; it then builds a loading dialog and installs a custom action bar. Several
 * steps cast this to QBarCodeScanActivity, so a subclass of any other type fails in onCreate with
 * ClassCastException. onResume pins the font scale to 1.
 */
package app.scan.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.LogFacade;
import app.log.FileLogger;
import app.log.LogState;
import app.scan.permission.PermissionsHandler;
import app.scan.permission.ScanPermissions;
import app.scan.view.LoadingView;

import com.tencent.scanlib.R;
import com.tencent.scanlib.activity.QBarCodeScanActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract   class BaseScanActivity extends Activity {

    public TextView leftTextView;

    public TextView rightTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack activityStack = ActivityStack.getInstance();
        // The list field is public and can be replaced, so a null list is recreated before adding.
        if (activityStack.activities == null) {
            activityStack.activities = new ArrayList<>();
        }
        activityStack.activities.add(this);

        Window window = this.getWindow();

        // Translucent status must be cleared and system-bar backgrounds enabled, or
        // setStatusBarColor has no visible effect; color 0 makes the bar fully transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | 1280);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);

        // isok records whether a reflective dark-icon path succeeded. The second path runs only if
        // the first failed, and the plain light-status-bar fallback runs only if both failed.
        boolean isok = false;

        Window window1 = getWindow();

        if (window1 != null) {//MIUI
            // First path: loads a window-manager LayoutParams class by name, reads its dark-mode
            // flag and calls setExtraFlags with that flag as both value and mask. A missing class,
            // field or method throws and leaves isok false.
            Class clazz = window1.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(window1, darkModeFlag, darkModeFlag);//状态栏黑色字体

                // Once the reflective call succeeds, the platform light-status-bar flag is set
                // too; a failure here is ignored and does not reset isok.
                try {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }catch (Exception e){

                }
                isok = true;

            } catch (Exception e) {
            }




        }

        //MIUI结束


        if (!isok){
            //FlyMe
            Window window2 = getWindow();
            if (window2 != null){
                try
                {
                    WindowManager.LayoutParams lp = window2.getAttributes();
                    // Second path: reads a static flag bit and a flags field of
                    // WindowManager.LayoutParams by reflection, then ORs the bit into the current
                    // value so existing bits are kept.
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    //需要设置的
                    value |= bit;

                    meizuFlags.setInt(lp, value);
                    // setAttributes makes the window apply the modified attributes.
                    window2.setAttributes(lp);
                    isok = true;
                }

                catch (Exception e)
                {
                }
            }
            if (!isok){
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

        }



        // auth_result_code defaults to -1 when absent, so a missing code counts as non-zero and
        // takes the logging branch; only 0 skips it.
        String authResult = getIntent()
                .getStringExtra("auth_result");
        ((QBarCodeScanActivity) this).g_3 = getIntent().getIntExtra(
                "auth_result_code", -1);
        if (((QBarCodeScanActivity) this).g_3 != 0) {

            LogFacade logFacade = LogState.instance;
            if (logFacade != null && LogState.enabled) {
                FileLogger printer = logFacade.fileLogger;
                if (printer != null) {
                    printer.log(3, "QBarCodeScanActivity", "AUTH Result" + authResult);
                }
            }
            // Maps known codes to a message in f_3; codes 3 and 13 share the expired-authorization
            // text. Any other non-zero code, including the default -1, leaves f_3 unchanged.
            switch (((QBarCodeScanActivity) this).g_3) {
                case 3:
                    ((QBarCodeScanActivity) this).f_3 = "授权已过期";
                    break;
                case 13:
                    ((QBarCodeScanActivity) this).f_3 = "授权已过期";
                    break;
                case 2:
                    ((QBarCodeScanActivity) this).f_3 = "CODE_GET_SERVER_TIME_FAIL";
                    break;
                case 4:
                    ((QBarCodeScanActivity) this).f_3 = "CODE_LOCAL_LICENSE_FILE_NOT_EXISTS";
                    break;
                case 5:
                    ((QBarCodeScanActivity) this).f_3 = "CODE_WRITE_LICENSE_FILE_ERROR";
                    break;
                case 6:
                    ((QBarCodeScanActivity) this).f_3 = "CODE_DECODE_LICENSE_ERROR";
                    break;
                case 7:
                    ((QBarCodeScanActivity) this).f_3 = "CODE_READ_LICENSE_ERROR";
                    break;
            }
        }


        // Permissions are checked only when a PackageManager is available. With a null manager the
        // callback is not installed and nothing is requested.
        PermissionsHandler   mPermissionsHandler=PermissionsHandler.Holder.INSTANCE;
        String[] permissions = ScanPermissions.PERMISSIONS;
        ScanActivityRef permissionsCallback = new ScanActivityRef((QBarCodeScanActivity) this);
        PackageManager packageManager = getPackageManager();
        if (packageManager == null) {
            LogFacade logFacade = LogState.instance;
            if (logFacade != null && LogState.enabled) {
                FileLogger printer = logFacade.fileLogger;
                if (printer != null) {
                    printer.log(6, "PermissionsHandler", "checkPermissions packageManager is null");
                }
            }
        } else {
            mPermissionsHandler.callback = permissionsCallback;
            List<String> deniedPermissions = new ArrayList<>();
            String packageName = getPackageName();
            // Collects each permission whose check is not PERMISSION_GRANTED; the list is used
            // only for its size, and the request uses code 100.
            for (int i = 0; i < permissions.length; i++) {
                if (packageManager.checkPermission(permissions[i], packageName) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // 有未授予的权限时请求全部权限
            if (deniedPermissions.size() > 0) {
                requestPermissions(permissions, 100);
            }
        }



        // The dialog is built only while the activity is not finishing; otherwise the value
        // assigned below is null.
        Dialog dialog = null;
        if (!this.isFinishing()) {
            // When this activity is embedded in a parent, the dialog and loading view are created
            // against the parent, while setOwnerActivity still names this activity.
            Activity parent = this.getParent() != null ? this.getParent() : this;
            dialog = new Dialog(
                    parent,
                    R.style.SDKDialog);
            dialog.setCancelable(true);
            LoadingView progressBar = new LoadingView(
                    parent);
            progressBar.setLoadingText("数据加载中。。");
            dialog.addContentView(progressBar,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOwnerActivity(this);
        }
        ((QBarCodeScanActivity) this).e = dialog;


        // If an action bar exists, its content is replaced by the custom layout. The left view
        // closes the screen through CloseClickListener and the right view gets a
        // RightClickListener; with no action bar, leftTextView and rightTextView stay null.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.tcc_action_bar);
            RelativeLayout al = (RelativeLayout) actionBar.getCustomView()
                    .findViewById(R.id.action_bar_rl);

            leftTextView = (TextView) actionBar
                    .getCustomView().findViewById(R.id.action_left_tv);
            TextView middleTextView = (TextView) actionBar
                    .getCustomView().findViewById(R.id.action_title_tv);
            rightTextView = (TextView) actionBar
                    .getCustomView().findViewById(R.id.action_right_tv);
            leftTextView.setOnClickListener(
                     new CloseClickListener(this));
            rightTextView.setOnClickListener(
                     new RightClickListener( this));
            actionBar.show();
        }

    }

    @Override
    public void onDestroy() {
        // Removing an activity that the back key or a close click already removed leaves the list
        // unchanged.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The back key removes the activity from ActivityStack and finishes it, after which the
     * default handling still runs; other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().removeActivity(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        {
            // Forces fontScale to 1 on each resume, so the system font size setting does not scale
            // this screen's text.
            Resources resources = getResources();
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = (float) 1;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }

    }



}
