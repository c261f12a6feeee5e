// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched.
package com.brandio.ads.listeners;

public interface AdRequestListener {
}
