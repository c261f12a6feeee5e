/*
 * Holds one camera's identity, ownership and sharing fields, firmware, cloud, SIM and AI data,
 * along with a map of abilities keyed by name, and answers feature questions from those fields.
 * Many isSupportX methods look a key up in abilityMap and return that AbilityInfo's isSupport
 * flag, giving false when the key is missing. Some also require CameraAppUtils.isVersionNewer to
 * accept the current firmwareVersion. Static helpers turn numeric codes, DID strings and server
 * model fields into model strings, and the isDeviceX checks compare the model field against those
 * constants. toP2PDevice builds the connection object from these fields, and compareTo, equals and
 * hashCode let device lists be sorted and matched by UID.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.room.Ignore;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.data.dto.ProDeviceModel;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.feature.DeviceFeature;
import com.dorvania.yicamera.feature.DeviceFeatureManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import cache.CachePaths;
import config.AppConfig;
import app.config.CountryManager;
import app.rx.DeviceInfo2;
import model.DeviceShareRight;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Equality and hashing use only UID, so two instances with the same UID count as the same device
 * even when every other field differs. Sets, maps and updateDeviceInfo all depend on that.
 */
public class DeviceInfo implements Serializable, Comparable<DeviceInfo>, DeviceInfo2 {
    public static final String TAG = "DeviceInfo";
    /**
     * Held at a fixed value so serialized instances stay readable while the field layout is
     * compatible. Changing it makes objects serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public static final String VERSION_PREFIX_ANKAI = "6";
    public static final String VERSION_PREFIX_FUHAN = "5";
    public static final String VERSION_PREFIX_QIGAN = "9";
    /**
     * Values of shareType. MINE drives isMyDevice and the permission checks, which grant every
     * right when shareType is MINE. OTHERS is tested by isOthers. Any other value counts as
     * neither owned nor "others".
     */
    public static final int MINE = 0;
    public static final int OTHERS = 1;
    /**
     * Model strings are compared with String.equals, so case matters. BELVAVIA_MODEL_Y212GA and
     * BELVAVIA_MODEL_Y213GA use an upper-case "GA" while the others are lower case, and only some
     * values carry BELVAVIA_PREFIX.
     */
    public static final String BELVAVIA_PREFIX = "belvavia.";
    /**
     * Besides naming this model, this value is the fallback of getDeviceModel(String) for unknown
     * DID families and unknown model codes. It is also what isDeviceH18 matches.
     */
    public static final String BELVAVIA_MODEL1 = BELVAVIA_PREFIX + "camera.v1";
    public static final String BELVAVIA_MODEL2 = BELVAVIA_PREFIX + "camera.htwo1";
    public static final String BELVAVIA_MODEL_M20 = BELVAVIA_PREFIX + "camera.mj1";
    public static final String BELVAVIA_MODEL_Y20 = BELVAVIA_PREFIX + "camera.y20";
    public static final String BELVAVIA_MODEL_Y20GA = BELVAVIA_PREFIX + "camera.y20ga";
    public static final String BELVAVIA_MODEL_Y291GA = "y291ga";
    public static final String BELVAVIA_MODEL_Y211GA = BELVAVIA_PREFIX + "camera.y211ga";
    public static final String BELVAVIA_MODEL_Y212GA = "y212GA";
    public static final String BELVAVIA_MODEL_Y213GA = "y213GA";
    public static final String BELVAVIA_MODEL_Y221GA = BELVAVIA_PREFIX + "camera.y221ga";
    public static final String BELVAVIA_MODEL_Y30 = "y30";
    public static final String BELVAVIA_MODEL_Y10 = "y10";
    public static final String BELVAVIA_MODEL_Y19 = "y19";
    public static final String BELVAVIA_MODEL_H19 = "h19";
    public static final String BELVAVIA_MODEL_H20 = "h20";
    public static final String BELVAVIA_MODEL_H30 = "h30";
    public static final String BELVAVIA_MODEL_NONE = BELVAVIA_PREFIX + "none";
    public static final String BELVAVIA_MODEL_Y30GA = "y30ga";
    @Ignore
    public static final String BELVAVIA_MODEL_Y30GC = "y30gc";
    public static final String BELVAVIA_MODEL_Y31 = "y31";
    public static final String BELVAVIA_MODEL_Y25 = "y25";
    public static final String BELVAVIA_MODEL_Y25GA = "y25ga";
    public static final String BELVAVIA_MODEL_H307 = "h307";
    @Ignore
    public static final String BELVAVIA_MODEL_D201 = "d201";
    public static final String BELVAVIA_MODEL_COMMON = "belvavia." + "common";
    public static final String BELVAVIA_MODEL_R30GB = "r30gb";
    public static final String BELVAVIA_MODEL_Y501C = "y501c";
    public static final String BELVAVIA_MODEL_H30GA = "h30ga";
    public static final String BELVAVIA_MODEL_H31 = "h31";
    public static final String BELVAVIA_MODEL_H31GA = "h31ga";
    public static final String BELVAVIA_MODEL_B621 = "b621";
    public static final String BELVAVIA_MODEL_P621 = "p621";
    public static final String BELVAVIA_MODEL_Y621 = "y621";
    public static final String BELVAVIA_MODEL_H32GA = "h32ga";
    public static final String BELVAVIA_MODEL_H50GA = "h50ga";
    public static final String BELVAVIA_MODEL_H51GA = "h51ga";
    @Ignore
    public static final String BELVAVIA_MODEL_H52GA = "h52ga";
    @Ignore
    public static final String BELVAVIA_MODEL_H53GA = "h53ga";
    public static final String BELVAVIA_MODEL_H60GA = "h60ga";
    public static final String BELVAVIA_MODEL_R40GA = "r40ga";
    public static final String BELVAVIA_MODEL_R35GB = "r35gb";
    public static final String BELVAVIA_MODEL_R30GA = "r30ga";
    @Ignore
    public static final String BELVAVIA_MODEL_R44A = "r44a";
    @Ignore
    public static final String BELVAVIA_MODEL_W12GA = "w12ga";
    public static final String BELVAVIA_MODEL_Y28GA = "y28ga";
    public static final String BELVAVIA_MODEL_W102 = "w102";
    @Ignore
    public static final String BELVAVIA_MODEL_W102S = "w102s";
    @Ignore
    public static final String BELVAVIA_MODEL_Y21GA = "y21ga";
    public static final String BELVAVIA_MODEL_W10 = "w10";
    public static final String BELVAVIA_MODEL_N10 = "n10";
    public static final String BELVAVIA_MODEL_N20 = "n20";
    public static final String BELVAVIA_MODEL_N30 = "n30";
    public static final String BELVAVIA_MODEL_LYR30 = "lyr30";
    /**
     * Matched by isDeviceCM and returned by getDeviceModel(int) for code 10000.
     * BELVAVIA_MODEL_COMMON, which getDeviceModel(String) returns for DIDs starting with "A", is a
     * different string and does not satisfy isDeviceCM.
     */
    public static final String BELVAVIA_MODEL_CM = "common";
    public static final String BELVAVIA_MODEL_Y29GA = "y29ga";
    public static final String BELVAVIA_MODEL_Y32 = "y32";
    public static final String BELVAVIA_MODEL_Y502C = "y502c";
    public static final String BELVAVIA_MODEL_Y624 = "y624";
    /**
     * Fallback of getDeviceModel(int) for unlisted codes. getDeviceModel(String) also returns it
     * for the model codes "94", "95" and "99".
     */
    public static final String BELVAVIA_MODEL_SYVOLIN = "syvolin";
    public static final int BATTERY_CHARGING = 1;

    public static final String BIND_TYPE_HUB = "1";
    public static final int CLOUD_STORAGE_STATE_NOT_BUY = 0;
    public static final int CLOUD_STORAGE_STATE_EXPIRED = 1;
    public static final int CLOUD_STORAGE_STATE_USING = 2;
    /**
     * Compared with the sdStatus argument of disableUpgrade. For dual cameras on older firmware,
     * an upgrade is disabled whenever sdStatus differs from this value.
     */
    @Ignore
    public static final int DEVICE_STASTE_WARN = 5;
    /**
     * Keys into mDeviceConfig. fenraTiaArmed reads CONFIG_M_FLAG and CONFIG_PUSH_FLAG_VIDEO, so
     * values stored under these names change the armed state.
     */
    @Ignore
    public static final String CONFIG_PUSH_FLAG_VIDEO = "pushFlagVideo";
    @Ignore
    public static final String CONFIG_PUSH_FLAG_AUDIO = "pushFlagAudio";
    @Ignore
    public static final String CONFIG_M_FLAG = "mFlag";
    @Ignore
    public static final String CONFIG_PUSH_INTERVAL = "pushinterval";
    /**
     * Static registry from a model name to a resource map keyed by the KEY_RES_* names. addRes
     * fills it and replaces any earlier entry registered under the same model name. It is shared
     * by all instances.
     */
    public static HashMap<String, HashMap<String, Integer>> resourceMap = new HashMap<>();
    /**
     * Set by the static block to the map registered under "config_default". It would be null if
     * that entry had not been added first.
     */
    public static HashMap<String, Integer> defaultResource;
    /**
     * Keys used inside each per-model resource map built by addRes. KEY_RES_N10_SUBDEVICE is
     * filled only by the overload that takes a ninth resource id.
     */
    public static final String KEY_RES_NAME = "name";
    public static final String KEY_RES_THUMBNAIL = "thumbnail";
    public static final String KEY_RES_BLINK = "blink";
    public static final String KEY_RES_RESET = "reset";
    public static final String KEY_RES_CONFIGWIFI = "configwifi";
    public static final String KEY_RES_QRSCAN = "qrscan";
    public static final String KEY_RES_BINDING = "binding";
    public static final String KEY_RES_BIGIMAGE = "bigimage";
    public static final String KEY_RES_N10_SUBDEVICE = "n10_subdevice";

    static {
        // Registers the default resource set before defaultResource reads it. The order matters:
        // if the lookup ran before this call, defaultResource would be null.
        addRes("config_default", R.string.BA2, R.drawable.Ho, R.drawable.c80, R.drawable.mo, R.drawable.q80, R.drawable.Ol, R.drawable.P70, R.drawable.T80);

        defaultResource = resourceMap.get("config_default");
        defaultResource = resourceMap.get("config_default");

    }

    public long DBID;
    public String UUID;

    public String nickName;

    public String UID;
    public String DID;
    public String P2PID;
    public String showDid;
    public boolean isPublic;
    public boolean isPrivate;
    public boolean isShare;
    public String description;
    /**
     * Starts true, so an object built without status data counts as online. online() also folds in
     * the parent device's flag, while isOnline returns this field as it is.
     */
    public boolean online = true;
    /**
     * Used by compareTo for ordering only. The permission and purchase checks decide ownership
     * from shareType instead, so the two can disagree.
     */
    public boolean isMy = true;
    public String viewAccount;
    public String viewPassword;
    public boolean isLightOn = true;
    public boolean isLiveOn = true;
    public boolean isMotionDetect = false;
    public boolean isReverse = false;
    /**
     * Stays -1 until a real timestamp is stored. getOfflineTime adds five minutes in milliseconds
     * to it, so the unset value yields 299999.
     */
    public long lastOnlineTime = -1;
    /**
     * Connection type passed into P2PDevice. The value 3 marks a device for which toP2PDevice
     * copies txProductId, txDeviceName and xp2pInfo, and which isTxDevice reports.
     */
    public int type = 2;
    public long activeTime;
    public String tnpServerString = "";
    /**
     * Colon-separated. The text before the first ':' is what getTnpLicenseDeviceKey returns and
     * what toP2PDevice passes on. The text after it is returned by getTnpLicenseGroupKey.
     */
    public String tnpLicenseKey = "";

    public double latitude = 0;
    public double longitude = 0;
    /**
     * Compared with String.equals by every isDeviceX check, so a null or differently cased model
     * makes them all false. getFeature also uses it, once, to load the cached DeviceFeature.
     */
    public String model;
    public String localIp = "";
    public String productId;
    /**
     * When non-empty, online() also requires the device found under this value through
     * DevicesManager to be online. fenraTiaArmed inherits that rule.
     */
    public String parentDid;
    public String parentModel;
    public String mac = "";
    public String ssid = "";
    public int rssi = 0;
    public String signalQuality = "";
    public boolean isApMode = false;
    public boolean isMediaEncrypted = true;
    public boolean isVerifyCode = false;
    /**
     * A pin code counts as set only when this is exactly 1, as needPinCode tests. Other nonzero
     * values do not count.
     */
    public int isSetPincode;
    public int sdStatus;
    public String pinCode = "";

    public String timeZone;
    public String language;
    public int shareType;
    public int shareCount;
    public String fromUser;
    public boolean supportReal4k = false;
    public int inloss = -1;
    public int outloss = -1;
    public boolean isUtc = false;
    /**
     * Packed share rights. DeviceShareRight.decode turns it into view, speak, playback and control
     * flags. The permission checks consult it only when shareType is not MINE, whereas isCallOnly
     * reads the view flag whatever the shareType.
     */
    public int accessRight;
    public int accessCount;
    public int lastAccessTime;
    public int sharedTime;
    public int sharedBy;
    public String firmwareVersion;
    public String firmwareBranch;
    public String firmwareName;
    public boolean videoAlertFlag;
    public long cloudStartTime;
    public long cloudEndTime;
    /**
     * Numeric model code from the server. getStringModel returns it as text for devices whose
     * showDid does not start with "A". isDeviceD201 and isSupportSDCard both test it against 61,
     * but under different region checks.
     */
    public int serverModel;
    /**
     * Besides group binding, it answers isSupportGroupLive and forces isShowCloud to true in
     * updateShowCloudState.
     */
    public boolean isGroupBindable = false;
    public int cloudServiceType;
    public boolean isNotTried;
    public boolean isShowCloud;
    /** Nonzero when the server bars buying cloud service for this camera. */
    public int cloudRestriction;
    public boolean isTalkMode = false;
    public int queryingState;
    public int retryCount;
    /**
     * Searched in list order by getCloudActivate, which returns the first entry whose expireTime
     * is still in the future.
     */
    public List<CloudFreeInfo> cloudFreeInfoList;
    public FeedInfo feedInfo;
    @Ignore
    public boolean isPhoneCamera;
    public int stickPosition = 0;
    /**
     * A null value means no cloud AI. cloudAISupport and allowLegacyAI test it for null before
     * use, and planRequired treats null as meaning a plan is required.
     */
    public SmartAISupportInfo smartAISupportInfo;
    public boolean wakeup = false;
    public boolean forceRelay = false;
    /**
     * When true, toP2PDevice ignores the stored connection fields and returns a fixed AP device.
     * That device is built from showDid when type is 3, and from UID otherwise.
     */
    public boolean watchedAp = false;
    public String apSsid = "";
    /**
     * 录像分辨率
     */
    public int chooseResolution = -1;
    public int alarm_voice_state = 0;
    public int alarm_voice = 0;
    public int voice_package_state = 0;
    public int voice_package = 1;

    public int maxVideoActiveDays;
    public String txProductId = "";
    public String txDeviceName = "";
    public String xp2pInfo = "";
    public int webPairStatus = 0;
    /**
     * Answer of isSupportNewSD when abilityMap has no SD_PLAYBACK_NEW entry.
     */
    public boolean isApSdNew = false;
    /**
     * Consulted by isMixBallCamera only when abilityMap has no DUAL_CAM_MIX entry. When that entry
     * exists, the entry's flag takes its place.
     */
    public boolean isApMixCamera = false;
    public int state;
    @Ignore
    public String lastCoverPath = null;
    @Ignore
    public int armStatus;
    @Ignore
    public int shareRight;
    public int resolution;
    public int frameRate;
    public int interestsGetState;
    public long lastSnapTimeMillis;
    /**
     * Values are keyed by SettingInfo.getKey() and stored as Object. getSetting casts the value to
     * String, and getIntSetting parses its text form, returning 0 on failure.
     */
    public Map<String, Object> settingMap = new HashMap<>();
    @Ignore
    public boolean personEnabled = true;

    /**
     * This flag and the ability lists below are filled outside this class. resetAbilityInfo clears
     * them together with abilityMap.
     */
    public boolean needUpdate = false;
    public boolean hasUnauthorizedAbility = false;//有未授权的能力
    public List<String> needUpdateAbilities = new ArrayList<>();//标记需要升级的能力
    public List<String> unAuthorizedAbilities = new ArrayList<>();//标记未被授权的能力
    public List<String> serverExceptionAbilities = new ArrayList<>();//标记服务器异常能力
    public List<String> deviceExceptionAbilities = new ArrayList<>();//标记机器异常能力
    /**
     * Maps ability names to AbilityInfo. Keys are either PlatformConst.Abilities values through
     * toString() or literal strings such as "H265". Lookups are case-sensitive, so a key spelled
     * differently finds nothing and the check returns false. The map is sized to the enum's count
     * up front.
     */
    public Map<String, AbilityInfo> abilityMap = new HashMap<>(PlatformConst.Abilities.values().length);
    private DeviceUpdateInfo deviceUpdateInfo = null;
    /**
     * Stays null until setSimInfo is called. isSupport4gCloud, isSupportAlarm, isAlarmValid and
     * isSupportFlow all return false while it is null.
     */
    private SimInfo simInfo = null;
    /**
     * Starts as UP_TO_DATE. Read by isUpdating, isUpdateAvailable, isUpToDate, isUpdated and
     * isUpdateFailed.
     */
    @Ignore
    public UpdateState currentUpdateState = UpdateState.UP_TO_DATE;
    /**
     * Cache for getFeature, filled from model on the first call. Later changes to model do not
     * reload it.
     */
    @Ignore
    private DeviceFeature feature;
    /**
     * Starts true. updateCameraStatus sets it and isOpen returns it.
     */
    private boolean openStatus = true;
    @Ignore
    private boolean isSelected;
    /**
     * String settings stored by updateDeviceConfig and read back by getDeviceConfig and
     * fenraTiaArmed. Missing keys read as null.
     */
    @Ignore
    private HashMap<String, String> mDeviceConfig = new HashMap<>();
    @Ignore
    private boolean aiSearchEnabled;
    @Ignore
    private ServiceInfo serviceInfo;
    /**
     * A value that is not blank makes isFenraTiaSupport true. setProsecurityParam sets it together
     * with the two pro security flags.
     */
    @Ignore
    public String fenraTiaVersion;
    @Ignore
    public boolean setupFenraTiaCamera;
    /**
     * Chooses ONLINE_COMPATIBLE_PLUS over ONLINE_COMPATIBLE in getCameraState and
     * getCameraStateWithoutOffline.
     */
    @Ignore
    public boolean proSecurityCompatiblePlus;
    @Ignore
    public boolean proSecurityEnabled;

    @Ignore
    public boolean isSharingSelected;

    /**
     * Leaves every field at its declared default, so online starts true, lastOnlineTime is -1,
     * type is 2 and the ability collections are empty.
     */
    public DeviceInfo() {
    }

    /**
     * Copies the arguments into fields. The location argument goes into description, server and
     * serverKey become tnpServerString and tnpLicenseKey, bindable becomes isGroupBindable and
     * webpair becomes webPairStatus. online and lastOnlineTime are set to true and -1 whatever the
     * arguments say.
     */
    public DeviceInfo(long DBID, String UUID, String nickName, String UID, String DID, String P2PID, String showDid, String location,
                      String viewAccount, String viewPassword, boolean isPrivate, boolean isPublic, boolean isShare, boolean my, int type, String server,
                      String serverKey, double lati, double longi, String model, String localIp, String productId, String mac, String parentDid
            , String parentModel, boolean isMediaEncrypted, boolean isVerifyCode, int isSetPincode, String timeZone, String language, int shareType,
                      int shareCount, String fromUser, boolean isUtc, int accessRight, int accessCount, int sharedBy, int sharedTime, int lastAccessTime
            , boolean bindable, int stickPosition, boolean wakeup, boolean forceRelay, int webpair) {
        this.DBID = DBID;
        this.UUID = UUID;
        this.nickName = nickName;
        this.UID = UID;
        this.DID = DID;
        this.P2PID = P2PID;
        this.showDid = showDid;
        description = location;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
        online = true;
        lastOnlineTime = -1;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.isShare = isShare;
        isMy = my;
        this.type = type;
        tnpServerString = server;
        tnpLicenseKey = serverKey;
        latitude = lati;
        longitude = longi;
        this.model = model;
        this.localIp = localIp;
        this.productId = productId;
        this.mac = mac;
        this.parentDid = parentDid;
        this.parentModel = parentModel;
        this.isMediaEncrypted = isMediaEncrypted;
        this.isVerifyCode = isVerifyCode;
        this.isSetPincode = isSetPincode;
        this.timeZone = timeZone;
        this.language = language;
        this.shareType = shareType;
        this.shareCount = shareCount;
        this.fromUser = fromUser;
        this.isUtc = isUtc;
        this.accessRight = accessRight;
        this.accessCount = accessCount;
        this.sharedBy = sharedBy;
        this.sharedTime = sharedTime;
        this.lastAccessTime = lastAccessTime;
        isGroupBindable = bindable;
        this.stickPosition = stickPosition;
        this.wakeup = wakeup;
        this.forceRelay = forceRelay;
        webPairStatus = webpair;
    }

    /**
     * Builds a new map of the eight resource ids and stores it under modelname, replacing any map
     * registered earlier under that name.
     */
    public static void addRes(String modelname, int nameRes, int thumbnail, int blink, int reset, int configwifi, int qrscan, int binding, int bigimage) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put(KEY_RES_NAME, nameRes);
        map.put(KEY_RES_THUMBNAIL, thumbnail);
        map.put(KEY_RES_BLINK, blink);
        map.put(KEY_RES_RESET, reset);
        map.put(KEY_RES_CONFIGWIFI, configwifi);
        map.put(KEY_RES_QRSCAN, qrscan);
        map.put(KEY_RES_BINDING, binding);
        map.put(KEY_RES_BIGIMAGE, bigimage);
        resourceMap.put(modelname, map);
    }

    /**
     * Same as the eight-id overload, plus the extra id stored under KEY_RES_N10_SUBDEVICE.
     */
    public static void addRes(String modelname, int nameRes, int thumbnail, int blink, int reset, int configwifi, int qrscan, int binding, int bigimage, int n10_subdevice) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put(KEY_RES_NAME, nameRes);
        map.put(KEY_RES_THUMBNAIL, thumbnail);
        map.put(KEY_RES_BLINK, blink);
        map.put(KEY_RES_RESET, reset);
        map.put(KEY_RES_CONFIGWIFI, configwifi);
        map.put(KEY_RES_QRSCAN, qrscan);
        map.put(KEY_RES_BINDING, binding);
        map.put(KEY_RES_N10_SUBDEVICE, n10_subdevice);
        map.put(KEY_RES_BIGIMAGE, bigimage);
        resourceMap.put(modelname, map);
    }

    /**
     * Delegates to getResByKey with the thumbnail key, so it returns whatever getResByKey returns
     * for any model.
     */
    public static int getThumbnailResource(String model) {
        return getResByKey(model, KEY_RES_THUMBNAIL);
    }

    /**
     * Returns R.drawable.GN for every model and key. resourceMap is not read here, and neither is
     * it read by the instance overload below.
     */
    public static int getResByKey(String model, String key) {
        return R.drawable.GN;
    }

    public int getResByKey(String key) {
        return R.drawable.GN;
    }

    @Override
    public int getDeviceIconRes() {
        return R.drawable.GN;
    }

    /**
     * Maps the numeric model code to a model string. Codes not listed, including 0 and negative
     * values, give BELVAVIA_MODEL_SYVOLIN. Each branch tests a distinct value, so their order does not
     * matter.
     */
    public static String getDeviceModel(int yiModel) {
        String string;
        if (yiModel == 1) {
            string = BELVAVIA_MODEL1;
        } else if (yiModel == 2) {
            string = BELVAVIA_MODEL2;
        } else if (yiModel == 3) {
            string = DeviceInfo.BELVAVIA_MODEL_H19;
        } else if (yiModel == 4) {
            string = DeviceInfo.BELVAVIA_MODEL_M20;
        } else if (yiModel == 5) {
            string = DeviceInfo.BELVAVIA_MODEL_H20;
        } else if (yiModel == 6) {
            string = BELVAVIA_MODEL_Y20;
        } else if (yiModel == 7) {
            string = DeviceInfo.BELVAVIA_MODEL_H30;
        } else if (yiModel == 9) {
            string = DeviceInfo.BELVAVIA_MODEL_Y10;
        } else if (yiModel == 12) {
            string = BELVAVIA_MODEL_Y30;
        } else if (yiModel == 13) {
            string = BELVAVIA_MODEL_Y31;
        } else if (yiModel == 14) {
            string = BELVAVIA_MODEL_Y19;
        } else if (yiModel == 15) {
            string = BELVAVIA_MODEL_Y25;
        } else if (yiModel==18){
            string = BELVAVIA_MODEL_H307;
        } else if (yiModel == 20) {
            string = DeviceInfo.BELVAVIA_MODEL_N10;
        } else if (yiModel == 21) {
            string = DeviceInfo.BELVAVIA_MODEL_N20;
        } else if (yiModel == 22) {
            string = DeviceInfo.BELVAVIA_MODEL_N30;
        } else if (yiModel == 35) {
            string = DeviceInfo.BELVAVIA_MODEL_H31;
        } else if (yiModel == 37) {
            string = DeviceInfo.BELVAVIA_MODEL_R30GB;
        } else if (yiModel == 34) {
            string = DeviceInfo.BELVAVIA_MODEL_Y501C;
        } else if (yiModel == 38) {
            string = DeviceInfo.BELVAVIA_MODEL_Y25GA;
        } else if (yiModel == 39) {
            string = DeviceInfo.BELVAVIA_MODEL_Y30GA;
        } else if (yiModel == 47) {
            string = DeviceInfo.BELVAVIA_MODEL_Y29GA;
        } else if (yiModel == 44) {
            string = DeviceInfo.BELVAVIA_MODEL_H50GA;
        } else if (yiModel == 52) {
            string = DeviceInfo.BELVAVIA_MODEL_H51GA;
        } else if (yiModel == 57) {
            string = DeviceInfo.BELVAVIA_MODEL_LYR30;
        } else if (yiModel == 58) {
            string = DeviceInfo.BELVAVIA_MODEL_H30GA;
        } else if (yiModel == 63) {
            string = DeviceInfo.BELVAVIA_MODEL_H32GA;
        } else if (yiModel == 64) {
            string = DeviceInfo.BELVAVIA_MODEL_R40GA;
        } else if (yiModel == 65) {
            string = DeviceInfo.BELVAVIA_MODEL_R35GB;
        } else if (yiModel == 55) {
            // Code 55 depends on the server region. A China server gives BELVAVIA_MODEL_Y502C, and
            // any other server gives BELVAVIA_MODEL_Y28GA.
            string = CountryManager.isChinaServer() ? DeviceInfo.BELVAVIA_MODEL_Y502C : DeviceInfo.BELVAVIA_MODEL_Y28GA;
        } else if (yiModel == 36) {
            string = DeviceInfo.BELVAVIA_MODEL_Y20GA;
        } else if (yiModel == 61) {
            string = DeviceInfo.BELVAVIA_MODEL_Y291GA;
        } else if (yiModel == 62) {
            string = DeviceInfo.BELVAVIA_MODEL_Y211GA;
        } else if (yiModel == 66) {
            string = DeviceInfo.BELVAVIA_MODEL_Y221GA;
        } else if (yiModel == 59) {
            string = DeviceInfo.BELVAVIA_MODEL_H31GA;
        } else if (yiModel == 60) {
            string = DeviceInfo.BELVAVIA_MODEL_H60GA;
        } else if (yiModel == 67) {
            string = DeviceInfo.BELVAVIA_MODEL_P621;
        } else if (yiModel == 68) {
            string = DeviceInfo.BELVAVIA_MODEL_B621;
        } else if (yiModel == 69) {
            string = DeviceInfo.BELVAVIA_MODEL_Y621;
        }else if (yiModel == 70){
            string = DeviceInfo.BELVAVIA_MODEL_Y212GA;
        }else if (yiModel == 71){
            string = DeviceInfo.BELVAVIA_MODEL_Y213GA;
        }else if (yiModel == 96){
            string = DeviceInfo.BELVAVIA_MODEL_R44A;
        } else if (yiModel == 10000) {
            // Code 10000 yields BELVAVIA_MODEL_CM ("common"), which isDeviceCM matches. It does
            // not yield BELVAVIA_MODEL_COMMON.
            string = DeviceInfo.BELVAVIA_MODEL_CM;
        } else {
            string = BELVAVIA_MODEL_SYVOLIN;
        }
        return string;
    }

    // 根据 DID 中的型号字段解析设备型号
    public static String getDeviceModel(String did) {
        // A DID starting with "A" returns before any fixed-position substring is taken, so DIDs of
        // that family may be short.
        if (!TextUtils.isEmpty(did) && did.startsWith("A")) {
            return BELVAVIA_MODEL_COMMON;
        }
        // For every other DID, did must be non-null and at least 15 characters long, or substring
        // throws here. The characters at indexes 11 to 14 spelling "2015" select BELVAVIA_MODEL1
        // before the family character is read.
        if (did.substring(11, 15).equals("2015")) {
            return BELVAVIA_MODEL1;
        }
        // The second character picks the family. Only 'F' goes on to the two-character model code,
        // and any unlisted character yields BELVAVIA_MODEL1.
        switch (did.charAt(1)) {
            case 'C':
                return BELVAVIA_MODEL_H30;
            case 'E':
                return BELVAVIA_MODEL_Y10;
            case '3':
                return BELVAVIA_MODEL_H19;
            case '4':
                return BELVAVIA_MODEL2;
            case '5':
                return BELVAVIA_MODEL_H20;
            case '6':
                return BELVAVIA_MODEL_M20;
            case '8':
            case '9':
                return BELVAVIA_MODEL_Y20;
            case 'F':
                break;
            default:
                return BELVAVIA_MODEL1;
        }
        // The characters at indexes 5 and 6 form the model code. For example, a DID whose second
        // character is 'F' and which holds "29" at those positions gives BELVAVIA_MODEL_Y30GA,
        // while "1e" falls to the default branch and gives BELVAVIA_MODEL1.
        String modelCode = did.substring(5, 7);
        if (TextUtils.isEmpty(modelCode)) {
            return BELVAVIA_MODEL1;
        }
        switch (modelCode) {
            case "02":
                return BELVAVIA_MODEL_Y30;
            case "03":
                return BELVAVIA_MODEL_Y31;
            case "04":
                return BELVAVIA_MODEL_Y19;
            case "0D":
            case "25":
                return BELVAVIA_MODEL_Y25;
            case "0E":
            case "21":
                return BELVAVIA_MODEL_Y20;
            case "31":
                return BELVAVIA_MODEL_Y20GA;
            case "62":
                return BELVAVIA_MODEL_Y291GA;
            case "65":
                return BELVAVIA_MODEL_Y211GA;
            case "77":
                return BELVAVIA_MODEL_Y221GA;
            case "19":
                return BELVAVIA_MODEL_H307;
            case "1E":
                return BELVAVIA_MODEL_H20;
            case "30":
            case "58":
                return BELVAVIA_MODEL_H31;
            case "36":
                return BELVAVIA_MODEL_R30GB;
            case "32":
                return BELVAVIA_MODEL_Y25GA;
            case "23":
                return BELVAVIA_MODEL_Y501C;
            case "29":
                return BELVAVIA_MODEL_Y30GA;
            case "39":
                return BELVAVIA_MODEL_Y29GA;
            case "48":
                return BELVAVIA_MODEL_Y28GA;
            case "40":
                return BELVAVIA_MODEL_H50GA;
            case "45":
                return BELVAVIA_MODEL_H51GA;
            case "27":
                return BELVAVIA_MODEL_W102;
            case "05":
                return BELVAVIA_MODEL_N10;
            case "06":
                return BELVAVIA_MODEL_N20;
            case "07":
                return BELVAVIA_MODEL_N30;
            case "50":
                return BELVAVIA_MODEL_Y502C;
            case "52":
                return BELVAVIA_MODEL_LYR30;
            case "71":
                return BELVAVIA_MODEL_R40GA;
            case "59":
                return BELVAVIA_MODEL_H30GA;
            case "70":
                return BELVAVIA_MODEL_H32GA;
            case "73":
                return BELVAVIA_MODEL_R35GB;
            case "60":
                return BELVAVIA_MODEL_H60GA;
            case "82":
                return BELVAVIA_MODEL_Y621;
            case "83":
                return BELVAVIA_MODEL_B621;
            case "84":
                return BELVAVIA_MODEL_P621;
            case "88":
                return BELVAVIA_MODEL_Y212GA;
            case "91":
                return BELVAVIA_MODEL_Y213GA;
            case "94":
            case "95":
            case "99":
                return BELVAVIA_MODEL_SYVOLIN;
            case "98":
                return BELVAVIA_MODEL_Y624;
            default:
                // Only "A2" is compared ignoring case. Every other case label must match exactly,
                // and unknown codes give BELVAVIA_MODEL1.
                return modelCode.equalsIgnoreCase("A2") ? BELVAVIA_MODEL_R44A : BELVAVIA_MODEL1;
        }
    }

    /**
     * Maps the server's model field to a model string. Every path that finds nothing falls back to
     * BELVAVIA_MODEL_Y25, including a null returned by DeviceFeatureManager.
     */
    public static String getDeviceModelFromServer(String yiModel, String uid) {
        String deviceModel;
        if (!TextUtils.isEmpty(yiModel)) {
            // Accepts only one or two digits, so "7" and "53" go to DeviceFeatureManager while
            // "100" does not.
            Matcher matcher = Pattern.compile("^\\d{1,2}$").matcher(yiModel);
            // "53" is rewritten to "38" before the lookup. The matcher was built from the old
            // string, but both values are two digits, so matches() gives the same answer.
            if ("53".equals(yiModel)) {
                yiModel = "38";
            }
            if (matcher.matches()) {
                deviceModel = DeviceFeatureManager.getModel(yiModel, uid);
            } else if (yiModel.equals("10000")) {
                deviceModel = DeviceFeatureManager.getModel(yiModel, uid);
            } else if (yiModel.length() >= 3) {
                // Longer values that are not numeric codes are matched on their first three
                // characters, ignoring case. For example, "h30xyz" gives BELVAVIA_MODEL_H30.
                String prefix = yiModel.substring(0, 3).toUpperCase();
                if (prefix.equals("H30")) {
                    deviceModel = BELVAVIA_MODEL_H30;
                } else if (prefix.equals("Y20")) {
                    deviceModel = BELVAVIA_MODEL_Y20;
                } else {
                    deviceModel = BELVAVIA_MODEL_Y25;
                }
            } else {
                deviceModel = BELVAVIA_MODEL_Y25;
            }
        } else {
            deviceModel = BELVAVIA_MODEL_Y25;
        }
        return deviceModel != null ? deviceModel : BELVAVIA_MODEL_Y25;
    }

    /**
     * True only when the numeric support field equals 1. An empty ver then accepts any firmware;
     * otherwise currentVer must be at least info.ver under compareFullVersion. A null info gives
     * false. It reads support and ver, not the isSupport and version fields that the other checks
     * use.
     */
    private boolean checkSupportWithVersion(AbilityInfo info, String currentVer) {
        if (info != null && info.support == 1) {
            if (TextUtils.isEmpty(info.ver)) {
                return true;
            }
            return compareFullVersion(currentVer, info.ver);
        }
        return false;
    }

    /**
     * Matches only BELVAVIA_MODEL_CM. A model set to BELVAVIA_MODEL_COMMON, as
     * getDeviceModel(String) returns for "A" DIDs, gives false here.
     */
    public boolean isDeviceCM() {
        if (BELVAVIA_MODEL_CM.equals(model)) {
            return true;
        }
        return false;
    }

    public boolean isDeviceB621() {
        return BELVAVIA_MODEL_B621.equals(model);
    }

    /**
     * Decides from the DID's first character instead of the model field, so it can disagree with
     * the instance isDeviceCM for the same device.
     */
    public static boolean isDeviceCM(String did) {
        if (!TextUtils.isEmpty(did) && did.charAt(0) == 'A')
            return true;
        else
            return false;
    }

    @Override
    public boolean isIot() {
        return isDeviceCM();
    }

    /**
     * A ball camera here is any dual camera or mixed ball camera. Each of those checks has its own
     * fallbacks.
     */
    @Override
    public boolean isBallCamera() {
        return isDualCamera() || isMixBallCamera();
    }

    @Override
    public boolean isDualIjkCamera() {
        // Most ability checks in this class follow this containsKey-then-get shape. A missing key
        // yields false, and a key that is present with a null value throws NullPointerException
        // unless the method wraps it in try.
        return abilityMap.containsKey(PlatformConst.Abilities.DUAL_CAM_IJK.toString()) ? abilityMap.get(PlatformConst.Abilities.DUAL_CAM_IJK.toString()).isSupport : false;
    }

    /**
     * True when DUAL_CAM is supported or the DUAL_CAM_IJK check passes. When DUAL_CAM is absent,
     * the IJK ability alone decides.
     */
    @Override
    public boolean isDualCamera() {
        return abilityMap.containsKey(PlatformConst.Abilities.DUAL_CAM.toString()) ? abilityMap.get(PlatformConst.Abilities.DUAL_CAM.toString()).isSupport || isDualIjkCamera() : isDualIjkCamera();
    }

    @Override
    public boolean isScreenCamera() {
        return abilityMap.containsKey(PlatformConst.Abilities.SCREEN_CAM.toString()) ? abilityMap.get(PlatformConst.Abilities.SCREEN_CAM.toString()).isSupport : false;
    }


    /**
     * With a DUAL_CAM_MIX entry, its flag or isMixNewCamera decides. Without that entry,
     * isApMixCamera or isMixNewCamera decides. Any exception, such as a null entry, ends in false.
     */
    @Override
    public boolean isMixBallCamera() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.DUAL_CAM_MIX.toString()) ? abilityMap.get(PlatformConst.Abilities.DUAL_CAM_MIX.toString()).isSupport || isMixNewCamera() : isApMixCamera || isMixNewCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Needs the DUAL_CAM_NEW flag and also CameraAppUtils.isVersionNewer to accept firmwareVersion
     * against that entry. A missing entry or an exception gives false.
     */
    public boolean isMixNewCamera() {
        try {
            if (abilityMap.containsKey(PlatformConst.Abilities.DUAL_CAM_NEW.toString())) {
                AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.DUAL_CAM_NEW.toString());
                return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isMultiCamera() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.TRIPLE_CAM.toString()) ? abilityMap.get(PlatformConst.Abilities.TRIPLE_CAM.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupport4G() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.SIM_4G.toString()) ? abilityMap.get(PlatformConst.Abilities.SIM_4G.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSupport3KVideo() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.F3K_VIDEO.toString()) ? abilityMap.get(PlatformConst.Abilities.F3K_VIDEO.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * isHeadMachine and isCardMachine are exact complements of move_control support. A device
     * whose abilities have not been loaded therefore counts as a card machine.
     */
    public boolean isHeadMachine() {
        return isSupportMove_control();
    }

    public boolean isCardMachine() {
        return !isSupportMove_control();
    }

    public boolean isSupport2_5K() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMITATE_2_5K.toString()) ? abilityMap.get(PlatformConst.Abilities.IMITATE_2_5K.toString()).isSupport : false;
    }

    public boolean isSupport4K() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMITATE_4K.toString()) ? abilityMap.get(PlatformConst.Abilities.IMITATE_4K.toString()).isSupport : false;
    }

    public boolean isSupport2K() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMITATE_2K.toString()) ? abilityMap.get(PlatformConst.Abilities.IMITATE_2K.toString()).isSupport : false;
    }

    public boolean isSupport3K() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMITATE_3K.toString()) ? abilityMap.get(PlatformConst.Abilities.IMITATE_3K.toString()).isSupport : false;
    }

    /**
     * Uses the literal key "H265" rather than an enum name. isSupportH264 below works the same way
     * with "H264".
     */
    public boolean isSupportH265() {
        if (abilityMap.containsKey("H265")) {
            return abilityMap.get("H265").isSupport;
        }
        return false;
    }

    public boolean isSupportH264() {
        if (abilityMap.containsKey("H264")) {
            return abilityMap.get("H264").isSupport;
        }
        return false;
    }

    /**
     * The ability flag or a fixed list of models qualifies. isDeviceY211GA already covers the
     * Y212GA and Y291GA models as well.
     */
    public boolean is2XSpeedSupport() {
        return isSupportSpeed2X() || isDeviceH50GA() || isDeviceH51GA() || isDeviceY29GA() || isDeviceH60GA() || isDeviceY291GA() || isDeviceY211GA();
    }

    public boolean isSupportSpeed2X(){
        return abilityMap.containsKey(PlatformConst.Abilities.SUPPORT_SPEED_2X.toString()) ? abilityMap.get(PlatformConst.Abilities.SUPPORT_SPEED_2X.toString()).isSupport : false;
    }

    /**
     * Owners have every right. For shared devices, the decoded playback flag must equal 1, so a
     * shared device with playbackRight 0 gets false. The three checks below follow the same rule
     * with the speak, view and control flags.
     */
    public boolean hasEventPermission() {
        DeviceShareRight deviceShareRight = DeviceShareRight.decode(accessRight);
        return shareType == MINE || deviceShareRight.playbackRight == 1;
    }

    @Override
    public boolean hasSpeakPermission() {
        DeviceShareRight deviceShareRight = DeviceShareRight.decode(accessRight);
        return shareType == MINE || deviceShareRight.speakRight == 1;
    }

    @Override
    public boolean hasViewPermission() {
        DeviceShareRight deviceShareRight = DeviceShareRight.decode(accessRight);
        return shareType == MINE || deviceShareRight.viewRight == 1;
    }

    @Override
    public boolean hasYunTaiPermission() {
        DeviceShareRight deviceShareRight = DeviceShareRight.decode(accessRight);
        return shareType == MINE || deviceShareRight.controlRight == 1;
    }

    /**
     * Needs cloud info for this UID that is both in service and bound. Missing info means no valid
     * service.
     */
    @Override
    public boolean hasValidCloudService() {
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(getUid());
        return info != null && info.isInService() && info.hasBind();
    }

    /**
     * Same rule as hasValidCloudService, plus the plan must be a fall plan. The info comes from
     * findFallCloudInfo, which is a separate lookup.
     */
    @Override
    public boolean isBindToFallCloud() {
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findFallCloudInfo(UID);
        return info != null && info.isInService() && info.hasBind() && info.isFallPlan();
    }

    @Override
    public boolean isBindToIpcPlan() {
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findIpcCloudInfo(UID);
        return info != null && info.isInService() && info.hasBind() && info.isIpcPlan();
    }

    /**
     * Owners can always buy. Shared devices can buy only on a China server with pay-for-shared
     * enabled.
     */
    @Override
    public boolean canBuyCloudService() {
        if (isMyDevice()) {
            return true;
        }
        return CountryManager.isChinaServer() && AppConfig.isShowPayForSharedEnabled();
    }

    /**
     * For shared devices, true when either the China-server rule or the overseas rule passes.
     */
    @Override
    public boolean canBuyCloudServiceAll() {
        if (isMyDevice()) {
            return true;
        }
        return canBuyCloudService() || canBuyCloudServiceOversea();
    }

    /**
     * Shared devices need an overseas server or country, pay-for-shared enabled, and view
     * permission. Unlike the China-server rule, this one also requires view permission.
     */
    @Override
    public boolean canBuyCloudServiceOversea() {
        if (isMyDevice()) {
            return true;
        }
        return (CountryManager.isOverseaServer() || CountryManager.isOverseaCountry())
                && AppConfig.isShowPayForSharedEnabled() && hasViewPermission();
    }

    public boolean canViewFDContact() {
        return isOnlySupportFall() && isMyDevice();
    }

    /**
     * Matches two fixed DID prefixes. A null did gives false.
     */
    public static boolean isBird(String did) {
        return did != null && (did.startsWith("A15B0") || did.startsWith("A0GB0"));
    }

    public static boolean isSupportAIIndex(String model) {
        return BELVAVIA_MODEL_Y30.equals(model) || BELVAVIA_MODEL_Y25.equals(model) || BELVAVIA_MODEL_H307.equals(model);
    }

    public boolean isVoiceInteractionSupport() {
        return isDeviceY30() || isDeviceY31() || isDeviceY25() || isSupportVoice_cmd();
    }


    public boolean isSupportImage_index() {
        try {
            if (abilityMap.containsKey("image_index")) {
                return abilityMap.get("image_index").isSupport;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSupportBird() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.BIRD.toString()) ? abilityMap.get(PlatformConst.Abilities.BIRD.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSupportBear() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.BEAR_DETECTION.toString()) ? abilityMap.get(PlatformConst.Abilities.BEAR_DETECTION.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportImage_rotation() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMAGE_ROTATION.toString()) ? abilityMap.get(PlatformConst.Abilities.IMAGE_ROTATION.toString()).isSupport : false;
    }

    public boolean isSupportLDC() {
        if (abilityMap.containsKey("LDC")) {
            return abilityMap.get("LDC").isSupport;
        }
        return false;
    }

    public boolean isSupportROI() {
        if (abilityMap.containsKey("ROI")) {
            return abilityMap.get("ROI").isSupport;
        }
        return false;
    }

    @Override
    public boolean isSupportFeed() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.FEEDER.toString()) ? abilityMap.get(PlatformConst.Abilities.FEEDER.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isSupportReslutionMp() {
        return abilityMap.containsKey(PlatformConst.Abilities.RESOLUTION_MP.toString()) ? abilityMap.get(PlatformConst.Abilities.RESOLUTION_MP.toString()).isSupport : false;
    }

    /**
     * Phone cameras without the FHD config enabled report support whatever abilityMap holds. Other
     * devices use the RESOLUTION_CLOSE flag.
     */
    @Override
    public boolean isSupportResolutionClose() {
        if (isPhone() && !AppConfig.isPhoneCameraFhdEnabled()) {
            return true;
        }
        return abilityMap.containsKey(PlatformConst.Abilities.RESOLUTION_CLOSE.toString()) ? abilityMap.get(PlatformConst.Abilities.RESOLUTION_CLOSE.toString()).isSupport : false;
    }

    public boolean isSupportResolution_switch() {
        if (abilityMap.containsKey("resolution_switch")) {
            return abilityMap.get("resolution_switch").isSupport;
        }
        return false;
    }

    @Override
    public boolean isH18OrM20() {
        return isH18OrM20Mi();
    }

    public boolean isDeviceH18() {
        return BELVAVIA_MODEL1.equals(model);
    }

    public boolean isDeviceW102S() {
        return BELVAVIA_MODEL_W102S.equals(model);
    }

    public boolean isDeviceH19() {
        return BELVAVIA_MODEL_H19.equals(model);
    }

    public boolean isDeviceM20() {
        return BELVAVIA_MODEL_M20.equals(model);
    }

    public boolean isDeviceH20() {
        return BELVAVIA_MODEL_H20.equals(model);
    }

    public boolean isDeviceH21() {
        return BELVAVIA_MODEL2.equals(model);
    }

    public boolean isDeviceY20() {
        return BELVAVIA_MODEL_Y20.equals(model);
    }

    public boolean isDeviceY20GA() {
        return BELVAVIA_MODEL_Y20GA.equals(model);
    }

    public boolean isDeviceY21GA() {
        return BELVAVIA_MODEL_Y21GA.equals(model);
    }

    public boolean isDeviceY29GA() {
        return BELVAVIA_MODEL_Y29GA.equals(model);
    }

    public boolean isDeviceY291GA() {
        return BELVAVIA_MODEL_Y291GA.equals(model);
    }

    /**
     * Also true for Y212GA and Y291GA models, so toP2PDevice and is2XSpeedSupport treat those as
     * Y211GA. isDeviceY212GA and isDeviceY291GA on their own still match only their own model.
     */
    public boolean isDeviceY211GA() {
        return BELVAVIA_MODEL_Y211GA.equals(model) || isDeviceY212GA() || isDeviceY291GA();
    }

    public boolean isDeviceY212GA() {
        return BELVAVIA_MODEL_Y212GA.equals(model);
    }

    private boolean isDeviceY213GA() {
        return BELVAVIA_MODEL_Y213GA.equals(model);
    }


    public boolean isDeviceY221GA() {
        return BELVAVIA_MODEL_Y221GA.equals(model);
    }

    public boolean isDeviceY10() {
        return BELVAVIA_MODEL_Y10.equals(model);
    }

    public boolean isDeviceY19() {
        return BELVAVIA_MODEL_Y19.equals(model);
    }

    public boolean isDeviceH30() {
        return BELVAVIA_MODEL_H30.equals(model);
    }

    public boolean isDeviceH30GA() {
        return BELVAVIA_MODEL_H30GA.equals(model);
    }

    /**
     * Chains through isDeviceH31GA, which also accepts B621, so H31, H31GA and B621 all give true.
     */
    public boolean isDeviceH31() {
        return BELVAVIA_MODEL_H31.equals(model) || isDeviceH31GA();
    }

    public boolean isDeviceH31GA() {
        return BELVAVIA_MODEL_H31GA.equals(model) || isDeviceB621();
    }

    public boolean isDeviceH32GA() {
        return BELVAVIA_MODEL_H32GA.equals(model);
    }

    public boolean isDeviceY30() {
        return BELVAVIA_MODEL_Y30.equals(model);
    }

    public boolean isDeviceY31() {
        return BELVAVIA_MODEL_Y31.equals(model);
    }

    public boolean isDeviceY25() {
        return BELVAVIA_MODEL_Y25.equals(model);
    }

    public boolean isDeviceY25GA() {
        return BELVAVIA_MODEL_Y25GA.equals(model);
    }

    public boolean isDeviceH307(){
        return BELVAVIA_MODEL_H307.equals(model);
    }

    /**
     * Decided from serverModel and the server region, not from the model string, so
     * BELVAVIA_MODEL_D201 is never compared. isSupportSDCard tests the same code 61 against the
     * country rather than the server.
     */
    public boolean isDeviceD201() {
        return !CountryManager.isChinaServer() && serverModel == 61;
    }

    /**
     * Tests whether the characters at indexes 3 and 4 of showDid are "B3". A null or short showDid
     * throws inside the try and gives false.
     */
    public boolean isDeviceDog() {
        try {
            return "B3".equals(showDid.substring(3, 5));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isDeviceR30GA() {
        return BELVAVIA_MODEL_R30GA.equals(model);
    }

    public boolean isDeviceR30GB() {
        return BELVAVIA_MODEL_R30GB.equals(model);
    }

    public boolean isDeviceR44A() {
        return BELVAVIA_MODEL_R44A.equals(model);
    }

    public boolean isDeviceR40GA() {
        return BELVAVIA_MODEL_R40GA.equals(model);
    }

    public boolean isDeviceR35GB() {
        return BELVAVIA_MODEL_R35GB.equals(model);
    }

    public boolean isDeviceH50GA() {
        return BELVAVIA_MODEL_H50GA.equals(model);
    }

    public boolean isDeviceH51GA() {
        return BELVAVIA_MODEL_H51GA.equals(model);
    }

    public boolean isDeviceH60GA() {
        return BELVAVIA_MODEL_H60GA.equals(model);
    }

    public boolean isDeviceY501C() {
        return BELVAVIA_MODEL_Y501C.equals(model);
    }

    public boolean isDeviceW12GA() {
        return BELVAVIA_MODEL_W12GA.equals(model);
    }

    /**
     * Uses the country check, not the server-region check used by getDeviceModel(int) and
     * canBuyCloudService.
     */
    public boolean isM20Mi() {
        return isDeviceM20() && CountryManager.isChinaCountry();
    }

    public boolean isH18OrM20Mi() {
        return (isDeviceH18() || isDeviceM20()) && CountryManager.isChinaCountry();
    }

    public boolean isCloudTerrace() {
        return isDeviceH19() || isDeviceH20() || isDeviceY19() || isDeviceY30() || isDeviceH307();
    }

    /**
     * When this is true, cloudAISupport becomes false and isSupportNewSD may skip its version
     * check, so it changes several unrelated answers.
     */
    @Override
    public boolean isOnlySupportFall() {
        return fallDetectionSupport()&&FakeManager.INSTANCE.isKanmiApp();
    }

    /**
     * Read from secure preferences under a key built by appending UID to a fixed prefix. An unset
     * value reads as false.
     */
    @Override
    public boolean isFallVerified() {
        return SecurePreferences.getDefault().getBoolean("INTENT_KEY_FD_VERIFY_STATUS" + UID, false);
    }

    /**
     * A device that is not CM qualifies at once if it is an H21 or supports H265. Otherwise
     * isSupportHuman_detect decides.
     */
    public boolean supportFwPerson() {
        if (!isDeviceCM() && (isDeviceH21() || isSupportH265())) {
            return true;
        }
        return isSupportHuman_detect();
    }

    /**
     * Like the other versioned checks, the flag and CameraAppUtils.isVersionNewer on the current
     * firmwareVersion must both agree. A missing entry gives false.
     */
    public boolean isSupportVoicePackageV2() {
        if (abilityMap.containsKey(PlatformConst.Abilities.VOICE_PACKET_V2.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.VOICE_PACKET_V2.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    public boolean isSupportVoicePackage() {
        if (abilityMap.containsKey(PlatformConst.Abilities.VOICE_PACKET.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.VOICE_PACKET.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }


    public boolean isSupportAlarmVoice() {
        if (abilityMap.containsKey(PlatformConst.Abilities.ALARM_BELL.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.ALARM_BELL.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    /**
     * Entered only when the literal "abnormal_voice" key exists. Empty firmware returns that key's
     * flag, and firmware starting with "7.0" gives false. Supported "7.1" firmware needs the date
     * test in shouldShowAbnormalVoice. Any other firmware is judged by the enum-named entry
     * further down.
     */
    public boolean isSupportAbnormal_voice() {
        boolean supportHumban = false;

        if (abilityMap.containsKey("abnormal_voice")) {
            boolean support = abilityMap.get("abnormal_voice").isSupport;
            if (TextUtils.isEmpty(firmwareVersion)) {
                return support;
            }
            if (firmwareVersion.startsWith("7.0")) {
                return false;
            }
            if (support && firmwareVersion.startsWith("7.1")) {
                // Example: firmware "7.1" followed by build text, with support true, passes only
                // if its first nine characters sort at or above the first nine characters of the
                // ability's version.
                return support & shouldShowAbnormalVoice(firmwareVersion);
            }
            // Looked up under the enum's toString(), separately from the literal key tested above.
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.ABNORMAL_VOICE.toString());
            // Only firmware starting with "5" is version-checked. Any other firmware uses the flag
            // alone.
            if (firmwareVersion == null || !firmwareVersion.startsWith("5")) {
                return abilityInfo.isSupport;
            } else {
                return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
            }
        }
        return supportHumban;
    }

    /**
     * On 7.1 firmware, abnormal voice support turns baby cry off. Without a baby_cry entry, phone
     * cameras still report support.
     */
    public boolean isSupportBaby_cry() {
        if (abilityMap.containsKey("baby_cry")) {
            if (!TextUtils.isEmpty(firmwareVersion) && firmwareVersion.startsWith("7.1") && isSupportAbnormal_voice()) {
                return false;
            }
            return abilityMap.get("baby_cry").isSupport;
        }
        // Phone cameras count as supporting baby cry without any ability entry.
        if (isPhone()) {
            return true;
        }
        return false;
    }


    /**
     * Returns the ability's version string, or an empty string when the key is absent.
     * getSupportLight_trancking_recovery and getLight_onoff_timerange follow the same pattern.
     */
    @Override
    public String getWhite_light_30_off() {
        if (abilityMap.containsKey("white_light_30_off")) {
            return abilityMap.get("white_light_30_off").version;
        }
        return "";
    }

    @Override
    public boolean isSupportwhite_light_30_off() {
        if (abilityMap.containsKey("white_light_30_off")) {
            return abilityMap.get("white_light_30_off").isSupport;
        }
        return false;
    }

    public boolean isSupportPanorama_cruise() {
        return abilityMap.containsKey(PlatformConst.Abilities.PANORAMA_CRUISE.toString()) ? abilityMap.get(PlatformConst.Abilities.PANORAMA_CRUISE.toString()).isSupport : false;
    }

    public boolean isSupportAllday_curise() {
        return abilityMap.containsKey(PlatformConst.Abilities.ALLDAY_CRUISE.toString()) ? abilityMap.get(PlatformConst.Abilities.ALLDAY_CRUISE.toString()).isSupport : false;
    }


    public boolean isSupportDefined_curise() {
        return abilityMap.containsKey(PlatformConst.Abilities.DEFINED_CRUISE.toString()) ? abilityMap.get(PlatformConst.Abilities.DEFINED_CRUISE.toString()).isSupport : false;
    }

    public boolean isHiddenSdUse() {
        return abilityMap.containsKey(PlatformConst.Abilities.HIDDEN_SD_USE.toString()) ? abilityMap.get(PlatformConst.Abilities.HIDDEN_SD_USE.toString()).isSupport : false;
    }

    public boolean isSupportEchoOpt() {
        return abilityMap.containsKey(PlatformConst.Abilities.ECHO_OPT.toString()) ? abilityMap.get(PlatformConst.Abilities.ECHO_OPT.toString()).isSupport : false;
    }

    public boolean isSupportHomeCustomer() {
        return abilityMap.containsKey(PlatformConst.Abilities.HOME_CUSTOMER.toString()) ? abilityMap.get(PlatformConst.Abilities.HOME_CUSTOMER.toString()).isSupport : false;
    }

    public boolean isSupport4GSignal() {
        return abilityMap.containsKey(PlatformConst.Abilities.SIGNAL_4G.toString()) ? abilityMap.get(PlatformConst.Abilities.SIGNAL_4G.toString()).isSupport : false;
    }

    public boolean isSupport4GVideo() {
        return abilityMap.containsKey(PlatformConst.Abilities.DEVICE_4G_ONLY_IMG.toString()) ? abilityMap.get(PlatformConst.Abilities.DEVICE_4G_ONLY_IMG.toString()).isSupport : false;
    }

    /**
     * An ability marked isEx is usable only with cloud info that is in service and bound.
     * Otherwise a toast names the ability and the method returns false. Abilities that are not ex,
     * or any ability while cloud service is valid, return true with no message.
     */
    public boolean isDeviceExAbilityCanUse(PlatformConst.Abilities ability) {
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(UID);
        if ((info == null || !(info.isInService() && info.hasBind())) && isAbilityEx(ability) ) {
            // -1 means no localized name was found, so the message falls back to the enum's own
            // name.
            int abilityRes = -1;
            switch (ability) {
                case FAST_VIDEO_PLAYBACK:
                    abilityRes = R.string.nN;
                    break;
                case ABNORMAL_VOICE:
                    abilityRes = R.string.jN;
                    break;
                case HUMAN_DETECT:
                    abilityRes = R.string.kN;
                    break;
                case MOTION_AREA:
                    abilityRes = R.string.lN;
                    break;
                case BABY_CRY:
                    abilityRes = R.string.mN;
                    break;
                case IMAGE_INDEX:
                    abilityRes = R.string.oN;
                    break;
                case TIME_POWERON:
                    abilityRes = R.string.pN;
                    break;
                case FAST_VIDEO:
                    abilityRes = R.string.qN;
                    break;
                default:
                    break;
            }
            // Fills the R.string.iN template with the ability name and shows it as a short toast
            // through showMessage.
            showMessage(AntsApplication.getAntsApplication().getString(R.string.iN,
                    new Object[]{abilityRes != -1 ? AntsApplication.getAntsApplication().getString(abilityRes) : ability.toString()}));

            return false;
        } else {
            return true;
        }
    }

    /**
     * String form of the same rule. Only FAST_VIDEO gets a localized name, and any other ability
     * shows its raw string.
     */
    @Override
    public boolean isDeviceExAbilityCanUse(String abilityString) {
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(UID);
        if ((info == null || !(info.isInService() && info.hasBind())) && isAbilityEx(abilityString)) {
            int abilityRes = -1;
            if (PlatformConst.Abilities.FAST_VIDEO.toString().equals(abilityString)) {
                abilityRes = R.string.qN;
            }
            showMessage(AntsApplication.getAntsApplication().getString(R.string.iN, new Object[]{abilityRes != -1 ? AntsApplication.getAntsApplication().getString(abilityRes) : abilityString}));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, so callers of the ability checks that show
     * messages must run on such a thread.
     */
    public void showMessage(String message) {
        Toast.makeText(AntsApplication.getAntsApplication(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the same battery_info flag as poweredByBattery. The only difference is that
     * poweredByBattery catches exceptions.
     */
    public boolean sceneSupport() {
        if (abilityMap.containsKey("battery_info")) {
            return abilityMap.get("battery_info").isSupport;
        }
        return false;
    }

    public boolean poweredByBattery() {
        try {
            if (abilityMap.containsKey("battery_info")) {
                return abilityMap.get("battery_info").isSupport;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportCloseNightMode() {
        return abilityMap.containsKey(PlatformConst.Abilities.CLOSE_NIGHT_MODE.toString()) ? abilityMap.get(PlatformConst.Abilities.CLOSE_NIGHT_MODE.toString()).isSupport : false;
    }

    public boolean isSupportCloseAlarmFreq() {
        return abilityMap.containsKey(PlatformConst.Abilities.CLOSE_ALARM_FREQ.toString()) ? abilityMap.get(PlatformConst.Abilities.CLOSE_ALARM_FREQ.toString()).isSupport : false;
    }

    public boolean isSupportApMode() {
        if (abilityMap.containsKey("ap_mode")) {
            return abilityMap.get("ap_mode").isSupport;
        }
        return false;
    }


    /**
     * The exact inverse of isSupport4G, so any device without a SIM_4G entry counts as a cloud
     * device.
     */
    public boolean isSupportCloudDevice() {
        return !isSupport4G();
    }

    /**
     * toP2PDevice passes this and isTcpRelay to P2PDevice.setRelayType after building the device.
     */
    public boolean isUdpRelay() {
        return abilityMap.containsKey(PlatformConst.Abilities.UDP_RELAY.toString()) ? abilityMap.get(PlatformConst.Abilities.UDP_RELAY.toString()).isSupport : false;
    }

    public boolean isTcpRelay() {
        return abilityMap.containsKey(PlatformConst.Abilities.TCP_RELAY.toString()) ? abilityMap.get(PlatformConst.Abilities.TCP_RELAY.toString()).isSupport : false;
    }

    public boolean isSupportNetwork_info() {
        if (abilityMap.containsKey("network_info")) {
            return abilityMap.get("network_info").isSupport;
        }
        return false;
    }

    public boolean isSupportVisitors_flowrate() {
        if (abilityMap.containsKey("visitors_flowrate")) {
            return abilityMap.get("visitors_flowrate").isSupport;
        }
        return false;
    }

    public boolean isSupportSilence_update() {
        if (abilityMap.containsKey("silence_update")) {
            return abilityMap.get("silence_update").isSupport;
        }
        return false;
    }

    public boolean isSupportGestures() {
        if (abilityMap.containsKey("gestures")) {
            return abilityMap.get("gestures").isSupport;
        }
        return false;
    }

    public boolean isSupportMove_correction() {
        if (abilityMap.containsKey("move_correction")) {
            return abilityMap.get("move_correction").isSupport;
        }
        return false;
    }

    public boolean isSupportMove_check() {
        if (abilityMap.containsKey("move_check")) {
            return abilityMap.get("move_check").isSupport;
        }
        return false;
    }

    /**
     * Also decides isHeadMachine and isCardMachine, so changing this key affects both.
     */
    public boolean isSupportMove_control() {
        if (abilityMap.containsKey("move_control")) {
            return abilityMap.get("move_control").isSupport;
        }
        return false;
    }

    public boolean isSupportStatus_led() {
        if (abilityMap.containsKey("status_led")) {
            return abilityMap.get("status_led").isSupport;
        }
        return false;
    }

    public boolean isSupportBreath_led() {
        if (abilityMap.containsKey("breath_led")) {
            return abilityMap.get("breath_led").isSupport;
        }
        return false;
    }

    public boolean isSupportStorage_format() {
        if (abilityMap.containsKey("storage_format")) {
            return abilityMap.get("storage_format").isSupport;
        }
        return false;
    }

    public boolean isSupportStorage_status() {
        if (abilityMap.containsKey("storage_status")) {
            return abilityMap.get("storage_status").isSupport;
        }
        return false;
    }

    public boolean isSupportVideoClip() {
        return abilityMap.containsKey(PlatformConst.Abilities.ALARM_VIDEO_CLIP.toString()) ? abilityMap.get(PlatformConst.Abilities.ALARM_VIDEO_CLIP.toString()).isSupport : false;
    }

    public boolean isSupportFast_video() {
        return abilityMap.containsKey(PlatformConst.Abilities.FAST_VIDEO.toString()) ? abilityMap.get(PlatformConst.Abilities.FAST_VIDEO.toString()).isSupport : false;
    }

    public boolean isSupportFast_video_playback() {
        if (abilityMap.containsKey("fast_video_playback")) {
            return abilityMap.get("fast_video_playback").isSupport;
        }
        return false;
    }

    /**
     * A null field is returned as "" for callers, while the field itself stays null for the checks
     * that test it.
     */
    @Override
    public String getFirmwareVersion() {
        if (firmwareVersion == null) {
            return "";
        }
        return firmwareVersion;
    }

    /**
     * True only for the exact value 1; isSetPincode() returns the raw value.
     */
    @Override
    public boolean needPinCode() {
        return isSetPincode == 1;
    }

    @Override
    public int isSetPincode() {
        return isSetPincode;
    }

    /**
     * Sort order when ownership differs: a shared device that is online comes first, then owned
     * devices, then offline shared devices. Next, online devices come before offline ones, then
     * nicknames in String.compareTo order, with null nicknames last. A null argument returns 1.
     */
    @Override
    public int compareTo(DeviceInfo another) {
        // A null argument sorts this device after it, because the method returns 1.
        if (another == null) {
            return 1;
        }

        // Example: an offline shared device compared with an owned one skips both early returns
        // and gets 1 from the last line, so the owned device sorts first.
        if (isMy != another.isMy) {
            if (!isMy && online) {
                return -1;
            }
            if (!another.isMy && another.online) {
                return 1;
            }
            return isMy ? -1 : 1;
        }

        if (online != another.online) {
            if (online)
                return -1;
            else
                return 1;
        }

        // String.compareTo is case-sensitive, so "Zed" sorts before "abc" because upper-case
        // letters have lower character codes.
        if (nickName != null && another.nickName != null) {
            return nickName.compareTo(another.nickName);
        }

        if (nickName == null && another.nickName == null) {
            return 0;
        }
        return nickName == null ? 1 : -1;
    }

    /**
     * getClass comparison means an instance of a subclass never equals a plain DeviceInfo, even
     * with the same UID.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;
        if (UID == null) {
            return other.UID == null;
        }
        return UID.equals(other.UID);
    }

    /**
     * Hashes only UID to stay consistent with equals. A null UID hashes to 31.
     */
    @Override
    public int hashCode() {
        return 31 + (UID == null ? 0 : UID.hashCode());
    }

    //图片高清低清
    @Override
    public boolean isSupportLowImage720() {
        return abilityMap.containsKey(PlatformConst.Abilities.LOW_IMAGE_720.toString()) ? abilityMap.get(PlatformConst.Abilities.LOW_IMAGE_720.toString()).isSupport : false;
    }

    //图片高清低清
    @Override
    public boolean isSupportLowImage1080() {
        return abilityMap.containsKey(PlatformConst.Abilities.LOW_IMAGE_1080.toString()) ? abilityMap.get(PlatformConst.Abilities.LOW_IMAGE_1080.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportLowVideo720() {
        return abilityMap.containsKey(PlatformConst.Abilities.LOW_VIDEO_720.toString()) ? abilityMap.get(PlatformConst.Abilities.LOW_VIDEO_720.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportLowVideo1080() {
        return abilityMap.containsKey(PlatformConst.Abilities.LOW_VIDEO_1080.toString()) ? abilityMap.get(PlatformConst.Abilities.LOW_VIDEO_1080.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportReal4k() {
        return supportReal4k;
    }


    @Override
    public void setSupportReal4k(boolean supportReal4k) {
        this.supportReal4k = supportReal4k;
    }

    /**
     * True when SD_RECORDING_DURATION is supported or the duration-limit ability is. When
     * SD_RECORDING_DURATION is absent, the limit ability alone decides.
     */
    public boolean isSupportRecordingDuration() {
        return abilityMap.containsKey(PlatformConst.Abilities.SD_RECORDING_DURATION.toString()) ? abilityMap.get(PlatformConst.Abilities.SD_RECORDING_DURATION.toString()).isSupport || isSupportRecordingDurationLimit() : isSupportRecordingDurationLimit();
    }

    public boolean isSupportRecordingDurationLimit() {
        return abilityMap.containsKey(PlatformConst.Abilities.SD_RECORDING_DURATION_LIMIT.toString()) ? abilityMap.get(PlatformConst.Abilities.SD_RECORDING_DURATION_LIMIT.toString()).isSupport : false;
    }

    public boolean isSupportNewEventRecord() {
        return abilityMap.containsKey(PlatformConst.Abilities.SD_RECORDING_MODE.toString()) ? abilityMap.get(PlatformConst.Abilities.SD_RECORDING_MODE.toString()).isSupport : false;
    }

    /**
     * Needs the SD_RECORDING_NEW flag together with CameraAppUtils.isVersionNewer accepting
     * firmwareVersion.
     */
    public boolean isSupportNewTimerRecord() {
        if (abilityMap.containsKey(PlatformConst.Abilities.SD_RECORDING_NEW.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.SD_RECORDING_NEW.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    /**
     * With SD_PLAYBACK_NEW present, a fall-only device whose entry has an empty version passes
     * without the flag, and other devices need the flag and newer firmware. Without the entry,
     * isApSdNew answers. Any exception gives false.
     */
    @Override
    public boolean isSupportNewSD() {
        try {
            if (abilityMap.containsKey(PlatformConst.Abilities.SD_PLAYBACK_NEW.toString())) {
                AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.SD_PLAYBACK_NEW.toString());
                if (isOnlySupportFall() && abilityInfo != null && TextUtils.isEmpty(abilityInfo.version)) {
                    return true;
                }
                return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
            }
            return isApSdNew;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSupportBatteryAlarmTime() {
        if (abilityMap.containsKey(PlatformConst.Abilities.BATTERY_ALARM_TIME.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.BATTERY_ALARM_TIME.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;

    }

    public boolean isSupportTimeWakeup() {
        return abilityMap.containsKey(PlatformConst.Abilities.BATTERY_TIME_WAKEUP.toString()) ? abilityMap.get(PlatformConst.Abilities.BATTERY_TIME_WAKEUP.toString()).isSupport : false;
    }


    /**
     * talk_single 是否支持呼叫录音能力
     */
    public boolean isSupportTalk_single() {
        if (abilityMap.containsKey("talk_single")) {
            return abilityMap.get("talk_single").isSupport;
        }
        return false;
    }

    public boolean isSupportTalk_two() {
        if (abilityMap.containsKey("talk_two")) {
            return abilityMap.get("talk_two").isSupport;
        }
        return false;
    }

    /**
     * Reads the view flag without checking shareType, unlike hasViewPermission, so for an owned
     * device the result still depends on accessRight.
     */
    @Override
    public boolean isCallOnly() {
        DeviceShareRight deviceShareRight = DeviceShareRight.decode(accessRight);
        return deviceShareRight.viewRight == 1 ? true : false;
    }

    public boolean isSupportAlarmFreq() {
        return abilityMap.containsKey(PlatformConst.Abilities.ALARM_FREQ.toString()) ? abilityMap.get(PlatformConst.Abilities.ALARM_FREQ.toString()).isSupport : false;
    }

    /**
     * Compares against the version passed in rather than the firmwareVersion field, so callers can
     * test firmware they have not stored yet.
     */
    public boolean isSupportAlarmFreqHigh(String firmwareVersion1) {
        if (abilityMap.containsKey(PlatformConst.Abilities.ALARM_FREQ_HIGH.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.ALARM_FREQ_HIGH.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion1, abilityInfo);
        }
        return false;
    }

    /**
     * SIM-based answers come from simInfo and are false while no SIM info has been set.
     */
    @Override
    public boolean isSupport4gCloud() {
        return simInfo != null && simInfo.supportCloud();
    }

    @Override
    public boolean isSupportAlarm() {
        return simInfo != null && simInfo.supportAlarm();
    }

    public String getSupportLight_trancking_recovery() {
        if (abilityMap.containsKey("trancking_recovery")) {
            return abilityMap.get("trancking_recovery").version;
        }
        return "";
    }

    public boolean isSupporttrancking_recovery() {
        if (abilityMap.containsKey("trancking_recovery")) {
            return abilityMap.get("trancking_recovery").isSupport;
        }
        return false;
    }

    public String getLight_onoff_timerange() {
        if (abilityMap.containsKey("light_onoff_timerange")) {
            return abilityMap.get("light_onoff_timerange").version;
        }
        return "";
    }

    public boolean isSupportonoff_timerange() {
        if (abilityMap.containsKey("light_onoff_timerange")) {
            return abilityMap.get("light_onoff_timerange").isSupport;
        }
        return false;
    }

    public boolean isSupportAllday_record() {
        if (abilityMap.containsKey("allday_record")) {
            return abilityMap.get("allday_record").isSupport;
        }
        return false;
    }

    public boolean isSupportAP_update() {
        if (abilityMap.containsKey("AP_update")) {
            return abilityMap.get("AP_update").isSupport;
        }
        return false;
    }

    public boolean isSupportSD_update() {
        if (abilityMap.containsKey("SD_update")) {
            return abilityMap.get("SD_update").isSupport;
        }
        return false;
    }

    public boolean isSupportOTA_update() {
        if (abilityMap.containsKey("OTA_update")) {
            return abilityMap.get("OTA_update").isSupport;
        }
        return false;
    }

    public boolean isSupportAllday_video_upload() {
        if (abilityMap.containsKey("allday_video_upload")) {
            return abilityMap.get("allday_video_upload").isSupport;
        }
        return false;
    }

    public boolean isSupportMotion_video_upload() {
        if (abilityMap.containsKey("motion_video_upload")) {
            return abilityMap.get("motion_video_upload").isSupport;
        }
        return false;
    }

    public boolean isSupportLapse_video() {
        return abilityMap.containsKey(PlatformConst.Abilities.LAPSE_VIDEO.toString()) ? abilityMap.get(PlatformConst.Abilities.LAPSE_VIDEO.toString()).isSupport : false;
    }

    /**
     * These three restart checks take the firmware version as an argument. isSupportFeature passes
     * firmwareVersion to this one.
     */
    public boolean isSupportDeviceRestart(String version) {
        if (abilityMap.containsKey(PlatformConst.Abilities.RESTART_CAM.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.RESTART_CAM.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(version, abilityInfo);
        }
        return false;
    }

    public boolean isSupportDeviceRestartOff(String version) {
        if (abilityMap.containsKey(PlatformConst.Abilities.RESTART_CAM_OFF.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.RESTART_CAM_OFF.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(version, abilityInfo);
        }
        return false;
    }

    public boolean isSupportDeviceRestartNow(String version) {
        if (abilityMap.containsKey(PlatformConst.Abilities.RESTART_CAM_DO.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.RESTART_CAM_DO.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(version, abilityInfo);
        }
        return false;
    }

    public boolean isSupportFps_switch() {
        if (abilityMap.containsKey("fps_switch")) {
            return abilityMap.get("fps_switch").isSupport;
        }
        return false;
    }

    /**
     * Copies the fields listed below from another object with the same UID. A different UID or a
     * null argument returns without changing anything. Fields not copied, such as abilityMap,
     * settingMap, tnpServerString, tnpLicenseKey and UUID, keep their values.
     */
    public void updateDeviceInfo(DeviceInfo deviceInfo) {
        if (!this.equals(deviceInfo))
            return;

        DID = deviceInfo.DID;
        P2PID = deviceInfo.P2PID;
        showDid = deviceInfo.showDid;
        model = deviceInfo.model;
        nickName = deviceInfo.nickName;
        isMy = deviceInfo.isMy;
        isShare = deviceInfo.isShare;
        isPublic = deviceInfo.isPublic;
        isPrivate = deviceInfo.isPrivate;
        viewAccount = deviceInfo.viewAccount;
        description = deviceInfo.description;
        ssid = deviceInfo.ssid;
        latitude = deviceInfo.latitude;
        longitude = deviceInfo.longitude;
        localIp = deviceInfo.localIp;
        mac = deviceInfo.mac;
        productId = deviceInfo.productId;
        parentDid = deviceInfo.parentDid;
        parentModel = deviceInfo.parentModel;
        shareCount = deviceInfo.shareCount;
        shareType = deviceInfo.shareType;
        fromUser = deviceInfo.fromUser;
        isVerifyCode = deviceInfo.isVerifyCode;
        rssi = deviceInfo.rssi;
        signalQuality = deviceInfo.signalQuality;
        isVerifyCode = deviceInfo.isVerifyCode;
        isMediaEncrypted = deviceInfo.isMediaEncrypted;
        sdStatus = deviceInfo.sdStatus;
        isSetPincode = deviceInfo.isSetPincode;
        accessRight = deviceInfo.accessRight;
        accessCount = deviceInfo.accessCount;
        lastAccessTime = deviceInfo.lastAccessTime;
        sharedTime = deviceInfo.sharedTime;
        sharedBy = deviceInfo.sharedBy;
        isGroupBindable = deviceInfo.isGroupBindable;
        isApMode = deviceInfo.isApMode;
        firmwareVersion = deviceInfo.firmwareVersion;
        videoAlertFlag = deviceInfo.videoAlertFlag;
        interestsGetState = deviceInfo.interestsGetState;
        wakeup = deviceInfo.wakeup;
        type = deviceInfo.type;
        serverModel = deviceInfo.serverModel;
        webPairStatus = deviceInfo.webPairStatus;
        state = deviceInfo.state;
        activeTime = deviceInfo.activeTime;
        // An empty incoming password does not overwrite a stored one.
        if (!TextUtils.isEmpty(deviceInfo.viewPassword)) {
            viewPassword = deviceInfo.viewPassword;
        }
        // Runs after model has been copied, so the H18/M20-in-China test uses the new model. Only
        // those devices take the incoming online and lastOnlineTime values.
        if (isH18OrM20Mi()) {
            online = deviceInfo.online;
            lastOnlineTime = deviceInfo.lastOnlineTime;
        }
    }

    @Override
    public boolean isCloudPromoteDevice() {
        return false;
    }

    @Override
    public boolean isMyDevice() {
        return shareType == MINE;
    }


    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * String.valueOf turns a missing value into "null", which fails to parse, so missing or
     * non-numeric settings give 0. A null settingInfo also ends in the catch and gives 0.
     */
    public int getIntSetting(SettingInfo settingInfo) {
        try {
            return Integer.parseInt(String.valueOf(settingMap.get(settingInfo.getKey())));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Casts the stored Object to String, so a value stored through setSetting as another type,
     * such as an Integer, throws ClassCastException here.
     */
    @Override
    public String getSetting(SettingInfo settingInfo) {
        return (String) settingMap.get(settingInfo.getKey());
    }

    @Override
    public void setSetting(SettingInfo settingInfo, Object value) {
        settingMap.put(settingInfo.getKey(), value);
    }


    /**
     * Compares firmwareVersion with a fixed version string through
     * CameraAppUtils.isCompareVersionNewer.
     */
    @Override
    public boolean isP2pLight() {

        return CameraAppUtils.isCompareVersionNewer(firmwareVersion, "9.0.41.00_202103231000");
    }

    @Override
    public boolean isVideo2K() {
        return abilityMap.containsKey(PlatformConst.Abilities.VIDEO_2K.toString()) ? abilityMap.get(PlatformConst.Abilities.VIDEO_2K.toString()).isSupport : false;
    }

    @Override
    public boolean isImage2K() {
        return abilityMap.containsKey(PlatformConst.Abilities.IMAGE_2K.toString()) ? abilityMap.get(PlatformConst.Abilities.IMAGE_2K.toString()).isSupport : false;
    }

    public boolean isSupportNoSdSlot() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.NO_SD_SLOT.toString()) ? abilityMap.get(PlatformConst.Abilities.NO_SD_SLOT.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportNoSdCard() {
        return abilityMap.containsKey(PlatformConst.Abilities.NO_SD_CARD.toString()) ? abilityMap.get(PlatformConst.Abilities.NO_SD_CARD.toString()).isSupport : false;
    }

    /**
     * Each test below returns false on a match: the Y10 model, a non-China country with
     * serverModel 61, and the no-SD-card, feeder and no-slot abilities. A device that passes them
     * all supports SD.
     */
    public boolean isSupportSDCard() {
        //Y10
        if (BELVAVIA_MODEL_Y10.equals(model)) {
            return false;
        }

        // 非国内且 serverModel 为 61 时不支持
        if (!CountryManager.isChinaCountry() && serverModel == 61) {
            return false;
        }

        if (isSupportNoSdCard())
            return false;

        if (isSupportFeed())
            return false;

        if (isSupportNoSdSlot()) {
            return false;
        }
        return true;
    }

    public boolean isSupportFast_bind() {
        if (abilityMap.containsKey("fast_bind")) {
            return abilityMap.get("fast_bind").isSupport;
        }
        return false;
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    @Override
    public int getChooseResolution() {
        return chooseResolution;
    }


    public boolean isSupportIpcam_onoff() {
        if (abilityMap.containsKey("ipcam_onoff")) {
            return abilityMap.get("ipcam_onoff").isSupport;
        }
        return false;
    }

    public boolean isSupportReset_ipcam() {
        if (abilityMap.containsKey("reset_ipcam")) {
            return abilityMap.get("reset_ipcam").isSupport;
        }
        return false;
    }

    public boolean isSupportWireless_switch() {
        if (abilityMap.containsKey("wireless_switch")) {
            return abilityMap.get("wireless_switch").isSupport;
        }
        return false;
    }

    public boolean isSupportVoice_broadcast() {
        if (abilityMap.containsKey("voice_broadcast")) {
            return abilityMap.get("voice_broadcast").isSupport;
        }
        return false;
    }

    public boolean isSupportSDRecordingQuality() {
        return abilityMap.containsKey(PlatformConst.Abilities.SD_RECORDING_QUALITY.toString()) ? abilityMap.get(PlatformConst.Abilities.SD_RECORDING_QUALITY.toString()).isSupport : false;
    }

    public boolean isSupportRecordResolution() {
        return abilityMap.containsKey(PlatformConst.Abilities.RECORD_RESOLUTION.toString()) ? abilityMap.get(PlatformConst.Abilities.RECORD_RESOLUTION.toString()).isSupport : false;
    }

    public boolean isSupportPeopleTrack() {
        return abilityMap.containsKey(PlatformConst.Abilities.PEOPLE_TRACK.toString()) ? abilityMap.get(PlatformConst.Abilities.PEOPLE_TRACK.toString()).isSupport : false;
    }

    /**
     * A null firmwareVersion fails before the version comparison is reached.
     */
    public boolean isSupportHumanTrack() {
        if (abilityMap.containsKey(PlatformConst.Abilities.HUMAN_TRACK.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.HUMAN_TRACK.toString());
            return firmwareVersion != null && abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    public boolean isSupportMic() {
        if (abilityMap.containsKey("mic")) {
            return abilityMap.get("mic").isSupport;
        }
        return false;
    }

    public boolean isSupportMonitor() {
        if (abilityMap.containsKey("monitor")) {
            return abilityMap.get("monitor").isSupport;
        }
        return false;
    }

    public boolean isSupportVolume() {
        return abilityMap.containsKey(PlatformConst.Abilities.CAMERA_VOLUME.toString()) ? abilityMap.get(PlatformConst.Abilities.CAMERA_VOLUME.toString()).isSupport : false;
    }

    public boolean isSupportPanorama_photo() {
        return abilityMap.containsKey(PlatformConst.Abilities.PANORAMA_PHOTO.toString()) ? abilityMap.get(PlatformConst.Abilities.PANORAMA_PHOTO.toString()).isSupport : false;
    }

    /**
     * Only firmware starting with "5" is version-checked, and on that firmware isYihomeDevice lets
     * a device pass without newer firmware. Other firmware, including null, uses the flag alone.
     */
    public boolean isSupportHuman_detect() {
        if (abilityMap.containsKey(PlatformConst.Abilities.HUMAN_DETECT.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.HUMAN_DETECT.toString());
            if (firmwareVersion != null && (firmwareVersion.startsWith("5"))) {
                return abilityInfo.isSupport && (CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo) || isYihomeDevice());
            }
            return abilityInfo.isSupport;
        }
        return false;
    }

    /**
     * isYihomeDevice is tested before the version comparison, so such devices need only the flag.
     */
    public boolean isSupportFaceDetect() {
        if (abilityMap.containsKey(PlatformConst.Abilities.FACE_DETECT.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.FACE_DETECT.toString());
            return abilityInfo.isSupport && (isYihomeDevice() || CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo));
        }
        return false;
    }

    public boolean isSupportMotion_area() {
        if (abilityMap.containsKey(PlatformConst.Abilities.MOTION_AREA.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.MOTION_AREA.toString());
            return abilityInfo.isSupport && (CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo) || isYihomeDevice());
        }
        return false;
    }

    public boolean isSupportMotion_detect() {
        if (abilityMap.containsKey("motion_detect")) {
            return abilityMap.get("motion_detect").isSupport;
        }
        return false;
    }

    public boolean isSupportMotion_detect_record() {
        if (abilityMap.containsKey("motion_detect_record")) {
            return abilityMap.get("motion_detect_record").isSupport;
        }
        return false;
    }

    public boolean isSupportMotion_sensitivity() {
        if (abilityMap.containsKey("motion_sensitivity")) {
            return abilityMap.get("motion_sensitivity").isSupport;
        }
        return false;
    }

    public boolean isSupportMotion_track() {
        return abilityMap.containsKey(PlatformConst.Abilities.MOTION_TRACK.toString()) ? abilityMap.get(PlatformConst.Abilities.MOTION_TRACK.toString()).isSupport : false;
    }

    // 手机设备仅在固件版本低于 1.0.0.3 时支持
    @Override
    public boolean isAbilityLiveTimeStamp() {
        if (abilityMap.containsKey(PlatformConst.Abilities.TIME_STAMP_LV_TP_CONTROL.toString()) && abilityMap.get(PlatformConst.Abilities.TIME_STAMP_LV_TP_CONTROL.toString()).isSupport) {
            if (isPhone() && (firmwareVersion == null || firmwareVersion.compareTo("1.0.0.3") >= 0))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Empty firmware returns the flag. Otherwise the text between the last '.' and the last '_' of
     * firmware is compared, as a string, with the same slice of the ability's version. For
     * example, "1.2.3_x" yields "3".
     */
    public boolean isSupportTimedRecording() {
        if (abilityMap.containsKey("timed_recording")) {
            boolean support = abilityMap.get("timed_recording").isSupport;
            if (TextUtils.isEmpty(firmwareVersion)) {
                return support;
            } else {
                try {
                    // A version without '_' makes substring throw, which is logged and gives
                    // false.
                    String buildDate = firmwareVersion.substring(firmwareVersion.lastIndexOf(".") + 1, firmwareVersion.lastIndexOf("_"));
                    String inird = abilityMap.get("timed_recording").version.substring(abilityMap.get("timed_recording").version.lastIndexOf(".") + 1, abilityMap.get("timed_recording").version.lastIndexOf("_"));
                    return buildDate.compareTo(inird) >= 0;

                } catch (Exception e) {
                    AntsLog.e("DeviceInfo", "compare version error " + e.toString());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Compares the first nine characters of both versions as strings. Strings shorter than nine
     * characters, or a missing entry, throw inside the try and give false.
     */
    private boolean shouldShowAbnormalVoice(String firmWareVersion) {
        try {
            String currentDate = firmWareVersion.substring(0, 9);
            AbilityInfo info = abilityMap.get("abnormal_voice");
            String inirdDate = info.version.substring(0, 9);
            return currentDate.compareTo(inirdDate) >= 0;
        } catch (Exception e) {
            AntsLog.E("compare version error " + e.toString());
            return false;
        }
    }

    /**
     * Unlike the other checks, a missing time_zone entry means supported.
     */
    public boolean isSupportTimezone() {
        return abilityMap.containsKey("time_zone") ? abilityMap.get("time_zone").isSupport : true;
    }

    public boolean isSupportTime_poweron() {
        if (abilityMap.containsKey("time_poweron")) {
            return abilityMap.get("time_poweron").isSupport;
        }
        return false;
    }

    public boolean isSupportVoiceWarning() {
        return abilityMap.containsKey("voice_warning") ? abilityMap.get("voice_warning").isSupport : false;
    }

    public boolean isSupportCover_warning() {
        if (abilityMap.containsKey("cover_warning")) return abilityMap.get("cover_warning").isSupport;
        return false;
    }

    public boolean isSupportQrcode_bind() {
        if (abilityMap.containsKey("qrcode_bind")) return abilityMap.get("qrcode_bind").isSupport;
        return false;
    }

    @Override
    public boolean isSupportDefaultHd() {
        if (abilityMap.containsKey("high_resolution")) return abilityMap.get("high_resolution").isSupport;
        return false;
    }

    public boolean isSupportHuman_detect_only() {
        return abilityMap.containsKey(PlatformConst.Abilities.HUMAN_DETECT_ONLY.toString()) ? abilityMap.get(PlatformConst.Abilities.HUMAN_DETECT_ONLY.toString()).isSupport : false;
    }

    public boolean isSupportMotion_track_warning() {
        return abilityMap.containsKey("motion_track_warning") ? abilityMap.get("motion_track_warning").isSupport : false;
    }

    public boolean isSupportVoice_cmd() {
        return abilityMap.containsKey("voice_cmd") ? abilityMap.get("voice_cmd").isSupport : false;
    }

    /**
     * Reads the POWER_SAVING_MODE entry and also requires CameraAppUtils.isVersionNewer to accept
     * firmwareVersion.
     */
    public boolean isSupportSmartRecord() {
        if (abilityMap.containsKey(PlatformConst.Abilities.POWER_SAVING_MODE.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.POWER_SAVING_MODE.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    public boolean isBabyCameraSupport() {
        return isDeviceY501C();
    }

    @Override
    public boolean isAlarmValid() {
        return simInfo != null && simInfo.alarmValid();
    }

    /**
     * A key that is present with a null value gives false here.
     */
    public boolean isSupportTamperDetection(){
        if (abilityMap.containsKey(PlatformConst.Abilities.TAMPER_DETECTION.toString())) {
            AbilityInfo info = abilityMap.get(PlatformConst.Abilities.TAMPER_DETECTION.toString());
            if(info != null){
                return info.isSupport;
            }
        }
        return  false;
    }
    
    public boolean isSupport4GDormancy(){
        return abilityMap.containsKey(PlatformConst.Abilities.DEVICE_4G_DORMANCY.toString()) ? abilityMap.get(PlatformConst.Abilities.DEVICE_4G_DORMANCY.toString()).isSupport : false;
    }

    /**
     * Firmware update states held in currentUpdateState.
     */
    public enum UpdateState {
        UP_TO_DATE,
        UPDATE_AVAILABLE,
        UPDATING,
        FAILED,
        UPDATED
    }

    /**
     * Result type of getCameraState and getCameraStateWithoutOffline.
     */
    public enum CameraState {
        ONLINE_COMPATIBLE_PLUS,
        ONLINE_COMPATIBLE,
        OFFLINE,
        PRO_MONITORING_NOT_SUPPORTED
    }

    /**
     * Sets the flag that isOpen returns. Nothing else in this class reads it.
     */
    public void updateCameraStatus(boolean isOpen) {
        openStatus = isOpen;
    }

    @Override
    public boolean isOpen() {
        return openStatus;

    }

    @Override
    public boolean isOthers() {
        return shareType == OTHERS;
    }

    public boolean isUpdating() {
        return currentUpdateState == UpdateState.UPDATING;
    }

    public boolean isUpdateAvailable() {
        return currentUpdateState == UpdateState.UPDATE_AVAILABLE;
    }

    public boolean isUpToDate() {
        return currentUpdateState == UpdateState.UP_TO_DATE;
    }

    public boolean isUpdated() {
        return currentUpdateState == UpdateState.UPDATED;
    }

    public boolean isUpdateFailed() {
        return currentUpdateState == UpdateState.FAILED;
    }

    public DeviceUpdateInfo getDeviceUpdateInfo() {
        return deviceUpdateInfo;
    }

    public void setDeviceUpdateInfo(DeviceUpdateInfo deviceUpdateInfo) {
        this.deviceUpdateInfo = deviceUpdateInfo;
    }

    public void setSimInfo(SimInfo sim) {
        simInfo = sim;
    }

    @Override
    public SimInfo getSimInfo() {
        return simInfo;
    }

    @Override
    public boolean isSupportGroupLive() {
        return isGroupBindable;
    }

    public boolean isSupportAudio8k() {
        if (abilityMap.containsKey(PlatformConst.Abilities.AUDIO_8K.toString()))
            return abilityMap.get(PlatformConst.Abilities.AUDIO_8K.toString()).isSupport;
        return false;
    }

    public boolean isSupportDoorBell() {
        return abilityMap.containsKey(PlatformConst.Abilities.DOORBELL.toString()) ? abilityMap.get(PlatformConst.Abilities.DOORBELL.toString()).isSupport : false;
    }

    public boolean isSupportPir() {
        return abilityMap.containsKey(PlatformConst.Abilities.DOORBELL_PIR.toString()) ? abilityMap.get(PlatformConst.Abilities.DOORBELL_PIR.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportRealSps() {
        if (abilityMap.containsKey(PlatformConst.Abilities.REAL_SPS.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.REAL_SPS.toString());
            return abilityInfo.isSupport;
        }
        return false;
    }

    public boolean isSupportDoorBellDetectionPeriod() {
        return abilityMap.containsKey(PlatformConst.Abilities.DETECTION_PERIOD.toString()) ? abilityMap.get(PlatformConst.Abilities.DETECTION_PERIOD.toString()).isSupport : false;
    }

    public boolean isSupportPirSetting() {
        return abilityMap.containsKey(PlatformConst.Abilities.PIR_SETTING.toString()) ? abilityMap.get(PlatformConst.Abilities.PIR_SETTING.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportHighImage2_5k() {
        return abilityMap.containsKey(PlatformConst.Abilities.HIGH_IMAGE_2_5K.toString()) ? abilityMap.get(PlatformConst.Abilities.HIGH_IMAGE_2_5K.toString()).isSupport : false;
    }

    @Override
    public boolean isSupportHighImage3k() {
        return abilityMap.containsKey(PlatformConst.Abilities.HIGH_IMAGE_3K.toString()) ? abilityMap.get(PlatformConst.Abilities.HIGH_IMAGE_3K.toString()).isSupport : false;
    }

    public boolean isSupportHighLight() {
        return abilityMap.containsKey(PlatformConst.Abilities.HIGH_LIGHT.toString()) ? abilityMap.get(PlatformConst.Abilities.HIGH_LIGHT.toString()).isSupport : false;
    }

    public boolean isSupportHideSmartAlert() {
        try {
            return abilityMap.containsKey(PlatformConst.Abilities.HIDE_SMART_ALERT.toString()) ? abilityMap.get(PlatformConst.Abilities.HIDE_SMART_ALERT.toString()).isSupport : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * cloudAISupport runs first and ensures smartAISupportInfo and its cloud AI object are
     * non-null. Features must then be non-null with face set to 1. The person, animal, vehicle and
     * others checks below follow the same chain.
     */
    @Override
    public boolean faceDetactAISupport() {
        return cloudAISupport() && smartAISupportInfo.getCloudAI().getFeatures() != null && smartAISupportInfo.getCloudAI().getFeatures().getFace() == 1;
    }

    @Override
    public boolean personDetectSupport() {
        return cloudAISupport() && smartAISupportInfo.getCloudAI().getFeatures() != null && smartAISupportInfo.getCloudAI().getFeatures().getPerson() == 1;
    }

    @Override
    public boolean petDetectSupport() {
        return cloudAISupport() && smartAISupportInfo.getCloudAI().getFeatures() != null && smartAISupportInfo.getCloudAI().getFeatures().getAnimal() == 1;
    }

    @Override
    public boolean fallDetectionSupport() {
        return abilityMap.containsKey(PlatformConst.Abilities.FALL_DETECTION.toString()) ? abilityMap.get(PlatformConst.Abilities.FALL_DETECTION.toString()).isSupport : false;
    }

    @Override
    public boolean vehicleDetectSupport() {
        return cloudAISupport() && smartAISupportInfo.getCloudAI().getFeatures() != null && smartAISupportInfo.getCloudAI().getFeatures().getVehicle() == 1;
    }

    @Override
    public boolean othersDetactAISupport() {
        return cloudAISupport() && smartAISupportInfo.getCloudAI().getFeatures() != null && smartAISupportInfo.getCloudAI().getFeatures().getOthers() == 1;
    }

    public boolean allowLegacyAI() {
        return smartAISupportInfo != null && smartAISupportInfo.getConfig() != null && smartAISupportInfo.getConfig().getAllowLegacyAI();
    }

    /**
     * Fall-only devices get false before smartAISupportInfo is read.
     */
    @Override
    public boolean cloudAISupport() {
        return !isOnlySupportFall() && smartAISupportInfo != null && smartAISupportInfo.getCloudAI() != null && smartAISupportInfo.getCloudAI().getEnabled();
    }

    /**
     * True when CLOUD_ALARM_MIX is supported or the device is a ball camera. When the entry is
     * absent, isBallCamera alone decides.
     */
    @Override
    public boolean cloudAlarmMix(){
        return abilityMap.containsKey(PlatformConst.Abilities.CLOUD_ALARM_MIX.toString()) ? abilityMap.get(PlatformConst.Abilities.CLOUD_ALARM_MIX.toString()).isSupport || isBallCamera() : isBallCamera();
    }

    /**
     * A plan is required unless the config exists, matchFlag is set, and a deadline exists that is
     * not yet past. The deadline is compared with System.currentTimeMillis(), so it must be in
     * epoch milliseconds, and a deadline equal to now still counts as valid.
     */
    public boolean planRequired() {
        return smartAISupportInfo == null
                || smartAISupportInfo.getConfig() == null
                || !smartAISupportInfo.getConfig().getMatchFlag()
                || smartAISupportInfo.getConfig().getDeadLineTimePoint() == null
                || System.currentTimeMillis() > smartAISupportInfo.getConfig().getDeadLineTimePoint();
    }

    @Override
    public void updateAiSearchState(boolean enabled) {
        aiSearchEnabled = enabled;
    }

    @Override
    public boolean isAiSearchEnabled() {
        return aiSearchEnabled;
    }

    public void updateDeviceConfig(String key, String value) {
        mDeviceConfig.put(key, value);
    }

    @Override
    public String getDeviceConfig(String key) {
        return mDeviceConfig.get(key);
    }

    /**
     * Expired entries are skipped. null means either no list or no entry still active.
     */
    public CloudFreeInfo getCloudActivate() {
        if (cloudFreeInfoList != null) {
            for (CloudFreeInfo cloudFreeInfo : cloudFreeInfoList) {
                if (cloudFreeInfo.expireTime > System.currentTimeMillis()) {
                    return cloudFreeInfo;
                }
            }
        }
        return null;
    }

    /**
     * Loads from DeviceFeatureManager on first use and reuses the result, so model must be set
     * before the first call.
     */
    private DeviceFeature getFeature() {
        if (feature == null) {
            feature = DeviceFeatureManager.getInstance().getFeature(model);
        }
        return feature;
    }

    public boolean alarmRingSupport() {
        return getFeature().getAlarmRingSupport() == 1;
    }

    /**
     * Y501C devices with fall detection are excluded first. Otherwise the feature flag or the
     * cloud person rule for getStringModel decides.
     */
    public boolean humanMovingDetectionSupport() {
        if (isDeviceFallDetection())
            return false;
        return getFeature().getHumanMovingDetectionSupport() == 1 || SmartAISupportInfo.cloudPersonDetectSupport(getStringModel());
    }

    /**
     * Same model list as isMstarAudioAECSupport, plus image index support. The H31 clause keeps
     * plain H31 only, excluding H31GA and B621.
     */
    @Override
    public boolean mstarAudioAECSupport() {
        return isDeviceY30() || isDeviceY31() || isDeviceY25() || isDeviceH307() || (isDeviceH31() && !isDeviceH31GA()) || isSupportImage_index();
    }

    public boolean isMstarAudioAECSupport() {
        return isDeviceY30() || isDeviceY31() || isDeviceY25() || isDeviceH307() || (isDeviceH31() && !isDeviceH31GA());
    }

    /**
     * Uses UID for both identifier arguments with connection type 2 and fixed values for the
     * remaining arguments.
     */
    public static P2PDevice getP2PDevice(String UID) {
        return new P2PDevice(UID, UID, "", "AP_VIEW_PASSWORD_PLACEHOLDER", 2, "", "123456", "ap", false, 0, (byte) 1, false, false, 0, false);
    }

    /**
     * Same as getP2PDevice but keyed by showDid with connection type 3.
     */
    public static P2PDevice getTxP2PDevice(String showDid) {
        return new P2PDevice(showDid, showDid, "", "AP_VIEW_PASSWORD_PLACEHOLDER", 3, "", "123456", "ap", false, 0, (byte) 1, false, false, 0, false);
    }

    public P2PDevice toP2PDevice() {
        String deviceModel;
        // The type-3 AP case must be tested before the general AP case. Swapping the two would
        // send type-3 AP devices through getP2PDevice with type 2.
        if (watchedAp && type == 3){
            return getTxP2PDevice(showDid);
        }

        if (watchedAp) {
            return getP2PDevice(UID);
        }
        // Model variants collapse into fewer model strings here. Y20GA, Y211GA (which also covers
        // Y212GA and Y291GA) and Y221GA all connect as BELVAVIA_MODEL_Y20. H31 (which also covers
        // H31GA and B621) and R30GA connect as BELVAVIA_MODEL_Y30.
        if (isDeviceH18()) {
            deviceModel = BELVAVIA_MODEL1;
        } else if (isDeviceH19()) {
            deviceModel = BELVAVIA_MODEL_H19;
        } else if (isDeviceH21()) {
            deviceModel = BELVAVIA_MODEL2;
        } else if (isDeviceM20()) {
            deviceModel = BELVAVIA_MODEL_M20;
        } else if (isDeviceH20()) {
            deviceModel = BELVAVIA_MODEL_H20;
        } else if (isDeviceY20() || isDeviceY20GA() || isDeviceY211GA() || isDeviceY221GA()) {
            deviceModel = BELVAVIA_MODEL_Y20;
        } else if (isDeviceY10()) {
            deviceModel = BELVAVIA_MODEL_Y10;
        } else if (isDeviceY19()) {
            deviceModel = BELVAVIA_MODEL_Y19;
        } else if (isDeviceH30() || isDeviceH30GA() || isDeviceH32GA()) {
            deviceModel = BELVAVIA_MODEL_H30;
        }  else if (isDeviceY30()) {
            deviceModel = BELVAVIA_MODEL_Y30;
        } else if (isDeviceY31()) {
            deviceModel = BELVAVIA_MODEL_Y31;
        } else if (isDeviceY25() || isDeviceY25GA()) {
            deviceModel = BELVAVIA_MODEL_Y25;
        } else if (isDeviceH307()) {
            deviceModel = BELVAVIA_MODEL_H307;
        }else if (isDeviceH31() || isDeviceR30GA()) {
            deviceModel = BELVAVIA_MODEL_Y30;
        } else if (isDeviceCM()) {
            // CM devices that support image index and are neither ball nor screen cameras connect
            // as "mStar". Other CM devices connect as BELVAVIA_MODEL_CM.
            deviceModel = isSupportImage_index() && !isBallCamera() && !isScreenCamera() ? "mStar" : BELVAVIA_MODEL_CM;
        } else {
            // Any model not matched above, including null, connects as "default".
            deviceModel = "default";
        }
        // uidMode is 0 for a showDid starting with "A" and 1 otherwise, including a null showDid.
        int uidMode = showDid != null && showDid.startsWith("A") ? 0 : 1;
        AntsLog.e(TAG, "to p2p device  : " + nickName + " type = " + type);
        // Only the part of tnpLicenseKey before ':' is passed. The time zone offset comes from
        // AppDateUtil using isUtc.
        P2PDevice device = new P2PDevice(UID, P2PID, "", viewPassword, type, tnpServerString, getTnpLicenseDeviceKey(), deviceModel, isMediaEncrypted, AppDateUtil.timezoneOffsetHours(isUtc), (byte) 0, wakeup, forceRelay, uidMode, isScreenCamera());
        device.setRelayType(isTcpRelay(), isUdpRelay());
        // Type-3 devices also need their product id, device name and xp2p info on the connection
        // object.
        if (type == 3){
            device.productId = txProductId;
            device.deviceName = txDeviceName;
            device.xp2pInfo = xp2pInfo;
        }
        return device;
    }

    /**
     * split(":")[0] returns the whole string when there is no ':'. For example, "abc:def" gives
     * "abc". A null key throws inside the try and gives "".
     */
    public String getTnpLicenseDeviceKey() {
        try {
            return tnpLicenseKey.split(":")[0];
        } catch (Exception e) {
            AntsLog.d(TAG, "getTnpLicenseDeviceKey exception:" + e.getMessage());
            return "";
        }
    }

    /**
     * Index 1 exists only when a ':' is present. "abc:def:ghi" gives "def", while "abc" reaches
     * the catch and gives "".
     */
    public String getTnpLicenseGroupKey() {
        try {
            return tnpLicenseKey.split(":")[1];
        } catch (Exception e) {
            AntsLog.d(TAG, "getTnpLicenseGroupKey exception:" + e.getMessage());
            return "";
        }
    }

    public boolean isSupportVoiceMemo() {
        if (abilityMap.containsKey(PlatformConst.Abilities.VOICE_MEMO.toString())) {
            AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.VOICE_MEMO.toString());
            return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
        }
        return false;
    }

    @Override
    public boolean isSupportFlow() {
        return simInfo != null && simInfo.supportFlow();
    }

    public boolean isOffLightSwitchAuto() {
        return abilityMap.containsKey(PlatformConst.Abilities.LIGHT_SWITCH_AUTO_OFF.toString()) ? abilityMap.get(PlatformConst.Abilities.LIGHT_SWITCH_AUTO_OFF.toString()).isSupport : false;
    }

    public boolean isSupporLigthSwitchFlash() {
        return abilityMap.containsKey(PlatformConst.Abilities.LIGHT_SWITCH_FLASH.toString()) ? abilityMap.get(PlatformConst.Abilities.LIGHT_SWITCH_FLASH.toString()).isSupport : false;
    }

    public boolean isSupportLightSwitch() {
        if (abilityMap.containsKey("light_switch")) {
            return abilityMap.get("light_switch").isSupport;
        }
        return false;
    }

    public boolean isSupportLightSwitchNightVision() {
        return abilityMap.containsKey(PlatformConst.Abilities.LIGHT_SWITCH_NIGHT_VISION.toString()) ? abilityMap.get(PlatformConst.Abilities.LIGHT_SWITCH_NIGHT_VISION.toString()).isSupport : false;
    }

    public boolean isSupportLightPlan() {
        return abilityMap.containsKey(PlatformConst.Abilities.LIGHT_PLAN.toString()) ? abilityMap.get(PlatformConst.Abilities.LIGHT_PLAN.toString()).isSupport : false;
    }

    public boolean isSupportLightTime() {
        return abilityMap.containsKey(PlatformConst.Abilities.LIGHTING_TIME.toString()) ? abilityMap.get(PlatformConst.Abilities.LIGHTING_TIME.toString()).isSupport : false;
    }

    public boolean isSupportLightTwinkle() {
        try {
            if (abilityMap.containsKey(PlatformConst.Abilities.LIGHT_TWINKLE.toString())) {
                AbilityInfo abilityInfo = abilityMap.get(PlatformConst.Abilities.LIGHT_TWINKLE.toString());
                return abilityInfo.isSupport && CameraAppUtils.isVersionNewer(firmwareVersion, abilityInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isAlarmFreqCloseSet() {
        return abilityMap.containsKey(PlatformConst.Abilities.ALARM_FREQ_CLOSE_SET.toString()) ? abilityMap.get(PlatformConst.Abilities.ALARM_FREQ_CLOSE_SET.toString()).isSupport : false;
    }

    public boolean isSupportNight_led() {
        if (abilityMap.containsKey("night_led")) {
            return abilityMap.get("night_led").isSupport;
        }
        return false;
    }

    public boolean isSupportNight_ledNew() {
        if (abilityMap.containsKey("night_led_new")) {
            return abilityMap.get("night_led_new").isSupport;
        }
        return false;
    }

    public boolean isSupportBackup_mi() {
        if (abilityMap.containsKey("backup_mi")) {
            return abilityMap.get("backup_mi").isSupport;
        }
        return false;
    }

    @Override
    public boolean isIpcNeedUpdate() {
        return !compareFullVersion(firmwareVersion, "1.0.0.5");
    }

    /**
     * Maps each feature to one check and returns false for features not listed. cloudSupport is
     * false only for 4G devices whose SIM lacks cloud support.
     */
    @Override
    public boolean isSupportFeature(com.syvolin.base.bean.DeviceFeature deviceFeature) {
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.cloudSupport) return isSupport4G() && !isSupport4gCloud() ? false : true;
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.cloudVideoAiIndexSupport)
            return isSupportImage_index();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.cloudPlaybackSpeedAdjust)
            return isSupportFast_video_playback();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.batteryOnly) return poweredByBattery();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.support4GSignal)
            return isSupport4GSignal();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.controlpannelSupport)
            return controlPanelSupport();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.motionCruiseSuppport)
            return isSupportPanorama_cruise() || isSupportPreset_cruise() || isSupportAllday_curise() || isSupportDefined_curise();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.presetSupport)
            return presetSupport();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.timelapseSupport)
            return isSupportLapse_video();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.panoramaSupport)
            return isSupportPanorama_photo();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.motionTrackSupport)
            return isSupportMotion_track();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportPresetCruise)
            return isSupportPreset_cruise();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportPanoramaCruise)
            return isSupportPanorama_cruise();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportAllDayCruise)
            return isSupportAllday_curise();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportDefinedCruise)
            return isSupportDefined_curise();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.sdcardSupport)
            return isSupportSDCard();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.simcardSupport)
            return isSupport4G();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.lightSwitchSupport)
            return isSupportLightSwitch();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.fastVideoSupport)
            return isSupportFast_video();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.f720To1080Support)
            return isSupportF720to1080();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.f720To1080VideoSupport)
            return isSupportF720to1080Video();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.faceDetectionSupport)
            return isSupportFaceDetect();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.imageReverseSupport)
            return isSupportImage_rotation();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.recordResolution)
            return isSupportRecordResolution();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.restartSupport)
            return isSupportDeviceRestart(firmwareVersion);
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportNewTimerRecord)
            return isSupportNewTimerRecord();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.support4GDormancy)
            return isSupport4GDormancy();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.supportNewSD)
            return isSupportNewSD();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.lightSwitchFlash)
            return isSupporLigthSwitchFlash();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.lightSwitchAutoOff)
            return isOffLightSwitchAuto();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.highLightSupport)
            return isSupportHighLight();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.lightSwitchNightVision)
            return isSupportLightSwitchNightVision();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.motionAreaSupport)
            return isSupportMotion_area();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.playPauseSupport)
            return isSupportPlayPause();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.voicePackageSupport)
            return isSupportVoicePackage();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.voicePackageSupportV2)
            return isSupportVoicePackageV2();
        // obteVelSupport maps to isBabyCameraSupport, which accepts only Y501C. The obteVelSupport
        // method also accepts Y502C.
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.obteVelSupport)
            return isBabyCameraSupport();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.peopleTrackSupport)
            return isSupportPeopleTrack();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.humanTrackSupport)
            return isSupportHumanTrack();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.mstarAudioAECSupport)
            return mstarAudioAECSupport();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.Speed2XSupport)
            return is2XSpeedSupport();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.res2_5kSupport)
            return isSupport2_5K();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.res3kSupport)
            return isSupport3K();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.res4kSupport)
            return isSupport4K();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.res2kSupport)
            return isSupport2K();
        // Maps to isSupportHuman_detect, not to the humanMovingDetectionSupport method of this
        // class.
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.humanMovingDetectionSupport)
            return isSupportHuman_detect();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.ballSupport) return isBallCamera();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.noSdCardSupport) return isSupportNoSdCard();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.echoOpt) return isSupportEchoOpt();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.hiddenSdUse) return isHiddenSdUse();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.phone) return isPhone();
        if (deviceFeature == com.syvolin.base.bean.DeviceFeature.audio8k) return isSupportAudio8k();
        return false;
    }

    @Override
    public boolean isPhone() {
        return abilityMap.containsKey(PlatformConst.Abilities.PHONE.toString()) ? abilityMap.get(PlatformConst.Abilities.PHONE.toString()).isSupport : false;
    }

    /**
     * Applies only to dual cameras. The text after the first '_' in firmware is compared as a
     * string with a fixed value. When it sorts lower, the upgrade is disabled if h3CloudVideo is
     * true or sdStatus differs from DEVICE_STASTE_WARN. Firmware without '_', or null firmware,
     * gives false.
     */
    @Override
    public boolean disableUpgrade(boolean h3CloudVideo, int sdStatus) {
        if (isDualCamera()) {
            try {
                String[] strArray = firmwareVersion.split("_");
                if (strArray != null && strArray.length > 1) {
                    String time = strArray[1];
                    if (time.compareTo("202310151800") < 0) {
                        if (h3CloudVideo) {
                            return true;
                        }
                        if (sdStatus != DEVICE_STASTE_WARN) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Clears the ability data so a reload starts empty. firmwareVersion, simInfo and the cached
     * feature are left unchanged.
     */
    public void resetAbilityInfo(){
        needUpdate = false;
        firmwareBranch = "";
        firmwareName = "";
        hasUnauthorizedAbility = false;
        abilityMap.clear();
        needUpdateAbilities.clear();
        unAuthorizedAbilities.clear();
        serverExceptionAbilities.clear();
        deviceExceptionAbilities.clear();
    }

    /**
     * True once at least one ability entry has been loaded.
     */
    public boolean hasAbility() {
        return abilityMap != null && abilityMap.size() > 0;
    }

    // 按 "_" 分割后比较主版本与时间戳，任一版本为空时返回 false
    public boolean compareFullVersion(String firmwareVersion, String limitVersion) {
        if(firmwareVersion == null || TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(limitVersion)) {
            return false;
        }
        boolean ret = false;
        String[] ver1 = firmwareVersion.split("_");
        String[] ver2 = limitVersion.split("_");
        if(ver1 == null || ver2 == null)
            return false;
        // Example: "1.2.3" against "1.2.0_x" has only one part on the left, so just "1.2.3" and
        // "1.2.0" are compared, and the result is true.
        if(ver1.length < 2 || ver2.length < 2){
            int compare = compareVersion(ver1[0], ver2[0]);
            ret = compare >= 0 ? true : false;
        }else {
            // When both sides carry a "_" suffix, the prefixes are compared as plain strings
            // ignoring case; a prefix that sorts above the limit's prefix is accepted, and an
            // equal prefix falls back to comparing the suffixes.
            if(ver1[0].compareToIgnoreCase(ver2[0]) > 0){
                ret = true;
            }else if(ver1[0].compareToIgnoreCase(ver2[0]) == 0){
                // Example: "7.1.0_20" against "7.1.0_3" has equal prefixes, so
                // compareVersion("20", "3") gives 1 and the result is true.
                int compareName = compareVersion(ver1[1], ver2[1]);
                ret = compareName >= 0 ? true : false;
            }else {
                // Example: "10.0_a" against "9.0_b" lands here because "10.0" sorts below "9.0" as
                // text. The numeric comparison then returns 1, so the version is accepted.
                int compareName = compareVersion(ver1[0], ver2[0]);
                ret = compareName >= 0 ? true : false;
            }
        }
        return ret;
    }

    // 比较版本号
    public int compareVersion(String version1, String version2) {
        String ver1 = version1.toUpperCase();
        String ver2 = version2.toUpperCase();
        int result = 0;
        if (ver1.equals(ver2))
            return result;
        String[] vers1 = ver1.split("\\.");
        String[] vers2 = ver2.split("\\.");
        int siz1 = vers1.length, siz2 = vers2.length;
        int minv = Math.min(siz1, siz2);
        // 只统计按数字比较相等的段数
        int matched = 0;
        for (int i = 0; i < minv; i++) {
            try {
                result = Integer.parseInt(vers1[i]) - Integer.parseInt(vers2[i]);
                if (result != 0) {
                    break;
                }
                matched++;
            } catch (Exception e) {
                result = vers1[i].compareTo(vers2[i]);
                if (result != 0) {
                    break;
                }
            }
        }
        // Example: "1.2" against "1.2.5" matches two parts, and the second string has more parts,
        // so the result is -1. "1.A" against "1.A.0" returns 1, because the equal text part is not
        // counted in matched.
        if(result == 0) {
            if(matched < siz1) {
                return 1;
            }
            if(matched < siz2) {
                return -1;
            }
            return 0;
        }
        return result > 0 ? 1 : -1;
    }

    public boolean controlPanelSupport() {
        return abilityMap.containsKey(PlatformConst.Abilities.MOVE_CONTROL.toString()) ? abilityMap.get(PlatformConst.Abilities.MOVE_CONTROL.toString()).isSupport : false;
    }

    /**
     * Reads the MOTION_TRACK entry, the same one isSupportMotion_track uses.
     */
    public boolean motionCruiseSupport() {
        return abilityMap.containsKey(PlatformConst.Abilities.MOTION_TRACK.toString()) ? abilityMap.get(PlatformConst.Abilities.MOTION_TRACK.toString()).isSupport : false;
    }

    public boolean presetSupport() {
        return abilityMap.containsKey(PlatformConst.Abilities.PRESET.toString()) ? abilityMap.get(PlatformConst.Abilities.PRESET.toString()).isSupport : false;
    }

    public boolean isSupportPreset() {
        return abilityMap.containsKey(PlatformConst.Abilities.PRESET.toString()) ? abilityMap.get(PlatformConst.Abilities.PRESET.toString()).isSupport : false;
    }

    public boolean isSupportPreset_cruise() {
        return abilityMap.containsKey(PlatformConst.Abilities.PRESET_CRUISE.toString()) ? abilityMap.get(PlatformConst.Abilities.PRESET_CRUISE.toString()).isSupport : false;
    }

    public boolean isSupportF720to1080() {
        if (abilityMap.containsKey("720_to_1080")) {
            return abilityMap.get("720_to_1080").isSupport;
        }
        return false;
    }

    public boolean isSupportF720to1080Video() {
        if (abilityMap.containsKey("720_to_1080_video")) {
            return abilityMap.get("720_to_1080_video").isSupport;
        }
        return false;
    }

    public boolean isSupportPlayPause() {
        return abilityMap.containsKey(PlatformConst.Abilities.PLAY_PAUSE.toString()) ? abilityMap.get(PlatformConst.Abilities.PLAY_PAUSE.toString()).isSupport : false;
    }

    @Override
    public boolean nightLightSupport() {
        return abilityMap.containsKey(PlatformConst.Abilities.NIGHT_LIGHT.toString()) ? abilityMap.get(PlatformConst.Abilities.NIGHT_LIGHT.toString()).isSupport : false;
    }

    /**
     * Each call builds a new file name from the current time in milliseconds. UID and the user
     * account are appended with no separator between them. It needs a logged-in user, because
     * getUser() is dereferenced.
     */
    @Override
    public String getDeviceSnapPath() {
        return FileUtils.getAppDirPath(AntsApplication.getAntsApplication()) + CachePaths.DEVICE_SNAP + UID
                + AccountManager.getInstance().getUser().getUserAccount() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public String getDeviceSnapPath2() {
        return FileUtils.getAppDirPath(AntsApplication.getAntsApplication()) + CachePaths.DEVICE_SNAP_2 + UID
                + AccountManager.getInstance().getUser().getUserAccount() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Fixed name per UID, so each call gives the same path. The "2" variant uses DEVICE_SNAP_2
     * instead.
     */
    @Override
    public String getLastBlurDeviceSnapPath() {
        return FileUtils.getAppDirPath(AntsApplication.getAntsApplication()) + CachePaths.DEVICE_SNAP + UID + "Blur.jpg";
    }

    @Override
    public String getLastBlurDeviceSnapPath2() {
        return FileUtils.getAppDirPath(AntsApplication.getAntsApplication()) + CachePaths.DEVICE_SNAP_2 + UID + "Blur.jpg";
    }

    /**
     * The last-snapshot paths come from listing the snapshot folder, not from a stored name.
     */
    @Override
    public String getLastDeviceSnapPath() {
        return showLastDeviceSnapPath();
    }

    @Override
    public String getLastDeviceSnapPath2() {
        return showLastDeviceSnapPath2();
    }

    /**
     * The path is built only to find its parent folder. The first entry from listFiles is
     * returned, and File.listFiles defines no order. An empty string is returned when the folder
     * is missing or empty, or on any exception.
     */
    public String showLastDeviceSnapPath() {
        try {
            File deviceSnap = new File(getDeviceSnapPath());
            if (deviceSnap.getParentFile() != null && deviceSnap.getParentFile().exists()) {
                File[] snapFiles = deviceSnap.getParentFile().listFiles();
                if (snapFiles != null && snapFiles.length > 0) {
                    return snapFiles[0].getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String showLastDeviceSnapPath2() {
        try {
            File deviceSnap = new File(getDeviceSnapPath2());
            if (deviceSnap.getParentFile() != null && deviceSnap.getParentFile().exists()) {
                File[] snapFiles = deviceSnap.getParentFile().listFiles();
                if (snapFiles != null && snapFiles.length > 0) {
                    return snapFiles[0].getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Requires both the Y501C model and the FALL_DETECTION flag.
     */
    public boolean isDeviceFallDetection() {
        return isDeviceY501C() && fallDetectionSupport();
    }

    @Override
    public boolean isTxDevice() {
        return type == 3;
    }

    public void setWebPairStatus(int webpairStatus) {
        this.webPairStatus = webpairStatus;
    }

    public int getWebPairStatus() {
        return webPairStatus;
    }

    /**
     * Reports the isEx flag without looking at isSupport. A missing entry gives false.
     */
    public boolean isAbilityEx(PlatformConst.Abilities ability) {
        if (abilityMap.containsKey(ability.toString())) {
            return abilityMap.get(ability.toString()).isEx;
        }
        return false;
    }

    @Override
    public boolean isAbilityEx(String ability){
        if (abilityMap.containsKey(ability)) {
            return abilityMap.get(ability).isEx;
        }
        return false;
    }

    /**
     * Collects entries that are both ex and supported, in HashMap iteration order, which is not
     * fixed.
     */
    public List<AbilityInfo> getAllExAbilities() {
        List<AbilityInfo> exAbilities = new ArrayList<>(PlatformConst.Abilities.values().length);
        for (AbilityInfo abilityInfo : abilityMap.values()) {
            if (abilityInfo.isEx && abilityInfo.isSupport) {
                exAbilities.add(abilityInfo);
            }
        }
        return exAbilities;
    }

    /**
     * Support is checked first, so an unsupported device reports PRO_MONITORING_NOT_SUPPORTED even
     * when offline. Online status comes from isOnline, the raw flag, not from online() with its
     * parent check.
     */
    public CameraState getCameraState() {
        if (!isFenraTiaSupport())
            return CameraState.PRO_MONITORING_NOT_SUPPORTED;
        if (isOnline()) {
            if (!proSecurityCompatiblePlus)
                return CameraState.ONLINE_COMPATIBLE;
            else
                return CameraState.ONLINE_COMPATIBLE_PLUS;
        } else {
            return CameraState.OFFLINE;
        }
    }

    /**
     * Same as getCameraState but never returns OFFLINE.
     */
    public CameraState getCameraStateWithoutOffline() {
        if (!isFenraTiaSupport())
            return CameraState.PRO_MONITORING_NOT_SUPPORTED;
        else {
            if (!proSecurityCompatiblePlus)
                return CameraState.ONLINE_COMPATIBLE;
            else
                return CameraState.ONLINE_COMPATIBLE_PLUS;
        }
    }

    /**
     * Blank means null, empty, or only whitespace after trim.
     */
    public boolean isFenraTiaSupport() {
        return fenraTiaVersion != null && !fenraTiaVersion.trim().isEmpty();
    }

    @Override
    public int deviceType() {
        return 0;
    }

    /**
     * proDeviceModel must be non-null. The three fields are set together so getCameraState sees a
     * consistent state.
     */
    public void setProsecurityParam(ProDeviceModel proDeviceModel) {
        proSecurityCompatiblePlus = proDeviceModel.isCompatiblePlus();
        proSecurityEnabled = proDeviceModel.getEnable();
        fenraTiaVersion = proDeviceModel.getVersion();
    }

    /**
     * For a showDid starting with "A", returns its first five characters, so "A1234xyz" gives
     * "A1234", and a shorter showDid gives "unknown". Otherwise it returns serverModel as decimal
     * text, so 61 gives "61".
     */
    @Override
    public String getStringModel() {
        if (showDid != null && showDid.startsWith("A")) {
            if (showDid.length() >= 5) {
                return showDid.substring(0, 5);
            } else {
                return "unknown";
            }
        }
        return serverModel + "";
    }

    @Override
    public boolean setupFenraTiaCamera() {
        return setupFenraTiaCamera;
    }

    /**
     * A device with a parentDid counts as online only when both it and its parent are online. A
     * parent that DevicesManager cannot find leaves the device's own flag as the answer.
     */
    public boolean online() {
        if (TextUtils.isEmpty(parentDid)) {
            return online;
        }
        final DeviceInfo parent = DevicesManager.getInstance().findByUid(parentDid);
        return parent != null ? parent.online() && online : online;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public long lastOnlineTime() {
        return lastOnlineTime;
    }

    /**
     * Example: lastOnlineTime 1000 gives 301000, five minutes in milliseconds later.
     */
    @Override
    public long getOfflineTime() {
        return lastOnlineTime + 5 * 60 * 1000L;
    }

    /**
     * Armed means mFlag is present and not "0", the video push flag is exactly "1", and online()
     * is true. Example: mFlag "2" with pushFlagVideo "1" and both the device and its parent online
     * gives true.
     */
    public boolean fenraTiaArmed() {
        String mFlag = mDeviceConfig.get(CONFIG_M_FLAG);
        String pushFlag = mDeviceConfig.get(CONFIG_PUSH_FLAG_VIDEO);
        boolean result = !TextUtils.isEmpty(mFlag) && !mFlag.equals("0")
                && !TextUtils.isEmpty(pushFlag) && pushFlag.equals("1");
        return online() && result;
    }

    /**
     * Accepts Y501C and Y502C, while isSupportFeature's obteVelSupport entry accepts only Y501C.
     */
    @Override
    public boolean obteVelSupport() {
        return BELVAVIA_MODEL_Y501C.equals(model) || BELVAVIA_MODEL_Y502C.equals(model);
    }

    @Override
    public void triggerCameraSyncFromServer() {
        DevicesManager.getInstance().triggerSyncForUid(getUid());
    }

    /**
     * A null or empty showDid gives false here, while toP2PDevice's uidMode treats the same value
     * as 1.
     */
    @Override
    public boolean isYihomeDevice() {
        return !TextUtils.isEmpty(showDid) && !showDid.startsWith("A");
    }

    @Override
    public String getShowDid() {
        return showDid;
    }

    @Override
    public String getFromUser() {
        return fromUser;
    }

    @Override
    public String getPinCode() {
        return pinCode;
    }

    @Override
    public boolean isVideoAlertFlag() {
        return videoAlertFlag;
    }

    @Override
    public String getDid() {
        return DID;
    }

    @Override
    public String getUid() {
        return UID;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getViewPassword() {
        return viewPassword;
    }

    @Override
    public int getServerModel() {
        return serverModel;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public String getTimezone() {
        return timeZone;
    }

    @Override
    public int getInterestsGetState() {
        return 0;
    }

    @Override
    public String getTxDeviceName() {
        return txDeviceName;
    }

    @Override
    public String getTxProductId() {
        return txProductId;
    }

    @Override
    public String getXp2pInfo() {
        return xp2pInfo;
    }

    @Override
    public boolean isForceRelay() {
        return forceRelay;
    }

    @Override
    public boolean isTalkMode() {
        return isTalkMode;
    }

    @Override
    public void setTalkMode(boolean talkMode) {
    }

    @Override
    public boolean isUtc() {
        return isUtc;
    }

    @Override
    public boolean isWakeup() {
        return wakeup;
    }

    @Override
    public void updateLanguageState(int languageState) {
        voice_package_state = languageState;
    }

    @Override
    public void updateLanguageType(int languageType) {
        voice_package = languageType;
    }

    /**
     * Group-bindable devices always show cloud, and other devices take the passed value.
     */
    public void updateShowCloudState(boolean isShow) {
        if (isGroupBindable) {
            isShowCloud = true;
        } else {
            isShowCloud = isShow;
        }
    }

    /**
     * Lists identity, status and a few flags. Passwords, the pin code and the license fields are
     * not included.
     */
    @Override
    public String toString() {
        return "UID=" + UID + ";"
                + "DID=" + DID + ";"
                + "UUID=" + UUID + ";"
                + "nickName=" + nickName + ";"
                + "description=" + description + ";"
                + "isOnLine=" + online + ";"
                + "mac=" + mac + ";"
                + "productId=" + productId + ";"
                + "isPublic=" + isPublic + ";"
                + "isLightOn=" + isLightOn + ";"
                + "isLiveOn=" + isLiveOn + ";";
    }
}
