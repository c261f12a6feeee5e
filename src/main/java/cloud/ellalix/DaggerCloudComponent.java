/*
 * Wires cloud feature objects to their dependencies. The constructor runs initialize, which builds
 * four providers: two that read AppState and CameraService from the app-level component on each
 * request, and two DoubleCheck-wrapped ones that create the CloudImageManager and the CloudService
 * once per component and then return those same instances. Each inject helper takes an object
 * built elsewhere, sets values from these providers or straight from appComponent through the
 * matching members-injector class, and returns it. factory() hands out a Builder whose create
 * makes a fresh CloudModule, so two components share no cached repository or service.
 */
package cloud.ellalix;

import cloud.jalvovia.CloudService;

import devicemanager.CloudDeviceViewModelInjector;
import devicemanager.DeviceManager;

import app.calrerio.BannerManagerMembersInjector;
import app.calrerio.CloudManagerMembersInjector;

import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity;
import com.syvolin.cloud.newCloud.activity.CloudManageFragment;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivity;
import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivityMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudManageFragmentMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivityMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivityMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivityMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivityMembersInjector;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragment;
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragmentMembersInjector;
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragmentMembersInjector;
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragmentMembersInjector;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragmentMembersInjector;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragmentMembersInjector;
import com.syvolin.cloud.newCloud.fragment.VideoAdFragmentMembersInjector;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.pay.PayResultActivity;
import com.syvolin.cloud.newCloud.pay.PayResultActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.rx.AppState;
import app.rx.CameraService;

import di.AppComponent;

import javax.inject.Provider;

import task.TaskManager;
import cloud.dramenia.TaskManagerInjector;

public final class DaggerCloudComponent implements CloudComponent {
  /**
   * The inject helpers query this on every call, so they receive whatever it returns at injection
   * time and not a cached value.
   */
  public final AppComponent appComponent;

  /**
   * Used only by the repository factory in initialize; the inject helpers call appComponent
   * directly instead.
   */
  public Provider<AppState> userDataSourceProvider;

  /**
   * Same role as userDataSourceProvider, for the camera service.
   */
  public Provider<CameraService> deviceDataSourceProvider;

  /**
   * DoubleCheck-wrapped: the first get() builds the CloudImageManager and every later get(),
   * including provideCloudManager, returns that same object.
   */
  public Provider<CloudImageManager> cloudRepositoryProvider;

  /**
   * Also DoubleCheck-wrapped, so one CloudService per component is shared by every helper that
   * injects it; BannerManager and TaskManager, for example, receive the same object.
   */
  public Provider<CloudService> cloudServiceProvider;

  public DaggerCloudComponent(CloudModule cloudModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Once this returns, every provider field is non-null, so inject methods may be called right
    // away.
    initialize(cloudModuleParam, appComponentParam);

  }

  /**
   * Entry point: the returned Builder supplies a new CloudModule together with the given app
   * component.
   */
  public static Factory factory() {
    return new Builder();
  }

  /**
   * Order matters: the two data-source providers must be assigned before
   * CloudRepositoryFactory.create reads those fields, otherwise the factory would hold null
   * providers and fail on its first get().
   */
  public final void initialize(final CloudModule cloudModuleParam, final AppComponent appComponentParam) {
    this.userDataSourceProvider = new UserDataSourceProvider(appComponentParam);
    this.deviceDataSourceProvider = new DeviceDataSourceProvider(appComponentParam);
    // Nothing is built yet; the repository is created on its first get(), from the AppState and
    // CameraService appComponent returns at that moment, and then kept.
    this.cloudRepositoryProvider = DoubleCheck.provider(CloudRepositoryFactory.create(cloudModuleParam, userDataSourceProvider, deviceDataSourceProvider));
    // Depends only on the module, so its position relative to the data-source providers does not
    // matter.
    this.cloudServiceProvider = DoubleCheck.provider(CloudServiceFactory.create(cloudModuleParam));
  }

  /**
   * Every override below only forwards to the helper for the same type; the helper returns its
   * argument, which these void methods discard.
   */
  @Override
  public void injectTaskManager(TaskManager taskManager) {
    injectTaskManager2(taskManager);
  }

  @Override
  public void injectBannerManager(BannerManager bannerManager) {
    injectBannerManager2(bannerManager);
  }

  @Override
  public void injectChinaPurchaseDialog(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment) {
    injectChinaPurchaseDialogFragment(chinaPurchaseDialogFragment);
  }

  @Override
  public void injectCloudDeviceViewModel(DeviceManager cloudDeviceViewModel) {
    injectCloudDeviceViewModel2(cloudDeviceViewModel);
  }

  /**
   * The first call here, or the first image-index activity or cloud-video fragment injection, is
   * what creates the shared manager.
   */
  @Override
  public CloudImageManager provideCloudManager() {
    return cloudRepositoryProvider.get();
  }

  @Override
  public void injectManagementServiceManage(
      CloudManagementServiceManageActivity cloudManagementServiceManageActivity) {
    injectCloudManagementServiceManageActivity(cloudManagementServiceManageActivity);
  }

  @Override
  public void injectVideoAd(VideoAdFragment videoAdFragment) {
    injectVideoAdFragment(videoAdFragment);
  }

  @Override
  public void injectCloudManage(CloudManageFragment cloudManageFragment) {
    injectCloudManageFragment(cloudManageFragment);
  }

  @Override
  public void injectRewardVideo(RewardVideoFragment rewardVideoFragment) {
    injectRewardVideoFragment(rewardVideoFragment);
  }

  @Override
  public void injectCloudVideo(CloudVideoFragment cloudVideoFragment) {
    injectCloudVideoFragment(cloudVideoFragment);
  }

  @Override
  public void injectCloudManager(CloudManager cloudManager) {
    injectCloudManager2(cloudManager);
  }

  @Override
  public void injectVideoDownload(CloudVideoDownloadActivity cloudVideoDownloadActivity) {
    injectCloudVideoDownloadActivity(cloudVideoDownloadActivity);
  }

  @Override
  public void injectImageIndex(CloudImageIndexActivity cloudImageIndexActivity) {
    injectCloudImageIndexActivity(cloudImageIndexActivity);
  }

  @Override
  public void injectPayResult(PayResultActivity payResultActivity) {
    injectPayResultActivity(payResultActivity);
  }

  @Override
  public void injectCloudVideoActivity(CloudVideoActivity cloudVideoActivity) {
    injectCloudVideoActivity2(cloudVideoActivity);
  }

  @Override
  public void injectCloudMy(CloudMyFragment cloudMyFragment) {
    injectCloudMyFragment(cloudMyFragment);
  }

  @Override
  public void injectUnpaidPurchaseDialog(
      ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment) {
    injectChinaUnpaidPurchaseDialogFragment(chinaUnpaidPurchaseDialogFragment);
  }

  @Override
  public void injectVideoDownloadBall(CloudVideoDownloadBallActivity cloudVideoDownloadBallActivity) {
    injectCloudVideoDownloadBallActivity(cloudVideoDownloadBallActivity);
  }

  /**
   * cloudServiceProvider.get() here may create the shared CloudService if no earlier injection
   * did. Each appComponent lookup is wrapped in checkNotNull, so a null throws
   * NullPointerException after the earlier steps have already set their fields.
   */
  public final BannerManager injectBannerManager2(BannerManager instance) {
    BannerManagerMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    BannerManagerMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    BannerManagerMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives only appParams and nothing from this component's own providers.
   */
  public final ChinaPurchaseDialogFragment injectChinaPurchaseDialogFragment(
      ChinaPurchaseDialogFragment instance) {
    ChinaPurchaseDialogFragmentMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The CameraService comes straight from appComponent, not through deviceDataSourceProvider, so
   * it is looked up afresh on each injection.
   */
  public final DeviceManager injectCloudDeviceViewModel2(DeviceManager instance) {
    CloudDeviceViewModelInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mixes fresh lookups of the device and user sources with the cached CloudImageManager; if
   * appComponent returns different objects over time, the manager may hold an AppState older than
   * the one injected here.
   */
  public final CloudImageIndexActivity injectCloudImageIndexActivity(CloudImageIndexActivity instance) {
    CloudImageIndexActivityMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudImageIndexActivityMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudImageIndexActivityMembersInjector.injectCloudImageManager(instance, cloudRepositoryProvider.get());
    return instance;
  }

  /**
   * Three app-level values, all looked up at injection time; this fragment gets neither cached
   * object.
   */
  public final CloudManageFragment injectCloudManageFragment(CloudManageFragment instance) {
    CloudManageFragmentMembersInjector.injectHttpEngine(instance, Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    CloudManageFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    CloudManageFragmentMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the shared CloudService is injected.
   */
  public final CloudManagementServiceManageActivity injectCloudManagementServiceManageActivity(
      CloudManagementServiceManageActivity instance) {
    CloudManagementServiceManageActivityMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    return instance;
  }

  /**
   * Statistics object only; a null from yiStatistic() throws before anything is set.
   */
  public final RewardVideoFragment injectRewardVideoFragment(RewardVideoFragment instance) {
    RewardVideoFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same single statistics injection as the reward video fragment.
   */
  public final VideoAdFragment injectVideoAdFragment(VideoAdFragment instance) {
    VideoAdFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Widest injection here: seven values, including both cached objects, so injecting this fragment
   * first creates the CloudService and CloudImageManager. Steps run in order, so a null from a
   * later lookup throws with earlier fields already set.
   */
  public final CloudVideoFragment injectCloudVideoFragment(CloudVideoFragment instance) {
    CloudVideoFragmentMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudVideoFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragmentMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragmentMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragmentMembersInjector.injectCloudImageManager(instance, cloudRepositoryProvider.get());
    CloudVideoFragmentMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragmentMembersInjector.injectHttpEngine(instance, Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values: CloudService from the shared provider, the other six from appComponent at call
   * time.
   */
  public final CloudManager injectCloudManager2(CloudManager instance) {
    CloudManagerMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudManagerMembersInjector.injectHttpEngine(instance, Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerMembersInjector.injectPlatform(instance, Preconditions.checkNotNull(appComponent.platform(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Device source and app params only, both looked up directly.
   */
  public final CloudVideoActivity injectCloudVideoActivity2(CloudVideoActivity instance) {
    CloudVideoActivityMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoActivityMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values; serverInfo is injected only here.
   */
  public final CloudMyFragment injectCloudMyFragment(CloudMyFragment instance) {
    CloudMyFragmentMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudMyFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragmentMembersInjector.injectPlatform(instance, Preconditions.checkNotNull(appComponent.platform(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragmentMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragmentMembersInjector.injectServerInfo(instance, Preconditions.checkNotNull(appComponent.serverInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same single appParams injection as the paid purchase dialog helper.
   */
  public final ChinaUnpaidPurchaseDialogFragment injectChinaUnpaidPurchaseDialogFragment(
      ChinaUnpaidPurchaseDialogFragment instance) {
    ChinaUnpaidPurchaseDialogFragmentMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The CloudService given here is the same object handed to the screens and managers this
   * component injects, so state kept on it is shared with them.
   */
  public final TaskManager injectTaskManager2(TaskManager instance) {
    TaskManagerInjector.injectPlatform(instance, Preconditions.checkNotNull(appComponent.platform(), "Cannot return null from a non-@Nullable component method"));
    TaskManagerInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    TaskManagerInjector.injectCloudService(instance, cloudServiceProvider.get());
    TaskManagerInjector.injectAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Device source, user source and statistics, each looked up at call time.
   */
  public final CloudVideoDownloadActivity injectCloudVideoDownloadActivity(
      CloudVideoDownloadActivity instance) {
    CloudVideoDownloadActivityMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadActivityMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadActivityMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three lookups as injectCloudVideoDownloadActivity.
   */
  public final CloudVideoDownloadBallActivity injectCloudVideoDownloadBallActivity(
      CloudVideoDownloadBallActivity instance) {
    CloudVideoDownloadBallActivityMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadBallActivityMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadBallActivityMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared CloudService plus the user source looked up at call time.
   */
  public final PayResultActivity injectPayResultActivity(PayResultActivity instance) {
    PayResultActivity_MembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    PayResultActivity_MembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Lets the repository factory pull AppState lazily; each get() asks appComponent again and
   * caches nothing, since caching comes from the DoubleCheck around the repository.
   */
  public static class UserDataSourceProvider implements Provider<AppState> {
    public final AppComponent appComponent;

    public UserDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Counterpart for CameraService, with the same uncached, per-call lookup.
   */
  public static class DeviceDataSourceProvider implements Provider<CameraService> {
    public final AppComponent appComponent;

    public DeviceDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CameraService get() {
      return Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each create builds a new component with its own CloudModule, so the cached repository and
   * service exist once per component.
   */
  public static final class Builder implements CloudComponent.Factory {
    @Override
    public CloudComponent create(AppComponent appComponent) {
      // Rejects a null app component at once with NullPointerException, instead of failing later
      // at the first lookup.
      Preconditions.checkNotNull(appComponent);
      return new DaggerCloudComponent(new CloudModule(), appComponent);
    }
  }
}
