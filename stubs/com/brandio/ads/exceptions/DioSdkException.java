// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: what asking for an unknown placement throws.
package com.brandio.ads.exceptions;

public class DioSdkException extends Exception {
}
