// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the base of a custom network adapter; this stand-in
// never creates one, so none is asked to load.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void clean();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract boolean isReady();

    public void getC2SBidding(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras,
                              OnC2STokenListener listener) {
    }

    public void setLossNotifications(String winPrice, String lossReason) {
    }

    /** Client-to-server bidding answer of an adapter. */
    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }
}
