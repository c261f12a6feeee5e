package com.syvolin.cloud.newCloud.manager;

import com.syvolin.base.util.SecurePreferences;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo;
import com.syvolin.cloud.newCloud.bean.BabyDailyState;
import com.syvolin.cloud.newCloud.bean.CardActivationCodeInfo;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.CloudImageInfoObject;
import com.syvolin.cloud.newCloud.bean.CloudTsInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DailySummary;
import com.syvolin.cloud.newCloud.bean.DeviceAdBanner;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.ExpiredHookTag;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.OrderInfo;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.bean.TrialInfo;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;

import com.google.gson.Gson;
import com.syvolin.base.http.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cloud.CloudUrls;
import app.http.ParamHelper;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;
import cloud.ellalix.CloudSdk;
import cloud.jalvovia.CloudService;
import di.AppParams;
import di.HttpEngine;
import io.reactivex.Observable;

/**
 * The cloud plan store of the app: one instance, filled by CloudComponent.injectCloudManager
 * (fields below, named as CloudManagerMembersInjector sets them). It keeps what the cloud server
 * last answered (service list, per-device cloud info, free cloud info, trial info, seven-day
 * info) and answers the plan, purchase and trial checks from that. Every request goes through
 * CloudService, or through its CloudApiService with the parameters CloudService's own requests carry;
 * a failed request leaves the cache as it was, so the checks then answer "no plan".
 * Purchase and management pages are web pages opened through H5Activity.openCloudWebView (the
 * cloud web view route); their address is the AppParams entry for the page plus cloud_id (the
 * caller's page code) and uid.
 */
public class CloudManager {
    public static final CloudManager instance = new CloudManager();

    public CloudService cloudApi;
    public HttpEngine cloudParams;
    public AppParams appParams;
    public String cloudRegion;
    public EventReporter deviceRepository;
    public AppState accountManager;
    public CameraService deviceManager;

    /** Values the callers set under a name and read back under the same name. */
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, DeviceCloudInfo> deviceCloudInfos = new ConcurrentHashMap<>();
    private final Map<String, FreeCloudInfo> freeCloudInfos = new ConcurrentHashMap<>();
    private volatile List<ServiceInfo> serviceInfos = new ArrayList<>();
    private volatile List<CloudDeviceInfo> cloudDevices = new ArrayList<>();
    private volatile NearlysevendayBean nearlySevenDayBean;
    private volatile TrialInfo trialInfo;
    private volatile List<DailySummary> dailySummaries = new ArrayList<>();
    private volatile boolean dailySummariesLoading;

    public static CloudManager getInstance() {
        return instance;
    }

    public static CloudManager getDefaultInstance() {
        return instance;
    }

    /** Kotlin callers reach the instance as CloudManager.Companion.getInstance() too. */
    public static final class Companion {
        public static CloudManager getInstance() {
            return instance;
        }
    }

    /** Fills the injected fields from the cloud component on first use. */
    private CloudService api() {
        if (cloudApi == null) {
            CloudSdk.getCloudComponent().injectCloudManager(this);
        }
        return cloudApi;
    }

    private <T> Observable<T> request(java.util.concurrent.Callable<Observable<T>> call) {
        try {
            return call.call();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /** The parameters that CloudService's own requests carry (userid, region, seq), then the given pairs. */
    private HashMap<String, String> params(String... pairs) {
        HashMap<String, String> params = api().createBaseParams();
        params.put("seq", "1");
        for (int i = 0; i + 1 < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        return params;
    }

    /** Signed with the user's key, as CloudService signs its order and payment requests. */
    private Map<String, String> signed(HashMap<String, String> params) {
        return ParamHelper.Companion.signParams(params, api().getUserInfo().getHmac());
    }

    /** A CloudApiService request, answered as CloudService answers its own: the data, or an APIException. */
    private <T> Observable<T> call(Observable<Response<T>> response) {
        return response.compose(api().<T>applySchedulers());
    }

    private boolean flag(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    /** The AppParams key of each page; a page not named here is the cloud purchase page. */
    private static final Map<String, String> PAGE_KEYS = new HashMap<>();

    static {
        PAGE_KEYS.put("openVipManage", CloudUrls.INSTANCE.getCloudManager());
        PAGE_KEYS.put("openCloudManagement", CloudUrls.INSTANCE.getCloudManager());
        PAGE_KEYS.put("openWebManagement", CloudUrls.INSTANCE.getCloudManager());
        PAGE_KEYS.put("openCustomManagementPage", CloudUrls.INSTANCE.getCloudManager());
        PAGE_KEYS.put("openOrderDetail", CloudUrls.INSTANCE.getCloudOrderDetailUrl());
        PAGE_KEYS.put("openOrderWebPage", CloudUrls.INSTANCE.getCloudOrderDetailUrl());
        PAGE_KEYS.put("buildOrderUrl", CloudUrls.INSTANCE.getCloudOrdersUrl());
        PAGE_KEYS.put("buildContinuePayUrl", CloudUrls.INSTANCE.getUnPayOrderUrl());
        PAGE_KEYS.put("openCustomerService", CloudUrls.INSTANCE.getFeedback());
        PAGE_KEYS.put("openRepurchase", CloudUrls.INSTANCE.getCloudRenewForRepurchase());
        PAGE_KEYS.put("goToRenewWebPage", CloudUrls.INSTANCE.getCloudRenew());
        PAGE_KEYS.put("openRenewal", CloudUrls.INSTANCE.getCloudRenew());
        PAGE_KEYS.put("openOneKeyRenew", CloudUrls.INSTANCE.getCloudRenew());
        PAGE_KEYS.put("openRenewUpgradePage", CloudUrls.INSTANCE.getCloudRenew());
        PAGE_KEYS.put("getCloudHelpUrl", CloudUrls.INSTANCE.getCloudFaq());
        PAGE_KEYS.put("getCloudHelpUrl2", CloudUrls.INSTANCE.getCloudFaq());
        PAGE_KEYS.put("getFaqUrl", CloudUrls.INSTANCE.getCloudFaq());
        PAGE_KEYS.put("goToCloudHelp", CloudUrls.INSTANCE.getCloudFaq());
        PAGE_KEYS.put("openWebIntroduction", CloudUrls.INSTANCE.getCloudIntroUrl());
        PAGE_KEYS.put("openFeaturePage", CloudUrls.INSTANCE.getCloudIntroUrl());
        PAGE_KEYS.put("openSimPurchase", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("openSimService", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("openSimServiceDirect", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("openDataPackagePurchase", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("openLuckyFourGPage", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("buy4GPackage", CloudUrls.INSTANCE.getCloud4gService());
        PAGE_KEYS.put("openFallPurchase", CloudUrls.INSTANCE.getFreeFallBuy());
        PAGE_KEYS.put("goToKanhuIntro", CloudUrls.INSTANCE.getSmartBabyCare());
        PAGE_KEYS.put("goToNewWithUid", CloudUrls.INSTANCE.getCloudBuyNewPersonUrl());
        PAGE_KEYS.put("goToNewWithCloudId", CloudUrls.INSTANCE.getCloudBuyNewPersonUrl());
        PAGE_KEYS.put("navigateToOldPerson", CloudUrls.INSTANCE.getCloudBuyOldPersonUrl());
        PAGE_KEYS.put("goToBuyNewCloud", CloudUrls.INSTANCE.getCloudBuyUrlNew());
        PAGE_KEYS.put("goToNewBuyWebView", CloudUrls.INSTANCE.getCloudBuyUrlNew());
        PAGE_KEYS.put("openNewBuyPage", CloudUrls.INSTANCE.getCloudBuyUrlNew());
        PAGE_KEYS.put("openServicePage", CloudUrls.INSTANCE.getCloudServiceList());
        PAGE_KEYS.put("openServiceCenterWithParams", CloudUrls.INSTANCE.getCloudServiceList());
        PAGE_KEYS.put("openSdSevenDayPage", CloudUrls.INSTANCE.getCloudSdCard());
        PAGE_KEYS.put("openAttendTaskForResult", CloudUrls.INSTANCE.getTaskUrl());
        PAGE_KEYS.put("getRepurchaseWindowUrl", CloudUrls.windowRepurchase);
        PAGE_KEYS.put("getRepurchaseDialogUrl", CloudUrls.windowRepurchaseDialog);
        PAGE_KEYS.put("getWavTipUrl", CloudUrls.wavTipUrl);
        PAGE_KEYS.put("openAssistantList", CloudUrls.assistantList);
        PAGE_KEYS.put("goToAssistantBuy", CloudUrls.assistantBuy);
        PAGE_KEYS.put("openAiBirdPage", CloudUrls.aiBird);
        PAGE_KEYS.put("openMainAi", CloudUrls.mainAi);
        PAGE_KEYS.put("openRecommendSkuPay", CloudUrls.recommendSkuPay);
        PAGE_KEYS.put("openVipGuide", CloudUrls.cloudVipGuide);
        PAGE_KEYS.put("openCloudVipBind", CloudUrls.cloudVipBind);
        PAGE_KEYS.put("openPaymentFailed", CloudUrls.cloudPaymentFailed);
        PAGE_KEYS.put("openVipDeviceWebView", CloudUrls.cloudVipDevice);
        PAGE_KEYS.put("goToCloudFreeTrial", CloudUrls.cloudFreeTrialPlan);
        PAGE_KEYS.put("openFreeTrial", CloudUrls.cloudFreeTrialPlan);
        PAGE_KEYS.put("openFreeTrialPage", CloudUrls.cloudFreeTrialPlan);
        PAGE_KEYS.put("openFreeTrialBuy", CloudUrls.cloudFreeTrialPlan);
        PAGE_KEYS.put("openAiAssistant", CloudUrls.aiAssistant);
        PAGE_KEYS.put("goToAiService", CloudUrls.aiAssistant);
    }

    private String pageUrl(String page, String cloudId, String uid) {
        String base = "";
        try {
            api();
            String key = PAGE_KEYS.containsKey(page) ? PAGE_KEYS.get(page) : CloudUrls.INSTANCE.getCloudBuyUrl();
            base = appParams == null ? "" : appParams.resolve(key);
        } catch (Exception e) {
            base = "";
        }
        if (TextUtils.isEmpty(base)) return "";
        StringBuilder sb = new StringBuilder(base);
        String sep = base.contains("?") ? "&" : "?";
        if (!TextUtils.isEmpty(cloudId)) {
            sb.append(sep).append("cloud_id=").append(cloudId);
            sep = "&";
        }
        if (!TextUtils.isEmpty(uid)) sb.append(sep).append("uid=").append(uid);
        return sb.toString();
    }

    private void openPage(String page, String cloudId, String uid) {
        goToPath(pageUrl(page, cloudId, uid));
    }

    public void goToPath(String url) {
        if (TextUtils.isEmpty(url)) return;
        H5Activity.Companion.openCloudWebView(url);
    }

    // ---- trial, service list and per-device cloud info, kept from the server's answers ----

    public Observable<Boolean> queryTrialInfo(String appPlatform) {
        return request(() -> api().getTrialInfo(appPlatform).map(info -> {
            trialInfo = info;
            return info.getTrial() > 0;
        }));
    }

    public boolean isTrialAvailable() {
        return trialInfo != null && trialInfo.getTrial() > 0;
    }

    public boolean isTrialUsed() {
        return trialInfo != null && trialInfo.getTrial() <= 0;
    }

    public Observable<List<ServiceInfo>> fetchServiceList() {
        return request(() -> api().getServiceListByPlatform(cloudRegion == null ? "" : cloudRegion).map(list -> {
            serviceInfos = new ArrayList<>(list);
            return list;
        }));
    }

    public Observable<DeviceCloudInfo> getDeviceCloudInfoObservable(String uid) {
        return request(() -> api().getDeviceCloudInfo(uid).map(info -> {
            deviceCloudInfos.put(uid, info);
            return info;
        }));
    }

    public DeviceCloudInfo findDeviceCloudInfo(String uid) {
        return uid == null ? null : deviceCloudInfos.get(uid);
    }

    public DeviceCloudInfo getDeviceCloudInfo(String uid) {
        return findDeviceCloudInfo(uid);
    }

    private Observable<List<CloudDeviceInfo>> loadCloudDevices(Observable<List<CloudDeviceInfo>> source) {
        return source.map(list -> {
            cloudDevices = new ArrayList<>(list);
            for (CloudDeviceInfo device : list) {
                DeviceCloudInfo info = device.getDeviceCloudStatus();
                if (info != null && info.getDevUid() != null) deviceCloudInfos.put(info.getDevUid(), info);
            }
            return list;
        });
    }

    public Observable<List<CloudDeviceInfo>> getCloudDeviceList() {
        return request(() -> loadCloudDevices(api().getCloudDeviceList()));
    }

    public Observable<List<CloudDeviceInfo>> getCloudDeviceList2() {
        return request(() -> loadCloudDevices(api().getCloudDeviceListSimple()));
    }

    public Observable<List<CloudDeviceInfo>> getCloudDevices() {
        return request(() -> loadCloudDevices(api().getCloudDevices()));
    }

    public Observable<List<CloudDeviceInfo>> getBoundCloudDevices() {
        return getCloudDeviceList();
    }


    public FreeCloudInfo getFreeCloudInfo(String uid) {
        return uid == null ? null : freeCloudInfos.get(uid);
    }

    public List<FreeCloudInfo> getFreeCloudInfos() {
        return new ArrayList<>(freeCloudInfos.values());
    }

    public Observable<List<FreeCloudInfo>> queryFreeCloudInfo(String uids) {
        return request(() -> api().getFreeCloudInfoList(uids).map(list -> {
            for (FreeCloudInfo info : list) freeCloudInfos.put(info.getUid(), info);
            return list;
        }));
    }

    public Observable<FreeCloudInfo> observeFreeCloudInfo(String uid) {
        return request(() -> api().getFreeCloudInfo(uid).map(info -> {
            freeCloudInfos.put(uid, info);
            return info;
        }));
    }

    public NearlysevendayBean getNearlySevenDayInfo() {
        return nearlySevenDayBean;
    }

    public NearlysevendayBean getNearlysevendayBean() {
        return nearlySevenDayBean;
    }

    public void setNearlySevenDayBean(NearlysevendayBean bean) {
        nearlySevenDayBean = bean;
    }

    public void clearNearlySevenDay() {
        nearlySevenDayBean = null;
    }

    public Observable<NearlysevendayBean> queryNearlySevenDays2() {
        return request(() -> api().getNewUserInfo().map(bean -> {
            nearlySevenDayBean = bean;
            return bean;
        }));
    }

    /** Service lookups over the last service list: a service in service, optionally holding uid. */
    private ServiceInfo findService(String uid) {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && (uid == null || info.getUidList().contains(uid))) return info;
        }
        return null;
    }

    public ServiceInfo getServiceInfo(String uid) {
        return findService(uid);
    }

    public ServiceInfo getServiceInfo() {
        return findService(null);
    }

    public ServiceInfo findAvailableService2() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && (info.isNoDeviceMaxLimit() || info.getUidList().size() < info.getDeviceMaxCnt())) return info;
        }
        return null;
    }

    public ServiceInfo findAvailableService() {
        return findAvailableService2();
    }

    public ServiceInfo findAvailableService(int businessType) {
        for (ServiceInfo info : serviceInfos) {
            if (info.getBusinessType() == businessType && info.isInService()) return info;
        }
        return null;
    }

    public ServiceInfo findBvaAlertService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isSupportBvaAlert()) return info;
        }
        return null;
    }

    public boolean isInService2() {
        return findService(null) != null;
    }

    public boolean hasAnyEntitlement() {
        return findService(null) != null;
    }

    public boolean isPremium() {
        return findService(null) != null;
    }

    public boolean isVip() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isVipService()) return true;
        }
        return false;
    }

    public boolean hasActiveService(String uid) {
        DeviceCloudInfo info = findDeviceCloudInfo(uid);
        return info != null && info.isInService();
    }

    public boolean isDeviceBound(String uid) {
        DeviceCloudInfo info = findDeviceCloudInfo(uid);
        return info != null && info.hasBind();
    }

    public boolean isDeviceInServiceWithBind(String uid) {
        DeviceCloudInfo info = findDeviceCloudInfo(uid);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean hasActiveBva(String uid) {
        DeviceCloudInfo info = findDeviceCloudInfo(uid);
        return info != null && info.isInService() && info.isSupportBvaAlert();
    }

    public boolean isSeniorAlertEnabled(String uid) {
        DeviceCloudInfo info = findDeviceCloudInfo(uid);
        return info != null && info.isInService() && info.isSeniorAlert();
    }

    public boolean hasAnyBoundDevice() {
        for (DeviceCloudInfo info : deviceCloudInfos.values()) {
            if (info.hasBind()) return true;
        }
        return false;
    }

    public boolean hasAnyGrantedDevice() {
        for (DeviceCloudInfo info : deviceCloudInfos.values()) {
            if (info.hasBind() && info.isInService()) return true;
        }
        return false;
    }

    public Observable<String> bindBusinessOrder(String businessOrderCode, String uids, boolean bind) {
        return request(() -> api().bindDeviceOrder(businessOrderCode, uids, bind));
    }

    public Observable<List<GoogleSkuInfo>> queryGoogleSkus() {
        return request(() -> api().getGoogleSkuList().map(list -> (List<GoogleSkuInfo>) list));
    }

    public Observable<List<GoogleSkuInfo>> getGoogleSkuList() {
        return queryGoogleSkus();
    }

    public Observable<List<UnpaidLastOrderInfo>> getUnpaidLastOrders() {
        return request(() -> api().getUnpaidLastOrders().map(list -> (List<UnpaidLastOrderInfo>) list));
    }

    public Observable<List<UnpaidLastOrderInfo>> queryUnpaidOrders() {
        return getUnpaidLastOrders();
    }

    public Observable<String> queryOrderStatus(String orderCode) {
        return request(() -> api().getOrderStatus(orderCode));
    }

    public Observable<String> queryOrderResult(String orderCode) {
        return request(() -> api().queryOrderResult(orderCode));
    }

    public Observable<WechatPayInfo> getWechatPayInfo(String orderCode) {
        return request(() -> api().getWechatPayInfo(orderCode));
    }

    public Observable<String> submitPlanOrder(String orderCode, String account, String planId) {
        return request(() -> api().createPayOrder(orderCode, account, planId));
    }

    public Observable<JsonElement> reportIncorrectEvent(String uid, String eventId, String incorrectDesc, String noRisk) {
        return request(() -> api().reportIncorrectEvent(uid, eventId, incorrectDesc, noRisk));
    }

    public Observable<JsonElement> updateLevels(String uid, boolean[] levels) {
        return request(() -> api().updateCloudLevels(uid, levels));
    }

    public Observable<JsonElement> queryMagicItem(String magicId) {
        return request(() -> api().getMagicInfo(magicId));
    }

    public Observable<JsonElement> queryMagicItemList(String magicId) {
        return request(() -> api().getMagicStatus(magicId));
    }

    public Observable<JsonElement> queryUrls(List<String> urls) {
        return request(() -> api().getImageUrlList(urls));
    }

    public Observable<JsonElement> queryUrlsOptimized(List<String> urls, int optimizeFlag) {
        return request(() -> api().optimizeImageUrls(urls, optimizeFlag));
    }

    public Observable<BabyDailyState> getBabyDailyState(String uid) {
        return request(() -> api().getBabyDailyState(uid));
    }

    public Observable<List<ProductConfig>> getProductConfigs() {
        return request(() -> api().getProductConfigs().map(list -> (List<ProductConfig>) list));
    }

    public Observable<List<DeviceAdBanner>> observeDeviceAdBanners() {
        return request(() -> api().getDeviceAdBanners());
    }

    public Observable<HashMap<String, List<CloudAlarmStatus>>> getAlarmStatus() {
        return request(() -> api().getCloudAlarmStatus().map(map -> new HashMap<String, List<CloudAlarmStatus>>(map)));
    }

    public Observable<JsonElement> fetchCloudConfig() {
        return request(() -> api().getCloudConfig().map(config -> {
            values.put("cloudConfig", config);
            return config;
        }));
    }

    public Observable<ExpiredHookTag> queryExpiredHook() {
        return request(() -> api().getExpiredHookTag());
    }

    public Observable<JsonElement> getCloudFlag(String uid, String account) {
        return request(() -> api().getDeviceServiceInfo(uid));
    }

    public Observable<Map<String, Object>> getCloudVideoInfo(int speed, String uid, int dayIndex, long startTime, long endTime, boolean partialDay, String pincode, boolean supportSpeed) {
        return request(() -> api().getCloudVideoInfo(uid, startTime, endTime, pincode).map(map -> (Map<String, Object>) new HashMap<String, Object>(map)));
    }

    public Observable<Map<String, Object>> getBallCameraCloudVideoInfo(int speed, String uid, int dayIndex, long startTime, long endTime, boolean partialDay, String pincode, boolean supportSpeed) {
        return getCloudVideoInfo(speed, uid, dayIndex, startTime, endTime, partialDay, pincode, supportSpeed);
    }

    public Observable<Map<String, Object>> getVideoSpeedData(int speed, String uid, int dayIndex, long startTime, long endTime, boolean partialDay, String pincode, boolean supportSpeed) {
        return getCloudVideoInfo(speed, uid, dayIndex, startTime, endTime, partialDay, pincode, supportSpeed);
    }

    public Observable<Map<String, Object>> fetchSpeedStatistics(int speed, String uid, int dayIndex, long startTime, long endTime, boolean partialDay, String pincode, boolean supportSpeed) {
        return getCloudVideoInfo(speed, uid, dayIndex, startTime, endTime, partialDay, pincode, supportSpeed);
    }

    public Observable<CloudImageInfoObject> fetchCloudImages(String uid, long expireTime, long startTime, long endTime, String pincode) {
        return request(() -> api().getCloudImages(uid, expireTime, startTime, endTime, pincode));
    }

    public Observable<String> fetchUsageRecords(String uid, long startTime, long endTime) {
        return request(() -> api().getVideoTimeline(uid, startTime, endTime));
    }

    public Observable<List<CloudTsInfo>> queryTsInfo(String uid, long startTime, long endTime, int sceneType, String ipcType) {
        return request(() -> api().getCloudTsList(uid, startTime, endTime, sceneType, ipcType));
    }

    public void loadVipInfo() {
        fetchServiceList().subscribe(list -> { }, e -> { });
    }

    /** Drops what the server answered for the last account. */
    public void reset() {
        deviceCloudInfos.clear();
        freeCloudInfos.clear();
        serviceInfos = new ArrayList<>();
        cloudDevices = new ArrayList<>();
        nearlySevenDayBean = null;
        trialInfo = null;
        values.clear();
    }

    public void onReset() {
        reset();
    }

    public AppState getRegionConfig() {
        return accountManager;
    }

    public AppState getUserProvider() {
        return accountManager;
    }

    public AppState getAccountProvider() {
        return accountManager;
    }

    public CameraService getDeviceDataSource() {
        return deviceManager;
    }

    /** The user's devices whose cloud service is in force, in the device list's order. */
    public List<app.rx.DeviceInfo2> getDevicesWithValidCloud() {
        List<app.rx.DeviceInfo2> result = new java.util.ArrayList<>();
        for (app.rx.DeviceInfo2 device : deviceManager.getDeviceList()) {
            if (device.hasValidCloudService()) {
                result.add(device);
            }
        }
        return result;
    }

    public EventReporter getTracker() {
        return deviceRepository;
    }

    public void trackEvent(String name) {
        deviceRepository.create(BaseApplication.getContext()).setName(name).send();
    }

    public void trackEventWithParams(String name, Map<String, String> params) {
        EventReporter.ReportBuilder builder = deviceRepository.create(BaseApplication.getContext()).setName(name);
        for (Map.Entry<String, String> e : params.entrySet()) builder.with(e.getKey(), e.getValue());
        builder.send();
    }

    public static String getServiceTimeText(Context context, int months) {
        return months % 12 == 0 ? (months / 12) + "Y" : months + "M";
    }

    // ---- pages and remaining checks ----

    public String buildBackCardUrl(String p0, int p1) {
        return pageUrl("buildBackCardUrl", "", p0);
    }

    public String buildContinuePayUrl(Object p0, String p1) {
        return pageUrl("buildContinuePayUrl", p1, "");
    }

    public String buildDashboardUrl(Object p0, String p1, int p2) {
        return pageUrl("buildDashboardUrl", "", "");
    }

    public String buildOrderUrl(String p0) {
        return pageUrl("buildOrderUrl", p0, "");
    }

    public int getCameraIndex() {
        Object v = values.get("getCameraIndex");
        return v instanceof Integer ? (Integer) v : 0;
    }

    public Observable<Boolean> checkServiceStatus(String appPlatform) {
        return request(() -> api().getServiceListByPlatform(appPlatform).map(list -> {
            serviceInfos = new ArrayList<>(list);
            return isInService2();
        }));
    }

    public Observable<Boolean> checkSubscriptionFlag() {
        return request(() -> api().isSubscribed());
    }

    /** The VIP guide is offered while the account still has its free trial. */
    public Observable<Boolean> checkVipGuide() {
        return queryTrialInfo(cloudRegion == null ? "" : cloudRegion);
    }

    public void clearBannerData() {
        values.put("clearBannerData", Boolean.TRUE);
    }

    /** The addresses that an AI photo task uploads its images to (urlList). */
    public Observable<JsonElement> getCloudDetails() {
        return request(() -> call(api().getApi().getMagicGenUrl(params())));
    }

    /**
     * The daily summaries last answered; a read asks the server for the current ones (unless a
     * request is under way), which later reads answer.
     */
    public List<DailySummary> getDailySummaries() {
        if (!dailySummariesLoading) {
            dailySummariesLoading = true;
            request(() -> call(api().getApi().getDailyQuickViewV2(params())))
                    .doFinally(() -> dailySummariesLoading = false)
                    .subscribe(json -> dailySummaries = new Gson().fromJson(json, new DailySummaryListType().getType()), e -> { });
        }
        return dailySummaries;
    }

    public Observable<String> deleteCloudVideos(String uid, long startTime, long endTime) {
        return request(() -> call(api().getApi().deleteCloudVideos(params("uid", uid,
                "start_time", String.valueOf(startTime), "end_time", String.valueOf(endTime)))));
    }

    /** The plans offered for the camera (list) with their shared paperwork (commonPaperwork). */
    public Observable<JsonElement> fetchCloudInfo(Context context, String uid) {
        return request(() -> call(api().getApi().getPaperworkSkuList(params("uid", uid))));
    }

    /** The WeChat payment state of the order, asked for once the payment reports done. */
    public Observable<String> fetchOrderPayUrl(String orderCode) {
        return request(() -> call(api().getApi().getWechatPayStatus(signed(params("orderCode", orderCode)))));
    }

    public ServiceInfo findAvailableSecondaryService() {
        return findService(null);
    }

    public ServiceInfo findBoundService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && !info.getUidList().isEmpty()) return info;
        }
        return null;
    }

    public DeviceCloudInfo findFallCloudInfo(String p0) {
        return findDeviceCloudInfo(p0);
    }

    public ServiceInfo findFreeService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.getPayAmount() == 0) return info;
        }
        return null;
    }

    public DeviceCloudInfo findIpcCloudInfo(String p0) {
        return findDeviceCloudInfo(p0);
    }

    public ServiceInfo getActiveService() {
        return findService(null);
    }

    public String getAiAssistantUrl() {
        return pageUrl("getAiAssistantUrl", "", "");
    }

    public ServiceInfo getAiServiceInfo(String p0) {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isAIAssistant() && info.getUidList().contains(p0)) return info;
        }
        return null;
    }

    /** The Alipay order string that signs the auto-renew contract and pays the order. */
    public Observable<String> getAliPayAutoRenewInfo(String orderCode) {
        return request(() -> call(api().getApi().createAliContractOrder(signed(params("orderCode", orderCode)))));
    }

    /** The Alipay order string that pays the order. */
    public Observable<String> getAliPayInfo(String orderCode) {
        return request(() -> call(api().getApi().getAliPayInfo(signed(params("orderCode", orderCode)))));
    }

    /** The services of the last service list that carry AI alerts, in service or not. */
    public List<ServiceInfo> getBackupServices() {
        List<ServiceInfo> result = new ArrayList<>();
        for (ServiceInfo info : serviceInfos) {
            if (info.isSupportBvaAlert()) result.add(info);
        }
        return result;
    }

    public String getBuyBackCardUrl(String p0, int p1) {
        return pageUrl("getBuyBackCardUrl", "", p0);
    }

    public ServiceInfo getBvaAlertService() {
        return findBvaAlertService();
    }

    /** True once the user closed the "cloud no longer in effect" notice (setClickCloudLoseEfficacy). */
    public boolean getBvaEnabled() {
        return flag("clickCloudLoseEfficacy");
    }

    public ServiceInfo getBvaServiceInfo() {
        return findBvaAlertService();
    }

    public Observable<JsonElement> getCheckinPermission() {
        return request(() -> call(api().getApi().getClockPermission(params())));
    }

    public Observable<JsonElement> getClearPushParams() {
        return Observable.error(new IllegalStateException("getClearPushParams is not offered by the cloud server"));
    }

    public JsonElement getCloudConfig() {
        return (JsonElement) values.get("cloudConfig");
    }

    public String getCloudHelpUrl() {
        return pageUrl("getCloudHelpUrl", "", "");
    }

    public String getCloudHelpUrl2() {
        return pageUrl("getCloudHelpUrl2", "", "");
    }

    public ServiceInfo getCloudInfo() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isCloudService()) return info;
        }
        return null;
    }

    public Observable<JsonElement> getCloudPageOptimizationConfig() {
        return request(() -> call(api().getApi().getCloudPageOptimizationConfig(params())));
    }

    public String getCloudPageUrl() {
        return pageUrl("getCloudPageUrl", "", "");
    }

    /**
     * No day list is cached for any uid: null tells the caller to build the day range itself.
     */
    public List<CloudVideoDay> getCloudVideoDays(String p0) {
        return null;
    }

    public DeviceCloudInfo getDeviceAlarmInfo(String p0) {
        return findDeviceCloudInfo(p0);
    }

    public String getFaqUrl() {
        return pageUrl("getFaqUrl", "", "");
    }

    public boolean getHasValidService() {
        return isInService2();
    }

    public String getLastUrl() {
        Object v = values.get("lastUrl");
        return v == null ? "" : (String) v;
    }

    public boolean getNonSecondary() {
        return flag("getNonSecondary");
    }

    public Observable<JsonElement> getOrderDetail(String uid, Object orderCode, Object tryAndBuy) {
        return request(() -> api().queryOrderDetail(String.valueOf(orderCode)));
    }

    public int getPendingCount() {
        Object v = values.get("getPendingCount");
        return v instanceof Integer ? (Integer) v : 0;
    }

    public boolean getPlanValid() {
        return isInService2();
    }

    public ServiceInfo getPrimaryServiceInfo() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isCloudService()) return info;
        }
        return null;
    }

    /** The last unpaid order of the account; its code is what getLastUrl answers afterwards. */
    public Observable<List<UnpaidLastOrderInfo>> getRenewFailedOrder() {
        return getUnpaidLastOrders().map(list -> {
            if (!list.isEmpty() && list.get(0).code != null) values.put("lastUrl", list.get(0).code);
            return list;
        });
    }

    public String getRepurchaseDialogUrl() {
        return pageUrl("getRepurchaseDialogUrl", "", "");
    }

    public String getRepurchaseWindowUrl() {
        return pageUrl("getRepurchaseWindowUrl", "", "");
    }

    public boolean getSdCardEnabled() {
        return flag("clickCloudTempTip");
    }

    public ServiceInfo getSecondaryServiceInfo() {
        return findService(null);
    }

    public int getSelectedIndex() {
        Object v = values.get("getSelectedIndex");
        return v instanceof Integer ? (Integer) v : 0;
    }

    public String getServiceAgreementUrl() {
        return pageUrl("getServiceAgreementUrl", "", "");
    }

    public ServiceInfo getServiceInfo2() {
        return findService(null);
    }

    public String getServiceUrl() {
        return pageUrl("getServiceUrl", "", "");
    }

    /** As fetchCloudInfo, for the camera of this model. */
    public Observable<JsonElement> getSkuList(String uid, Object model) {
        return request(() -> call(api().getApi().getPaperworkSkuList(params("uid", uid, "model", String.valueOf(model)))));
    }

    public String getSkuUrl(String p0) {
        return pageUrl("getSkuUrl", p0, "");
    }

    public String getSurveyOtherReasonsUrl() {
        return pageUrl("getSurveyOtherReasonsUrl", "", "");
    }

    public String getSurveySpecialGiftUrl() {
        return pageUrl("getSurveySpecialGiftUrl", "", "");
    }

    public ServiceInfo getUnboundService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.getUidList().isEmpty()) return info;
        }
        return null;
    }

    public Observable<JsonElement> getVipDeviceInfo() {
        return Observable.error(new IllegalStateException("getVipDeviceInfo is not offered by the cloud server"));
    }

    public int getVipline() {
        Object v = values.get("getVipline");
        return v instanceof Integer ? (Integer) v : 0;
    }

    public void goToAdFreeService(String p0) {
        openPage("goToAdFreeService", p0, "");
    }

    public void goToAiCredits() {
        openPage("goToAiCredits", "", "");
    }

    public void goToAiCreditsBuy() {
        openPage("goToAiCreditsBuy", "", "");
    }

    public void goToAiSearchGuide() {
        openPage("goToAiSearchGuide", "", "");
    }

    public void goToAiService(String p0, String p1, String p2) {
        openPage("goToAiService", p0, p1);
    }

    public void goToAiServiceOrder() {
        openPage("goToAiServiceOrder", "", "");
    }

    public void goToAssistantBuy(String p0, String p1) {
        openPage("goToAssistantBuy", p0, p1);
    }

    public void goToBuyAlarmVideo(String p0, String p1) {
        openPage("goToBuyAlarmVideo", p0, p1);
    }

    public void goToBuyNewCloud(String p0, String p1) {
        openPage("goToBuyNewCloud", p0, p1);
    }

    public void goToBuySeniorAlert(String p0, String p1) {
        openPage("goToBuySeniorAlert", p0, p1);
    }

    public void goToBuySeniorAlertBuy(Object p0, String p1) {
        openPage("goToBuySeniorAlertBuy", "", p1);
    }

    public void goToCamerasBuy() {
        openPage("goToCamerasBuy", "", "");
    }

    public void goToCloudFreeTrial() {
        openPage("goToCloudFreeTrial", "", "");
    }

    public void goToCloudHelp(String p0, String p1) {
        openPage("goToCloudHelp", p1, p0);
    }

    public void goToCloudOpenCloud(String p0) {
        openPage("goToCloudOpenCloud", p0, "");
    }

    public void goToCloudPlans() {
        openPage("goToCloudPlans", "", "");
    }

    public void goToFreeTrialWithHook(String p0, String p1, String p2, Object p3) {
        openPage("goToFreeTrialWithHook", p0, p1);
    }

    public void goToKanhuIntro(String p0) {
        openPage("goToKanhuIntro", "", p0);
    }

    public void goToMineEntry() {
        openPage("goToMineEntry", "", "");
    }

    public void goToNewBuyWebView(String p0, String p1, int p2) {
        openPage("goToNewBuyWebView", p0, p1);
    }

    public void goToNewWithCloudId(String p0) {
        openPage("goToNewWithCloudId", p0, "");
    }

    public void goToNewWithUid(String p0, String p1) {
        openPage("goToNewWithUid", p0, p1);
    }

    public void goToNicknamePage(String p0, String p1) {
        openPage("goToNicknamePage", "", p0);
    }

    public void goToPurchaseHome() {
        openPage("goToPurchaseHome", "", "");
    }

    public void goToRenewWebPage(String p0, String p1, boolean p2, String p3, Object p4) {
        openPage("goToRenewWebPage", "", p0);
    }

    public void goToSevenDayFree(String p0, String p1, String p2) {
        openPage("goToSevenDayFree", p0, p1);
    }

    public void goToSevenDayFreeWithLive(String p0, String p1, Object p2) {
        openPage("goToSevenDayFreeWithLive", p0, p1);
    }

    public void goToSevenDayFreeWithLive(String p0, String p1, String p2, Object p3) {
        openPage("goToSevenDayFreeWithLive", p0, p1);
    }

    /** Opens the page at the given address (a cloud menu entry's url) in the cloud web view. */
    public void goToWebPath(Object p0) {
        if (p0 != null) {
            goToPath(p0.toString());
        }
    }

    public void handleCameraCloud(Context p0, int p1, String p2) {
        openPage("handleCameraCloud", String.valueOf(p1), String.valueOf(p2));
    }

    public void handleUidCloud(Context p0, String p1, String p2) {
        openPage("handleUidCloud", String.valueOf(p1), String.valueOf(p2));
    }

    public boolean hasActiveCloudService() {
        return isInService2();
    }

    public boolean hasActiveState() {
        return isInService2();
    }

    public boolean hasAiService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isAIAssistant()) return true;
        }
        return false;
    }

    public boolean hasAnyOtherUid() {
        return flag("hasAnyOtherUid");
    }

    public boolean hasBindableService() {
        return findAvailableService2() != null;
    }

    public boolean hasBvaDevice() {
        for (DeviceCloudInfo info : deviceCloudInfos.values()) {
            if (info.isInService() && info.isSupportBvaAlert()) return true;
        }
        return false;
    }

    public boolean hasCloudService(String p0) {
        DeviceCloudInfo info = findDeviceCloudInfo(p0);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean hasCustomManagementPage() {
        return flag("hasCustomManagementPage");
    }

    public boolean hasManualRenewPending() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && !info.isAutoRenew()) return true;
        }
        return false;
    }

    public boolean hasPaidService() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.getPayAmount() > 0) return true;
        }
        return false;
    }

    public boolean hasPlusService() {
        return isVip();
    }

    public boolean hasSmartAlarmService(String p0) {
        DeviceCloudInfo info = findDeviceCloudInfo(p0);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean isAccountFlagSet() {
        return flag("isAccountFlagSet");
    }

    public Observable<JsonElement> isAppPlatformSupported(String appPlatform) {
        return request(() -> api().getPlatformServiceInfo(appPlatform));
    }

    public boolean isAvailable() {
        return flag("isAvailable");
    }

    public boolean isBvaInfoReady() {
        return flag("isBvaInfoReady");
    }

    public boolean isCancelPageSkipped() {
        return flag("isCancelPageSkipped");
    }

    public boolean isCheckinDisabled() {
        return flag("isCheckinDisabled");
    }

    public boolean isCloudIdPending() {
        return flag("isCloudIdPending");
    }

    public boolean isCloudInfoReady() {
        return !flag("cloudInfoLoading");
    }

    public boolean isCloudPurchased() {
        return isInService2();
    }

    public boolean isCloudServiceActive(String p0) {
        DeviceCloudInfo info = findDeviceCloudInfo(p0);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean isEligibleForTrial() {
        return isTrialAvailable();
    }

    public boolean isFaceEnabled() {
        return flag("isFaceEnabled");
    }

    public boolean isFeatureEnabled() {
        return flag("isFeatureEnabled");
    }

    public boolean isFreeTrialBound() {
        return flag("isFreeTrialBound");
    }

    public boolean isNewUpsellEnabled() {
        return flag("isNewUpsellEnabled");
    }

    public boolean isNonChinaRestricted() {
        return flag("isNonChinaRestricted");
    }

    public boolean isNotRestricted() {
        return !isNonChinaRestricted();
    }

    public boolean isPaused() {
        return flag("isPaused");
    }

    public boolean isPendingPurchase() {
        return flag("hasPendingPurchase");
    }

    public boolean isPurchaseAllowed() {
        return !isNonChinaRestricted();
    }

    public boolean isRegionAllowed() {
        return !isNonChinaRestricted();
    }

    public boolean isRegisterUser(String p0) {
        DeviceCloudInfo info = findDeviceCloudInfo(p0);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean isSdColorfulEnabled(String p0) {
        DeviceCloudInfo info = findDeviceCloudInfo(p0);
        return info != null && info.isInService() && info.hasBind();
    }

    public boolean isTemporaryCloud() {
        return flag("isTemporaryCloud");
    }

    public boolean isTrialEnabled() {
        return isTrialAvailable();
    }

    public boolean isTrialUsed2() {
        return isTrialUsed();
    }

    public boolean isVipCountry() {
        return flag("isVipCountry");
    }

    public boolean isWebPaymentSupported() {
        return flag("isWebPaymentSupported");
    }

    public boolean isWebPurchaseEnabled() {
        return flag("isWebPurchaseEnabled");
    }

    public void launchPurchase(String p0, String p1) {
        openPage("launchPurchase", p0, p1);
    }

    /** The cloud server has no request that lists video days for several cameras: answered as a failed request. */
    public void loadVideoDaysForUids(String[] uids, CloudVideoManager.CloudVideoCallback<List<CloudVideoDay>> callback) {
        callback.onError2(0);
    }

    public void markPendingRefresh() {
        values.put("markPendingRefresh", Boolean.TRUE);
    }

    public void navigateToOldPerson() {
        openPage("navigateToOldPerson", "", "");
    }

    /** The services of the last service list (no field of it marks a service bundled with a camera). */
    public List<ServiceInfo> getNonBundledServices() {
        return new ArrayList<>(serviceInfos);
    }

    /** The code of the order whose renewal failed; empty when none did. */
    public Observable<String> observeCloudData() {
        return request(() -> call(api().getApi().getRenewalFailOrderBanner(params())));
    }

    public void openAiAssistant() {
        openPage("openAiAssistant", "", "");
    }

    public void openAiBirdPage(String p0) {
        openPage("openAiBirdPage", "", p0);
    }

    public void openAiPurchase(String p0, Object p1, Object p2) {
        openPage("openAiPurchase", "", p0);
    }

    public void openAiServicePage(String p0) {
        openPage("openAiServicePage", "", p0);
    }

    public void openAiWebview() {
        openPage("openAiWebview", "", "");
    }

    public void openAlertPurchasePage(String p0, String p1, Object p2) {
        openPage("openAlertPurchasePage", p0, p1);
    }

    public void openAssistantList(String p0) {
        openPage("openAssistantList", p0, "");
    }

    public void openAttendTaskForResult(Context p0, int p1) {
        openPage("openAttendTaskForResult", String.valueOf(p1), "");
    }

    public void openBuyPage(Object p0, Object p1) {
        openPage("openBuyPage", "", "");
    }

    public void openChinaPageA2() {
        openPage("openChinaPageA2", "", "");
    }

    public void openChinaPromoPage() {
        openPage("openChinaPromoPage", "", "");
    }

    public void openChinaPurchase(Object p0, String p1) {
        openPage("openChinaPurchase", "", p1);
    }

    public void openCloudAuthorization(String p0, String p1) {
        openPage("openCloudAuthorization", p1, p0);
    }

    public void openCloudBindEntry() {
        openPage("openCloudBindEntry", "", "");
    }

    public void openCloudDetailPage(String p0, String p1) {
        openPage("openCloudDetailPage", p0, p1);
    }

    public void openCloudManagement() {
        openPage("openCloudManagement", "", "");
    }

    public void openCloudPage(String p0, String p1) {
        openPage("openCloudPage", p0, p1);
    }

    public void openCloudPurchase(String p0, String p1) {
        openPage("openCloudPurchase", p0, p1);
    }

    public void openCloudPurchasePage(String p0, String p1) {
        openPage("openCloudPurchasePage", p0, p1);
    }

    public void openCloudService() {
        openPage("openCloudService", "", "");
    }

    public void openCloudVipBind(String p0) {
        openPage("openCloudVipBind", "", p0);
    }

    public void openCloudVipBuy(String p0) {
        openPage("openCloudVipBuy", p0, "");
    }

    public void openCloudWebPage(String p0) {
        openPage("openCloudWebPage", p0, "");
    }

    public void openCloudWebView() {
        openPage("openCloudWebView", "", "");
    }

    public void openCloudWebview(String p0) {
        openPage("openCloudWebview", p0, "");
    }

    public void openCustomManagementPage() {
        openPage("openCustomManagementPage", "", "");
    }

    public void openCustomerService() {
        openPage("openCustomerService", "", "");
    }

    public void openDataPackagePurchase(String p0, Object p1, String p2, String p3, Object p4, String p5) {
        openPage("openDataPackagePurchase", p0, "");
    }

    public void openDefaultCloud(String p0, String p1) {
        openPage("openDefaultCloud", p0, p1);
    }

    public void openDevicePurchasePage(String p0) {
        openPage("openDevicePurchasePage", "", p0);
    }

    public void openDeviceStore() {
        openPage("openDeviceStore", "", "");
    }

    public void openFacePurchase(String p0, boolean p1) {
        openPage("openFacePurchase", "", p0);
    }

    public void openFallPurchase(String p0) {
        openPage("openFallPurchase", "", p0);
    }

    public void openFeaturePage(String p0) {
        openPage("openFeaturePage", "", p0);
    }

    public void openFreeAlertPurchaseWithCloud(Context p0, Object p1, String p2) {
        openPage("openFreeAlertPurchaseWithCloud", String.valueOf(p1), String.valueOf(p2));
    }

    public void openFreeTrial(String p0) {
        openPage("openFreeTrial", p0, "");
    }

    public void openFreeTrialBuy(String p0) {
        openPage("openFreeTrialBuy", p0, "");
    }

    public void openFreeTrialPage(String p0, String p1, int p2) {
        openPage("openFreeTrialPage", p0, p1);
    }

    public void openInternationalPurchase(String p0, String p1) {
        openPage("openInternationalPurchase", p0, p1);
    }

    public void openLotteryPage() {
        openPage("openLotteryPage", "", "");
    }

    public void openLuckyFourGPage(Object p0, String p1) {
        openPage("openLuckyFourGPage", "", p1);
    }

    public void openMainAi() {
        openPage("openMainAi", "", "");
    }

    public void openMessageWebview(String p0) {
        openPage("openMessageWebview", p0, "");
    }

    public void openMyReward() {
        openPage("openMyReward", "", "");
    }

    public void openNewBuyPage(String p0, String p1) {
        openPage("openNewBuyPage", p0, p1);
    }

    public void openOneKeyRenew(String p0, Object p1) {
        openPage("openOneKeyRenew", p0, "");
    }

    public void openOrderDetail(String p0) {
        openPage("openOrderDetail", p0, "");
    }

    public void openOrderWebPage(String p0, String p1) {
        openPage("openOrderWebPage", p0, p1);
    }

    public void openPaymentFailed(Object p0) {
        openPage("openPaymentFailed", "", "");
    }

    public void openPaymentPage(String p0, String p1, boolean p2) {
        openPage("openPaymentPage", p0, p1);
    }

    public void openPurchase() {
        openPage("openPurchase", "", "");
    }

    public void openPurchase(String p0) {
        openPage("openPurchase", "", p0);
    }

    public void openPurchaseForCamera(int p0) {
        openPage("openPurchaseForCamera", "", "");
    }

    public void openPurchaseForCameraCloud(int p0, String p1) {
        openPage("openPurchaseForCameraCloud", "", p1);
    }

    public void openPurchaseForCloud(String p0) {
        openPage("openPurchaseForCloud", p0, "");
    }

    public void openPurchasePage(String p0, String p1) {
        openPage("openPurchasePage", p0, p1);
    }

    public void openRecommendSkuPay(String p0, Object p1) {
        openPage("openRecommendSkuPay", p0, "");
    }

    public void openRenewUpgradePage(String p0, String p1) {
        openPage("openRenewUpgradePage", p0, p1);
    }

    public void openRenewal(String p0, String p1, String p2) {
        openPage("openRenewal", p0, p1);
    }

    public void openRepurchase(String p0) {
        openPage("openRepurchase", p0, "");
    }

    public void openSdSevenDayPage(String p0, String p1, Object p2) {
        openPage("openSdSevenDayPage", p0, p1);
    }

    public void openServiceCenterWithParams(String p0) {
        openPage("openServiceCenterWithParams", p0, "");
    }

    public void openServicePage(String p0, String p1) {
        openPage("openServicePage", p0, p1);
    }

    public void openSimPurchase(Object p0, Context p1, Object p2) {
        openPage("openSimPurchase", "", "");
    }

    public void openSimService(Object p0, Context p1, Object p2) {
        openPage("openSimService", "", "");
    }

    public void openSimServiceDirect(Object p0, Context p1, Object p2) {
        openPage("openSimServiceDirect", "", "");
    }

    public void openSingleCloudLimit(String p0) {
        openPage("openSingleCloudLimit", p0, "");
    }

    public void openSmartServices(String p0, String p1) {
        openPage("openSmartServices", p0, p1);
    }

    public void openUidPage(String p0) {
        openPage("openUidPage", "", p0);
    }

    public void openUpgradePage(String p0, String p1) {
        openPage("openUpgradePage", p0, p1);
    }

    public void openUrl(String p0) {
        openPage("openUrl", p0, "");
    }

    public void openUserSpace(String p0) {
        openPage("openUserSpace", "", p0);
    }

    public void openVipBuy() {
        openPage("openVipBuy", "", "");
    }

    public void openVipDeviceWebView() {
        openPage("openVipDeviceWebView", "", "");
    }

    public void openVipGuide() {
        openPage("openVipGuide", "", "");
    }

    /**
     * The VIP guide was seen to its last page: the splash screen no longer offers it (it reads
     * KEY_SHOW_VIP_GUIDE; signing out removes the key).
     */
    public void onVipGuideFinished() {
        SecurePreferences.getDefault().putBoolean("KEY_SHOW_VIP_GUIDE", true);
    }

    public void openVipManage() {
        openPage("openVipManage", "", "");
    }

    public void openVisitorExperience(String p0, String p1) {
        openPage("openVisitorExperience", p0, p1);
    }

    public void openWebIntroduction(String p0) {
        openPage("openWebIntroduction", p0, "");
    }

    public void openWebManagement() {
        openPage("openWebManagement", "", "");
    }

    public void openWebViewPage(String p0, boolean p1) {
        openPage("openWebViewPage", "", p0);
    }

    public void openWebViewWithUid(String p0) {
        openPage("openWebViewWithUid", "", p0);
    }

    public void openWebViewWithoutUpgrade(String p0) {
        openPage("openWebViewWithoutUpgrade", "", p0);
    }

    public void openYiCenterWelfare() {
        openPage("openYiCenterWelfare", "", "");
    }

    public void openYiCenterWithParams(String p0) {
        openPage("openYiCenterWithParams", p0, "");
    }

    public void payWithStripe(Context p0, Object p1, String p2) {
        openPage("payWithStripe", String.valueOf(p1), String.valueOf(p2));
    }

    /** Claims the free trial order of a newly added camera with the token of queryCloudPlans. */
    public Observable<JsonElement> queryAuthorization(Object appPlatform, Object token, String uid) {
        return request(() -> call(api().getApi().receiveNoSdFreeTrialOrder(params("appPlatform", String.valueOf(appPlatform),
                "token", String.valueOf(token), "uid", uid))));
    }

    /** The free-trial renewal reminder of the camera's business: orderCode, type, payAmount, endTime. */
    public Observable<JsonElement> queryBusinessOrder(String businessType, String uid) {
        return request(() -> call(api().getApi().getFreeTrialRenewRemindWindow(params("businessType", businessType, "uid", uid))));
    }

    /** An order token (a string). */
    public Observable<JsonElement> queryCloudPlans() {
        return request(() -> call(api().getApi().createToken(params())));
    }

    /** The phone camera of this phone: did, uid and secretKey. */
    public Observable<JsonElement> queryDeviceCloud(String androidId) {
        return request(() -> api().getUniqueDeviceInfo(androidId));
    }

    public Observable<JsonElement> queryDeviceInfo(String uids) {
        return request(() -> api().getUserBatchInfo(uids));
    }

    public Observable<JsonElement> queryOverview() {
        return Observable.error(new IllegalStateException("queryOverview is not offered by the cloud server"));
    }

    /** Claims the free plan of this kind; an APIException code says why not. */
    public Observable<JsonElement> querySkuInfo(String skuType) {
        return request(() -> api().getSkuInfo(skuType));
    }

    public Observable<JsonElement> queryUsageStatus() {
        return Observable.error(new IllegalStateException("queryUsageStatus is not offered by the cloud server"));
    }

    public void refresh() {
        loadVipInfo();
    }

    public Observable<JsonElement> requestCloudState(int state, String uid) {
        return request(() -> api().updateDeviceState(state, uid));
    }

    /** The cloud's AI search over the user's cloud videos: one page of results for a question. */
    public Observable<JsonElement> searchQuestions(String question, int queryPage, int queryOrders) {
        return request(() -> api().searchQuestions(question, queryPage, queryOrders));
    }

    public void requestViplineInfo(boolean p0) {
        loadVipInfo();
    }

    public void riskFeedback(String p0, String p1, boolean p2) {
        values.put("riskFeedback", Boolean.TRUE);
    }

    public void setClickCloudLoseEfficacy(boolean p0) {
        values.put("clickCloudLoseEfficacy", p0);
    }

    public void setClickCloudTempTip(boolean p0) {
        values.put("clickCloudTempTip", p0);
    }

    public void setCloudInfoLoading(boolean p0) {
        values.put("cloudInfoLoading", p0);
    }

    public void setFaceBind(String p0, boolean p1) {
        values.put("setFaceBind", Boolean.TRUE);
    }

    public void setHasPendingPurchase(boolean p0) {
        values.put("hasPendingPurchase", p0);
    }

    public void setPaymentFlags(boolean p0) {
        values.put("paymentFlags", p0);
    }

    public void setPendingFlagG(boolean p0) {
        values.put("pendingFlagG", p0);
    }

    public void setPendingFlagH(boolean p0) {
        values.put("pendingFlagH", p0);
    }

    public void setPendingRefresh(boolean p0) {
        values.put("pendingRefresh", p0);
    }


    public boolean shouldAlertHook() {
        return flag("shouldAlertHook");
    }

    public boolean shouldAlertThumb() {
        return flag("shouldAlertThumb");
    }

    public boolean shouldAlertTopBanner() {
        return flag("shouldAlertTopBanner");
    }

    public boolean shouldShowPayResult() {
        return flag("shouldShowPayResult");
    }

    public boolean shouldShowUpgrade() {
        return isInService2();
    }

    public boolean shouldSimulate() {
        return flag("shouldSimulate");
    }

    public void showBindServiceDialog() {
        openPage("showBindServiceDialog", "", "");
    }

    public void showCloudPromotion(String p0) {
        openPage("showCloudPromotion", p0, "");
    }

    public int getTotalDeviceMaxCnt() {
        Object v = values.get("getTotalDeviceMaxCnt");
        return v instanceof Integer ? (Integer) v : 0;
    }

    public String getWavTipUrl() {
        return pageUrl("getWavTipUrl", "", "");
    }
    public Observable<String> fetchOrderStatus(String orderCode) {
        return request(() -> api().getOrderStatus(orderCode));
    }

    public Observable<String> queryOrderStatus2(String orderCode) {
        return request(() -> api().checkOrderStatus(orderCode));
    }

    public Observable<String> queryOrderStatus3(String orderCode) {
        return request(() -> api().getOrderStatusSigned(orderCode));
    }

    public Observable<String> observeOrder(String orderCode) {
        return request(() -> api().getOrderStatus(orderCode));
    }

    public Observable<String> confirmAliPayOrder(String orderCode) {
        return request(() -> api().queryOrderResult(orderCode));
    }

    public Observable<String> confirmWechatPayOrder(String orderCode) {
        return request(() -> api().queryOrderResult(orderCode));
    }

    public Observable<String> confirmWechatRenewOrder(String orderCode) {
        return request(() -> api().queryOrderResult(orderCode));
    }

    public Observable<String> queryOrderDetail(String orderCode) {
        return request(() -> api().queryOrderDetail(orderCode).map(JsonElement::toString));
    }

    public Observable<OrderInfo> queryOrder(String orderCode) {
        return request(() -> api().getOrderInfoByCode(orderCode));
    }

    public Observable<WechatPayInfo> fetchWechatPayInfo(String orderCode) {
        return request(() -> api().getWechatPayInfo(orderCode));
    }

    public Observable<WechatPayInfo> getWechatAutoRenewPayInfo(String orderCode, String account, String planId) {
        return request(() -> api().createWechatPayOrder(orderCode, account, planId));
    }

    public Observable<String> getWechatSignInfo(String orderCode, String account, String planId) {
        return request(() -> api().createPayOrder(orderCode, account, planId));
    }

    public Observable<String> getWechatPreEntrustId(String orderCode, String account, String planId) {
        return request(() -> api().createPayOrder(orderCode, account, planId));
    }

    public Observable<String> setCloudMode(boolean open, String uid, String mode) {
        return request(() -> api().setModeState(open, uid, mode));
    }

    public Observable<String> requestFaceRecognition(boolean open, String uid, String mode, String userId) {
        return request(() -> api().setFaceRecognition(open, uid, mode, userId, 1));
    }

    public Observable<JsonElement> requestDeviceJson(String uid, String account) {
        return request(() -> api().getDeviceServiceInfo(uid));
    }

    public Observable<String> getPlaybackUrl(int speed, String uid, long startTime, long endTime, String pincode) {
        return request(() -> api().getVideoTimeline(uid, startTime, endTime));
    }

    public Observable<String> getRecordingUrl(int speed, String uid, long startTime, long endTime, String pincode, Object ipcType) {
        return request(() -> ipcType == null ? api().getVideoTimeline(uid, startTime, endTime)
                : api().getVideoTimelineByIpc(uid, startTime, endTime, Integer.parseInt(String.valueOf(ipcType))));
    }

    public Observable<String> getVideoUrl(String uid, long startTime, long endTime, int type) {
        return request(() -> api().getVideoTimeline(uid, startTime, endTime));
    }

    public Observable<CardActivationCodeInfo> activateCard(String pw, String orderCode, int payType, int skuId, String uid) {
        return request(() -> api().getCardActivationCode(pw, orderCode, payType, skuId, uid));
    }

    public Observable<JsonElement> verifyPassword(String pw) {
        return request(() -> api().checkChargeCard(pw));
    }

    /** The user's check-ins: clockNum and lastClockTime. */
    public Observable<JsonElement> getCloudJsonObservable() {
        return request(() -> call(api().getApi().getClockInfo(params())));
    }

    /** Checks the user in for today. */
    public Observable<JsonElement> getConfigObservable() {
        return request(() -> call(api().getApi().postClock(params())));
    }

    public Observable<List<ServiceInfo>> fetchServicesByType(String businessTypes) {
        return request(() -> api().getServiceListByTypes(cloudRegion == null ? "" : cloudRegion, businessTypes));
    }

    public Observable<List<CloudDeviceInfo>> refreshCloudDeviceList() {
        return getCloudDeviceList();
    }

    public Observable<Boolean> observeStatus() {
        return request(() -> api().isSubscribed());
    }

    public Observable<Boolean> fetchFreeStatus(String uid) {
        return observeFreeCloudInfo(uid).map(FreeCloudInfo::shouldActive);
    }

    public Observable<JsonElement> getLogoObservable(int logoStatus) {
        return request(() -> api().updateLogoStatus(logoStatus));
    }

    public Observable<String> getUidInfo(String uid) {
        return request(() -> api().getDeviceServiceStatus(uid));
    }

    public Observable<String> observeBusinessOrder(String businessOrderCode) {
        return request(() -> api().getBusinessOrderStatus(businessOrderCode));
    }

    public Observable<JsonElement> queryDeviceSim(String uid, String did, String iccid) {
        return request(() -> api().getSimCardInfo(uid, did, iccid));
    }

    public Observable<String> fetchAliPaySignParams(String orderCode) {
        return request(() -> api().queryOrder(orderCode));
    }
    public Observable<List<ServiceInfo>> getServiceList() {
        return fetchServiceList();
    }

    public Observable<List<ServiceInfo>> getServiceList(Object skuId) {
        return fetchServiceList();
    }

    public Observable<QuickViewInfo> getQuickViewList(String uid, long startTime, long endTime) {
        return request(() -> api().getQuickViewDays(uid, startTime, endTime).map(days -> new QuickViewInfo(days)));
    }

    public Observable<QuickViewInfo> getQuickViewRecords(String uid, long startTime, long endTime) {
        return request(() -> api().getQuickViewDaysByIpc(uid, startTime, endTime).map(days -> new QuickViewInfo(days)));
    }

    public Observable<QuickViewInfo> queryCloudVideoDates(String uid, long startTime, long endTime) {
        return getQuickViewList(uid, startTime, endTime);
    }

    /** The minutes of free live watching of the camera; 0 is no limit. */
    public Observable<Integer> fetchDeviceCount(String uid) {
        return request(() -> call(api().getApi().getPlayInterval(params("uid", uid))));
    }

    public Observable<JsonElement> checkVipBind(Context context, String uid) {
        return request(() -> api().getDeviceAppInfo(uid, cloudRegion == null ? "" : cloudRegion, null));
    }

    public void setVipDeviceCountry(String country) {
        values.put("vipDeviceCountry", country);
    }

    public void openCloudTermsPage(String uid) {
        openPage("openCloudTermsPage", "", uid);
    }

    public void openWebView() {
        openPage("openWebView", "", "");
    }

    public void openWebView(String url, String uid, boolean privilege) {
        goToPath(url);
    }

    public String buildSeaBindingUrl(String uid, Object skuId, Object price, Object currency, Object channelId) {
        return pageUrl("buildSeaBindingUrl", String.valueOf(skuId), uid);
    }
    public String buildAlertHookUrl(String uid, String hookType, Object liveType) {
        return pageUrl("buildAlertHookUrl", hookType, uid);
    }

    public String buildRecommendBuyUrl(String cloudId, String discountCode) {
        return pageUrl("buildRecommendBuyUrl", cloudId, "");
    }

    public String getCurrentUid() {
        return (String) values.get("currentUid");
    }

    public void setCurrentUid(String uid) {
        values.put("currentUid", uid == null ? "" : uid);
    }

    public String getCurrentUid2() {
        return (String) values.get("currentUid2");
    }

    public void setCurrentUid2(String uid) {
        values.put("currentUid2", uid == null ? "" : uid);
    }

    /** A user without any plan, whose trial is still open, is shown the purchase notice. */
    public boolean needsPurchaseNotice() {
        return !isInService2() && isTrialAvailable();
    }

    public boolean getNeedsPurchaseNotice() {
        return needsPurchaseNotice();
    }

    public int getVipType() {
        for (ServiceInfo info : serviceInfos) {
            if (info.isInService() && info.isVipService()) return info.getSubtype();
        }
        return 0;
    }

    public void openDeviceInterests(String uid, boolean upgrade) {
        openPage("openDeviceInterests", "", uid);
    }

    /** Refreshes the service list; true when the user has any service. */
    public Observable<Boolean> syncServiceInfo(String product) {
        return fetchServiceList().map(list -> !list.isEmpty());
    }

    public Observable<JsonElement> queryUserCloud(String uid) {
        return request(() -> api().getBusinessStatus(uid, "", 16));
    }
}
