/*
 * Defines the Dagger scope that ties bindings to the life of one BillingComponent.
 */
package app.billing

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BillingScope
