/*
 * Dagger scope annotation; a component carrying it reuses one instance for each binding marked
 * with it.
 */
package app.e911

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class E911Scope
