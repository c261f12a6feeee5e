/*
 * Wires the app's object graph by hand with Dagger's provider helpers. The constructor stores the
 * Context and HttpEngine and then calls initialize, which chains providers from the engine and
 * context up to a shared RemoteData, ContextService, CoroutineContext and MonitoringManager. View
 * models are built on demand, each with its own new DataRepository over those shared objects, and
 * then member-injected with an ErrorProviderImpl. Activities and fragments receive a
 * ViewModelFactory holding a fresh class-keyed map of fourteen view models, while the application
 * object receives the single MonitoringManager. Components come from Builder.create, which rejects
 * null arguments before construction.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import application.AntsApplicationInjector;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.activity.ChangePhoneNumberActivity;
import com.dorvania.yicamera.activity.VerifyPhoneNumberActivity;
import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.base.BaseFragmentMembersInjector;
import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.data.DataRepositoryFactory;
import com.dorvania.yicamera.data.remote.RemoteData;
import com.dorvania.yicamera.data.remote.ServiceCreator;
import com.dorvania.yicamera.di.ViewModelFactory;
import com.dorvania.yicamera.falldetection.contact.FDSeniorContactInfoActivity;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity;
import com.dorvania.yicamera.ui.fenratia.SecurityFragment;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.SecurityViewAllActivity;
import com.dorvania.yicamera.ui.fenratia.SecurityViewModel;
import com.dorvania.yicamera.ui.fenratia.SecurityViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffActivity;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffViewModel;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmPassCodeInputActivity;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmViewModel;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationActivity;
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationViewModel;
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setting.AlarmPermitActivity;
import com.dorvania.yicamera.ui.fenratia.setting.ICSuccessActivity;
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateActivity;
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateViewModel;
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setting.FenraTiaCenterContactsActivity;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingsViewModel;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingsViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.AcknowledgeCameraSetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSelectionActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSetUpViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSetUpViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraUpdateActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.FinishCameraSetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCode2Activity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCodeActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeInputActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSafeWord2Activity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSettingsViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSettingsViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdAddBackupContactActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdCameraListActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdMemberDetailActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseHoldMemberActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberEmailActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactPhoneActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactVerifyActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactViewModelFactory;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestArmDisarmFragment;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestModeActivity;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestViewModelFactory;
import com.dorvania.yicamera.util.NetworkStateProvider;
import com.dorvania.yicamera.viewmodel.ChangePhoneNumberViewModel;
import com.dorvania.yicamera.viewmodel.ChangePhoneNumberViewModelFactory;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import di.HttpEngine;
import di.context.ContextService;
import error.ErrorProviderImpl;
import factories.TokenManager;

import java.util.Map;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Implements AppComponent by delegating each filled inject method to a helper that returns its
 * argument. Screen helpers hand over a new ViewModelFactory, view-model helpers hand over
 * viewModelDependencies(), and the application helper hands over the cached MonitoringManager.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Read by contextHolder(), which wraps it in a new TokenManager on each call; it is assigned
     * before initialize runs, so it is set before any view model can be built.
     */
    public final Context context;

    /**
     * Returned as is by getHttpEngine; the same object also backs httpEngineProvider, so both
     * paths reach one engine.
     */
    public final HttpEngine httpEngine;

    /**
     * Builder.create calls this only after both arguments pass a null check, so neither field can
     * hold null when reached that way.
     */
    public AppComponentImpl(AppModule appModuleParam, Context contextParam, HttpEngine httpEngineParam) {
        this.context = contextParam;
        this.httpEngine = httpEngineParam;
        // initialize takes the parameters rather than reading the fields, so the two assignments
        // above could be swapped without affecting it; it runs last so the component is fully
        // wired when the constructor returns.
        initialize(appModuleParam, contextParam, httpEngineParam);

    }

    /**
     * Fixed-instance provider over the constructor's engine, so the engine can be passed where a
     * Provider is expected; RemoteFactory reads it.
     */
    public Provider<HttpEngine> httpEngineProvider;

    /**
     * Fixed-instance provider over the Context, shared by the network-state and data-source
     * factories.
     */
    public Provider<Context> contextProvider;

    /**
     * Cached by DoubleCheck: the first get() builds the NetworkStateProvider through
     * H5ClientFactory and every later get() returns that same object.
     */
    public Provider<NetworkStateProvider> networkStateProvider;

    /**
     * Cached ServiceCreator built from the engine provider; its only reader here is the RemoteData
     * factory.
     */
    public Provider<ServiceCreator> remoteProvider;

    /**
     * Cached RemoteData built from the ServiceCreator and NetworkStateProvider; dataRepository()
     * reads it, so every repository built here shares this one object.
     */
    public Provider<RemoteData> remoteDataProvider;

    /**
     * Cached ContextService built from the Context and shared in the same way by every
     * DataRepository.
     */
    public Provider<ContextService> dataSourceProvider;

    /**
     * Cached CoroutineContext from the module; each DataRepository gets the same one.
     */
    public Provider<CoroutineContext> coroutineContextProvider;

    /**
     * Unlike its neighbours this provider is not wrapped in DoubleCheck; within this class only
     * MonitoringManagerFactory reads it, while view models call dataRepository() instead.
     */
    public Provider<DataRepository> dataRepository;

    /**
     * Cached, so the first get() creates the MonitoringManager and later calls, such as the one in
     * injectAppMembers, reuse it.
     */
    public Provider<MonitoringManager> monitoringManagerProvider;

    /**
     * Each factory receives its input providers at the moment it is created, so every provider
     * must be assigned before the line that passes it on; moving a line above its inputs would
     * hand a still-null field to that factory. Calling this again would replace every provider and
     * lose the objects they had cached.
     */
    public final void initialize(final AppModule appModuleParam, final Context contextParam,
        final HttpEngine httpEngineParam) {
        this.httpEngineProvider = InstanceFactory.create(httpEngineParam);
        // DoubleCheck makes the ServiceCreator lazy and single: nothing is built until the first
        // get(), and that result is kept.
        this.remoteProvider = DoubleCheck.provider(RemoteFactory.create(appModuleParam, httpEngineProvider));
        this.contextProvider = InstanceFactory.create(contextParam);
        this.networkStateProvider = DoubleCheck.provider(H5ClientFactory.create(appModuleParam, contextProvider));
        // Both inputs were assigned on the lines above; placing this line earlier would pass a
        // null networkStateProvider.
        this.remoteDataProvider = DoubleCheck.provider(RemoteDataProviderFactory.create(appModuleParam, remoteProvider, networkStateProvider));
        this.dataSourceProvider = DoubleCheck.provider(DataSourceProviderFactory.create(appModuleParam, contextProvider));
        this.coroutineContextProvider = DoubleCheck.provider(CoroutineContextFactory.create(appModuleParam));
        // Needs all three providers above; the result stays uncached, so any caching of the
        // repository depends on the wrapper one line below.
        this.dataRepository = DataRepositoryFactory.create(remoteDataProvider, dataSourceProvider, coroutineContextProvider);
        // Last in the chain because it depends on dataRepository; DoubleCheck ensures the
        // MonitoringManager is built at most once per provider.
        this.monitoringManagerProvider = DoubleCheck.provider(MonitoringManagerFactory.create(appModuleParam, dataRepository));
    }

    @Override
    public HttpEngine getHttpEngine() {
        // Returns the stored field, not httpEngineProvider.get(); both yield the same object.
        return this.httpEngine;
    }

    /**
     * Builds a new immutable map on every call, so all fourteen view models are constructed each
     * time, each with its own new DataRepository and its own ErrorProviderImpl and TokenManager.
     * The expected size of fourteen matches the fourteen put calls. Guava's builder throws at
     * build() if the same class key is put twice, so each view model class may appear only once;
     * adding a view model means adding one put and raising the size.
     */
    @Override
    public Map<Class<?>, ViewModel> getMap() {
        return ImmutableMap.<Class<?>, ViewModel>builderWithExpectedSize(14)
            .put(SecuritySetupViewModel.class, securitySetupViewModel())
            .put(PrimaryContactAddressViewModel.class, primaryContactAddressViewModel())
            .put(PrimaryContactViewModel.class, primaryContactViewModel())
            .put(CameraSetUpViewModel.class, cameraSetUpViewModel())
            .put(DisarmSettingsViewModel.class, disarmSettingsViewModel())
            .put(InviteHouseholdMemberViewModel.class, inviteHouseholdMemberViewModel())
            .put(ArmDisarmViewModel.class, armDisarmViewModel())
            .put(SecurityViewModel.class, securityViewModel())
            .put(SystemTestViewModel.class, systemTestViewModel())
            .put(AlarmSetOffViewModel.class, alarmSetOffViewModel())
            .put(SecuritySettingsViewModel.class, securitySettingsViewModel())
            .put(AcceptInvitationViewModel.class, acceptInvitationViewModel())
            .put(InsuranceCertificateViewModel.class, insuranceCertificateViewModel())
            .put(ChangePhoneNumberViewModel.class, changePhoneNumberViewModel())
            .build();
    }

    /**
     * Hands the application the MonitoringManager; if nothing has asked for it before, this call
     * is what creates it.
     */
    @Override
    public void injectApplication(AntsApplication antsapp) {
        injectAppMembers(antsapp);
    }

    /**
     * Each screen inject method below only forwards to its inject...Members helper, where the
     * ViewModelFactory is built and injected.
     */
    @Override
    public void injectSecuritySetup(SecuritySetupActivity securitySetupActivity) {
        injectSecuritySetupMembers(securitySetupActivity);
    }

    @Override
    public void injectPrimaryContactName(PrimaryContactNameActivity primaryContactNameActivity) {
        injectPrimaryContactNameMembers(primaryContactNameActivity);
    }

    @Override
    public void injectPrimaryContactAddress(PrimaryContactAddressActivity primaryContactAddressActivity) {
        injectPrimaryContactAddressMembers(primaryContactAddressActivity);
    }

    @Override
    public void injectPrimaryContactPhone(PrimaryContactPhoneActivity primaryContactPhoneActivity) {
        injectPrimaryContactPhoneMembers(primaryContactPhoneActivity);
    }

    @Override
    public void injectPrimaryContactVerify(PrimaryContactVerifyActivity primaryContactVerifyActivity) {
        injectPrimaryContactVerifyMembers(primaryContactVerifyActivity);
    }

    @Override
    public void injectCameraSelection(CameraSelectionActivity cameraSelectionActivity) {
        injectCameraSelectionMembers(cameraSelectionActivity);
    }

    @Override
    public void injectCameraUpdate(CameraUpdateActivity cameraUpdateActivity) {
        injectCameraUpdateMembers(cameraUpdateActivity);
    }

    @Override
    public void injectAcknowledgeCameraSetup(AcknowledgeCameraSetupActivity acknowledgeCameraSetupActivity) {
        injectAcknowledgeCameraSetupMembers(acknowledgeCameraSetupActivity);
    }

    @Override
    public void injectFinishCameraSetup(FinishCameraSetupActivity finishCameraSetupActivity) {
        injectFinishCameraSetupMembers(finishCameraSetupActivity);
    }

    @Override
    public void injectDisarmBackUpQRCode(DisarmBackUpQRCodeActivity disarmBackUpQRCodeActivity) {
        injectDisarmBackUpQRCodeMembers(disarmBackUpQRCodeActivity);
    }

    @Override
    public void injectDisarmBackUpQRCode2(DisarmBackUpQRCode2Activity disarmBackUpQRCode2Activity) {
        injectDisarmBackUpQRCode2Members(disarmBackUpQRCode2Activity);
    }

    @Override
    public void injectDisarmSafeWord2(DisarmSafeWord2Activity disarmBackUpQRCode2Activity) {
        injectDisarmSafeWord2Members(disarmBackUpQRCode2Activity);
    }

    @Override
    public void injectDisarmPassCode(DisarmPassCodeActivity disarmPassCodeActivity) {
        injectDisarmPassCodeMembers(disarmPassCodeActivity);
    }

    @Override
    public void injectSystemTestMode(SystemTestModeActivity systemTestModeActivity) {
        injectSystemTestModeMembers(systemTestModeActivity);
    }

    @Override
    public void injectAlarmSetOff(AlarmSetOffActivity alarmSetOffActivity) {
        injectAlarmSetOffMembers(alarmSetOffActivity);
    }

    @Override
    public void injectSecuritySetting(SecuritySettingActivity securitySettingActivity) {
        injectSecuritySettingMembers(securitySettingActivity);
    }

    @Override
    public void injectSecurityViewAll(SecurityViewAllActivity securityViewAllActivity) {
        injectSecurityViewAllMembers(securityViewAllActivity);
    }

    @Override
    public void injectSecurityCameraSupport(SecurityCameraSupportActivity securityCameraSupportActivity) {
        injectSecurityCameraSupportMembers(securityCameraSupportActivity);
    }

    @Override
    public void injectInvitationHouseHoldMember(InviteHouseHoldMemberActivity inviteHouseHoldMemberActivity) {
        injectInviteHouseHoldMemberMembers(inviteHouseHoldMemberActivity);
    }

    @Override
    public void injectFenraTiaCenterContacts(
        FenraTiaCenterContactsActivity fenraTiaCenterContactsActivity) {
    }

    @Override
    public void injectInviteHouseholdMemberEmail(InviteHouseholdMemberEmailActivity inviteHouseholdMemberEmailActivity) {
    }

    @Override
    public void injectHouseholdAddBackupContact(HouseholdAddBackupContactActivity householdAddBackupContactActivity) {
        injectHouseholdAddBackupContactMembers(householdAddBackupContactActivity);
    }

    @Override
    public void injectHouseholdCameraList(HouseholdCameraListActivity householdCameraListActivity) {
        injectHouseholdCameraListMembers(householdCameraListActivity);
    }

    @Override
    public void injectFenraTiaSetupFinished(
        FenraTiaSetupFinishedActivity fenraTiaSetupFinishedActivity) {
        injectFenraTiaSetupFinishedMembers(fenraTiaSetupFinishedActivity);
    }

    @Override
    public void injectHouseholdMemberDetail(HouseholdMemberDetailActivity householdMemberDetailActivity) {
        injectHouseholdMemberDetailMembers(householdMemberDetailActivity);
    }

    /**
     * Fragments go through BaseFragmentMembersInjector rather than the activity injector, but
     * receive the same kind of factory.
     */
    @Override
    public void injectSystemTestArmDisarmFragment(SystemTestArmDisarmFragment systemTestArmDisarmFragment) {
        injectSystemTestArmDisarmMembers(systemTestArmDisarmFragment);
    }

    @Override
    public void injectSecurityFragment(SecurityFragment securityFragment) {
        injectSecurityFragmentMembers(securityFragment);
    }

    @Override
    public void injectArmDisarmPassCodeInput(ArmDisarmPassCodeInputActivity armDisarmPassCodeInputActivity) {
        injectArmDisarmPassCodeInputMembers(armDisarmPassCodeInputActivity);
    }

    @Override
    public void injectDisarmPassCodeInput(DisarmPassCodeInputActivity disarmPassCodeInputActivity) {
        injectDisarmPassCodeInputMembers(disarmPassCodeInputActivity);
    }

    @Override
    public void injectAlarmTriggered(AlarmTriggeredActivity alarmTriggeredActivity) {
        injectAlarmTriggeredMembers(alarmTriggeredActivity);
    }

    @Override
    public void injectAlarmPermit(AlarmPermitActivity alarmPermitActivity) {
        injectAlarmPermitMembers(alarmPermitActivity);
    }

    @Override
    public void injectFDSeniorContactInfo(FDSeniorContactInfoActivity fdSeniorContactInfoActivity) {
        injectFDSeniorContactInfoMembers(fdSeniorContactInfoActivity);
    }

    @Override
    public void injectICSuccess(ICSuccessActivity icSuccessActivity) {
        injectICSuccessMembers(icSuccessActivity);
    }

    @Override
    public void injectInsuranceCertificate(InsuranceCertificateActivity insuranceCertificateActivity) {
        injectInsuranceCertificateMembers(insuranceCertificateActivity);
    }

    @Override
    public void injectAcceptInvitation(AcceptInvitationActivity acceptInvitationActivity) {
        injectAcceptInvitationMembers(acceptInvitationActivity);
    }

    @Override
    public void injectChangePhoneNumber(ChangePhoneNumberActivity changePhoneNumberActivity) {
        injectChangePhoneNumberMembers(changePhoneNumberActivity);
    }

    @Override
    public void injectVerifyPhoneNumber(VerifyPhoneNumberActivity verifyPhoneNumberActivity) {
        injectVerifyPhoneNumberMembers(verifyPhoneNumberActivity);
    }

    /**
     * Returns the same instance it was given, so callers such as injectApplication may drop the
     * result.
     */
    @CanIgnoreReturnValue
    public final AntsApplication injectAppMembers(AntsApplication instance) {
        // The first get() creates the MonitoringManager through the full provider chain; later
        // injections receive that same object.
        AntsApplicationInjector.injectMembers(instance, monitoringManagerProvider.get());
        return instance;
    }

    /**
     * Runs after the view-model factory has built the instance with its repository, and adds a new
     * ErrorProviderImpl; both steps are needed for a complete view model.
     */
    @CanIgnoreReturnValue
    public final CameraSetUpViewModel injectCameraSetUpViewModel(CameraSetUpViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final PrimaryContactViewModel injectPrimaryContactViewModel(PrimaryContactViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    /**
     * The factory wraps a map built just for this call, so its view models are new and are not
     * held by any other factory built here.
     */
    @CanIgnoreReturnValue
    public final SystemTestArmDisarmFragment injectSystemTestArmDisarmMembers(
        SystemTestArmDisarmFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Every activity helper calls viewModelFactory(), which calls getMap(), so one injection
     * constructs all fourteen view models even when the screen uses one of them.
     */
    @CanIgnoreReturnValue
    public final HouseholdMemberDetailActivity injectHouseholdMemberDetailMembers(
        HouseholdMemberDetailActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final FenraTiaSetupFinishedActivity injectFenraTiaSetupFinishedMembers(
        FenraTiaSetupFinishedActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Same two-step pattern as the other view-model helpers; the repository was already supplied
     * by the factory call in primaryContactAddressViewModel.
     */
    @CanIgnoreReturnValue
    public final PrimaryContactAddressViewModel injectPrimaryContactAddressViewModel(PrimaryContactAddressViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final HouseholdCameraListActivity injectHouseholdCameraListMembers(HouseholdCameraListActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Each call builds an independent factory, so re-injecting an activity gives it new view
     * models rather than the earlier ones.
     */
    @CanIgnoreReturnValue
    public final PrimaryContactAddressActivity injectPrimaryContactAddressMembers(PrimaryContactAddressActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final HouseholdAddBackupContactActivity injectHouseholdAddBackupContactMembers(HouseholdAddBackupContactActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final ArmDisarmPassCodeInputActivity injectArmDisarmPassCodeInputMembers(ArmDisarmPassCodeInputActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SecurityViewAllActivity injectSecurityViewAllMembers(SecurityViewAllActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SecuritySettingActivity injectSecuritySettingMembers(SecuritySettingActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SecurityCameraSupportActivity injectSecurityCameraSupportMembers(
        SecurityCameraSupportActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final PrimaryContactPhoneActivity injectPrimaryContactPhoneMembers(PrimaryContactPhoneActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmPassCodeActivity injectDisarmPassCodeMembers(DisarmPassCodeActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * The error provider is never shared: viewModelDependencies() builds a new one here and for
     * every other view model.
     */
    @CanIgnoreReturnValue
    public final SecuritySettingsViewModel injectSecuritySettingsViewModel(SecuritySettingsViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SystemTestModeActivity injectSystemTestModeMembers(SystemTestModeActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final ChangePhoneNumberViewModel injectChangePhoneNumberViewModel(ChangePhoneNumberViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SecurityViewModel injectSecurityViewModel(SecurityViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    /**
     * Same fragment route as SystemTestArmDisarmFragment, again with a factory whose map is built
     * for this call alone.
     */
    @CanIgnoreReturnValue
    public final SecurityFragment injectSecurityFragmentMembers(SecurityFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final PrimaryContactVerifyActivity injectPrimaryContactVerifyMembers(PrimaryContactVerifyActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final FinishCameraSetupActivity injectFinishCameraSetupMembers(FinishCameraSetupActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final ArmDisarmViewModel injectArmDisarmViewModel(ArmDisarmViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final PrimaryContactNameActivity injectPrimaryContactNameMembers(PrimaryContactNameActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SecuritySetupViewModel injectSecuritySetupViewModel(SecuritySetupViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmSafeWord2Activity injectDisarmSafeWord2Members(DisarmSafeWord2Activity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmPassCodeInputActivity injectDisarmPassCodeInputMembers(DisarmPassCodeInputActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final SystemTestViewModel injectSystemTestViewModel(SystemTestViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final CameraUpdateActivity injectCameraUpdateMembers(CameraUpdateActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmSettingsViewModel injectDisarmSettingsViewModel(DisarmSettingsViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final ICSuccessActivity injectICSuccessMembers(ICSuccessActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final FDSeniorContactInfoActivity injectFDSeniorContactInfoMembers(FDSeniorContactInfoActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * The activity helpers differ only in the parameter type; each passes a freshly built factory
     * to BaseActivityMembersInjector.
     */
    @CanIgnoreReturnValue
    public final SecuritySetupActivity injectSecuritySetupMembers(SecuritySetupActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AlarmTriggeredActivity injectAlarmTriggeredMembers(AlarmTriggeredActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final InviteHouseHoldMemberActivity injectInviteHouseHoldMemberMembers(InviteHouseHoldMemberActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final InsuranceCertificateActivity injectInsuranceCertificateMembers(InsuranceCertificateActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Reached from insuranceCertificateViewModel after the factory has set the repository.
     */
    @CanIgnoreReturnValue
    public final InsuranceCertificateViewModel injectInsuranceCertificateViewModel(InsuranceCertificateViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AcceptInvitationActivity injectAcceptInvitationMembers(AcceptInvitationActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final CameraSelectionActivity injectCameraSelectionMembers(CameraSelectionActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AlarmSetOffViewModel injectAlarmSetOffViewModel(AlarmSetOffViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AlarmSetOffActivity injectAlarmSetOffMembers(AlarmSetOffActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AcceptInvitationViewModel injectAcceptInvitationViewModel(AcceptInvitationViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final AlarmPermitActivity injectAlarmPermitMembers(AlarmPermitActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Reached from inviteHouseholdMemberViewModel, whose factory method is createViewModel rather
     * than newInstance.
     */
    @CanIgnoreReturnValue
    public final InviteHouseholdMemberViewModel injectInviteHouseholdMemberViewModel(
        InviteHouseholdMemberViewModel instance) {
        ViewModelInjector.injectViewModel(instance, viewModelDependencies());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmBackUpQRCode2Activity injectDisarmBackUpQRCode2Members(DisarmBackUpQRCode2Activity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final DisarmBackUpQRCodeActivity injectDisarmBackUpQRCodeMembers(DisarmBackUpQRCodeActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final ChangePhoneNumberActivity injectChangePhoneNumberMembers(ChangePhoneNumberActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    @CanIgnoreReturnValue
    public final VerifyPhoneNumberActivity injectVerifyPhoneNumberMembers(VerifyPhoneNumberActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Construction is two-step: the factory method builds the view model from a new
     * DataRepository, then the inject helper adds the error provider; getMap depends on both.
     */
    public final ChangePhoneNumberViewModel changePhoneNumberViewModel() {
        return injectChangePhoneNumberViewModel(ChangePhoneNumberViewModelFactory.newInstance(dataRepository()));
    }

    /**
     * Returns a new ErrorProviderImpl on every call, built on a new TokenManager from
     * contextHolder(); nothing here is cached.
     */
    public final ErrorProviderImpl viewModelDependencies() {
        return new ErrorProviderImpl(contextHolder());
    }

    /**
     * Reads the context field, which the constructor assigns before initialize, so it is set
     * whenever a view model is built.
     */
    public final TokenManager contextHolder() {
        return new TokenManager(context);
    }

    public final InsuranceCertificateViewModel insuranceCertificateViewModel() {
        return injectInsuranceCertificateViewModel(InsuranceCertificateViewModelFactory.newInstance(dataRepository()));
    }

    public final InviteHouseholdMemberViewModel inviteHouseholdMemberViewModel() {
        // This and disarmSettingsViewModel use createViewModel instead of newInstance; both still
        // take the repository as their only argument.
        return injectInviteHouseholdMemberViewModel(InviteHouseholdMemberViewModelFactory.createViewModel(dataRepository()));
    }

    /**
     * Calls the constructor directly instead of going through the dataRepository provider, so
     * every call yields a new DataRepository. Its three parts come from cached providers, so all
     * repositories share one RemoteData, ContextService and CoroutineContext; the first call may
     * be the one that builds them.
     */
    public final DataRepository dataRepository() {
        return new DataRepository(remoteDataProvider.get(), dataSourceProvider.get(), coroutineContextProvider.get());
    }

    public final SecuritySetupViewModel securitySetupViewModel() {
        return injectSecuritySetupViewModel(SecuritySetupViewModelFactory.newInstance(dataRepository()));
    }

    public final DisarmSettingsViewModel disarmSettingsViewModel() {
        return injectDisarmSettingsViewModel(DisarmSettingsViewModelFactory.createViewModel(dataRepository()));
    }

    /**
     * A new factory per call; getMap() runs inside it, so fourteen view models and fourteen
     * repositories are created for each screen injection.
     */
    public final ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(getMap());
    }

    /**
     * Like every view-model method here, this builds a new instance each call, not one cached by
     * the component.
     */
    public final SecuritySettingsViewModel securitySettingsViewModel() {
        return injectSecuritySettingsViewModel(SecuritySettingsViewModelFactory.newInstance(dataRepository()));
    }

    public final AlarmSetOffViewModel alarmSetOffViewModel() {
        return injectAlarmSetOffViewModel(AlarmSetOffViewModelFactory.newInstance(dataRepository()));
    }

    public final ArmDisarmViewModel armDisarmViewModel() {
        return injectArmDisarmViewModel(ArmDisarmViewModelFactory.newInstance(dataRepository()));
    }

    public final PrimaryContactViewModel primaryContactViewModel() {
        return injectPrimaryContactViewModel(PrimaryContactViewModelFactory.newInstance(dataRepository()));
    }

    public final AcceptInvitationViewModel acceptInvitationViewModel() {
        return injectAcceptInvitationViewModel(AcceptInvitationViewModelFactory.newInstance(dataRepository()));
    }

    public final SecurityViewModel securityViewModel() {
        return injectSecurityViewModel(SecurityViewModelFactory.newInstance(dataRepository()));
    }

    public final SystemTestViewModel systemTestViewModel() {
        return injectSystemTestViewModel(SystemTestViewModelFactory.newInstance(dataRepository()));
    }

    public final PrimaryContactAddressViewModel primaryContactAddressViewModel() {
        return injectPrimaryContactAddressViewModel(PrimaryContactAddressViewModelFactory.newInstance(dataRepository()));
    }

    /**
     * Last of the fourteen builders used by getMap; each follows the same pattern of factory call
     * plus inject helper.
     */
    public final CameraSetUpViewModel cameraSetUpViewModel() {
        return injectCameraSetUpViewModel(CameraSetUpViewModelFactory.newInstance(dataRepository()));
    }

    /**
     * Same activity route as the other helpers; it also builds a full view-model map for this one
     * injection.
     */
    @CanIgnoreReturnValue
    public final AcknowledgeCameraSetupActivity injectAcknowledgeCameraSetupMembers(
        AcknowledgeCameraSetupActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Holds no state; each create call yields an independent component with its own AppModule and
     * its own set of cached providers.
     */
    public static final class Builder implements AppComponent.AppComponentFactory {
        @Override
        public AppComponent create(
            Context context,
            HttpEngine httpEngine
        ) {
            // Preconditions.checkNotNull throws NullPointerException here, so a null context or
            // engine fails before any provider is wired.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(httpEngine);
            // A new AppModule per component, so two components built here share none of their
            // cached objects.
            return new AppComponentImpl(new AppModule(), context, httpEngine);
        }
    }

    /**
     * Returns a new Builder on each call; since Builder has no fields, every instance behaves the
     * same.
     */
    public static AppComponent.AppComponentFactory builder() {
        return new Builder();
    }
}
