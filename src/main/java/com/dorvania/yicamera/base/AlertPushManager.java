package com.dorvania.yicamera.base;

/**
 * The other name callers use for {@link AccountManager}: getInstance() is AccountManager's, so
 * both names reach the one signed-in user.
 */
public class AlertPushManager extends AccountManager {
    private AlertPushManager() {
    }
}
