package cn.evvitra.ad.total.mix.core;

import java.util.LinkedHashSet;

/**
 * Keeps a set of routes.
 */
public final class RouteDatabase {
    public final LinkedHashSet<Route> failedRoutes = new LinkedHashSet<>();

    /**
     * Removes {@code route} from the set.
     */
    public synchronized void connected(Route route) {
        failedRoutes.remove(route);
    }
}
