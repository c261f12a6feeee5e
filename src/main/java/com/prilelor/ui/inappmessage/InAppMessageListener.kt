/*
 * Callbacks for the life of an in-app message and for the user's actions on it. Most action
 * callbacks get the message and a closer, so the handler can decide whether to dismiss it.
 * NebulaInAppMessageManager stores one of these per page name.
 */
package com.prilelor.ui.inappmessage

import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

interface InAppMessageListener {
    fun onStart()
    fun onDismiss()
    fun onLoaded()
    fun onAppear(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser)
    fun onItemClick(inAppMessage: NebulaInAppMessageDto, position: Int, inAppMessageCloser: InAppMessageCloser)
    fun onClick(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser)
    fun onOpenUrl(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser)
    /**
     * Gets the target page name and the message, but no closer.
     */
    fun onPageNavigate(page: String, inAppMessage: NebulaInAppMessageDto)
    fun onSkip()
    fun onCloseButton(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser)
    fun onClose(inAppMessage: NebulaInAppMessageDto, inAppMessageCloser: InAppMessageCloser)
    fun onFinish()
}
