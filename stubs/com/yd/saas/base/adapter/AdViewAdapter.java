// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the common base of its network adapters
// (banner, interstitial, reward video). No SDK ever runs one here.
package com.yd.saas.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.config.exception.YdError;

public abstract class AdViewAdapter implements AdapterAPI {
    private Context context;
    private Activity activity;
    private String posId;
    private String appId;
    private boolean cache;
    private double ecpm;

    /** Set by the SDK when it picks this adapter; the SDK is absent, so no adapter is ever picked. */
    public void setup(Activity activity, String appId, String posId, boolean cache) {
        this.activity = activity;
        this.context = activity == null ? null : activity.getApplicationContext();
        this.appId = appId;
        this.posId = posId;
        this.cache = cache;
    }

    public Context getContext() { return context; }
    public Activity getActivity() { return activity; }
    public String getPosId() { return posId; }
    public String getAppId() { return appId; }
    public boolean isCache() { return cache; }
    public void setECPM(double ecpm) { this.ecpm = ecpm; }
    public double getECPM() { return ecpm; }

    public abstract void handle(Activity activity);

    public void destroy() { }

    protected void onLoadedEvent() { }
    protected void onShowEvent() { }
    protected void onClickedEvent() { }
    protected void onClosedEvent() { }
    protected void onAdFailed(YdError error) { }
    protected void disposeError(YdError error) { }
}
