/*
 * Acts as the callback for AgreementManager.fetchAgreement: once the agreement config is
 * available, it posts an acceptance event for the current user and then reports the outcome to an
 * ApiCallback. A config-load failure is reported with code -1. Any other failure carries either
 * the HTTP result code or the server's response code.
 */
package com.dorvania.yicamera.base;

import android.os.Build;

import com.dorvania.yicamera.bean.User;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.config.UserAgreementConfig;

import api.yi.ApiCallback;

import org.json.JSONObject;

public class AgreementSubmitter implements AgreementManager.AgreementCallback {
    public final AgreementManager manager;
    public final int type;
    /**
     * This callback is called without a null check, so it must not be null.
     */
    public final ApiCallback callback;

    public AgreementSubmitter(AgreementManager manager, int type, ApiCallback callback) {
        this.manager = manager;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onAgreementLoaded(UserAgreementConfig userAgreementJson) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // The event time is the current epoch milliseconds, sent as a decimal string.
        String timeCode = System.currentTimeMillis() + "";
        String eventCode = CountryManager.getServerCode();
        String model = Build.MODEL;
        // The version sent is the one from the config just loaded, whether it came from the cache
        // or the server.
        String agreementVersion = userAgreementJson.version;
        cloudApi4.postAgreementEvent(user.getUserAccount(), timeCode, eventCode, agreementVersion, "5.2.0_20261104", model, type, new JsonResponseHandler() {
            @Override
            public void handleResponse(int resultCode, String responseContent) {
                callback.onFailure(resultCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int retCode = response.optInt("code");
                if (retCode == 20000) {
                    // Success always reports true together with the code 20000.
                    callback.onSuccess(retCode, true);
                } else {
                    callback.onFailure(retCode, null);
                }
            }
        });
    }

    @Override
    public void onFailure() {
        callback.onFailure(-1, null);
    }
}
