/*
 * Every UserApi request in the component resolves to one cached DataRepository instance.
 */
package app.di

import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.UserApi
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoryModule {
    @Singleton
    @Binds
    abstract fun bindDataSource(dataRepository: DataRepository): UserApi
}
