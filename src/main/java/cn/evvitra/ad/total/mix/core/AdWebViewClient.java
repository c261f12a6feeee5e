/*
 * WebViewClient for an AdWebPage. Every page start schedules message 8 on the page's
 * timeoutHandler 15 seconds later. Every page finish loads pendingUrl, behind a prefix from
 * WebStrings, when it is non-empty. Each resource request is first offered to
 * webPage.interceptRequest. Failures in these steps go to ErrorReporterHolder under separate codes
 * and never escape the WebView callback.
 */
package cn.evvitra.ad.total.mix.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告 web client
 */
public final class AdWebViewClient extends WebViewClient {

    public final AdWebPage webPage;

    public AdWebViewClient(AdWebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pendingUrl is not cleared here, so every finished page with a non-empty value triggers
        // this load.
        if (!TextUtils.isEmpty(webPage.pendingUrl)) {
            try {
                view.loadUrl(WebStrings.get("") + webPage.pendingUrl);
            } catch (Throwable throwable) {
                ErrorReporterHolder.reporter.report(19112, throwable);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start, redirects included, queues another delayed message; nothing in this
        // class removes it.
        try {
            //15秒加载超时
            webPage.timeoutHandler.sendEmptyMessageDelayed(8, 15000);
        } catch (Throwable e) {
            ErrorReporterHolder.reporter.report(19113, e);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            WebResourceResponse interceptResponse = webPage.interceptRequest(request);
            // When the page returns null or throws, the WebView's default loading handles the
            // request.
            if (interceptResponse != null) {
                return interceptResponse;
            }
        } catch (Throwable throwable) {
            ErrorReporterHolder.reporter.report(19110, throwable);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            request.getUrl().toString();
        } catch (Throwable throwable) {
            ErrorReporterHolder.reporter.report(19109, throwable);
        }
        // Navigation is never taken over here; the answer always comes from the superclass.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
