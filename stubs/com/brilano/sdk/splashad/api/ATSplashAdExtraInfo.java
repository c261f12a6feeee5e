// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// What a dismissed splash is handed.
package com.brilano.sdk.splashad.api;

public class ATSplashAdExtraInfo {
}
