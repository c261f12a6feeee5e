package com.dorvania.yicamera.db;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AIFeaturesInfo;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CloudAIFeaturesInfo;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.DeviceTagInfo;
import com.dorvania.yicamera.bean.RouterBackupConfig;
import com.dorvania.yicamera.bean.ServerDeviceInfoPeopleStatistics;
import com.dorvania.yicamera.bean.ServerDeviceInfoPowerSchedule;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.VideoRecordConfig;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.data.dto.ProDeviceModel;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.falldetection.bean.FallDetectionVerifyStatus;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.BleScanHelper;
import com.dorvania.yicamera.util.DevicePasswordUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.SmartAIManager;
import com.p2p.pppp_api.PPPP_APIs;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.Callback2;

import app.api.ApiRequests;
import app.net.callbacks.PlatformJsonCallback;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.cloud2.CloudApi3;
import app.cloud2.CloudApi4;
import app.cloud2.DeviceUpgradeApi;
import app.cloud2.JsonResponseHandler;
import app.cloud2.OkHttpApi;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.GlobalFlags;
import app.event.AbilityUpdatedEvent;
import app.event.EnabledState;
import eventbus.RxBus;
import app.guide.GuideVideoHelper;
import app.log.LogKt;
import threads.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicesManager {
    public static final String LOG_TAG = "DevicesManager";

    public static final int ERR_FETCH_FAILED = 1001;
    public static final int ERR_OTHER = 1002;
    public static final int ERR_RETRY = 1003;
    public static final int ERR_DEVICE_INFO = 1004;
    public static final int ERR_SETTING = 1005;
    /**
     * 在线设备最多连接数
     */
    public static final int maxConnections = 12;
    public static DevicesManager instance;
    public static boolean tnpInitialized;
    /**
     * 全部可用设备
     */
    public CopyOnWriteArrayList<DeviceInfo> devices;
    /**
     * dog devices
     */
    public CopyOnWriteArrayList<DeviceInfo> dogDevices = new CopyOnWriteArrayList<>();
    /**
     * 邀请者列表
     */
    public List<InvitationInfoInvitee> invitees = new ArrayList<>();
    public final List<CompanionCatInfo> companionCatList = new CopyOnWriteArrayList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // 序号
    public int currentIndex = -1;
    // 标签列表
    public Map<String, DeviceTagInfo.DeviceTagBean> deviceTags;
    public HandlerThread syncThread;
    public Handler syncHandler;
    public CopyOnWriteArrayList<DeviceInfo> syncQueue = new CopyOnWriteArrayList<>();
    public JSONArray abilityJsonArray = new JSONArray();

    public DevicesManager() {
        devices = new CopyOnWriteArrayList<>();
        deviceTags = new HashMap<>();
    }

    /**
     * Initializes the TNP library once unless force is set, with maxConnections (12) as the
     * session limit, and gives the camera factory the same limit. It is synchronized together with
     * deInitTnp, so init and deinit do not interleave.
     */
    public static synchronized void initTnpLib(boolean force) {
        if (!tnpInitialized || force) {
            int ret = PPPP_APIs.PPPP_Initialize(new byte[0], maxConnections);
            CameraFactory.setMaxSessionCount(maxConnections);
            AntsLog.I("TNP version:" + PPPP_APIs.PPPP_GetAPIVersion() + "; init ret:" + ret);
            tnpInitialized = true;
            PPPP_APIs.PPPP_Config_Debug((byte) 1, 0x40000);
        }
    }

    /**
     * Clearing tnpInitialized makes the next initTnpLib call initialize the library again.
     */
    public static synchronized void deInitTnp() {
        if (tnpInitialized) {
            int ret = PPPP_APIs.PPPP_DeInitialize();
            AntsLog.I("TNP deInit ret:" + ret);
            tnpInitialized = false;
        }
    }

    /**
     * Lazily creates the singleton. It loads the cached device list from the database and
     * re-applies the smart AI support list saved under SMART_AI_JSON.
     */
    public static DevicesManager getInstance() {
        if (instance == null) {
            instance = new DevicesManager();
            instance.loadCachedDevices();
            // If SMART_AI_JSON is missing or not a JSON array, the exception is caught and this
            // step is skipped; the instance is still returned.
            try {
                JSONArray jsonSmartAIArray = new JSONArray(SecurePreferences.getDefault().getString("SMART_AI_JSON"));
                SmartAIManager.getInstance().loadSupportList(jsonSmartAIArray);
                for (DeviceInfo device : instance.devices) {
                    if (!device.isDeviceCM()) {
                        device.smartAISupportInfo = SmartAIManager.getInstance().getSupportInfo(device.getStringModel());
                    } else {
                        // CM devices look up support info by the first five characters of showDid,
                        // and only when showDid is longer than five characters.
                        if (!TextUtils.isEmpty(device.showDid) && device.showDid.length() > 5) {
                            device.smartAISupportInfo = SmartAIManager.getInstance().getSupportInfo(device.showDid.substring(0, 5));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Uses the first pro model whose name matches the device model, ignoring case. Any failure,
     * including having no model list yet, leaves the device unchanged.
     */
    public static void attachProSecurityModel(DeviceInfo device) {
        try {
            List<ProDeviceModel> models = MonitoringManager.getInstance().getProDeviceModels().getValue();
            ProDeviceModel proModel = models.stream()
                    .filter(m -> isSameModel(device, m))
                    .findFirst()
                    .orElse(null);
            if (proModel != null) {
                device.setProsecurityParam(proModel);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isSameModel(DeviceInfo device, ProDeviceModel proModel) {
        return device.getStringModel().equalsIgnoreCase(proModel.getModel());
    }

    public void fetchAbilities(DeviceInfo deviceInfo, DeviceInfoCallback callback) {
        OkHttpApi.getInstance().getModelInfo(deviceInfo.showDid, new PlatformJsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Old abilities are cleared first, so only those in this response remain.
                deviceInfo.resetAbilityInfo();
                deviceInfo.firmwareBranch = jsonObject.optString("firmwareBranch");
                deviceInfo.firmwareName = jsonObject.optString("firmwareName");
                JSONObject abilities = jsonObject.optJSONObject("abilities");
                for (PlatformConst.Abilities ability : PlatformConst.Abilities.values()) {
                    String abilityName = ability.toString();
                    JSONObject abilityJson = abilities.optJSONObject(abilityName);
                    if (abilityJson != null) {
                        AbilityInfo abilityInfo = new AbilityInfo();
                        abilityInfo.ablityName = abilityName;
                        abilityInfo.isSupport = "y".equals(abilityJson.optString("support"));
                        abilityInfo.isEx = "y".equals(abilityJson.optString("ex"));
                        abilityInfo.version = abilityJson.optString("ver");
                        abilityInfo.versionQigan = abilityJson.optString("ver_qi");
                        abilityInfo.versionFuhan = abilityJson.optString("ver_fh");
                        abilityInfo.versionSdk = abilityJson.optString("ver_sdk");
                        deviceInfo.abilityMap.put(abilityName, abilityInfo);
                    }
                }
                // Every entry with the same DID is replaced by the deviceInfo passed in.
                for (DeviceInfo item : devices) {
                    if (item.DID.equals(deviceInfo.DID)) {
                        devices.set(devices.indexOf(item), deviceInfo);
                    }
                }

                if (callback != null) {
                    callback.onSuccess2(deviceInfo);
                }
            }

            @Override
            public void onException(Exception e) {
                if (callback != null) {
                    callback.onFailure(ERR_FETCH_FAILED, e.getMessage());
                }
            }

            @Override
            public void onBusinessError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(ERR_FETCH_FAILED, code + ": " + msg);
                }
            }
        });
    }


    public boolean hasCloudAccess() {
        return AccountManager.getInstance().shouldShowBanner() || isFenraTiaEnabled();
    }

    /**
     * Needs AppConfig2 state 1 as well as the local switch, which counts as on when it was never
     * stored.
     */
    public final boolean isFenraTiaEnabled() {
        return AppConfig2.getFenraTiaState() == 1
                && SecurePreferences.getDefault().getBoolean("KEY_PRO_MONITORING_ENABLE", true);
    }


    public DeviceInfo findByDid(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (did.equals(device.DID)) {
                return device;
            }
        }
        return null;
    }

    public DeviceInfo findByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (uid.equals(device.UID)) {
                return device;
            }
        }

        // Also searches dogDevices, which the other finders do not.
        for (DeviceInfo device : dogDevices) {
            if (uid.equals(device.UID)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Watched AP entries are excluded, so only devices the user owns in the account list match.
     */
    public DeviceInfo findOwnedByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (uid.equals(device.UID) && !device.watchedAp) {
                return device;
            }
        }
        return null;
    }

    public DeviceInfo findByShowDid(String showDid) {
        if (TextUtils.isEmpty(showDid)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (showDid.equals(device.showDid)) {
                return device;
            }
        }
        return null;
    }

    public DeviceInfo findOwnedByShowDid(String showDid) {
        if (TextUtils.isEmpty(showDid)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (showDid.equals(device.showDid) && !device.watchedAp) {
                return device;
            }
        }
        return null;
    }

    /**
     * Returns the first device whose DID or UID equals id.
     */
    public DeviceInfo findByDidOrUid(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (DeviceInfo device : devices) {
            if (id.equals(device.DID) || id.equals(device.UID)) {
                return device;
            }
        }
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMyCloudDevice() {
        for (DeviceInfo device : getVisibleDevices()) {
            if (device.isMyDevice() && device.isSupportCloudDevice()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCloudDevice() {
        for (DeviceInfo device : getVisibleDevices()) {
            if (device.isSupportCloudDevice()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMyDevice() {
        for (DeviceInfo device : getVisibleDevices()) {
            if (device.isMyDevice()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNonH18Viewable() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (!device.isH18OrM20Mi() && device.hasViewPermission()) {
                return true;
            }
        }
        return false;
    }


    public boolean hasFeedDevice() {
        for (DeviceInfo device : devices) {
            if (device.isSupportFeed()) {
                return true;
            }
        }
        return false;
    }

    public int getOnlineCount() {
        int onlineCount = 0;
        try {
            for (DeviceInfo info : devices) {
                if (!info.watchedAp && !info.isSupportFeed() && info.online) {
                    onlineCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onlineCount;
    }


    /**
     * Counts non-watched, non-feed devices as online/total and adds pending invitees to the total.
     * With 3 of 5 devices online and 2 invitees this gives "3/7", or "(3/7)" on a simulated
     * platform.
     */
    public String getOnlineSummary() {
        int onlineCount = 0;
        int totalCount = 0;
        try {
            for (DeviceInfo info : devices) {
                if (!info.watchedAp && !info.isSupportFeed()) {
                    totalCount++;
                    if (info.online) {
                        onlineCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalCount += DevicesManager.getInstance().getInvitees().size();
        if (PlatformUtils.isSimulated()) {
            return "(" + onlineCount + "/" + totalCount + ")";
        } else {
            return onlineCount + "/" + totalCount;
        }
    }

    public JSONArray getAbilityArray() {
        return abilityJsonArray;
    }

    public List<DeviceInfo> getFenraTiaDevices() {
        List<DeviceInfo> appDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (device.getCameraState() != DeviceInfo.CameraState.PRO_MONITORING_NOT_SUPPORTED) {
                appDevices.add(device);
            }
        }
        return appDevices;
    }

    public List<DeviceInfo> getCloudDevices() {
        List<DeviceInfo> cloudDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp && !device.isCallOnly() && device.isSupportFeature(DeviceFeature.cloudSupport)) {
                // Own devices always count; shared ones only with view permission.
                if (device.isMyDevice() || (!device.isMyDevice() && device.hasViewPermission())) {
                    cloudDevices.add(device);
                }
            }
        }
        return cloudDevices;
    }

    public List<DeviceInfo> getCloudEnabledDevices() {
        List<DeviceInfo> cloudDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (device.isMyDevice() && !device.watchedAp && device.isSupportFeature(DeviceFeature.cloudSupport)) {
                cloudDevices.add(device);
            }
        }
        return cloudDevices;
    }

    public List<DeviceInfo> getNonFeedDevices() {
        List<DeviceInfo> normalDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp && !device.isSupportFeed()) {
                normalDevices.add(device);
            }
        }
        sortByStickPosition(normalDevices);
        return normalDevices;
    }

    public List<DeviceInfo> getFeedDevices() {
        List<DeviceInfo> feedDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (device.isSupportFeed()) {
                feedDevices.add(device);
            }
        }
        return feedDevices;
    }

    /**
     * Ownership here means shareType 0, unlike getOwnedDevices, which only excludes watched AP
     * devices.
     */
    public List<DeviceInfo> getOwnDevices() {
        List<DeviceInfo> ownDevices = new ArrayList<>();
        try {
            for (DeviceInfo device : devices) {
                if (device != null && device.shareType == DeviceInfo.MINE) {
                    ownDevices.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ownDevices;
    }

    public List<DeviceInfo> getOwnedDevices() {
        List<DeviceInfo> ownedDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp) {
                ownedDevices.add(device);
            }
        }
        return ownedDevices;
    }

    public List<DeviceInfo2> getMyDevices() {
        List<DeviceInfo2> myDeviceList = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (device.isMyDevice() && !device.watchedAp) {
                myDeviceList.add(device);
            }
        }
        return myDeviceList;
    }

    /**
     * Only the first watched device with an empty SSID is kept; later ones with an empty SSID are
     * skipped. Watched devices with a non-empty SSID are all kept.
     */
    public List<DeviceInfo> getWatchedApDevices() {
        List<DeviceInfo> watchedApDevices = new ArrayList<>();
        boolean defaultSsidHas = false;
        for (DeviceInfo device : devices) {
            if (device.watchedAp) {
                if (defaultSsidHas && TextUtils.isEmpty(device.apSsid)) {
                    AntsLog.e(LOG_TAG, "ignore empty ssid");
                    continue;
                }
                if (TextUtils.isEmpty(device.apSsid)) {
                    defaultSsidHas = true;
                }
                watchedApDevices.add(device);
            }
        }
        return watchedApDevices;
    }

    public List<DeviceInfo> getDeviceList() {
        return devices;
    }

    public List<DeviceInfo> getVisibleDevices() {
        List<DeviceInfo> result = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp && !device.isCallOnly()) {
                result.add(device);
            }
        }
        return result;
    }

    public List<DeviceInfo2> getOverseaBuyableDevices() {
        List<DeviceInfo2> availableDevices = new ArrayList<DeviceInfo2>();
        for (DeviceInfo device : devices) {
            if (device.canBuyCloudServiceOversea() && !device.watchedAp) {
                availableDevices.add(device);
            }
        }
        return availableDevices;
    }

    public List<DeviceInfo> getSortedVisibleDevices() {
        List<DeviceInfo> visibleDevices = getVisibleDevices();
        sortByStickPosition(visibleDevices);
        return visibleDevices;
    }

    public List<DeviceInfo> getNonWatchedDevices() {
        List<DeviceInfo> nonWatchedDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp) {
                nonWatchedDevices.add(device);
            }
        }
        sortByStickPosition(nonWatchedDevices);
        return nonWatchedDevices;
    }

    public List<DeviceInfo> getSortedDevices() {
        List<DeviceInfo> sortedDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (!device.watchedAp) {
                sortedDevices.add(device);
            }
        }
        Collections.sort(sortedDevices);
        return sortedDevices;
    }

    /**
     * Returns false as soon as any device with this UID has interestsGetState 1. It also returns
     * true when no device has the UID.
     */
    public boolean isInterestsFetchable(String uid) {
        for (DeviceInfo device : devices) {
            if (TextUtils.equals(device.UID, uid)) {
                if (device.interestsGetState == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasPanoramaViewable() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (device.isSupportPanorama_photo() && device.hasViewPermission()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFourGDevice() {
        for (DeviceInfo device : devices) {
            if (device.isSupport4G()) {
                return true;
            }
        }
        return false;
    }


    public boolean hasH21Viewable() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (device.isDeviceH21() && device.hasViewPermission()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLapseVideoViewable() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (device.isSupportLapse_video() && device.hasViewPermission()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLapseViewableEx() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (device.isSupportLapse_video() && device.hasViewPermission()) {
                // Devices whose lapse-video ability is marked ex count only when owned.
                if (!device.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO) || device.isMy) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasFaceDetect() {
        if (devices == null) {
            return false;
        }
        for (DeviceInfo device : devices) {
            if (device.isSupportFaceDetect()) {
                return true;
            }
        }
        return false;
    }

    public List<CompanionCatInfo> getCompanionCats() {
        return companionCatList;
    }

    /**
     * Fetches the ability set of every model, writes it into each device's abilityMap and
     * firmwareBranch, then saves all devices. EnabledState and AbilityUpdatedEvent are posted on
     * failure and after processing, even when processing throws, so listeners always hear back.
     */
    public void loadAbilitySet() {
        AntsLog.e("===", "能力集 111===:");
        // The array is replaced before the request, so getAbilityArray returns an empty array
        // until the response has been parsed.
        abilityJsonArray = new JSONArray();
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.listDeviceModels(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String detailMessage) {
                AntsLog.e("===", "能力集 失败:" + detailMessage);
                RxBus.getInstance().post(new EnabledState());
                RxBus.getInstance().post(new AbilityUpdatedEvent());
            }

            @Override
            public void handleJsonResponse(int statusCode, final JSONObject response) {
                // Parsing and the database write run on a worker thread.
                ThreadUtils.instance.execute(() -> {
                    try {
                        int code = response.optInt("code");
                        AntsLog.e("===", "能力集 111:");
                        if (code == 20000) {
                            JSONObject data = response.optJSONObject("data");
                            AntsLog.e("===", "能力集:" + response.toString());
                            JSONArray iotArray = data.optJSONArray("iot");
                            JSONArray yiArray = data.optJSONArray("yi");
                            int iotArrayLength = iotArray != null ? iotArray.length() : 0;
                            int yiArrayLength = yiArray != null ? yiArray.length() : 0;

                            // Capacities are sized for the default load factor of 0.75 so the maps
                            // do not grow while filled: 9 models give 4 * 9 / 3 + 1 = 13.
                            Map<String, Map<String, AbilityInfo>> abilityMap = new HashMap<>(4 * (iotArrayLength + yiArrayLength) / 3 + 1);
                            Map<String, String> branchMap = new HashMap<>(4 * yiArrayLength / 3 + 1);
                            JSONObject jsonObject;
                            JSONObject abilities;
                            JSONObject item;
                            PlatformConst.Abilities[] abilitiesArray = PlatformConst.Abilities.values();
                            for (int i = 0; i < iotArrayLength; i++) {
                                item = iotArray.optJSONObject(i);
                                Map<String, AbilityInfo> abilityInfoMap = new HashMap<>(4 * abilitiesArray.length / 3 + 1);
                                abilities = item.optJSONObject("abilities") != null ? item.optJSONObject("abilities") : new JSONObject();
                                for (PlatformConst.Abilities ability : abilitiesArray) {
                                    String abilityName = ability.toString();
                                    jsonObject = abilities.optJSONObject(abilityName);
                                    if (jsonObject != null) {
                                        AbilityInfo abilityInfo = new AbilityInfo();
                                        abilityInfo.ablityName = abilityName;
                                        abilityInfo.isSupport = "y".equals(jsonObject.optString("support"));
                                        abilityInfo.isEx = "y".equals(jsonObject.optString("ex"));
                                        abilityInfo.version = jsonObject.optString("ver");
                                        abilityInfo.versionQigan = jsonObject.optString("ver_qi");
                                        abilityInfo.versionFuhan = jsonObject.optString("ver_fh");
                                        abilityInfo.versionSdk = jsonObject.optString("ver_sdk");
                                        abilityInfoMap.put(abilityName, abilityInfo);
                                    }

                                }
                                String model = item.optString("model");
                                AntsLog.e("===", "----------- iot ： model = " + model);
                                abilityMap.put(model, abilityInfoMap);
                                branchMap.put(model, item.optString("firmwareBranch"));
                                abilityJsonArray.put(item);
                            }
                            for (int i = 0; i < yiArrayLength; i++) {
                                item = yiArray.optJSONObject(i);
                                Map<String, AbilityInfo> abilityInfoMap = new HashMap<>(4 * abilitiesArray.length / 3 + 1);
                                abilities = item.optJSONObject("abilities") != null ? item.optJSONObject("abilities") : new JSONObject();
                                for (PlatformConst.Abilities ability : abilitiesArray) {
                                    String abilityName = ability.toString();
                                    jsonObject = abilities.optJSONObject(abilityName);
                                    if (jsonObject != null) {
                                        AbilityInfo abilityInfo = new AbilityInfo();
                                        abilityInfo.ablityName = abilityName;
                                        abilityInfo.isSupport = "y".equals(jsonObject.optString("support"));
                                        abilityInfo.isEx = "y".equals(jsonObject.optString("ex"));
                                        abilityInfo.version = jsonObject.optString("ver");
                                        abilityInfo.versionQigan = jsonObject.optString("ver_qi");
                                        abilityInfo.versionFuhan = jsonObject.optString("ver_fh");
                                        abilityInfo.versionSdk = jsonObject.optString("ver_sdk");
                                        abilityInfoMap.put(abilityName, abilityInfo);
                                    }

                                }
                                String model = item.optString("model");
                                AntsLog.e("===", "----------- yi ： model = " + model);
                                // Both loops write into the same maps keyed by model, so a model
                                // listed in both arrays ends up with its yi entry.
                                abilityMap.put(model, abilityInfoMap);
                                branchMap.put(model, item.optString("firmwareBranch"));
                                abilityJsonArray.put(item);
                            }
                            if (devices != null && !devices.isEmpty()) {
                                for (DeviceInfo deviceInfo : devices) {
                                    // Cleared first, so a device whose model is missing from the
                                    // response ends with no abilities rather than stale ones. Its
                                    // firmwareBranch likewise becomes null.
                                    deviceInfo.abilityMap.clear();
                                    if (!deviceInfo.isDeviceCM()) {
                                        // Non-CM devices are keyed by their numeric serverModel
                                        // turned into a string.
                                        Map<String, AbilityInfo> infoMap = abilityMap.get(String.valueOf(deviceInfo.serverModel));
                                        if (infoMap != null) {
                                            AntsLog.e("===", "----------- yi-update ： model = " + deviceInfo.serverModel);
                                            deviceInfo.abilityMap.putAll(infoMap);
                                        }
                                        deviceInfo.firmwareBranch = branchMap.get(String.valueOf(deviceInfo.serverModel));
                                    } else {
                                        // CM devices are keyed by the first five characters of
                                        // showDid. They are only updated when showDid is longer
                                        // than five characters; otherwise their abilityMap stays
                                        // empty.
                                        if (!TextUtils.isEmpty(deviceInfo.showDid) && deviceInfo.showDid.length() > 5) {
                                            Map<String, AbilityInfo> infoMap = abilityMap.get(deviceInfo.showDid.substring(0, 5));
                                            if (infoMap != null) {
                                                AntsLog.e("===", "----------- iot-update ： model = " + deviceInfo.showDid);
                                                deviceInfo.abilityMap.putAll(infoMap);
                                            }
                                            deviceInfo.firmwareBranch = branchMap.get(deviceInfo.showDid.substring(0, 5));
                                        }
                                    }
                                }
                                DevicesDbManager.getInstance().insertDevices(devices);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RxBus.getInstance().post(new EnabledState());
                    RxBus.getInstance().post(new AbilityUpdatedEvent());
                });
            }
        });
    }

    /**
     * Only the video push flag is copied here; failures are ignored.
     */
    public void fetchAlertSwitches() {
        for (final DeviceInfo device : devices) {
            StatisticHelper.reportEvent(BaseApplication.getInstance(), "getAlertSwitchdm2", null);
            HttpClientFactory.getClient(device.isH18OrM20Mi()).getAlertSwitch(device.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
                @Override
                public void onSuccess(int code, AlertSwitchInfo result) {
                    AntsLog.d(LOG_TAG, " getAlarmInfo ->AlertSwitchInfo: " + result);
                    device.videoAlertFlag = "1".equals(result.pushFlagVideo);
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                }
            });
        }
    }

    /**
     * companionCatList is replaced only on code 20000; on any failure the old list stays. Entries
     * for which CompanionCatInfo.parse returns null are dropped. The account is read before the
     * request, so the first-bind time is saved for the account active at call time.
     */
    public void fetchCompanionCats(final ResultCallback<List<CompanionCatInfo>> callback) {
        final String accountName = GuideVideoHelper.getAccount();
        ApiRequests.getCompanionCatList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        int code = response.optInt("code", -1);
                        if (code == 20000) {
                            JSONArray data = response.optJSONArray("data");
                            List<CompanionCatInfo> items = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    CompanionCatInfo info = CompanionCatInfo.parse(data.optJSONObject(i));
                                    if (info != null) items.add(info);
                                }
                            }
                            companionCatList.clear();
                            companionCatList.addAll(items);
                            LogKt.debugTagged(LOG_TAG, "companion-cat list size=" + companionCatList.size());
                            BleScanHelper.getSharedInstance().removeCompanionIgnores(companionCatList);
                            if (PlatformUtils.isManagerEnabled()) {
                                GuideVideoHelper.saveFirstBindTime(accountName, companionCatList);
                            }
                            if (callback != null) {
                                callback.onResult2(true, code, items);
                            }
                        } else {
                            LogKt.errorTagged(LOG_TAG, "listCompanionCat fail code=" + code);
                            if (callback != null) {
                                callback.onResult2(false, code, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogKt.errorTagged(LOG_TAG, "listCompanionCat error: " + e.getMessage());
                        if (callback != null) {
                            callback.onResult2(false, -1, null);
                        }
                    }
                });
    }

    /**
     * The local name changes only after the server accepts it, and only for the first item with
     * that serial.
     */
    public void renameCompanionCat(final String serialNumber, final String name, final ResultCallback<Void> callback) {
        ApiRequests.renameCompanionCat(serialNumber, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        int code = response.optInt("code", -1);
                        if (code == 20000) {
                            for (CompanionCatInfo item : companionCatList) {
                                if (TextUtils.equals(serialNumber, item.serialNumber)) {
                                    item.deviceName = name;
                                    break;
                                }
                            }
                            if (callback != null) {
                                callback.onResult2(true, code, null);
                            }
                        } else {
                            LogKt.errorTagged(LOG_TAG, "renameCompanionCat fail code=" + code);
                            if (callback != null) {
                                callback.onResult2(false, code, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogKt.errorTagged(LOG_TAG, "renameCompanionCat error: " + e.getMessage());
                        if (callback != null) {
                            callback.onResult2(false, -1, null);
                        }
                    }
                });
    }

    /**
     * Reads alert switches for each visible device into the device config. A pushinterval of 0 is
     * stored as null. When mIsVideo is "0", it is set to "1" and written back, which then triggers
     * a device sync.
     */
    public final void loadAlertSwitches() {
        for (final DeviceInfo device : getVisibleDevices()) {
            StatisticHelper.reportEvent(BaseApplication.getInstance(), "getAlertSwitchdm1", null);
            HttpClientFactory.getClient(device.isH18OrM20Mi()).getAlertSwitch(device.getDid(), AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
                @Override
                public void onSuccess(int code, AlertSwitchInfo result) {
                    device.updateDeviceConfig("pushFlagVideo", result.pushFlagVideo);
                    device.updateDeviceConfig("pushFlagAudio", result.pushFlagAudio);
                    device.updateDeviceConfig("mFlag", result.mFlag);
                    device.updateDeviceConfig("pushinterval", result.pushinterval != 0 ? result.pushinterval + "" : null);
                    if ("0".equals(result.mIsVideo)) {
                        result.mIsVideo = "1";
                        pushAlertSwitch(device, result);
                    }
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                }
            });
        }
    }

    /**
     * On success, the camera is asked to sync from the server. Failures are ignored.
     */
    public final void pushAlertSwitch(final DeviceInfo device, AlertSwitchInfo switchInfo) {
        HttpClientFactory.getClient(device.isH18OrM20Mi()).setAlertSwitch(device.getDid(), AccountManager.getInstance().getUser().getUserAccount(), switchInfo, !device.isH18OrM20Mi(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int code, Void result) {
                DevicesManager.getInstance().triggerSyncForUid(device.getUid());
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
            }
        });
    }

    /**
     * Sets AppConfig2.hasPendingAlert when the user owns a non-watched device with cloud AI or has
     * a valid plan, and stores the device flag under HAS_BVA_DEVICE. If scanning the devices
     * throws, neither is updated and false is returned.
     */
    public boolean checkBvaDevices() {
        boolean hasBvaDevices = false;
        try {
            for (DeviceInfo device : devices) {
                if (device.isMyDevice() && !device.watchedAp && device.cloudAISupport()) {
                    hasBvaDevices = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return hasBvaDevices;
        }
        try {
            AppConfig2.hasPendingAlert = hasBvaDevices || CloudManager.getDefaultInstance().getPlanValid();
            SecurePreferences.getDefault().putBoolean("HAS_BVA_DEVICE", hasBvaDevices);
            //检查plan
            if (AppConfig2.hasPendingAlert && AppConfig2.isLimitBvaEntranceEnabled()) {
                // promoActive is recomputed only when both conditions hold; otherwise it keeps its
                // earlier value.
                AppConfig2.promoActive = hasStaleDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasBvaDevices;
    }

    /**
     * true when neither service nor plan is valid and no own device has been inactive for over 30 days
     */
    public final boolean hasStaleDevice() {
        boolean hasStale = false;
        try {
            // With an active service or a valid plan, the result is false.
            if (!CloudManager.getDefaultInstance().isInService2() &&
                    !CloudManager.getDefaultInstance().getPlanValid()) {
                for (DeviceInfo d : devices) {
                    // activeTime is in seconds. 2592000 s is 30 × 86400 s, that is 30 days.
                    if (d.isMyDevice() && System.currentTimeMillis() / 1000 - d.activeTime > 2592000L) {
                        hasStale = true;
                        break;
                    }
                }
                return !hasStale;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasStale;
    }

    /**
     * Compares firmware version strings of the form d.d.dd.ddX_dddddddddddd. An empty minimum, or
     * one that does not match the pattern, never counts as lower. A device version that does not
     * match the pattern always counts as lower than a valid minimum.
     */
    public final boolean isVersionLower(String deviceVer, String minimumVer) {
        if (TextUtils.isEmpty(minimumVer)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^(\\d\\.){2}\\d{2}\\.\\d{2}[A-Z]_\\d{12}$");
        Matcher minimumMatcher = pattern.matcher(minimumVer);
        Matcher deviceMatcher = pattern.matcher(deviceVer);
        if (!minimumMatcher.matches()) {
            return false;
        }
        if (!deviceMatcher.matches()) {
            return true;
        }
        int deviceValue = Integer.parseInt(deviceVer.substring(2, 3)) * 10000
                + Integer.parseInt(deviceVer.substring(4, 6)) * 100
                + Integer.parseInt(deviceVer.substring(7, 9));
        int minimumValue = Integer.parseInt(minimumVer.substring(2, 3)) * 10000
                + Integer.parseInt(minimumVer.substring(4, 6)) * 100
                + Integer.parseInt(minimumVer.substring(7, 9));
        return deviceValue < minimumValue;
    }

    public String getModelLabel(Context ctx, String model) {
        if (TextUtils.isEmpty(model)) {
            return ctx.getString(R.string.nT2);
        }
        // h19, h20 and y19 get lQ1; every other model, including an empty one, gets nT2.
        if (model.equals("h19") || model.equals("h20") || model.equals("y19")) {
            return ctx.getString(R.string.lQ1);
        }

        return ctx.getString(R.string.nT2);
    }

    /**
     * 加载数据库缓存
     */
    public final synchronized void loadCachedDevices() {
        List<DeviceInfo> list = DevicesDbManager.getInstance().getAllDevices();
        try {
            Collections.sort(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        devices = new CopyOnWriteArrayList<>(list);
    }

    public final void replaceDevices(List<DeviceInfo> list) {
        synchronized (this) {
            try {
                devices.clear();
                devices.addAll(list);
                devices.forEach(device -> attachProSecurityModel(device));
                sortByStickPosition(devices);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * refresh device list
     *
     * @param callback callback when refresh completed.
     */
    public void refreshDevices(Context ctx, final ResultCallback callback) {
        String userAccount = SecurePreferences.getDefault().getString("USER_NAME");
        final ApiCallback<List<DeviceInfo>> listCallback = new ApiCallback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(int code, List<DeviceInfo> newDeviceList) {
                AntsLog.d(LOG_TAG, "handle newDeviceList:" + newDeviceList.size());
                List<DeviceInfo> result = new ArrayList<>();
                List<DeviceInfo> newList = new ArrayList<>();
                BleScanHelper.getSharedInstance().removeIgnoredDevices(newDeviceList);
                for (DeviceInfo device : newDeviceList) {
                    AntsLog.e(LOG_TAG, "handle newDeviceList:" + device.toString());
                    AntsLog.e(LOG_TAG, "handle newDeviceList==:" + device.interestsGetState);
                    // Known devices are matched by UID and updated in place, so DeviceInfo objects
                    // held elsewhere stay the ones in the list. Only unknown UIDs enter as new
                    // objects.
                    DeviceInfo d = findByUid(device.UID);
                    if (d != null) {
                        d.updateDeviceInfo(device);
                        result.add(d);
                    } else {
                        result.add(device);
                        newList.add(device);
                    }
                }
                // Watched AP entries do not come from the server; they are copied out of the
                // current list here. This has to happen before the clear below, or they would be
                // lost.
                result.addAll(getWatchedApDevices());
                devices.clear();
                devices.addAll(result);
                // 查询能力集
                AntsLog.e("===", "=能力集前==");
                // Both loads run asynchronously and later overwrite abilityMap, firmwareBranch and
                // smartAISupportInfo on the objects now in devices.
                loadAbilitySet();
                AntsLog.e("===", "=能力集后==");
                fetchSmartAISupport();
                // 加载跌倒检测状态和联系人
                boolean showFallDetectionUpdateIcon = false;
                for (DeviceInfo device : devices) {
                    if (device.canViewFDContact()) {
                        if (device.fallDetectionSupport()) {
                            loadFallVerifyStatus(device.UID);
                            showFallDetectionUpdateIcon = true;
                        }
                    }
                }
                if (showFallDetectionUpdateIcon) {
                    subscribeFallContacts();
                }

                // When exactly one device is new, the selection index is reset to the first entry.
                if (newList.size() == 1) {
                    currentIndex = 0;
                }
                // replaceDevices clears and refills devices with the same entries, attaching the
                // pro-security model to each and sorting them.
                if (AccountManager.getInstance().shouldShowBanner()) {
                    replaceDevices(result);
                }
                initTnpDevices();
                if (!CountryManager.isChinaServer()) {
                    loadAlertSwitches();
                }
                try {
                    sortByStickPosition(devices);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (devices != null) {
                        // After sorting, positions are renumbered from 2 in list order: the first
                        // device gets 2, the second 3, and so on. The current order thus becomes
                        // the stored one. Each device's camera object is created before
                        // openAllCameras.
                        int i = 1;
                        for (DeviceInfo deviceInfo : devices) {
                            deviceInfo.stickPosition = ++i;
                            CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
                        }
                        CameraFactory.openAllCameras();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Persisting runs on a worker thread; the callback below is called without waiting
                // for it.
                ThreadUtils.instance.execute(() -> DevicesDbManager.getInstance().replaceAll(devices));

                // callback is dereferenced without a null check here and in onFailure, so callers
                // must pass one.
                callback.onResult2(true, code, null);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                callback.onResult2(false, errorCode, null);
            }
        };
        // When the factory reports type 2, the list comes from two requests. getClient(true)
        // supplies only H18 and M20 devices, and getClient(false) supplies everything else.
        // listCallback runs once, through finishCloudSync, after both requests have answered.
        if (HttpClientFactory.getType() == 2) {
            // per request: 0 pending, 1 failed, 2 succeeded
            final int[] count = {1, 1};
            final List<DeviceInfo> checkedDevices = new ArrayList<>();
            // Each slot starts at 1 and is set to 0 just before its request is issued. From then
            // on, finishCloudSync treats the slot as pending until the matching callback writes 1
            // or 2.
            count[0] = 0;
            HttpClientFactory.getClient(true).getDevicesByWifi("", "", userAccount, new ApiCallback<List<DeviceInfo>>() {
                @Override
                public void onSuccess(int code, List<DeviceInfo> result1) {
                    AntsLog.d(LOG_TAG, "deviceList Mi onSuccess code:" + code + ", size:" + (result1 != null ? result1.size() : 0));
                    AntsLog.d(LOG_TAG, "deviceList Mi onSuccess ist<DeviceInfo> result1=" + result1);
                    count[0] = 2;
                    for (DeviceInfo deviceInfo : result1) {
                        if (deviceInfo.isDeviceH18() || deviceInfo.isDeviceM20()) {
                            checkedDevices.add(deviceInfo);
                        }
                    }
                    finishCloudSync(count[0], count[1], checkedDevices, listCallback);
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    // If this request fails, the H18/M20 part falls back to the cached visible
                    // devices of that family. One failed source therefore does not drop those
                    // cameras from the refreshed list.
                    count[0] = 1;
                    for (DeviceInfo device : getVisibleDevices()) {
                        if (device.isH18OrM20Mi()) {
                            checkedDevices.add(device);
                        }
                    }
                    finishCloudSync(count[0], count[1], checkedDevices, listCallback);
                }
            });

            count[1] = 0;
            HttpClientFactory.getClient(false).getDevicesByWifi("", "", userAccount, new ApiCallback<List<DeviceInfo>>() {
                @Override
                public void onSuccess(int code, List<DeviceInfo> result1) {
                    AntsLog.d(LOG_TAG, "deviceList Yi onSuccess code:" + code + ", size:" + (result1 != null ? result1.size() : 0));
                    count[1] = 2;
                    for (DeviceInfo deviceInfo : result1) {
                        if (!deviceInfo.isDeviceH18() && !deviceInfo.isDeviceM20()) {
                            checkedDevices.add(deviceInfo);
                        }
                    }
                    finishCloudSync(count[0], count[1], checkedDevices, listCallback);
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    // Same fallback for the non-H18/M20 part: cached visible devices keep their
                    // place when this request fails.
                    count[1] = 1;
                    for (DeviceInfo device : getVisibleDevices()) {
                        if (!device.isH18OrM20Mi()) {
                            checkedDevices.add(device);
                        }
                    }
                    finishCloudSync(count[0], count[1], checkedDevices, listCallback);
                }
            });
        } else {
            HttpClientFactory.getClient(false).getDevicesByWifi("", "", userAccount, listCallback);
        }
    }

    /**
     * Completes the two-request refresh. It returns while either count is 0 (pending). It reports
     * -10002 only when both requests failed. Otherwise it passes the merged list on as success,
     * even when one half is the cached fallback. Both callbacks append to the same checkedDevices
     * list, so it holds the union of both halves.
     */
    public final void finishCloudSync(int count1, int count2, List<DeviceInfo> checkedDevices, ApiCallback<List<DeviceInfo>> cb) {
        AntsLog.d(LOG_TAG, "isSynced1:" + count1 + ", isSynced2:" + count2 + ", size:" + (checkedDevices != null ? checkedDevices.size() : 0));
        if (count1 <= 0 || count2 <= 0) {
            return;
        }
        if ((count1 == 1 && count2 == 1)) {
            cb.onFailure(-10002, null);
        } else {
            cb.onSuccess(20000, checkedDevices);
        }
    }

    /**
     * Builds DeviceInfo objects from the server list. Dog devices go to dogDevices, which is
     * cleared first, so it reflects only the last parsed list; all other devices are returned. An
     * entry that throws while parsing is logged and skipped, and the rest are still parsed.
     */
    public final List<DeviceInfo> parseDevices(JSONArray jsonList) {
        List<DeviceInfo> result = new ArrayList<>();
        dogDevices.clear();
        for (int i = 0; i < jsonList.length(); i++) {
            try {
                JSONObject jsonObject = jsonList.getJSONObject(i);
                int model = jsonObject.optInt("model", 1);
                // Outside the China server, only models 10000, 55, 61 and 96 are accepted. A
                // missing model reads as 1 and is skipped there.
                if (CountryManager.isChinaServer() || model == 10000 || model == 55 || model == 61 || model == 96) {
                    DeviceInfo info = new DeviceInfo();
                    String uid = jsonObject.optString("uid");
                    // The server uid is used as UID, DID and P2PID alike; initTnpDevices may later
                    // replace P2PID.
                    info.UID = uid;
                    info.DID = uid;
                    info.P2PID = uid;
                    info.nickName = jsonObject.optString("name");
                    info.description = jsonObject.optString("message");
                    info.isPublic = jsonObject.optBoolean("flag");
                    info.isPrivate = !info.isPublic;
                    info.isShare = jsonObject.optBoolean("share");
                    info.isSetPincode = jsonObject.optBoolean("hasPincode") ? 1 : 0;
                    info.showDid = jsonObject.optString("did");
                    info.serverModel = model;
                    info.model = DeviceInfo.getDeviceModel(model);
                    info.shareType = jsonObject.optInt("category", 0);
                    info.shareCount = jsonObject.optInt("count", 0);
                    info.fromUser = jsonObject.optString("nickname", "");
                    info.type = jsonObject.optInt("type", 0);
                    info.xp2pInfo = jsonObject.optString("p2pInfo");
                    // A non-empty p2pInfo forces type 3, whatever type the server sent.
                    if (!TextUtils.isEmpty(info.xp2pInfo)) {
                        info.type = 3;
                    }
                    info.tnpServerString = "";
                    info.tnpLicenseKey = "";
                    info.isUtc = false;
                    info.isMy = info.shareType == DeviceInfo.MINE;
                    info.online = jsonObject.optBoolean("online");
                    info.lastOnlineTime = jsonObject.optLong("downTime");
                    info.interestsGetState = jsonObject.optInt("interestsGetState", 0);
                    info.accessRight = jsonObject.optInt("accessRight");
                    info.accessCount = jsonObject.optInt("accessCount");
                    info.sharedBy = jsonObject.optInt("sharedBy");
                    info.sharedTime = jsonObject.optInt("sharedTime");
                    info.lastAccessTime = jsonObject.optInt("lastAccessTime");
                    info.firmwareVersion = jsonObject.optString("interVersion");
                    // The firmware version is also stored per UID under CURRENT_VERSION.
                    SecurePreferences.getDefault().putString("CURRENT_VERSION" + info.UID, info.firmwareVersion);
                    info.webPairStatus = jsonObject.optInt("webPairStatus");
                    info.online = jsonObject.optBoolean("online");
                    info.state = jsonObject.optInt("state");
                    info.viewAccount = "admin";
                    String password = jsonObject.optString("password");
                    // Without a stored password, the default for the UID is used. Otherwise the
                    // password is decrypted with the first 16 characters of the UID, so a UID
                    // shorter than 16 characters throws and the whole entry is skipped.
                    String viewPassword = TextUtils.isEmpty(password)
                            ? DevicePasswordUtil.getDefaultPassword(info.UID)
                            : DevicePasswordUtil.decrypt(info.UID.substring(0, 16), password);
                    // With a pincode set, the view password is left empty.
                    if (info.isSetPincode == 1) {
                        info.viewPassword = "";
                    } else {
                        info.viewPassword = viewPassword;
                    }
                    info.isGroupBindable = jsonObject.optInt("groupBindable") == 1;
                    info.forceRelay = jsonObject.optInt("relayFlag", 0) == 1;
                    String ipcParam = jsonObject.optString("ipcParam");
                    if (!TextUtils.isEmpty(ipcParam)) {
                        try {
                            JSONObject ipcJson = new JSONObject(ipcParam);
                            // Media encryption defaults to on when ipcParam lacks p2p_encrypt. A
                            // malformed ipcParam only loses these fields; the device is still
                            // added.
                            info.isMediaEncrypted = ipcJson.optBoolean("p2p_encrypt", true);
                            info.ssid = ipcJson.optString("ssid", "");
                            info.mac = ipcJson.optString("mac", "");
                            info.localIp = ipcJson.optString("ip", "");
                            info.rssi = ipcJson.optInt("rssi", 0);
                            info.signalQuality = ipcJson.optString("signal_quality", "");
                            info.isApMode = ipcJson.optBoolean("ap_mode");
                            info.wakeup = ipcJson.optBoolean("wakeup", false);
                        } catch (Exception e) {
                            AntsLog.d(LOG_TAG, "ipcParam is not json format:" + ipcParam);
                            e.printStackTrace();
                        }
                    }
                    if (info.isDeviceDog()) {
                        dogDevices.add(info);
                    } else {
                        result.add(info);
                    }
                }
            } catch (Exception e) {
                AntsLog.d(LOG_TAG, "fail to parse json string to DeviceInfo object");
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Merges the capabilities of every device the user may view, or only of the device matching
     * did when did is non-empty. A flag is true if any matching device has it. When the list is
     * empty, every flag stays false.
     */
    public DeviceCapabilities getCapabilities(String did) {
        DeviceCapabilities capabilities = new DeviceCapabilities();
        if (devices != null && devices.size() != 0) {
            capabilities.hasVisibleDevice = true;
            boolean fourGSupport = false;
            for (DeviceInfo device : devices) {
                // H18/M20 Mi devices match did against UID or DID; other devices only against UID.
                boolean matches = device.isH18OrM20Mi()
                        ? TextUtils.isEmpty(did) || device.UID.equals(did) || device.DID.equals(did)
                        : TextUtils.isEmpty(did) || device.UID.equals(did);
                if (!device.hasViewPermission() || !matches) {
                    continue;
                }
                // && binds tighter than ||, so the model checks apply only to non-CM devices,
                // while the ability checks after || count for any device.
                if (!device.isDeviceCM() && (device.isDeviceH21() || device.isSupportH265()) || device.isSupportHuman_detect()
                        || device.personDetectSupport()) {
                    capabilities.humanDetectSupport = true;
                }
                if (device.isSupportBird()) {
                    capabilities.birdSupport = true;
                }
                if (device.isSupportBear()) {
                    capabilities.bearSupport = true;
                }
                if (device.obteVelSupport()) {
                    capabilities.obteVelSupport = true;
                }
                if (device.isScreenCamera()) {
                    capabilities.screenCameraSupport = true;
                }
                if (device.isSupportFeed()) {
                    capabilities.feedSupport = true;
                }
                if (!device.isDeviceCM() && (device.isDeviceH20() || device.isDeviceH21() || device.isDeviceY19()
                        || device.isDeviceY20() || device.isDeviceH30()) || device.isSupportBaby_cry()) {
                    capabilities.babyCrySupport = true;
                }
                if (!device.isDeviceCM() && device.isDeviceH21() || device.isSupportGestures()) {
                    capabilities.gestureSupport = true;
                }
                if (!device.isDeviceCM() && device.isCloudTerrace() || device.isSupportMotion_track()) {
                    capabilities.motionTrackSupport = true;
                }
                if (!device.isDeviceCM() && (device.isDeviceH21() || device.isSupportH265() && !device.isDeviceD201())
                        || device.isSupportAbnormal_voice()) {
                    capabilities.abnormalVoiceSupport = true;
                }
                if (device.isSupportVoice_cmd()) {
                    capabilities.voiceCmdSupport = true;
                    capabilities.voiceCmdExtSupport = true;
                }
                if (device.isSupport4G()) {
                    fourGSupport = AppConfig2.isFourGEnabled();
                }
                if (device.isSupportDoorBell()) {
                    // A door-bell device clears hasVisibleDevice, and later devices do not set it
                    // back.
                    capabilities.doorBellSupport = true;
                    capabilities.hasVisibleDevice = false;
                }
                if (device.isSupportFaceDetect()) {
                    capabilities.faceDetectSupport = true;
                }
                if (device.isSupportTamperDetection()) {
                    capabilities.tamperDetectSupport = true;
                }
                if (device.vehicleDetectSupport()) {
                    capabilities.vehicleDetectSupport = true;
                }
                if (device.petDetectSupport()) {
                    capabilities.petDetectSupport = true;
                }
                if (device.fallDetectionSupport()) {
                    capabilities.fallDetectSupport = true;
                }
                if (device.cloudAISupport()) {
                    capabilities.cloudAISupport = true;
                }
                if (device.supportFwPerson()) {
                    capabilities.fwPersonSupport = true;
                }
            }
            capabilities.fourGSupport = fourGSupport;
        }
        return capabilities;
    }

    public void refreshDeviceInfo(final AntsCamera camera, final DeviceInfoCallback callback) {
        final DeviceInfo deviceInfo = findByUid(camera.getUID());
        if (deviceInfo == null) {
            AntsLog.e(LOG_TAG, " null device, return ");
            return;
        }
        OkHttpApi.getInstance().getModelInfo(deviceInfo.showDid, new PlatformJsonCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                // Looked up again because the list can be replaced while the request is in flight.
                DeviceInfo d = findByUid(camera.getUID());
                applyDeviceInfo(jsonObject, d, camera, callback);
            }

            @Override
            public void onException(Exception e) {
                if (callback != null) {
                    callback.onFailure(ERR_FETCH_FAILED, e.getMessage());
                }
            }

            @Override
            public void onBusinessError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(ERR_FETCH_FAILED, code + ": " + msg);
                }
            }
        });

    }

    public final void applyDeviceInfo(final JSONObject jsonObject, final DeviceInfo deviceInfo, final AntsCamera camera,
                                 final DeviceInfoCallback callback) {
        JSONObject abilities = jsonObject.optJSONObject("abilities");
        // Abilities are reset only when the response carries a non-empty abilities object;
        // otherwise existing entries stay and are overwritten key by key.
        if (abilities != null) {
            if (abilities.length() > 0) {
                deviceInfo.resetAbilityInfo();
            }
        }
        deviceInfo.firmwareBranch = jsonObject.optString("firmwareBranch");
        deviceInfo.firmwareName = jsonObject.optString("firmwareName");
        for (PlatformConst.Abilities ability : PlatformConst.Abilities.values()) {
            String abilityName = ability.toString();
            JSONObject abilityJson = abilities != null ? abilities.optJSONObject(abilityName) : null;
            if (abilityJson != null) {
                AbilityInfo abilityInfo = new AbilityInfo();
                abilityInfo.ablityName = abilityName;
                abilityInfo.isSupport = "y".equals(abilityJson.optString("support"));
                abilityInfo.isEx = "y".equals(abilityJson.optString("ex"));
                abilityInfo.version = abilityJson.optString("ver");
                abilityInfo.versionQigan = abilityJson.optString("ver_qi");
                abilityInfo.versionFuhan = abilityJson.optString("ver_fh");
                abilityInfo.versionSdk = abilityJson.optString("ver_sdk");
                deviceInfo.abilityMap.put(abilityName, abilityInfo);
            }
        }

        // The list slot with the same DID receives deviceInfo itself.
        for (DeviceInfo item : devices) {
            if (item.DID.equals(deviceInfo.DID)) {
                devices.set(devices.indexOf(item), deviceInfo);
            }
        }

        // callback succeeds only after the camera answers the device-info command, and that answer
        // is stored on the camera's info.
        camera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {
                camera.getCameraInfo().deviceInfo = result;
                if (callback != null) {
                    callback.onSuccess2(deviceInfo);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onFailure(ERR_DEVICE_INFO, "get info from device failed : errCode " + code);
                }
            }
        });
    }

    public void fetchWifiDevices(Context ctx, ApiCallback<List<DeviceInfo>> callback) {
        String userAccount = SecurePreferences.getDefault().getString("USER_NAME");
        // If the Wi-Fi info cannot be read, an empty SSID and BSSID are sent.
        String ssid = "";
        String bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            ssid = wifiManager.getConnectionInfo().getSSID();
            bssid = wifiManager.getConnectionInfo().getBSSID();
            // WifiManager returns the SSID in double quotes when it is UTF-8 text, and the quotes
            // are stripped: "\"Home\"" becomes Home. A bare pair of quotes is left as it is.
            if (ssid != null && ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClientFactory.getClient(false).getDevicesByWifi(ssid, bssid, userAccount, callback);
    }

    /**
     * Connects to the device's camera and sends one sync command. A retry message is always
     * scheduled 15 s (15 * 1000 ms) later as a timeout, whether or not the camera answers.
     * SyncRetryHandler ignores it if the device has already left syncQueue.
     */
    public final void triggerSync(final DeviceInfo deviceInfo) {
        syncing = true;
        P2PDevice device = deviceInfo.toP2PDevice();
        AntsCamera camera = CameraFactory.getAntsCameraForDevice(device);
        camera.connect();
        AntsLog.e(LOG_TAG, "do trigger sync uid " + deviceInfo.UID);
        syncHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = syncHandler.obtainMessage();
                msg.what = 1;
                msg.obj = deviceInfo;
                msg.sendToTarget();
                AntsLog.d(LOG_TAG, "send retry message " + deviceInfo.UID);
            }
        }, 15 * 1000);
        camera.getCommandHelper().triggerDeviceSyncInfoFromServer(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp result) {
                AntsLog.D("-------发送成功-------");
                try {
                    // Removing the device before sending message 0 lets the handler advance to the
                    // next device and turns the pending 15 s retry into a no-op.
                    syncQueue.remove(deviceInfo);
                    AntsLog.d(LOG_TAG, "remove success device " + deviceInfo.UID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceInfo.retryCount = 0;
                Message msg = syncHandler.obtainMessage();
                msg.what = 0;
                msg.sendToTarget();
            }

            @Override
            public void onError(int code) {
                AntsLog.D("-------发送失败-------");
                Message msg = syncHandler.obtainMessage();
                msg.what = 1;
                msg.obj = deviceInfo;
                msg.sendToTarget();
            }
        });
    }

    public void triggerSyncFdInfo(String uid, CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncFDInfoResp> onCommandResponse) {
        DeviceInfo deviceInfo = findByUid(uid);
        P2PDevice device = deviceInfo.toP2PDevice();
        AntsCamera camera = CameraFactory.getAntsCameraForDevice(device);
        camera.connect();
        camera.getCommandHelper().triggerDeviceSyncFDInfoFromServer(1, onCommandResponse);
    }

    public void triggerSyncForUid(String uid) {
        AntsLog.e(LOG_TAG, " trigger sync uid " + uid);
        DeviceInfo device = findByUid(uid);
        if (device == null) {
            AntsLog.e(LOG_TAG, "trigger no device");
            return;
        }
        // The queue does not check for duplicates, so the same device can be added more than once.
        syncQueue.add(device);
        // The sync thread and its handler are created on first use and kept for the lifetime of
        // this manager.
        if (syncThread == null) {
            syncThread = new HandlerThread(LOG_TAG);
            syncThread.start();
            syncHandler = new Handler(syncThread.getLooper(), new SyncRetryHandler());
        }
        // Starts the queue only when idle. While a sync is running, the new entry is picked up by
        // message 0 once earlier ones finish.
        if (!syncing) {
            Message msg = syncHandler.obtainMessage();
            msg.what = 1;
            msg.obj = syncQueue.get(0);
            msg.sendToTarget();
        }
    }

    public void fetchServerDeviceInfo(final String uid, final ApiCallback<DeviceSettings> callback) {
        List<String> uidList = new ArrayList<>();
        uidList.add(uid);
        fetchServerDeviceInfos(uidList, new ApiCallback<List<DeviceSettings>>() {
            @Override
            public void onSuccess(int code, List<DeviceSettings> result) {
                for (DeviceSettings settings : result) {
                    if (!TextUtils.isEmpty(settings.uid) && settings.uid.equals(uid)) {
                        callback.onSuccess(20000, settings);
                        return;
                    }
                }
                callback.onFailure(-10002, null);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                callback.onFailure(errorCode, errorInfo);
            }
        });
    }

    public void fetchServerDeviceInfos(final List<String> uids, final ApiCallback<List<DeviceSettings>> callback) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.listDeviceInfos(user.getUserAccount(), uids, new JsonResponseHandler() {

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(LOG_TAG, "getServerDeviceInfo response=" + response);
                int code = response.optInt("code");
                if (code == 20000) {
                    JSONObject jsonData = response.optJSONObject("data");
                    if (jsonData != null && uids != null) {
                        List<DeviceSettings> settingsList = new ArrayList<>();
                        // One settings object is produced per requested uid, in request order. A
                        // uid missing from data gets an object without loaded values.
                        for (String uid : uids) {
                            JSONObject deviceInfo = jsonData.optJSONObject(uid);
                            DeviceSettings mServerDeviceInfo = new DeviceSettings();
                            if (deviceInfo != null) {
                                mServerDeviceInfo.loadFromJson(uid, deviceInfo);
                            }
                            settingsList.add(mServerDeviceInfo);
                        }
                        callback.onSuccess(20000, settingsList);
                        return;
                    }
                }
                // Any code other than 20000, missing data, or null uids reports -10002.
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleResponse(int statusCode, String detailMessage) {
                callback.onFailure(-10002, null);
            }
        });
    }

    public void saveServerDeviceInfo(DeviceSettings mServerDeviceInfo, final ApiCallback callback) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.updateDeviceInfo(user.getUserAccount(), mServerDeviceInfo, new JsonResponseHandler() {

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(LOG_TAG, "setDeviceInfo success");
                callback.onSuccess(20000, null);
            }

            @Override
            public void handleResponse(int statusCode, String detailMessage) {
                AntsLog.d(LOG_TAG, "setDeviceInfo failure " + statusCode);
                callback.onFailure(-10002, null);
            }
        });
    }

    public void fetchDeviceShowDids(final List<String> uids, final ApiCallback callback) {
        if (uids != null && uids.size() > 0) {
            fetchServerDeviceInfos(uids, new ApiCallback<List<DeviceSettings>>() {
                @Override
                public void onSuccess(int code, List<DeviceSettings> result) {
                    Map<String, String> result2 = new HashMap<>();
                    List<DeviceInfo> resultDevice = new ArrayList<>(result.size());
                    for (DeviceSettings deviceSettings : result) {
                        DeviceInfo d = findByUid(deviceSettings.uid);
                        if (d != null && d.UID.equals(deviceSettings.uid)) {
                            d.timeZone = deviceSettings.timezone;
                            d.language = deviceSettings.language;
                            d.showDid = deviceSettings.did;
                            resultDevice.add(d);
                        }
                        // The uid-to-did map includes uids not in the local list; only known
                        // devices are updated and saved.
                        result2.put(deviceSettings.uid, deviceSettings.did);
                    }
                    DevicesDbManager.getInstance().insertDevices(resultDevice);
                    callback.onSuccess(20000, result2);
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    callback.onFailure(-10002, null);
                }
            });
        } else {
            callback.onFailure(-10002, null);
        }
    }

    public void saveServerRouterBackup(DeviceSettings mServerDeviceInfo, RouterBackupConfig mServerDeviceInfoRouterBackup, final ApiCallback callback) {
        if (mServerDeviceInfo != null && mServerDeviceInfoRouterBackup != null) {
            mServerDeviceInfoRouterBackup.update(mServerDeviceInfo.appParam);
            mServerDeviceInfo.routerBackup = mServerDeviceInfoRouterBackup;
            saveServerDeviceInfo(mServerDeviceInfo, callback);
        } else {
            callback.onFailure(-10002, null);
        }
    }

    public void saveServerPeopleStatistics(DeviceSettings mServerDeviceInfo, ServerDeviceInfoPeopleStatistics mServerDeviceInfoPeopleStatistics, final ApiCallback callback) {
        if (mServerDeviceInfo != null && mServerDeviceInfoPeopleStatistics != null) {
            mServerDeviceInfoPeopleStatistics.update(mServerDeviceInfo.appParam);
            mServerDeviceInfo.peopleStatistics = mServerDeviceInfoPeopleStatistics;
            saveServerDeviceInfo(mServerDeviceInfo, callback);
        } else {
            callback.onFailure(-10002, null);
        }
    }

    public void saveServerPowerSchedule(DeviceSettings mServerDeviceInfo, ServerDeviceInfoPowerSchedule powerScheduleOn, ServerDeviceInfoPowerSchedule powerScheduleOff, final ApiCallback callback) {
        if (mServerDeviceInfo != null && powerScheduleOn != null) {
            powerScheduleOn.update(mServerDeviceInfo.appParam, "schedule_power_on");
            powerScheduleOff.update(mServerDeviceInfo.appParam, "schedule_power_off");
            mServerDeviceInfo.powerOnSchedule = powerScheduleOn;
            mServerDeviceInfo.powerOffSchedule = powerScheduleOff;
            saveServerDeviceInfo(mServerDeviceInfo, callback);
        } else {
            callback.onFailure(-10002, null);
        }
    }

    public void saveServerRecordDuration(DeviceSettings mServerDeviceInfo, VideoRecordConfig mServerDeviceInfoRecordDuration, final ApiCallback callback) {
        if (mServerDeviceInfo != null && mServerDeviceInfoRecordDuration != null) {
            mServerDeviceInfoRecordDuration.update(mServerDeviceInfo.appParam);
            mServerDeviceInfo.recordLength = mServerDeviceInfoRecordDuration;
            saveServerDeviceInfo(mServerDeviceInfo, callback);
        } else {
            callback.onFailure(-10002, null);
        }
    }

    public final JSONObject applyIntSetting(String uid, SettingInfo settingInfo, int value, JSONObject response) throws Exception {
        DeviceInfo d = findByUid(uid);
        if (d != null) {
            d.setSetting(settingInfo, value);
        } else {
            AntsLog.e(LOG_TAG, "cannot update setting ,device info null " + uid);
        }
        return response;
    }

    public final JSONObject applyStringSetting(String uid, SettingInfo settingInfo, String value, JSONObject response) throws Exception {
        DeviceInfo d = findByUid(uid);
        if (d != null) {
            d.setSetting(settingInfo, value);
        } else {
            AntsLog.e(LOG_TAG, "cannot update setting ,device info null " + uid);
        }
        return response;
    }

    public final JSONObject applySettings(String uid, List<SettingInfo> keys, List<String> values, JSONObject response) throws Exception {
        DeviceInfo d = findByUid(uid);
        if (d != null) {
            // keys and values are paired by index. values must be at least as long as keys;
            // otherwise the exception ends the Observable with an error.
            for (int i = 0; i < keys.size(); i++) {
                d.setSetting(keys.get(i), values.get(i));
            }
        } else {
            AntsLog.e(LOG_TAG, "cannot update setting ,device info null " + uid);
        }
        return response;
    }

    public Observable<JSONObject> setIntSetting(final String uid, final SettingInfo key, final int value) {
        List<SettingInfo> keys = new ArrayList<>(1);
        keys.add(key);
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(value));
        // The local device is updated only after the server call emits, on an io thread;
        // subscribers then receive the response on the main thread.
        return ApiRequests.updateCameraSetting(uid, keys, values).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(jsonObject -> applyIntSetting(uid, key, value, jsonObject)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> setStringSetting(final String uid, final SettingInfo key, final String value) {
        List<SettingInfo> keys = new ArrayList<>(1);
        keys.add(key);
        List<String> values = new ArrayList<>();
        values.add(value);
        return ApiRequests.updateCameraSetting(uid, keys, values).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(jsonObject -> applyStringSetting(uid, key, value, jsonObject)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> setSettings(final String uid, final List<SettingInfo> keys, List<String> values) {
        return ApiRequests.updateCameraSetting(uid, keys, values).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(jsonObject -> applySettings(uid, keys, values, jsonObject)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> setAiType(int mStatType, String uid, String serverModel, int aiType) {
        return setAiSetting(mStatType, uid, serverModel, aiType, 0);
    }

    public Observable<JSONObject> setAiSetting(int mStatType, String uid, String serverModel, int aiType, int aiValue) {
        List<Integer> aiTypeList = new ArrayList<>();
        aiTypeList.add(aiType);
        List<Integer> aiValueList = new ArrayList<>();
        aiValueList.add(aiValue);
        return sendAiSettings(mStatType, uid, serverModel, aiTypeList, aiValueList);
    }

    /**
     * Same scheme as sendAiSettings, limited to pet, person and vehicle and checked against the
     * device found by uid. When uid is unknown, the map sent stays empty.
     */
    public Observable<JSONObject> sendAiSettingsForUid(int mStatType, final String uid, List<Integer> aiTypeList, List<Integer> aiValueList) {
        LinkedHashMap<String, Integer> linkedAiMap = new LinkedHashMap<>();
        DeviceInfo device = findByUid(uid);
        int bird_detect = 0;
        int human_detect = 0;
        int vehicle_detect = 0;
        for (int i = 0; i < aiTypeList.size(); i++) {
            // 0: all off, 1: all on, 2: pet, 5: person, 6: vehicle
            switch (aiTypeList.get(i)) {
                case 0:
                    bird_detect = 0;
                    human_detect = 0;
                    vehicle_detect = 0;
                    break;
                case 1:
                    bird_detect = 1;
                    human_detect = 1;
                    vehicle_detect = 1;
                    break;
                case 2:
                    bird_detect = aiValueList.get(i);
                    if (device != null && device.petDetectSupport()) {
                        linkedAiMap.put("animal", bird_detect);
                    }
                    break;
                case 6:
                    vehicle_detect = aiValueList.get(i);
                    if (device != null && device.vehicleDetectSupport()) {
                        linkedAiMap.put("vehicle", vehicle_detect);
                    }
                    break;
                case 5:
                    human_detect = aiValueList.get(i);
                    if (device != null && device.personDetectSupport()) {
                        linkedAiMap.put("person", human_detect);
                    }
                    break;
                default:
                    break;
            }
            if (aiTypeList.get(i) == 0 || aiTypeList.get(i) == 1) {
                if (device != null && device.petDetectSupport()) {
                    linkedAiMap.put("animal", bird_detect);
                }
                if (device != null && device.personDetectSupport()) {
                    linkedAiMap.put("person", human_detect);
                }
                if (device != null && device.vehicleDetectSupport()) {
                    linkedAiMap.put("vehicle", vehicle_detect);
                }
            }
        }

        return ApiRequests.updateAiFeatureChoices(mStatType, uid, linkedAiMap).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns parallel lists of AI type codes and values into one map of feature switches for uid.
     * Codes 0 and 1 switch every feature off or on and ignore their value; other codes set one
     * feature from aiValueList at the same index. Entries are applied in list order, so a later
     * entry overrides an earlier one. For example, codes [1, 5] with values [0, 0] send every
     * supported feature on except person, which ends at 0. Features that serverModel does not
     * support in the cloud are left out. No schedulers are applied here; the caller chooses the
     * threads.
     */
    public Observable<JSONObject> sendAiSettings(int mStatType, String uid, String serverModel, List<Integer> aiTypeList, List<Integer> aiValueList) {
        LinkedHashMap<String, Integer> linkedAiMap = new LinkedHashMap<>();
        int bird_detect = 0, human_detect = 0, bear_detect = 0, motLabor_detect = 0, vehicle_detect = 0;
        int speak_detect = 0;
        for (int i = 0; i < aiTypeList.size(); i++) {
            // 0: all off, 1: all on, 2: pet, 3: face, 4: fall, 5: person, 6: vehicle, 8: others
            switch (aiTypeList.get(i)) {
                case 0:
                    speak_detect = 0;
                    bird_detect = 0;
                    bear_detect = 0;
                    motLabor_detect = 0;
                    vehicle_detect = 0;
                    human_detect = 0;
                    break;
                case 1:
                    speak_detect = 1;
                    bird_detect = 1;
                    bear_detect = 1;
                    motLabor_detect = 1;
                    vehicle_detect = 1;
                    human_detect = 1;
                    break;
                case 2:
                    bird_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudPetDetectSupport(serverModel))
                        linkedAiMap.put("animal", bird_detect);
                    break;
                case 4:
                    motLabor_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudFallDetectionSupport(serverModel))
                        linkedAiMap.put("fall", motLabor_detect);
                    break;
                case 6:
                    vehicle_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudVehicleDetectSupport(serverModel))
                        linkedAiMap.put("vehicle", vehicle_detect);
                    break;
                case 5:
                    human_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudPersonDetectSupport(serverModel))
                        linkedAiMap.put("person", human_detect);
                    break;
                case 3:
                    bear_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudFaceDetectionSupport(serverModel))
                        linkedAiMap.put("face", bear_detect);
                    break;
                case 8:
                    speak_detect = aiValueList.get(i);
                    if (SmartAISupportInfo.cloudOthersDetectSupport(serverModel))
                        linkedAiMap.put("others", speak_detect);
                    break;
                default:
                    break;
            }
            // After an all-off or all-on code, every supported key is written again. LinkedHashMap
            // keeps a key at its first insertion position when its value is replaced.
            if (aiTypeList.get(i) == 0 || aiTypeList.get(i) == 1) {
                if (SmartAISupportInfo.cloudPetDetectSupport(serverModel)) {
                    linkedAiMap.put("animal", bird_detect);
                }
                if (SmartAISupportInfo.cloudFaceDetectionSupport(serverModel)) {
                    linkedAiMap.put("face", bear_detect);
                }
                if (SmartAISupportInfo.cloudFallDetectionSupport(serverModel)) {
                    linkedAiMap.put("fall", motLabor_detect);
                }
                if (SmartAISupportInfo.cloudOthersDetectSupport(serverModel)) {
                    linkedAiMap.put("others", speak_detect);
                }
                if (SmartAISupportInfo.cloudPersonDetectSupport(serverModel)) {
                    linkedAiMap.put("person", human_detect);
                }
                if (SmartAISupportInfo.cloudVehicleDetectSupport(serverModel)) {
                    linkedAiMap.put("vehicle", vehicle_detect);
                }
            }
        }

        return ApiRequests.updateAiFeatureChoices(mStatType, uid, linkedAiMap);
    }

    /**
     * 查询AI能力
     */
    public Observable<CloudAIFeaturesInfo> fetchCloudAIFeatures(String uid) {
        return ApiRequests.getAiFeatureChoices(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(DevicesManager::parseCloudAIFeatures).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> saveAIFeatures(List<AIFeaturesInfo> featuresInfoList) {
        return ApiRequests.updateDeviceAiFeatures(featuresInfoList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static CloudAIFeaturesInfo parseCloudAIFeatures(JSONObject jsonObject) throws Exception {
        CloudAIFeaturesInfo mAIFeaturesInfo = null;
        JSONObject mObject = jsonObject.optJSONObject("data");
        mAIFeaturesInfo = CloudAIFeaturesInfo.parseAIFeatures(mObject);
        return mAIFeaturesInfo;
    }

    public Observable<Integer> pairDeviceByEmail(String userId, String uid) {
        return ApiRequests.pairDeviceByEmail(userId, uid).observeOn(Schedulers.io()).map(DevicesManager::parseCode);
    }

    public static Integer parseCode(JSONObject jsonObject) throws Exception {
        return jsonObject.optInt("code", -1);
    }

    public Observable<JSONObject> fetchDeviceSettings(final String uid) {
        return ApiRequests.getEquipmentAppSetting(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(@NonNull JSONObject jsonObject) throws Exception {
                AntsLog.d(LOG_TAG, "get device setting " + jsonObject.toString());
                JSONObject data = jsonObject.optJSONObject("data");
                DeviceInfo device = findByUid(uid);
                // Nothing is stored when data is missing or uid is unknown; the response is still
                // passed on.
                if (data != null && device != null) {
                    SettingInfo[] infos = SettingInfo.values();
                    // Every SettingInfo key gets an entry: the int value when present, otherwise
                    // the string value, and "" when the key is missing.
                    for (SettingInfo info : infos) {
                        Object value = null;
                        try {
                            value = data.getInt(info.getKey());
                        } catch (Exception e) {
                            AntsLog.e(LOG_TAG, "get int error " + info.getKey());
                            value = data.optString(info.getKey(), "");
                        }
                        device.settingMap.put(info.getKey(), value);
                    }
                } else {
                    AntsLog.e(LOG_TAG, " get device setting data is null");
                }
                return jsonObject;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 刷新设备离线状态
     */
    public Single<Boolean> refreshOnlineStatus() {
        // Queries the online status of non-Mi TNP devices through the camera command channel. It
        // completes after every started query has answered or failed, and only after sorting the
        // list and writing it to the database.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final SingleEmitter<Boolean> e) throws Exception {
                // Number of online-status queries still outstanding, plus one held by this loop
                // until it ends; the Single succeeds once it drops to zero.
                final int[] count = {1};
                for (final DeviceInfo device : getNonWatchedDevices()) {
                    // H18/M20 Mi devices are neither queried nor changed here.
                    if (!device.isH18OrM20Mi()) {
                        // A missing bind time reads as -1, so such devices pass the three-minute
                        // (180000 ms) check below.
                        long bindTime = SecurePreferences.getDefault().getLongWithDefault("DEVICE_BIND_TIME_PREFIX_" + device.UID, -1L);
                        // Missing TNP credentials are filled from the values fetchTnpInfo or
                        // fetchP2pInfo saved under the uid.
                        if (TextUtils.isEmpty(device.tnpLicenseKey)) {
                            String key = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + device.getUid());
                            device.tnpLicenseKey = key;
                        }
                        if (TextUtils.isEmpty(device.tnpServerString)) {
                            String key = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + device.getUid());
                            device.tnpServerString = key;
                        }
                        // 设备绑定来超过3分钟的设备，可以查询离线状态
                        if (device.type == 2 && System.currentTimeMillis() - bindTime > 3 * 60 * 1000 && !TextUtils.isEmpty(device.tnpLicenseKey)) {
                            synchronized (count) {
                                count[0]++;
                            }
                            final AntsCameraTnp tnpCamera = (AntsCameraTnp) CameraFactory.getAntsCameraForDevice(device.toP2PDevice());
                            tnpCamera.registerCameraListener();
                            tnpCamera.getCommandHelper().getOnlineStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp>() {
                                @Override
                                public void onResult(final AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp result) {
                                    ThreadUtils.instance.execute(() -> handleStatus(result));
                                }

                                public void handleStatus(AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp result) {
                                    final boolean done;
                                    synchronized (count) {
                                        done = --count[0] <= 0;
                                    }
                                    AntsLog.d(LOG_TAG, "getTnpDeviceOnlineStatus, count:" + count[0] + ", uid:" + device.UID + ", online:" + result.online + ", lastLoginTime:" + (result.lastOnlineTime > 0 ? AppDateUtil.formatDateTimeSeconds(result.lastOnlineTime * 1000L) : result.lastOnlineTime));
                                    // When offline, the time is taken only if the device was
                                    // marked online or has no time yet, so an offline time already
                                    // recorded is kept. The reported time is in seconds and is
                                    // stored in milliseconds (×1000).
                                    if (result.online == 0) {
                                        if (device.online || device.lastOnlineTime <= 0) {
                                            device.online = false;
                                            device.lastOnlineTime = result.lastOnlineTime * 1000L;
                                        }
                                    } else {
                                        device.online = true;
                                        // -1 marks "online, no last-online time".
                                        device.lastOnlineTime = -1L;
                                        tnpCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                                            @Override
                                            public void onResult(String result) {
                                                device.firmwareVersion = result;
                                            }

                                            @Override
                                            public void onError(int code) {
                                            }
                                        });
                                    }
                                    if (done) {
                                        try {
                                            Collections.sort(devices);
                                        } catch (Exception et) {
                                            et.printStackTrace();
                                        }
                                        DevicesDbManager.getInstance().replaceAll(devices);
                                        e.onSuccess(true);
                                    }
                                }

                                @Override
                                public void onError(int errCode) {
                                    final boolean done;
                                    synchronized (count) {
                                        done = --count[0] <= 0;
                                    }
                                    AntsLog.d(LOG_TAG, "getTnpDeviceOnlineStatus, count:" + count[0] + ", uid:" + device.UID + ", onError");
                                    if (done) {
                                        try {
                                            Collections.sort(devices);
                                        } catch (Exception et) {
                                            et.printStackTrace();
                                        }
                                        DevicesDbManager.getInstance().replaceAll(devices);
                                        e.onSuccess(true);
                                    }
                                }
                            });
                        } else {
                            // Devices that cannot be queried this way are marked online with no
                            // last-online time.
                            device.online = true;
                            device.lastOnlineTime = -1L;
                            continue;
                        }
                    }
                }
                // Releases this loop's hold; when no query was started, or all have already
                // answered, the Single succeeds here.
                final boolean done;
                synchronized (count) {
                    done = --count[0] <= 0;
                }
                if (done) {
                    Collections.sort(DevicesManager.this.devices);
                    DevicesDbManager.getInstance().replaceAll(DevicesManager.this.devices);
                    e.onSuccess(true);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void fetchAlgoMetadata(final String uid, String algoType, final ApiCallback<SortedMap<Long, Integer>> onApiCallback) {
        User mUser = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(mUser.getUserToken(), mUser.getUserTokenSecret());
        cloudApi4.getAlgorithmData(mUser.getUserAccount(), uid, algoType, new JsonResponseHandler() {

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                if (response.optInt("code") == 20000) {
                    SortedMap<Long, Integer> dataMap = new TreeMap<>();
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONArray metaData = data.optJSONArray("metadata");
                        if (metaData != null && metaData.length() > 0) {
                            for (int i = 0; i < metaData.length(); i++) {
                                JSONObject obj = metaData.optJSONObject(i);
                                long time = AppDateUtil.parseHourCompact(obj.optString("time"));
                                int num = obj.optInt("data");
                                // Entries whose time does not parse to a positive value are
                                // dropped. The TreeMap keeps entries in time order, and a repeated
                                // time keeps the last value.
                                if (time > 0) {
                                    dataMap.put(time, num);
                                }
                            }
                        }
                    }
                    onApiCallback.onSuccess(20000, dataMap);
                } else {
                    onApiCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void handleResponse(int statusCode, String detailMessage) {
                onApiCallback.onFailure(-10002, null);
            }
        });
    }

    /**
     * load fall detection contacts info
     */
    public final void subscribeFallContacts() {
        FallDetectionRepository.instance.fetchContactInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FallDetectionContactInfo>() {
                    @Override
                    public void onNext(FallDetectionContactInfo info) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void loadFallVerifyStatus(final String uid) {
        FallDetectionRepository.instance.fetchVerifyStatus(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FallDetectionVerifyStatus>() {
                    @Override
                    public void onNext(FallDetectionVerifyStatus status) {
                        // Only status 1 counts as verified.
                        if (status != null && status.getStatus().intValue() == 1) {
                            SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, true);
                        } else {
                            SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof OkHttpException) {
                            OkHttpException exception = (OkHttpException) e;
                            // Error codes 81001 and 81003 reset the flag to false; other errors
                            // leave the stored value.
                            if (exception.getEcode() == 81001 || exception.getEcode() == 81003) {
                                SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, false);
                            }
                        }
                    }
                });
    }

    public final void fetchSmartAISupport() {
        // Skipped on the China server.
        if (CountryManager.isChinaServer()) {
            return;
        }
        ApiRequests.getFilterScenes(ApiRequests.TYPE_TWO).observeOn(Schedulers.io()).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                int code = jsonObject.optInt("code", -1);
                if (code == 20000) {
                    try {
                        JSONArray jsonSmartAIArray = jsonObject.optJSONArray("data");
                        // The raw array is saved so getInstance can restore support info on the
                        // next start.
                        SecurePreferences.getDefault().putString("SMART_AI_JSON", jsonSmartAIArray.toString());
                        SmartAIManager.getInstance().loadSupportList(jsonSmartAIArray);
                        for (DeviceInfo device : devices) {
                            if (!device.isDeviceCM()) {
                                device.smartAISupportInfo = SmartAIManager.getInstance().getSupportInfo(device.getStringModel());
                            } else {
                                if (!TextUtils.isEmpty(device.showDid) && device.showDid.length() > 5) {
                                    device.smartAISupportInfo = SmartAIManager.getInstance().getSupportInfo(device.showDid.substring(0, 5));
                                }
                            }
                        }

                        // BVA flags are recomputed after the support info changes.
                        getInstance().checkBvaDevices();
                    } catch (Exception e) {
                        LogKt.errorNoTag("getSmartAISupportInfo error = " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Sets up connection data for dog devices and all non-watched devices. Type 3 devices keep
     * their current settings. Others become TNP (type 2) when the saved TNP DID is of type 2 and a
     * license key is saved. Otherwise P2PID falls back to the UID, the type is derived from it,
     * and the TNP fields are cleared.
     */
    public final void initTnpDevices() {
        List<DeviceInfo> list = new ArrayList<>();
        list.addAll(getInstance().dogDevices);
        list.addAll(getNonWatchedDevices());
        for (DeviceInfo device : list) {
            if (device.type != 3) {
                String uid = device.UID;
                String did = SecurePreferences.getDefault().getString("TNP_DID_PREFIX_" + uid);
                String serverString = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + uid);
                String licenseKey = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + uid);
                if (P2PDevice.getDeviceType(did) == 2 && !TextUtils.isEmpty(licenseKey)) {
                    device.P2PID = did;
                    device.type = 2;
                    device.tnpServerString = serverString;
                    device.tnpLicenseKey = licenseKey;
                    // The TNP library is initialized on an io thread; initTnpLib does the work
                    // only once unless forced.
                    Observable.just("").subscribeOn(Schedulers.io()).subscribe(new CommonObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            LogKt.errorTagged(LOG_TAG, "init tnp lib");
                            initTnpLib(false);
                            LogKt.errorTagged(LOG_TAG, "init tnp lib finish");
                        }
                    });
                } else {
                    device.P2PID = device.UID;
                    device.type = P2PDevice.getDeviceType(device.P2PID);
                    device.tnpServerString = "";
                    device.tnpLicenseKey = "";
                }
            }
            // H18 devices fetch TNP info. Every other device requests P2P info with init set,
            // which connects the camera when the xp2p channel is returned.
            if (device.isDeviceH18()) {
                fetchTnpInfo(device);
                continue;
            }
            fetchP2pInfo(device.UID, CameraFactory.getAntsCameraForDevice(device.toP2PDevice()), true, null);
        }
    }


    public void deleteDevice(final DeviceInfo deviceInfo, final ResultCallback<Void> callback) {
        String account = SecurePreferences.getDefault().getString("USER_NAME");
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).removeDevice(account, deviceInfo.DID, new ApiCallback<Void>() {
            @Override
            public void onSuccess(int code, Void result) {
                // Codes 20000 and 20243 both count as success and remove the device from the list
                // and the database.
                if (code == 20000 || code == 20243) {
                    devices.remove(deviceInfo);
                    DevicesDbManager.getInstance().deleteByUid(deviceInfo.UID);
                    callback.onResult2(true, code, null);
                } else {
                    callback.onResult2(false, code, null);
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                callback.onResult2(false, errorCode, null);
            }
        });
    }

    public void createDevice(boolean isH18OrM20Mi, String userid, String uid, String did, String dname, String deviceLocation, String key, final ResultCallback<DeviceInfo> callback) {
        HttpClientFactory.getClient(isH18OrM20Mi).addDevice(userid, uid, did, dname, deviceLocation, key, new ApiCallback<DeviceInfo>() {
            @Override
            public void onSuccess(int code, DeviceInfo result) {
                if (code == 20000) {
                    // An existing entry with the same UID is replaced, not duplicated.
                    DeviceInfo d = findByUid(result.UID);
                    if (d != null) {
                        devices.remove(d);
                    }
                    result.viewAccount = "admin";
                    result.isPrivate = true;
                    result.productId = "1";
                    devices.add(result);
                    DevicesDbManager.getInstance().insertDevice(result);
                }
                callback.onResult2(code == 20000, code, result);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                callback.onResult2(false, errorCode, null);
            }
        });
    }

    /**
     * update device firmware version
     */
    public synchronized void updateFirmwareVersion(String did, String version) {
        // Updates the first device whose showDid equals did. The database is updated even when no
        // device matches.
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i);
            if (deviceInfo.showDid.equals(did)) {
                deviceInfo.firmwareVersion = version;
                devices.set(i, deviceInfo);
                break;
            }
        }
        DevicesDbManager.getInstance().updateFirmwareVersion(did, version);
    }

    public void updateViewPassword(String uid, String password) {
        DeviceInfo device = findByUid(uid);
        if (device != null) {
            device.viewPassword = password;
            DevicesDbManager.getInstance().updatePassword(uid, password);
        }
    }

    public void renameDevice(final DeviceInfo deviceInfo, final String newName, final ResultCallback<Void> callback) {
        String account = AccountManager.getInstance().getUser().getUserAccount();
        final String oldName = deviceInfo.nickName;
        // The name is set before the request and restored to oldName on any failure.
        deviceInfo.nickName = newName;
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).bindDevice(account, deviceInfo, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean result) {
                if (code == 20000) {
                    DevicesDbManager.getInstance().updateNickname(deviceInfo.UID, newName);
                    deviceInfo.nickName = newName;
                    callback.onResult2(true, code, null);
                } else {
                    deviceInfo.nickName = oldName;
                    callback.onResult2(false, code, null);
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                deviceInfo.nickName = oldName;
                callback.onResult2(false, errorCode, null);
            }
        });
    }

    public void addDevice(DeviceInfo deviceInfo) {
        devices.add(deviceInfo);
    }

    public void removeDevice(DeviceInfo deviceInfo) {
        devices.remove(deviceInfo);
    }

    public void detachDevice(DeviceInfo deviceInfo) {
        devices.remove(deviceInfo);
    }

    public void clearDevices() {
        // Also clears the loading flag and deletes every cached device from the database.
        loading = false;
        devices.clear();
        DevicesDbManager.getInstance().deleteAll();
    }

    public Map<String, DeviceTagInfo.DeviceTagBean> getDeviceTags() {
        return deviceTags;
    }

    public interface ResultCallback<T> {
        void onResult2(boolean isSuccess, int code, T t);
    }

    public interface DeviceInfoCallback {
        void onSuccess2(DeviceInfo deviceInfo);

        void onFailure(int code, String message);
    }

    /**
     * Sorts ascending by stickPosition. Collections.sort is stable, so equal positions keep their
     * current order.
     */
    public void sortByStickPosition(List<DeviceInfo> appDevices) {
        Collections.sort(appDevices, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo o1, DeviceInfo o2) {
                if (o1 == null || o2 == null)
                    return 1;
                if (o1.stickPosition < o2.stickPosition) {
                    return -1;
                } else if (o1.stickPosition == o2.stickPosition) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    public List<InvitationInfoInvitee> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<InvitationInfoInvitee> newDeviceList) {
        invitees.clear();
        if (newDeviceList != null) {
            invitees.addAll(newDeviceList);
        }
    }

    /**
     * Same format for feed devices only, without invitees.
     */
    public String getFeedSummary() {
        int onlineCount = 0;
        int totalCount = 0;
        try {
            for (DeviceInfo info : devices) {
                if (info.isSupportFeed()) {
                    totalCount++;
                    if (info.online) {
                        onlineCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PlatformUtils.isSimulated()) {
            return "(" + onlineCount + "/" + totalCount + ")";
        } else {
            return onlineCount + "/" + totalCount;
        }
    }

    /**
     * Aggregated flags filled by getCapabilities; every flag defaults to false.
     */
    public class DeviceCapabilities {


        public boolean hasVisibleDevice;
        // 云端AI
        public boolean cloudAISupport;
        public boolean fwPersonSupport;
        // 人形检测
        public boolean humanDetectSupport;
        //婴儿哭声识别
        public boolean babyCrySupport;
        // 肢体识别
        public boolean gestureSupport;
        // 动态追踪
        public boolean motionTrackSupport;
        // 声音异常识别
        public boolean abnormalVoiceSupport;
        // AI语音分类
        public boolean voiceCmdSupport;
        public boolean voiceCmdExtSupport;
        public boolean lapseVideoSupport;
        // 人脸识别
        public boolean faceDetectSupport;
        public boolean fourGSupport;
        //可视门铃
        public boolean doorBellSupport;
        //被摘除
        public boolean tamperDetectSupport;
        //车辆识别
        public boolean vehicleDetectSupport;
        //宠物识别
        public boolean petDetectSupport;
        //摔倒
        public boolean fallDetectSupport;
        public boolean obteVelSupport;
        public boolean birdSupport;
        //熊检测
        public boolean bearSupport;
        //伴宠
        public boolean feedSupport;
        public boolean screenCameraSupport;
    }

    /**
     * Runs only when GlobalFlags.defaultFlag is set and at least one device supports cloud. A
     * single account-wide request is sent for the first such device, and the method then returns.
     * Otherwise callback fails with -10002.
     */
    public void queryCloudDevices(final ApiCallback callback) {
        AntsLog.d(LOG_TAG, "-------queryCloudDevice------");
        for (DeviceInfo device : devices) {
            if (GlobalFlags.defaultFlag) {
                if (device.isSupportCloudDevice()) {
                    User user = AccountManager.getInstance().getUser();
                    CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
                    cloudApi4.getCloudStats(user.getUserAccount(), "", new JsonResponseHandler() {

                        @Override
                        public void handleResponse(int statusCode, String detailMessage) {
                            callback.onFailure(-10002, null);
                        }

                        @Override
                        public void handleJsonResponse(int statusCode, final JSONObject response) {
                            int code = response.optInt("code");
                            AntsLog.d(LOG_TAG, "response : " + response.toString());
                            if (code == 20000) {
                                // Every device is reset and saved before the response is applied,
                                // so devices absent from it end with no cloud period.
                                for (DeviceInfo device : devices) {
                                    device.cloudStartTime = 0;
                                    device.cloudEndTime = 0;
                                    device.cloudServiceType = 0;
                                    // 初始化的时候直接给出不展示的结果，如果有则展示
                                    device.updateShowCloudState(false);
                                }
                                DevicesDbManager.getInstance().insertDevices(devices);
                                JSONArray jsonArray = response.optJSONArray("devices");
                                List<DeviceInfo> deviceList = new ArrayList<>(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject deviceObj = jsonArray.optJSONObject(i);
                                    String uid = deviceObj.optString("uid");
                                    DeviceInfo d = DevicesManager.getInstance().findByUid(uid);
                                    if (d != null) {
                                        // start and end arrive in seconds and are stored in
                                        // milliseconds.
                                        d.cloudStartTime = deviceObj.optLong("start") * 1000;
                                        d.cloudEndTime = deviceObj.optLong("end") * 1000;
                                        d.cloudServiceType = deviceObj.optInt("subType");
                                        d.updateShowCloudState(AppDateUtil.daysBetween(System.currentTimeMillis(), d.cloudEndTime) + d.cloudServiceType >= 0);
                                        deviceList.add(d);
                                    }
                                }
                                DevicesDbManager.getInstance().insertDevices(deviceList);
                                callback.onSuccess(20000, null);
                            } else {
                                callback.onFailure(-10002, null);
                            }
                        }
                    });
                    return;
                }
            }
        }
        callback.onFailure(-10002, null);
    }

    public void sendDeviceCommand(final String userAccount, final String mixedId, final String model, final String firmwareVersion, final com.loopj.android.http.AsyncHttpResponseHandler asyncHttpResponseHandler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DeviceUpgradeApi upgradeApi = new DeviceUpgradeApi();
                // Versions starting with "A" go through the app-upgrade check; everything else,
                // including null, goes through checkUpgrade.
                if (firmwareVersion != null && firmwareVersion.startsWith("A")) {
                    upgradeApi.checkAppUpgrade(userAccount, mixedId, model, firmwareVersion, asyncHttpResponseHandler);
                } else {
                    upgradeApi.checkUpgrade(userAccount, mixedId, model, firmwareVersion, asyncHttpResponseHandler);
                }
            }
        });
    }

    public boolean loading = false;
    public final int initialStatus = 0;
    public final int defaultStatus = 1;
    public boolean syncing = false;

    /**
     * Drives syncQueue on syncThread. Message 0 means "move on": start the head of the queue, or
     * clear syncing if the queue is empty. Message 1 carries a DeviceInfo to retry. A device is
     * retried while its retryCount is at most 2, so it gets at most three sync commands in all
     * before it is dropped from the queue.
     */
    public class SyncRetryHandler implements Handler.Callback {
        public int retryCount = 0;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                retryCount = 0;
                if (!syncQueue.isEmpty()) {
                    triggerSync(syncQueue.get(0));
                } else {
                    syncing = false;
                    AntsLog.D("-------没有新任务了------->" + retryCount);
                }
            } else if (msg.what == 1) {
                DeviceInfo device = (DeviceInfo) msg.obj;
                // The real count lives on the DeviceInfo; this field only mirrors the value for
                // the device being handled now.
                retryCount = device.retryCount;
                if (retryCount <= 2) {
                    AntsLog.D("-------循环发送------->" + retryCount);
                    // Matched by identity. Once the success path has removed the device from
                    // syncQueue, a late retry message for it falls through to "already sucess" and
                    // just advances the queue.
                    for (DeviceInfo info : syncQueue) {
                        if (info == msg.obj) {
                            AntsLog.d(LOG_TAG, "retry failed device " + info.UID);
                            triggerSync(device);
                            retryCount++;
                            device.retryCount = retryCount;
                            return false;
                        }
                    }
                    AntsLog.d(LOG_TAG, "already sucess");
                    syncHandler.sendEmptyMessage(0);
                } else {
                    AntsLog.D("-------失败次数超限------->");
                    try {
                        syncQueue.remove(device);
                        AntsLog.d(LOG_TAG, "remove failed device " + device.UID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    device.retryCount = 0;
                    syncHandler.sendEmptyMessage(0);
                }
            }
            return false;
        }
    }

    public void fetchTnpInfo(final DeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(deviceInfo.getUid())) {
            return;
        }
        User mUser = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(mUser.getUserToken(), mUser.getUserTokenSecret());
        cloudApi3.getDeviceInfo(mUser.getUserAccount(), deviceInfo.getUid(), new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                if (response != null) {
                    int code = response.optInt("code");
                    JSONObject data = response.optJSONObject("data");
                    if (code == 20000 && data != null) {
                        String did = data.optString("DID", "");
                        String serverString = data.optString("InitString", "");
                        // Only the part of License before the first ':' is kept: "abc:def" gives
                        // "abc", and a value without ':' is kept whole.
                        String licenseKey = data.optString("License", "").split(":")[0];
                        // Saved under the prefixes that initTnpDevices and refreshOnlineStatus
                        // read back.
                        SecurePreferences.getDefault().putString("TNP_DID_PREFIX_" + deviceInfo.getUid(), did);
                        SecurePreferences.getDefault().putString("TNP_SEV_PREFIX_" + deviceInfo.getUid(), serverString);
                        SecurePreferences.getDefault().putString("TNP_KEY_PREFIX_" + deviceInfo.getUid(), licenseKey);
                        // The device object switches to TNP only when the DID is of type 2; the
                        // preferences are written either way.
                        if (P2PDevice.getDeviceType(did) == 2) {
                            deviceInfo.type = 2;
                            deviceInfo.P2PID = did;
                            deviceInfo.tnpServerString = serverString;
                            deviceInfo.tnpLicenseKey = licenseKey;
                            initTnpLib(false);
                        }
                    }
                }
            }

            @Override
            public void handleResponse(int statusCode, String detailMessage) {

            }
        });
    }

    /**
     * Fetches connection info for deviceUid. With channel 1 and a p2pInfo field, the device
     * switches to type 3. Otherwise the TNP credentials are saved and passed to the camera when
     * both are non-empty. cb gets onSuccess("") in both cases, and onError for a missing body, a
     * code other than 20000, or missing data.
     */
    public void fetchP2pInfo(final String deviceUid, final AntsCamera ants360CamSDK, final boolean init, Callback2<String> cb) {
        if (TextUtils.isEmpty(deviceUid)) {
            return;
        }
        User mUser = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(mUser.getUserToken(), mUser.getUserTokenSecret());
        cloudApi3.getTnpDeviceInfo(mUser.getUserAccount(), deviceUid, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject json) {
                if (json != null) {
                    int code = json.optInt("code");
                    JSONObject data = json.optJSONObject("data");
                    if (code == 20000 && data != null) {
                        if (data.optInt("channel", 0) == 1 && data.has("p2pInfo")) {
                            String productId = data.optString("productId");
                            String deviceName = data.optString("deviceName");
                            String p2pInfo = data.optString("p2pInfo");
                            DeviceInfo deviceInfo = findByUid(deviceUid);
                            if (deviceInfo != null) {
                                deviceInfo.type = 3;
                                deviceInfo.txProductId = productId;
                                deviceInfo.txDeviceName = deviceName;
                                deviceInfo.xp2pInfo = p2pInfo;
                                deviceInfo.online = data.optInt("onLine", 0) == 1;
                                deviceInfo.lastOnlineTime = data.optLong("downTime");
                            }

                            if (ants360CamSDK != null) {
                                ants360CamSDK.updateXp2pInfo(productId, deviceName, p2pInfo, false);
                                // Only callers passing init connect the camera here; others just
                                // update its xp2p info.
                                if (init) {
                                    ants360CamSDK.connect();
                                }
                            }
                            if (cb != null) {
                                cb.onSuccess("");
                            }
                        } else {
                            String did = data.optString("DID", "");
                            String p2pString = data.optString("InitString", "");
                            String p2pCode = data.optString("License", "");
                            String p2pKey = p2pCode.split(":")[0];
                            SecurePreferences.getDefault().putString("TNP_DID_PREFIX_" + deviceUid, did);
                            SecurePreferences.getDefault().putString("TNP_SEV_PREFIX_" + deviceUid, p2pString);
                            SecurePreferences.getDefault().putString("TNP_KEY_PREFIX_" + deviceUid, p2pKey);
                            if (!TextUtils.isEmpty(p2pString) && !TextUtils.isEmpty(p2pKey)) {
                                if (ants360CamSDK != null) {
                                    ants360CamSDK.updateTnpConnectInfo(p2pString, p2pKey);
                                }
                            }
                            if (cb != null) {
                                cb.onSuccess("");
                            }
                        }
                    } else {
                        if (cb != null) {
                            cb.onError(statusCode, "");
                        }
                    }
                } else {
                    if (cb != null) {
                        cb.onError(statusCode, "");
                    }
                }
            }

            @Override
            public void handleResponse(int statusCode, String detailMessage) {
                if (cb != null) {
                    cb.onError(statusCode, detailMessage);
                }
            }
        });
    }

    // The names the screens call these lookups by.
    public DeviceInfo getDevice(String uid) {
        return findByUid(uid);
    }

    public List<DeviceInfo> getFeederDevices() {
        return getFeedDevices();
    }

    public DeviceCapabilities getDeviceCapabilities(String did) {
        return getCapabilities(did);
    }

    public void setViewPassword(String uid, String password) {
        updateViewPassword(uid, password);
    }
}
