/*
 * Adds two device-side calls on top of CloudApi2, both signed with this instance's token and
 * secret in the same way. migrateAuth sends an authorization record through requestRaw. uploadLog
 * uses the shared httpClient with a GET.
 */
package app.cloud2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.config.CountryManager;

import java.util.LinkedHashMap;

public class CloudDeviceApi extends CloudApi2 {

    public CloudDeviceApi(String token, String tokenSecret) {
        super(token, tokenSecret);
    }

    /**
     * 将授权关系迁移到 v3
     */

    public void migrateAuth(final String code,final String name,final String img,final String userAccessToken,final String userReftoken,final String expires,
                            final String scope,final String key,final String value,final String userid,AsyncHttpResponseHandler handler) {
        // All ten values plus seq are signed. The token parameter carries the user's access token,
        // which is separate from the token used in the signing key.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("code",code);
        params.put("name",name);
        params.put("img",img);
        params.put("token",userAccessToken);
        params.put("reftoken",userReftoken);
        params.put("expires",expires);
        params.put("scope",scope);
        params.put("key",key);
        params.put("value",value);
        params.put("userid",userid);
        String hmac = signParams(params, token + "&" + tokenSecret);

        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);

        requestRaw(getServerUrl("/v3/auth/migrate"), requestParams, handler);
        logRequestUrl("/v3/auth/migrate", requestParams);

    }
    /**
     * 上传摄像头跟踪日志到服务器
     */

    public void uploadLog(String uid, String userContact, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        // userid receives the uid argument and file_ext receives userContact.
        params.put("userid", uid);
        params.put("file_ext", userContact);
        // storage_type=mifds is added before signing and only when CountryManager reports a China
        // country, so when present it is covered by the hmac.
        if (CountryManager.isChinaCountry()) {
            params.put("storage_type", "mifds");
        }
        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v3/devices/upload_log"), requestParams, responseHandler);
        logRequestUrl("/v3/devices/upload_log", requestParams);
    }

    public CloudDeviceApi() {}
}
