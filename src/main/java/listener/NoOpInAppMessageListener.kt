package listener

import com.prilelor.dto.inappmessage.NebulaInAppMessageDto
import com.prilelor.ui.inappmessage.InAppMessageCloser
import com.prilelor.ui.inappmessage.InAppMessageListener

/** Nebula in-app message listener that does nothing, for pages that only track. */
class NoOpInAppMessageListener : InAppMessageListener {
    override fun onStart() {}
    override fun onDismiss() {}
    override fun onLoaded() {}
    override fun onAppear(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onItemClick(inAppMessage: NebulaInAppMessageDto, position: Int, inAppMessageCloser: InAppMessageCloser) {}
    override fun onClick(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onOpenUrl(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onPageNavigate(page: String, inAppMessage: NebulaInAppMessageDto) {}
    override fun onSkip() {}
    override fun onCloseButton(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onClose(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onFinish() {}
}
