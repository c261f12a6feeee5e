/*
 * Binds ErrorProvider and ErrorMapper to implementations Dagger must be able to construct; each
 * interface resolves to one cached instance.
 */
package app.di

import dagger.Binds
import dagger.Module
import error.ErrorProvider
import error.ErrorProviderImpl
import factories.ErrorMapper
import factories.TokenManager
import javax.inject.Singleton

@Module
abstract class ErrorModule {
    @Binds
    @Singleton
    abstract fun bindErrorManager(errorManager: ErrorProviderImpl): ErrorProvider

    @Binds
    @Singleton
    abstract fun bindErrorMapper(errorMapper: TokenManager): ErrorMapper
}
