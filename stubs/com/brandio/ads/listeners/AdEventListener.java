// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: no ad is shown, so none of these is called.
package com.brandio.ads.listeners;

public interface AdEventListener {
}
