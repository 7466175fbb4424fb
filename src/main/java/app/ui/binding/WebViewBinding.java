package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for a page with a web view under an included title row. The constructor takes titleLayout
 * before webView.
 */
public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final IconTextBinding2 titleLayout;

    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconTextBinding2 titleLayout
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.webView = webView;
    }
}
