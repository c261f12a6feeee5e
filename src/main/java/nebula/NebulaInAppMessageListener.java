package nebula;

import android.app.Activity;

import com.prilelor.dto.inappmessage.NebulaInAppMessageDto;
import com.prilelor.ui.inappmessage.InAppMessageCloser;
import com.prilelor.ui.inappmessage.InAppMessageListenerAdapter;

import java.util.Map;

/**
 * In-app message listener of one page (the home page keeps one). The close button dismisses the
 * message; the other callbacks keep the adapter's defaults. InAppMessageEvent is the RxBus event
 * that carries a message's action data to the page.
 */
public class NebulaInAppMessageListener extends InAppMessageListenerAdapter {

    public NebulaInAppMessageListener(Activity activity) {
    }

    @Override
    public void onAppear(NebulaInAppMessageDto inAppMessage, InAppMessageCloser inAppMessageCloser) {
    }

    @Override
    public void onItemClick(NebulaInAppMessageDto inAppMessage, int position, InAppMessageCloser inAppMessageCloser) {
    }

    @Override
    public void onCloseButton(NebulaInAppMessageDto inAppMessage, InAppMessageCloser inAppMessageCloser) {
        inAppMessageCloser.close();
    }

    @Override
    public void onFinish() {
    }

    /** Action data of an in-app message (keys such as actionType, skuType). */
    public static class InAppMessageEvent {
        public final Map<String, String> data;
        public final boolean showToast;

        public InAppMessageEvent(Map<String, String> data, boolean showToast) {
            this.data = data;
            this.showToast = showToast;
        }
    }
}
