/*
 * Builds the request bodies for an ad SDK's server calls and sends three of those calls. The
 * builders gather app credentials and device and app details from SDK singletons into a
 * JSONObject, add an MD5 "sign" over a fixed concatenation of fields that ends with the app key,
 * and return the JSON text. Two wrappers AES-encrypt that text and nest it beside the app id. The
 * request methods read a URL from NexusConfig, build a body, post it through NetworkClient, parse
 * the reply with Gson and map its numeric code to the HttpConfigCallBack, answering code 12 from
 * ConfigStore's saved copy; builder failures are uploaded through upLoadCatchException and yield
 * an empty string instead of an exception.
 */
package app.config5;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.aes.EvvitraAESUtils;
import cn.evvitra.ad.total.mix.base.utils.app.EvvitraAppInfo;
import cn.evvitra.ad.total.mix.base.utils.device.EvvitraDeviceInfo;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.md5.MD5Utils;
import cn.evvitra.ad.total.mix.base.utils.network.HttpConfigCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.ok.EvvitraADNetBodyParameter;
import cn.evvitra.ad.total.mix.base.utils.permission.PermissionUtils;
import cn.evvitra.utils.NexusSDK;
import cn.evvitra.utils.bean.EvvitraNxCampaignBean;
import cn.evvitra.utils.bean.EvvitraNxConfigBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.json.JSONObject;

import ad.event.AdEventJsonBuilder;
import ad.event.AdEventSubmitter;
import net.NetworkClient;

/**
 * Holds only static helpers and no fields, so every call reads its inputs fresh from the
 * EvvitraSDkManager, EvvitraDeviceInfo, EvvitraAppInfo and NexusConfig singletons.
 */
public class CommonParams {



    /**
     * Returns a JSON object string holding app_id in clear text plus the AES-encrypted text of
     * buildSignedParams(appId, appKey, ver); if anything throws, including the encryption, the
     * result is an empty string.
     */
    public static String buildEncryptedParams(String appId, String appKey, String ver) {
        String AESParameterJson = "";
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("app_id", appId);
            // buildSignedParams catches its own errors and may return an empty string, in which
            // case that empty text is what gets encrypted here.
            String encryptParam = buildSignedParams(appId, appKey, ver);
            // The same two literal arguments are used by buildEncryptedAdParams, so both encrypted
            // bodies are produced the same way; changing them in one place only would make the two
            // bodies differ.
            AESParameterJson = EvvitraAESUtils.encrypt(encryptParam, "","0123abcdef456789");
            mJSONObject.put("",AESParameterJson);
            // The variable is reused, so on success the value returned is the outer wrapper JSON,
            // not the bare ciphertext.
            AESParameterJson = mJSONObject.toString();

        } catch (Exception e) {
            LogEvvitra.e(NexusSDK.TAG + "getAESParameterJson ====getParameterJson 请求参数=====Exception=" + e);
            e.printStackTrace();
            // Resetting here means a half-built value never leaves the method; the caller sees
            // only a full wrapper or an empty string.
            AESParameterJson = "";
        }
        // Logs at error level on both paths, so the final body, or the empty string after a
        // failure, always appears in the log.
        LogEvvitra.e(NexusSDK.TAG + "getAESParameterJson ====getParameterJson 请求参数=====" + AESParameterJson);

        return AESParameterJson;
    }

    /**
     * Same wrapping as buildEncryptedParams, except the clear app_id comes from EvvitraSDkManager
     * rather than an argument and the encrypted inner body is buildAdParams built from the five
     * ad-event strings.
     */
    public static String buildEncryptedAdParams(String advBundle, String deeplink, String isConfirmOpen,String slotId, String eventInfo) {
        String AESParameterJson = "";
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("app_id",EvvitraSDkManager.getInstance().getAppId());
            String encryptParam = buildAdParams(advBundle,deeplink,isConfirmOpen,slotId,eventInfo);
            AESParameterJson = EvvitraAESUtils.encrypt(encryptParam, "","0123abcdef456789");
            mJSONObject.put("",AESParameterJson);
            AESParameterJson = mJSONObject.toString();

        } catch (Exception e) {
            LogEvvitra.e(NexusSDK.TAG + "getAESParameterJson ====getParameterJson 请求参数=====Exception=" + e);
            e.printStackTrace();
            AESParameterJson = "";
        }
        LogEvvitra.e(NexusSDK.TAG + "getAESParameterJson ====getParameterJson 请求参数=====" + AESParameterJson);

        return AESParameterJson;
    }



    /**
     * Asynchronous: the method returns as soon as the post is issued, and the callback runs later
     * from NetworkClient's EvvitraHttpNetCallBack. This is the only request here whose body is
     * encrypted; the campaign and new-data requests send the signed JSON as plain text.
     */
    public static void requestGyConfig(String appId, String appKey,final HttpConfigCallBack<EvvitraNxConfigBean> callback) {
        try {
            LogNexusEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy getGyData: ");
            String url =NexusConfig.getInstance().getNxConfig2();
            String cfgVer=NexusConfig.getInstance().getCfgVer();

            // TextUtils.isEmpty treats null and "" alike, so a missing cfgVer is sent as an empty
            // string rather than null.
            String adJson = buildEncryptedParams(appId, appKey,TextUtils.isEmpty(cfgVer) ? "":cfgVer );

            LogNexusEvvitra.e(NexusSDK.TAG + "Https getGyData  url=: " + url + "   adJson=: " + adJson);
            // adJson is captured by the anonymous callback so that code 11 can upload the exact
            // body that was sent.
            NetworkClient.post(url, adJson, new EvvitraHttpNetCallBack() {
                @Override
                public void onSuccess(String responseJson, EvvitraADNetBodyParameter endParameter) {
                    try {
                        LogNexusEvvitra.e(NexusSDK.TAG +"Https  getGyData onSuccess: " + responseJson);

                        // Gson returns null for an empty or blank reply, handled just below;
                        // malformed JSON throws JsonSyntaxException, which reaches the catch that
                        // reports error 10002.
                        EvvitraNxConfigBean evvitraNxConfigBean = new Gson().fromJson(responseJson, EvvitraNxConfigBean.class);
                        if (evvitraNxConfigBean ==null){
                            if (callback != null) {
                                callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL);
                            }
                            return;
                        }
                        int code = evvitraNxConfigBean.getCode();
                        String message = evvitraNxConfigBean.getMessage();
                        LogNexusEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy getGyData code=: " + code + " message=" + message);
                        EvvitraAdBaseError evvitraAdBaseError = null;
                        // Code 0 passes the parsed bean to onSuccess and code 12 passes the stored
                        // one. Codes 1, 10, 11 and 13, and any other value, go to onFail with
                        // error number 10000 and a message that embeds the server code.
                        switch (code) {
                            case 0:
                                //成功
                                if (callback != null){
                                    LogNexusEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy getGyData code 00000=: ");
                                    callback.onSuccess(responseJson, evvitraNxConfigBean);
                                }
                                break;
                            case 1:
                                //appid 不存在
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxConfigBean.getCode() + "message=appid 不存在");
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 10:
                                //该广告位不存在
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxConfigBean.getCode() + "message=广告位不存在");
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 11:
                                // Code 11 also uploads the whole request body as the message of a
                                // new Throwable before reporting the failure, so the rejected
                                // credentials can be inspected.
                                EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable("" + adJson));
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxConfigBean.getCode() + "message=请检查 appid和key是否正确" + evvitraNxConfigBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 12:
                                //配置未发生变化，返回本地保存的配置
                                if (callback != null){
                                    LogNexusEvvitra.e(NexusSDK.TAG + " getGyData 配置未发生变化 : 1222" + responseJson);
                                    // Code 12 means the reply carries no new config, so the bean
                                    // comes from ConfigStore and its code is set to 12 so the
                                    // receiver can tell it from a fresh code 0 result. If nothing
                                    // is stored, onSuccess receives a null bean.
                                    EvvitraNxConfigBean configBean=ConfigStore.getInstance().getNxConfig();
                                    if (configBean !=null){
                                        configBean.setCode(12);
                                    }
                                    // The first argument is still the server reply, not the stored
                                    // config, so receivers must read the config from the bean.
                                    callback.onSuccess(responseJson, configBean);
                                }
                                break;
                            case 13:
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, " getGyData code =" + evvitraNxConfigBean.getCode() + "message=" + evvitraNxConfigBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            default:
                                LogEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy default: " + code);
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + code + "message=" + evvitraNxConfigBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                        }
                    } catch (JsonSyntaxException e) {
                        LogEvvitra.e(NexusSDK.TAG +"EvvitraCoreNetWorkProxy getGyData  JsonSyntaxException: " + e.getMessage());
                        if (callback != null) {
                            callback.onFail(new EvvitraAdBaseError(10002, e.getMessage()));
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter mParameter) {
                    try {
                        LogEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy  getGyData onFailure: " + error.getErrorMessage());
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }

                }
            });
        } catch (Throwable e) {
            // Errors while building the body or issuing the post are only uploaded, so in that
            // case the callback is never called at all.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Follows the same flow as requestGyConfig, but posts to getNxCampaign2, sends
     * buildSignedParams unencrypted, and on code 12 falls back to ConfigStore.getNxCampaign().
     */
    public static void requestNgCampaign(String appId, String appKey,final HttpConfigCallBack<EvvitraNxCampaignBean> callback) {
        try {
            LogNexusEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy getNgCompaignData: ");
            String url =NexusConfig.getInstance().getNxCampaign2();
            String mAdUnit=NexusConfig.getInstance().getExtraEvent();

            // getExtraEvent fills the version argument here, the same slot that cfgVer fills for
            // the config request; null again becomes an empty string.
            String adJson = buildSignedParams(appId, appKey,TextUtils.isEmpty(mAdUnit) ? "":mAdUnit );

            LogNexusEvvitra.e(NexusSDK.TAG + "Https getNgCompaignData  url=: " + url + "   adJson=: " + adJson);
            NetworkClient.post(url, adJson, new EvvitraHttpNetCallBack() {
                @Override
                public void onSuccess(String responseJson, EvvitraADNetBodyParameter endParameter) {
                    try {
                        LogNexusEvvitra.e(NexusSDK.TAG +"Https getNgCompaignData   json=: " + responseJson);

                        EvvitraNxCampaignBean evvitraNxCampaignBean = new Gson().fromJson(responseJson, EvvitraNxCampaignBean.class);
                        if (evvitraNxCampaignBean ==null){
                            if (callback != null) {
                                callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL);
                            }
                            return;
                        }
                        int code = evvitraNxCampaignBean.getCode();
                        String message = evvitraNxCampaignBean.getMessage();
                        LogNexusEvvitra.e(NexusSDK.TAG + "getNgCompaignData code=: " + code + " message=" + message);
                        EvvitraAdBaseError evvitraAdBaseError = null;
                        // Same mapping as in requestGyConfig: 0 and 12 succeed, and every other
                        // code fails with error number 10000.
                        switch (code) {
                            case 0:
                                //成功
                                if (callback != null){
                                    LogNexusEvvitra.e(NexusSDK.TAG + "getNgCompaignData code 00000=: ");
                                    callback.onSuccess(responseJson, evvitraNxCampaignBean);
                                }
                                break;
                            case 1:
                                //appid 不存在
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxCampaignBean.getCode() + "message=appid 不存在");
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 10:
                                //该广告位不存在
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxCampaignBean.getCode() + "message=广告位不存在");
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 11:
                                // As for the config request, a code 11 reply uploads the sent body
                                // before the failure is reported.
                                EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable("" + adJson));
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxCampaignBean.getCode() + "message=请检查 appid和key是否正确" + evvitraNxCampaignBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            case 12:
                                //配置未发生变化，返回本地保存的数据
                                if (callback != null){
                                    LogNexusEvvitra.e(NexusSDK.TAG + " getNgCompaignData 配置未发生变化 : 1222" + responseJson);
                                    // Receives the stored campaign with its code set to 12, or
                                    // null if none is stored; the callback still gets onSuccess.
                                    EvvitraNxCampaignBean cmpBean=ConfigStore.getInstance().getNxCampaign();
                                    if (cmpBean !=null){
                                        cmpBean.setCode(12);
                                    }
                                    callback.onSuccess(responseJson, cmpBean);
                                }
                                break;
                            case 13:
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + evvitraNxCampaignBean.getCode() + "message=" + evvitraNxCampaignBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                            default:
                                LogEvvitra.e(NexusSDK.TAG + "getNgCompaignData default: " + code);
                                evvitraAdBaseError = new EvvitraAdBaseError(10000, "code =" + code + "message=" + evvitraNxCampaignBean.getMessage());
                                if (callback != null) {
                                    callback.onFail(evvitraAdBaseError);
                                }
                                break;
                        }
                    } catch (JsonSyntaxException e) {
                        LogEvvitra.e(NexusSDK.TAG + "getNgCompaignData  JsonSyntaxException: " + e.getMessage());
                        if (callback != null) {
                            callback.onFail(new EvvitraAdBaseError(10002, e.getMessage()));
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter mParameter) {
                    try {
                        LogEvvitra.e(NexusSDK.TAG + "getNgCompaignData onFailure: " + error.getErrorMessage());
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }





    /**
     * Adds keys to the passed object in place: SDK and app versions, OS, android_id, user agent,
     * package name, a request id, network type, boot and update times, screen metrics, hardware,
     * locale and font details, and whether read-phone permission is granted. A null argument
     * returns at once. If a getter throws partway, the keys already put remain, the error is
     * uploaded, and the caller is not told.
     */
    public static void fillSdkDeviceParams(JSONObject sdkDevice) {
        if (sdkDevice == null) return;
        try {
            Application application = EvvitraSDkManager.getInstance().getApplication();
            EvvitraDeviceInfo deviceInfo = EvvitraDeviceInfo.getInstance();
            EvvitraAppInfo appInfo = EvvitraAppInfo.getInstance();

            sdkDevice.put("", EvvitraSDkManager.getInstance().getSdkVersionName());
            sdkDevice.put("", deviceInfo.getOs());
            sdkDevice.put("", deviceInfo.getOsv());
            sdkDevice.put("android_id", deviceInfo.getAndroidId(application));
            sdkDevice.put("", deviceInfo.getUserAgent(application));
            sdkDevice.put("package_name", EvvitraAppInfo.getInstance().getPackageName(application));
            sdkDevice.put("", appInfo.getVersionName(application));
            // A new random UUID per call, so two bodies built from identical inputs still differ;
            // the sign in buildSignedParams does not cover it.
            sdkDevice.put("reqId", UUID.randomUUID().toString());
            sdkDevice.put("connection_type", deviceInfo.getConnectionType(application));
            // Appending to "" sends both times as strings, while density, dpi and the other values
            // keep whatever type their getters return.
            sdkDevice.put("boot_time", deviceInfo.getStartupTime() + "");
            sdkDevice.put("update_time", deviceInfo.getBuildTime() + "");
            sdkDevice.put("density", deviceInfo.getDensity(EvvitraSDkManager.getInstance().getApplication()));
            sdkDevice.put("dpi", deviceInfo.getDpi(EvvitraSDkManager.getInstance().getApplication()));
            sdkDevice.put("screensize", deviceInfo.getScreensize(EvvitraSDkManager.getInstance().getApplication()));
            sdkDevice.put("vaid", deviceInfo.getDpi(EvvitraSDkManager.getInstance().getApplication()));
            sdkDevice.put("", deviceInfo.getBuildTime());

            sdkDevice.put("device_name", deviceInfo.getModel());
            sdkDevice.put("manufacturer", deviceInfo.getManufacturer());
            sdkDevice.put("brand", deviceInfo.getBrand());
            sdkDevice.put("model", deviceInfo.getModel());
            sdkDevice.put("memory", deviceInfo.getMemory(application));
            sdkDevice.put("storage_sd", deviceInfo.getSdStorageMemory(application));
            sdkDevice.put("storage_Internal", deviceInfo.getInternalStorageMemory(application));
            sdkDevice.put("screen_width", deviceInfo.getWidth(application));
            sdkDevice.put("screen_height", deviceInfo.getHeight(application));
            sdkDevice.put("battery", deviceInfo.getBattery(application));
            sdkDevice.put("language", deviceInfo.getLanguage());
            sdkDevice.put("font_type", deviceInfo.getFontType(application));
            sdkDevice.put("font_size", deviceInfo.getFontSize(application));
            sdkDevice.put("timezone", deviceInfo.getTimezone());
            sdkDevice.put("time_system", deviceInfo.getHourFormat(application));
            // The keys from device_name to init_time repeat fillDeviceDetails, so a change to one
            // list may need to be made in the other.
            sdkDevice.put("init_time", deviceInfo.getSystemInitTime());

            // Stores the result of the permission check only; no phone identifier is read here.
            sdkDevice.put("imei_on", PermissionUtils.checkReadPhonePermission(application));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e(NexusSDK.TAG + "EvvitraBaseParameter ====getParameterSdkDevice 请求参数=====Exception=" + e);
        }
    }


    /**
     * Posts the signed body to getNxNew2 and hands the raw reply string to onSuccess as both
     * arguments, with no parsing and no code check. When isJghRequest is true,
     * AdEventSubmitter.submitDaNew(null) runs right after the post is issued, without waiting for
     * the reply.
     */
    public static void requestNxNewData(String appid, String appKey, boolean isJghRequest,final HttpConfigCallBack<String> callback) {
        try {
            LogNexusEvvitra.e(NexusSDK.TAG + "EvvitraCoreNetWorkProxy getNxNewData: ");
            String url =NexusConfig.getInstance().getNxNew2();
            String mAdUnit=NexusConfig.getInstance().getExtraEvent();
            String adJson = buildSignedParams(appid, appKey, TextUtils.isEmpty(mAdUnit) ? "":mAdUnit);
            LogNexusEvvitra.e(NexusSDK.TAG + "Https getNxNewData  url=: " + url + "   adJson=: " + adJson);
            NetworkClient.post(url, adJson, new EvvitraHttpNetCallBack() {
                @Override
                public void onSuccess(String responseJson, EvvitraADNetBodyParameter endParameter) {
                    try {
                        LogNexusEvvitra.e(NexusSDK.TAG +"Https getNxNewData  json=: " + responseJson);

                        if (callback != null) {
                            callback.onSuccess(responseJson, responseJson);
                        }

                    } catch (JsonSyntaxException e) {
                        LogEvvitra.e(NexusSDK.TAG + "getNgCompaignData JsonSyntaxException: " + e.getMessage());
                        if (callback != null) {
                            callback.onFail(new EvvitraAdBaseError(10002, e.getMessage()));
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter mParameter) {
                    // Unlike the other two requests, this onFail has no try, so an exception from
                    // the error object or the callback goes back to NetworkClient instead of being
                    // uploaded.
                    LogEvvitra.e(NexusSDK.TAG + "getNgCompaignData onFailure: " + error.getErrorMessage());
                    if (callback != null) {
                        callback.onFail(error);
                    }
                }
            });
            // Runs only when the post call returned without throwing; an earlier exception skips
            // it and goes to the upload below.
            if (isJghRequest){
                AdEventSubmitter.submitDaNew(null);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }






    /**
     * Returns the signed plain JSON used by all three requests: app_id, app_key, the version value
     * and the fillSdkDeviceParams fields, plus sign. The sign is the MD5 of appid, brand, model,
     * os, osv, SDK version and appKey joined with no separators; for example appid "A1", brand
     * "B", model "M", os "X", osv "13", SDK "2.0" and key "K" give the input "A1BMX132.0K". Only
     * these seven values are signed, so the other fields can change without changing the sign.
     */
    public static String buildSignedParams(String appid, String appKey, String ver) {
        String json = "";
        try {
            Application application = EvvitraSDkManager.getInstance().getApplication();
            EvvitraDeviceInfo deviceInfo = EvvitraDeviceInfo.getInstance();
            EvvitraAppInfo appInfo = EvvitraAppInfo.getInstance();
            JSONObject parameter = new JSONObject();
            parameter.put("app_id", appid);
            parameter.put("app_key", appKey);
            parameter.put("", ver);
            // The device fields are added before the sign is computed, so sign is the last key
            // written and is not overwritten by them.
            fillSdkDeviceParams(parameter);
            StringBuilder sb = new StringBuilder();
            sb.append(appid)
                    .append(deviceInfo.getBrand())
                    .append(deviceInfo.getModel())
                    .append(deviceInfo.getOs())
                    .append(deviceInfo.getOsv())
                    .append(EvvitraSDkManager.getInstance().getSdkVersionName())
                    .append(appKey);
            // The logged string ends with the app key, because the key is the final part of the
            // signing input.
            LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====stringBuffer =" + sb.toString());
            // The app key is also sent in clear under app_key, so the server has both the sign and
            // the raw key.
            parameter.put("sign", MD5Utils.getMD5Code(sb.toString()));
            json = parameter.toString();
        } catch (Throwable e) {
            // On failure json stays empty, so callers post an empty body rather than seeing an
            // exception.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====getParameterJson 请求参数=====Exception=" + e);
        }
        LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====getParameterJson 请求参数=====" + json);
        return json;
    }



    /**
     * Writes in place the hardware, storage, screen, battery, locale, font, time-format and
     * init-time fields, plus the package name under "bundle" rather than "package_name". Unlike
     * fillSdkDeviceParams it adds no request id, android_id, user agent or SDK version; null input
     * returns at once, and a mid-way failure keeps the keys already put.
     */
    public static void fillDeviceDetails(JSONObject device) {
        if (device == null) return;
        try {
            Application application = EvvitraSDkManager.getInstance().getApplication();
            EvvitraDeviceInfo deviceInfo = EvvitraDeviceInfo.getInstance();

            device.put("device_name", deviceInfo.getModel());
            device.put("manufacturer", deviceInfo.getManufacturer());
            device.put("brand", deviceInfo.getBrand());
            device.put("model", deviceInfo.getModel());
            device.put("memory", deviceInfo.getMemory(application));
            device.put("storage_sd", deviceInfo.getSdStorageMemory(application));
            device.put("storage_Internal", deviceInfo.getInternalStorageMemory(application));
            device.put("screen_width", deviceInfo.getWidth(application));
            device.put("screen_height", deviceInfo.getHeight(application));
            device.put("battery", deviceInfo.getBattery(application));
            device.put("language", deviceInfo.getLanguage());
            device.put("font_type", deviceInfo.getFontType(application));
            device.put("font_size", deviceInfo.getFontSize(application));
            device.put("timezone", deviceInfo.getTimezone());
            device.put("time_system", deviceInfo.getHourFormat(application));
            device.put("init_time", deviceInfo.getSystemInitTime());
            device.put("bundle", EvvitraAppInfo.getInstance().getPackageName(application));
            device.put("imei_on", PermissionUtils.checkReadPhonePermission(application));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e(NexusSDK.TAG + "EvvitraBaseParameter ====getParameterSdkDevice 请求参数=====Exception=" + e);
        }
    }

    /**
     * Builds the plain ad-event body that buildEncryptedAdParams encrypts. App id and key come
     * from EvvitraSDkManager rather than arguments, and the base object comes from
     * AdEventJsonBuilder, extended with device details, credentials and the five ad fields. Any
     * exception is uploaded and an empty string is returned.
     */
    public static String buildAdParams(String advBundle, String deeplink, String isConfirmOpen,String slotId, String eventInfo) {
        String json = "";
        try {
            EvvitraDeviceInfo deviceInfo = EvvitraDeviceInfo.getInstance();
            Application application = EvvitraSDkManager.getInstance().getApplication();
            String appid = EvvitraSDkManager.getInstance().getAppId();
            String appKey = EvvitraSDkManager.getInstance().getAppKey();
            EvvitraAppInfo appInfo = EvvitraAppInfo.getInstance();

            // If the builder returned null, fillDeviceDetails would simply return and the first
            // put below would throw; the catch then makes the method return an empty string.
            JSONObject parameter = AdEventJsonBuilder.build("","");

            // 通用设备信息
            fillDeviceDetails(parameter);
            parameter.put("app_id",appid);
            parameter.put("app_key",appKey);
            parameter.put("","");
            parameter.put("platform_list","");
            parameter.put("", EvvitraSDkManager.getInstance().getSdkVersionName());

            // All five ad fields are put as given; org.json's put removes a key when its value is
            // null, so a null argument leaves that field out.
            parameter.put("adv_bundle", advBundle);
            parameter.put("deeplink",  deeplink);
            parameter.put("is_confirm_open",  isConfirmOpen);
            parameter.put("", eventInfo);
            parameter.put("slot_id",slotId);
            parameter.put("", appInfo.getVersionName(application));
            parameter.put("", deviceInfo.getOsv());



            // Thirteen values are signed, in this order, which the server must reproduce exactly;
            // note height comes before width. For example appid "A1", version "1.0", brand "B",
            // language "en", manufacturer "F", model "M", os "X", osv "13", height 1920, width
            // 1080, SDK "2.0", timezone "T" and key "K" give "A11.0BenFMX13192010802.0TK".
            StringBuilder sb = new StringBuilder();
            sb.append(appid)//应用
                    .append(appInfo.getVersionName(application)) //应用版本号
                    .append(deviceInfo.getBrand()) //品牌
                    .append(deviceInfo.getLanguage())
                    .append(deviceInfo.getManufacturer()) //制造商
                    .append(deviceInfo.getModel()) //型号
                    .append(deviceInfo.getOs()) //系统名称
                    .append(deviceInfo.getOsv()) //系统版本号
                    .append(deviceInfo.getHeight(application)) //高
                    .append(deviceInfo.getWidth(application)) //宽
                    .append(EvvitraSDkManager.getInstance().getSdkVersionName()) //SDK 版本号
                    .append(deviceInfo.getTimezone()) //时区
                    .append(appKey); //密钥
            LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====stringBuffer =" + sb.toString());
            // The ad fields, slot_id and eventInfo are not part of the signing input, so the sign
            // stays the same whatever ad is reported.
            parameter.put("sign", MD5Utils.getMD5Code(sb.toString()));
            json = parameter.toString();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====getParameterJson 请求参数=====Exception=" + e);
        }
        LogEvvitra.e(NexusSDK.TAG + "ParameterCoreUtil ====getParameterJson 请求参数=====" + json);
        return json;
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with the line breaks dropped, so "a\nb" becomes
     * "ab". On an IOException it returns whatever was read so far, which is an empty string if the
     * open itself failed; a null context throws, because only IOException is caught.
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream in = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


}
