/*
 * Turns push, in-app pop-up and banner message events into analytics calls. Implementers supply
 * only onEvent. Every default method builds a fresh string map of campaign and step ids plus
 * channel details, logs it, then forwards it under message_delivery, message_click or
 * message_close. Push events carry no page or form, in-app messages always report form modal, and
 * banners take their form from the DTO.
 */
package nebula

import com.prilelor.dto.banner.NebulaBannerImageCardDto
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto
import logging.AppLog

interface AnalyticsTracker {
    /**
     * Receives every tracked event; params may be null, though the default methods here always
     * pass a non-null map.
     */
    fun onEvent(event: String, params: Map<String, String>? = null)

    /**
     * Push events use channel push with only campaign and step ids; receive maps to
     * message_delivery, click to message_click.
     */
    fun trackPushReceive(campaignId: String, stepId: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["channel"] = "push"
        paramsMap["campaign_id"] = campaignId
        paramsMap["step_id"] = stepId
        AppLog.log("埋点 pushReceive paramsMap = $paramsMap")
        onEvent("message_delivery", paramsMap)
    }

    fun trackPushClick(campaignId: String, stepId: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["channel"] = "push"
        paramsMap["campaign_id"] = campaignId
        paramsMap["step_id"] = stepId
        AppLog.log("埋点 pushClick paramsMap = $paramsMap")
        onEvent("message_click", paramsMap)
    }

    /**
     * The three in-app methods differ only in the event name (delivery, click or close); the page
     * comes from the message's ownerPage.
     */
    fun trackInAppMessageDelivered(inAppMessageDto: NebulaInAppMessageDto) {
        val paramsMap = HashMap<String, String>()
        paramsMap["page"] = inAppMessageDto.ownerPage
        paramsMap["channel"] = "pop_up"
        paramsMap["form"] = "modal"
        paramsMap["campaign_id"] = inAppMessageDto.campaignId
        paramsMap["step_id"] = inAppMessageDto.stepId
        AppLog.log("埋点 inAppMessageDelivered paramsMap = $paramsMap")
        onEvent("message_delivery", paramsMap)
    }

    fun trackInAppMessageClick(inAppMessageDto: NebulaInAppMessageDto) {
        val paramsMap = HashMap<String, String>()
        paramsMap["page"] = inAppMessageDto.ownerPage
        paramsMap["channel"] = "pop_up"
        paramsMap["form"] = "modal"
        paramsMap["campaign_id"] = inAppMessageDto.campaignId
        paramsMap["step_id"] = inAppMessageDto.stepId
        AppLog.log("埋点 inAppMessageClick paramsMap = $paramsMap")
        onEvent("message_click", paramsMap)
    }

    fun trackInAppMessageClose(inAppMessageDto: NebulaInAppMessageDto) {
        val paramsMap = HashMap<String, String>()
        paramsMap["page"] = inAppMessageDto.ownerPage
        paramsMap["channel"] = "pop_up"
        paramsMap["form"] = "modal"
        paramsMap["campaign_id"] = inAppMessageDto.campaignId
        paramsMap["step_id"] = inAppMessageDto.stepId
        AppLog.log("埋点 inAppMessageClose paramsMap = $paramsMap")
        onEvent("message_close", paramsMap)
    }

    /**
     * Banners have no close variant and share the delivery and click event names with push and
     * pop-ups, so only the channel value tells them apart.
     */
    fun trackBannerDelivered(bannerDto: NebulaBannerImageCardDto) {
        val paramsMap = HashMap<String, String>()
        paramsMap["campaign_id"] = bannerDto.campaignId
        paramsMap["step_id"] = bannerDto.stepId
        paramsMap["page"] = bannerDto.ownerPage
        paramsMap["channel"] = "banner"
        paramsMap["form"] = bannerDto.form
        AppLog.log("埋点 bannerDelivered paramsMap = $paramsMap")
        onEvent("message_delivery", paramsMap)
    }

    fun trackBannerClick(bannerDto: NebulaBannerImageCardDto) {
        val paramsMap = HashMap<String, String>()
        paramsMap["campaign_id"] = bannerDto.campaignId
        paramsMap["step_id"] = bannerDto.stepId
        paramsMap["page"] = bannerDto.ownerPage
        paramsMap["channel"] = "banner"
        paramsMap["form"] = bannerDto.form
        AppLog.log("埋点 bannerClick paramsMap = $paramsMap")
        onEvent("message_click", paramsMap)
    }
}
