/*
 * Supplies the Stripe repository. init must run before provideRepository, or reading the lateinit
 * component throws; each provide call builds a new repository from the shared HTTP engine.
 */
package app.stripe

import di.AppComponent

object StripeModule {

    lateinit var appComponent: AppComponent

    fun init(appComponent: AppComponent) {
        this.appComponent = appComponent
    }

    fun provideRepository(): StripeRepository {
        return StripeRepository(
            appComponent.httpEngine().retrofit.create(StripeApi::class.java),
            appComponent.httpEngine()
        )
    }
}
