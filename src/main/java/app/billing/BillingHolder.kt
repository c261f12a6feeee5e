package app.billing

import di.AppComponent

object BillingHolder {

    /**
     * Must run before billingComponent is read, because lateinit throws otherwise. A second call
     * replaces the component.
     */
    fun init(appComponent: AppComponent) {
        billingComponent = DaggerBillingComponent.factory()
            .create(appComponent)
        BillingManager.registerEventBus()
    }

    @JvmStatic
    lateinit var billingComponent: BillingComponent
}
