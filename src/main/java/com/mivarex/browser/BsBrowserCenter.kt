/*
 * Holds process-wide browser state in a companion object. register() stores the application
 * context and repository, builds the shared WebApi client once, and installs activity lifecycle
 * callbacks. Those callbacks do several jobs: they count started activities to detect leaving and
 * returning to the browser, report stay time, post an AdConfigureEvent after a long absence, send
 * a launch analytics event when the first activity is created, and reset AppState when the last
 * activity is destroyed outside a configuration change. login() either sends an AuthRequest
 * straight through sharkClient or shows a bottom-sheet login dialog. register() must run before
 * getContext(), getRepository() or login() depend on what it sets.
 */
package com.mivarex.browser

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import app.browser.ui.AppState
import app.account.RepositoryProvider
import app.analytics.BrowserAnalytics
import app.browser.dialog.AutoLoginClickListener
import app.browser.dialog.CancelListener
import app.browser.dialog.DismissClickListener
import app.browser.dialog.LoginButtonCheckListener
import app.event.AdConfigureEvent
import app.dorriren.web.ApiImplWeb
import app.dorriren.web.DefaultApiImpl
import app.dorriren.web.WebApi
import app.browser.base.ui.lifecycle.ActivityCallbackBase
import app.openapi.request.AuthLaunchConfig
import app.openapi.request.auth.AuthRequest
import app.settings.SettingsStore

import com.mivarex.browser.network.repository.BrowserRepository
import com.mivarex.browser.utils.DialogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView

import common.util.BrowserUtils

import org.greenrobot.eventbus.EventBus

import kotlin.math.max
import kotlin.properties.Delegates

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Has no instance members; all state and functions live in the companion object, so they are
 * shared by the whole process.
 */
class BsBrowserCenter {
    companion object{
        /**
         * Stays null until register() builds it, and is built at most once; login() calls sendReq
         * through a safe call, so a login before registration sends nothing.
         */
        var sharkClient: WebApi? = null
        lateinit var browserRepository: BrowserRepository

        /**
         * Delegates.notNull makes getContext() throw IllegalStateException if it is read before
         * register() assigns it; storing the application context keeps no activity alive.
         */
        private var mContext: Context by Delegates.notNull()

        /**
         * Counts activities between onActivityStarted and onActivityStopped, and 0 means the
         * browser is in the background. Example: with two activities started, stopping one leaves
         * 1, so no leave event fires.
         */
        var startedActivityCount = 0
        /**
         * Activities between onActivityCreated and onActivityDestroyed; an empty list means either
         * a fresh launch is starting or the last activity has gone.
         */
        private val aliveActivities = ArrayList<Activity>()
        /**
         * Set when an activity is destroyed for a configuration change, so its re-created instance
         * is not treated as a new launch; the next onActivityCreated clears it.
         */
        private var recreatingActivity = false

        /**
         * Time of the last return to the foreground, which is also the start point passed to
         * reportStayTime on leaving.
         */
        var backToBrowserTime = 0L
        /**
         * Stays 0 until the browser first goes to the background, so the inactivity check cannot
         * fire on the very first start.
         */
        private var leaveBrowserTime = 0L

        //单位：ms
        private const val DEFAULT_INACTIVITY_TIMEOUT = 5 * 60 * 1000
        /**
         * Defaults to 5 * 60 * 1000 = 300000 ms and is publicly writable, so callers can change
         * the threshold checked in onActivityStarted.
         */
        var inactivityTimeoutMs = DEFAULT_INACTIVITY_TIMEOUT

        fun getContext(): Context {
            return mContext
        }

        // The repository set by register()
        fun getRepository(): BrowserRepository {
            return browserRepository
        }

        /**
         * A second call re-assigns the context and repository and registers another set of
         * lifecycle callbacks, but it skips the client block once sharkClient is set.
         */
        fun register(context: Context) {
            mContext = context.applicationContext
            browserRepository = RepositoryProvider.provideBrowserRepository(context)
            Log.i("BsBrowserCenter", "registerToShark")
            if (sharkClient == null) {
                val x = AuthLaunchConfig()
                x.enabled = true
                x.appId = "YOUR_APP_ID"
                x.context = context
                // These checks throw before any client is created or any callback is registered,
                // so a failed check leaves sharkClient null.
                if (x.context == null) {
                    throw IllegalArgumentException("context can not be null")
                }
                if (TextUtils.isEmpty(x.appId)) {
                    throw IllegalArgumentException("appId can not be null")
                }
                // Use the service-backed client when the account service is available, otherwise the web one
                val client: WebApi
                // The service-backed DefaultApiImpl is used when the account service is supported
                // or the com.mivarex.bssf package is installed. Only when neither holds does
                // ApiImplWeb get used.
                if (!BrowserUtils.isAccountServiceSupported(x.context)) {
                    // getPackageInfo throws NameNotFoundException when the package is absent;
                    // catching it leaves info null, and that choice selects ApiImplWeb.
                    var info: PackageInfo? = null
                    try {
                        info = x.context.packageManager.getPackageInfo("com.mivarex.bssf", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // package not installed
                    }
                    client = if (info == null) {
                        ApiImplWeb(x)
                    } else {
                        DefaultApiImpl(x.context, x.appId, x.enabled)
                    }
                } else {
                    client = DefaultApiImpl(x.context, x.appId, x.enabled)
                }
                sharkClient = client
                client.registerApp("YOUR_APP_ID")
            }
            // Casting works because an app's applicationContext is its Application, and callbacks
            // registered there see every activity in the process.
            val app = context.applicationContext as Application
            app.registerActivityLifecycleCallbacks(object : ActivityCallbackBase() {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    // Report the launch event shortly after the first activity is created
                    if (aliveActivities.size == 0 && !recreatingActivity) {
                        GlobalScope.launch {
                            delay(200)
                            val contextData = mutableMapOf<String, Any>()
                            // Only two specific launchTimestamp values add extra context: one puts
                            // deviceId under url and the other puts accountName under type. Any
                            // other value sends an empty map.
                            if (1970001L == AppState.launchTimestamp) {
                                contextData["url"] = AppState.deviceId
                            }
                            if (1970002L == AppState.launchTimestamp) {
                                contextData["type"] = AppState.accountName
                            }
                            BrowserAnalytics.sendEvent(AppState.launchTimestamp, contextData)
                        }
                    }
                    // The activity is added after the check above, so the size test sees the list
                    // as it was before this activity.
                    aliveActivities.add(activity)
                    recreatingActivity = false
                }

                override fun onActivityDestroyed(activity: Activity) {
                    aliveActivities.remove(activity)
                    // isChangingConfigurations is true when the activity is re-created, for
                    // example on rotation, so the flag tells onActivityCreated that the next
                    // creation is not a launch.
                    if (activity.isChangingConfigurations) {
                        recreatingActivity = true
                    }
                    // Resets session state only when the last activity has truly finished, so a
                    // later launch begins from the same AppState and empty reportedKeys as a cold
                    // start.
                    if (aliveActivities.size == 0 && !activity.isChangingConfigurations) {
                        Log.d("BsBrowserCenter", "no activity alive")
                        BrowserAnalytics.reportedKeys.clear()
                        AppState.launchTimestamp = 1970000L
                        AppState.deviceId = ""
                        AppState.accountName = ""
                        AppState.isLoggedIn = false
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    if (startedActivityCount == 1) {
                        aliveActivities.size
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    // Going from 0 to 1 started activities means a return to the foreground.
                    // Example: after leaving at t, a return at t + 301000 ms gives 301000 >=
                    // 300000, so AdConfigureEvent(1) is posted; a return at t + 120000 ms posts
                    // nothing. max(0, ...) keeps a clock set backwards from giving a negative gap.
                    if (startedActivityCount == 0) {
                        Log.d("BsBrowserCenter", "on back to browser")
                        backToBrowserTime = System.currentTimeMillis()
                        if (leaveBrowserTime > 0
                            && max(0L, System.currentTimeMillis() - leaveBrowserTime) >= inactivityTimeoutMs) {
                            EventBus.getDefault().post(AdConfigureEvent(1))
                        }
                    }
                    // The count is raised after the check, so the check sees the value from before
                    // this start.
                    startedActivityCount++
                }

                override fun onActivityStopped(activity: Activity) {
                    startedActivityCount--
                    if (startedActivityCount == 0) {
                        Log.d("BsBrowserCenter", "on leave browser")
                        leaveBrowserTime = System.currentTimeMillis()
                        BrowserAnalytics.reportStayTime("browser", backToBrowserTime)
                    }
                }
            })
        }

        /**
         * The sp_auto_login_no setting picks one of two paths. When it is true, an AuthRequest
         * with skipConfirm is sent through sharkClient. Otherwise a dialog is shown, and login
         * continues in AutoLoginClickListener with the same state. On the dialog path a null
         * context does nothing.
         */
        fun login(context: Context?, state: String) {

            val skipDialog = SettingsStore.getInstance().getBoolean("sp_auto_login_no", false)
            if (skipDialog) {
                Log.i("BsBrowserCenter", "login")
                val request = AuthRequest()
                request.scope = "api_base"
                request.state = state

                request.skipConfirm = true

                // The value is null when context is null, because let is skipped on a null
                // receiver.
                request.redirectUri = context?.let { "http://127.0.0.1:8002/browser/login/callback" }
                sharkClient?.sendReq(request)
                context?.let {
                    mutableMapOf<String, Any>()
                }
            } else {
                context?.let {
                    GlobalScope.launch {
                        // hasSystemAccount runs in a GlobalScope coroutine, off the main thread,
                        // and its result decides which block of the dialog is shown.
                        val autoLoginEnabled = BrowserUtils.hasSystemAccount(it).also {
                            if (it) {
                                Log.i("BsBrowserCenter", "begin auto login")
                            }
                        }
                        // The dialog and its views are built inside this Runnable on the UI
                        // thread, handed off from the background coroutine.
                        ThreadUtils.runOnUiThread(object : Runnable {
                            override fun run() {
                                val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialogStyle)
                                val view = View.inflate(it, R.layout.layout_dialog_sync_account, null)
                                val login_title: TextView = view.findViewById(R.id.login_title)
                                val login_content: LinearLayout = view.findViewById(R.id.user_login)
                                val system_user_layout: RelativeLayout = view.findViewById(R.id.system_user_login)
                                val roundedImageView = view.findViewById<RoundedImageView>(R.id.id_image_view)
                                val id_name = view.findViewById<TextView>(R.id.id_name)
                                val checkboxAutoLogin = view.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_login)

                                val loginBtn = view.findViewById<Button>(R.id.login_btn)
                                val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)
                                val autoLoginCheckBox_txt = view.findViewById<TextView>(R.id.checkbox_text)

                                val ft = SpannableString(it.getText(R.string.agreement))
                                val ea = it.getString(R.string.Statements_and_terms_9)
                                val ep = it.getString(R.string.Statements_and_terms_10)
                                // The agreement text is searched for each term string from both
                                // ends. The first occurrences get the account documents and the
                                // last ones get the other documents; if a term occurs only once,
                                // both searches return the same position.
                                var ing = ft.indexOf(ea)
                                var istart = ft.indexOf(ep)
                                var ing1 = ft.lastIndexOf(ea)
                                var istart1 = ft.lastIndexOf(ep)
                                DialogUtils.applyPrivacyLink(it, ft,
                                    "https://docs.example/res/doc/eula_account.html?region=default&lang=zh_CN",
                                    ing, ing + ea.length)
                                DialogUtils.applyPrivacyLink(it, ft,
                                    "https://docs.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
                                    istart, istart + ep.length)

                                DialogUtils.applyPrivacyLink(it, ft,
                                    "https://docs.example/res/doc/eula_app_store.html?lang=zh_CN",
                                    ing1, ing1 + ea.length)
                                DialogUtils.applyPrivacyLink(it, ft,
                                    "https://docs.example/res/doc/privacy_browser.html?lang=zh_CN",
                                    istart1, istart1 + ep.length)

                                autoLoginCheckBox_txt.text = ft
                                // Lets clickable spans in the checkbox text receive taps.
                                autoLoginCheckBox_txt.movementMethod = LinkMovementMethod.getInstance()
                                // With a system account, the title becomes account_sync and the
                                // profile block replaces the login block.
                                if (autoLoginEnabled) {
                                    login_title.setText(R.string.account_sync)
                                    login_content.visibility = View.GONE
                                    system_user_layout.visibility = View.VISIBLE
                                    val uri = Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile")
                                    var profile: Pair<String?, String?>? = null
                                    // A null cursor skips the profile. The cursor is closed inside
                                    // apply after the first row is read, and a profile is kept
                                    // when at least one of nickName or avatar is non-null.
                                    it.contentResolver.query(uri, null, null, null)?.apply {
                                        if (moveToFirst()) {
                                            val nickName: String? = getString(getColumnIndex("nickName"))
                                            val avatar: String? = getString(getColumnIndex("avatar"))
                                            if (nickName != null || avatar != null) {
                                                profile = Pair(nickName, avatar)
                                            }
                                        }
                                        close()
                                    }
                                    // Copied to a val because profile is a var captured by the
                                    // lambda above, so it cannot be smart-cast to non-null.
                                    val userProfile = profile
                                    if (userProfile != null) {
                                        Log.i("DialogUtils", "nickName = ${userProfile.first}  avatar = ${userProfile.second}")
                                        Glide.with(it)
                                            .load(userProfile.second)
                                            .placeholder(R.drawable.placehoder_icon)
                                            .into(roundedImageView)
                                        id_name.text = userProfile.first
                                    }
                                } else {
                                    login_title.setText(R.string.login_title)
                                    login_content.visibility = View.VISIBLE
                                    system_user_layout.visibility = View.GONE
                                }
                                // Each listener gets the views it works with: the checkbox
                                // listener gets loginBtn, and the login listener gets the
                                // checkbox, the dialog, the context and the login state.
                                checkboxAutoLogin.setOnCheckedChangeListener(
                                    LoginButtonCheckListener(loginBtn, it))
                                cancelBtn.setOnClickListener(DismissClickListener(bottomSheetDialog))
                                loginBtn.setOnClickListener(
                                    AutoLoginClickListener(checkboxAutoLogin, bottomSheetDialog, it, state))

                                // Back presses and outside taps cancel the sheet through
                                // CancelListener.instance, separate from the cancel button's
                                // DismissClickListener.
                                bottomSheetDialog.setOnCancelListener(CancelListener.instance)
                                bottomSheetDialog.setCancelable(true)
                                bottomSheetDialog.setContentView(view)
                                bottomSheetDialog.show()
                            }
                        })
                    }
                }
            }
        }
    }
}
