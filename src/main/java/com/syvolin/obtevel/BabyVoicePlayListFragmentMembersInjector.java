/*
 * Fills a BabyVoicePlayListFragment's three injected fields from providers, in the form of a
 * Dagger members injector. injectMembers asks every provider for a value on each call. The static
 * inject methods set one field from a value the caller already has. Whether a provider gives back
 * a shared object or a new one depends on the provider passed to create.
 */
package com.syvolin.obtevel;

import app.rx.CameraService;

import com.syvolin.obtevel.voice.BabyVoiceManager;

import javax.inject.Provider;

public final class BabyVoicePlayListFragmentMembersInjector implements
        dagger.MembersInjector<BabyVoicePlayListFragment> {
    public final Provider<BabyVoiceManager> voiceManagerProvider;

    public final Provider<CameraProvider> antsManagerProvider;

    public final Provider<CameraService> devicesManagerProvider;

    public BabyVoicePlayListFragmentMembersInjector(
            Provider<BabyVoiceManager> voiceManagerProvider,
            Provider<CameraProvider> antsManagerProvider,
            Provider<CameraService> devicesManagerProvider) {
        this.voiceManagerProvider = voiceManagerProvider;
        this.antsManagerProvider = antsManagerProvider;
        this.devicesManagerProvider = devicesManagerProvider;
    }

    /**
     * Does the same as the constructor, but returns the injector typed as the MembersInjector
     * interface.
     */
    public static dagger.MembersInjector<BabyVoicePlayListFragment> create(
            Provider<BabyVoiceManager> voiceManagerProvider,
            Provider<CameraProvider> antsManagerProvider,
            Provider<CameraService> devicesManagerProvider) {
        return new BabyVoicePlayListFragmentMembersInjector(
                voiceManagerProvider, antsManagerProvider, devicesManagerProvider);
    }

    @Override
    public void injectMembers(BabyVoicePlayListFragment instance) {
        // The fields are assigned directly, so they must be visible from this package; the
        // fragment is in the same package.
        instance.voiceManager = voiceManagerProvider.get();
        instance.antsManager = antsManagerProvider.get();
        instance.devicesManager = devicesManagerProvider.get();
    }

    /**
     * Static setters like this one let generated code set one field without holding an injector
     * instance.
     */
    public static void injectVoiceManager(
            BabyVoicePlayListFragment instance, BabyVoiceManager voiceManager) {
        instance.voiceManager = voiceManager;
    }

    public static void injectAntsManager(
            BabyVoicePlayListFragment instance, CameraProvider antsManager) {
        instance.antsManager = antsManager;
    }

    public static void injectDevicesManager(
            BabyVoicePlayListFragment instance, CameraService devicesManager) {
        instance.devicesManager = devicesManager;
    }
}
