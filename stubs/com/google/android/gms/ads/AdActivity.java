// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: this is the
// activity the SDK shows full-screen ads in; none is ever started.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
