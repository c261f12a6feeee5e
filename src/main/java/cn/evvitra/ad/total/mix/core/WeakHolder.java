package cn.evvitra.ad.total.mix.core;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a {@link RouteSelector}.
 */
public final class WeakHolder extends WeakReference {
    public final Object payload;

    public WeakHolder(RouteSelector referent) {
        super(referent);
        this.payload = null;
    }

}
