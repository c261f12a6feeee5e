/*
 * Describes an in-app message that can only be created through its nested Builder, because the
 * constructor is private. Callers chain with* setters, then build() passes the builder to the
 * constructor, whose init copies the builder's values. Most properties have private setters and
 * are fixed after build. ownerPage, activityClazzName, campaignId, stepId, backShow and
 * isDelayTimeOut stay publicly writable. ownerPage, activityClazzName and backShow are not filled
 * by the builder, so callers assign them after building. toString lists a subset of the fields for
 * logging.
 */
package com.prilelor.dto.inappmessage

import androidx.annotation.Keep

@Keep
class NebulaInAppMessageDto private constructor(builder: Builder) {
    var key: String? = null
        private set
    var marketingKey: String? = null
        private set
    var templateKey: String? = null
        private set
    var popupKey: String? = null
        private set
    var inAppMessageType: Int? = 1 // 1: default to represent type is null
        private set
    var title: String? = null
        private set
    var content: String? = null
        private set
    var imgUrl: String? = null
        private set
    var buttons: List<ButtonDto>? = null
        private set
    var showActionControl: String? = null
        private set
    var delayShow: Long = 0
        private set
    /**
     * Java sees the getter as isBackShow; the builder never sets this, so it stays false until
     * assigned.
     */
    @get:JvmName("isBackShow")
    var backShow = false
    /**
     * Has no initializer, so Kotlin requires the assignment in init, which copies the builder's
     * flag (false by default); Java calls it through getIsDelayTimeOut and setIsDelayTimeOut.
     */
    @get:JvmName("getIsDelayTimeOut")
    @set:JvmName("setIsDelayTimeOut")
    var isDelayTimeOut: Boolean
    var touch: String? = null
        private set
    var touchTarget: String? = null
        private set
    /**
     * Empty until a caller assigns it after build; toString prints it in quotes.
     */
    var ownerPage = ""
    var activityClazzName: String? = null
    var campaignId: String = ""
    var stepId: String = ""
    var popupCloseModalDialog = 0
        private set
    /**
     * Kept private and read only through getBackGroundColor.
     */
    private var backgroundColor: String? = null

    /**
     * The assignments copy references, so buttons is the same List object the builder holds, and
     * later changes to a mutable list passed to withButtons show up here.
     */
    init {
        key = builder.getKey()
        marketingKey = builder.getMarketingKey()
        templateKey = builder.getTemplateKey()
        popupKey = builder.getPopupKey()
        inAppMessageType = builder.getInAppMessageType()
        title = builder.getTitle()
        content = builder.getContent()
        imgUrl = builder.getImgUrl()
        buttons = builder.getButtons()
        showActionControl = builder.getShowActionControl()
        delayShow = builder.getDelayShow()
        isDelayTimeOut = builder.isDelayTimeOut()
        touch = builder.getTouch()
        touchTarget = builder.getTouchTarget()
        campaignId = builder.getCampaignId()
        stepId = builder.getStepId()
        popupCloseModalDialog = builder.getPopupCloseModalDialog()
        backgroundColor = builder.getBackgroundColor()
    }

    fun getBackGroundColor(): String? {
        return backgroundColor
    }

    /**
     * Leaves out key, showActionControl, backShow, popupCloseModalDialog, backgroundColor and
     * activityClazzName; string fields print as null when unset.
     */
    override fun toString(): String {
        return "NebulaInAppMessageDto(" +
                "marketingKey=$marketingKey, " +
                "templateKey=$templateKey, " +
                "popupKey=$popupKey, " +
                "inAppMessageType=$inAppMessageType, " +
                "title=$title, " +
                "content=$content, " +
                "imgUrl=$imgUrl, " +
                "buttons=$buttons, " +
                "delayShow=$delayShow, " +
                "touch=$touch, " +
                "touchTarget=$touchTarget, " +
                "ownerPage='$ownerPage'" +
                ", campaignId='$campaignId'" +
                ", stepId='$stepId'" +
                ", isDelayTimeOut=$isDelayTimeOut" +
                ")"
    }

    /**
     * Each with* method stores one value and returns this for chaining, and the last call for a
     * field wins. The getters below are read by the DTO's init.
     */
    class Builder {
        private var key: String? = null
        private var marketingKey: String? = null
        private var templateKey: String? = null
        private var popupKey: String? = null
        private var inAppMessageType: Int? = null
        private var title: String? = null
        private var content: String? = null
        private var imgUrl: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        fun withConfirmText(confirmText: String?): Builder {
            this.confirmText = confirmText
            return this
        }

        fun withCancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        fun getConfirmText(): String? {
            return confirmText
        }

        fun getCancelText(): String? {
            return cancelText
        }

        private var buttons: List<ButtonDto>? = null
        private var showActionControl: String? = null
        private var delayShow: Long = 0
        fun withDelayShow(delayShow: Long): Builder {
            this.delayShow = delayShow
            return this
        }

        private var touch: String? = null
        private var touchTarget: String? = null
        private var campaignId: String = ""
        private var stepId: String = ""
        /**
         * Defaults to 0 when withPopupCloseModalDialog is never called.
         */
        private var popupCloseModalDialog = 0
        private var backgroundColor: String? = null
        /**
         * Takes a non-null Int, so the type can be set here but not cleared; if this is never
         * called it stays null.
         */
        fun withNebulaInAppMessageType(inAppMessageType: Int): Builder {
            this.inAppMessageType = inAppMessageType
            return this
        }

        fun withKey(key: String?): Builder {
            this.key = key
            return this
        }

        fun withNebulaMarketingKey(marketingKey: String?): Builder {
            this.marketingKey = marketingKey
            return this
        }

        fun withTemplateKey(templateKey: String?): Builder {
            this.templateKey = templateKey
            return this
        }

        fun withPopupKey(popupKey: String?): Builder {
            this.popupKey = popupKey
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun withImgUrl(imgUrl: String?): Builder {
            this.imgUrl = imgUrl
            return this
        }

        fun withButtons(buttons: List<ButtonDto>?): Builder {
            this.buttons = buttons
            return this
        }

        /**
         * Defaults to false; read through isDelayTimeOut() during construction.
         */
        private var isDelayTimeOut = false

        fun withShowActionControl(showActionControl: String?): Builder {
            this.showActionControl = showActionControl
            return this
        }

        fun withTouch(touch: String?): Builder {
            this.touch = touch
            return this
        }

        fun withTouchTarget(touchTarget: String?): Builder {
            this.touchTarget = touchTarget
            return this
        }

        fun withCampaignId(campaignId: String): Builder {
            this.campaignId = campaignId
            return this
        }

        fun withStepId(stepId: String): Builder {
            this.stepId = stepId
            return this
        }

        fun withIsDelayTimeOut(isDelayTimeOut: Boolean): Builder {
            this.isDelayTimeOut = isDelayTimeOut
            return this
        }

        fun withPopupCloseModalDialog(popupCloseModalDialog: Int): Builder {
            this.popupCloseModalDialog = popupCloseModalDialog
            return this
        }

        fun withBackgroundColor(backgroundColor: String?): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Each call creates a new message from the current values, so one builder can produce
         * several messages that share reference values such as the buttons list.
         */
        fun build(): NebulaInAppMessageDto {
            return NebulaInAppMessageDto(this)
        }

        fun isDelayTimeOut(): Boolean {
            return isDelayTimeOut
        }

        fun getPopupCloseModalDialog(): Int {
            return popupCloseModalDialog
        }

        fun getKey(): String? {
            return key
        }

        fun getMarketingKey(): String? {
            return marketingKey
        }

        fun getTemplateKey(): String? {
            return templateKey
        }

        fun getPopupKey(): String? {
            return popupKey
        }

        fun getInAppMessageType(): Int? {
            return inAppMessageType
        }

        fun getTitle(): String? {
            return title
        }

        fun getContent(): String? {
            return content
        }

        fun getImgUrl(): String? {
            return imgUrl
        }

        fun getButtons(): List<ButtonDto>? {
            return buttons
        }

        fun getShowActionControl(): String? {
            return showActionControl
        }

        fun getDelayShow(): Long {
            return delayShow
        }

        fun getTouch(): String? {
            return touch
        }

        fun getTouchTarget(): String? {
            return touchTarget
        }

        fun getBackgroundColor(): String? {
            return backgroundColor
        }

        fun getCampaignId(): String {
            return campaignId
        }

        fun getStepId(): String {
            return stepId
        }
    }
}
