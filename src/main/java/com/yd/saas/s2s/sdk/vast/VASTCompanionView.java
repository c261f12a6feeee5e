/*
 * Shows a VAST ad's companion creatives one after another in a rounded frame. Each is shown as an
 * image over a blurred copy of itself, as an HTML snippet in a WebView, or both. initAdView()
 * stores the list and resets the index, and loadAd() shows the current entry. For non-last entries
 * loadAd() posts a main-thread message 5 s later; the handler then increments showAdIndex and
 * calls loadAd() again. After the last entry, when there is no video, CheckNextListener is told 5
 * s later. Taps on the image, and link navigations inside the HTML, report the current companion's
 * click tracking, notify the VAST listener and open the target.
 */
package com.yd.saas.s2s.sdk.vast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yd.saas.common.util.ImageLoader;
import com.yd.saas.common.util.ImageUtils;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.widget.RoundedFrameLayout;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.sdk.h5.YdH5Activity;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.vast.bean.Companion;

import java.util.List;

public class VASTCompanionView extends RoundedFrameLayout {
    /**
     * Runs on the main looper so that loadAd touches views on the UI thread. Each MSG_AD_NEXT
     * moves to the next companion.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AD_NEXT) {
                showAdIndex++;
                loadAd();
            }
        }
    };
    private final Context mContext;

    private final int MSG_AD_NEXT = 10000;

    private ImageView bgImageView, imageView;
    private WebView webView;
    private boolean hasVideo;
    private CheckNextListener checkNextListener;
    private VASTAdView.VASTVideoAdListener vastVideoAdListener;
    private List<Companion> mCompanionList;
    /**
     * Index of the companion on screen. The click and report paths read the entry at this index
     * after a size check.
     */
    private int showAdIndex;

    public void setVastVideoAdListener(VASTAdView.VASTVideoAdListener vastVideoAdListener) {
        this.vastVideoAdListener = vastVideoAdListener;
    }

    public void setCheckNextListener(CheckNextListener checkNextListener) {
        this.checkNextListener = checkNextListener;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }


    /**
     * Child views are created on the first call and reused after that. They are added as
     * background image, then foreground image, then WebView, so the WebView draws on top. Each
     * call hides all three, then shows the image pair if a static URL exists and the WebView if
     * HTML exists. With 3 entries, index 0 shows at t=0, 1 at 5 s and 2 at 10 s; without video,
     * checkNext runs at 15 s. Any exception, such as an index past the list, is caught and
     * printed.
     */
    private void loadAd() {
        try {
            if (mCompanionList != null && !mCompanionList.isEmpty()) {
                Companion companion = mCompanionList.get(showAdIndex);
                if (bgImageView == null) {
                    bgImageView = new ImageView(mContext);
                    bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(bgImageView, ViewHelper.getMatchParent());
                }
                if (imageView == null) {
                    imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setOnClickListener(v -> clickCompanion());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    addView(imageView, layoutParams);
                }
                if (webView == null) {
                    webView = new WebView(getContext());
                    webView.setLayoutParams(ViewHelper.getMatchParent());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    if (vastVideoAdListener != null) {
                                        vastVideoAdListener.onVideoClick();
                                    }
                                    //上报
                                    if (mCompanionList != null && mCompanionList.size() > showAdIndex) {
                                        Companion companion = mCompanionList.get(showAdIndex);
                                        CommReportHelper.getInstance().doReport(companion.getCompanionClickTracking());
                                    }

                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // NEW_TASK lets startActivity work from a context that is not
                                    // an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    view.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    return false;
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDefaultTextEncodingName("UTF-8");
                    FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    addView(webView, webParams);
                }
                imageView.setVisibility(View.GONE);
                bgImageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                String imgUrl = "";
                if (companion.getmStaticResource() != null) {
                    imgUrl = companion.getmStaticResource().getUrl();
                }
                String html = companion.getHTMLResource();
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    bgImageView.setVisibility(View.VISIBLE);
                    // The image is fetched twice: once straight into imageView, and once as a
                    // drawable that is set into imageView again and blurred into bgImageView.
                    ImageLoader.loadImage(imgUrl.trim(), imageView);
                    ImageLoader.loadImageDrawable(imgUrl.trim(), drawable -> {
                        imageView.setImageDrawable(drawable);
                        ImageUtils.setBlurImage(bgImageView, drawable);
                    });
                }
                if (!TextUtils.isEmpty(html)) {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", null);
                }
                // Only entries before the last post MSG_AD_NEXT. The last one posts checkNext
                // instead, and only when hasVideo is false.
                if (mCompanionList.size() > showAdIndex + 1) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_AD_NEXT, 5000);
                    }
                } else {
                    if (!hasVideo && checkNextListener != null) {
                        DeviceUtil.postUIDelayed(5000L, () -> {
                            if (checkNextListener != null) {
                                checkNextListener.checkNext();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public VASTCompanionView(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.BLACK);
    }

    public VASTCompanionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundColor(Color.BLACK);
    }

    public VASTCompanionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setBackgroundColor(Color.BLACK);
    }


    /**
     * Tracking is reported even when the click-through is empty. The trimmed URL is opened
     * externally first. If startActivity throws, for example when no app handles the URL, it opens
     * in YdH5Activity instead.
     */
    public void clickCompanion() {
        if (vastVideoAdListener != null) {
            vastVideoAdListener.onVideoClick();
        }
        if (mCompanionList != null && mCompanionList.size() > showAdIndex) {
            Companion companion = mCompanionList.get(showAdIndex);
            CommReportHelper.getInstance().doReport(companion.getCompanionClickTracking());
            String clickThrough = companion.getCompanionClickThrough();
            if (!TextUtils.isEmpty(clickThrough)) {
                try {
                    Uri uri = Uri.parse(clickThrough.trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    YdH5Activity.launch(mContext, clickThrough.trim());
                }
            }

        }
    }

    /**
     * Hides the child views only. Pending MSG_AD_NEXT messages still fire, and the next loadAd
     * shows the views again.
     */
    public void hindView() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (bgImageView != null) {
            bgImageView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Pending MSG_AD_NEXT messages are removed first so a timer from the previous list cannot skip
     * the new list's first entry.
     */
    public void initAdView(List<Companion> companions) {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AD_NEXT);
        }
        showAdIndex = 0;
        mCompanionList = companions;
        loadAd();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending handler message so the rotation through companions stops once the
        // view is detached.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reports the current companion's click tracking without notifying the listener or opening any
     * URL.
     */
    public void reportClick() {
        if (mCompanionList != null && mCompanionList.size() > showAdIndex) {
            Companion companion = mCompanionList.get(showAdIndex);
            CommReportHelper.getInstance().doReport(companion.getCompanionClickTracking());
        }
    }


    /**
     * Called once the last companion has had its 5 s, when there is no video, so the owner can
     * move on.
     */
    public interface CheckNextListener {
        void checkNext();
    }

}
