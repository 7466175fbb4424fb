package app.browser.ui

import com.blankj.utilcode.util.SPUtils

import org.greenrobot.eventbus.EventBus

import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mivarex.browser.MainWebViewFragment
import com.mivarex.browser.R
import com.mivarex.browser.BottomMenuItemListener
import com.mivarex.browser.WebViewManager
import common.util.BrowserUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Builds and shows a new bottom menu sheet each time the observed value changes.
 */
class UserMenuObserver<T>(private val fragment: MainWebViewFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        // Nothing is shown unless privateModeActive is true.
        if (!fragment.privateModeActive) {
            return
        }
        // The value must be a non-null Boolean, because a null value fails this cast.
        val isShowMenu = it as Boolean
        val menuText: Int
        val menuIcon: Int
        // The logout entry appears only when the flag is true and userFile is non-null. Every
        // other case shows the login entry.
        if (isShowMenu && fragment.userFile != null) {
            // 已登录
            menuText = R.string.menu_account_off
            menuIcon = R.drawable.ic_menu_exit
        } else {
            // 未登录
            menuText = R.string.menu_account
            menuIcon = R.drawable.ic_menu_account
        }
        // isUserAgent is true only when the sp_browser_ua_mode lookup returns 0, and then the
        // desktop "yes" icon is used.
        val isUserAgent = SPUtils.getInstance().getInt("sp_browser_ua_mode", 0) == 0
        val userAgentIcon = if (isUserAgent) R.drawable.ic_menu_desktop_yes else R.drawable.ic_menu_desktop_no
        // menuItems and mImageIds must stay index-aligned with 8 entries each. For example, index
        // 4 pairs menu_desktop with userAgentIcon.
        val menuItems = intArrayOf(
            menuText, R.string.menu_night, R.string.menu_full_screen, R.string.menu_download,
            R.string.menu_desktop, R.string.menu_setting, R.string.menu_no_picture_yes, R.string.menu_close
        )
        val mImageIds = intArrayOf(
            menuIcon, R.drawable.ic_menu_night, R.drawable.ic_menu_screen, R.drawable.ic_menu_download,
            userAgentIcon, R.drawable.ic_menu_setting, R.drawable.ic_menu_no_picture_yes, R.drawable.ic_menu_close
        )
        val context = fragment.requireContext()
        val textView = fragment.binding.root.findViewById<TextView>(R.id.tabs_title)
        val currentFragment = WebViewManager.getInstance().getOrCreateCurrentFragment()
        val browser = currentFragment.webView
        val userFile = fragment.userFile
        val menuItemClickListener = WebViewEventCallback(fragment)
        val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        val view = View.inflate(context, R.layout.grid_view, null)
        val menuGridView: GridView = view.findViewById<GridView>(R.id.menu_view)!!
        val menuNickNameText: TextView = view.findViewById<TextView>(R.id.nickname)!!
        val avatarImage: RoundedImageView = view.findViewById<RoundedImageView>(R.id.avatar)!!
        val menuSubTitleText: TextView = view.findViewById<TextView>(R.id.tv_phone)!!
        // This replaces the shared adapter, so BottomMenu.menuAdapter points at the most recently
        // opened sheet's grid.
        BottomMenu.menuAdapter = BottomMenu.Companion.MenuGridAdapter(context, menuItems, mImageIds)
        menuGridView.adapter = BottomMenu.menuAdapter
        //设置菜单样式
        menuGridView.horizontalSpacing = BrowserUtils.dp2px(25f)
        menuGridView.verticalSpacing = BrowserUtils.dp2px(10f)
        loadRoundedImage(avatarImage, userFile?.Avatar)
        // A null userFile or an empty nickname is shown as logged out, whatever isShowMenu is.
        if (userFile?.NickName.isNullOrEmpty()){
            //没有登录
            view.findViewById<ImageView>(R.id.accounts_arrow)!!.visibility = View.VISIBLE
            setTextOrDefault(
                menuNickNameText, userFile?.NickName, context.getString(R.string.click_avatar_login)
            )
            setTextOrDefault(
                menuSubTitleText, userFile?.NickName, context.getString(R.string.click_avatar_login_tip)
            )
        }else{
            //已经登录
            view.findViewById<ImageView>(R.id.accounts_arrow)!!.visibility = View.GONE
            // The logged-in label reads "Hi," followed by the nickname.
            setTextOrDefault(
                menuNickNameText, "Hi,${userFile?.NickName}", context.getString(R.string.click_avatar_login)
            )
            setTextOrDefault(
                menuSubTitleText, context.getString(R.string.expires_soon), context.getString(R.string.click_avatar_login_tip)
            )
        }

        // The avatar and the nickname share one callback but pass the distinct first arguments 0
        // and 1.
        val menuClickListener = MenuClickListener(0, dialog, menuItemClickListener)
        avatarImage.setOnClickListener(menuClickListener)
        menuNickNameText.setOnClickListener(MenuClickListener(1, dialog, menuItemClickListener))
        menuGridView.onItemClickListener = BottomMenuItemListener(dialog, browser, context, menuItemClickListener)
        dialog.setCancelable(true)
        dialog.setContentView(view)
        EventBus.getDefault().register(menuGridView.adapter)
        dialog.setOnDismissListener(MenuGridDismissListener(menuGridView))

        dialog.show()
    }
}
