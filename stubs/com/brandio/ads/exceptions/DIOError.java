// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the error init and loads end with.
package com.brandio.ads.exceptions;

public class DIOError {
}
