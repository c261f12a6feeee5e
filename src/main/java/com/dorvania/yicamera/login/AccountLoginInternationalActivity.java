/*
 * Runs a sign-in screen with two routes: a mobile number plus SMS code, or a Facebook account once
 * the user accepts the terms in a dialog. onCreate calls initView and setUpCallBack in that order,
 * and the views found there are shared by the text watcher, the click handler and the timer. The
 * SMS route goes onClick to doGetSmsValidationCode, which sends the code request, and onClick to
 * login, which calls AccountManager.loginByMobile. The Facebook route goes agreementDialog,
 * loginFacebook, setFaceBookData and facebookLogin. Both routes end in startMainActivity, which
 * stores the entered number and agreement versions, opens the next screen and finishes this one.
 */
package com.dorvania.yicamera.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.LocaleInfo;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import config.AppConfig;
import app.config.CountryManager;

import app.config2.ServerUrls;

import app.cloud.CloudUrls;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.rx.CommonObserver;

import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginInternationalActivity extends BaseActivity implements View.OnClickListener, EdittextLayout.PasswordEyeClickListener {
    private String TAG = "AccountLoginInternationalActivity";

    /**
     * Despite its name, this field holds the mobile number: onClick checks its text with
     * isValidPhoneNumber and passes it to login as the mobile.
     */
    private EdittextLayout etEmail;
    /**
     * Holds the SMS verification code, which login sends as msgCode.
     */
    private EdittextLayout etPassword;
    private TextView btnSignIn;
    private TextView tvSendVerifyCode;
    private ImageView ivFacebookLogin;
    private TextView tvAgreement;
    /**
     * Created in setUpCallBack; LoginManager delivers Facebook login results through the callback
     * registered on it.
     */
    private CallbackManager callbackManager;
    /**
     * Replaced by each initTimer call and cancelled in onDestroy so its ticks stop touching views
     * after the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Filled lazily by isChina from the resource configuration on its first call and reused after
     * that.
     */
    private Locale locale;

    /**
     * Builds the terms text with two tappable titles and shows it in a confirm dialog that gates
     * Facebook login. The string must contain the 《 and 》 marks, because their indexes become the
     * span bounds.
     */
    private void agreementDialog() {
        String agreement = getString(R.string.login_agreement_dialog_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreement);
        // The span ends one character past the first 》, so both brackets are coloured. For
        // example, in "Read 《Terms》 and 《Privacy》" the first 《 is at 5 and the first 》 at 11, so
        // the span covers [5, 12).
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.agreement_link)), agreement.indexOf("《"), agreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击
        builder.setSpan(new ClickableSpan() {
            // The China server gets its own terms URL and every other server gets the base terms
            // URL; both open in WebViewActivity under the same title.
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                if (CountryManager.isChinaServer()) {
                    url = ServerUrls.termsOfUseUrl;
                    WebViewActivity.launch(AccountLoginInternationalActivity.this, getString(R.string.user_agreement), url);
                } else {
                    url = ServerUrls.termsBaseUrl;
                    WebViewActivity.launch(AccountLoginInternationalActivity.this, getString(R.string.user_agreement), url);
                }
            }

            // Leaving out super.updateDrawState keeps ClickableSpan from applying its default link
            // colour and underline, so the ForegroundColorSpan colour stays visible with no
            // underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreement.indexOf("《"), agreement.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始标签index，结束标签index

        // lastIndexOf picks the second bracketed title, which links to the privacy policy. With
        // one bracketed pair, both spans fall on the same characters.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.agreement_link)), agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                if (CountryManager.isChinaServer()) {
                    url = ServerUrls.privacyAgreementUrl;
                    WebViewActivity.launch(AccountLoginInternationalActivity.this, getString(R.string.privacy_policy), url);
                } else {
                    url = ServerUrls.privacyBaseUrl;
                    WebViewActivity.launch(AccountLoginInternationalActivity.this, getString(R.string.privacy_policy), url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始标签index，结束标签index

        // The left button (agree) starts Facebook login; the right button (disagree) closes the
        // whole screen.
        getHelper().showConfirmDialog(builder, getString(R.string.agree), getString(R.string.disagree), new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                loginFacebook();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                finish();
            }
        });
    }

    /**
     * Compares the stored LAST_USER_ID with the account now in the User. When they differ, it
     * drops the saved recent share contacts so a new account does not see the previous one's list.
     */
    private void checkLastUser() {
        String lastUserId = SecurePreferences.getDefault().getString("LAST_USER_ID");
        AntsLog.d(TAG, "checkLastUser lastUser=" + lastUserId + " user.getUserAccount()=" + AccountManager.getInstance().getUser().getUserAccount());
        if (!lastUserId.equals(AccountManager.getInstance().getUser().getUserAccount()))
            SecurePreferences.getDefault().remove("deviceShareRecentContacts");
    }

    /**
     * Sends the Facebook identity and token to the cloud third-party login. Only a JSON reply
     * whose code is the string "20000" completes the login; any other reply just dismisses the
     * loading indicator.
     */
    private void facebookLogin(String name, String id, String img, String token) {
        showLoading();
        Log.i("TAG", "+++++facebook  login...");
        new CloudApi().loginWithThirdParty(name, id, img, token, null, null, "", "", "", new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                try {
                    String mCode = response.getString("code");
                    // A non-success code returns here with no message shown; loading was already
                    // dismissed above.
                    if (!"20000".equals(mCode)) {
                        return;
                    }
                    JSONObject js = response.optJSONObject("data");
                    if (!TextUtils.isEmpty(js.toString())) {
                        //保存上次登陆的用户
                        SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", js.optString("account"));
                        //保存账号数据
                        User user = AccountManager.getInstance().getUser();
                        // Copies the reply fields onto the shared User object from AccountManager.
                        // The other login screens and later cloud calls read this same object.
                        user.setUserAccount(js.optString("userid"));
                        user.setUserEmail(js.optString("email"));
                        user.setUserNickName(js.optString("name"));
                        user.setUserIcon(js.optString("img"));
                        user.setUserMobile(js.optString("mobile"));
                        user.setUserToken(js.optString("token"));
                        user.setUserTokenSecret(js.optString("token_secret"));
                        user.setUserType("9");
                        // Runs after setUserAccount, so the check compares against the account
                        // that just logged in.
                        checkLastUser();
                        js.optBoolean("flag");
                        AppManager.getInstance().onLoginSuccess();
                        AccountManager.getInstance().registerMiPush(AccountLoginInternationalActivity.this);

                        // The trial query result is ignored here, and navigation goes ahead at
                        // once without waiting for it.
                        CloudManager.getInstance().queryTrialInfo(CloudUrls.INSTANCE.getNeutral())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }
                                });
                        startMainActivity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A reply that is not JSON ends the attempt quietly, with loading dismissed and no
            // message.
            @Override
            public void handleResponse(int statusCode, String responseString) {
                dismissLoading();
            }

        });
    }

    /**
     * Finds the locale entry whose code matches the current country code and returns its Chinese
     * or English name, chosen by isChina. If no entry matches, it falls back to the first entry,
     * so localeList must not be empty.
     */
    private String getCountry() {
        for (int i = 0; i < CountryManager.localeList.size(); i++) {
            LocaleInfo info = CountryManager.localeList.get(i);
            if (CountryManager.getCountryCode().equals(info.code)) {
                return isChina() ? info.chinese : info.english;
            }
        }
        return isChina() ? CountryManager.localeList.get(0).chinese : CountryManager.localeList.get(0).english;
    }


    /**
     * Maps cloud error codes to an inline error on the matching field. Any code not listed,
     * including the -1 that doSms passes for non-JSON replies, shows the generic login-failed
     * message instead.
     */
    private void handleError(int errorCode) {
        switch (errorCode) {
            case 20253:
                etEmail.startErrorAnimation(getString(R.string.login_error_20253));
                break;
            case 20261:
                etPassword.startErrorAnimation(getString(R.string.login_error_20261));
                // For this code the entered verification code is also cleared, so the user has to
                // type a new one.
                etPassword.getEdittext().setText("");
                break;
            case 20264:
                etPassword.startErrorAnimation(getString(R.string.login_error_20264));
                break;
            case 40110:
                etEmail.startErrorAnimation(getString(R.string.login_error_40110));
                break;
            case 40111:
            // Both codes fall through to the same password-field message.
            case 40120:
                etPassword.startErrorAnimation(getString(R.string.login_error_40111));
                break;
            default:
                getHelper().showMessage(getString(R.string.login_failed));
        }
    }

    /**
     * Starts a 60-second countdown with one-second ticks that shows the time remaining on the
     * send-code button. onClick disables the button before calling this, and onFinish enables it
     * again.
     */
    private void initTimer() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction. For example, 59,990 ms left gives 59, and a
                // final tick with under one second left gives 0, which is skipped so the label
                // does not read "0秒".
                long second = millisUntilFinished / 1000;
                if (second > 0) {
                    tvSendVerifyCode.setText(second + "秒");
                }
            }

            @Override
            public void onFinish() {
                // Restores the original label and enables the button again so another code can be
                // requested.
                tvSendVerifyCode.setText(getResources().getString(R.string.send_verify_code));
                tvSendVerifyCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Finds the views, wires the click handlers and sets the starting state, with sign-in disabled
     * and the agreement selected. setListener then adds the length limits and the watchers that
     * keep the button state current.
     */
    private void initView() {
        etEmail = (EdittextLayout) findView(R.id.et_email);
        etPassword = (EdittextLayout) findView(R.id.et_password);

        btnSignIn = (TextView) findView(R.id.btn_sign_in);
        // Stays disabled until textWatcher sees both fields filled and the agreement selected.
        btnSignIn.setEnabled(false);
        btnSignIn.setOnClickListener(this);
        tvSendVerifyCode = (TextView) findView(R.id.tv_send_verify_code);
        tvSendVerifyCode.setOnClickListener(this);
        ivFacebookLogin = (ImageView) findView(R.id.iv_facebook_login);
        ivFacebookLogin.setOnClickListener(this);
        findView(R.id.btn_back).setOnClickListener(this);

        TextView tvCountry = (TextView) findView(R.id.tv_country);
        tvCountry.setText(getCountry());
        TextView tvCode = (TextView) findView(R.id.tv_dial_code);
        tvCode.setText("(" + CountryManager.getDialCode() + ")");
        // The visible-password variation shows the SMS code as plain text instead of masking it.
        etPassword.getEdittext().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Set after the input type so it replaces any typeface that setInputType applied for the
        // password variation.
        etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
        etPassword.getEdittext().setSelected(true);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        // The selected state works as the agreement checkbox, and it starts out agreed.
        tvAgreement.setSelected(true);
        // Lets link spans in the agreement text react to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the agreement state. The button follows the new state only when both
                // fields have text; otherwise it stays disabled as textWatcher left it.
                boolean selected = tvAgreement.isSelected();
                tvAgreement.setSelected(!selected);
                if (!isEditTextEmpty()) {
                    btnSignIn.setEnabled(!selected);
                }
            }
        });


        setListener();
    }

    /**
     * Returns true when the locale's country is CN or its language is Chinese, which decides
     * whether Chinese or English country names are shown.
     */
    private boolean isChina() {
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
            return "CN".equals(locale.getCountry()) || new Locale("zh").getLanguage().equals(locale.getLanguage());
        } else {
            return "CN".equals(locale.getCountry()) || new Locale("zh").getLanguage().equals(locale.getLanguage());
        }
    }

    /**
     * True when either the number field or the code field is empty; used so an agreement toggle
     * cannot enable sign-in while input is missing.
     */
    private boolean isEditTextEmpty() {
        if (TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                || TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logs in with the dial code, number and SMS code. Results are handled on the main thread, and
     * AutoDispose ends the subscription with this activity's scope provider.
     */
    private void login(String mobile, String msgCode) {
        showLoading();
        AccountManager.getInstance()
                .loginByMobile(CountryManager.getDialCode(), mobile, msgCode)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer code) {
                        dismissLoading();
                        // 20000 means success. 20281 sends the user to BindEmailActivity with the
                        // number. Any other code shows the generic failure message.
                        if (code == 20000) {
                            AppManager.getInstance().onLoginSuccess();
                            startMainActivity();
                            // Runs after startMainActivity has already finished this activity; the
                            // config request still goes out and loads into AppConfig when it
                            // answers.
                            setConfig();
                        } else if (code == 20281) {
                            Intent intent = new Intent(AccountLoginInternationalActivity.this, BindEmailActivity.class);
                            intent.putExtra("USER_MOBILE", mobile);
                            startActivity(intent);
                        } else {
                            getHelper().showMessage(getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // the cloud's codes other than 20000 come as an OkHttpException (20281 among them)
                        if (e instanceof OkHttpException) {
                            // Sending the error code into onNext reuses the same branches, and
                            // onNext also dismisses the loading indicator.
                            onNext(((OkHttpException) e).getEcode());
                            return;
                        }
                        dismissLoading();
                        getHelper().showMessage(getString(R.string.login_failed));
                    }
                });
    }

    /**
     * Reuses a current Facebook token when one exists and has not expired. Otherwise it starts the
     * Facebook login, whose result comes back through the callback registered in setUpCallBack.
     */
    private void loginFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || accessToken.isExpired()) {
            loginInToFacebook();
        } else {
            setFaceBookData(accessToken);
        }
    }

    /**
     * Asks only for the public profile permission.
     */
    private void loginInToFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Used when no cached Facebook Profile exists: it fetches the user's fields from the Graph API
     * with the given token and then calls facebookLogin.
     */
    private void requestProfile(AccessToken accessToken) {
        showLoading();
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        dismissLoading();
                        if (null != object) {
                            Log.i("TAG", " onCompleted: " + object.toString());
                            String userId = object.optString("id");
                            String userName = object.optString("name");
                            String email = object.optString("email");
                            JSONObject picture = object.optJSONObject("picture");
                            // The email, picture and expiry values read here are not forwarded;
                            // only the name, id and token reach facebookLogin, with an empty
                            // image.
                            JSONObject data = picture.optJSONObject("data");
                            String token = accessToken.getToken();
                            String val = String.valueOf(accessToken.getExpires().getTime() - System.currentTimeMillis());
                            Log.e("TAG", "userId======" + userId);
                            facebookLogin(userName, userId, "", token);
                        } else {
                            // The same fixed message is shown whether or not the response carries
                            // an error.
                            String error02 = getString(R.string.facebook_profile_failed);
                            if (null != response && null != response.getError()) {
                                String error = response.getError().getErrorMessage();
                            }
                            getHelper().showMessage(error02);
                        }
                    }
                });

        // Names the fields the Graph request asks to get back.
        Bundle p = new Bundle();
        p.putString("fields", "id,name,email,picture");
        request.setParameters(p);
        request.executeAsync();
    }

    /**
     * Stores the agreement and policy version numbers from resources for the first region that
     * matches. For example, Israel on an EU server skips the EU branch because of the Israel check
     * and stores the ISR numbers. If no branch matches, nothing is stored.
     */
    private void saveAgreementPolicyVersionNum() {
        if (CountryManager.isEuServer() && !CountryManager.isIsraelCountry()) {
            int agreementVersionNum = getResources().getInteger(R.integer.agreement_eu_version_num);
            int policyVersionNum = getResources().getInteger(R.integer.policy_eu_version_num);
            getHelper().putInt("AGREEMENT_EU_VERSION_NUM", agreementVersionNum);
            getHelper().putInt("POLICY_EU_VERSION_NUM", policyVersionNum);
        } else if (CountryManager.isIsraelCountry()) {
            int agreementVersionNum = getResources().getInteger(R.integer.agreement_isr_version_num);
            int policyVersionNum = getResources().getInteger(R.integer.policy_isr_version_num);
            getHelper().putInt("AGREEMENT_ISR_VERSION_NUM", agreementVersionNum);
            getHelper().putInt("POLICY_ISR_VERSION_NUM", policyVersionNum);
        } else if (CountryManager.isUsaServer()) {
            int agreementVersionNum = getResources().getInteger(R.integer.agreement_usa_version_num);
            int policyVersionNum = getResources().getInteger(R.integer.policy_usa_version_num);
            getHelper().putInt("AGREEMENT_USA_VERSION_NUM", agreementVersionNum);
            getHelper().putInt("POLICY_USA_VERSION_NUM", policyVersionNum);
        } else if (CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry()) {
            int agreementVersionNum = getResources().getInteger(R.integer.agreement_sea_version_num);
            int policyVersionNum = getResources().getInteger(R.integer.policy_sea_version_num);
            getHelper().putInt("AGREEMENT_SEA_VERSION_NUM", agreementVersionNum);
            getHelper().putInt("POLICY_SEA_VERSION_NUM", policyVersionNum);
        } else if (CountryManager.isTaiwanCountry()) {
            int agreementVersionNum = getResources().getInteger(R.integer.agreement_tw_version_num);
            int policyVersionNum = getResources().getInteger(R.integer.policy_tw_version_num);
            getHelper().putInt("AGREEMENT_TW_VERSION_NUM", agreementVersionNum);
            getHelper().putInt("POLICY_TW_VERSION_NUM", policyVersionNum);
        }
    }

    /**
     * Fetches the app config for the logged-in account, app version, build type, server, language
     * and saved city, then loads it into AppConfig on success.
     */
    private void setConfig() {

        String versionName = "";

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Without a version name the config request is skipped entirely.
        if (TextUtils.isEmpty(versionName)) return;

        // The cloud gets "1" for dogfood builds and "0" for all others.
        String isDebug = CountryManager.dogfoodBuild ? "1" : "0";

        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "");

        new CloudApi().getAppConfigWithCity(
                AccountManager.getInstance().getUser().getUserAccount(),
                versionName,
                isDebug,
                CountryManager.getServerCode(),
                CountryManager.updateLanguageTag(),
                cityCode,
                new JsonResponseHandler() {
                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        int code = response.optInt("code", -1);
                        final JSONObject data = response.optJSONObject("data");
                        // A missing data object or a code other than 20000 leaves AppConfig
                        // unchanged, and failures that are not JSON are ignored too.
                        if (code == 20000 && data != null) {
                            AppConfig.loadConfigJson(data);
                        }
                    }

                    @Override
                    public void handleResponse(int statusCode, String responseString) {
                    }
                }
        );
    }

    /**
     * When a cached Profile exists, its name and a 50 by 50 picture URI are used directly;
     * otherwise requestProfile fetches them first.
     */
    private void setFaceBookData(final AccessToken accessToken) {
        Profile profile = Profile.getCurrentProfile();
        if (profile == null) {
            requestProfile(accessToken);
        } else {
            String userName = profile.getName();
            String photoUrl = profile.getProfilePictureUri(50, 50).toString();
            facebookLogin(userName, accessToken.getUserId(), photoUrl, accessToken.getToken());
        }
    }

    /**
     * setFilters replaces any earlier filters with a single length limit taken from resources.
     * Both fields share one watcher so that either edit recomputes the button state.
     */
    private void setListener() {
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.email_max_length))});
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        btnSignIn.setOnClickListener(this);
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
    }

    /**
     * Must run before any Facebook login starts, since results reach this activity only through
     * the callback registered here.
     */
    private void setUpCallBack() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("TAG", "loginResult：" + loginResult);

                // Results without an access token are ignored. A cancel does nothing, and an error
                // shows the SDK's message.
                if (null != loginResult && null != loginResult.getAccessToken()) {
                    setFaceBookData(loginResult.getAccessToken());
                }

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {

                getHelper().showMessage(exception.getMessage());

            }
        });
    }

    /**
     * Saves the entered number under the current country code key, stores the agreement versions,
     * then opens the welcome guide while FIRST_LOGIN_FLAG is missing or true, and the main screen
     * otherwise.
     */
    private void startMainActivity() {
        // The key is the country code, so one number is kept for each country, and a Facebook
        // login saves whatever the field holds.
        SecurePreferences.getDefault().putString(CountryManager.getCountryCode(), etEmail.getEdittext().getText().toString().trim());
        saveAgreementPolicyVersionNum();

        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            // Combined with NEW_TASK, this clears the existing task so Back cannot return to the
            // login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Enables sign-in only when both fields have text and the agreement is selected; for example,
     * emptying the code field disables it again at once.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                    || TextUtils.isEmpty(etPassword.getEdittext().getText().toString())
                    || !tvAgreement.isSelected()) {
                btnSignIn.setEnabled(false);
            } else {
                btnSignIn.setEnabled(true);
            }
        }
    };

    /**
     * Requests an SMS code for the number using the stored user's token and secret. Success needs
     * no action since the countdown is already running, and a non-JSON reply counts as code -1.
     */
    public void doGetSmsValidationCode(String mobile) {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getUserTokenSecret()).requestValidationCodeAsync(mobile, CountryManager.getDialCode(), "0", new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                handleError(-1);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                if (code != 20000) {
                    handleError(code);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id for back, send code, sign in and Facebook login.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_send_verify_code) {
            // An invalid number only shows an inline error and leaves the button enabled with no
            // timer started.
            if (ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString())) {
                tvSendVerifyCode.setEnabled(false);
                initTimer();
                doGetSmsValidationCode(etEmail.getEdittext().getText().toString());
            } else {
                etEmail.startErrorAnimation(getString(R.string.invalid_phone_number));
            }
        } else if (v.getId() == R.id.btn_sign_in) {
            // Both texts are trimmed before login, so leading and trailing spaces are never sent.
            login(etEmail.getEdittext().getText().toString().trim(), etPassword.getEdittext().getText().toString().trim());
        } else if (v.getId() == R.id.iv_facebook_login) {
            // Facebook login always goes through the agreement dialog first.
            agreementDialog();
        }
    }

    /**
     * The layout must be set before initView, because initView looks up views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_international);
        initView();
        setUpCallBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish cannot update the button after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reports a statistics event for the password eye icon on the login screen.
     */
    @Override
    public void onPasswordEyeClicked() {
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_LOGIN);
    }
}
