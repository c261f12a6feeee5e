package product

import app.cloud.CloudUrls

/**
 * The product names the purchase screen syncs its services under: the platform names of the
 * home, kami, neutral, neutral-smart and life apps.
 */
object ProductTypes {
    fun getDefault() = CloudUrls.homeApp
    fun getKami() = CloudUrls.brandApp
    fun getPrimary() = CloudUrls.neutral
    fun getSecondary() = CloudUrls.neutralSmart
    fun getLife() = CloudUrls.lifeApp
}
