package com.dorvania.yicamera.bus;

import io.reactivex.Observable;

/**
 * The app's event bus under this package's name: every call goes to eventbus.RxBus, so events
 * posted there arrive here and the other way round.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    protected RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        eventbus.RxBus.getInstance().post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return eventbus.RxBus.getInstance().toObservable(eventType);
    }
}
