// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// What a download-confirm callback is handed.
package com.brilano.sdk.core.api;

public class ATNetworkConfirmInfo {
}
