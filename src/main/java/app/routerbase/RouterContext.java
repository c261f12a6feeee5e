package app.routerbase;

import android.app.Application;

/**
 * The application the router works in; set once by AppRouter.init.
 */
public class RouterContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
