/*
 * Sends fire-and-forget HTTP requests to an ad's tracking URLs. trackActionWithParam picks one of
 * the ad's URL lists by action type, writes an action code into each URL's __ACTION_ID__
 * placeholder and stores the result back in that list. It then expands __CLICK_ID__ and __TS__
 * into a copy of each URL and requests it through HttpClient2. trackEvent sends one given URL. The
 * callbacks are empty, so responses and errors have no effect.
 */
package com.fl.saas;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdTrackerManager {
    private static AdTrackerManager instance;

    public static AdTrackerManager getInstance() {
        if (instance == null) {
            synchronized (AdTrackerManager.class) {
                instance = new AdTrackerManager();
            }
        }
        return instance;
    }

    /**
     * Returns without sending a request when context or adConfig is null or the URL is empty.
     * Beyond this check, neither argument is used here.
     */
    private void reportUrl(Context context, String apkUrl, AdConfig2 adConfig) {
        if (context == null || adConfig == null || TextUtils.isEmpty(apkUrl)) return;
        HttpClient2.getInstance().request(apkUrl, new StringCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private String replaceActionId(String url, int actionId, String extra) {
        // replaceAll treats the placeholder as a regular expression. It has no special characters,
        // so it matches literally, and every occurrence is replaced.
        return url.replaceAll("__ACTION_ID__", String.valueOf(actionId));
    }

    private String replaceMacros(String url, String clickId) {
        // A null or empty clickId replaces its placeholder with "". __TS__ gets the current epoch
        // milliseconds, computed for each URL separately.
        return url.replaceAll("__CLICK_ID__", TextUtils.isEmpty(clickId) ? "" : clickId)
                .replaceAll("__TS__", String.valueOf(System.currentTimeMillis()));
    }

    public void trackAction(Context context, AdConfig2 adConfig, int actionType) {
        trackActionWithParam(context, adConfig, actionType, "");
    }

    public void trackActionWithParam(Context context, AdConfig2 adConfig, int actionType, String userResponseParam) {
        if (adConfig == null || context == null) return;
        List urls = null;
        // Action type to action code: 4 writes 5 into clickUrls, 5 writes 7 into downloadUrls and
        // 6 writes 6 into installUrls. Any other type leaves urls null, and nothing is sent.
        switch (actionType) {
            case 4:
                urls = adConfig.clickUrls;
                if (urls != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        // The rewrite replaces the list entries themselves, so after the first
                        // call the __ACTION_ID__ placeholder is gone from this ad's URLs for all
                        // later calls.
                        urls.set(i, replaceActionId((String) urls.get(i), 5, userResponseParam));
                    }
                    // The cast throws ClassCastException unless the list is an ArrayList, which
                    // holds for AdConfig2's default initializers.
                    adConfig.clickUrls = (ArrayList) urls;
                }
                break;
            case 5:
                urls = adConfig.downloadUrls;
                if (urls != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        urls.set(i, replaceActionId((String) urls.get(i), 7, userResponseParam));
                    }
                    adConfig.downloadUrls = (ArrayList) urls;
                }
                break;
            case 6:
                urls = adConfig.installUrls;
                if (urls != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        urls.set(i, replaceActionId((String) urls.get(i), 6, userResponseParam));
                    }
                    adConfig.installUrls = (ArrayList) urls;
                }
                break;
        }
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            // Macros are expanded only into this local string, so the stored list keeps
            // __CLICK_ID__ and __TS__ for the next call.
            String url = replaceMacros((String) urls.get(i), adConfig.clickId);
            HttpClient2.getInstance().request(url, new StringCallback() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    public void trackEvent(Context context, AdConfig2 adConfig, String eventUrl) {
        // Only the URL and context are checked here; reportUrl also requires a non-null adConfig
        // before it sends anything.
        if (TextUtils.isEmpty(eventUrl)) return;
        if (context == null) return;
        reportUrl(context, eventUrl, adConfig);
    }
}
