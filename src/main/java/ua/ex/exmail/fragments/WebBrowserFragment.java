/*
 * Shows the web page whose address comes in the hosting activity's intent under the "Url" extra,
 * with JavaScript on and built-in zoom controls off. Pull-to-refresh reloads the page, and
 * BrowserWebViewClient drives the same spinner from page load events.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ua.ex.exmail.R;

public class WebBrowserFragment extends Fragment {
    /**
     * Package-private so BrowserWebViewClient and the reload helpers can reach it.
     */
    WebView webView;
    private String url;
    /**
     * Shared with BrowserWebViewClient, which turns it on and off around each page load.
     */
    SwipeRefreshLayout swipeContainer;

    public WebBrowserFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_browser, container, false);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        webView = (WebView) view.findViewById(R.id.webViewMain);
        webView.getSettings().setBuiltInZoomControls(false);
        // The client is set before loadUrl, so the spinner already shows for the first load.
        webView.setWebViewClient(new BrowserWebViewClient(this));

        Bundle bundle = getActivity().getIntent().getExtras();
        // The activity must be started with extras holding "Url"; getExtras returns null when the
        // intent has none.
        url = bundle.getString("Url");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        swipeContainer.setOnRefreshListener(new WebRefreshListener(this));

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }
}
