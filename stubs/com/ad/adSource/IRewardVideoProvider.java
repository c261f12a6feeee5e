// Stand-in for an ad mediation SDK (com.ad, not served by any registry): a loaded rewarded video;
// none is ever loaded by this stand-in.
package com.ad.adSource;

import android.app.Activity;

public interface IRewardVideoProvider {
    void show(Activity activity, Object extra);
}
