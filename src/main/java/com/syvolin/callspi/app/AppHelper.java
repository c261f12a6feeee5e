/*
 * Declares no members; the bridge factory methods return it, and the base activity and fragment
 * cache the result.
 */
package com.syvolin.callspi.app;

public interface AppHelper {
}
