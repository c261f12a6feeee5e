/*
 * Debounces taps with one static timestamp shared by every caller in the process.
 */
package com.syvolin.yiplayer;

public class ClickThrottle {
    public static long lastCheckTime = 0;
    public static final int INTERVAL_MS = 2000;

    public static boolean isIntervalElapsed(){
        boolean isGr2Seconds = false;

        long currentTime = System.currentTimeMillis();
        if(currentTime- lastCheckTime >= INTERVAL_MS){
            isGr2Seconds = true;
        }else{
            isGr2Seconds = false;
        }

        // Stored even when false is returned, so taps 1.5 s apart never pass. The first call
        // passes because the time starts at 0.
        lastCheckTime = currentTime;
        return isGr2Seconds;
    }
}
