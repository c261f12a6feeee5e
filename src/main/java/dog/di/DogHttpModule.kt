/*
 * Dagger module giving each DogScope component one RobotRepository, built from a Retrofit-created
 * RobotApi and the HttpEngine.
 */
package dog.di

import app.robot.RobotApi
import app.robot.RobotRepository
import dagger.Module
import dagger.Provides
import di.HttpEngine

@Module
class DogHttpModule {

    @Provides
    @DogScope
    fun provideBotService(httpEngine: HttpEngine): RobotRepository {
        val botApi = httpEngine.retrofit.create(RobotApi::class.java)
        return RobotRepository(botApi, httpEngine)
    }
}
