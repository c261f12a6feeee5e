package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvania.yicamera.base.AccountManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvolin.cloud.newCloud.activity.ChargeCodeSnActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.push3.PushWindowSchemeHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Set;

public class DeepLinkHandler {

    public static final String TAG = "k3.c";

    public final Activity activity;

    public DeepLinkHandler(Activity activity) {
        this.activity = activity;
    }

    public static DeepLinkHandler create(Activity activity) {
        return new DeepLinkHandler(activity);
    }

    /**
     * Does nothing for logged-out users or for intents lacking data or a scheme; a link that
     * handleStartApp consumes stops here, so routePath only sees the rest.
     */
    public void handleIntent(Intent intent) {
        if (!AccountManager.getInstance().getUser().isLogin()) {
            return;
        }
        if (intent == null || intent.getData() == null || intent.getData().getScheme() == null) {
            return;
        }
        if (handleStartApp(intent)) return;
        routePath(intent);
    }

    /**
     * Takes the first query parameter named "sn" in any case, so ?SN=abc gives CARD_SN "abc"; the
     * screen opens only for a non-empty value other than the text "undefined".
     */
    public final void openChargeCode(Intent intent) {
        String cardSn = "";
        if (intent != null
                && intent.getData() != null) {
            //获取QueryName
            Set<String> queryNames = intent.getData().getQueryParameterNames();
            if (queryNames != null && queryNames.size() > 0) {
                for (String queryName : queryNames) {
                    if ("sn".equalsIgnoreCase(queryName)) {
                        cardSn = intent.getData().getQueryParameter(queryName);
                        break;
                    }
                }

            }
        }
        if (!TextUtils.isEmpty(cardSn) && !"undefined".equalsIgnoreCase(cardSn)) {//充值码，如果为字符串undefined，则不跳转都充值码界面
            Intent chargeIntent = new Intent(activity, ChargeCodeSnActivity.class).putExtra("CARD_SN", cardSn);
            activity.startActivity(chargeIntent);
        }
    }

    /**
     * Builds the web URL as help host + link path + "?" + the entries of the JSON object in the
     * "query" parameter, each name and value URL-encoded and joined by "&"; e.g. path
     * /cnApph5/order/detail with query={"id":"7"} gives host/cnApph5/order/detail?id=7, and with
     * no "query" parameter the URL simply ends in "?".
     */
    public final void openOrderDetail(Intent intent) {
        String host = CloudManager.getDefaultInstance().getCloudHelpUrl();
        StringBuilder urlBuilder = new StringBuilder(host);
        urlBuilder.append(intent.getData().getPath()).append("?");
        //获取QueryName
        Set<String> queryNames = intent.getData().getQueryParameterNames();
        if (queryNames != null && queryNames.size() > 0) {
            for (String queryName : queryNames) {
                //获取query的value，并转为json后再次拼接
                if ("query".equalsIgnoreCase(queryName)) {
                    String value = intent.getData().getQueryParameter(queryName);
                    JSONObject queryObj = null;
                    try {
                        String decodeValue = URLDecoder.decode(value, "UTF-8");
                        queryObj = JSON.parseObject(decodeValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A query value that fails to decode or parse aborts navigation entirely
                    // instead of opening the page without parameters.
                    if (queryObj == null) return;
                    Set<String> names = queryObj.keySet();
                    for (String name : names) {
                        String encodedName = encodeQueryComponent(name);
                        String queryValue = encodeQueryComponent(queryObj.getString(name));
                        // The builder ends with "?" only before the first pair, which decides
                        // whether a "&" separator is needed.
                        if (urlBuilder.toString().endsWith("?")) {
                            urlBuilder.append(encodedName).append("=").append(queryValue);
                        } else {
                            urlBuilder.append("&").append(encodedName).append("=").append(queryValue);
                        }
                    }
                }

            }
        }
        String url = urlBuilder.toString();
        AntsLog.d(TAG,url);
        // Navigation throws InitException when ARouter is not initialized; the catch initializes
        // it with the Activity's Application and retries once.
        try {
            ARouter.getInstance().build("/cloud/webview_china")
                    .withString("path", url)
                    .navigation();
        } catch (InitException e) {
            ARouter.init(this.activity.getApplication());
            ARouter.getInstance().build("/cloud/webview_china")
                    .withString("path", url)
                    .navigation();
        }
    }

    /**
     * String.valueOf turns null into the text "null", so the encoder never receives null; the
     * empty-string fallback needs UTF-8 to be unsupported, which Java platforms must support.
     */
    private static String encodeQueryComponent(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Paths matching neither prefix are ignored.
     */
    public final void routePath(Intent intent) {
        String path = intent.getData().getPath();
        if (path.startsWith(DeepLinkPaths.cloudStorageRechargePath)) {//充值码跳转
            openChargeCode(intent);
        } else if (path.startsWith(DeepLinkPaths.orderDetailPath)) {//打开订单详情
            openOrderDetail(intent);
        }
    }

    /**
     * 当外部的scheme跳转到APP时处理
     * 异常时当成没有处理掉
     *
     * @return 是否处理掉
     */
    public final boolean handleStartApp(Intent intent) {
        // On the China server these links are never consumed here and fall through to routePath.
        try {
            if (CountryManager.isChinaServer()) {
                return false;
            }
            String scheme = intent.getData().getScheme();
            String host = intent.getData().getHost();
            String path = intent.getData().getPath();

            // Scheme and host must match exactly and the path must start with /en/startapp; a
            // matching link with no query parameters is not consumed.
            if (scheme != null && host != null && path != null
                    && scheme.equals(DeepLinkPaths.yiiotScheme)
                    && host.equals(DeepLinkPaths.platformApiHost)
                    && path.startsWith(DeepLinkPaths.enStartAppPath)) {
                Set<String> queryNames = intent.getData().getQueryParameterNames();
                if (queryNames != null && queryNames.size() > 0) {
                    String appId = "";
                    JsonObject paramsJO = new JsonObject();
                    // appId is matched in any case, "params" only exactly; params must parse as a
                    // JSON object, otherwise the cast throws and the link counts as unhandled.
                    // appId defaults to "" and overwrites any appId inside params.
                    for (String name : queryNames) {
                        if ("appId".equalsIgnoreCase(name)) {
                            appId = intent.getData().getQueryParameter(name);
                        }
                        if ("params".equals(name)) {
                            String paramsStr = intent.getData().getQueryParameter("params");
                            paramsJO = (JsonObject) new JsonParser().parse(paramsStr);
                        }
                    }
                    paramsJO.addProperty("appId", appId);
                    JsonObject messageJO = new JsonObject();
                    messageJO.addProperty("url", DeepLinkPaths.yiiotScheme + "://" + DeepLinkPaths.platformApiHost + DeepLinkPaths.enStartAppPath);
                    messageJO.add("params", paramsJO);
                    // If ActionRouter declines, the same message goes to PushWindowSchemeHandler;
                    // either way the link counts as handled.
                    boolean result = ActionRouter.instance.route(messageJO);
                    if (!result) {
                        PushWindowSchemeHandler.INSTANCE.handleMessage(messageJO);

                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
