/*
 * Keeps the face-tag state for the signed-in account and moves it between the local Room tables,
 * the in-memory caches and the remote face-tag API. Construction through the double-checked
 * getInstance creates the cache directories and loads every stored tag into faceTagMap. It then
 * builds the Retrofit API and the OkHttp client, so the network methods need the singleton to
 * exist first. The create and append flows chain a presigned-URL lookup, an encrypted image
 * upload, a tag post and an alert-list refresh into one Single that yields -1 on any failure.
 * Feature-package methods keep one package per account in a static map, download it when the
 * server md5 differs, and upload it again after edits, while registered listeners are told when
 * tags or alerts are replaced.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.soundfile.ApiClient;
import com.dorvania.yicamera.soundfile.BaseResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.base.BaseApplication;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Used as a process-wide singleton; several fields are public and static, so other classes in this
 * package reach them either directly or through the static accessors at the end.
 */
public class FaceTagManager {
    public static final String MANAGER_LOG_TAG = "FaceTagManager";
    public static final String LOG_TAG = "FaceTag_Log";
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public volatile static FaceTagManager instance;
    public FaceFeatureDao faceFeatureDao;
    public FaceTagDao faceTagDao;
    public AlertFaceTagDao alertFaceTagRelationDao;
    /**
     * Static, but assigned in the constructor, so it stays null until getInstance has run once.
     */
    public static String faceTagCacheDir;
    public static String cacheDir;
    public static String packageExtension = ".yitar";
    public FaceTagApi faceTagApi;
    public OkHttpClient httpClient;
    /**
     * Plain ArrayList; addLoadListener keeps it free of duplicates, and the notify methods iterate
     * it on whichever thread calls them.
     */
    public List<FaceTagListener> faceLoadListeners = new ArrayList<>();
    /**
     * Maps faceid to tag for everything the UI sees. reloadFaceTags rebuilds it from the database
     * and syncFaceTags from the server, while the insert, create and delete paths edit single
     * entries. Code that iterates or rebuilds it also locks on the map object.
     */
    public ConcurrentHashMap<Long, FaceTag> faceTagMap = new ConcurrentHashMap<>();
    /**
     * Set by updateFeaturePackage before uploadFeaturePackage reads it for the presigned-URL
     * request and for the package uid.
     */
    public String currentUid;
    public static final String KEY_ALERT_ID = "key_alert_id";
    public static final String KEY_FACE_ID = "key_face_id";
    public static final String KEY_FACE_DELETE = "key_face_delete";
    public static final String KEY_FACE_DIRECTORY = "key_face_directory";
    public static final String KEY_SELECTED_FACE_ID = "key_selected_face_id";
    public static final String KEY_FACE_IMAGE = "key_face_image";
    public static final String KEY_FACE_TAG = "key_face_tag";

    /**
     * Prefix of the SecurePreferences key that holds the md5 of the last package fetched for an
     * account; the full key is this prefix followed by userAccount.
     */
    public static final String featurePackageMd5Prefix = "facefeaturepackage_md5_";

    //user account -> package
    public static HashMap<String, FaceFeaturePackage> faceFeaturePackages = new HashMap<>();
    //a list of alert faces under different group
    public static List<FaceTagAlert> faceTaggedAlerts = new ArrayList<>();

    /**
     * Read from AccountManager once in the constructor; only logDeviceInfo reads it again, and
     * every feature-package key and HMAC call in this class uses it.
     */
    public String userAccount;

    /**
     * The order matters: the DAOs are fetched before reloadFaceTags uses faceTagDao, and
     * initNetwork runs last, so faceTagApi and httpClient are still null while the tags load. A
     * signed-in user is required, because getUser().getUserAccount() is dereferenced.
     */
    public FaceTagManager() {
        AppDataBase.Companion companion = AppDataBase.Companion;
        faceFeatureDao = companion.getInstance().faceFeatureDAO();
        faceTagDao = companion.getInstance().faceTagDao();
        alertFaceTagRelationDao = companion.getInstance().alertFaceTagRelationDao();
        // Both directories sit under the app cache directory, e.g. <cache>/face/ and
        // <cache>/face/facetag/; mkdirs also creates any absent parent.
        cacheDir = FileUtils.getCacheDir(BaseApplication.getInstance()) + "/face/";
        faceTagCacheDir = FileUtils.getCacheDir(BaseApplication.getInstance()) + "/face/facetag/";
        userAccount = AccountManager.getInstance().getUser().getUserAccount();
        AntsLog.d(LOG_TAG, "1-------------CACHE_DIR = " + cacheDir);
        AntsLog.d(LOG_TAG, "2-------------FACETAG_CACHE_DIR = " + faceTagCacheDir);
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        File faceTagCacheDirFile = new File(faceTagCacheDir);
        if (!faceTagCacheDirFile.exists()) {
            faceTagCacheDirFile.mkdirs();
        }
        loadDeviceList();
        reloadFaceTags();
        initNetwork();
    }

    /**
     * The unlocked null test avoids taking the class lock once the manager exists. The second test
     * inside the lock stops two threads that both saw null from each building a manager.
     */
    public static FaceTagManager getInstance() {
        if (instance == null) {
            synchronized (FaceTagManager.class) {
                if (instance == null) {
                    instance = new FaceTagManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates an empty package the first time a key is asked for. Because the method is
     * synchronized, two concurrent callers asking for the same key get the same object.
     * addFaceFeature, removeFaceFeatureById and updateFeaturePackage all come through here with
     * userAccount as the key.
     */
    synchronized public FaceFeaturePackage getOrCreateFeaturePackage(String uid) {
        FaceFeaturePackage faceFeaturePackage = faceFeaturePackages.get(uid);
        if (faceFeaturePackage == null) {
            faceFeaturePackage = new FaceFeaturePackage();
            faceFeaturePackages.put(uid, faceFeaturePackage);
        }
        return faceFeaturePackage;
    }

    /**
     * 根据告警的id查询对应分组下的人脸
     */
    public long findFaceIdByAlert(FaceImage faceImage) {
        // A match needs both the image directory to equal the alert's facetag and the image
        // alertId to equal the alert's alertid, so an empty directory or alertId never matches.
        // The first match wins, and -1 tells findFaceTag to try its next source.
        for (FaceTagAlert alert : faceTaggedAlerts) {
            if (!TextUtils.isEmpty(faceImage.directory) && faceImage.directory.equals(alert.getFacetag())) {
                if (!TextUtils.isEmpty(faceImage.alertId)) {
                    if (faceImage.alertId.equals(alert.getAlertid())) {
                        return alert.faceId;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * 根据md5去特征包表中寻找对应的faceid
     */
    public long findFaceIdByMd5(String md5) {
        // Returns -1, the shared "not found" marker, when the DAO has no feature with this md5.
        FaceFeature feature = findFeaturePackageByMd5(md5);
        if (feature != null) {
            return feature.faceId;
        }
        return -1;
    }

    public @Nullable FaceTag getFaceTag(long faceId) {
        // The -1 sentinel from the lookup helpers maps straight to null. The lock pairs with the
        // writers that hold faceTagMap while they rebuild it.
        if (faceId == -1) {
            return null;
        }
        synchronized (faceTagMap) {
            return faceTagMap.get(faceId);
        }
    }

    public @Nullable FaceTag findFaceTag(FaceImage faceImage) {
        // Tries three sources in order: the alert-to-face list, the feature md5 table, and then
        // the faceid already on the image. For example, an image whose directory and alertId match
        // no alert but whose featureMd5 is stored resolves through the md5; if every source gives
        // -1, the result is null.
        long faceId = findFaceIdByAlert(faceImage);
        if (faceId == -1) {
            faceId = findFaceIdByMd5(faceImage.featureMd5);
        }
        if (faceId == -1) {
            faceId = faceImage.faceid;
        }
        return getFaceTag(faceId);
    }

    public @NonNull String getFaceTagCacheDir() {
        return faceTagCacheDir;
    }

    /**
     * Blocks the calling thread on the DAO query, and runs from the constructor on whichever
     * thread first calls getInstance. On any exception the caller gets an empty list, while the
     * map keeps whatever had been put before the failure.
     */
    public List<FaceTag> reloadFaceTags() {
        List<FaceTag> faceTagList = null;
        try {
            faceTagList = faceTagDao.getAllFaceTags().blockingGet();
            AntsLog.d(LOG_TAG,"3-------------faceTagList.size() = "+faceTagList.size());
            faceTagMap.clear();
            synchronized (faceTagMap) {
                for (FaceTag tag : faceTagList) {
                    // A later row with the same faceid overwrites an earlier one in the map.
                    faceTagMap.put(tag.faceid, tag);
                }
            }
        } catch (Exception ex) {
            faceTagList = new ArrayList<>();
        }
        return faceTagList;
    }

    /**
     * Network errors and non-success responses end in the error consumer, so the local tags stay
     * as they are. A successful list is delivered on the main thread, so the database rewrite in
     * syncFaceTags and the listener callbacks run there.
     */
    public void fetchAllFaceTagsFromRemote(@NonNull final String uid) {
        Log.d(LOG_TAG,"6-1-------------getAllFaceTagFromRemote: uid : " +uid );

        // Transport errors are turned into a fresh BaseResponse, so they pass through the same
        // isSuccess() check as server replies.
        faceTagApi.listFaceTags(uid, userAccount).
                onErrorReturn(new Function<Throwable, BaseResponse<List<FaceTag>>>() {
                    @Override
                    public BaseResponse<List<FaceTag>> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return new BaseResponse<>();
                    }
                })
                .map(new Function<BaseResponse<List<FaceTag>>, List<FaceTag>>() {
                    @Override
                    public List<FaceTag> apply(BaseResponse<List<FaceTag>> listBaseResponse) throws Exception {
                        if(listBaseResponse.data != null){
                            Log.d(LOG_TAG,"6-------------getAllFaceTagFromRemote: size : " +listBaseResponse.data.size() );
                        }else{
                            Log.d(LOG_TAG,"6-------------getAllFaceTagFromRemote: == null ");
                        }

                        // A successful reply with null data also fails, because RxJava's map
                        // rejects a null result; that case reaches the error consumer too, not
                        // syncFaceTags.
                        if (listBaseResponse.isSuccess()) {
                            return listBaseResponse.data;
                        } else {
                            throw new Exception("list face tags failed");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<List<FaceTag>>() {
                    @Override
                    public void accept(List<FaceTag> faceTagList) throws Exception {
                        // A successful empty list clears every local tag, unlike a failed request.
                        syncFaceTags(faceTagList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is not an empty list: the local tags are kept.
                    }
                });
    }

    /**
     * Runs on the io scheduler and drops the Boolean result, so callers see a new package only
     * through the contents of faceFeatureDao. The download and parse are skipped when the package
     * stored for userAccount already has the server's md5.
     */
    public void fetchFeaturePackage(final String uid, final String deviceUid) {
        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： uid = " + uid);

        faceTagApi.getFaceTags(uid).
                onErrorReturn(new Function<Throwable, BaseResponse<JsonElement>>() {
                    @Override
                    public BaseResponse<JsonElement> apply(Throwable throwable) throws Exception {
                        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： Throwable = ");
                        throwable.printStackTrace();
                        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： Throwable = ");
                        return new BaseResponse<>();
                    }
                })
                .map(new Function<BaseResponse<JsonElement>, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        AntsLog.d(LOG_TAG, "4-1-------------getFaceTagPackageAndFacePackage ： uid = " + uid);

                        // All four checks must hold before any field is read; when any of them
                        // fails, including a transport error turned into an empty response above,
                        // the step returns false.
                        if (jsonElementBaseResponse.isSuccess() && jsonElementBaseResponse.data != null && jsonElementBaseResponse.data.getAsJsonObject() != null && jsonElementBaseResponse.data.getAsJsonObject().get("featureurl") != null) {

                            AntsLog.d(LOG_TAG, "4-2-------------getFaceTagPackageAndFacePackage ： jsonElementBaseResponse = " + jsonElementBaseResponse.data.getAsJsonObject().toString());

                            String featureurl = jsonElementBaseResponse.data.getAsJsonObject().get("featureurl").getAsString();
                            String featurepwd = jsonElementBaseResponse.data.getAsJsonObject().get("featurepwd").getAsString();
                            String featuremd5 = jsonElementBaseResponse.data.getAsJsonObject().get("featuremd5").getAsString();

                            FaceFeaturePackage faceFeaturePackage = new FaceFeaturePackage(featureurl, featurepwd, featuremd5, uid);
                            FaceFeaturePackage currentPackage = (FaceFeaturePackage) getFaceFeaturePackages().get(userAccount);
                            // For example, if the stored md5 equals featuremd5, the step returns
                            // true at once. Otherwise the old package is deleted, the new md5 is
                            // saved and the new package replaces the old one in the map, all
                            // before the download starts. So a failed download still leaves the
                            // new md5 recorded.
                            if (currentPackage != null && currentPackage.md5.equals(featuremd5)) {

                                Log.d(MANAGER_LOG_TAG, "4-3-------------getFaceTagPackageAndFacePackage: pacakge downloaded and parsed for uid " + uid);
                                //already processed
                                return true;
                            } else {

                                    Log.d(MANAGER_LOG_TAG, "4-4-------------getFaceTagPackageAndFacePackage: pacakge downloading and parsing for uid " + uid);
                                    if (currentPackage != null) {
                                        currentPackage.delete();
                                    }

                                    SecurePreferences.getDefault().putString(featurePackageMd5Prefix + userAccount, featuremd5);
                                    getFaceFeaturePackages().put(userAccount, faceFeaturePackage);

                                    //download package
                                    boolean result = faceFeaturePackage.downloadAndExtractPackage(httpClient);
                                    // Parsing into faceFeatureDao runs only after a successful
                                    // download and extract; a failure in either step returns
                                    // false.
                                    if (result) {
                                        result = faceFeaturePackage.parseFaceFeature(faceFeatureDao);
                                    }

                                    return result;

                            }

                        } else {
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {

                    }
                });

    }

    /**
     * The ApiClient instance is discarded; only the static ApiClient.retrofit is read afterwards
     * to build faceTagApi.
     */
    public void initNetwork() {
        new ApiClient();
        faceTagApi = ApiClient.retrofit.create(FaceTagApi.class);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Ten-second connect, write and read timeouts apply to the package download and to both
        // PUT upload paths, all of which use this client.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The match is exact and case-sensitive, and the tag being renamed is excluded by faceid, so
     * keeping its own name is allowed. For example, with tags {1:"Ann", 2:"Bo"} and thisTag with
     * id 1, "Ann" gives false and "Bo" gives true; name must not be null.
     */
    public boolean isNameTakenByOther(FaceTag thisTag, String name) {
        boolean isTaken = false;
        synchronized (faceTagMap) {
            for (FaceTag faceTag : faceTagMap.values()) {
                if (name.equals(faceTag.facename) && thisTag.faceid != faceTag.faceid) {
                    isTaken = true;
                    break;
                }
            }
        }
        return isTaken;
    }

    /**
     * Same scan with no exclusion, for a name on a tag that is not stored yet.
     */
    public boolean isNameTaken(String name) {
        boolean isTaken = false;
        synchronized (faceTagMap) {
            for (FaceTag faceTag : faceTagMap.values()) {
                if (name.equals(faceTag.facename)) {
                    isTaken = true;
                    break;
                }
            }
        }
        return isTaken;
    }

    public void logDeviceInfo() {
        // Besides logging, this refreshes userAccount from AccountManager, which changes the key
        // used by later package and HMAC calls.
        userAccount = AccountManager.getInstance().getUser().getUserAccount();

        List<DeviceInfo> deviceInfos = DeviceManager.getInstance().getOwnedDevices();
        if (deviceInfos != null) {
            for (DeviceInfo deviceInfo : deviceInfos) {
            }
        }
        Log.d(LOG_TAG,"-------------FaceTagManager  : deviceInfo = "+ true);
        Log.d(LOG_TAG,"-------------FaceTagManager  : ");

    }

    public final synchronized void loadDeviceList() {
        for (DeviceInfo deviceInfo : DeviceManager.getInstance().getDeviceList()) {
        }
    }

    /**
     * Resets the alert manager, both static caches, the tag map and the feature and tag tables;
     * alertFaceTagRelationDao is not cleared here. The first exception stops the remaining steps
     * and is only printed.
     */
    public void clearAll() {
        try {
            clearCache();
            faceFeaturePackages.clear();
            faceTaggedAlerts.clear();
            faceTagMap.clear();
            faceFeatureDao.deleteAll();
            faceTagDao.deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void removeAlertById(int faceId) {

        // Removes only the first alert with this faceId. The break ends the for-each right after
        // the remove, before the ArrayList iterator would throw ConcurrentModificationException on
        // its next step.
        for(FaceTagAlert faceTagAlert : faceTaggedAlerts){
            if(faceId == faceTagAlert.getFaceId()){
                faceTaggedAlerts.remove(faceTagAlert);
                break;
            }
        }

    }

    /**
     * Removes the feature from the account's package and its table, then calls packUp on the same
     * package; updateFeaturePackage uploads it afterwards only if isLocalAvailable() holds.
     */
    public void removeFaceFeatureById(long faceId) {
        FaceFeaturePackage featurePackage = getOrCreateFeaturePackage(userAccount);
        featurePackage.removeFaceFeature(faceId, faceFeatureDao);
        featurePackage.packUp();
    }

    /**
     * The local removal (alert, row, map entry and image) happens at once on the calling thread,
     * before and regardless of the server call. The returned Single sends nothing until it is
     * subscribed and reports only the server result, with transport errors turned into false.
     */
    public Single<Boolean> deleteFaceTag(FaceTag faceTag) {
        removeAlertById((int)faceTag.faceid);
        faceTagDao.delete(faceTag);
        faceTagMap.remove(faceTag.faceid);
        faceTag.deleteFaceImage();

        Single<Boolean> apiResult = faceTagApi.deleteFaceTag(faceTag)
            .onErrorReturn(new Function<Throwable, BaseResponse<JsonElement>>() {
                @Override
                public BaseResponse<JsonElement> apply(Throwable throwable) throws Exception {
                    return new BaseResponse<>();
                }
            }).map(new Function<BaseResponse<JsonElement>, Boolean>() {
                @Override
                public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                    return jsonElementBaseResponse.isSuccess();
                }
            });
        return apiResult;
    }

    public void removeLoadListener(FaceTagListener faceLoadInterface) {
        faceLoadListeners.remove(faceLoadInterface);
    }

    public void removeAlerts(List<Alert> alertList) {
        FaceTagAlertManager.getInstance().removeAlerts(alertList);
    }

    public void clearCache() {
        FaceTagAlertManager.getInstance().reset();
    }

    /**
     * Replaces local state with the server list: the map and table are wiped and refilled under
     * the faceTagMap lock, and then listeners receive the list. An empty list also wipes both and
     * notifies with a new empty list. remoteFaces must not be null.
     */
    public void syncFaceTags(List<FaceTag> remoteFaces) {
        synchronized (faceTagMap) {
            Log.d(LOG_TAG,"7------------- sync FaceTag between local and remote : "+remoteFaces.size());
            Log.d(LOG_TAG,"8------------- faceTagMap.keySet().size() : "+faceTagMap.keySet().size());
            if(remoteFaces.size() > 0){
                faceTagMap.clear();
                faceTagDao.deleteAll();
                for (FaceTag remoteFace : remoteFaces) {
                    faceTagMap.put(remoteFace.getFaceid(),remoteFace);
                    faceTagDao.insert(remoteFace);
                }
                notifyFaceTagsChanged(remoteFaces);
            }else{
                faceTagMap.clear();
                faceTagDao.deleteAll();
                notifyFaceTagsChanged(new ArrayList<FaceTag>());
            }

        }
    }

    /**
     * Three steps run in order through concatArray. First it fetches a presigned URL and stores
     * the URL, password, uid and HMAC on the package. Next it encrypts the local feature file and
     * PUTs it, and finally it posts the package record. For example, a 403 from the PUT emits an
     * error, so the post never runs and the caller gets false.
     */
    public Single<Boolean> uploadFeaturePackage(FaceFeaturePackage remotePackage) {
        // Nothing is sent unless the package exists, reports isLocalAvailable() and has a
        // non-empty md5; otherwise false is returned at once.
        if (remotePackage != null && remotePackage.isLocalAvailable() && !TextUtils.isEmpty(remotePackage.md5)) {
                Single getUrlSingle =
                        faceTagApi.getPresignedUrl(currentUid, 1)
                            .map(new Function<BaseResponse<JsonElement>, Boolean>() {
                                @Override
                                public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                                    Log.e(MANAGER_LOG_TAG, "apply: getupload url ");
                                    // A non-success reply throws, which stops the chain before any
                                    // upload.
                                    if (jsonElementBaseResponse.isSuccess()) {
                                        JsonObject jsonObject = jsonElementBaseResponse.data.getAsJsonObject();
                                        String remoteUrl = jsonObject.get("featureUrl").getAsString();
                                        String remotePwd = jsonObject.get("featurePwd").getAsString();

                                        remotePackage.updateFaceFeatureUrlAndPwd(remoteUrl, remotePwd);
                                        remotePackage.updateUid(currentUid);
                                        // The secret argument is the token and token secret joined
                                        // by "&", e.g. "abc" and "xyz" give "abc&xyz".
                                        remotePackage.calcHmac(
                                                userAccount,
                                                AccountManager.getInstance().getUser().getToken()
                                                        + "&" + AccountManager.getInstance().getUser().getTokenSecret()
                                        );
                                    } else {
                                        throw new Exception("get face image url failed");
                                    }
                                    return true;
                                }
                            });


            // Single.create defers the upload until concat subscribes to it after the URL step, so
            // remoteUrl and remotePwd are already filled in. The emitter is completed later from
            // the OkHttp callback thread.
            Single uploadPackageSingle = Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                        Log.d(MANAGER_LOG_TAG, "subscribe: start upload package to cloud");
                        if (!TextUtils.isEmpty(remotePackage.remoteUrl) && !TextUtils.isEmpty(remotePackage.remotePwd)) {
                            //encrypt with remote password
                                uploadEncryptedFile(FaceTagManager.this, remotePackage.getLocalFeaturePath(), remotePackage.remotePwd, remotePackage.remoteUrl, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        e.printStackTrace();
                                        emitter.onError(new Throwable("pacakge upload failed"));
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        int code = response.code();
                                        if (code == 200) {
                                            // The temporary "_enc" file written by
                                            // encryptAndUploadFile is deleted only after a 200;
                                            // other status codes leave it on disk.
                                            File encodedFile = new File(remotePackage.getLocalFeaturePath() + "_enc");
                                            if (encodedFile.exists()) {
                                                encodedFile.delete();
                                            }
                                                emitter.onSuccess(true);
                                        } else {
                                            emitter.onError(new Throwable("package upload error code " + response.code()));
                                        }
                                    }
                                });
                        } else {
                            emitter.onError(new Throwable("face upload url is null"));
                        }
                    }
                }).subscribeOn(Schedulers.io());

            // Like the other Retrofit Singles it sends nothing until subscribed, and concat
            // subscribes to it only after the upload step succeeds; its own transport errors
            // become false.
            Single postPackageSingle = faceTagApi.createFaceFeaturePackage(remotePackage)
                    .onErrorReturn(new Function<Throwable, BaseResponse<JsonElement>>() {
                        @Override
                        public BaseResponse<JsonElement> apply(Throwable throwable) throws Exception {
                            return new BaseResponse<>();
                        }
                    })
                    .map(new Function<BaseResponse<JsonElement>, Boolean>() {
                        @Override
                        public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {

                            Log.d(MANAGER_LOG_TAG, "subscribe: start update package url");
                            Log.d(MANAGER_LOG_TAG, "subscribe: start update package url" + jsonElementBaseResponse.toString());

                            return jsonElementBaseResponse.isSuccess();

                        }
                    });

            // lastOrError keeps only the post step's Boolean, and any error from the first two
            // steps becomes false.
            return Single.concatArray(getUrlSingle, uploadPackageSingle, postPackageSingle)
                    .lastOrError()//retrieve the last
                    .onErrorReturn(new Function<Throwable, Boolean>() {
                        @Override
                        public Boolean apply(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            return false;
                        }
                    });
        } else {
            Log.e(MANAGER_LOG_TAG, "updateFaceFeature: invalid facefaturepackage");
            return Single.just(false);
        }
    }

    public Single<Boolean> updateFeaturePackage(String uid) {
        // Stored first because uploadFeaturePackage takes the uid from this field, not from a
        // parameter.
        currentUid = uid;
        FaceFeaturePackage facePackage = getOrCreateFeaturePackage(userAccount);
        if (facePackage.isLocalAvailable()) {
            return uploadFeaturePackage(facePackage);
        } else {
            Log.e(MANAGER_LOG_TAG, "updateFaceFeaturePackage: package is not available");
            return Single.just(false);
        }
    }

    public Single<Boolean> insertFaceTag(FaceTag faceTag) {
        // The table and map are written before the server call, so the local change stands even if
        // the returned Single later reports false.
        faceTagDao.insert(faceTag);
        faceTagMap.put(faceTag.faceid, faceTag);
        String token = AccountManager.getInstance().getUser().getToken();
        String tokenSecret = AccountManager.getInstance().getUser().getTokenSecret();
        // The HMAC is computed with the account, token&tokenSecret and three field names before
        // the update request is built; the request itself goes out only when the Single is
        // subscribed.
        faceTag.calcHmacWithoutArgs(userAccount,
                token + "&" + tokenSecret,
                "facealertswitch",
                "alertid",
                "facetag");

        Single<Boolean> apiResult = faceTagApi.updateFaceTag(faceTag)
                .onErrorReturn(new Function<Throwable, BaseResponse<JsonElement>>() {
                    @Override
                    public BaseResponse<JsonElement> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return new BaseResponse<>();
                    }
                })
                .map(new Function<BaseResponse<JsonElement>, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        return jsonElementBaseResponse.isSuccess();
                    }
                });
        return apiResult;
    }

    /**
     * PUTs the bytes with no media type, and the result arrives asynchronously on uploadCallback.
     * An exception while building the request, such as an invalid URL rejected by
     * Request.Builder.url, is only logged, and uploadCallback is not called in that case.
     */
    public final void uploadByteArray(byte[] encodedFeature, String uploadUrl, Callback uploadCallback) {
        try {
            RequestBody requestBody = RequestBody.create(null, encodedFeature);
            Request requestPut = new Request.Builder()
                    .put(requestBody)
                    .url(uploadUrl)
                    .build();
            httpClient.newCall(requestPut).enqueue(uploadCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MANAGER_LOG_TAG, "uploadByteArray: failed " + ex.getMessage());
        }
    }

    public void addFaceFeature(long faceId, String facefeaturePath, String faceImagePath, String faceInfoPath) {
        FaceFeaturePackage featurePackage = getOrCreateFeaturePackage(userAccount);
        featurePackage.addFaceFeature(faceId, facefeaturePath, faceImagePath, faceInfoPath, faceFeatureDao);
    }

    /**
     * The returned flag is the result of packUp on the account's package after the add.
     */
    public boolean addFaceFeatureAndPackUp(long faceId, String facefeaturePath, String faceImagePath, String faceInfoPath) {
        addFaceFeature(faceId, facefeaturePath, faceImagePath, faceInfoPath);

        FaceFeaturePackage featurePackage = getOrCreateFeaturePackage(userAccount);
        boolean result = featurePackage.packUp();

        return result;
    }

    public void addLoadListener(FaceTagListener faceLoadInterface) {
        // The contains() check keeps one listener from being notified twice per event.
        if (!faceLoadListeners.contains(faceLoadInterface)) {
            faceLoadListeners.add(faceLoadInterface);
        }
    }

    /**
     * Runs the same four-step chain as createFaceTag, but posts through addFaceTagToGroup. It
     * keeps the faceid already on faceTagData and writes neither faceTagMap nor the table. Only
     * img is validated, and the Single yields 0 on success and -1 on any failure.
     */
    public Single<Long> appendFaceTag(final String img, final FaceTag faceTagData) {
        if (TextUtils.isEmpty(img)) {
            Log.e(MANAGER_LOG_TAG, "appendFaceTag: img or name cannot be empty");
            return Single.just(-1L);
        }

        final String uid = faceTagData.uid;
        // Two-slot holder shared by the steps: slot [0] is the upload URL and slot [1] the
        // password. The URL step fills it and the upload step reads it, which works only because
        // concat subscribes the steps one after another.
        final String[] faceUploadUrl = new String[2];

        //0 - get pre sign url
        Single getUrlSingle = faceTagApi.getPresignedUrl(uid, 0)
                .map(new Function<BaseResponse<JsonElement>, Long>() {
                    @Override
                    public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        Log.e(MANAGER_LOG_TAG, "apply: getupload url ");
                        if (jsonElementBaseResponse.isSuccess()) {
                            faceUploadUrl[0] = jsonElementBaseResponse.data.getAsJsonObject().get("faceUrl").getAsString();
                            faceUploadUrl[1] = jsonElementBaseResponse.data.getAsJsonObject().get("facePwd").getAsString();
                            faceTagData.setFacepwd(faceUploadUrl[1]);
                            faceTagData.setFaceurl(faceUploadUrl[0]);
                            faceTagData.setLocalImage(img);

                            String token = AccountManager.getInstance().getUser().getToken();
                            String tokenSecret = AccountManager.getInstance().getUser().getTokenSecret();
                            faceTagData.calcHmacWithoutArgs(userAccount,
                                    token + "&" + tokenSecret,
                                    "uid",
                                    "facename",
                                    "facealertswitch");
                        } else {
                            throw new Exception("get face image url failed");
                        }
                        return 0L;
                    }
                });

            //1-upload image
            Single uploadImageSingle = Single.create(new SingleOnSubscribe<Long>() {
                @Override
                public void subscribe(final SingleEmitter<Long> emitter) throws Exception {
                    Log.e(MANAGER_LOG_TAG, "subscribe: start upload image to cloud");
                    if (!TextUtils.isEmpty(faceUploadUrl[0]) && !TextUtils.isEmpty(faceUploadUrl[1])) {
                        //encrypt and upload image
                        FileInputStream fileInputStream = new FileInputStream(new File(img));
                        try {
                            byte[] result = FaceTagCipher.encrypt(faceUploadUrl[1], fileInputStream);
                            uploadBytes(FaceTagManager.this, result, faceUploadUrl[0], new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.printStackTrace();
                                    emitter.onError(new Throwable("upload file failed:"+e.getMessage()));
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    Log.i(MANAGER_LOG_TAG, "onResponse: "+response.body().string());
                                    int code = response.code();
                                    if (code == 200) {

                                        emitter.onSuccess(0L);

                                    } else {

                                        emitter.onError(new Throwable("upload file error"));

                                    }

                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            emitter.onError(new Throwable("encrypt error !!!"));
                        } finally {
                            try {
                                fileInputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } else {
                        emitter.onError(new Throwable("face upload url is null"));
                    }
                }
            }).subscribeOn(Schedulers.io());

            //3-post tag data
            Single postSingleTag = faceTagApi.addFaceTagToGroup(faceTagData).map(new Function<BaseResponse<JsonElement>, Long>() {
                @Override
                public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                    Log.i(MANAGER_LOG_TAG, "apply: post face tag callback ");
                    if (!jsonElementBaseResponse.isSuccess()) {
                        throw new Exception("post face tag failed");
                    }
                    return 0L;
                }
            });

            // Refreshes the alert list with an empty first argument and the account. A non-empty
            // parsed list replaces faceTaggedAlerts, while a null or empty one leaves it as it is;
            // the step returns 0 either way.
            Single listAlertFaceList = faceTagApi.getAlertFaces("", userAccount)
                    .map(new Function<BaseResponse<JsonElement>, Long>() {
                        @Override
                        public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                            if(jsonElementBaseResponse.data != null){
                                Log.d(LOG_TAG, "10-------------jsonElementBaseResponse = " + jsonElementBaseResponse.data.toString());

                                List<FaceTagAlert> alertList = FaceTagAlert.parseAlerts(jsonElementBaseResponse.data.toString());
                                if (alertList != null && alertList.size() > 0) {
                                    getFaceTaggedAlerts().clear();
                                    getFaceTaggedAlerts().addAll(alertList);
                                }
                            }
                            return 0L;
                        }
                    });

            Log.e(MANAGER_LOG_TAG, "appendFaceTag: return a concat flowerbale");
            return Single.concat(getUrlSingle, uploadImageSingle, postSingleTag, listAlertFaceList)
                    .lastOrError()
                    .onErrorReturn(new Function<Throwable, Long>() {
                        @Override
                        public Long apply(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            return -1L;
                        }
                    });

    }

    /**
     * Requires both an image path and a name. The steps run strictly in order: the presigned URL,
     * the encrypted upload through ImageUploadSubscriber, the post that returns the server faceid
     * and stores the tag locally, and then the alert refresh. The result is the new faceid, or -1
     * on any failure.
     */
    public Single<Long> createFaceTag(final String img, final FaceTag faceTagData) {
        String facetagName = faceTagData.facename;
        if (TextUtils.isEmpty(img) || TextUtils.isEmpty(facetagName)) {
            Log.e(MANAGER_LOG_TAG, "createFaceTag: img or name cannot be empty");
            return Single.just(-1L);
        }
        final String uid = faceTagData.uid;

        final String[] faceUploadUrl = new String[2];

        //0 - get pre sign url
        Log.d(MANAGER_LOG_TAG, "create face tag start");

        Single getUrlSingle = faceTagApi.getPresignedUrl(uid, 0)
                .map(new Function<BaseResponse<JsonElement>, Long>() {
                    @Override
                    public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        Log.e(MANAGER_LOG_TAG, "apply: getupload url ");
                        if (jsonElementBaseResponse != null) {

                            Log.e(MANAGER_LOG_TAG, "apply: getupload url  = " + jsonElementBaseResponse.toString());

                        }
                        if (jsonElementBaseResponse != null && jsonElementBaseResponse.isSuccess()) {
                            faceUploadUrl[0] = jsonElementBaseResponse.data.getAsJsonObject().get("faceUrl").getAsString();
                            faceUploadUrl[1] = jsonElementBaseResponse.data.getAsJsonObject().get("facePwd").getAsString();
                            faceTagData.setFacepwd(faceUploadUrl[1]);
                            faceTagData.setFaceurl(faceUploadUrl[0]);
                            faceTagData.setLocalImage(img);

                            String token = AccountManager.getInstance().getUser().getToken();
                            String tokenSecret = AccountManager.getInstance().getUser().getTokenSecret();
                            // UploadCallback computes the HMAC again after a 200, so the post step
                            // sends that later value rather than this one.
                            faceTagData.calcHmacWithoutArgs(userAccount,
                                    token + "&" + tokenSecret,
                                    "faceid",
                                    "id");
                        } else {
                            throw new Exception("get face image url failed");
                        }
                        return 0L;
                    }
                });

        // ImageUploadSubscriber reads the same faceUploadUrl array, so it relies on the URL step
        // having filled it before this Single is subscribed.
        Single uploadImageSingle = Single.create(new ImageUploadSubscriber(this, faceUploadUrl, img, faceTagData)).subscribeOn(Schedulers.io());

        //3-post tag data
        Single postSingleTag = faceTagApi.createFaceTag(faceTagData).map(new Function<BaseResponse<JsonElement>, Long>() {
            @Override
            public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                Log.i(MANAGER_LOG_TAG, "apply: post face tag callback ");
                if (!jsonElementBaseResponse.isSuccess()) {
                    throw new Exception("post face tag failed");
                }
                // The server-assigned faceid replaces whatever the tag held, and only then is the
                // tag keyed into faceTagMap and the table. A reply without data or faceid throws,
                // and the outer handler returns -1.
                faceTagData.faceid = jsonElementBaseResponse.data.getAsJsonObject().get("faceid").getAsLong();
                faceTagMap.put(faceTagData.faceid, faceTagData);
                faceTagDao.insert(faceTagData);
                // A local alert entry is added at once; the next step may then replace the whole
                // list with the server's.
                getFaceTaggedAlerts().add(FaceTagAlert.fromFaceTag(faceTagData));
                return faceTagData.faceid;
            }
        });

        Single listAlertFaceList = faceTagApi.getAlertFaces("", userAccount)
                .map(new Function<BaseResponse<JsonElement>, Long>() {
                    @Override
                    public Long apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        if(jsonElementBaseResponse.data != null){
                            Log.d(LOG_TAG, "10-------------jsonElementBaseResponse = " + jsonElementBaseResponse.data.toString());

                            List<FaceTagAlert> alertList = FaceTagAlert.parseAlerts(jsonElementBaseResponse.data.toString());
                            if (alertList != null && alertList.size() > 0) {
                                getFaceTaggedAlerts().clear();
                                getFaceTaggedAlerts().addAll(alertList);
                            }
                        }
                        // Returns the faceid set by the previous step, which lastOrError makes the
                        // overall result. If this refresh fails, the caller sees -1 although the
                        // tag is already in faceTagMap and the table.
                        return faceTagData.faceid;
                    }
                });

        Log.e(MANAGER_LOG_TAG, "createFaceTag: return a concat flowerbale");
        return Single.concat(getUrlSingle, uploadImageSingle, postSingleTag, listAlertFaceList)
                .lastOrError()
                .onErrorReturn(new Function<Throwable, Long>() {
                    @Override
                    public Long apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return -1L;
                    }
                });
    }

    /**
     * Syncs the account package with the server using the same md5 logic as fetchFeaturePackage.
     * It then removes the feature for faceId, calls packUp and uploads through
     * updateFeaturePackage. A false from the first step is not an error, so the removal and upload
     * still run.
     */
    public Single<Boolean> refreshFeaturePackage(final long faceId, final String uid) {
        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： uid = " + uid);

        Single getFeatureSingle = faceTagApi.getFaceTags(uid)
                .onErrorReturn(new Function<Throwable, BaseResponse<JsonElement>>() {
                    @Override
                    public BaseResponse<JsonElement> apply(Throwable throwable) throws Exception {
                        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： Throwable = ");
                        throwable.printStackTrace();
                        AntsLog.d(LOG_TAG, "4-0-------------getFaceTagPackageAndFacePackage ： Throwable = ");
                        return new BaseResponse<>();
                    }
                })
                .map(new Function<BaseResponse<JsonElement>, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        AntsLog.d(LOG_TAG, "4-1-------------getFaceTagPackageAndFacePackage ： uid = " + uid);

                        if (jsonElementBaseResponse.isSuccess() && jsonElementBaseResponse.data != null && jsonElementBaseResponse.data.getAsJsonObject() != null && jsonElementBaseResponse.data.getAsJsonObject().get("featureurl") != null) {

                            AntsLog.d(LOG_TAG, "4-2-------------getFaceTagPackageAndFacePackage ： jsonElementBaseResponse = " + jsonElementBaseResponse.data.getAsJsonObject().toString());

                            String featureurl = jsonElementBaseResponse.data.getAsJsonObject().get("featureurl").getAsString();
                            String featurepwd = jsonElementBaseResponse.data.getAsJsonObject().get("featurepwd").getAsString();
                            String featuremd5 = jsonElementBaseResponse.data.getAsJsonObject().get("featuremd5").getAsString();

                            FaceFeaturePackage faceFeaturePackage = new FaceFeaturePackage(featureurl, featurepwd, featuremd5, uid);
                            FaceFeaturePackage currentPackage = (FaceFeaturePackage) getFaceFeaturePackages().get(userAccount);
                            if (currentPackage != null && currentPackage.md5.equals(featuremd5)) {

                                Log.d(MANAGER_LOG_TAG, "4-3-------------getFaceTagPackageAndFacePackage: pacakge downloaded and parsed for uid " + uid);
                                //already processed
                                return true;
                            } else {

                                    Log.d(MANAGER_LOG_TAG, "4-4-------------getFaceTagPackageAndFacePackage: pacakge downloading and parsing for uid " + uid);
                                    if (currentPackage != null) {
                                        currentPackage.delete();
                                    }

                                    SecurePreferences.getDefault().putString(featurePackageMd5Prefix + userAccount, featuremd5);
                                    getFaceFeaturePackages().put(userAccount, faceFeaturePackage);

                                    //download package
                                    boolean result = faceFeaturePackage.downloadAndExtractPackage(httpClient);
                                    if (result) {
                                        result = faceFeaturePackage.parseFaceFeature(faceFeatureDao);
                                    }

                                    return result;

                            }

                        } else {
                            return false;
                        }
                    }
                });

        //3-delete face feature
        Single delSingleFeature = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Boolean> emitter) throws Exception {
                removeFaceFeatureById(faceId);
                emitter.onSuccess(true);
            }
        });

        // Called while the chain is being built, so currentUid is set and the isLocalAvailable()
        // check is made now, before the download and removal steps run; if it fails here, the last
        // step is simply false.
        Single updateRemoteSingle = updateFeaturePackage(uid);

        return Single.concat(getFeatureSingle, delSingleFeature, updateRemoteSingle).lastOrError()
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return false;
                    }
                });
    }

    public void saveAlert(Alert data) {
        FaceTagAlertManager.getInstance().addAlert(data);
    }

    public void saveAlerts(List<Alert> data) {
        FaceTagAlertManager.getInstance().addAlerts(data);
    }

    /**
     * Encrypts the file to a sibling path with "_enc" appended (e.g. /x/pkg becomes /x/pkg_enc),
     * then PUTs that file with a streaming body. The encryption and request building run on the
     * calling thread; exceptions there are only logged, and uploadCallback is not called.
     */
    public final void encryptAndUploadFile(String facefeaturePath, String pwd, String uploadUrl, Callback uploadCallback){
        try {
            FaceTagCipher.encryptToStream(pwd, new FileInputStream(facefeaturePath),  new FileOutputStream (facefeaturePath + "_enc"));
             FileInputStream fileInputStream = new FileInputStream (facefeaturePath + "_enc");
            // The bytes reported by available() on the freshly opened encrypted file become the
            // body's content length.
            int length = fileInputStream.available();

            Log.d(MANAGER_LOG_TAG, "encryptAndUploadFile: " +facefeaturePath);

            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return null;
                }

                @Override
                public long contentLength() throws IOException {
                    return length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Log.e(MANAGER_LOG_TAG, "------------------------------------writeTo-----------------------------------");
                    try {

                        // Each call to writeTo reopens the encrypted file and copies it in reads
                        // of up to 10240 bytes; Okio's read returns -1 at end of file, which ends
                        // the loop. It also closes the stream that was opened to measure the
                        // length.
                        FileInputStream inputStream = new FileInputStream (facefeaturePath + "_enc");
                        Source source = Okio.source(inputStream);

                        long lineCount = 0;
                        Buffer sinkBuffer = new Buffer();
                        long bufferSize = 1024 * 10;
                        while( (lineCount = source.read(sinkBuffer, bufferSize)) > 0 ){
                            sink.write(sinkBuffer, lineCount);
                        }

                        sink.flush();
                        sink .close();
                        source.close();
                        inputStream.close();
                        fileInputStream.close();
                    } catch (Exception ex) {
                        Log.e(MANAGER_LOG_TAG, "encryptAndUploadFile: writeTo failed ");
                        ex.printStackTrace();
                    }

                }
            };
            Request requestPut = new Request.Builder()
                    .put(requestBody)
                    .url(uploadUrl)
                    .build();
            httpClient.newCall(requestPut).enqueue(uploadCallback);
            Log.e(MANAGER_LOG_TAG, "------------------------------------newCall(request)-----------------------------------");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MANAGER_LOG_TAG, "encryptAndUploadFile: failed " + ex.getMessage());
        }
    }

    public void notifyAlertsChanged(List<FaceTagAlert> faceTagAlertList) {
        // Listeners run on the caller's thread: fetchAlertsFromRemote calls this from a consumer
        // with no observeOn, unlike fetchAllFaceTagsFromRemote, which delivers on the main thread.
        for (FaceTagListener listener : faceLoadListeners) {
            listener.onAlertsLoaded(faceTagAlertList);
        }
    }

    public void notifyFaceImagesChanged(List<FaceImage> faces) {
        for (FaceTagListener listener : faceLoadListeners) {
            listener.onFaceImagesLoaded(faces);
        }
    }

    public void notifyFaceTagsChanged(List<FaceTag> faceTagList) {
        for (FaceTagListener listener : faceLoadListeners) {
            listener.onFaceTagsLoaded(faceTagList);
        }
    }

    public Single<List<Alert>> queryAlertsByFaceId(long faceId) {
        return alertFaceTagRelationDao.findAlertsByFaceId(faceId);
    }

    public ArrayList<FaceTag> getFaceTagList() {
        // Returns a snapshot copy, so later map changes do not show in the returned list.
        return new ArrayList<>(faceTagMap.values());
    }

    public void fetchAlertsFromRemote() {
        // A non-empty parsed list replaces faceTaggedAlerts. Listeners are then notified with the
        // parsed list even when it is empty or null, but not at all when data is null; errors are
        // only logged.
        faceTagApi.getAlertFaces("", userAccount)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<JsonElement>>() {
                    @Override
                    public void accept(BaseResponse<JsonElement> jsonElementBaseResponse) throws Exception {
                        if(jsonElementBaseResponse.data != null){
                            Log.d(LOG_TAG, "10-------------jsonElementBaseResponse = " + jsonElementBaseResponse.data.toString());

                            List<FaceTagAlert> alertList = FaceTagAlert.parseAlerts(jsonElementBaseResponse.data.toString());
                            if (alertList != null && alertList.size() > 0) {
                                getFaceTaggedAlerts().clear();
                                getFaceTaggedAlerts().addAll(alertList);
                            }
                            notifyAlertsChanged(alertList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(LOG_TAG, "10-------------jsonElementBaseResponse = " + throwable.getMessage() );
                    }
                });
    }

    public FaceFeature findFeaturePackageByMd5(String md5) {
        return faceFeatureDao.findByMd5(md5);
    }

    /**
     * Raw types, which is why callers such as fetchFeaturePackage cast the value they get back.
     */
    public static HashMap getFaceFeaturePackages() {
        return faceFeaturePackages;
    }

    public static List getFaceTaggedAlerts() {
        return faceTaggedAlerts;
    }

    /**
     * Static accessors that take the manager explicitly; ImageUploadSubscriber and UploadCallback
     * reach the manager through uploadBytes and getUserAccount.
     */
    public static FaceFeatureDao getFaceFeatureDao(FaceTagManager manager) {
        return manager.faceFeatureDao;
    }

    public static ConcurrentHashMap getFaceTagMap(FaceTagManager manager) {
        return manager.faceTagMap;
    }

    public static OkHttpClient getHttpClient(FaceTagManager manager) {
        return manager.httpClient;
    }

    public static String getUid(FaceTagManager manager) {
        return manager.currentUid;
    }

    public static String getUserAccount(FaceTagManager manager) {
        return manager.userAccount;
    }

    public static void uploadEncryptedFile(FaceTagManager manager, String filePath, String pwd, String uploadUrl, Callback uploadCallback) {
        manager.encryptAndUploadFile(filePath, pwd, uploadUrl, uploadCallback);
    }

    public static void uploadBytes(FaceTagManager manager, byte[] encodedFeature, String uploadUrl, Callback uploadCallback) {
        manager.uploadByteArray(encodedFeature, uploadUrl, uploadCallback);
    }

    public static FaceTagDao getFaceTagDao(FaceTagManager manager) {
        return manager.faceTagDao;
    }
}
