/*
 * Static, asynchronous helpers for the camera app's cloud calls. Uploading takes two steps:
 * uploadLocalFile asks CloudApi4 for a presigned target and parses the reply into an UploadBean,
 * then uploadFile PUTs the file to that bean's uploadUrl. During the upload, ProgressRequestBody
 * and UploadResponseCallback post progress and the outcome on the main thread. Each other method
 * reads the logged-in user from AccountManager, builds a CloudApi4 from its token and secret,
 * sends one request for the user's account and maps the reply onto an ApiCallback, where result
 * code 20000 means success and failures mostly carry -10002.
 */
package com.dorvania.yicamera.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.bean.gson.ContactInfo;
import com.dorvania.yicamera.bean.gson.UploadBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.log.AntsLog;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONObject;

import api.yi.ApiCallback;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

public class YiHttpManager {


    /**
     * Log tag for the upload path and ProgressRequestBody; the other methods log under the same
     * text, written out as a literal.
     */
    public static final String TAG = "YiHttpManager";

    /**
     * onProgress receives whole percents from ProgressRequestBody on the main thread; onSuccess
     * and onFailure come through UploadResponseCallback, or directly and synchronously on the
     * caller's thread when checks fail before any request is made.
     */
    public interface UploadCallback<T> {

        void onSuccess(T t);

        void onFailure(Exception e);

        void onProgress(int progress);
    }

    /**
     * Request body that streams a file and reports upload progress on the main thread.
     */
    public static class ProgressRequestBody extends RequestBody {
        public File file;
        /**
         * Held weakly so that a pending upload does not keep the listener reachable; once the
         * listener is collected, queued progress posts find null and do nothing.
         */
        public WeakReference<UploadCallback> callbackRef;
        public MediaType mediaType;
        /**
         * Upper bound on the bytes moved per read; progress is posted once per chunk, so a
         * 20000-byte file produces three posts.
         */
        public static final int BUFFER_SIZE = 8192;


        public ProgressRequestBody(File file, MediaType mediaType, UploadCallback callback) {
            this.file = file;
            this.mediaType = mediaType;
            callbackRef = new WeakReference<>(callback);
        }


        @Override
        public long contentLength() throws IOException {
            // Length of the file on disk at the moment of the call; OkHttp uses it as the declared
            // body length, and writeTo reads it again as the total for percentages.
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long totalBytes = contentLength();
            Source source = Okio.source(file);
            Buffer buffer = new Buffer();
            long read;
            long writeBytes = 0;
            // The handler targets the main looper, so onProgress runs on the UI thread even though
            // writeTo runs on OkHttp's worker thread.
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                // source.read fills the buffer with up to 8192 bytes and returns the count, or -1
                // at end of file; an empty file ends the loop at once and posts no progress.
                while ((read = source.read(buffer, BUFFER_SIZE)) != -1) {
                    // Moves exactly the bytes just read out of the buffer, leaving it empty for
                    // the next read.
                    sink.write(buffer, read);
                    // The percent counts only bytes sent before this chunk, because writeBytes is
                    // advanced after the post: for a 20000-byte file the posts are 0, then
                    // 819200/20000 = 40, then 1638400/20000 = 81.
                    final int progress = (int) (100 * writeBytes / totalBytes);
                    AntsLog.d(TAG, " progress: " + progress);
                    // progress is final, so each runnable keeps its own chunk's value; the
                    // listener is looked up when the runnable runs, not when it is posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callbackRef.get() != null) {
                                callbackRef.get().onProgress(progress);
                            }
                        }
                    });
                    writeBytes += read;
                }
            } finally {
                // The file source is closed even when writing to the sink throws partway through;
                // the sink belongs to OkHttp and is left open here.
                source.close();
            }
        }
    }

    /**
     * Passes straight through to uploadFile; uploadLocalFile continues through here once the
     * presigned bean has arrived.
     */
    public static void upload(String filePath, UploadBean uploadBean, String mediaType, UploadCallback<UploadBean> callback) {
        uploadFile(filePath, uploadBean, mediaType, callback);
    }

    /**
     * The extension after the last dot is sent with the current time in seconds to
     * getPresignedUrl, and the real upload begins only from the reply handler. Rejected paths call
     * onFailure synchronously on the caller's thread.
     */
    public static void uploadLocalFile(final String filePath, final String mediaType, final UploadCallback<UploadBean> callback) {
        int index = filePath.lastIndexOf(".");
        // A path ending in a dot, such as "clip.", has nothing after the dot and is refused before
        // any request is made.
        if (index == filePath.length() - 1) {
            callback.onFailure(new Exception( " you must ensure the file suffix is correct"));
            return;
        }
        String suffix = filePath.substring(index + 1);
        if (TextUtils.isEmpty(suffix)) {
            callback.onFailure(new Exception( " you must ensure the file suffix is correct"));
            return;
        }
        // Whole seconds since the epoch as text, with the milliseconds dropped: 1234567 ms becomes
        // "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());

        api4.getPresignedUrl(user.getUserAccount(), suffix, timestamp, new JsonResponseHandler() {

            @Override
            public void handleResponse(int code, String response) {
                // A reply on the raw-string path always counts as failing to obtain an upload
                // target.
                callback.onFailure(new Exception( "failed to apply for upload url"));
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d(TAG, " response: " + response);
                int result = response.optInt("code");
                // Only code 20000 grants the upload; Gson then maps the whole reply onto
                // UploadBean, and uploadFile needs that bean's uploadUrl to be set.
                if (result == 20000) {
                    Gson gson = new Gson();
                    UploadBean bean = gson.fromJson(response.toString(), UploadBean.class);
                    upload(filePath, bean, mediaType, callback);
                } else {
                    callback.onFailure(new Exception("failed to apply for upload url"));
                }
            }
        });
    }

    /**
     * Performs the PUT itself and returns before any byte is sent. A missing file is reported
     * synchronously through onFailure, without a request being made.
     */
    public static void uploadFile(String filePath, final UploadBean uploadBean, String mediaType, final UploadCallback<UploadBean> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            callback.onFailure(new Exception("File not exists "));
            return;
        }
        // Both progress and the outcome go through the main looper, whichever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        // MediaType.parse returns null for text it cannot parse, such as "jpg", and the body then
        // goes out without a Content-Type.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, MediaType.parse(mediaType), callback);
        Request request = new Request.Builder()
                .put(requestBody)
                .url(uploadBean.uploadUrl)
                .build();
        // Each upload builds its own client with a 10-second connect limit; read and write limits
        // stay at OkHttp's defaults, and the interceptor logs the exchange under TAG.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor(TAG, true))
                .build();
        // enqueue runs the call on OkHttp's dispatcher thread; UploadResponseCallback then reposts
        // the result to the main thread.
        client.newCall(request).enqueue(new UploadResponseCallback(handler, callback, uploadBean));
    }

    /**
     * Fetches the neutral ads. A raw-string reply passes its own code to onFailure; with code
     * 20000, each entry of data.ads is turned into an AdsInfo by Gson, in order.
     */
    public static void getAdsList(final ApiCallback<List<AdsInfo>> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).getNeutralAds(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onFailure(code, null);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    List<AdsInfo> adsInfoList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = response.optJSONObject("data");
                        JSONArray jsonArray = jsonObject.optJSONArray("ads");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AdsInfo temp = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), AdsInfo.class);
                            adsInfoList.add(temp);
                        }
                        callback.onSuccess(ret, adsInfoList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onSuccess(ret, adsInfoList);
                    }
                } else {
                    // Any code other than 20000 is reported as -10002, so the server's own code is
                    // not passed on.
                    callback.onFailure(-10002, null);
                }
            }
        });
    }


    /**
     * Saves a new contact through saveContact. Code 20000 gives onSuccess(20000, true), the
     * raw-string path gives onSuccess(-10002, false), and any other code gives onFailure(-10002,
     * null), so callers have to check the Boolean as well as which method was called.
     */
    public static void addContact(final ContactInfo contactInfo, final ApiCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).saveContact(user.getUserAccount(), contactInfo, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Sends updateContact for the given contact; results are reported the same way as in
     * addContact.
     */
    public static void editContact(final ContactInfo contactInfo, final ApiCallback<Boolean> callback) {

        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).updateContact(user.getUserAccount(), contactInfo, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }


    /**
     * Sends CloudApi4.deleteContact for the given contact, with the same result mapping as
     * addContact.
     */
    public static void updateContact(final ContactInfo contactInfo, final ApiCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).deleteContact(user.getUserAccount(), contactInfo, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Lists the account's contacts. A raw-string reply arrives as onSuccess(-10002, null), so a
     * null list with that code is how this failure looks to the caller.
     */
    public static void getContactList( final ApiCallback<List<ContactInfo>> callback) {

        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).listContacts(user.getUserAccount(), new JsonResponseHandler() {

            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, null);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");

                JSONObject jsonObject = response.optJSONObject("data");
                // Success needs both code 20000 and a data object. data.contacts is then read into
                // an ArrayList of ContactInfo through a Gson TypeToken, which keeps the element
                // type that a plain List class would lose to erasure.
                if (ret == 20000 && null != jsonObject) {
                    List<ContactInfo> contactList = new Gson().fromJson(jsonObject.optJSONArray("contacts").toString(), new TypeToken<ArrayList<ContactInfo>>() {
                    }.getType());
                    callback.onSuccess(ret, contactList);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }


    /**
     * Sends updateIpcState with the camera uid and the state text, and reports results as
     * addContact does.
     */
    public static void setPhotoStatus(final String uid, final String state, final ApiCallback<Boolean> callback) {

        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).updateIpcState(user.getUserAccount(), uid, state, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Sends updateMemoMotions with the camera uid and the state text; otherwise it behaves the
     * same as setPhotoStatus.
     */
    public static void setPhotoState(final String uid, final String state, final ApiCallback<Boolean> callback) {

        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).updateMemoMotions(user.getUserAccount(), uid, state, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Queries one camera's time-lapse list. The time range, paging start and limit go out as
     * decimal strings, so limit 20 is sent as "20". A raw-string reply gives onFailure(-10002,
     * null).
     */
    public static void getTimelapseList(final String uid, long startTime, long endTime, String states, int start, int limit, final ApiCallback<List<TimelapsedPhotography>> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).listMemoMotions(user.getUserAccount(), uid, String.valueOf(startTime), String.valueOf(endTime), states, String.valueOf(start), String.valueOf(limit), new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onFailure(-10002, null);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    List<TimelapsedPhotography> timelapsedPhotographyList = new ArrayList<>();
                    TimelapsedPhotography temp;
                    // Here data is an array rather than an object, and each element is parsed by
                    // TimelapsedPhotography.parseJson in order.
                    JSONArray jsonArray = response.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        temp = TimelapsedPhotography.parseJson(jsonArray.optJSONObject(i));
                        timelapsedPhotographyList.add(temp);
                    }
                    callback.onSuccess(ret, timelapsedPhotographyList);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Creates a time-lapse on camera uid, passing endTime and duration as given. A raw-string
     * reply forwards its own code to onFailure.
     */
    public static void createTimelapse(String uid, String endTime, String duration, final ApiCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).createMemoMotion(user.getUserAccount(), uid, endTime, duration, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onFailure(code, null);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Sends getLatestMemoMotions for the camera. Code 20000 yields onSuccess(20000, true), and
     * nothing from data reaches the caller.
     */
    public static void deleteTimelapse(String uid, final ApiCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).getLatestMemoMotions(user.getUserAccount(), uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onFailure(code, null);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    response.optString("data");
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

    /**
     * Sends deleteMemoMotion with the ids text as given, and reports results as addContact does.
     */
    public static void deleteContacts(String ids, final ApiCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        new CloudApi4(user.getUserToken(), user.getUserTokenSecret()).deleteMemoMotion(user.getUserAccount(), ids, new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                callback.onSuccess(-10002, false);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                AntsLog.d("YiHttpManager", " response: " + response);
                int ret = response.optInt("code");
                if (ret == 20000) {
                    callback.onSuccess(ret, true);
                } else {
                    callback.onFailure(-10002, null);
                }
            }
        });
    }

}
