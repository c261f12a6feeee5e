/*
 * Base listener with empty defaults, so subclasses override only what they need. onPageNavigate is
 * the exception: by default it asks NebulaDelegate for a triggered in-app message for that page.
 * onAppear, onItemClick, onCloseButton and onFinish have no default, so subclasses must implement
 * them.
 */
package com.prilelor.ui.inappmessage

import com.prilelor.NebulaDelegate
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

abstract class InAppMessageListenerAdapter : InAppMessageListener {
    override fun onStart() {}
    override fun onDismiss() {}
    override fun onLoaded() {}
    override fun onClick(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onOpenUrl(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
    override fun onPageNavigate(page: String, inAppMessage: NebulaInAppMessageDto) {
        NebulaDelegate.requestTriggeredInAppMessage(page, inAppMessage)
    }

    override fun onSkip() {}
    override fun onClose(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser) {}
}
