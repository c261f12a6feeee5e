/*
 * Dagger component that injects the camera-call activities and VoiceMemoManager. Activity fields
 * come straight from the parent AppComponent on each injection. The VoiceRepository is built once
 * per component: ServiceProvider supplies the HttpEngine from AppComponent, ManagerProvidesFactory
 * turns it into a repository through VoiceModule, and DoubleCheck caches the result. The Factory
 * class is the entry point, creating a new VoiceModule for each component it builds.
 */
package app.zendevo;

import com.syvolin.zendevo.player.CameraCallActivity;
import com.syvolin.zendevo.settings.CameraCallAddActivity;
import com.syvolin.zendevo.settings.CameraCallAddActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AppComponent;
import di.HttpEngine;

import app.voice2.VoiceRepository;

import javax.inject.Provider;


public final class ZendeVoComponent implements CameraCallComponent {

    /**
     * The parent component that supplies the data sources, the statistics reporter and the
     * HttpEngine.
     */
    public final AppComponent dependencies;

    public Provider<HttpEngine> serviceProvider;

    /**
     * Set only by initialize; it is null until the constructor has run it.
     */
    public Provider<VoiceRepository> managerProvider;

    public ZendeVoComponent(
            VoiceModule voiceModule,
            AppComponent appComponenat
    ) {
        this.dependencies = appComponenat;
        // Must run in the constructor so that both providers exist before any inject method is
        // called.
        initialize(voiceModule, appComponenat);
    }

    public static final class Factory implements CameraCallComponent.Factory {
        @Override
        public CameraCallComponent create(AppComponent appComponent) {
            // Rejects a null parent right away, so a missing AppComponent fails here and not later
            // during injection.
            Preconditions.checkNotNull(appComponent);

            // Each component gets its own VoiceModule, so separate components build separate
            // repositories.
            return new ZendeVoComponent(new VoiceModule(), appComponent);
        }

    }

    public static CameraCallComponent.Factory factory() {
        return new Factory();
    }

    public final void initialize(final VoiceModule voiceModule, final AppComponent appComponent) {

        // Must be set before the next line, because the factory keeps whatever provider it is
        // handed.
        this.serviceProvider = new ServiceProvider(appComponent);

        // DoubleCheck builds the repository on the first get and returns that same instance
        // afterwards, so every VoiceMemoManager injected by this component shares one
        // VoiceRepository.
        this.managerProvider = DoubleCheck.provider(ManagerProvidesFactory.create(voiceModule, serviceProvider));
    }

    @Override
    public void injectCameraCallAddActivity(CameraCallAddActivity cameraCallAddActivity) {
        injectAddActivityMembers(cameraCallAddActivity);
    }

    @Override
    public void injectVoiceMemoManager(VoiceMemoManager voiceMemoManager) {
        injectCallFragmentMembers(voiceMemoManager);
    }

    @Override
    public void injectCameraCallActivity(CameraCallActivity cameraCallActivity) {
        injectCallActivityMembers(cameraCallActivity);
    }

    /**
     * The device data source and the statistics reporter are fetched from dependencies at
     * injection time. The same instance is returned.
     */
    public final CameraCallActivity injectCallActivityMembers(CameraCallActivity instance) {
        // Each non-null check throws if the parent returns null, so a half-injected activity is
        // never handed back.
        instance.deviceDataSource = Preconditions.checkNotNull(this.dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method");
        instance.yiStatistic = Preconditions.checkNotNull(this.dependencies.yiStatistic(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    public final CameraCallAddActivity injectAddActivityMembers(CameraCallAddActivity instance) {
        // The field is set through the generated injector's static method, not by a direct
        // assignment as in the method above.
        CameraCallAddActivityMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(this.dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static class ServiceProvider implements Provider<HttpEngine> {

        public final AppComponent component;

        public ServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public HttpEngine get() {
            // Asks the parent each time; the caching wrapper around the factory is what keeps the
            // repository from being rebuilt.
            return Preconditions.checkNotNull(component.httpEngine(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public final VoiceMemoManager injectCallFragmentMembers(VoiceMemoManager instance) {
        // Uses the cached provider, so repeated injections reuse the first repository instead of
        // creating a new HttpEngine-backed one.
        ManagerMembersInjector.injectManager(instance, managerProvider.get());
        return instance;
    }

}
