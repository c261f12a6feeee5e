/*
 * Holds one lazily created LoginContext and uses it to start authorization-code requests with
 * proof-key parameters through the authorization library's AuthorizationManager. getInstance must
 * run first with a Context, because it creates the static LoginContext. Until then authorize,
 * preAuthorize, logout and addLoginListener all return without doing anything. authorize asks for
 * the profile and postal-code scopes. preAuthorize asks for a voice-service pre-auth scope plus an
 * "alexa:all" scope that carries the device serial number and product ID as JSON data.
 */
package com.dorvania.yicamera.util;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.syvolin.log.AntsLog;

import org.json.JSONException;
import org.json.JSONObject;

import auth.AuthorizeCallback;
import app.scope.ProfileScopes;
import app.scope.ScopeFactory;
import login.LoginContext;

public class AlexaLoginUtil {

    public static final String TAG = "AlexaLoginUtil";
    public static String productId = "INSERT YOUR PRODUCT ID FROM AMAZON DEVELOPER CONSOLE";
    public static String deviceSerialNumber = "INSERT UNIQUE DSN FOR YOUR DEVICE";
    public static String clientId = "YOUR_AMAZON_CLIENT_ID";
    public static String codeChallengeMethod = "S256";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public static volatile AlexaLoginUtil instance;
    /**
     * Static and shared by all callers. It is created once, together with the singleton, from the
     * first Context passed in.
     */
    public static LoginContext authorizationManager;

    /**
     * The Context is used only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static AlexaLoginUtil getInstance(Context mContext) {
        if (instance == null) {
            synchronized (AlexaLoginUtil.class) {
                if (instance == null) {
                    authorizationManager = LoginContext.create(mContext);
                    instance = new AlexaLoginUtil();
                }
            }
        }
        return instance;
    }

    public void authorize() {
        if (authorizationManager == null) {
            return;
        }
        AuthorizationManager.authorize(new AuthorizeRequest.Builder(authorizationManager)
                .addScopes(ProfileScopes.profileScope(), ProfileScopes.postalCodeScope()) //添加获取账户基本权限，以及获取邮编的权限
                .withProofKeyParameters(clientId, codeChallengeMethod)
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE).build());
    }

    public void preAuthorize() {
        if (authorizationManager == null) {
            return;
        }
        // Builds {"productInstanceAttributes":{"deviceSerialNumber":...},"productID":...}, which
        // is attached as data to the "alexa:all" scope.
        JSONObject productInstanceAttributes = new JSONObject();
        JSONObject currentConfig = new JSONObject();
        try {
            //设定DSN
            productInstanceAttributes.put("deviceSerialNumber", deviceSerialNumber);
            currentConfig.put("productInstanceAttributes", productInstanceAttributes);
            //设定 product ID
            currentConfig.put("productID", productId);

            AuthorizationManager.authorize(new AuthorizeRequest.Builder(authorizationManager)
                    .addScopes(ScopeFactory.create("alexa:voice_service:pre_auth"),
                            ScopeFactory.createWithData("alexa:all", currentConfig))
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                    .withProofKeyParameters(clientId, codeChallengeMethod)
                    .build());
        } catch (JSONException exception) {
            // If the JSON cannot be built, the error is logged and no authorization request is
            // sent.
            AntsLog.e(TAG, "Login: " + exception.toString());
        }
    }

    public void logout() {
        if (authorizationManager != null) {
            authorizationManager.logout();
        }
    }

    /**
     * A null callback is ignored. A non-null one is registered on the shared LoginContext.
     */
    public void addLoginListener(AuthorizeCallback callback) {
        if (authorizationManager != null && callback != null) {
            authorizationManager.registerListener(callback);
        }
    }


}
