package com.syvolin.yiplayer;

/**
 * Whether a player screen is open: PlayerActivity sets mIsPlay when it is created and clears it
 * when the last one is destroyed.
 */
public class BaseObserver {
    public static boolean mIsPlay = false;
}
