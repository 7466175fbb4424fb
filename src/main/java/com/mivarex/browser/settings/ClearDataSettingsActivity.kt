package com.mivarex.browser.settings

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.analytics.BrowserAnalytics
import app.settings.click.ClearDataFinishClick
import app.database.dao.HistoryDaoImpl
import app.database.dao.SchemeBehaviorDaoImpl
import app.ui.binding.SettingsFragmentBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.utils.DialogUtils
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebViewDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Settings screen where each row asks for confirmation, clears one kind of browsing data, shows a
 * success message and reports which option was chosen.
 */
class ClearDataSettingsActivity : BaseActivity() {

    private val tag = "ClearDataSettingsActivity"
    lateinit var binding: SettingsFragmentBinding
    var startTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.activity_clear_data_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.clear_data_settings_title)
        binding.titleLayout.ivBack.setOnClickListener(ClearDataFinishClick(this))
        binding.itemAccount.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_22),
                getString(R.string.settings_dialog_content_1)
            ) { _ ->
                WebStorage.getInstance().deleteAllData()
                ToastUtils.showShort(R.string.clear_success)
                reportClearOption("cache_file")
            }
        }
        binding.itemNotify.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_23),
                getString(R.string.settings_dialog_content_2)
            ) { _ ->

                WebViewDatabase.getInstance(this).clearUsernamePassword()
                // Both login stores are cleared, since either one alone would leave saved
                // passwords behind.
                deleteLoginData(this)
                ToastUtils.showShort(R.string.clear_success)
                reportClearOption("passwords")
            }
        }
        binding.itemCache.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_24),
                getString(R.string.settings_dialog_content_3)
            ) { _ ->
                WebViewDatabase.getInstance(this).clearFormData()
                ToastUtils.showShort(R.string.clear_success)
                reportClearOption("form_date")
            }
        }
        binding.itemClear.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_25),
                getString(R.string.settings_dialog_content_4)
            ) { _ ->

                CookieManager.getInstance().removeAllCookies(null)
                ToastUtils.showShort(R.string.clear_success)
                reportClearOption("cookie")
            }
        }
        binding.itemAbout.setOnClickListener {

            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_26),
                getString(R.string.settings_dialog_content_5)
            ) { _ ->

                GlobalScope.launch {
                    // Runs on a background coroutine, so the success message and report below do
                    // not wait for the delete to finish.
                    try {
                        (AppDataBase.getInstance(this@ClearDataSettingsActivity).historyDao() as HistoryDaoImpl).deleteAll()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }



                SPUtils.getInstance().remove("history_search_key")


                ToastUtils.showShort(R.string.clear_success)

                reportClearOption("browser_history")
            }
        }
        binding.itemPrivacy.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_39),
                getString(R.string.settings_dialog_content_13)
            ) { _ ->

                GlobalScope.launch {
                    (AppDataBase.getInstance(this@ClearDataSettingsActivity).schemeBehaviorDao() as SchemeBehaviorDaoImpl).deleteAll()
                    ToastUtils.showShort(R.string.clear_success)

                }

            }
        }
        binding.titleText.setOnClickListener {
            DialogUtils.showConfirmWithDefaults(
                this,
                getString(R.string.setting_item_27),
                getString(R.string.settings_dialog_content_6)
            ) { _ ->
                QbSdk.clearAllWebViewCache(this, true)
                WebViewDatabase.getInstance(this).clearUsernamePassword()
                deleteLoginData(this)
                // The "all" option repeats the history clearing and also clears the cache, logins,
                // a second stored key and the scheme behaviour records.
                GlobalScope.launch {
                    try {
                        (AppDataBase.getInstance(this@ClearDataSettingsActivity).historyDao() as HistoryDaoImpl).deleteAll()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }



                SPUtils.getInstance().remove("history_search_key")

                SPUtils.getInstance().remove("sp_get_last_time_join_in_bookmark")

                ToastUtils.showShort(R.string.clear_success)

                GlobalScope.launch {
                    (AppDataBase.getInstance(this@ClearDataSettingsActivity).schemeBehaviorDao() as SchemeBehaviorDaoImpl).deleteAll()

                }

                reportClearOption("all")
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the duration sent from onStop covers only the latest visible
        // stretch.
        startTime = System.currentTimeMillis()

    }

    override fun onStop() {
        super.onStop()
        BrowserAnalytics.reportStayTime("clear_data", startTime)
    }

    fun reportClearOption(option: String) {
        // Every option reports the same event id, so the "option" value is the only thing that
        // tells the choices apart.
        BrowserAnalytics.sendEvent(1970060L, mutableMapOf("option" to option))
    }

    companion object {
        // Removes the saved logins kept in the X5 WebView's own login database
        fun deleteLoginData(context: ClearDataSettingsActivity) {
            // Declared outside the try so the finally block can close it whether opening or
            // deleting failed.
            var db: SQLiteDatabase? = null
            // X5 keeps saved logins in its own SQLite file under the app data directory, apart
            // from the WebView username and password store.
            val loginDataFile = File(context.dataDir.toString() + "/app_x5webview/Default/Login Data")

            // With no file there is nothing to clear, and nothing is opened.
            if (loginDataFile.exists()) {
                Log.d(context.tag, "login data file exists")
                try {
                    db = SQLiteDatabase.openDatabase(
                        loginDataFile, SQLiteDatabase.OpenParams.Builder().build()
                    )

                    // Only the rows go, so the file and its table stay usable.
                    db.execSQL("delete from logins")
                    Log.d(context.tag, "delete login data file success")

                } catch (e: Exception) {
                    e.printStackTrace()

                } finally {
                    // A failing close is swallowed, so clearing never throws back into the dialog
                    // callback.
                    try {
                        db?.close()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

}
