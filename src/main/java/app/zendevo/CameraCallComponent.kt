/*
 * Dagger component in VoiceScope that combines VoiceModule with the bindings AppComponent exposes.
 * It fills the injected fields of both activities and of VoiceMemoManager.
 */
package app.zendevo

import com.syvolin.zendevo.player.CameraCallActivity
import com.syvolin.zendevo.settings.CameraCallAddActivity
import dagger.Component
import di.AppComponent

@VoiceScope
@Component(modules = [VoiceModule::class], dependencies = [AppComponent::class])
interface CameraCallComponent {
    /**
     * Callers must pass an AppComponent, because this component depends on it.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): CameraCallComponent
    }

    fun injectCameraCallAddActivity(cameraCallAddActivity: CameraCallAddActivity)

    fun injectVoiceMemoManager(voiceMemoManager: VoiceMemoManager)

    fun injectCameraCallActivity(cameraCallActivity: CameraCallActivity)
}
