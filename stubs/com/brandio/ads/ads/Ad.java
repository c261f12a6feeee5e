// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: an ad as a request hands it over; none ever is.
package com.brandio.ads.ads;

public abstract class Ad {
}
