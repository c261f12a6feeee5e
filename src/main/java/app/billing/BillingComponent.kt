/*
 * Declares a Dagger component in the billing scope that reuses AppComponent's bindings and adds
 * BillingModule. It is created through a factory and injects BillingManager.
 */
package app.billing

import dagger.Component
import di.AppComponent

@BillingScope
@Component(dependencies = [AppComponent::class], modules = [BillingModule::class])
interface BillingComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): BillingComponent
    }

    fun inject(billingManager: BillingManager)
}
