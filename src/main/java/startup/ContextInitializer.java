package startup;

import android.content.Context;

import com.dorvania.yicamera.util.AlbumUtil;

/**
 * The startup step (InitializeService, StartupTasks) that hands the application context to the
 * singletons which keep one and which nothing else initializes: AlbumUtil, whose queries need the
 * context's content resolver.
 */
public class ContextInitializer {
    private static final ContextInitializer INSTANCE = new ContextInitializer();

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AlbumUtil.getInstance().init(context);
    }
}
