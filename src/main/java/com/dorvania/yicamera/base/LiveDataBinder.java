package com.dorvania.yicamera.base;

/**
 * The other name some callers use for {@link YiHttpManager}: the same static requests (contacts,
 * photo state, time-lapse list).
 */
public class LiveDataBinder extends YiHttpManager {
    private LiveDataBinder() {
    }
}
