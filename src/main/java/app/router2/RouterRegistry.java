/*
 * Finds and caches RouteCallback instances using the metadata map that RouterMetaStore shares.
 * When the class loads, the static block collects every class whose metadata is marked global.
 * getPreloadInstances and getInstancesForMeta turn classes into instances through getInstance and
 * return them in a queue ordered by metadata priority, highest first. getInstance creates an
 * instance through the metadata's proxy or by reflection, then keeps it strongly, weakly or not at
 * all according to the metadata's cache value. Both caches are read and written under the
 * RouterRegistry class lock.
 */
package app.router2;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import app.router.meta.RouterMeta;
import app.router.meta.RouterMetaStore;
import app.common.RouterFactory;

import com.didi.drouter.store.IRouterProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

public class RouterRegistry {
    /**
     * Strong cache, filled for classes whose metadata cache value is 2.
     */
    public static final Map<Class<? extends RouteCallback>, RouteCallback> instances = new ArrayMap<>();
    /**
     * Cache for value 1; once the garbage collector clears a referent, getInstance builds a new
     * instance and replaces the entry.
     */
    public static final Map<Class<? extends RouteCallback>, WeakReference<RouteCallback>> weakInstances = new ArrayMap<>();
    /**
     * Classes whose metadata is global, collected once when the class is loaded.
     */
    public static final Set<Class<? extends RouteCallback>> preloadClasses = new ArraySet<>();


    static {
        // Keys in the meta map are either classes or names; a String key is resolved through its
        // own metadata entry to that entry's target class.
        for (Map.Entry<Object, RouterMeta> e : RouterMetaStore.getMetaMap().entrySet()) {
            if (e.getValue().isGlobal()) {
                if (e.getKey() instanceof String) {
                    Class<? extends RouteCallback> target = getClassByName((String) e.getKey());
                    preloadClasses.add(target);
                } else {
                    preloadClasses.add((Class<? extends RouteCallback>) e.getKey());
                }
            }
        }
    }

    public static RouteCallback getInstance(Class<? extends RouteCallback> clz) {
        RouteCallback cb;
        synchronized (RouterRegistry.class) {
            // Fast path: a strong hit, or a weak entry whose referent is still alive, is returned
            // without creating anything.
            cb = instances.get(clz);

            if (cb == null) {
                if (weakInstances.containsKey(clz)) {
                    cb = weakInstances.get(clz).get();
                }
            }
        }

        if (cb == null) {
            // Looks again under the lock, since another thread may have created and cached the
            // instance between the two synchronized blocks.
            synchronized (RouterRegistry.class) {
                cb = instances.get(clz);

                if (cb == null) {
                    if (weakInstances.containsKey(clz)) {
                        cb = weakInstances.get(clz).get();
                    }
                }

                if (cb == null) {
                    RouterMeta meta = RouterMetaStore.getMetaMap().get(clz);

                    if (meta == null) {
                        // no metadata registered for this class, so build it from the class itself
                        meta = RouterMeta.build(RouterMeta.TYPE_CALLBACK).assemble(clz, null, 0, false, 0);
                        // Storing the built metadata lets later calls for this class, and
                        // PriorityComparator, find it in the shared map.
                        RouterMetaStore.getMetaMap().put(clz, meta);
                    }

                    IRouterProxy proxy = meta.getProxy();
                    cb = null;
                    if (proxy != null) {
                        cb = (RouteCallback) meta.getProxy().newInstance(null);
                    }
                    // fall back to reflection when the proxy gives no instance
                    if (cb == null) {
                        cb = (RouteCallback) RouterFactory.create(clz);
                    }

                    // cache mode 2 keeps a strong instance, 1 a weak one
                    if (meta.getCache() == 2) {
                        instances.put(clz, cb);
                    } else if (meta.getCache() == 1) {
                        weakInstances.put(clz, new WeakReference<>(cb));
                    }

                }
            }
        }

        return cb;
    }

    /**
     * Returns null when no metadata is registered under the name.
     */
    public static Class<? extends RouteCallback> getClassByName(String name) {
        RouterMeta meta = RouterMetaStore.getMetaMap().get(name);
        if (meta != null) {
            return (Class<? extends RouteCallback>) meta.getTargetClass();
        }
        return null;
    }

    @NonNull
    public static Queue<RouteCallback> getPreloadInstances() {
        // Iterates a copy, so the loop does not walk the shared static set itself.
        Set<Class<? extends RouteCallback>> target = new ArraySet<>(preloadClasses);
        // max heap, order by descending.
        Queue<RouteCallback> preloadInstances = new PriorityQueue<>(5, new PriorityComparator());
        for (Class<? extends RouteCallback> clz : target) {
            preloadInstances.add(getInstance(clz));
        }
        return preloadInstances;
    }

    @NonNull
    public static Queue<RouteCallback> getInstancesForMeta(@NonNull RouterMeta meta) {
        // A set, so a class listed both as a class and by name is instantiated and queued only
        // once.
        Set<Class<? extends RouteCallback>> targetClasses = new ArraySet<>();
        Class<? extends RouteCallback>[] anotherClasses = meta.getCallbackClasses();
        String[] clzNames = meta.getCallbackNames();
        if (anotherClasses != null) {
            targetClasses.addAll(Arrays.asList(anotherClasses));
        }
        if (clzNames != null) {
            for (String clzName : clzNames) {
                targetClasses.add(getClassByName(clzName));
            }
        }

        // Only poll and remove follow priority order; iterating this queue does not.
        Queue<RouteCallback> instances = new PriorityQueue<>(5, new PriorityComparator());
        for (Class<? extends RouteCallback> clz : targetClasses) {
            instances.add(getInstance(clz));
        }
        return instances;
    }

    public static class PriorityComparator implements Comparator<RouteCallback> {
        @Override
        public int compare(RouteCallback o1, RouteCallback o2) {
            // Subtracts o1's priority from o2's, so higher priority sorts first. For priorities 10
            // and 3, compare gives 3 - 10 = -7, which puts the 10 ahead. Each instance's runtime
            // class must have an entry in the meta map.
            return RouterMetaStore.getMetaMap().get(o2.getClass()).getPriority() -
                    RouterMetaStore.getMetaMap().get(o1.getClass()).getPriority();
        }
    }
}
