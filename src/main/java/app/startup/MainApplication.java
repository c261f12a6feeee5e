/*
 * Application subclass; onAppCreate runs super.onCreate, then wraps this application in a d and
 * passes it through a builder to mj.c_2.g.
 */
package app.startup;

import androidx.annotation.CallSuper;

import com.google.android.play.core.splitcompat.SplitCompatApplication;

import app.bridge.d;

/*
 * startup
 */
public class MainApplication extends SplitCompatApplication {

    @CallSuper
    public void onAppCreate() {
        super.onCreate();
        d bridge = new d(this, null);
        mj.c_2.g(new mj.c_2.b_2().c(bridge).a());
    }
}
