/*
 * Wires objects for one component instance. Builder collects a BabyModule and an AppComponent; the
 * constructor stores the AppComponent and then initialize creates the providers. The module's
 * manager, camera and database bindings are wrapped in DoubleCheck, so each is created on first
 * use and then shared by every later injection from this component. The user and device data
 * sources are instead fetched from the AppComponent and null-checked on every injection. Each
 * public inject method forwards to a helper that sets fields through the matching members injector
 * and returns the same instance.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.babyinfo.BabyInfoManagerMembersInjector;
import com.syvolin.obtevel.controller.BabyControllerPresenter;
import com.syvolin.obtevel.diary.BabyDiaryActivity;
import com.syvolin.obtevel.diary.BabyDiaryActivityMembersInjector;
import com.syvolin.obtevel.diary.BabyDiaryFragment;
import com.syvolin.obtevel.diary.BabyDiaryFragmentMembersInjector;
import com.syvolin.obtevel.mybaby.BabyDetailFragment;
import com.syvolin.obtevel.mybaby.BabyDetailFragmentMembersInjector;
import com.syvolin.obtevel.mybaby.BabyDeviceManageActivity;
import com.syvolin.obtevel.mybaby.BabyDeviceManageActivityMembersInjector;
import com.syvolin.obtevel.voice.BabyVoiceListFragment;
import com.syvolin.obtevel.voice.BabyVoiceListFragment_MembersInjector;
import com.syvolin.obtevel.voice.BabyVoiceManager;
import com.syvolin.obtevel.voice.BabyVoiceManager_MembersInjector;
import com.syvolin.obtevel.voice.VoiceRecordingFragment;
import com.syvolin.obtevel.voice.VoiceRecordingFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AppComponent;

import javax.inject.Provider;

import presenter.BabyControllerMembersInjector;

public final class DaggerObteVelComponent implements BabyComponent {
  /**
   * Source of userDataSource() and deviceDataSource(); the inject helpers read it at injection
   * time and cache nothing.
   */
  public final AppComponent appComponent;

  /**
   * Unscoped: each get() calls userDataSource() again.
   */
  public Provider<AppState> appSourceProvider;

  /**
   * Memoized by DoubleCheck, so every injection from this component receives the same
   * BabyInfoManager.
   */
  public Provider<BabyInfoManager> babyInfoManagerProvider;

  public Provider<BabyVoiceManager> babyVoiceManagerProvider;

  public Provider<CameraProvider> cameraDeviceProvider;

  /**
   * Memoized BabyDatabase from VoiceServiceFactory. The BabyInfoManager and BabyVoiceManager
   * injections both receive this same instance.
   */
  public Provider<BabyDatabase> voiceServiceProvider;

  /**
   * Entry point; both babyModule and appComponent must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final BabyModule obteVelModuleParam,
      final AppComponent appComponentParam) {
    // Must be assigned first, because the two factories below capture this provider when they are
    // created and would otherwise hold null.
    this.appSourceProvider = new AppSourceProvider(appComponentParam);
    // DoubleCheck creates the value on the first get() and returns it afterwards, with locking so
    // that concurrent first calls still create only one.
    this.babyInfoManagerProvider = DoubleCheck.provider(BabyInfoManagerFactory.create(obteVelModuleParam, appSourceProvider));
    this.babyVoiceManagerProvider = DoubleCheck.provider(VoiceManagerFactory.create(obteVelModuleParam, appSourceProvider));
    // Camera and database providers depend only on the module, not on AppState.
    this.cameraDeviceProvider = DoubleCheck.provider(CameraDeviceFactory.create(obteVelModuleParam));
    this.voiceServiceProvider = DoubleCheck.provider(VoiceServiceFactory.create(obteVelModuleParam));
  }

  /**
   * The public inject methods all forward to helpers that fill the instance's fields; the helpers'
   * return values are ignored here.
   */
  @Override
  public void injectBabyInfoEditActivity(BabyInfoEditActivity activity) {
    injectBabyInfoEditActivity2(activity);
  }

  @Override
  public void injectBabyInfoEditPresenter(BabyInfoEditPresenter babyInfoEditPresenter) {
    injectBabyInfoEditPresenter2(babyInfoEditPresenter);
  }

  @Override
  public void injectBabyInfoListFragment(BabyInfoListFragment babyInfoListFragment) {
    injectBabyInfoListFragment2(babyInfoListFragment);
  }

  /**
   * Fills a BabyInfoManager supplied by the caller; the instance held by babyInfoManagerProvider
   * is not involved.
   */
  @Override
  public void injectBabyInfoManager(BabyInfoManager babyInfoManager) {
    injectBabyInfoManager2(babyInfoManager);
  }

  @Override
  public void injectController(BabyControllerPresenter babyControllerPresenter) {
    injectController2(babyControllerPresenter);
  }

  @Override
  public void injectBabyDetailFragment(BabyDetailFragment babyDetailFragment) {
    injectBabyDetailFragment2(babyDetailFragment);
  }

  @Override
  public void injectBabyDeviceManageActivity(BabyDeviceManageActivity babyDeviceManageActivity) {
    injectBabyDeviceManageActivity2(babyDeviceManageActivity);
  }

  @Override
  public void injectBabyDiaryActivity(BabyDiaryActivity babyDiaryActivity) {
    injectBabyDiaryActivity2(babyDiaryActivity);
  }

  @Override
  public void injectBabyDiaryFragment(BabyDiaryFragment diaryFragment) {
    injectBabyDiaryFragment2(diaryFragment);
  }

  @Override
  public void injectBabyReportFragment(BabyReportFragment babyReportFragment) {
    injectBabyReportFragment2(babyReportFragment);
  }

  @Override
  public void injectBabyServiceActivity(BabyServiceActivity babyServiceActivity) {
    injectBabyServiceActivity2(babyServiceActivity);
  }

  @Override
  public void injectBabyServiceIntroductionActivity(
      BabyServiceIntroductionActivity babyServiceIntroductionActivity) {
    injectBabyServiceIntroductionActivity2(babyServiceIntroductionActivity);
  }

  @Override
  public void injectVoiceRecordingFragment(VoiceRecordingFragment voiceRecordInputFragment) {
    injectVoiceRecordingFragment2(voiceRecordInputFragment);
  }

  @Override
  public void injectBabyVoiceListFragment(BabyVoiceListFragment voiceListFragment) {
    injectBabyVoiceListFragment2(voiceListFragment);
  }

  @Override
  public void injectBabyVoicePlayListFragment(BabyVoicePlayListFragment babyVoicePlayListFragment) {
    injectBabyVoicePlayListFragment2(babyVoicePlayListFragment);
  }

  @Override
  public void injectVoiceManager(BabyVoiceManager voiceManager) {
    injectBabyVoiceManager(voiceManager);
  }

  /**
   * The database comes from the shared memoized provider; the user and device sources are re-read
   * from appComponent and must not be null.
   */
  public final BabyInfoManager injectBabyInfoManager2(BabyInfoManager instance) {
    BabyInfoManagerMembersInjector.injectDatabase(instance, voiceServiceProvider.get());
    BabyInfoManagerMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyInfoManagerMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The camera provider is set through injectAntsManager, the device source through
   * injectBabyDataSource and the user source through injectAppState; the first three values come
   * from memoized providers.
   */
  public final com.syvolin.obtevel.controller.BabyControllerPresenter injectController2(
      com.syvolin.obtevel.controller.BabyControllerPresenter instance) {
    BabyControllerMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyControllerMembersInjector.injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    BabyControllerMembersInjector.injectAntsManager(instance, cameraDeviceProvider.get());
    BabyControllerMembersInjector.injectBabyDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyControllerMembersInjector.injectAppState(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets both shared managers, the device source and the camera provider, which is set through
   * injectAntsManager.
   */
  public final BabyDetailFragment injectBabyDetailFragment2(BabyDetailFragment instance) {
    BabyDetailFragmentMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyDetailFragmentMembersInjector.injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    BabyDetailFragmentMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyDetailFragmentMembersInjector.injectAntsManager(instance, cameraDeviceProvider.get());
    return instance;
  }

  /**
   * Same BabyInfoManager and camera provider instances as the detail fragment receives, plus a
   * freshly fetched device source.
   */
  public final BabyDeviceManageActivity injectBabyDeviceManageActivity2(
      BabyDeviceManageActivity instance) {
    BabyDeviceManageActivityMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyDeviceManageActivityMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyDeviceManageActivityMembersInjector.injectAntsManager(instance, cameraDeviceProvider.get());
    return instance;
  }

  public final BabyDiaryActivity injectBabyDiaryActivity2(BabyDiaryActivity instance) {
    BabyDiaryActivityMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyDiaryActivityMembersInjector.injectDevicesManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final BabyDiaryFragment injectBabyDiaryFragment2(BabyDiaryFragment instance) {
    BabyDiaryFragmentMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyDiaryFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyDiaryFragmentMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The BabyInfoManager is set through injectMBabyInfoManager; both data sources are fetched anew.
   */
  public final BabyReportFragment injectBabyReportFragment2(BabyReportFragment instance) {
    BabyReportFragmentMembersInjector.injectMBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyReportFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    BabyReportFragmentMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final BabyServiceActivity injectBabyServiceActivity2(BabyServiceActivity instance) {
    BabyServiceActivityMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyServiceActivityMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only the device source, so no memoized provider is touched.
   */
  public final BabyServiceIntroductionActivity injectBabyServiceIntroductionActivity2(
      BabyServiceIntroductionActivity instance) {
    BabyServiceIntroductionActivityMembersInjector.injectDeviceManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares the BabyVoiceManager with the list and play-list fragments.
   */
  public final VoiceRecordingFragment injectVoiceRecordingFragment2(VoiceRecordingFragment instance) {
    VoiceRecordingFragment_MembersInjector.injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    VoiceRecordingFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final BabyVoiceListFragment injectBabyVoiceListFragment2(BabyVoiceListFragment instance) {
    BabyVoiceListFragment_MembersInjector.injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    return instance;
  }

  /**
   * injectVoiceManager takes the shared BabyVoiceManager; the camera provider goes through
   * injectAntsManager.
   */
  public final BabyVoicePlayListFragment injectBabyVoicePlayListFragment2(
      BabyVoicePlayListFragment instance) {
    BabyVoicePlayListFragmentMembersInjector.injectVoiceManager(instance, babyVoiceManagerProvider.get());
    BabyVoicePlayListFragmentMembersInjector.injectAntsManager(instance, cameraDeviceProvider.get());
    BabyVoicePlayListFragmentMembersInjector.injectDevicesManager(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills a caller-supplied BabyVoiceManager with the same BabyDatabase that
   * injectBabyInfoManager2 uses, and with the user source.
   */
  public final BabyVoiceManager injectBabyVoiceManager(BabyVoiceManager instance) {
    BabyVoiceManager_MembersInjector.injectDatabase(instance, voiceServiceProvider.get());
    BabyVoiceManager_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same result as BabyInfoEditActivityMembersInjector.injectMembers, but using the component's
   * memoized BabyInfoManager.
   */
  public final BabyInfoEditActivity injectBabyInfoEditActivity2(BabyInfoEditActivity instance) {
    BabyInfoEditActivityMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    return instance;
  }

  public final BabyInfoEditPresenter injectBabyInfoEditPresenter2(BabyInfoEditPresenter instance) {
    BabyInfoEditPresenterMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    BabyInfoEditPresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final BabyInfoListFragment injectBabyInfoListFragment2(BabyInfoListFragment instance) {
    BabyInfoListFragmentMembersInjector.injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    return instance;
  }

  /**
   * Stores appComponent, which the inject helpers read later, then builds the providers.
   */
  public DaggerObteVelComponent(BabyModule obteVelModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(obteVelModuleParam, appComponentParam);
  }

  public static final class Builder {
    public BabyModule obteVelModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder babyModule(BabyModule obteVelModule) {
      // A null argument is rejected here with NullPointerException, not later at build().
      this.obteVelModule = Preconditions.checkNotNull(obteVelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called.
     */
    public BabyComponent build() {
      Preconditions.checkBuilderRequirement(obteVelModule, BabyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerObteVelComponent(obteVelModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.userDataSource() to Provider<AppState> for the factories. Nothing is
   * cached, and each get() throws NullPointerException on a null result.
   */
  public static class AppSourceProvider implements Provider<AppState> {
    public final AppComponent appComponent;

    public AppSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
