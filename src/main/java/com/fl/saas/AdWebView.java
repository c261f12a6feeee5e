/*
 * A WebView for ad pages that turns on JavaScript and DOM storage when built, blocks navigation to
 * URLs outside four schemes, and tears itself down when a page finishes loading or the main frame
 * fails. Navigation checks go through the inner client, which lowercases the URL and asks
 * isAllowedUrl. Teardown goes through destroyView, which detaches the view from its parent before
 * destroying it.
 */
package com.fl.saas;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
        setupSettings();
    }

    private boolean hasWebScheme(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://")
                || url.startsWith("file://");
    }

    public static boolean isAllowedUrl(AdWebView view,
                                       String url) {

        return view.hasWebScheme(url);
    }

    /**
     * When the view is attached, removeView triggers onDetachedFromWindow, which also calls
     * destroy.
     */
    private void removeAndDestroy() {
        final ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        destroy();
    }

    /**
     * Any detach, whether from removeAndDestroy or from the host layout, destroys the WebView, so
     * a detached instance cannot be shown again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    public static void destroyView(AdWebView view) {
        view.removeAndDestroy();
    }

    /**
     * 初始化 WebView
     */
    public void setupSettings() {
        setLayerType(WebView.LAYER_TYPE_NONE, null);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSavePassword(false);
        getSettings().setAllowFileAccess(false);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setUseWideViewPort(true);

        // Lets an https page load http resources without blocking them.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Installing both clients here means the navigation filter and the teardown hooks apply
        // from construction on.
        setWebChromeClient(new AdWebChromeClient());
        setWebViewClient(new AdWebViewClient());
    }


    /**
     * Each override only delegates to the default WebChromeClient behaviour.
     */
    public class AdWebChromeClient extends WebChromeClient {


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    public class AdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Lowercasing makes the scheme test case-insensitive; returning true cancels the load,
            // so only allowed schemes navigate inside this view.
            final String url = request.getUrl().toString().toLowerCase();
            return !isAllowedUrl(AdWebView.this, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("_mit_", "onPageFinished");
            // The first finished page removes and destroys the view, so each instance completes a
            // single page load.
            destroyView(AdWebView.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final String lowerCaseUrl = url.toLowerCase();
            return !isAllowedUrl(AdWebView.this, lowerCaseUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("_mit_", "onReceivedError");
            // Only main-frame errors tear the view down; a failing subresource such as an image
            // leaves the page running.
            if (request.isForMainFrame()) {
                destroyView(AdWebView.this);
            }
        }
    }


}
