package app.cloud2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.http.ParamHelper;
import app.net.HttpClients;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The platform gateway's calls made over OkHttp: a request's answer reaches its callback on the
 * main thread, parsed by the callback itself. AntsApplication calls init once.
 */
public class OkHttpApi {

    private static OkHttpApi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpApi(Context context) {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new OkHttpApi(context.getApplicationContext());
        }
    }

    public static OkHttpApi getInstance() {
        return instance;
    }

    public static OkHttpApi getDefault() {
        return instance;
    }

    /**
     * The model, firmware and abilities of a device, by its shown did.
     */
    public void getModelInfo(String did, Callback<String> callback) {
        User user = AccountManager.getInstance().getUser();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", user.getUserAccount());
        params.put("seq", "1");
        params.put("hmac", ParamHelper.Companion.encryptParams(params, user.getToken() + "&" + user.getTokenSecret()));
        HttpUrl.Builder url = HttpUrl.get(new CloudApi().getServerUrl("/v5/devices/model_infos/" + did)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(url.build()).get().build(), callback);
    }

    /**
     * Splash ads come from the ad networks, none of which is in this build: the answer is always
     * that none was loaded.
     */
    public void getSplashAds(Context context, Callback<String> callback) {
        mainHandler.post(() -> callback.onError(null, new IOException("splash ads not loaded")));
    }

    private <T> void enqueue(Request request, Callback<T> callback) {
        HttpClients.INSTANCE.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    T result = callback.parseNetworkResponse(response);
                    mainHandler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
