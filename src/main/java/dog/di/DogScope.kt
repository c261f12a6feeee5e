/*
 * Dagger scope marking bindings kept once per DogComponent instance.
 */
package dog.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DogScope
