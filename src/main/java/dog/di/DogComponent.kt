/*
 * Dagger component in DogScope that draws on AppComponent's bindings and DogHttpModule to inject
 * the robot player fragment and DogBotManager, created through its factory.
 */
package dog.di

import app.dog.DogBotManager
import com.syvolin.robot.RobotPlayerFragment
import dagger.Component
import di.AppComponent

@DogScope
@Component(dependencies = [AppComponent::class], modules = [DogHttpModule::class])
interface DogComponent {

    fun inject(robotPlayerFragment: RobotPlayerFragment)
    fun inject(dogBotManager: DogBotManager)

    @Component.Factory
    interface DogComponentFactory {
        fun create(appComponent: AppComponent): DogComponent
    }
}
