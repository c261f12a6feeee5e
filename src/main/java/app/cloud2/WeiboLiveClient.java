/*
 * Posts live-room and chatroom requests to fixed Weibo API URLs through the shared
 * CloudApi.httpClient. Each method copies fields from its argument into an ordered map and passes
 * the caller's handler to the post. access_token goes in as a plain parameter, and no hmac is
 * computed. Four methods log at debug level and return with no handler callback when a required
 * value is empty. createLive and updateLive post whatever they receive, adding optional fields
 * only when they are non-empty.
 */
package app.cloud2;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.b_2;
import com.syvolin.log.AntsLog;

import java.util.LinkedHashMap;

import live.model.LiveDetailRequest;
import live.model.LiveMessage;
import live.model.LiveRoomInfo;
import live.model.LiveUpdateRequestParam;

public class WeiboLiveClient extends CloudApi {


    /**
     * Log tag for the early-return messages below.
     */
    public static final String TAG = "HttpClientWB";

    public void sendLiveMessage(final LiveMessage liveRmsgRequestParam, final b_2 httpResponseHandler) {
        // Token, id, type and content must all be non-empty, with the type first turned into text
        // by concatenation. Otherwise the call logs and returns without invoking
        // httpResponseHandler, so the caller gets no callback.
        if (TextUtils.isEmpty(liveRmsgRequestParam.getAccessToken()) || TextUtils.isEmpty(liveRmsgRequestParam.getId()) ||
                TextUtils.isEmpty("" + liveRmsgRequestParam.getType()) || TextUtils.isEmpty(liveRmsgRequestParam.getContent())) {
            AntsLog.d(TAG, "liveRmsgRequestParam information is null");
            return;
        }
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("access_token", liveRmsgRequestParam.getAccessToken());
        params.put("id", liveRmsgRequestParam.getId());
        params.put("type", "" + liveRmsgRequestParam.getType());
        params.put("content", liveRmsgRequestParam.getContent());

        RequestParams requestParam = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/chatroom/r_msg", requestParam, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/chatroom/r_msg", requestParam);
    }

    public void syncLive(final String access_token, final String id, final b_2 httpResponseHandler) {
        // Both values are required; if either is empty the call ends with only a log line.
        if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(id)) {
            AntsLog.d(TAG, "access_token or id is null");
            return;
        }
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("access_token", access_token);
        params.put("id", id);

        RequestParams requestParams = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/chatroom/r_sync", requestParams, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/chatroom/r_sync", requestParams);
    }

    public void createLive(final LiveRoomInfo liveCreateRequestParam, final b_2 httpResponseHandler) {

        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // There is no check here, so access_token and title are put as they are. width and height
        // are sent as decimal text, so a width of 1280 becomes "1280".
        params.put("access_token", liveCreateRequestParam.getAccessToken());
        params.put("title", liveCreateRequestParam.getTitle());
        params.put("width", "" + liveCreateRequestParam.getWidth());
        params.put("height", "" + liveCreateRequestParam.getHeight());
        // Each optional field is left out entirely when empty, rather than being sent as an empty
        // value.
        if (!TextUtils.isEmpty(liveCreateRequestParam.getSummary()))
            params.put("summary", liveCreateRequestParam.getSummary());
        if (!TextUtils.isEmpty(liveCreateRequestParam.getPublished()))
            params.put("published", liveCreateRequestParam.getPublished());
        if (!TextUtils.isEmpty(liveCreateRequestParam.getImage()))
            params.put("image", liveCreateRequestParam.getImage());
        if (!TextUtils.isEmpty(liveCreateRequestParam.getReplay()))
            params.put("replay", liveCreateRequestParam.getReplay());

        RequestParams requestParam = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/create", requestParam, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/create", requestParam);
    }

    public void deleteLive(final String access_token, final String id, final b_2 httpResponseHandler) {
        // Same guard as syncLive: the delete is skipped and the handler is not called when either
        // value is empty.
        if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(id)) {
            AntsLog.d(TAG, "access_token or id is null");
            return;
        }

        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("access_token", access_token);
        params.put("id", id);

        RequestParams requestParams = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/delete", requestParams, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/delete", requestParams);
    }

    public void showLive(final LiveDetailRequest liveShowRequestParam, final b_2 httpResponseHandler) {

        if (TextUtils.isEmpty(liveShowRequestParam.getAccessToken()) || TextUtils.isEmpty(liveShowRequestParam.getId())) {
            AntsLog.d(TAG, "access_token or id is null");
            return;
        }

        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("access_token", liveShowRequestParam.getAccessToken());
        params.put("id", liveShowRequestParam.getId());
        // detail is added only when its text form is non-empty, and that same text form is what
        // gets sent.
        if (!TextUtils.isEmpty("" + liveShowRequestParam.getDetail()))
            params.put("detail", "" + liveShowRequestParam.getDetail());

        RequestParams requestParams = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/show", requestParams, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/show", requestParams);
    }

    public void updateLive(final LiveUpdateRequestParam liveUpdateRequestParam, final b_2 httpResponseHandler) {


        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Unlike the other id-based calls, there is no emptiness check on access_token or id
        // before posting.
        params.put("access_token", liveUpdateRequestParam.getAccessToken());
        params.put("id", liveUpdateRequestParam.getId());
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getTitle()))
            params.put("title", liveUpdateRequestParam.getTitle());
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getSummary()))
            params.put("summary", liveUpdateRequestParam.getSummary());
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getPublished()))
            params.put("published", liveUpdateRequestParam.getPublished());
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getImage()))
            params.put("image", liveUpdateRequestParam.getImage());
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getStop()))
            params.put("stop", liveUpdateRequestParam.getStop());
        // The replay address goes under the key replay_url here, whereas createLive sends it as
        // replay.
        if (!TextUtils.isEmpty(liveUpdateRequestParam.getReplayUrl()))
            params.put("replay_url", liveUpdateRequestParam.getReplayUrl());

        RequestParams requestParams = new RequestParams(params);
        CloudApi.httpClient.post("https://api.weibo.com/2/proxy/live/update", requestParams, httpResponseHandler);
        buildUrl("https://api.weibo.com/2/proxy/live/update", requestParams);
    }
}
