/*
 * Holds the shared voice component. Call init first: it builds the component, then injects
 * VoiceMemoManager.
 */
package app.zendevo

import di.AppComponent

object VoiceComponentHolder {
  @JvmStatic
  lateinit var component: CameraCallComponent

  fun init(appComponent: AppComponent) {
    component = ZendeVoComponent.factory().create(appComponent)
    VoiceMemoManager.instance.register()
  }
}
