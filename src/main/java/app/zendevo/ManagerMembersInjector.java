/*
 * Dagger members injector for VoiceMemoManager that fills its voiceService field with a
 * VoiceRepository taken from a provider.
 */
package app.zendevo;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.voice2.VoiceRepository;

public final class ManagerMembersInjector implements MembersInjector<VoiceMemoManager> {

    public final Provider<VoiceRepository> managerProvider;

    public ManagerMembersInjector(Provider<VoiceRepository> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<VoiceMemoManager> create(Provider<VoiceRepository> managerProvider) {
        return new ManagerMembersInjector(managerProvider);
    }

    /**
     * Static so that a component can inject a repository it already holds without building an
     * injector. It writes the field directly, so the field must not be private.
     */
    public static void injectManager(VoiceMemoManager instance, VoiceRepository manager) {
        instance.voiceService = manager;
    }

    @Override
    public void injectMembers(VoiceMemoManager instance) {
        // Calls the provider on each injection; whether this yields a shared instance depends on
        // the provider passed in.
        injectManager(instance, this.managerProvider.get());

    }
}
