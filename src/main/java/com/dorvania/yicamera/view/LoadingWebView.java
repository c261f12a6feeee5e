/*
 * Wraps a web view and a thin horizontal progress bar in one layout that loads pages, tracks page
 * titles and can be paused and resumed with its host. The constructor builds the web view first
 * and then applies its settings and its two internal clients. Those clients show load progress on
 * the bar and pass their callbacks on to any clients the host sets later, because they read those
 * stored fields each time a callback runs. If the web view cannot be created, its field stays null
 * and every public method that uses it does nothing or returns an empty or false value.
 */
package com.dorvania.yicamera.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import app.messages.ContextHolder;

import eventbus.RxBus;

public class LoadingWebView extends RelativeLayout {
    private WebView mWebView;
    private ProgressBar progressbar;
    /**
     * Set from each title the page reports; null until a page reports one.
     */
    private String webViewTitle;

    public LoadingWebView(Context context) {
        this(context, null);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The web view is added as the first child and the bar as the second, so the bar draws on
        // top of the page.
        init(context);
        //设置进度条的样式
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 7 pixels, not dp.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,7));
        progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pj0));
        addView(progressbar);
        setWebView();
    }

    @TargetApi(11)
    private void init(Context context) {
        try {
            mWebView = new LollipopFixedWebView(context);
            // Transparent, so the layout's own background shows through.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }catch(Exception e){
            e.printStackTrace();
            RxBus.getInstance().post(new ContextHolder(context));
        }
    }

    public static boolean isAboveVersionHONEYCOMB() {
        return true;
    }

    /**
     * Host clients set through the setters below; the internal clients forward only the callbacks
     * they override, and only when these are non-null.
     */
    private WebChromeClient mCustomWebChromeClient = null;
    private WebViewClient mCustomWebViewClient = null;

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(){
        if(mWebView == null) {
            return;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Every request carries this fixed mobile browser user agent instead of the web view's
        // default.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_3_2 like Mac OS X; zh-cn) AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8H7 Safari/6533.18.5");
        // Caching is off by default; loadUrl with a true flag switches it on.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                // The transparent background is set again after each page finishes.
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                if (mCustomWebViewClient != null)
                    mCustomWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mCustomWebViewClient != null)
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A host client decides whether a link is handled in the app; without one, the web
                // view's default handling applies.
                if (mCustomWebViewClient != null)
                    return mCustomWebViewClient
                            .shouldOverrideUrlLoading(view, url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
    /**
     * Inner class, so it can update the bar and the cached title of the enclosing view.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is cached before the host client is called, so setTitle still works when a
            // host client is set.
            webViewTitle = title;
            if (mCustomWebChromeClient != null)
                mCustomWebChromeClient.onReceivedTitle(view, title);
            else
                super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value, such as 40, makes it visible again and
            // fills it to 40 of its default maximum of 100.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            }
            else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (mCustomWebChromeClient != null)
                return mCustomWebChromeClient.onJsConfirm(view, url, message, result);
            return super.onJsConfirm(view, url, message, result);
        }
    }

    /**
     * May be called at any time, even after a page is loading, since callbacks read the field when
     * they run.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.mCustomWebChromeClient = webChromeClient;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        this.mCustomWebViewClient = webViewClient;
    }

    public void loadUrl(String url){
        if(mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    public void goBack(){
        if(mWebView != null) {
            mWebView.goBack();
        }
    }

    public boolean canGoBack(){
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * The cache mode set here stays in the settings, so later calls to the one-argument loadUrl
     * keep it until this method is called again.
     */
    public void loadUrl(String url, boolean isCache){
        if(mWebView == null){
            return;
        }
        if(isCache){
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        loadUrl(url);
    }

    public void reLoad() {
        if(mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Shows the cached title, which is null if no page has reported one yet.
     */
    public void setTitle(TextView textView){
        textView.setText(webViewTitle);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object uJInterface, String name) {
        // Ignored with no error when there is no web view, the object is null or the name is
        // empty.
        if (mWebView != null && uJInterface != null && !TextUtils.isEmpty(name)) {
            mWebView.addJavascriptInterface(uJInterface, name);
        }
    }

    /**
     * onResume and onPause pass the host's lifecycle on to the web view.
     */
    public void onResume() {
        if(mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if(mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * 在滚动改变的时候回调的方法
     *
     * @param l
     *            当前的左上角坐标
     * @param t
     *            当前的左上角坐标
     * @param oldl
     *            改变前左上角的X坐标
     * @param oldt
     *            改变前左上角的Y坐标
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moving the bar by the layout's scroll offsets keeps it at the top left of the visible
        // area as the layout scrolls.
        LayoutParams params = (LayoutParams) progressbar.getLayoutParams();
        progressbar.setTranslationX(l);
        progressbar.setTranslationY(t);
        progressbar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Reads the title from the history's current entry, not from the cached title; returns an
     * empty string if there is no web view or no page.
     */
    public String getTitle() {
        if(mWebView == null){
            return "";
        }
        WebBackForwardList forwardList = mWebView.copyBackForwardList();
        WebHistoryItem item = forwardList.getCurrentItem();
        // no page loaded yet
        if(item == null){
            return "";
        }
        return item.getTitle();
    }
}
