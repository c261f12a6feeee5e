/*
 * Dagger scope: each CameraCallComponent keeps one instance of each binding.
 */
package app.zendevo

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VoiceScope
