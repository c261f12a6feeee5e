/*
 * Handles push payloads whose "type" field equals "nebula" and drives Nebula campaign steps from
 * the payload's campaignId and stepId. handleNebulaTrigger starts a step when the message arrives.
 * handleNebulaTouch finishes the step and then opens the payload's touch link.
 */
package app.push2

import app.link.WebLinkHandler
import com.prilelor.Nebula
import com.syvolin.log.AntsLog
import org.json.JSONObject

object NebulaPushHandler {
    fun handleNebulaTrigger(extraData: JSONObject) {
        val type = extraData.optString("type")
        if (type == "nebula") {
            val campaignId = extraData.optString("campaignId")
            val stepId = extraData.optString("stepId")
            Nebula.instance.startCampaignStep(campaignId, stepId)
            AntsLog.d(
                "NebulaFirebaseMessagingService",
                "handleNebulaMsgTriggered: $campaignId $stepId"
            )
        }
    }

    fun handleNebulaTouch(extraData: JSONObject): Boolean {
        val type = extraData.optString("type")
        // Any other type leaves Nebula untouched and reports false; true means the payload was
        // consumed here.
        if (type != "nebula") {
            return false
        }
        val campaignId = extraData.optString("campaignId")
        val stepId = extraData.optString("stepId")
        // The step is finished before the link is opened.
        Nebula.instance.finishCampaignStep(campaignId, stepId)
        val linkType = extraData.optString("touch")
        val linkUrl = extraData.optString("touchTarget")
        WebLinkHandler.openLink(linkType, linkUrl)
        return true
    }
}
