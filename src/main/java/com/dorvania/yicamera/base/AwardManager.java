package com.dorvania.yicamera.base;

import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.AwardsAllocateResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's activity awards: the awards won (my awards screen), the one-tap claim of
 * the gift pack's coupons (gift pack dialog) and the signed delivery form of a won item (award web
 * page), over CloudApi4's award and gift pack requests.
 */
public class AwardManager {
    private static final String TAG = "AwardManager";

    public interface AwardsCallback<T> {
        void onResult(boolean isSuccess, int errorCode, T result);
    }

    private static CloudApi4 api(User user) {
        return new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
    }

    /** The awards in the reply's data list; code 20000 is success. */
    public static void getAwards(final AwardsCallback<List<AwardsAllocateResult>> callback) {
        User user = AccountManager.getInstance().getUser();
        api(user).getAwardResult(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getAwards failure " + statusCode);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                if (code != 20000) {
                    callback.onResult(false, code, null);
                    return;
                }
                JSONArray data = response.optJSONArray("data");
                List<AwardsAllocateResult> awards = data == null ? new ArrayList<>()
                        : new Gson().fromJson(data.toString(), new TypeToken<List<AwardsAllocateResult>>() {
                        }.getType());
                callback.onResult(true, code, awards);
            }
        });
    }

    /** Claims the gift pack's coupons for the user; code 20000 is success. */
    public static void queryBonusCoupons(final AwardsCallback<Boolean> callback) {
        User user = AccountManager.getInstance().getUser();
        api(user).requestGiftPacks(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "queryBonusCoupons failure " + statusCode);
                callback.onResult(false, statusCode, false);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                callback.onResult(code == 20000, code, code == 20000);
            }
        });
    }

    /** The signed address that sends a won item's delivery details. */
    public static String getAwardSignature(String awardId, String deliveryName, String deliveryMobile, String deliveryAddress) {
        User user = AccountManager.getInstance().getUser();
        return api(user).submitAwardResult(user.getUserAccount(), awardId, deliveryName, deliveryMobile, deliveryAddress);
    }
}
