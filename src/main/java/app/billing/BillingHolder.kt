/*
 * Builds the billing component from AppComponent and keeps it in a static field, then has
 * BillingManager register for events.
 */
package app.billing

import di.AppComponent

object BillingHolder {

    fun init(appComponent: AppComponent) {
        billingComponent = DaggerBillingComponent.builder()
            .create(appComponent)
        BillingManager.instance.registerEventBus()
    }

    /**
     * This is lateinit, so reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var billingComponent: BillingComponent
}
