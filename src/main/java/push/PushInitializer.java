package push;

import android.content.Context;

import com.xiaomi.assemble.control.FCMPushManager;
import com.xiaomi.assemble.control.FTOSPushManager;

/**
 * Registers the app for push messages when it starts: with the system push service where the
 * phone has one, and with FCM.
 */
public final class PushInitializer {

    private static final PushInitializer INSTANCE = new PushInitializer();

    private PushInitializer() {
    }

    public static PushInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (FTOSPushManager.isSupportPush(context)) {
            FTOSPushManager.newInstance(context).register();
        }
        FCMPushManager.newInstance(context).register();
    }
}
