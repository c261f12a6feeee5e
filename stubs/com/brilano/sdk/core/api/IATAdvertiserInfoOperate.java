// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Shows the advertiser of a native ad.
package com.brilano.sdk.core.api;

import android.view.View;

public interface IATAdvertiserInfoOperate {
    void showAdvertiserInfoDialog(View anchorView, boolean isShowAllInfo);
}
