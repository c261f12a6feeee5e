/*
 * Supplies one BillingRepository per billing component, built from a Retrofit-created BillingApi
 * and the HttpEngine that made it.
 */
package app.billing

import app.billing3.BillingApi
import app.billing3.BillingRepository
import dagger.Module
import dagger.Provides
import di.HttpEngine

@Module
class BillingModule {

    /**
     * BillingScope makes Dagger keep this repository once per BillingComponent instead of building
     * a new one per injection.
     */
    @Provides
    @BillingScope
    fun provideBillingRepository(httpEngine: HttpEngine): BillingRepository {
        return BillingRepository(
            httpEngine.retrofit.create(BillingApi::class.java),
            httpEngine
        )
    }
}
