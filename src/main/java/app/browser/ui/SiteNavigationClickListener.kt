/*
 * Handles taps on a site-navigation entry by its type. Type 1 opens the URL in the browser, type 2
 * launches an external app or a market page, and type 3 refreshes the navigation data. The adapter
 * of the view holder supplies the context, bottom sheet, view model, display mode and last report
 * time, and the time is written back there. Types 1 and 2 report the tap with a spot index of
 * position plus display mode.
 */
package app.browser.ui

import android.content.Intent
import android.view.View
import common.util.BrowserUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.getInitSiteNavigation
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.core.data.SiteNavigationSpotBean

class SiteNavigationClickListener(
    val dialogHost: SiteNavigationAdapter.SiteViewHolder,
    val bean: SiteNavigationBean,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(dialogHost.adapter) {
            when(bean.type) {
                1 -> {
                    (context as BrowserActivity).openUrl(bean.url)
                    bottomSheet?.dismiss()
                    SiteNavigationAdapter.reportSiteEvent(this, false, SiteNavigationSpotBean(position + displayMode,
                            bean.url, bean.title))
                }
                2 -> {
                    // First tries the entry URL itself as a launch intent.
                    val scheme = BrowserUtils.getLaunchIntent(context, bean.url)
                    if (scheme != null) {
                        scheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(scheme)
                    } else {
                        // With no package name, a fixed market URI is used; otherwise a URI is
                        // built from the package. Both carry position id 5.
                        val marketUri = if (bean.pkgName.isNullOrEmpty()) {
                            String.format("appmain.direct://market.example?from=examplebrowser&positionId=%s", 5)
                        } else {
                            BrowserUtils.buildMarketUri(bean.pkgName ?: "", 5, false)
                        }

                        val scheme2 = BrowserUtils.getLaunchIntent(context, marketUri)
                        if (scheme2 != null) {
                            scheme2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(scheme2)
                        } else {
                            // As a last step, the package is launched directly, and a short toast
                            // appears if that fails too.
                            if (!BrowserUtils.launchApp(context, bean.pkgName ?: "")) {
                                ToastUtils.showShort("应用未安装")
                            }
                        }
                    }
                    bottomSheet?.dismiss()
                    SiteNavigationAdapter.reportSiteEvent(this, false, SiteNavigationSpotBean(position + displayMode,
                            bean.url, bean.title))
                }
                3 -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastReportTime changes on every tap, skipped ones included, so quick taps
                    // keep pushing the window forward. After a long pause, a tap at 5000 ms
                    // refreshes. A tap at 5600 is skipped, and one at 6400 is skipped too, since
                    // it is only 800 ms after 5600.
                    if (currentTimeMillis - lastReportTime > 1000) {
                        if (BrowserUtils.isNetworkAvailable()) {
                            BrowserUtils.launch { viewModel?.getInitSiteNavigation(true) }
                        } else {
                            ToastUtils.showShort(R.string.no_network_text)
                        }
                        SiteNavigationAdapter.reportSiteEvent(this, true, null)
                    }
                    lastReportTime = currentTimeMillis
                    bottomSheet?.dismiss()
                }
            }
        }
    }
}
