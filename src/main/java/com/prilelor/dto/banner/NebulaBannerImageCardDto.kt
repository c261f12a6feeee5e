/*
 * Defines a banner card that is filled through a nested Builder. Callers chain with* setters,
 * build() hands the builder to the constructor, and init copies each builder value into the card.
 * id, the keys, the touch fields and bannerName have private setters, so they are fixed after
 * construction. campaignId, stepId, form and ownerPage stay publicly writable; form and ownerPage
 * are not set by the builder and start as empty strings.
 */
package com.prilelor.dto.banner

import androidx.annotation.Keep

@Keep
class NebulaBannerImageCardDto(builder: Builder) : CardDto() {
    private var ownPage: String = ""
    /**
     * Reads and writes the private ownPage, so both always hold the same value.
     */
    var ownerPage: String
        get() = ownPage
        set(value) {
            ownPage = value
        }
    var form: String = ""
    var campaignId: String = ""
    var stepId: String = ""
    /**
     * Set only in init and exposed read-only through imageUrl.
     */
    private var mImageUrl: String? = null
    var id: Long = 0
        private set
    var bannerKey: String? = null
        private set
    var marketingKey: String? = null
        private set
    var touch: String? = null
        private set
    var touchTarget: String? = null
        private set
    var bannerName: String? = null
        private set

    val imageUrl: String?
        get() = mImageUrl

    /**
     * Holds pending values with defaults of null, 0 or empty string; its getters are what init
     * reads. A later call to a with* method overwrites the earlier value.
     */
    class Builder {
        private var imageUrl: String? = null
        private var id: Long = 0
        private var bannerKey: String? = null

        private var marketingKey: String? = null
        private var touch: String? = null
        private var touchTarget: String? = null
        private var bannerName: String? = null

        private var campaignId: String = ""
        private var stepId: String = ""

        /**
         * Each call creates a new card from the builder's current values, so one builder can
         * produce several cards.
         */
        fun build(): NebulaBannerImageCardDto {
            return NebulaBannerImageCardDto(this)
        }

        fun withId(id: Long): Builder {
            this.id = id
            return this
        }

        fun withImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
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

        fun withNebulaMarketingKey(marketingKey: String?): Builder {
            this.marketingKey = marketingKey
            return this
        }

        fun withBannerKey(bannerKey: String?): Builder {
            this.bannerKey = bannerKey
            return this
        }

        fun withBannerName(bannerName: String?): Builder {
            this.bannerName = bannerName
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

        fun getId(): Long {
            return id
        }

        fun getImageUrl(): String? {
            return imageUrl
        }

        fun getTouch(): String? {
            return touch
        }

        fun getTouchTarget(): String? {
            return touchTarget
        }

        fun getNebulaMarketingKey(): String? {
            return marketingKey
        }

        fun getBannerKey(): String? {
            return bannerKey
        }

        fun getBannerName(): String? {
            return bannerName
        }

        fun getCampaignId(): String {
            return campaignId
        }

        fun getStepId(): String {
            return stepId
        }
    }

    /**
     * Runs after the property initializers, so builder values replace those defaults; campaignId
     * and stepId stay empty unless the builder set them.
     */
    init {
        mImageUrl = builder.getImageUrl()
        id = builder.getId()
        bannerKey = builder.getBannerKey()
        marketingKey = builder.getNebulaMarketingKey()
        touch = builder.getTouch()
        touchTarget = builder.getTouchTarget()
        bannerName = builder.getBannerName()

        campaignId = builder.getCampaignId()
        stepId = builder.getStepId()
    }
}
