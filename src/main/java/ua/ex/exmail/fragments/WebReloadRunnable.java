/*
 * Reloads the browser fragment's current page; BrowserWebViewClient then turns the spinner on and
 * off.
 */
package ua.ex.exmail.fragments;

class WebReloadRunnable implements Runnable {
    final WebRefreshListener parent;

    WebReloadRunnable(WebRefreshListener webRefreshListener) {
        this.parent = webRefreshListener;
    }

    @Override
    public void run() {
        parent.parent.webView.reload();
    }
}
