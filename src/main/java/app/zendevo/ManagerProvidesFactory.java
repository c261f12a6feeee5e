/*
 * Dagger factory that builds a VoiceRepository by passing an HttpEngine from its provider to
 * VoiceModule.provideVoiceService. A null result from the module fails at once with an exception
 * instead of being injected.
 */
package app.zendevo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.voice2.VoiceRepository;

import di.HttpEngine;

public final class ManagerProvidesFactory implements Factory<VoiceRepository> {
    public final VoiceModule module;

    public final Provider<HttpEngine> provider;

    public ManagerProvidesFactory(VoiceModule module, Provider<HttpEngine> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ManagerProvidesFactory create(VoiceModule module, Provider<HttpEngine> provider) {
        return new ManagerProvidesFactory(module, provider);
    }

    @Override
    public VoiceRepository get() {
        // Fetches a new HttpEngine from the provider on each get; any caching must come from
        // whoever wraps this factory.
        return provideManager(module, provider.get());
    }

    public static VoiceRepository provideManager(VoiceModule instance, HttpEngine service) {
        // If provideVoiceService returns null, checkNotNull throws with this message.
        return Preconditions.checkNotNull(instance.provideVoiceService(service),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
