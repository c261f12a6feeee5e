// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched.
package com.brandio.ads.request;

public class AdRequest {
    public static class Builder {
    }
}
