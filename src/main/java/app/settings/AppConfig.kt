/*
 * Immutable settings holder assembled through a chained builder: each setter stores one value and
 * returns the builder, and build passes the builder to the private constructor, which reads every
 * value once.
 */
package app.settings

import imageloader.ImageLoader
import nebula.AnalyticsTracker
import nebula.ConfigLoader

/**
 * Private so build is the only way in; each property is read from the builder here, so setter
 * calls made after build do not change this instance.
 */
class AppConfig private constructor(builder: AppConfigBuilder) {
    val apiKey = builder.apiKey
    val loader = builder.loader
    val nebulaService = builder.nebulaService
    val statisticService = builder.statisticService
    val activityAliasMap = builder.activityAliasMap

    /**
     * Every property starts null and has a private setter, so any value never set reaches
     * AppConfig as null.
     */
    class AppConfigBuilder {
        var apiKey: String? = null
            private set

        var loader: ImageLoader? = null
            private set

        var nebulaService: ConfigLoader? = null
            private set

        var statisticService: AnalyticsTracker? = null
            private set

        var activityAliasMap: Map<String, String>? = null
            private set

        fun setApiKey(apiKey: String): AppConfigBuilder {
            this.apiKey = apiKey
            return this
        }

        fun setLoader(loader: ImageLoader): AppConfigBuilder {
            this.loader = loader
            return this
        }

        fun setNebulaService(nebulaService: ConfigLoader): AppConfigBuilder {
            this.nebulaService = nebulaService
            return this
        }

        fun setStatisticService(nebulaStatisticService: AnalyticsTracker): AppConfigBuilder {
            this.statisticService = nebulaStatisticService
            return this
        }

        fun setActivityAliasMap(activityAliasMap: Map<String,String>): AppConfigBuilder {
            this.activityAliasMap = activityAliasMap
            return this
        }

        fun build(): AppConfig {
            return AppConfig(this)
        }


    }
}
