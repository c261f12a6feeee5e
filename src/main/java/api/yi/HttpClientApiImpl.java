/*
 * Implements the app's cloud API over several request helpers. Each callback method builds a fresh
 * CloudApi, CloudApi2, CloudApi3 or CloudApi4 from the stored token pair, or uses ApiRequests, and
 * turns the reply into a bean for the ApiCallback's onSuccess or onFailure. Server code 20000
 * marks success in most replies, and many failures collapse to -10002. The Rx methods return
 * streams for alert lists and alert deletion, and they turn errors into empty results instead of
 * error signals. Device lists pass through parseDeviceListJson, which also rebuilds
 * DeviceManager's dog-device list and writes each firmware version to SecurePreferences.
 */
package api.yi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AccountInfo;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.HostInfo;
import com.dorvania.yicamera.bean.QuestionList;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.VideoBackupInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.DevicePasswordUtil;
import com.dorvania.yicamera.util.HmacUtils;
import com.google.gson.Gson;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.api.ApiRequests;
import app.api.ResultObserver;
import app.cloud2.CloudApi;
import app.cloud2.CloudApi2;
import app.cloud2.CloudApi3;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the token pair. Request methods create a new helper for every call and report
 * through the callback, often from the helper's reply handler rather than before returning.
 */
public class HttpClientApiImpl implements api.yi.CloudApi {

    public static final String TAG = "YiHttpClientApiImpl";

    /**
     * Upper bound on alerts sent in one reportAlertEvents request by uploadAlertsBatch. For
     * example, a list of 45 alerts goes out as 20, 20 and 5.
     */
    public static final int MAX_ALERTS_PER_BATCH = 20;

    public static final int RETRY_TIMES = 1;

    /**
     * Token pair passed to every helper that the request methods create. The fields are public and
     * read at each call, so changing them affects only requests started afterwards.
     */
    public String accessToken;
    public String accessTokenSecret;


    /**
     * Stores the token pair used by every later request. It sends nothing itself.
     */
    public HttpClientApiImpl(Context context, String accessToken, String accessTokenSecret) {
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
        // The app headers are registered before any request method can run, as MiHttpClientApiImpl registers the Xiaomi one.
        HttpClientFactory.registerAppHeaders(context);
    }

    /**
     * Fetches the security question list through CloudApi4.listQuestions and builds a
     * QuestionList. A reply that is not JSON fails with the HTTP status. A JSON reply succeeds
     * only with code 20000 and a data array. Any other JSON reply, or an exception while reading
     * an item, fails with 20200 and the same "data == null" bundle.
     */
    @Override
    public void verifySecurityAnswer(int apiVer, String userAccount, ApiCallback<QuestionList> callback) {
        new CloudApi4(accessToken, accessTokenSecret).listQuestions(apiVer, userAccount, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("===", "==getQuestionList=error:" + response);
                Bundle bundle = new Bundle();
                bundle.putString("key_error_response", "data == null");
                callback.onFailure(statusCode, bundle);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                AntsLog.e("===", "==getQuestionList=" + response.toString());
                JSONArray jsonArray = response.optJSONArray("data");
                try {
                    // Server items are parsed in order. An exception while reading one jumps to
                    // the catch below, so one bad item fails the whole list instead of being
                    // skipped.
                    if (code == 20000 && jsonArray != null && jsonArray.length() > 0) {
                        List<QuestionList.QuestionItem> itemList = new ArrayList<QuestionList.QuestionItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            QuestionList.QuestionItem item = QuestionList.QuestionItem
                                    .parseJson(jsonArray.getJSONObject(i));
                            itemList.add(item);
                        }
                        //如果是中国服务器,需要追加
                        QuestionList mQuestionList = new QuestionList();
                        // The free type is set only for apiVer 0 with no account. Both branches
                        // append the BS1 item on a China server, so it is left out only when
                        // apiVer is not 0 and the account is empty. For example, apiVer 1 with
                        // account "" gets just the server items.
                        if (apiVer == 0 && TextUtils.isEmpty(userAccount)) {
                            mQuestionList.setType(QuestionList.USER_TYPE_FREE);
                            if (CountryManager.isChinaServer()) {
                                QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                                item.id = QuestionList.QuestionItem.STATUS_UNKNOWN;
                                Context context = AntsApplication.getAntsApplication();
                                item.question = context.getString(R.string.BS1);
                                itemList.add(item);
                            }
                        } else if (!TextUtils.isEmpty(userAccount)) {
                            if (CountryManager.isChinaServer()) {
                                QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                                item.id = QuestionList.QuestionItem.STATUS_UNKNOWN;
                                Context context = AntsApplication.getAntsApplication();
                                item.question = context.getString(R.string.BS1);
                                itemList.add(item);
                            }
                        }
                        mQuestionList.setQuestions(itemList);

                        callback.onSuccess(code, mQuestionList);
                    } else if (code == 20000 && jsonArray != null && jsonArray.length() == 0) {
                        List<QuestionList.QuestionItem> itemList = new ArrayList<QuestionList.QuestionItem>();
                        //如果是中国服务器,需要追加
                        if (CountryManager.isChinaServer()) {
                            QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                            item.id = QuestionList.QuestionItem.STATUS_UNKNOWN;
                            Context context = AntsApplication.getAntsApplication();
                            item.question = context.getString(R.string.BS1);
                            itemList.add(item);
                        }
                        QuestionList mQuestionList = new QuestionList();
                        mQuestionList.setQuestions(itemList);
                        callback.onSuccess(code, mQuestionList);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", "data == null");
                        callback.onFailure(20200, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", "data == null");
                    callback.onFailure(20200, bundle);
                }
            }
        });
    }

    /**
     * Sends ApiRequests.updateDeviceState for the device and reports success with a null value on
     * code 20000. A failed request passes the exception's own code. Any other server code fails
     * with that code and a bundle holding the whole reply as text.
     */
    @Override
    public void closeDeviceAlert(String mUid, ApiCallback<Void> callback) {
        ApiRequests.updateDeviceState(mUid)
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", "data == null");
                        callback.onFailure(e.getEcode(), bundle);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.optInt("code");
                        if (code == 20000) {
                            callback.onSuccess(code, null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_error_response", "result = " + result.toString());
                            callback.onFailure(code, bundle);
                        }
                    }
                });

    }

    /**
     * Fetches alerts through ApiRequests.getDeletedAlertList and reports through the callback from
     * inside the map step. Callbacks therefore run on an io scheduler thread, not the caller's.
     * The list returned by the map is always empty and is dropped by the bare subscribe(), so the
     * callback is the only output.
     */
    @Override
    public void queryAlertList(final String account, long startTime, long endTime, final int limit, final ApiCallback<List<Alert>> callback) {
        ApiRequests.getDeletedAlertList(account, startTime, endTime, limit)
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                    @Override
                    public JSONObject apply(Throwable throwable) throws Exception {
                        AntsLog.e(TAG, "get alert list error: " + throwable.getMessage());
                        throwable.printStackTrace();
                        return new JSONObject();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JSONObject, List<Alert>>() {
                    @Override
                    public List<Alert> apply(JSONObject object) throws Exception {
                        if (object == null) {
                            return new ArrayList<>();
                        }
                        int code = object.optInt("code");
                        if (code == 20000) {
                            JSONArray jsonArray = object.optJSONArray("data");
                            List<Alert> result =  Alert.parseAlertListJson(account, jsonArray);
                            callback.onSuccess(20000, result);
                        } else {
                            AntsLog.e(TAG, "get alert list error: " + code);
                            callback.onFailure(-10002, null);
                        }

                        return new ArrayList<>();
                    }
                }).subscribe();

    }

    /**
     * Saves alert push settings through one of two endpoints. When isUpdateTimePeriod is false it
     * uses CloudApi3.setAlertPushProperty with start and end hours. When it is true it uses
     * CloudApi4.setPushProp with the separate video and audio flags, the interval and the
     * time-period string. Code 20000 succeeds, any other JSON code fails with that code, and a
     * non-JSON reply fails with -10002.
     */
    @Override
    public void setAlertSwitch(String account, String did, final AlertSwitchInfo alertSwitchInfo, boolean isUpdateTimePeriod, final ApiCallback<Void> callback) {
        // The upload flag is the inverse of mIsVideo: empty or "1" sends "0", and anything else
        // sends "1". getAlertSwitch maps uploadflag back by the reverse rule, so a round trip
        // keeps the value.
        final String isUpload;
        if (TextUtils.isEmpty(alertSwitchInfo.mIsVideo) || alertSwitchInfo.mIsVideo.equals("1")) {
            isUpload = "0";
        } else {
            isUpload = "1";
        }
        // mFlag is changed on the passed-in object itself, so the caller sees the change too. If
        // either the video or the audio push flag is "1" while mFlag is "0", mFlag becomes "1"
        // before sending.
        if (("1".equals(alertSwitchInfo.pushFlagVideo)|| "1".equals(alertSwitchInfo.pushFlagAudio))&&"0".equals(alertSwitchInfo.mFlag))
        {
            alertSwitchInfo.mFlag="1";
        }
        // An overnight window is sent with the end hour pushed past 24. Start 22 and end 6 gives
        // end 30, and equal hours such as 8 and 8 give 32. Only the local copy changes; mEnd on
        // the object keeps its value.
        if (!isUpdateTimePeriod) {
            int end = alertSwitchInfo.mEnd;
            if (end <= alertSwitchInfo.mStart) {
                end += 24;
            }
            new CloudApi3(accessToken, accessTokenSecret).setAlertPushProperty(account, did, alertSwitchInfo.mFlag, "", isUpload, "" + alertSwitchInfo.mStart, "" + end, new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    callback.onFailure(-10002, null);
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    int code = response.optInt("code");
                    if (code == 20000) {
                        callback.onSuccess(20000, null);
                    } else {
                        callback.onFailure(code, null);
                    }
                }
            });
        }
        else
        {
            new CloudApi4(accessToken, accessTokenSecret).setPushProp(account, did, alertSwitchInfo.mFlag, alertSwitchInfo.pushFlagVideo, alertSwitchInfo.pushFlagAudio,"", isUpload, "", "",alertSwitchInfo.pushinterval,alertSwitchInfo.timePeriods, new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    callback.onFailure(-10002, null);
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    int code = response.optInt("code");
                    if (code == 20000) {
                        callback.onSuccess(20000, null);
                    } else {
                        callback.onFailure(code, null);
                    }
                }
            });
        }
    }

    /**
     * Fetches the same question list as verifySecurityAnswer, using heAlertSwitcher as the
     * version, but adds a Ti0 item with STATUS_FAILED in front of a non-empty list. Error handling
     * matches: non-JSON replies fail with the HTTP status, and other failures fail with 20200.
     */
    @Override
    public void setSecurityQuestion(int heAlertSwitcher, String account, ApiCallback<QuestionList> callback) {
        new CloudApi4(accessToken, accessTokenSecret).listQuestions(heAlertSwitcher, account, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("===", "==getQuestionList=error:" + response);
                Bundle bundle = new Bundle();
                bundle.putString("key_error_response", "data == null");
                callback.onFailure(statusCode, bundle);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                AntsLog.e("===", "==getQuestionList=" + response.toString());
                JSONArray jsonArray = response.optJSONArray("data");
                try {
                    if (code == 20000 && jsonArray != null && jsonArray.length() > 0) {
                        List<QuestionList.QuestionItem> itemList = new ArrayList<QuestionList.QuestionItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            QuestionList.QuestionItem item = QuestionList.QuestionItem
                                    .parseJson(jsonArray.getJSONObject(i));
                            itemList.add(item);
                        }
                        QuestionList mQuestionList = new QuestionList();
                        QuestionList.QuestionItem questionItem = new QuestionList.QuestionItem();
                        questionItem.id = QuestionList.QuestionItem.STATUS_FAILED;
                        Context context = AntsApplication.getAntsApplication();
                        questionItem.question = context.getString(R.string.Ti0);
                        // Inserting at index 0 puts the Ti0 item ahead of the server items, while
                        // the optional BS1 item goes at the end.
                        itemList.add(0, questionItem);
                        // Unlike verifySecurityAnswer, the free type depends on heAlertSwitcher
                        // alone. So heAlertSwitcher 0 with a non-empty account is still marked
                        // free.
                        if (heAlertSwitcher == 0) {
                            mQuestionList.setType(QuestionList.USER_TYPE_FREE);
                        }
                        // The condition reduces to heAlertSwitcher being 0 or the account being
                        // non-empty. With heAlertSwitcher 1 and an empty account, no BS1 item is
                        // added even on a China server.
                        if ((heAlertSwitcher == 0 && TextUtils.isEmpty(account)) || !TextUtils.isEmpty(account)) {
                            if (CountryManager.isChinaServer()) {
                                QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                                item.id = QuestionList.QuestionItem.STATUS_UNKNOWN;
                                item.question = context.getString(R.string.BS1);
                                itemList.add(item);
                            }
                        }
                        mQuestionList.setQuestions(itemList);

                        callback.onSuccess(code, mQuestionList);
                    } else if (code == 20000 && jsonArray != null && jsonArray.length() == 0) {
                        List<QuestionList.QuestionItem> itemList = new ArrayList<QuestionList.QuestionItem>();
                        //如果是中国服务器,需要追加
                        if (CountryManager.isChinaServer()) {
                            QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                            item.id = QuestionList.QuestionItem.STATUS_UNKNOWN;
                            Context context = AntsApplication.getAntsApplication();
                            item.question = context.getString(R.string.BS1);
                            itemList.add(item);
                        }
                        QuestionList mQuestionList = new QuestionList();
                        mQuestionList.setQuestions(itemList);
                        callback.onSuccess(code, mQuestionList);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", "data == null");
                        callback.onFailure(20200, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", "data == null");
                    callback.onFailure(20200, bundle);
                }
            }

        });
    }

    /**
     * Calls CloudApi4.bindPushChannel with the channel, name and app version. Code 20000 yields
     * true, and every other reply, JSON or not, fails with -10002.
     */
    @Override
    public void unregisterPush(String bindChannel, String bindName, String appVersion, ApiCallback<Boolean> callback) {
        new CloudApi4(accessToken, accessTokenSecret).bindPushChannel(bindChannel, bindName, appVersion, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
                AntsLog.E("request failed "+response);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.D("unregister result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    callback.onSuccess(code, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Answers at once on the caller's thread with -10002 and a null bundle. No request is made.
     */
    @Override
    public void getVideoBackupInfo(String did, ApiCallback<VideoBackupInfo> callback) {
        callback.onFailure(-10002, null);
    }

    /**
     * Reads push settings through CloudApi2.getAlertPush and rebuilds an AlertSwitchInfo. Code
     * 20000 needs a data object with pushflag and uploadflag strings; if either is missing,
     * getString throws JSONException and the call fails with -10002. Code 20200 succeeds with a
     * fresh object but reports 20000 as its code. Other codes fail with that code.
     */
    @Override
    public void getAlertSwitch(String account, String bindUid, final ApiCallback<AlertSwitchInfo> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getAlertPush(account, bindUid, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                if (code == 20000) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        try {
                            AlertSwitchInfo switchInfo = new AlertSwitchInfo();
                            switchInfo.mFlag = jsonObject.getString("pushflag");
                            // Start and end hours are read only for pushflag "2". For other flags
                            // they keep whatever AlertSwitchInfo sets by default.
                            if (switchInfo.mFlag.equals("2")) {
                                switchInfo.mStart = Integer.valueOf(jsonObject.getString("starttime"));
                                switchInfo.mEnd = Integer.valueOf(jsonObject.getString("endtime"));
                                // Undoes the +24 wrap that setAlertSwitch applies to overnight
                                // windows, so 30 comes back as 6. Hours are read only when
                                // pushflag is "2".
                                if (switchInfo.mStart >= 24) {
                                    switchInfo.mStart -= 24;
                                }
                                if (switchInfo.mEnd >= 24) {
                                    switchInfo.mEnd -= 24;
                                }
                            }

                            // When the reply has no separate audio or video flag, each defaults
                            // from mFlag: "0" gives "0" and any other value gives "1". So pushflag
                            // "2" with no separate flags turns both on.
                            if (jsonObject.has("pushflagaudio")) {
                                switchInfo.pushFlagAudio = jsonObject.getString("pushflagaudio");
                            }
                            else {
                                if (switchInfo.mFlag.equals("0")) {
                                    switchInfo.pushFlagAudio = "0";
                                }
                                else{
                                    switchInfo.pushFlagAudio = "1";
                                }
                            }
                            if (jsonObject.has("pushflagvideo")) {
                                switchInfo.pushFlagVideo = jsonObject.getString("pushflagvideo");
                            }
                            else {
                                if (switchInfo.mFlag.equals("0")) {
                                    switchInfo.pushFlagVideo = "0";
                                }
                                else{
                                    switchInfo.pushFlagVideo = "1";
                                }
                            }


                            if (jsonObject.has("pushflagaudio")) {
                                switchInfo.pushFlagAudio = jsonObject.getString("pushflagaudio");
                            }
                            else {
                                if (switchInfo.mFlag.equals("0")) {
                                    switchInfo.pushFlagAudio = "0";
                                }
                                else{
                                    switchInfo.pushFlagAudio = "1";
                                }
                            }

                            // pushinterval and timeperiod are optional. When they are absent, the
                            // fields keep their AlertSwitchInfo defaults.
                            if (jsonObject.has("pushinterval")) {
                                switchInfo.pushinterval = jsonObject.getInt("pushinterval");
                            }
                            if (jsonObject.has("timeperiod")) {
                                switchInfo.timePeriods = jsonObject.getString("timeperiod");
                            }
                            // uploadflag is required. Any value other than empty or "0" means
                            // mIsVideo "0"; empty or "0" means "1". This is the reverse of the
                            // mapping in setAlertSwitch.
                            String isUpload = jsonObject.getString("uploadflag");
                            if (!TextUtils.isEmpty(isUpload) && !isUpload.equals("0")) {
                                switchInfo.mIsVideo = "0";
                            } else {
                                switchInfo.mIsVideo = "1";
                            }
                            callback.onSuccess(code, switchInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure(-10002, null);
                        }
                    } else {
                        callback.onFailure(-10002, null);
                    }
                } else if (code == 20200) {//没有数据时 pushflag 默认为 "0"
                    AlertSwitchInfo switchInfo = new AlertSwitchInfo();
                    switchInfo.mFlag = "0";
                    callback.onSuccess(20000, switchInfo);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * Reads SIM data through CloudApi4.get4gCard. Code 20000 with data succeeds only when iccid is
     * non-empty and flowSize is zero or more. Otherwise it fails with the HTTP status and an empty
     * error string. Code 20000 without data fails with -10002. Any other code fails with that code
     * and the server msg, or "data == null" when msg is absent.
     */
    @Override
    public void querySimInfo(String account, String did, final ApiCallback callback) {
        new CloudApi4(accessToken, accessTokenSecret).get4gCard(account, did, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.E("get4GCardContent fail " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.D("get4GCardContent result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String iccid = data.optString("iccid");
                        long remainFlow = data.optLong("flowSize");
                        if (remainFlow < 0 || TextUtils.isEmpty(iccid)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_error_response", "");
                            callback.onFailure(statusCode, bundle);
                        } else {
                            SimInfo simInfo = new SimInfo();
                            simInfo.uid = did;
                            simInfo.iccid = iccid;
                            simInfo.usedFlowSize = data.optLong("usedFlowSize");
                            simInfo.flowSize = remainFlow;
                            simInfo.endTime = data.optLong("endTime");
                            simInfo.mealCycle = data.optLong("mealCycle");
                            simInfo.iccidSource = data.optInt("iccidSource");
                            // A JSON null payUrl comes back from optString as the text "null", so
                            // it is turned into an empty string. qrcode gets no such cleanup.
                            String payUrl = data.optString("payUrl");
                            if ("null".equalsIgnoreCase(payUrl)) {
                                payUrl = "";
                            }
                            simInfo.payUrl = payUrl;
                            simInfo.qrcode = data.optString("qrcode");
                            simInfo.isSystemCard = data.optInt("isSystemCard");
                            callback.onSuccess(code, simInfo);
                        }
                    } else {
                        callback.onFailure(-10002, null);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", response.optString("msg", "data == null"));
                    callback.onFailure(code, bundle);
                }
            }
        });
    }

    /**
     * Posts feedback through ApiRequests.saveFeedbackAsk. Any reply that reaches onSuccess counts
     * as success with 20000, whatever its body. A failed request passes the exception's code, with
     * its message in the bundle.
     */
    @Override
    public void submitFeedback(String ask, String contact, String devUid, String qid,
                               String resources, String askType, ApiCallback<Void> callback) {
        ApiRequests.saveFeedbackAsk(ask, contact, devUid, qid, resources, askType)
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        AntsLog.d("feedback", "onSafeFailure : " + e.getEcode());
                        AntsLog.d("feedback", "onSafeFailure : " + e.getEmsg());
                        AntsLog.d("getFeedbackUploadUrl", "onSafeFailure : " + e.getEmsg());
                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", e.getEmsg());
                        callback.onFailure(e.getEcode(), bundle);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        AntsLog.d("feedback", "onSafeResponse : " + result.toString());
                        callback.onSuccess(20000, null);
                    }
                });
    }

    /**
     * Reads a bindkey string from CloudApi2.getCableBindKey. Success depends only on a data object
     * being present. The server code, or -1 if missing, is passed through as it is, so callers
     * must check it. A missing bindkey gives an empty string.
     */
    @Override
    public void getUserRegion(String account, ApiCallback<String> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getCableBindKey(account, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code", -1);
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    String info = object.optString("bindkey");
                    callback.onSuccess(ret, info);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Reads extended SIM data through CloudApi4.get4gCard2. A negative flowSize succeeds with a
     * null value. Otherwise a full SimInfo is built, passed to the callback, and then attached to
     * the cached DeviceInfo for the did if DeviceManager has one. Non-20000 codes fail with the
     * server msg, as in querySimInfo.
     */
    @Override
    public void bindAccount(String account, String did, final ApiCallback callback) {
        new CloudApi4(accessToken, accessTokenSecret).get4gCard2(account, did, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.E("get4GCardNewContent fail " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.D("get4GCardNewContent result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String iccid = data.optString("iccid");
                        long remainFlow = data.optLong("flowSize");
                        if (remainFlow < 0) {
                            callback.onSuccess(code, null);
                        } else {
                            SimInfo simInfo = new SimInfo();
                            simInfo.uid = did;
                            // Unlike querySimInfo, an empty or "null" iccid is accepted here and
                            // stored as an empty string.
                            if("null".equalsIgnoreCase(iccid)||TextUtils.isEmpty(iccid))
                            {
                                simInfo.iccid = "";
                            }
                            else {
                                simInfo.iccid = iccid;
                            }
                            simInfo.usedFlowSize = data.optLong("usedFlowSize");
                            simInfo.flowSize = remainFlow;
                            simInfo.endTime = data.optLong("endTime");
                            simInfo.mealCycle = data.optLong("mealCycle");
                            simInfo.iccidSource = data.optInt("iccidSource");
                            String payUrl = data.optString("payUrl");
                            if ("null".equalsIgnoreCase(payUrl)) {
                                payUrl = "";
                            }
                            simInfo.payUrl = payUrl;
                            simInfo.qrcode = data.optString("qrcode");
                            simInfo.isSystemCard = data.optInt("isSystemCard");
                            simInfo.originalCard = data.optInt("originalCard");
                            simInfo.cycleForDays = data.optInt("cycleForDays");
                            simInfo.buyNum = data.optInt("buyNum");
                            simInfo.mealName = data.optString("mealName");

                            // popupTitle and popupContent get the same "null" to empty-string
                            // cleanup as payUrl. popupType defaults to 2, and the support and
                            // alarm flags default to 0, when absent.
                            String popupTitle = data.optString("popupTitle");
                            if("null".equalsIgnoreCase(popupTitle))
                                popupTitle="";
                            String popupContent = data.optString("popupContent");
                            if("null".equalsIgnoreCase(popupContent))
                                popupContent="";

                            simInfo.supportAlarm = data.optInt("supportAlarm", 0);
                            simInfo.supportCloud = data.optInt("supportCloud", 0);
                            simInfo.supportFlow = data.optInt("supportFlow", 0);
                            simInfo.alarmValid = data.optInt("alarmValid", 0);
                            simInfo.popupTitle = popupTitle;
                            simInfo.popupContent = popupContent;
                            simInfo.popupType = data.optInt("popupType", 2);
                            simInfo.liveFlag = data.optBoolean("liveFlag", false);
                            simInfo.paymentPage = data.optInt("paymentPage", 0);
                            simInfo.deviceNo = data.optString("deviceNo");


                            // The callback runs before the SimInfo is attached to the cached
                            // device. Code inside the callback that reads the device's SIM info
                            // still sees the previous value.
                            callback.onSuccess(code, simInfo);
                            DeviceInfo deviceInfo = DeviceManager.getInstance().findByUid(did);
                            if (deviceInfo != null) {
                                deviceInfo.setSimInfo(simInfo);
                            }
                        }
                    } else {
                        callback.onFailure(-10002, null);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", response.optString("msg", "data == null"));
                    callback.onFailure(code, bundle);
                }
            }
        });
    }

    /**
     * Checks a bind key through CloudApi2. A data object means success with the server code,
     * whatever that code is, and a CheckResult2 in which check_after and ret default to 0 and
     * activeTag to -1. Without data, codes 55501, 55500 and 20233 fail with the same code, and any
     * other code fails with -10002.
     */
    @Override
    public void checkBindKey(final String key, final ApiCallback<CheckResult2> callback) {
        new CloudApi2(accessToken, accessTokenSecret).checkBindKey(key, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code", -1);
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    CheckResult2 info = new CheckResult2();
                    info.checkAfter = object.optInt("check_after", 0);
                    info.ret = object.optInt("ret", 0);
                    info.uid = object.optString("uid");
                    info.activeTag = object.optInt("activeTag", -1);
                    callback.onSuccess(ret, info);
                    AntsLog.d(TAG,"============check onSuccess BindKey=========");
                } else  if (ret == 55501) {
                    callback.onFailure(55501, null);
                    AntsLog.d(TAG,"============1.品牌甲品牌乙设备绑定区分（返回码：55501）；=========");
                } else  if (ret == 55500) {
                    callback.onFailure(55500, null);
                    AntsLog.d(TAG,"============ 2.品牌甲设备区域限制（返回码：55500）；=========");
                } else  if (ret == 20233) {
                    callback.onFailure(20233, null);
                } else {
                    AntsLog.d(TAG,"============checkBindKey=========");
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Registers the device through CloudApi.addDevice with the uid, name, location and bind key.
     * Any JSON reply counts as success with the server code, or -1 if missing, and a DeviceInfo
     * with an empty viewPassword.
     */
    @Override
    public void addDevice(String userId, String uid, String did, String deviceName, String deviceLocation, String bindKey, final ApiCallback<DeviceInfo> callback) {
        new CloudApi(accessToken, accessTokenSecret).addDevice(userId, uid, deviceName, deviceLocation, bindKey, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.isMediaEncrypted = false;
                deviceInfo.viewPassword = "";
                // isMediaEncrypted starts false. It becomes true only when data.ipcParam parses
                // and its p2p_encrypt text reads "true" in any letter case, since Boolean.valueOf
                // treats every other string as false. If data or ipcParam is missing or not JSON,
                // the JSONException is printed and false stays. parseDeviceListJson instead
                // defaults this flag to true.
                try {
                    String data = response.optString("data");
                    JSONObject dataJSON = new JSONObject(data);
                    String ipcParam = dataJSON.optString("ipcParam");
                    JSONObject ipcParamJSON = new JSONObject(ipcParam);
                    deviceInfo.isMediaEncrypted = Boolean.valueOf(ipcParamJSON.optString("p2p_encrypt"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int ret = response.optInt("code", -1);
                callback.onSuccess(ret, deviceInfo);
            }
        });
    }

    /**
     * Answers at once on the caller's thread with -10002 and a null bundle. No request is made.
     */
    @Override
    public void setVideoBackupInfo(String did, VideoBackupInfo videoBackupInfo, ApiCallback<Boolean> callback) {
        callback.onFailure(-10002, null);
    }

    /**
     * Unbinds through CloudApi.unbindDevice, passing an empty string as the second argument. Every
     * JSON reply is reported as success with the server code, or -1 if missing, so the caller
     * decides what counts as removed. Non-JSON replies fail with -10002.
     */
    @Override
    public void removeDevice(String userId, String uid, final ApiCallback<Void> callback) {
        new CloudApi(accessToken, accessTokenSecret).unbindDevice(userId, "", uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("unbindDevice", "----------------- response = " + response);
                int ret = response.optInt("code", -1);
                callback.onSuccess(ret, null);
            }
        });
    }

    /**
     * Reports alerts to CloudApi3.reportAlertEvents in chunks of at most MAX_ALERTS_PER_BATCH,
     * recursing from the reply handler for the next chunk. times is the number of resends left
     * when a reply reaches handleResponse. After a chunk succeeds, the rest starts again with one
     * resend. A JSON code other than 20000 stops at once with that code, and earlier chunks stay
     * sent. For example, 45 alerts send 20, then 20 of the remaining 25, then the last 5; finished
     * is then true and onSuccess(20000, true) fires.
     */
    public final void uploadAlertsBatch(final String userid, final List<Alert> alerts, final int times, final ApiCallback<Boolean> callback) {
        int index = alerts.size() < MAX_ALERTS_PER_BATCH ? alerts.size() : MAX_ALERTS_PER_BATCH;
        final boolean finished = (index == alerts.size());

        // subList returns a view of the caller's list, and so do the remainder lists passed on
        // recursion. The list must therefore not change while batches are in flight.
        List<Alert> subList = alerts.subList(0, index);
        JSONArray jsonArray = new JSONArray();
        // Each entry becomes an object with uid and time. An entry that throws JSONException is
        // left out of the request but still counts toward batchSize, so it is not sent in a later
        // chunk.
        for (Alert alert : subList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("uid", alert.getDeviceDid());
                jsonObject.accumulate("time", alert.getAlertTime());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        final int batchSize = index;
        new CloudApi3(accessToken, accessTokenSecret).reportAlertEvents(userid, jsonArray.toString(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // A resend uses the same alerts list, so the same first chunk goes out again.
                if (times > 0) {
                    uploadAlertsBatch(userid, alerts, times - 1, callback);
                } else {
                    callback.onFailure(-10002, null);
                }
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                if (code == 20000) {
                    if (finished) {
                        callback.onSuccess(code, true);
                    } else {
                        uploadAlertsBatch(userid, alerts.subList(batchSize, alerts.size()), 1, callback);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });

    }

    /**
     * Sends every alert in one ApiRequests.deleteAlertEvents call, without batching, and maps the
     * reply to a Boolean. After an error the request is resubscribed up to 3 times. An error that
     * survives the retries is replaced by an empty JSONObject, so the Single does not fail.
     */
    public Single<Boolean> syncAlertsRx(final String account, List<Alert> alerts) {
        JSONArray jsonArray = new JSONArray();
        for (Alert alert : alerts) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("uid", alert.getMDid());
                jsonObject.accumulate("time", alert.getMTime());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Single.fromObservable(
                ApiRequests.deleteAlertEvents(account, jsonArray.toString(), accessToken, accessTokenSecret)
                        .retry(3L)
                        .onErrorReturnItem(new JSONObject())
                        .map(new Function<JSONObject, Boolean>() {
                            @Override
                            public Boolean apply(JSONObject jsonObject) throws Exception {

                                // A reply counts as true when its code is 20000 or when it has no
                                // code key at all.
                                return jsonObject != null && (jsonObject.optInt("code") == 20000 || !jsonObject.has("code"));
                            }
                        })
        );

    }

    /**
     * Returns an Observable that fetches alerts with ApiRequests.getAlertList, using the expiry
     * from Alert.Companion.getUrlExpireMinute(), and emits the parsed list. Errors and non-20000
     * codes both become an empty list, so subscribers get no onError from the request. Work is
     * subscribed and observed on the io scheduler.
     */
    public Observable<List<Alert>> queryAlerts(final String account, long startTime, long endTime, int limit, int expireMin) {
        return ApiRequests.getAlertList(account, startTime, endTime, limit, true, Alert.Companion.getUrlExpireMinute(), accessToken, accessTokenSecret)
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                    @Override
                    public JSONObject apply(Throwable throwable) throws Exception {
                        AntsLog.e(TAG, "get alert list error: " + throwable.getMessage());
                        throwable.printStackTrace();
                        return new JSONObject();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JSONObject, List<Alert>>() {
                    @Override
                    public List<Alert> apply(JSONObject object) throws Exception {
                        if (object == null) {
                            return new ArrayList<>();
                        }
                        int code = object.optInt("code");
                        if (code == 20000) {
                            JSONArray jsonArray = object.optJSONArray("data");
                            return Alert.parseAlertListJson(account, jsonArray);
                        } else {
                            AntsLog.e(TAG, "get alert list error: " + code);
                            return new ArrayList<>();
                        }

                    }
                });

    }

    /**
     * Turns the device array into DeviceInfo objects and, as a side effect, rebuilds
     * DeviceManager's dogDevices list. That list is cleared first, then each kept device whose
     * isDeviceDog() is true goes there instead of into the returned list. An entry that throws
     * while being read is logged and skipped, and the loop continues with the next one.
     */
    public final List<DeviceInfo> parseDeviceListJson(JSONArray jsonDevices) {
        List<DeviceInfo> devices = new ArrayList<>();
        DeviceManager.getInstance().dogDevices.clear();
        for (int i = 0; i < jsonDevices.length(); i++) {
            try {
                JSONObject jsonDevice = jsonDevices.getJSONObject(i);
                // On a China server every entry is kept, whatever its model. Elsewhere only models
                // 10000, 55, 61, 89 and 96 are kept. A missing model reads as 1, so such entries
                // are dropped outside China.
                int modelInt = jsonDevice.optInt("model", 1);
                if (CountryManager.isChinaServer() || modelInt == 10000 || modelInt == 55
                        || modelInt == 61 || modelInt == 89 || modelInt == 96) {
                    DeviceInfo device = new DeviceInfo();

                    device.activeTime = jsonDevice.optLong("activeTime");
                    device.UID = jsonDevice.optString("uid");
                    // DID and P2PID both copy the uid, while the reply's own did field goes to
                    // showDid.
                    device.DID = device.UID;
                    device.P2PID = device.UID;
                    device.nickName = jsonDevice.optString("name");
                    device.description = jsonDevice.optString("message");
                    device.isPublic = jsonDevice.optBoolean("flag");
                    device.isPrivate = !device.isPublic;
                    device.isShare = jsonDevice.optBoolean("share");
                    device.isSetPincode = (jsonDevice.optBoolean("hasPincode") ? 1 : 0);
                    device.showDid = jsonDevice.optString("did");
                    device.serverModel = modelInt;
                    device.model = DeviceInfo.getDeviceModel(modelInt);
                    device.shareType = jsonDevice.optInt("category", 0);
                    device.shareCount = jsonDevice.optInt("count", 0);
                    device.fromUser = jsonDevice.optString("nickname", "");
                    device.type = jsonDevice.optInt("type", 0);
                    // A non-empty p2pInfo forces type 3, overriding the type read from the reply.
                    device.xp2pInfo = jsonDevice.optString("p2pInfo");
                    if (!TextUtils.isEmpty(device.xp2pInfo)) {
                        device.type = 3;
                    }
                    device.tnpServerString = "";
                    device.tnpLicenseKey = "";
                    device.isUtc = false;
                    device.isMy = (device.shareType == DeviceInfo.MINE);
                    device.online = jsonDevice.optBoolean("online");
                    device.lastOnlineTime = jsonDevice.optLong("downTime");
                    device.interestsGetState = jsonDevice.optInt("interestsGetState", 0);
                    device.accessRight = jsonDevice.optInt("accessRight");
                    device.accessCount = jsonDevice.optInt("accessCount");
                    device.sharedBy = jsonDevice.optInt("sharedBy");
                    device.sharedTime = jsonDevice.optInt("sharedTime");
                    device.lastAccessTime = jsonDevice.optInt("lastAccessTime");
                    device.firmwareVersion = jsonDevice.optString("interVersion");
                    // Each kept device's firmware version is written to SecurePreferences under
                    // CURRENT_VERSION followed by the uid on every parse. This includes devices
                    // later routed to dogDevices.
                    SecurePreferences.getDefault().putString("CURRENT_VERSION" + device.UID, device.firmwareVersion);
                    device.webPairStatus = jsonDevice.optInt("webPairStatus");
                    device.online = jsonDevice.optBoolean("online");
                    device.state = jsonDevice.optInt("state");
                    device.viewAccount = "admin";
                    // An empty password falls back to the default derived from the uid. Otherwise
                    // the first 16 characters of the uid are the decrypt key, so a uid shorter
                    // than 16 makes substring throw and the outer catch skips the entry. Devices
                    // with a pincode get an empty viewPassword, whatever was decrypted.
                    String password = jsonDevice.optString("password");
                    String viewPassword;
                    if (TextUtils.isEmpty(password)) {
                        viewPassword = DevicePasswordUtil.getDefaultPassword(device.UID);
                    } else {
                        viewPassword = DevicePasswordUtil.decrypt(device.UID.substring(0, 16), password);
                    }
                    if (device.isSetPincode == 1) {
                        device.viewPassword = "";
                    } else {
                        device.viewPassword = viewPassword;
                    }
                    device.isGroupBindable = jsonDevice.optInt("groupBindable") == 1;
                    device.forceRelay = jsonDevice.optInt("relayFlag", 0) == 1;
                    String ipcParam = jsonDevice.optString("ipcParam");
                    // ipcParam is optional. When it is present but not JSON, the constructor
                    // throws before any field below is set, the error is logged, and the device is
                    // still kept. p2p_encrypt defaults to true when missing.
                    if (!TextUtils.isEmpty(ipcParam)) {
                        try {
                            JSONObject ipcParamJSON = new JSONObject(ipcParam);
                            device.isMediaEncrypted = ipcParamJSON.optBoolean("p2p_encrypt", true);
                            device.ssid = ipcParamJSON.optString("ssid", "");
                            device.mac = ipcParamJSON.optString("mac", "");
                            device.localIp = ipcParamJSON.optString("ip", "");
                            device.rssi = ipcParamJSON.optInt("rssi", 0);
                            device.signalQuality = ipcParamJSON.optString("signal_quality", "");
                            device.isApMode = ipcParamJSON.optBoolean("ap_mode");
                            device.wakeup = ipcParamJSON.optBoolean("wakeup", false);
                        } catch (Exception e) {
                            AntsLog.d(TAG, "ipcParam is not json format:" + ipcParam);
                            e.printStackTrace();
                        }
                    }
                    if (device.isDeviceDog()) {
                        DeviceManager.getInstance().dogDevices.add(device);
                    } else {
                        devices.add(device);
                    }
                }

            } catch (Exception e) {
                AntsLog.d(TAG, "fail to parse json string to DeviceInfo object");
                e.printStackTrace();
            }
        }

        return devices;
    }


    /**
     * Refetches one alert by querying 5 seconds either side of its time, treating mTime as
     * milliseconds and converting with integer division. For mTime 12345 the window is 7 to 17
     * seconds, with up to 100 results. The first result with the same did and exactly the same
     * mTime is emitted. If nothing matches, the code is not 20000, parsing throws, or the request
     * fails, the original alert is emitted unchanged.
     */
    public Observable<Alert> refreshAlert(final Alert alert, int expMin) {
        return ApiRequests.getAlertList(alert.getMUid(),
                (alert.getMTime() - 5000L) / 1000L,
                (alert.getMTime() + 5000L) / 1000L, 100, true, expMin, accessToken, accessTokenSecret)
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                    @Override
                    public JSONObject apply(Throwable throwable) throws Exception {
                        AntsLog.e(TAG, "get alert list error: " + throwable.getMessage());
                        throwable.printStackTrace();
                        return new JSONObject();
                    }
                })
                .map(new Function<JSONObject, Alert>() {
                    @Override
                    public Alert apply(JSONObject object) throws Exception {
                        if (object == null) {
                            return alert;
                        }
                        int code = object.optInt("code");
                        if (code == 20000) {
                            try {
                                JSONArray jsonArray = object.optJSONArray("data");
                                List<Alert> alertList = Alert.parseAlertListJson(alert.getMUid(), jsonArray);
                                // 查找相关警报
                                for (Alert matchedAlert : alertList) {
                                    if (matchedAlert.getMDid().equals(alert.getMDid()) && matchedAlert.getMTime() == alert.getMTime()) {
                                        return matchedAlert;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AntsLog.e(TAG, "update alert failed : " + e.getMessage());
                                return alert;
                            }
                        } else {
                            AntsLog.e(TAG, "get alert list error: " + code);
                        }
                        return alert;
                    }
                });

    }

    /**
     * Forwards the third-party login fields to CloudApi4.loginWithPlatform2. Every JSON reply goes
     * to onSuccess with its code and the whole JSONObject, so the caller must check the code. A
     * non-JSON reply fails with the HTTP status.
     */
    @Override
    public void loginWithPlatform(String platformName, String code, String userName, String userIcon,
                                  String userAccessToken, String refreshToken, String expiresIn, String macKey,
                                  String macAlgorithm, String email, final ApiCallback callback) {
        new CloudApi4(accessToken, accessTokenSecret)
                .loginWithPlatform2(platformName, code, userName, userIcon, userAccessToken, refreshToken, expiresIn,
                        macKey, macAlgorithm, email, new JsonResponseHandler() {
                            @Override
                            public void handleResponse(int statusCode, String response) {
                                callback.onFailure(statusCode, null);
                            }

                            @Override
                            public void handleJsonResponse(int statusCode, JSONObject response) {
                                Log.i("TAG", "========onSafeResponse: " + response);
                                int code = response.optInt("code");
                                callback.onSuccess(code, response);
                            }
                        });
    }

    /**
     * Asks CloudApi.checkDevice whether the did belongs to the account. Code 20000 succeeds with
     * the data's isMy flag, or false when data or the flag is missing. Code 20243 succeeds with a
     * null value and keeps that code. Everything else fails with -10002.
     */
    @Override
    public void bindWifiDevice(final String ssid, final String mac, String account, final String did, final ApiCallback<Boolean> callback) {
        new CloudApi(accessToken, accessTokenSecret).checkDevice(account, did, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code", -1);
                if (ret == 20000) {
                    JSONObject object = response.optJSONObject("data");
                    if (object != null) {
                        boolean isMyDevice = object.optBoolean("isMy", false);
                        if (!isMyDevice) {
                            callback.onSuccess(20000, false);
                        } else {
                            callback.onSuccess(20000, true);
                        }
                    } else {
                        callback.onSuccess(20000, false);
                    }
                } else if (ret == 20243) {
                    callback.onSuccess(20243, null);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * For a did that is null or does not start with "A", a device cached in DeviceManager under
     * that show did answers at once with its stored firmwareBranch, even if that is null, and no
     * request is made. Other dids, and dids with no cached device, ask
     * CloudApi4.getFirmwareBranch. Code 20000 must carry data.firm_branch, or the call fails with
     * -10002.
     */
    @Override
    public void getFirmwareBranch(final String did, String uid, String firmwareVersion, final ApiCallback<String> callback) {
        if (did == null || !did.startsWith("A")) {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findByShowDid(did);
            if (deviceInfo != null) {
                callback.onSuccess(20000, deviceInfo.firmwareBranch);
                return;
            }
        }
        new CloudApi4(accessToken, accessTokenSecret).getFirmwareBranch(did, uid, firmwareVersion, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.D("get firmware branch " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        callback.onSuccess(code, data.getString("firm_branch"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AntsLog.E("get firmware branch error " + e.toString());
                        callback.onFailure(-10002, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * Queries CloudApi4.getVmanagerAppVersion and hands the whole JSON reply to onSuccess on code
     * 20000. Other codes fail with that code, and non-JSON replies fail with the HTTP status.
     */
    @Override
    public void checkAppUpgrade(String appid, String appCode, String appPlatform, final ApiCallback callback) {
        new CloudApi4(accessToken, accessTokenSecret).getVmanagerAppVersion(appid, appCode, appPlatform, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.E("get app version fail " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                Log.i("TAG", "get app version result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    callback.onSuccess(code, response);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * Asks for a firmware update through DeviceManager.sendDeviceCommand, addressing the device by
     * did when the did starts with "A" and by uid otherwise. The two routes are answered in
     * different shapes. The did route succeeds on code 1 with a result object; the uid route
     * succeeds on code 20000 and maps the whole reply to DeviceUpdateInfo. Both report 20000 on
     * success and -10002 on any failure.
     */
    @Override
    public void checkDeviceUpdate(String model, final String did, String pid, String sname, String protocol,
                                  String uid, final String firmwareVersion, final ApiCallback <DeviceUpdateInfo> callback) {
        final boolean useDid = (did != null && did.startsWith("A"));
        DeviceManager.getInstance().sendDeviceCommand(firmwareVersion, sname, protocol, useDid ? did : uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.E("update info result = " + response.toString());
                int code = response.optInt("code");
                // The same "A" test as useDid picks how the reply is read. A did route answering
                // 20000, or a uid route answering 1, falls through to the final failure.
                boolean isTransferResponse =  did != null && did.startsWith("A");
                if (code == 1 && isTransferResponse) {
                    JSONObject jsonObject = response.optJSONObject("result");
                    if (jsonObject != null) {
                        Gson g = new Gson();
                        DeviceUpdateInfo deviceUpdate = g.fromJson(jsonObject.toString(), DeviceUpdateInfo.class);
                        // The full download path is the reply's path followed by fileName. For
                        // example, dir/ and a.bin give dir/a.bin.
                        deviceUpdate.mDownloadPath = deviceUpdate.mDownloadPath + deviceUpdate.fileName;
                        AntsLog.E("update gson result = " + deviceUpdate.toString());
                        // When no update is needed and no new version is given, the current
                        // firmwareVersion is filled in so the no-update case shows the current
                        // version.
                        if(!deviceUpdate.mNeedUpdate && TextUtils.isEmpty(deviceUpdate.mNewVersion))
                            deviceUpdate.mNewVersion = firmwareVersion;
                        callback.onSuccess(20000, deviceUpdate);
                    } else {
                        callback.onFailure(-10002, null);
                    }
                } else if (code == 20000 && !isTransferResponse) {
                    Gson g = new Gson();
                    DeviceUpdateInfo deviceUpdate = g.fromJson(response.toString(), DeviceUpdateInfo.class);
                    if (deviceUpdate != null) {
                        if(!deviceUpdate.mNeedUpdate && TextUtils.isEmpty(deviceUpdate.mNewVersion))
                            deviceUpdate.mNewVersion = firmwareVersion;
                        callback.onSuccess(20000, deviceUpdate);
                    } else {
                        callback.onFailure(-10002, null);
                    }
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Queries CloudApi4.getAppVersion. On code 20000 the value passed to onSuccess is the code
     * itself, not the data object. Other codes fail with that code, and non-JSON replies fail with
     * the HTTP status.
     */
    @Override
    public void checkAppUpdate(String packageName, String versionCode, final ApiCallback callback) {
        new CloudApi4(accessToken, accessTokenSecret).getAppVersion(packageName, versionCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.E("get app version fail " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                Log.i("TAG", "get app version result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    response.optJSONObject("data");
                    callback.onSuccess(code, code);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }


    /**
     * Same pipeline as queryAlerts: errors and non-20000 codes become an empty list, and the
     * request runs on the io scheduler. The limit is passed straight to getAlertList.
     */
    @Override
    public Observable<List<Alert>> observeAlerts(final String account, long startTime, long endTime, final int limit) {
        return ApiRequests.getAlertList(account, startTime, endTime, limit, true, Alert.Companion.getUrlExpireMinute(), accessToken, accessTokenSecret)
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                    @Override
                    public JSONObject apply(Throwable throwable) throws Exception {
                        AntsLog.e(TAG, "get alert list error: " + throwable.getMessage());
                        throwable.printStackTrace();
                        return new JSONObject();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JSONObject, List<Alert>>() {
                    @Override
                    public List<Alert> apply(JSONObject object) throws Exception {
                        if (object == null) {
                            return new ArrayList<>();
                        }
                        int code = object.optInt("code");
                        if (code == 20000) {
                            JSONArray jsonArray = object.optJSONArray("data");
                            return Alert.parseAlertListJson(account, jsonArray);
                        } else {
                            AntsLog.e(TAG, "get alert list error: " + code);
                            return new ArrayList<>();
                        }

                    }
                });

    }

    /**
     * Rejects a null or empty list with -10002 before any request. Otherwise each alert is copied
     * into a new Alert holding only its device did and alert time. The copies go to
     * uploadAlertsBatch with one resend, which splits them into chunks of 20.
     */
    @Override
    public void deleteAlerts(String account, List<Alert> alerts, ApiCallback<Boolean> callback) {
        if (alerts == null || alerts.size() == 0) {
            callback.onFailure(-10002, null);
            return;
        }
        List<Alert> cloudAlerts = new ArrayList<Alert>();
        for (int i = 0; i < alerts.size(); i++) {
            Alert alert = alerts.get(i);
            Alert cloudAlert = new Alert();
            cloudAlert.setMDid(alert.getDeviceDid());
            cloudAlert.setMTime(alert.getAlertTime());
            cloudAlerts.add(cloudAlert);
        }

        uploadAlertsBatch(account, cloudAlerts, 1, callback);
    }

    /**
     * Hashes the pincode with HmacUtils.hashPincode and the did before calling
     * CloudApi3.setDevicePincode. Code 20000 succeeds with the reply's match flag. Any other JSON
     * code also goes through onSuccess, with that code and false, so only non-JSON replies reach
     * onFailure.
     */
    @Override
    public void verifyPincode(String userAccount, String did, String pincode, final ApiCallback<Boolean> callback)
    {
        pincode = HmacUtils.hashPincode(pincode, did);
        new CloudApi3(accessToken, accessTokenSecret).setDevicePincode(userAccount, did, pincode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code1 = response.optInt("code");
                if (code1 == 20000) {
                    boolean match = response.optBoolean("match");
                    callback.onSuccess(20000, match);
                } else {
                    callback.onSuccess(code1, false);
                }
            }
        });
    }

    /**
     * Every JSON reply from CloudApi2.getQrBindKeyV5 succeeds with the HTTP status, not the server
     * code, and the whole reply as a string. Parsing and code checks are left to the caller.
     */
    @Override
    public void getDeviceBindKey(String did, String userid, ApiCallback<String> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getQrBindKeyV5(did, userid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.i("TAG", "response：" + response);
                callback.onSuccess(statusCode, response.toString());
            }
        });
    }

    /**
     * A third variant of the question fetch. It succeeds only on code 20000 with a non-empty
     * array; an empty array fails here with 20200, unlike the other two. For heAlertSwitcher 0
     * with an empty account, the list is marked free and an E72 item with STATUS_INVALID is
     * appended. No China-server check applies.
     */
    @Override
    public void getSecurityQuestions(int heAlertSwitcher, String account, final ApiCallback<QuestionList> callback) {
        new CloudApi4(accessToken, accessTokenSecret).listQuestions(heAlertSwitcher, account, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("===", "==getQuestionList=error:" + response);
                Bundle bundle = new Bundle();
                bundle.putString("key_error_response", "data == null");
                callback.onFailure(statusCode, bundle);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                AntsLog.e("===", "==getQuestionList=" + response.toString());
                JSONArray jsonArray = response.optJSONArray("data");
                try {
                    if (code == 20000 && jsonArray != null && jsonArray.length() > 0) {
                        List<QuestionList.QuestionItem> itemList = new ArrayList<QuestionList.QuestionItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            QuestionList.QuestionItem item = QuestionList.QuestionItem
                                    .parseJson(jsonArray.getJSONObject(i));
                            itemList.add(item);
                        }
                        QuestionList mQuestionList = new QuestionList();

                        if (heAlertSwitcher == 0 && TextUtils.isEmpty(account)) {
                            mQuestionList.setType(QuestionList.USER_TYPE_FREE);
                            QuestionList.QuestionItem item = new QuestionList.QuestionItem();
                            item.id = QuestionList.QuestionItem.STATUS_INVALID;
                            Context context = AntsApplication.getAntsApplication();
                            item.question = context.getString(R.string.E72);
                            itemList.add(item);
                        }
                        mQuestionList.setQuestions(itemList);
                        callback.onSuccess(code, mQuestionList);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", "data == null");
                        callback.onFailure(20200, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", "data == null");
                    callback.onFailure(20200, bundle);
                }
            }

        });
    }

    /**
     * Fetches owner records through CloudApi2.getDeviceOwners and returns them keyed by did. Array
     * entries that are not objects are skipped, and user_info is optional. When two entries share
     * a did, the later one replaces the earlier. Code 20000 needs the data array; an empty array
     * gives an empty map.
     */
    @Override
    public void getDeviceSettings(String account, String did, final ApiCallback<Map<String, HostInfo>> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getDeviceOwners(account, did, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, " queryDeviceBindInfo:error: " + response);
                Bundle bundle = new Bundle();
                bundle.putString("key_error_response", "data == null");
                callback.onFailure(statusCode, bundle);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, " queryDeviceBindInfo: " + response);
                int code = response.optInt("code");
                JSONArray jsonArray = response.optJSONArray("data");
                if (code == 20000 && jsonArray != null) {
                    Map<String, HostInfo> hostInfoMap = new HashMap<String, HostInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            HostInfo hostInfo = new HostInfo();
                            hostInfo.userId = jsonObject.optString("user_id");
                            hostInfo.did = jsonObject.optString("did");
                            JSONObject userInfo = jsonObject.optJSONObject("user_info");
                            if (userInfo != null) {
                                hostInfo.email = userInfo.optString("email");
                                hostInfo.mobile = userInfo.optString("mobile");
                            }
                            hostInfoMap.put(hostInfo.did, hostInfo);
                        }
                    }
                    callback.onSuccess(code, hostInfoMap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", "data == null");
                    callback.onFailure(code, bundle);
                }
            }
        });
    }

    /**
     * Handled the same way as getUserRegion, but through getBindKeyByFlow with a source.
     * getDefaultAuthUrl passes null as that source.
     */
    @Override
    public void getAuthUrl(String account, String source, final ApiCallback<String> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getBindKeyByFlow(account, source, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code", -1);
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    String info = object.optString("bindkey");
                    callback.onSuccess(ret, info);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    @Override
    public void getDefaultAuthUrl(String account, final ApiCallback<String> callback) {
        getAuthUrl(account, null, callback);
    }

    /**
     * Binds by did through CloudApi4.bindScanDevice. A null callback is allowed and then receives
     * nothing. Any JSON reply succeeds with its code and the data field as a string, which is
     * empty when missing.
     */
    @Override
    public void scanBind(final String did, final ApiCallback<String> callback) {
        new CloudApi4(accessToken, accessTokenSecret).bindScanDevice(did, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                if (callback != null) {
                    callback.onFailure(statusCode, null);
                }
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "scan result = " + response.toString());
                if (callback != null) {
                    callback.onSuccess(response.optInt("code"), response.optString("data"));
                }
            }
        });
    }

    /**
     * Without data the reply fails with -10002 for every code. The codes that checkBindKey passes
     * through separately are not told apart here.
     */
    @Override
    public void getDeviceInfo(String did, ApiCallback<CheckResult2> callback) {
        new CloudApi4(accessToken, accessTokenSecret).checkBindKey(did, AccountManager.getInstance().getUser().getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code", -1);
                // Present data counts as success with the server code, as in checkBindKey. The
                // current user's account is read when the call is made.
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    CheckResult2 info = new CheckResult2();
                    info.checkAfter = object.optInt("check_after", 0);
                    info.ret = object.optInt("ret", 0);
                    info.uid = object.optString("uid");
                    info.activeTag = object.optInt("activeTag", -1);
                    callback.onSuccess(ret, info);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Asks ApiRequests.getUploadAddress for an upload URL. A request failure passes the
     * exception's code and message. Any reply that arrives succeeds with 20000: it carries
     * data.url when the code is 20000 and data is present, and an empty string otherwise, so
     * callers detect a missing address by the empty value.
     */
    @Override
    public void getCloudServiceUrl(boolean isPhoto, int serviceType, final ApiCallback<String> callback) {
        ApiRequests.getUploadAddress(isPhoto, serviceType)
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        AntsLog.d("getFeedbackUploadUrl", "onSafeFailure : " + e.getEmsg());

                        Bundle bundle = new Bundle();
                        bundle.putString("key_error_response", e.getEmsg());
                        callback.onFailure(e.getEcode(), bundle);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        AntsLog.d("getFeedbackUploadUrl", "onSafeResponse : " + result.toString());
                        int code = result.optInt("code");
                        JSONObject data = result.optJSONObject("data");
                        try {
                            if (code == 20000 && data != null) {
                                String url = data.optString("url", "");
                                callback.onSuccess(20000, url);
                            } else {
                                callback.onSuccess(20000, "");
                            }
                        } catch (Exception e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_error_response", e.getMessage());
                            callback.onFailure(20000, bundle);
                        }
                    }
                });
    }

    /**
     * 设置新的pincode
     * @param account 用户信息
     * @param did 设备did
     * @param pincode 新的pincode
     * @param oldPincode 原pincode
     */
    @Override
    public void changePincode(String account, String did, String pincode, String oldPincode, final ApiCallback<Boolean> callback) {
        // Both the old and the new pincode are hashed with the did, as verifyPincode hashes its
        // input, before changeDevicePincode is sent. Code 20000 gives true, and any other reply,
        // JSON or not, fails with -10002.
        oldPincode = HmacUtils.hashPincode(oldPincode, did);
        pincode = HmacUtils.hashPincode(pincode, did);
        new CloudApi3(accessToken, accessTokenSecret).changeDevicePincode(account, did, oldPincode, pincode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code1 = response.optInt("code");
                if (code1 == 20000) {
                    callback.onSuccess(20000, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Lists every device of the account through CloudApi3.listDevices and parses them with
     * parseDeviceListJson, which also resets DeviceManager's dog-device list. Any JSON reply
     * succeeds with its code. A reply without a data array gives an empty list and leaves the dog
     * list untouched.
     */
    @Override
    public void getDevicesByWifi(String ssid, String mac, String account, final ApiCallback<List<DeviceInfo>> callback) {
        AntsLog.e("===", "111");
        new CloudApi3(accessToken, accessTokenSecret).listDevices(account, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int ret = response.optInt("code");
                AntsLog.d(TAG, "getMyDeviceList  onYiSuccess response v4=" + response);
                List<DeviceInfo> deviceInfoList = new ArrayList<DeviceInfo>();
                JSONArray jsonResult = response.optJSONArray("data");
                if (jsonResult != null) {
                    deviceInfoList = parseDeviceListJson(jsonResult);
                }
                callback.onSuccess(ret, deviceInfoList);
            }
        });
    }

    @Override
    public void getDeviceProductInfo(String did, String pid, ApiCallback<String> callback) {
        callback.onFailure(-10002, null);
    }

    /**
     * Reads bind details through CloudApi2.getBindCode. Code 20000 with data succeeds with an
     * AccountInfo. Code 54011 fails with that code and a null bundle, while every other failure
     * carries the "data == null" bundle.
     */
    @Override
    public void getDeviceConfig(String userAccount, String did, String model, final ApiCallback<AccountInfo> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getBindCode(userAccount, did, model, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, " getBindKeyWithStatusCheck:onSafeFailure: " + response);
                Bundle bundle = new Bundle();
                bundle.putString("key_error_response", "data == null");
                callback.onFailure(statusCode, bundle);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                // 响应中含有 bindKey,日志只记录返回码
                AntsLog.d(TAG, " getBindKeyWithStatusCheck:onSafeResponse: code=" + code);

                JSONObject bindInfoJson = response.optJSONObject("data");
                if (code == 20000 && bindInfoJson != null) {
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.bindKey = bindInfoJson.optString("bindKey");
                    accountInfo.status = bindInfoJson.optInt("status");
                    accountInfo.uid = bindInfoJson.optString("uid");
                    accountInfo.bindUser = bindInfoJson.optString("bindUser");
                    callback.onSuccess(code, accountInfo);
                } else if (code == 54011) {
                    callback.onFailure(code, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_error_response", "data == null");
                    callback.onFailure(code, bundle);
                }
            }
        });
    }

    /**
     * Callback form of the alert fetch, through CloudApi2.getAlertList with Alert's URL expiry.
     * Code 20000 parses the data array, and every other outcome fails with -10002.
     */
    @Override
    public void queryAlertHistory(final String account, long startTime, long endTime, int limit, final ApiCallback<List<Alert>> callback) {
        new CloudApi2(accessToken, accessTokenSecret).getAlertList(account, startTime, endTime, limit, true, Alert.Companion.getUrlExpireMinute(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {

                AntsLog.e("===", "==报警 getAlertList=" + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    JSONArray jsonArray = response.optJSONArray("data");
                    List<Alert> result =  Alert.parseAlertListJson(account, jsonArray);
                    callback.onSuccess(20000, result);
                } else {
                    callback.onFailure(-10002, null);
                }
            }

        });
    }


    /**
     * Hashes the pincode with the did, sends it with CloudApi4.setDevicePassword, and returns the
     * device view password. On code 20000, data.password is decrypted with the first 16 characters
     * of the did; it falls back to the did's default password when empty, and the result is an
     * empty string when data is missing. Code 51125 also succeeds, with that code and an empty
     * string. Everything else fails with -10002.
     */
    @Override
    public void createPincodeToken(String account, final String did, String pincode, final ApiCallback<String> callback) {
        pincode = HmacUtils.hashPincode(pincode, did);
        new CloudApi4(accessToken, accessTokenSecret).setDevicePassword(account, did, pincode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code1 = response.optInt("code");
                if (code1 == 20000) {
                    JSONObject data = response.optJSONObject("data");
                    String password = "";
                    if (data != null) {
                        password = data.optString("password");
                        if (TextUtils.isEmpty(password)) {
                            password = DevicePasswordUtil.getDefaultPassword(did);
                        } else {
                            password = DevicePasswordUtil.decrypt(did.substring(0, 16), password);
                        }
                    }
                    callback.onSuccess(20000, password);
                } else if(code1 == 51125){
                    callback.onSuccess(51125, "");
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Sends the device's UID, nickname and description through CloudApi.editDevice. Every JSON
     * reply is reported as success with the server code, or -1 if missing, and a null value.
     */
    @Override
    public void bindDevice(String account, DeviceInfo deviceInfo, final ApiCallback<Boolean> callback) {
        new CloudApi(accessToken, accessTokenSecret).editDevice(account, deviceInfo.UID, deviceInfo.nickName,
                deviceInfo.description, new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String response) {
                        callback.onFailure(-10002, null);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        int ret = response.optInt("code", -1);
                        callback.onSuccess(ret, null);
                    }
                });
    }

    /**
     * Sends the push binding through CloudApi4.bindPush with the given status string. Code 20000
     * gives true, and everything else fails with -10002.
     */
    @Override
    public void updateBindStatus(String bindChannel, String registerId, String bindName, String appVersion, String status, final ApiCallback<Boolean> callback) {
        new CloudApi4(accessToken, accessTokenSecret).bindPush(bindChannel, registerId, bindName, appVersion, status, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                callback.onFailure(-10002, null);
                AntsLog.E("request failed "+response);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.D("register result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    callback.onSuccess(code, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Calls CloudApi.bindAp for the uid and user. Code 20000 hands the whole JSON reply to
     * onSuccess. Other codes fail with that code, and non-JSON replies fail with the HTTP status.
     */
    @Override
    public void getApBind(String uid, String userId, final ApiCallback callback) {
        new CloudApi(accessToken, accessTokenSecret).bindAp(uid, userId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.E("get app version fail " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                Log.i("TAG", "get app version result " + response.toString());
                int code = response.optInt("code");
                if (code == 20000) {
                    callback.onSuccess(code, response);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }
}
