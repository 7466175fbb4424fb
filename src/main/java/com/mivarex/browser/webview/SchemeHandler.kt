/*
 * Decides how to open an external-app intent for a scheme host. It looks up any behavior stored
 * for that host in the scheme_behavior table. With no stored row, it shows a bottom sheet on the
 * main thread that can open the app and can store the choice on the IO dispatcher. With a stored
 * row, it acts on that choice without asking. The webView.dialog field is shared state that keeps
 * a second prompt from opening.
 */
package com.mivarex.browser.webview

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.database.dao.SchemeBehaviorDaoImpl
import app.browser.dialog.ActionClickListener
import app.browser.dialog.ConfirmClickListener
import app.browser.dialog.ToggleSelectClickListener
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.SchemeBehaviorBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers

fun handleSchemeIntent(context: Context, host: String, intent: Intent, webView: BsWebView) {
    // 查询该 scheme 已记录的处理方式
    val schemeDao = AppDataBase.getInstance(context).schemeBehaviorDao() as SchemeBehaviorDaoImpl
    // The query is acquired with one bind slot, which the host fills as argument 1.
    val query = RoomSQLiteQuery.acquire("select behavior from scheme_behavior where  scheme = ?", 1)
    if (host == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, host)
    }
    // The query runs on the calling thread, outside any suspending Room transaction.
    schemeDao.database.assertNotSuspendingTransaction()
    val cursor = DBUtil.query(schemeDao.database, query, false, null)
    // Every row is collected, keeping null behaviors as null; the finally block closes the cursor
    // and releases the query even if reading fails.
    val behaviors = try {
        val list = ArrayList<Int?>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(if (cursor.isNull(0)) null else cursor.getInt(0))
        }
        list
    } finally {
        cursor.close()
        query.release()
    }

    // An empty list means no choice is stored yet for this host.
    if (behaviors.isEmpty()) {
        BrowserUtils.launch(Dispatchers.Main) {
            // While a prompt is already showing, this call shows nothing.
            if (webView.dialog?.isShowing == true) {
                return@launch
            }

            fun openApp() {
                intent.run {
                    // The assignment replaces any flags the intent already had.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    webView.context?.startActivity(this)
                }
            }

            // 记住用户的选择：允许记为 0，拒绝记为 1
            fun insert(allow: Boolean) {
                // An empty host is never recorded.
                if (host.isNotEmpty()) {
                    BrowserUtils.launch(Dispatchers.IO) {
                        val dao = AppDataBase.getInstance(context).schemeBehaviorDao() as SchemeBehaviorDaoImpl
                        val bean = SchemeBehaviorBean(null, host, if (!allow) 1 else 0)
                        dao.database.assertNotSuspendingTransaction()
                        dao.database.beginTransaction()
                        try {
                            dao.insertionAdapter.insert(bean)
                            dao.database.setTransactionSuccessful()
                        } finally {
                            dao.database.endTransaction()
                        }
                    }
                }
            }

            // 场景一 出现弹窗
            val contentView = LayoutInflater.from(context).inflate(R.layout.sheet_web_view_scheme_open_app_ask, null)
            val dialog = BottomSheetDialog(context, R.style.BSRoundDialogTheme)
            val allow = contentView.findViewById<TextView>(R.id.allow)!!
            val cancel = contentView.findViewById<TextView>(R.id.cancel)!!
            val notAsk = contentView.findViewById<TextView>(R.id.not_ask)!!
            notAsk.setOnClickListener(ToggleSelectClickListener(notAsk))
            cancel.setOnClickListener(ConfirmClickListener(notAsk, ::insert, dialog))
            allow.setOnClickListener(ActionClickListener(::openApp, notAsk, ::insert, dialog))
            dialog.setContentView(contentView)
            // Storing the dialog on the view blocks new prompts; clearing it on dismiss lets later
            // calls prompt again.
            webView.dialog = dialog
            webView.dialog?.apply {
                setOnDismissListener {
                    webView.dialog = null
                }
            }?.show()
        }
    } else {
        // 场景二 已有选择时不再提示，允许则直接打开
        if (behaviors[0]!! == 0) {
            intent.run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }
}
