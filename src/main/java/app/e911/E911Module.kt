/*
 * Dagger module that gives one E911Repository per E911Scope, built from the shared HttpEngine's
 * Retrofit client.
 */
package app.e911

import cloud.e911.E911Api
import cloud.e911.E911Repository
import dagger.Module
import dagger.Provides
import di.HttpEngine

@Module
class E911Module {
    @Provides
    @E911Scope
    fun provideE911Service(httpEngine: HttpEngine): E911Repository {
        return E911Repository(httpEngine.retrofit.create(E911Api::class.java), httpEngine)
    }
}
