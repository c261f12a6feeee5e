// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: the state of one mediation adapter; there are none.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
