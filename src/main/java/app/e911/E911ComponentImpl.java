/*
 * Supplies the E911 screens, dialog fragment and manager with their dependencies. A component is
 * made through builder().create(appComponent), which rejects a null AppComponent and pairs it with
 * a new E911Module. The constructor then calls initialize, which sets up two providers: one that
 * pulls the HttpEngine from appComponent, and a DoubleCheck-wrapped repository provider, so each
 * component builds one E911Repository lazily and shares it. Each inject override passes its target
 * to a helper that writes fields through that target's injector class. The helpers take the
 * repository from the cached provider and every other dependency directly from appComponent,
 * throwing NullPointerException if appComponent returns null.
 */
package app.e911;

import cloud.e911.E911Repository;

import com.syvolin.cloud.e911.activity.EmergencyResponseActivity;
import com.syvolin.cloud.e911.activity.EmergencyResponseActivityInjector;
import com.syvolin.cloud.e911.activity.EnterAddressActivity;
import com.syvolin.cloud.e911.activity.EnterAddressActivityInjector;
import com.syvolin.cloud.e911.activity.MoreInformationActivity;
import com.syvolin.cloud.e911.activity.MoreInformationActivityInjector;
import com.syvolin.cloud.e911.activity.SelectDeviceActivity;
import com.syvolin.cloud.e911.activity.SelectDeviceActivityInjector;
import com.syvolin.cloud.e911.fragment.E911DialogFragment;
import com.syvolin.cloud.e911.fragment.E911DialogFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AppComponent;
import di.HttpEngine;

import javax.inject.Provider;

public final class E911ComponentImpl implements E911Component {
    /**
     * Null until initialize runs, so every inject helper that reads it depends on the constructor
     * having completed.
     */
    public Provider<E911Repository> e911ServiceProvider;
    public final AppComponent appComponent;

    /**
     * Read only by the repository factory. Because that factory is wrapped in DoubleCheck,
     * appComponent.httpEngine() is normally called once per component, when the repository is
     * first built.
     */
    public Provider<HttpEngine> httpEngineProvider;

    public E911ComponentImpl(E911Module e911Module, AppComponent appComponent) {
        this.appComponent = appComponent;
        // Uses the parameters rather than the fields, but must finish before any inject call,
        // because the providers are unset until then.
        initialize(e911Module, appComponent);
    }

    public static final class Builder implements E911Component.Factory {
        public Builder() {
        }
        @Override
        public E911Component create(AppComponent appComponent) {
            // Throws NullPointerException here, so a null AppComponent fails at creation rather
            // than at the first injection.
            Preconditions.checkNotNull(appComponent);
            // Each component gets its own module and therefore its own repository instance.
            return new E911ComponentImpl(new E911Module(), appComponent);
        }
    }

    public static E911Component.Factory builder() {
        return new Builder();
    }

    @Override
    public void injectEmergencyResponseActivity(EmergencyResponseActivity activity) {
        injectEmergencyResponseMembers(activity);
    }

    @Override
    public void injectEnterAddressActivity(EnterAddressActivity activity) {
        injectEnterAddressMembers(activity);
    }

    @Override
    public void injectE911DialogFragment(E911DialogFragment dialogFragment) {
        injectDialogFragmentMembers(dialogFragment);
    }

    @Override
    public void injectE911Manager(E911Manager e911Manager) {
        injectManagerMembers(e911Manager);
    }

    @Override
    public void injectSelectDeviceActivity(SelectDeviceActivity activity) {
        injectSelectDeviceMembers(activity);
    }

    @Override
    public void injectMoreInformationActivity(MoreInformationActivity activity) {
        injectMoreInfoMembers(activity);
    }

    public final void initialize(
            final E911Module e911Module, final AppComponent appComponent) {
        this.httpEngineProvider = new HttpEngineProvider(appComponent);
        // DoubleCheck memoizes the result. The first get() builds the repository from the module
        // and the HttpEngine, and later calls from any inject helper return that same instance.
        this.e911ServiceProvider =
                DoubleCheck.provider(E911ServiceFactory.create(e911Module, httpEngineProvider));
    }

    public final E911DialogFragment injectDialogFragmentMembers(E911DialogFragment instance) {
        E911DialogFragmentMembersInjector.injectE911Service(instance, e911ServiceProvider.get());
        return instance;
    }

    /**
     * Sets six fields through the static setters without building an injector instance. Apart from
     * the shared repository, each value is asked for afresh from appComponent on every call.
     */
    public final E911Manager injectManagerMembers(E911Manager instance) {
        E911ManagerMembersInjector.setE911Service(instance, e911ServiceProvider.get());
        E911ManagerMembersInjector.setDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
        E911ManagerMembersInjector.setYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        E911ManagerMembersInjector.setAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
        E911ManagerMembersInjector.setUser(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
        E911ManagerMembersInjector.setPlatform(instance, Preconditions.checkNotNull(appComponent.platform(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final EmergencyResponseActivity injectEmergencyResponseMembers(
            EmergencyResponseActivity instance) {
        EmergencyResponseActivityInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
        EmergencyResponseActivityInjector.injectE911Service(instance, e911ServiceProvider.get());
        EmergencyResponseActivityInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final EnterAddressActivity injectEnterAddressMembers(EnterAddressActivity instance) {
        EnterAddressActivityInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        EnterAddressActivityInjector.injectE911Service(instance, e911ServiceProvider.get());
        EnterAddressActivityInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects no repository, so this screen alone never triggers building the repository.
     */
    public final MoreInformationActivity injectMoreInfoMembers(MoreInformationActivity instance) {
        MoreInformationActivityInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
        MoreInformationActivityInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final SelectDeviceActivity injectSelectDeviceMembers(SelectDeviceActivity instance) {
        SelectDeviceActivityInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        SelectDeviceActivityInjector.injectE911Service(instance, e911ServiceProvider.get());
        SelectDeviceActivityInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Does no caching: every get() asks appComponent again and fails with NullPointerException on
     * a null result.
     */
    public static class HttpEngineProvider implements Provider<HttpEngine> {
        public final AppComponent appComponent;

        public HttpEngineProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HttpEngine get() {
            return Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
