package app.routertable;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router's tables: flags, route handlers and services registered at run time, and the routes
 * and services that the app's classes declare with @Router and @Service (function, alias, class).
 * A declared service is created on first lookup and kept for later ones; a class that is not in the
 * build is skipped.
 */
public class RouterMetaStore {
    /** @Router(uri) of the app's screens: uri, activity class. */
    private static final String[][] ROUTES = {
            {"/app/about", "com.syvolin.profile.about.AboutActivity"},
    };

    /** @Service(function, alias) of the app's service classes: function, alias, class. */
    private static final String[][] SERVICES = {
            {"com.syvolin.profilespi.spi.IAboutService", "about", "com.dorvania.yicamera.exserviceimpl.profile.IAboutServiceImpl"},
            {"app.device2.CallActivityBridge", "baseAC", "com.dorvania.yicamera.exserviceimpl.IBaseAcServiceImpl"},
            {"app.device2.CallFragmentBridge", "baseFrag", "com.dorvania.yicamera.exserviceimpl.BaseFragmentServiceImpl"},
            {"app.fenratia.DynamicLinkProvider", "google", "services.GoogleServiceImpl"},
            {"app.launcher.ActivityLauncher", "mapSelectLocation", "services.MapSelectLocationServiceImpl"},
            {"app.fenratia.ContactSetupLauncher", "key_native_location", "services.NativeLocationServiceImpl"},
            {"service.PlayerService", "playerService", "player.PlayerServiceImpl"},
            {"app.account.AppHost", "profile", "com.dorvania.yicamera.exserviceimpl.profile.ProfileServiceImpl"},
            {"app.account.AccountSession", "china_profile_server", "com.dorvania.yicamera.exserviceimpl.profile.ChinaProfileServiceImpl"},
            {"app.device2.CallLayoutProvider", "simpleBarRoot", "com.dorvania.yicamera.exserviceimpl.SimpleBarRootServiceImpl"},
            {"ui.UiKit", "uiKit", "ui.kit.UiKitImpl"},
            {"app.device2.DeviceStatus", "userDataSource", "com.dorvania.yicamera.exserviceimpl.UserDataSourceServiceImpl"},
            {"account.UserInfoProvider", "userService", "app.user.UserServiceImpl"},
            {"server.config.ServerConfig", "httpConfigService", "app.httpconfig.HttpConfigServiceImpl"},
    };

    private static final Map<String, Boolean> flags = new HashMap<>();
    private static final Map<String, Object> handlers = new HashMap<>();
    private static final List<Object[]> services = new ArrayList<>();
    private static final Map<String, Object> declaredInstances = new HashMap<>();

    public static synchronized void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }

    public static synchronized boolean getBoolean(String key) {
        Boolean value = flags.get(key);
        return value != null && value;
    }

    public static synchronized RouterRegistration registerHandler(final RouterKey key, Object handler) {
        handlers.put(key.uri, handler);
        return new RouterRegistration(new Runnable() {
            @Override
            public void run() {
                synchronized (RouterMetaStore.class) {
                    handlers.remove(key.uri);
                }
            }
        });
    }

    public static synchronized Object getHandler(String uri) {
        return handlers.get(uri);
    }

    public static synchronized <T> RouterRegistration registerService(ServiceKey<T> key, T service) {
        final Object[] entry = {key.function, key.alias, service};
        services.add(entry);
        return new RouterRegistration(new Runnable() {
            @Override
            public void run() {
                synchronized (RouterMetaStore.class) {
                    services.remove(entry);
                }
            }
        });
    }

    /** Activity class of a declared route, or null. */
    public static Class<?> getRouteTarget(String uri) {
        for (String[] route : ROUTES) {
            if (route[0].equals(uri)) {
                return loadClass(route[1]);
            }
        }
        return null;
    }

    /**
     * The service for function and alias: one registered at run time first, else a declared one.
     * An empty alias matches any alias. Null when there is none.
     */
    public static synchronized <T> T getService(Class<T> function, String alias) {
        boolean anyAlias = TextUtils.isEmpty(alias);
        for (Object[] entry : services) {
            if (entry[0] == function && (anyAlias || alias.equals(entry[1]))) {
                return function.cast(entry[2]);
            }
        }
        for (String[] service : SERVICES) {
            if (!service[0].equals(function.getName()) || !(anyAlias || alias.equals(service[1]))) {
                continue;
            }
            Object instance = declaredInstances.get(service[2]);
            if (instance == null) {
                Class<?> cls = loadClass(service[2]);
                if (cls == null || !function.isAssignableFrom(cls)) {
                    continue;
                }
                try {
                    instance = cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot create service " + service[2], e);
                }
                declaredInstances.put(service[2], instance);
            }
            return function.cast(instance);
        }
        return null;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
