/*
 * Process-wide holder that init fills with a DogComponent built from the app component and the
 * host's DogInterface before registering DogBotManager events; reading either property before init
 * throws.
 */
package dog.di

import app.dog.DogBotManager
import di.AppComponent

object DogHolder {
    @JvmStatic
    lateinit var dogComponent: DogComponent

    lateinit var dogInterface: DogInterface


    @JvmStatic
    fun release() {

    }

    fun init(appComponent: AppComponent, mDogInterface: DogInterface) {
        dogComponent = DaggerDogComponent.factory().create(appComponent)
        dogInterface = mDogInterface
        DogBotManager.instance.registerEvents()
    }


}
