package com.dorvania.yicamera.rxbus;

/**
 * The app's event bus under this package's name: bus.RxBus (every call goes to eventbus.RxBus),
 * whose getInstance() and getDefault() callers reach through this name.
 */
public final class RxBus extends com.dorvania.yicamera.bus.RxBus {

    private RxBus() {
    }
}
