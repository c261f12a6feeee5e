/*
 * Loads the user-agreement configuration (terms link, privacy link and version) from a local cache
 * or the server, and renders agreement links into a TextView. fetchAgreement is the shared entry
 * point. submitAgreement hands its result to an AgreementSubmitter, which posts the user's
 * acceptance. fetchAgreementVersion refreshes the app config, passes the raw response to
 * AppUpgradeManager, then asks the server for the user's last recorded agreement event. That
 * request reports success only when the configured version is newer than the recorded one.
 * AppConfig2 holds the cached agreement config that all these paths read and overwrite.
 */
package com.dorvania.yicamera.base;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.NumericTextHolder;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.H5LinkMovementMethod;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.ui.BaseActivity;

import app.api.ApiRequests;
import app.api.ResultObserver;
import app.cloud2.CloudApi;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.UserAgreementConfig;

import api.yi.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AgreementManager {
    /**
     * Created by getInstance on its first call and reused after that; the field is public, so
     * outside code can also replace it.
     */
    public static AgreementManager instance;
    public static final String TAG = "AgreementManager ";

    public static AgreementManager getInstance() {
        if (instance == null) {
            instance = new AgreementManager();
        }
        return instance;
    }

    /**
     * Submitting runs in two stages: fetchAgreement first supplies a config from the cache or the
     * server, then AgreementSubmitter posts the acceptance event of the given type and reports to
     * callback.
     */
    public void submitAgreement(final int type, final ApiCallback<Boolean> callback) {
        fetchAgreement(new AgreementSubmitter(this, type, callback));
    }


    public void setDefaultAgreementText(final TextView textView) {
        setAgreementText(textView, R.string.JP);
    }

    /**
     * The string resource must take two format arguments, the terms link and then the privacy
     * link, which Html.fromHtml turns into link spans.
     */
    public void setAgreementText(final TextView textView, int resId) {
        UserAgreementConfig userAgreementJson = AppConfig2.getAdsAlertConfig();
        // When either link is missing, the literal words "agreement" and "privacy" are put in
        // place of the links. fetchAgreement treats those same words as a sign that the cache is
        // incomplete.
        if (TextUtils.isEmpty(userAgreementJson.termsUrl) || TextUtils.isEmpty(userAgreementJson.privacyUrl)) {
            textView.setText(Html.fromHtml(textView.getContext().getString(resId, "agreement", "privacy")));
        } else {
            textView.setText(Html.fromHtml(textView.getContext().getString(resId,
                    userAgreementJson.termsUrl, userAgreementJson.privacyUrl)));
        }

        // Must run after setText, because replaceUrlSpans reads the text already set on the view
        // and rebuilds it.
        replaceUrlSpans(textView);
        textView.setMovementMethod(H5LinkMovementMethod.getInstance());
    }

    // Uses the cached agreement config when it is complete, otherwise loads it from the server.
    public void fetchAgreement(final AgreementCallback callback) {
        UserAgreementConfig userAgreementJson = AppConfig2.getAdsAlertConfig();
        // The cache counts as usable only when both links and the version are non-empty and
        // neither link is still a placeholder word. Otherwise the config is fetched again.
        if ((TextUtils.isEmpty(userAgreementJson.privacyUrl) || TextUtils.isEmpty(userAgreementJson.termsUrl)
                || TextUtils.isEmpty(userAgreementJson.version)) || "agreement".equals(userAgreementJson.termsUrl) || "privacy".equals(userAgreementJson.privacyUrl)) {
            // The results are delivered on the Android main thread, so callbacks may touch views
            // directly.
            ApiRequests.getAppConfig(AccountManager.getInstance().getUser().getUserAccount(),
                            "5.2.0_20261104", CountryManager.isDogfoodMode ? "1" : "0", CountryManager.getCountryCode(), CountryManager.getLanguageTag())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<JSONObject>() {

                        @Override
                        public void onFailure(OkHttpException e) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject obj) {
                            // A missing "code" becomes -1, so only an explicit 20000 with a "data"
                            // object counts as success.
                            int ret = obj.optInt("code", -1);
                            JSONObject dataObj = obj.optJSONObject("data");
                            if (ret == 20000 && dataObj != null) {
                                AppConfig appConfig = new AppConfig(dataObj);
                                // Stores the fresh config, so the next fetchAgreement call can be
                                // answered from the cache without a request.
                                AppConfig2.setAdsAlertConfig(appConfig.userAgreementConfig);
                                if (callback != null) {
                                    callback.onAgreementLoaded(appConfig.userAgreementConfig);
                                }
                            } else if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
        } else if (callback != null) {
            // On the cached path the callback runs synchronously, inside this call.
            callback.onAgreementLoaded(userAgreementJson);
        }
    }

    // Compares two "major.minor" versions; an empty local version counts as older.
    public final boolean isNewerVersion(String serverVersion, String localVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }

        // Only two dot-separated digit groups are accepted. For example, "1.10" against "1.9"
        // gives equal majors and 10 > 9, so the result is true, while "2.0" against "2.0" gives
        // false.
        Pattern pattern = Pattern.compile("^\\d+\\.\\d+$");
        Matcher m1 = pattern.matcher(serverVersion);
        Matcher m2 = pattern.matcher(localVersion);
        // Any version that does not match the pattern, such as "1.2.3" or "v1.0", makes the result
        // false.
        if (m1.matches() && m2.matches()) {
            String[] serverFields = serverVersion.split("\\.");
            String[] localFields = localVersion.split("\\.");
            // The digit groups have no length limit, so a group beyond int range makes
            // Integer.parseInt throw NumberFormatException.
            int serverMainVersion = Integer.parseInt(serverFields[0]);
            int serverSubVersion = Integer.parseInt(serverFields[1]);
            int localMainVersion = Integer.parseInt(localFields[0]);
            int localSubVersion = Integer.parseInt(localFields[1]);

            return (serverMainVersion > localMainVersion)
                    || (serverMainVersion == localMainVersion && serverSubVersion > localSubVersion);
        }

        return false;
    }

    /**
     * The callback fires once per request chain. Failure comes from a non-JSON reply, a bad code,
     * or a version that is not newer; success carries the user's last agreement event.
     */
    public void fetchAgreementVersion(final BaseActivity activity, final ApiCallback<NumericTextHolder> callback) {
        CloudApi api = new CloudApi();
        api.getAppConfig(AccountManager.getInstance().getUser().getUserAccount(),
                "5.2.0_20261104", CountryManager.isDogfoodMode ? "1" : "0", CountryManager.getCountryCode(), CountryManager.getLanguageTag(), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String responseContent) {
                        // This path handles a reply that could not be read as JSON. The failure
                        // goes to the callback, and the error tip is suppressed because true is
                        // passed.
                        callback.onFailure(statusCode, null);
                        AppUpgradeManager.getInstance().showUpgradeErrorTip(activity, true);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        // The upgrade check runs before the code is checked here. With true it
                        // shows no toasts, but it may still open an upgrade dialog.
                        AppUpgradeManager.getInstance().handleUpgradeResponse(activity, response, true);
                        int ret = response.optInt("code", -1);
                        JSONObject dataObj = response.optJSONObject("data");
                        if (ret == 20000 && dataObj != null) {
                            AppConfig config = new AppConfig(dataObj);
                            // The fresh agreement config is cached before the event request, and
                            // the version comparison below reads it back from that cache.
                            AppConfig2.setAdsAlertConfig(config.userAgreementConfig);
                            User user = AccountManager.getInstance().getUser();
                            CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
                            cloudApi4.getAgreementEvent(user.getUserAccount(), new JsonResponseHandler() {
                                @Override
                                public void handleResponse(int statusCode, String responseContent) {
                                    callback.onFailure(statusCode, null);
                                }

                                @Override
                                public void handleJsonResponse(int statusCode, JSONObject response) {
                                    int retCode = response.optInt("code");
                                    if (retCode == 20000) {
                                        NumericTextHolder numericTextHolder = new NumericTextHolder();
                                        numericTextHolder.kind = response.optInt("type");
                                        numericTextHolder.label = response.optString("agreement_version");
                                        numericTextHolder.timestamp = response.optLong("event_time");

                                        UserAgreementConfig agreementConfig = AppConfig2.getAdsAlertConfig();
                                        // The server config's version is compared with the version
                                        // the user last agreed to. For example, a config at "2.1"
                                        // against a recorded "2.0" gives success, so the caller
                                        // learns that re-acceptance is due.
                                        boolean isAgreementVersionNotEqual = AgreementManager.this.isNewerVersion(agreementConfig.version, numericTextHolder.label);
                                        if (isAgreementVersionNotEqual) {
                                            callback.onSuccess(retCode, numericTextHolder);
                                        } else {
                                            callback.onFailure(statusCode, null);
                                        }
                                    } else {
                                        // The code from the event response is passed to the
                                        // callback, not the HTTP status.
                                        callback.onFailure(retCode, null);
                                    }
                                }
                            });
                        } else {
                            callback.onFailure(statusCode, null);
                        }
                    }
                }
        );
    }

    /**
     * Each URLSpan is swapped for an underline-free span covering the same characters and keeping
     * the same URL. Text without links is set back unchanged.
     */
    public void replaceUrlSpans(TextView textView) {
        SpannableString s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // Flag 0 is passed when the span is re-attached; the original span's flags are not
            // carried over.
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * Draws links like URLSpan does, including the link colour set by the superclass, but turns
     * off the underline afterward.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Exactly one of these methods is called per fetchAgreement request, and only when a non-null
     * callback was given.
     */
    public interface AgreementCallback {
        void onAgreementLoaded(UserAgreementConfig userAgreementJson);

        void onFailure();
    }

}
