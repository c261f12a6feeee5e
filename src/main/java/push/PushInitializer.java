package push;

import android.content.Context;

import com.xiaomi.assemble.control.FCMPushManager;

/**
 * Registers the app for push messages with FCM when it starts.
 */
public final class PushInitializer {

    private static final PushInitializer INSTANCE = new PushInitializer();

    private PushInitializer() {
    }

    public static PushInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        FCMPushManager.newInstance(context).register();
    }
}
