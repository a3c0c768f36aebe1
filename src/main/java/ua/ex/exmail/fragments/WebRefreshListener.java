/*
 * On a pull-to-refresh gesture it posts a page reload to the UI thread, and skips it once the
 * fragment is no longer attached to an activity.
 */
package ua.ex.exmail.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebBrowserFragment parent;

    WebRefreshListener(WebBrowserFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onRefresh() {
        if (parent.getActivity() != null) {
            parent.getActivity().runOnUiThread(new WebReloadRunnable(this));
        }
    }
}
