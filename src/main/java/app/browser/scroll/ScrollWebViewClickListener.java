/*
 * Click handler that starts the web view's overscroll animation with true and then sets the view's
 * expanded flag, in that order.
 */
package app.browser.scroll;

import android.view.View;

import com.mivarex.browser.view.NestedScrollWebView;

public final class ScrollWebViewClickListener implements View.OnClickListener {
    public final NestedScrollWebView webView;

    @Override
    public final void onClick(View view) {
        NestedScrollWebView webView = this.webView;
        webView.animateOverscroll(true);
        webView.expanded = true;
    }

    public ScrollWebViewClickListener(NestedScrollWebView webView) {
        this.webView = webView;
    }
}
