/*
 * Provides one VoiceRepository per VoiceScope component, backed by a Retrofit VoiceApi from
 * HttpEngine.
 */
package app.zendevo

import dagger.Module
import dagger.Provides
import app.voice2.VoiceApi
import app.voice2.VoiceRepository
import di.HttpEngine

@Module
class VoiceModule {
  @Provides
  @VoiceScope
  fun provideVoiceService(httpEngine: HttpEngine): VoiceRepository {
    return VoiceRepository(
      httpEngine.retrofit.create(VoiceApi::class.java),
      httpEngine
    )
  }
}
