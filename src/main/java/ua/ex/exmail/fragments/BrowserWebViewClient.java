/*
 * Ties the browser fragment's pull-to-refresh spinner to page loading: the spinner turns on
 * whenever a page starts loading and off when it finishes, and links load inside the same WebView.
 */
package ua.ex.exmail.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh spinner while a page loads.
 */
class BrowserWebViewClient extends WebViewClient {
    final WebBrowserFragment parent;

    BrowserWebViewClient(WebBrowserFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        parent.swipeContainer.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        parent.swipeContainer.setRefreshing(true);
    }

    /**
     * Returning false lets this WebView load the tapped URL itself rather than passing it to
     * another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView description, String url) {
        // No action
        return false;
    }
}
