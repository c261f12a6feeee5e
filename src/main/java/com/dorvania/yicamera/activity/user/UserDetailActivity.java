/*
 * Shows and edits the signed-in account's profile screen: avatar, nickname, email, phone, password
 * reset, account deletion, third-party binding, logout, and a group of preference switches. Most
 * data comes from AccountManager's cached user. onCreate lays out the rows once. onResume re-reads
 * the user and, for user type "20", refetches it from the server, and a successful refetch
 * repaints the rows through refreshUserInfoLocal. An avatar change runs as a chain of activity
 * results (6003 camera or 6004 gallery, then 6005 crop), followed by an upload-URL request, an
 * HTTP PUT of the JPEG and a profile update; the Glide listener closes the loading dialog once the
 * new icon loads. A bind code arrives as a local broadcast and goes through a Handler to
 * bindWChat, and the isChanged flag decides whether the caller gets RESULT_OK.
 */
package com.dorvania.yicamera.activity.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.CustomUrlActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.activity.login.ResetPasswordActivity;
import com.syvolin.obtevel.UserIconSelectActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.base.AppInfo2;
import com.dorvania.yicamera.base.ConsentHelper;
import com.dorvania.yicamera.base.DecodeCapability;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.login.BindNewEmailActivity;
import com.dorvania.yicamera.login.BindingPhoneActivity;
import com.dorvania.yicamera.login.BingPhoneConfirmDialog;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.login.RegisterStepOneActivity;
import com.dorvania.yicamera.loginoff.LoginoffActivity;
import com.dorvania.yicamera.loginoff.UnbingWchatDialog;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.UriPathUtil;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;

import app.config.CountryManager;

import app.config2.ServerUrls;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.ResultListener;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

/**
 * Registered under the router path "/system/user", so it can be opened by that path as well as by
 * an explicit intent.
 */
@Route(path = "/system/user")
public class UserDetailActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {

    private static final String TAG = "UserDetailActivity";
    /**
     * Handle passed to AdUtil.requestWxAuth when binding starts and to AdUtil.releaseWxApi in
     * onDestroy.
     */
    private Object api;

    private LabelLayout mIconLayout;
    private CircularImageView mIvIcon;
    private LayoutInflater mLayoutInflater;
    /**
     * Static, so the folder chosen by initUserIconDir is shared by every instance. onClickPhoto
     * and the 6003 result both append mStrPhotoSaveName to it, so they point at the same file.
     */
    private static String mStrPhotoSavePath;
    /**
     * Full path of the camera output. It is built from the save path plus the file name before the
     * capture starts, and built again the same way when the result returns.
     */
    private static String mStrPhotoFullPath;
    private static final String mStrPhotoSaveName = "user_icon.jpg";
    private PopupWindow mUserIconSetupPopupWindow;
    private Button btnPhotograph;
    private Button btnMobileAlbumForm;
    private Button btnCancel;

    /**
     * Snapshot of AccountManager's user. It is replaced in onCreate, in onResume and after a
     * successful server refresh, so code reading it sees newly fetched data only after those
     * points.
     */
    private User user;
    /**
     * Set when the nickname changes or when a new icon finishes loading after a refresh;
     * onBackPressed and onNavigationIconClick turn it into RESULT_OK for the caller.
     */
    private boolean isChanged = false;
    /**
     * Set by a successful server refresh and cleared by the next icon load result in
     * refreshUserInfoLocal. That load result is the point where a loading dialog left open by an
     * upload, bind or unbind is dismissed.
     */
    private boolean isUserIconSetupSucceed = false;
    /**
     * True only when storage was available in initUserIconDir; the 6003 and 6004 results are
     * ignored while it is false.
     */
    private boolean bIsUserIconDirValid = false;

    /**
     * Camera only, requested under code 104 before a photo is taken.
     */
    private String[] permissionArrayScan = new String[]{Manifest.permission.CAMERA};

    private boolean isDebug = false;
    private TextView txH5TestUrl;
    private zjSwitch swAlexa;
    private zjSwitch swBlackCountry;
    private zjSwitch swH5Test;
    private zjSwitch swXiaomi;
    private zjSwitch swDecode;
    private zjSwitch swPlayback;
    private zjSwitch swDebug;
    private zjSwitch swStatistic;
    private zjSwitch swOta;
    private zjSwitch swPersonalizedAd;
    private LabelLayout llWChatBind;
    /**
     * Receiver for the bind-code broadcast, and the handler it posts to. onCreate creates both
     * before registerRxBus registers the receiver, because the receiver posts to handler as soon
     * as a broadcast arrives.
     */
    private CodeReceiver registerReceiver;
    /**
     * Keeps a weak reference to the activity and calls bindWChat only while that reference still
     * resolves.
     */
    private WeakHandler handler;

    private boolean isThirdLogin = AccountManager.getInstance().getUser().getAuthsArrayList().size() > 0;

    /**
     * Passed to PermissionUtil for the camera request. Only onError acts: for request code 104 it
     * calls onClickPhoto, which opens the camera. onResult does nothing.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {

        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 104) {
                onClickPhoto();
            }
        }
    };

    /**
     * Sends the authorization code to the server with auth code "13" and the account name, using
     * the user's token and secret. Every outcome closes the loading dialog shown when binding
     * started. A non-JSON reply shows the failure toast. A JSON reply is switched on its "code"
     * string, and only "20000" refreshes the user from the server so the bound name appears in the
     * row.
     */
    private void bindWChat(String code) {
        AntsLog.e("==","绑定微信code:"+code);
        CloudApi cloudApi = new CloudApi(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getUserTokenSecret());
        cloudApi.bindAuth("13",code,AccountManager.getInstance().getUser().getUserAccount(),
                new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String response) {
                        dismissLoading();
                        getHelper().showToast("微信绑定失败");

                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        try {
                            AntsLog.e("==","绑定微信结果:"+response.toString());
                            dismissLoading();
                            // A body without a "code" field throws JSONException, which is only
                            // printed, so no toast appears in that case.
                            switch (response.getString("code")) {
                                //绑定微信成功
                                case "20000":
                                    refreshUserInfoServer();
                                    getHelper().showToast("微信绑定成功");
                                    break;

                                //手机号已绑定第三方用户
                                case "20314":
                                    getHelper().showToast("手机号已绑定第三方用户");
                                    break;
                                //第三方用户已被绑定
                                case "20313":
                                    getHelper().showToast("第三方用户已绑定示例用户");
                                    break;
                                //微信用户获取失败
                                case "20303":
                                    getHelper().showToast("微信用户获取失败");
                                    break;
                                //微信绑定失败
                                default:
                                    getHelper().showToast("微信绑定失败");
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Moves the code from the receiver onto the handler's thread before binding. Message what 1 is
     * the only case handled. Other values are ignored, and so is any message that arrives after
     * the activity reference has cleared.
     */
    public class WeakHandler extends Handler {

        public WeakReference<UserDetailActivity> activityRef;

        public WeakHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case 1:
                        // msg.obj holds the string CodeReceiver read from the "code" extra; it is
                        // null if the broadcast carried none.
                        String code = (String)msg.obj;
                        AntsLog.e("==","handleMessage:"+code);
                        bindWChat(code);
                        break;
                }
            }
        }
    }

    /**
     * Reads the "code" extra from the local broadcast registered in registerRxBus and posts it to
     * handler as message 1.
     */
    public class CodeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent){
            String code = intent.getStringExtra("code");
            AntsLog.e("===","=oReceiver ="+code);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = code;
            handler.sendMessage(msg);
        }
    }

    /**
     * Builds the screen in one pass. It creates the icon folder first, then sets up the layout,
     * handler and receiver. It then styles each row, loads the switches from stored preferences
     * and adds the account rows that only user type "20" can edit. refreshUserInfoLocal then fills
     * in the icon, nickname, account and phone from the cached user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs before any capture can start, so mStrPhotoSavePath and bIsUserIconDirValid are set
        // for onClickPhoto and for the activity results.
        initUserIconDir();
        setContentView(R.layout.L6);
        handler = new WeakHandler(this);
        registerReceiver = new CodeReceiver();
        setTitle(R.string.zC2);
        registerRxBus();
        mIconLayout = findView(R.id.b00);
        mIconLayout.getIndicatorView().setVisibility(View.GONE);
        TextView titleView = mIconLayout.getTitleView();
        titleView.setTextColor(getResources().getColor(R.color.A0));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The icon row's description view is the circular avatar. It is resized to 37dp square and
        // given no border.
        mIvIcon = (CircularImageView) mIconLayout.getDescriptionView();
        mIvIcon.setBorderWidth(0);
        ViewGroup.LayoutParams lp = mIvIcon.getLayoutParams();
        lp.height = lp.width = DisplayUtil.dpToPx(37.0F);
        mIvIcon.setLayoutParams(lp);

        // A true USER_NICKNAME extra hides the R.id.a9 row, whose click in onClick asks for
        // logout.
        if (getIntent().getBooleanExtra("USER_NICKNAME",false)){
            findView(R.id.a9).setVisibility(View.GONE);
        }

         user = AccountManager.getInstance().getUser();

        LabelLayout llNickname = findView(R.id.TV);
        TextView tvTitle = llNickname.getTitleView();
        tvTitle.setTextColor(getResources().getColor(R.color.A0));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        llNickname.getIndicatorView().setVisibility(View.GONE);

        LabelLayout llUsername = findView(R.id.gP);
        TextView tvTitleUserName = llUsername.getTitleView();
        tvTitleUserName.setTextColor(getResources().getColor(R.color.A0));
        tvTitleUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        findView(R.id.FS).setOnClickListener(this);
        boolean hardwareDecodeEnabled;
        LabelLayout llHardDecode = findView(R.id.FS);
        TextView tvTitleHard = llHardDecode.getTitleView();
        tvTitleHard.setTextColor(getResources().getColor(R.color.A0));
        tvTitleHard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // When no "isHardDecode" value is stored, the default is true only if checkWhiteBlackList
        // returns 1; any other return value makes it false. A click on the row toggles the switch
        // through onClick.
        int whiteBlackState = DecodeCapability.getInstance().checkWhiteBlackList();
        hardwareDecodeEnabled = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", whiteBlackState == 1);
        swDecode = (zjSwitch) llHardDecode.getIndicatorView();
        swDecode.setOnSwitchChangedListener(this);
        swDecode.setChecked(hardwareDecodeEnabled);

        // Playback style row: clicks toggle it through onClick, and its state is kept under
        // "USER_OLD_PLAY_STYLE" with a default of false.
        findView(R.id.kX).setOnClickListener(this);
        LabelLayout llOldPlayStyle = findView(R.id.kX);
        TextView tvPlayStyle = llOldPlayStyle.getTitleView();
        tvPlayStyle.setTextColor(getResources().getColor(R.color.A0));
        tvPlayStyle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        swPlayback = (zjSwitch) ((LabelLayout) findView(R.id.kX)).getIndicatorView();
        swPlayback.setOnSwitchChangedListener(this);
        swPlayback.setChecked(SecurePreferences.getDefault().getBooleanWithDefault("USER_OLD_PLAY_STYLE", false));

        // The statistics switch reads its state from AppConfig2 rather than SecurePreferences, and
        // onSwitchChanged writes it back through AppConfig2.
        LabelLayout llStatistic = findView(R.id.mZ);
        swStatistic = (zjSwitch) llStatistic.getIndicatorView();
        swStatistic.setOnSwitchChangedListener(this);
        swStatistic.setChecked(AppConfig2.isUserSettingStatistic());

        LabelLayout llOta = findView(R.id.CW);
        swOta = (zjSwitch) llOta.getIndicatorView();
        // Here the stored state is set before the listener is attached, the reverse of the order
        // used for the switches above.
        swOta.setChecked(SecurePreferences.getDefault().getBooleanWithDefault("ota_setting", false));
        swOta.setOnSwitchChangedListener(this);


        // isDebug is read only once, here. Toggling the debug switch later does not change it; the
        // switch handler offers to exit the app instead.
        isDebug = SecurePreferences.getDefault().getBooleanWithDefault("isUserSettingDebug", false);
        LabelLayout llDebug = findView(R.id.ES);
        swDebug = (zjSwitch) llDebug.getIndicatorView();
        swDebug.setOnSwitchChangedListener(this);
        swDebug.setChecked(isDebug);

        LabelLayout llCustomUrl = findView(R.id.GY);
        llCustomUrl.setOnClickListener(this);
        if (isDebug) {
            LabelLayout llLoad = findView(R.id.lP);
            llLoad.setVisibility(View.VISIBLE);
            llLoad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        LabelLayout llH5Test = findView(R.id.tU);
        llH5Test.setOnClickListener(this);
        swH5Test = (zjSwitch) llH5Test.getIndicatorView();
        swH5Test.setOnSwitchChangedListener(this);
        // The H5 test switch starts on whenever a custom URL is stored, and the stored URL is
        // shown as the row's subtitle.
        String defaultUrl = SecurePreferences.getDefault().getString("CUSTOM_H5_URL");
        swH5Test.setChecked(!TextUtils.isEmpty(defaultUrl));
        txH5TestUrl = llH5Test.getSubtitleView();
        txH5TestUrl.setText(defaultUrl);

        LabelLayout llXiaomiNotify = findView(R.id.J00);
        swXiaomi = (zjSwitch) llXiaomiNotify.getIndicatorView();

        LabelLayout llAlexaFailed = findView(R.id.cQ);
        swAlexa = (zjSwitch) llAlexaFailed.getIndicatorView();
        swAlexa.setOnSwitchChangedListener(this);
        swAlexa.setChecked(SecurePreferences.getDefault().getBooleanWithDefault("MOCK_ALEXA_CONNECT_FAILED", false));

        LabelLayout llBlackCountry = findView(R.id.DQ);
        swBlackCountry = (zjSwitch) llBlackCountry.getIndicatorView();
        swBlackCountry.setOnSwitchChangedListener(this);
        swBlackCountry.setChecked(SecurePreferences.getDefault().getBooleanWithDefault("MOCK_DISABLE_BLACK_COUNTRY", false));

        // setAdSettings runs here and again after each successful server refresh.
        setAdSettings();

        // These rows were wired above but are hidden unconditionally, so their switches hold their
        // loaded state without being shown.
        llDebug.setVisibility(View.GONE);
        llStatistic.setVisibility(View.GONE);
        llH5Test.setVisibility(View.GONE);
        llXiaomiNotify.setVisibility(View.GONE);
        llAlexaFailed.setVisibility(View.GONE);
        llBlackCountry.setVisibility(View.GONE);
        llOta.setVisibility(View.GONE);
        llCustomUrl.setVisibility(View.GONE);
        // Logout row; its click is handled in onClick.
        findView(R.id.a9).setOnClickListener(this);

        // Only user type "20" gets editable rows: the icon and nickname indicators, email,
        // password reset, and, in the China-country case, account deletion, phone and binding. The
        // username row is hidden for that type. For other types the icon and nickname rows get no
        // click listener.
        if (user.getUserType().equals("20")) {
            mIconLayout.getIndicatorView().setVisibility(View.VISIBLE);
            llNickname.getIndicatorView().setVisibility(View.VISIBLE);
            llUsername.setVisibility(View.GONE);
            // Outside the China country the email row is shown. On a non-China server it opens
            // UserCurrentAccountActivity; otherwise, when a dial code exists, its title changes to
            // R.string.CI1.
            if (!CountryManager.isChinaCountry()) {
                LabelLayout llEmail = findView(R.id.AT);
                TextView tvEmailTitle = llEmail.getTitleView();
                tvEmailTitle.setTextColor(getResources().getColor(R.color.A0));
                tvEmailTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                llEmail.setVisibility(View.VISIBLE);
                ((TextView) llEmail.getDescriptionView()).setSingleLine(true);
                ((TextView) llEmail.getDescriptionView()).setMaxEms(16);
                ((TextView) llEmail.getDescriptionView()).setText(user.getUserEmail());
                llEmail.getIndicatorView().setVisibility(View.GONE);
                if (CountryManager.isNotChinaServer()) {
                    llEmail.getIndicatorView().setVisibility(View.VISIBLE);
                    llEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toActivity(UserCurrentAccountActivity.class);
                        }
                    });
                } else if (CountryManager.hasDialCode()) {
                    tvEmailTitle.setText(R.string.CI1);
                }
            }
            LabelLayout llResetPassword = findView(R.id.LW);
            TextView tvPassword = llResetPassword.getTitleView();
            tvPassword.setTextColor(getResources().getColor(R.color.A0));
            tvPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The reset row becomes visible unless "LOGIN_TYPE" is "1", but its listener is set in
            // either case.
            String type = SecurePreferences.getDefault().getString("LOGIN_TYPE");
            if (!type.equals(String.valueOf(1))){
                llResetPassword.setVisibility(View.VISIBLE);
            }
            llResetPassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the China country, a user with third-party auths and no mobile is first
                    // asked to bind a phone; any other user gets RegisterStepOneActivity with type
                    // 1. Outside the China country, ResetPasswordActivity opens with USER_PASSWORD
                    // set, and a forgot-password statistic is reported.
                    if (CountryManager.isChinaCountry()) {
                        if (AccountManager.getInstance().getUser().getAuthsArrayList().size()>0 && TextUtils.isEmpty(user.getUserMobile())){
                            jumpToBindMobile();
                            return;
                        }
                        Intent intent = new Intent(UserDetailActivity.this, RegisterStepOneActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UserDetailActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("USER_PASSWORD", true);
                        startActivity(intent);
                        StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.FORGOT_PASSWORD);
                    }
                }
            });

            // Nickname edits go through UserNameChangeActivity under request 6001, and
            // onActivityResult applies the returned "nickname" extra. The same check for
            // third-party auths without a mobile runs first, as it does for the icon row.
            llNickname.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().getUser().getAuthsArrayList().size()>0 && TextUtils.isEmpty(user.getUserMobile())){
                        jumpToBindMobile();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(UserDetailActivity.this, UserNameChangeActivity.class);
                    startActivityForResult(intent, 6001);
                }
            });

            // Opens the camera/gallery popup on this row, after the same bind-mobile check.
            mIconLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().getUser().getAuthsArrayList().size()>0 && TextUtils.isEmpty(user.getUserMobile())){
                        jumpToBindMobile();
                        return;
                    }
                    showUserIconSetupPopupWindow(mIconLayout);
                }
            });

            // China-country rows only: account deletion, the masked phone row and the binding row.
            if (CountryManager.isChinaCountry()) {
                LabelLayout llLogoff = findView(R.id.rR);
                llLogoff.setVisibility(View.VISIBLE);
                TextView tvLogoff = llLogoff.getTitleView();
                tvLogoff.setTextColor(getResources().getColor(R.color.A0));
                tvLogoff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                llLogoff.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LoginoffActivity receives "loginoff_wx" true when the user has auths but
                        // no mobile, the same condition that forces phone binding elsewhere.
                        Intent intent = new Intent(UserDetailActivity.this, LoginoffActivity.class);
                        if (AccountManager.getInstance().getUser().getAuthsArrayList().size()>0 && TextUtils.isEmpty(user.getUserMobile())){
                            intent.putExtra("loginoff_wx",true);
                        }
                        startActivity(intent);
                    }
                });
                //我的手机号
                LabelLayout llMyPhone = findView(R.id.WW);
                llMyPhone.setVisibility(View.VISIBLE);
                TextView tvMyPhone = llMyPhone.getTitleView();
                tvMyPhone.setTextColor(getResources().getColor(R.color.A0));
                tvMyPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                //微信
                llWChatBind = findView(R.id.v00);
                llWChatBind.setVisibility(View.VISIBLE);
                TextView tvWchatBinded = llWChatBind.getTitleView();
                tvWchatBinded.setTextColor(getResources().getColor(R.color.A0));
                tvWchatBinded.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                //验证微信是否已绑定
                ArrayList<User.AuthInfo> authInfoArrayList = AccountManager.getInstance().getUser().getAuthsArrayList();
                // Shows the name of the first auth whose code is "13", the code bindWChat binds,
                // or R.string.CO2 when none matches. The last-index check can only fire if no
                // earlier match broke out of the loop. For [a, b] with b matching, index 0 passes
                // over a and index 1 sets b's name. For [a] with no match, index 0 is also the
                // last index, so it sets CO2.
                if (authInfoArrayList!=null && llWChatBind != null){
                    if (authInfoArrayList.size() > 0){
                        for (int i =0;i < authInfoArrayList.size();i++){
                            if (authInfoArrayList.get(i) != null) {
                                if (TextUtils.equals("13",authInfoArrayList.get(i).getAuthCode())) {
                                    ((TextView) llWChatBind.getDescriptionView()).setText(authInfoArrayList.get(i).getAuthName() == null ? "" :authInfoArrayList.get(i).getAuthName());
                                    break;
                                }
                            }
                            if (i == authInfoArrayList.size() - 1){
                                ((TextView) llWChatBind.getDescriptionView()).setText(getString(R.string.CO2));
                            }
                        }
                    } else {
                        ((TextView) llWChatBind.getDescriptionView()).setText(getString(R.string.CO2));
                    }
                }

                // Handles three states. Not bound: starts authorization, and the loading dialog
                // stays until bindWChat answers. Bound with no mobile: asks to bind a phone first.
                // Bound with a mobile: shows the unbind dialog, whose confirm calls unBindWChat.
                llWChatBind.setOnClickListener(v -> {
                    if (!isBindWx()){
                        showLoading();
                        requestWX();
                    }else if (isBindWx() && TextUtils.isEmpty(user.getUserMobile())){
                        jumpToBindMobile();
                    } else {
                        UnbingWchatDialog dialog = new UnbingWchatDialog();
                        dialog.setConfirmListener(() -> {
                            unBindWChat();
                        });
                        dialog.show(getSupportFragmentManager(), "TAG");
                    }

                });
            }
        }
        // Fills in the icon, nickname, account and phone from the cached user now; onResume may
        // repaint them after a server refresh.
        refreshUserInfoLocal();
        // With a dial code, the email row's title becomes R.string.CI1. An empty email shows
        // R.string.VI1 in color Q6 and opens BindNewEmailActivity on click; otherwise the address
        // shows in color Jb. The phone row is shown only when there is a mobile, formatted as "("
        // + region + ")" + number.
        if (CountryManager.hasDialCode()) {
            LabelLayout llEmail = findView(R.id.AT);
            llEmail.getTitleView().setText(R.string.CI1);
            TextView tvEmail = (TextView) llEmail.getDescriptionView();
            if (TextUtils.isEmpty(user.getUserEmail())) {
                tvEmail.setText(R.string.VI1);
                tvEmail.setTextColor(getResources().getColor(R.color.Q6));
                llEmail.setOnClickListener(this::openBindEmail);
            } else {
                tvEmail.setText(user.getUserEmail());
                tvEmail.setTextColor(getResources().getColor(R.color.Jb));
            }
            LabelLayout llPhone = findView(R.id.xV);
            if (TextUtils.isEmpty(user.getUserMobile())) {
                llPhone.setVisibility(View.GONE);
            } else {
                llPhone.setVisibility(View.VISIBLE);
                TextView tvPhoneTitle = llPhone.getTitleView();
                tvPhoneTitle.setTextColor(getResources().getColor(R.color.A0));
                tvPhoneTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView tvPhone = (TextView) llPhone.getDescriptionView();
                tvPhone.setText("(" + user.getUserMobileRegion() + ")" + user.getUserMobile());
            }
        }
    }

    /**
     * Method-reference target for the email row click; the view argument is not used.
     */
    private void openBindEmail(View view) {
        toActivity(BindNewEmailActivity.class);
    }

    // Listens for the WeChat authorization code broadcast
    private void registerRxBus() {
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach CodeReceiver. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.weixin.detile");
        LocalBroadcastManager.getInstance(this).registerReceiver(registerReceiver, filter);
    }

    /**
     * Re-reads the cached user on every return, including after the nickname, phone or email
     * screens. For user type "20" it also fetches the user again from the server, and success
     * repaints the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.user = AccountManager.getInstance().getUser();
        if (AccountManager.getInstance().getUser().getUserType().equals("20")) {
            refreshUserInfoServer();
        }
    }

    /**
     * True when any auth on the current user has code "13". The list is read again from
     * AccountManager on each call, so the result reflects the latest refresh.
     */
    private boolean isBindWx(){
        ArrayList<User.AuthInfo> authInfoArrayList = AccountManager.getInstance().getUser().getAuthsArrayList();
        for (int i = 0; i < authInfoArrayList.size(); i++) {
            if (TextUtils.equals("13",authInfoArrayList.get(i).getAuthCode())){
                return true;
            }
        }
        return false;
    }


    /**
     * Repaints the avatar, nickname and account from AccountManager's user, plus the masked phone
     * for China-country type "20" users. It returns early on a finishing or destroyed activity,
     * because Glide rejects a load tied to a destroyed activity, and server callbacks can call
     * this late.
     */
    private void refreshUserInfoLocal() {
        User user = AccountManager.getInstance().getUser();
        if(isFinishing() || isDestroyed()){
            return;
        }
        Glide.with(this).asBitmap().load(user.getUserIcon()).
                listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Whether the icon load succeeds or fails, a pending
                        // isUserIconSetupSucceed closes the loading dialog; only a successful load
                        // also marks the profile as changed. Returning false lets Glide update the
                        // target as usual.
                        if (isUserIconSetupSucceed) {
                            isUserIconSetupSucceed = false;
                            dismissLoading();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (isUserIconSetupSucceed) {
                            isUserIconSetupSucceed = false;
                            dismissLoading();
                            isChanged = true;
                        }
                        return false;
                    }
                }).placeholder(R.drawable.n10).centerCrop().into(mIvIcon);
        ((TextView) ((LabelLayout) findView(R.id.TV)).getDescriptionView()).setText(user.getUserNickName());
        ((TextView) ((LabelLayout) findView(R.id.gP)).getDescriptionView()).setText(user.getUserAccount());
        if (CountryManager.isChinaCountry() && user.getUserType().equals("20")) {
            LabelLayout llMyPhone = findView(R.id.WW);
            String phoneNum = user.getUserMobile();
            // A number longer than seven characters keeps its first three characters and
            // everything from index 7 onward, with four asterisks in between: "12345678901"
            // becomes "123****8901". Shorter numbers are shown unchanged.
            if (!TextUtils.isEmpty(phoneNum) && (phoneNum.length() > 7)) {
                String four4Star = "****";
                phoneNum = phoneNum.substring(0, 3) + four4Star + phoneNum.substring(7);
            }
            // The phone row acts only for a user who has the "13" auth and no mobile, and it opens
            // BindingPhoneActivity directly without the confirm dialog.
            llMyPhone.setOnClickListener(v -> {
                if (isBindWx() && TextUtils.isEmpty(user.getUserMobile())){
                    startActivity(new Intent(UserDetailActivity.this,BindingPhoneActivity.class));
                }
            });
            if (TextUtils.isEmpty(phoneNum)) {
                ((TextView) llMyPhone.getDescriptionView()).setText(getString(R.string.CO2));
            } else {
                ((TextView) llMyPhone.getDescriptionView()).setText(phoneNum);
            }
        }
    }

    /**
     * Asks AccountManager to refetch the user, and does nothing when the user is not logged in.
     * Only httpCode 20000 counts as success: it sets isUserIconSetupSucceed, repaints through
     * refreshUserInfoLocal, redraws the binding, phone and email rows, and runs setAdSettings
     * again. Any other code, like a failure, closes the loading dialog and shows R.string.IO2.
     */
    private void refreshUserInfoServer() {
        if (!AccountManager.getInstance().getUser().isLogin())
            return;
        AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                dismissLoading();
                getHelper().showToastById(R.string.IO2);
                AntsLog.d(TAG, "refresh user info error:" + errorCode);
            }

            @Override
            public void onSuccess(int httpCode, Boolean result) {
                if (httpCode == 20000) {
                    // Set before refreshUserInfoLocal, so its Glide listener can close the loading
                    // dialog left open by an upload, bind or unbind once the icon load finishes.
                    isUserIconSetupSucceed = true;
                    user = AccountManager.getInstance().getUser();
                    refreshUserInfoLocal();

                    //验证微信是否已绑定
                    ArrayList<User.AuthInfo> authInfoArrayList = AccountManager.getInstance().getUser().getAuthsArrayList();
                    // Uses the same first-match-or-CO2 rule as onCreate. llWChatBind is assigned
                    // only when the China-country type "20" rows are built, so otherwise the null
                    // check skips this block.
                    if (authInfoArrayList!=null && llWChatBind != null){
                        if (authInfoArrayList.size() > 0){
                            for (int i =0;i < authInfoArrayList.size();i++){
                                if (authInfoArrayList.get(i) != null && TextUtils.equals("13",authInfoArrayList.get(i).getAuthCode())){
                                    ((TextView) llWChatBind.getDescriptionView()).setText(authInfoArrayList.get(i).getAuthName() == null ? "" :authInfoArrayList.get(i).getAuthName());
                                    break;
                                }
                                if (i == authInfoArrayList.size() - 1){
                                    ((TextView) llWChatBind.getDescriptionView()).setText(getString(R.string.CO2));
                                }
                            }
                        } else {
                            ((TextView) llWChatBind.getDescriptionView()).setText(getString(R.string.CO2));
                        }
                    }

                    // Uses the same masking as refreshUserInfoLocal, but an empty number shows the
                    // fixed string "未绑定" instead of R.string.CO2.
                    if (user != null && CountryManager.isChinaCountry() && user.getUserType().equals("20")){
                        String phoneRegion = user.getUserMobile();
                        if (!TextUtils.isEmpty(phoneRegion) && phoneRegion.length() > 7) {
                            String four4Star = "****";
                            phoneRegion = phoneRegion.substring(0, 3) + four4Star + phoneRegion.substring(7);
                        }
                        LabelLayout llMyPhone = findView(R.id.WW);
                        if (TextUtils.isEmpty(phoneRegion)){
                            ((TextView) llMyPhone.getDescriptionView()).setText("未绑定");
                        } else {
                            ((TextView) llMyPhone.getDescriptionView()).setText(phoneRegion);
                        }
                    }

                    // Repeats the dial-code email and phone row setup from onCreate, using the
                    // refreshed user.
                    if (CountryManager.hasDialCode()) {
                        LabelLayout llEmail = findView(R.id.AT);
                        llEmail.getTitleView().setText(R.string.CI1);
                        TextView tvEmail = (TextView) llEmail.getDescriptionView();
                        if (TextUtils.isEmpty(user.getUserEmail())) {
                            tvEmail.setText(R.string.VI1);
                            tvEmail.setTextColor(getResources().getColor(R.color.Q6));
                            llEmail.setOnClickListener(UserDetailActivity.this::openBindEmail);
                        } else {
                            tvEmail.setText(user.getUserEmail());
                            tvEmail.setTextColor(getResources().getColor(R.color.Jb));
                        }
                        LabelLayout llPhone = findView(R.id.xV);
                        if (TextUtils.isEmpty(user.getUserMobile())) {
                            llPhone.setVisibility(View.GONE);
                        } else {
                            llPhone.setVisibility(View.VISIBLE);
                            TextView tvPhone = llPhone.getTitleView();
                            tvPhone.setTextColor(getResources().getColor(R.color.A0));
                            tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            ((TextView) llPhone.getDescriptionView()).setText("(" + user.getUserMobileRegion() + ")" + user.getUserMobile());
                        }
                    }

                    setAdSettings();
                } else {
                    dismissLoading();
                    getHelper().showToastById(R.string.IO2);
                    AntsLog.d(TAG, "refresh user info error:" + httpCode);
                }
            }
        });
    }

    /**
     * Starts the external authorization; the result comes back as the local broadcast handled by
     * CodeReceiver.
     */
    private void requestWX(){
        AdUtil.requestWxAuth(UserDetailActivity.this,api);
    }

    /**
     * Shows loading, then asks the server to remove auth "13" for this account. A non-JSON reply
     * only closes the dialog, with no toast. JSON code "20000" shows the success toast and
     * refreshes the user; any other code shows the failure toast.
     */
    private void unBindWChat() {
        showLoading();
        CloudApi cloudApi = new CloudApi();
        cloudApi.unbindAuth(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getUserTokenSecret(),
                "13",
                AccountManager.getInstance().getUser().getUserAccount(), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int httpCode, String response) {
                        dismissLoading();
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response){
                        try {
                            dismissLoading();
                            if (TextUtils.equals(response.getString("code"), "20000")) {
                                getHelper().showToast("微信解绑成功");
                                refreshUserInfoServer();
                            } else {
                                getHelper().showToast("微信解绑失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates two folders: the avatar cache folder (FileUtils.getCacheRootPath plus
     * ServerUrls.userIconDirPath) and the crop screen's camera folder on external storage. It then
     * records the cache folder as mStrPhotoSavePath. Without storage the flag becomes false and
     * mStrPhotoSavePath keeps whatever value it held before; onClickPhoto checks that value for
     * null or empty.
     */
    private void initUserIconDir() {
        if (getHelper().isStorageAvailable()) {
            File fileObj = new File(FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + ServerUrls.userIconDirPath);
            if (!fileObj.exists())
                fileObj.mkdirs();
            // The crop screen writes into its own folder and needs it made, as the baby screen does.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + UserIconSelectActivity.USER_ICON_CAMERA_PATH).mkdirs();
            mStrPhotoSavePath = FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + ServerUrls.userIconDirPath;
            bIsUserIconDirValid = true;
        } else {
            bIsUserIconDirValid = false;
        }
    }

    /**
     * Asks for confirmation before opening BindingPhoneActivity. It is used wherever a third-party
     * user without a mobile tries to edit the profile.
     */
    private void jumpToBindMobile(){
        BingPhoneConfirmDialog dialog = new BingPhoneConfirmDialog();
        dialog.setConfirmListener(() -> {
            Intent intent = new Intent(UserDetailActivity.this, BindingPhoneActivity.class);
            startActivity(intent);
        });
        dialog.show(getSupportFragmentManager(), "TAG");
    }

    /**
     * Switch rows toggle by first calling onSwitchChanged with the inverted state and then setting
     * the switch to that state, so the handler receives the new value before the switch shows it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.GY) {
            toActivity(CustomUrlActivity.class);
        } else if (view.getId() == R.id.tU) {
            // The H5 row reopens the URL dialog only while its switch is on; turning the switch on
            // is handled by the switch itself.
            if (swH5Test.isChecked()) {
                showCustomH5URL();
            }
        } else if (view.getId() == R.id.J00) {
            onSwitchChanged(swXiaomi, !swXiaomi.isChecked());
            swXiaomi.setChecked(!swXiaomi.isChecked());
        } else if (view.getId() == R.id.FS) {
            onSwitchChanged(swDecode, !swDecode.isChecked());
            swDecode.setChecked(!swDecode.isChecked());
        } else if (view.getId() == R.id.kX) {
            onSwitchChanged(swPlayback, !swPlayback.isChecked());
            swPlayback.setChecked(!swPlayback.isChecked());
        } else if (view.getId() == R.id.ES) {
            AntsLog.d(TAG, "onClick llDebug");
            onSwitchChanged(swDebug, !swDebug.isChecked());
            swDebug.setChecked(!swDebug.isChecked());
        } else if (view.getId() == R.id.CW) {
            onSwitchChanged(swOta, !swOta.isChecked());
            swOta.setChecked(!swOta.isChecked());
        } else if (view.getId() == R.id.mZ) {
            AntsLog.d(TAG, "onClick llStatistic");
            onSwitchChanged(swStatistic, !swStatistic.isChecked());
            swStatistic.setChecked(!swStatistic.isChecked());
        } else if (view.getId() == R.id.a9) {
            // Logout starts by unregistering push on the server, so it needs the network; offline
            // it only shows R.string.V72. In the confirm dialog the left button logs out and the
            // right button does nothing.
            if (!getHelper().isNetworkAvailable()) {
                getHelper().showToast(getString(R.string.V72));
                return;
            }
            getHelper().showConfirmDialog(R.string.bR, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    loginOut();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        }
    }

    private void showCustomH5URL() {
        View urlView = LayoutInflater.from(this).inflate(R.layout.qf, null);
        final EditText urlInput = urlView.findViewById(R.id.Wh);
        urlInput.setText(SecurePreferences.getDefault().getString("CUSTOM_H5_URL"));
        getHelper().showContentDialogWithButtons(urlView, "Cancel", "Confirm", new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                String url = urlInput.getText().toString();
                if (!url.startsWith("http"))
                    url = "http://" + url;
                SecurePreferences.getDefault().putString("CUSTOM_H5_URL", url);
                txH5TestUrl.setText(url);

            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                String customUrl = SecurePreferences.getDefault().getString("CUSTOM_H5_URL");
                if (TextUtils.isEmpty(customUrl)) {
                    swH5Test.setChecked(false);
                }
            }
        });
    }

    /**
     * Returns RESULT_OK only when the nickname or icon changed during this visit.
     */
    @Override
    public void onBackPressed() {
        setResult(isChanged ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Only RESULT_OK results are handled; any other result returns before the switch and before
     * super. 6001 applies the new nickname to the cached user and its row. 6003 (camera) and 6004
     * (gallery) pass the picture to resizeImage when the icon folder is valid. 6005 (crop) starts
     * the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 6001:
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String newName = bundle.getString("nickname");
                    if (newName != null) {
                        isChanged = true;
                        User user = AccountManager.getInstance().getUser();
                        user.setUserNickName(newName);
                        ((TextView) ((LabelLayout) findView(R.id.TV)).getDescriptionView()).setText(user.getUserNickName());
                    }
                }
                break;
            case 6003:
                if (bIsUserIconDirValid) {
                    // Built from the static save path, because onClickPhoto had the camera write
                    // to that same file.
                    mStrPhotoFullPath = mStrPhotoSavePath + mStrPhotoSaveName;
                    resizeImage(Uri.fromFile(new File(mStrPhotoFullPath)));
                }
                break;
            case 6004:
                if (bIsUserIconDirValid) {
                    if (intent == null) {
                        return;
                    }
                    // The gallery returns a content URI in getData, and resizeImage turns it into
                    // a file path or stops if that fails.
                    resizeImage(intent.getData());
                }
                break;
            // The crop screen's intent carries "CroppedUserIconPath". The callback is built first
            // and passed to getUserIconUploadURL. onSuccess hands the URL and the same intent to
            // updateUserIcon. onFailure closes the loading dialog, sets the placeholder if the
            // user has no icon, and shows a toast.
            case 6005:
                if (intent != null && resultCode == RESULT_OK) {
                    final User currentUser = AccountManager.getInstance().getUser();
                    ApiCallback<String> httpCallback = new ApiCallback<String>() {

                        @Override
                        public void onSuccess(int httpCode, final String uploadUrl) {
                            AntsLog.i(TAG, "upload url is:" + uploadUrl);
                            updateUserIcon(uploadUrl, intent);
                        }

                        @Override
                        public void onFailure(int errorCode, Bundle errorInfo) {
                            AntsLog.d(TAG, "get upload url failed, errorCode=" + errorCode);
                            dismissLoading();
                            if (currentUser.getUserIcon() == null) {
                                mIvIcon.setImageResource(R.drawable.n10);
                            }
                            getHelper().showToastById(R.string.IO2);
                        }
                    };
                    getUserIconUploadURL(intent, httpCallback);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onNavigationIconClick(View v) {
        setResult(isChanged ? RESULT_OK : RESULT_CANCELED);
        super.onNavigationIconClick(v);
    }

    /**
     * Unregisters push with type "2", the push account and the app's version name. Only on success
     * does it drop local push state, call CloudManager's clearNearlySevenDay and restart the task
     * at the login screen: LoginHomeActivity on a China server, LoginPlatformInternationalActivity
     * otherwise. A failure is only logged, and the user stays on this screen.
     */
    private void loginOut() {
        Context context = getApplicationContext();
        try {
            ApiCallback<Boolean> fcmWakeUnRegisterResultCallback = new ApiCallback<Boolean>() {
                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    AntsLog.E("fcm unregister result set failed ");

                }

                @Override
                public void onSuccess(int httpCode, Boolean result) {
                    AntsLog.D("unregister fcm push result success ");
                    AccountManager.getInstance().logoutPushOnly(getApplicationContext());
                    CloudManager.getDefaultInstance().clearNearlySevenDay();
                    Intent intent = new Intent(UserDetailActivity.this, CountryManager.isChinaServer() ? LoginHomeActivity.class : LoginPlatformInternationalActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the existing
                    // task, so back cannot return here after logout.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            };
            HttpClientFactory.getClient(false).unregisterPush("2",
                    AppInfo2.getMiPushAccount(),
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
                    fcmWakeUnRegisterResultCallback);
        } catch (PackageManager.NameNotFoundException e) {
            AntsLog.e("UserDetailActivity", "PackageManager.NameNotFoundException");
        }
    }

    /**
     * Does nothing unless "USER_AD_ELIGIBILITY_STATUS" is 1 (default 0). When it is 1, one of two
     * rows is shown. If consent is not required, it is the switch row bound to the user's
     * personalized-ads flag. If consent is required, it is a row that opens ConsentHelper's form.
     */
    private void setAdSettings() {
        if (SecurePreferences.getDefault().getIntWithDefault("USER_AD_ELIGIBILITY_STATUS", 0)
                == 1) {
            LabelLayout llAdSettings = findView(R.id.VW);
            swPersonalizedAd = (zjSwitch) llAdSettings.getIndicatorView();
            swPersonalizedAd.setChecked(
                    AccountManager.getInstance().getUser().isPersonalizedAdsConsented());
            swPersonalizedAd.setOnSwitchChangedListener(this);

            LabelLayout llAdSettingsPopup = findView(R.id.kP);
            // In the consent-required branch below, this listener is replaced by the one that
            // opens the consent form.
            llAdSettingsPopup.setOnClickListener(this);

            if (!ConsentHelper.isConsentRequired(this)) {
                llAdSettings.setVisibility(View.VISIBLE);
                llAdSettingsPopup.setVisibility(View.GONE);
            } else {
                llAdSettings.setVisibility(View.GONE);
                llAdSettingsPopup.setVisibility(View.VISIBLE);
                llAdSettingsPopup.setOnClickListener(
                        view -> ConsentHelper.showConsentForm(this, Boolean.TRUE, null));
            }
        }
    }

    /**
     * Sends the new choice to the server while a loading dialog shows. On success the cached user
     * gets 1 or 0 and the switch is set to the value sent; on failure only R.string.UB2 is shown.
     */
    private void setUserPersonalizedAdsToggle(boolean isChecked) {
        showLoading();
        AccountManager.getInstance().setPersonalizedAds(isChecked, new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                dismissLoading();
                getHelper().showToastById(R.string.UB2);
            }

            @Override
            public void onSuccess(int httpCode, Boolean result) {
                dismissLoading();
                User user = AccountManager.getInstance().getUser();
                user.setUserPersonalizedAds(isChecked ? 1 : 0);
                swPersonalizedAd.setChecked(isChecked);
            }
        });

    }

    /**
     * Identifies the switch by reference. Most branches write a preference under the same key
     * onCreate read. The statistics branch writes through AppConfig2, and the ads branch goes to
     * the server.
     */
    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        if (switchView == swDecode) {
            AntsLog.d(TAG, "onSwitchChanged obj==swDecode status=" + isChecked);
            SecurePreferences.getDefault().putBoolean("isHardDecode", isChecked);
        } else if (switchView == swXiaomi) {
            AntsLog.d(TAG, "onSwitchChanged obj==swXiaomi status=" + isChecked);
        } else if (switchView == swPlayback) {
            AntsLog.d(TAG, "onSwitchChanged obj==swPlayback status=" + isChecked);
            SecurePreferences.getDefault().putBoolean("USER_OLD_PLAY_STYLE", isChecked);
        } else if (switchView == swDebug) {
            AntsLog.d(TAG, "onSwitchChanged obj==swDebug status=" + isChecked);
            SecurePreferences.getDefault().putBoolean("isUserSettingDebug", isChecked);
            // Besides storing the flag, this sets the log switch right away; the dialog's left
            // button exits the app through ActivityStack.
            AppConfig2.setLogSwitch(isChecked ? 1 : 0);
            getHelper().showAlertDialog(R.string.Da2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    ActivityStack.getInstance().exitApp(UserDetailActivity.this);
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else if (switchView == swStatistic) {
            AppConfig2.setUserSettingStatistic(isChecked);
        } else if (switchView == swH5Test) {
            // Turning the switch on opens the URL dialog; turning it off clears the stored URL and
            // the subtitle.
            if (isChecked) {
                showCustomH5URL();
            } else {
                SecurePreferences.getDefault().putString("CUSTOM_H5_URL", "");
                txH5TestUrl.setText("");
            }
        } else if (switchView == swAlexa) {
            SecurePreferences.getDefault().putBoolean("MOCK_ALEXA_CONNECT_FAILED", isChecked);
        } else if (switchView == swBlackCountry) {
            SecurePreferences.getDefault().putBoolean("MOCK_DISABLE_BLACK_COUNTRY", isChecked);
            // Turning this mock on also sets "PREF_KEY_SYS_DICT_VERSION" to an empty string.
            if (isChecked) {
                SecurePreferences.getDefault().putString("PREF_KEY_SYS_DICT_VERSION", "");
                SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_SYS_BLACK_COUNTRY_LIST", "");
            }
        } else if (switchView == swOta) {
            SecurePreferences.getDefault().putBoolean("ota_setting", isChecked);
            // The stored flag is also applied to the API hosts right away.
            ServerUrls.applyApiHosts(isChecked);
        } else if (switchView == swPersonalizedAd) {
            setUserPersonalizedAdsToggle(swPersonalizedAd.isChecked());
        }
    }

    /**
     * Reads the cropped file named by "CroppedUserIconPath", decodes it into a bitmap and deletes
     * the file. For a China-country user whose type is not "20" it stops there. Otherwise an
     * AsyncTask PUTs the bitmap to uploadUrl as a JPEG at quality 100, off the main thread. A 200
     * status leads to updateUserProp with uploadUrl as the icon, and server code 20000 from that
     * call refreshes the user, whose icon load closes the loading dialog. Every other outcome sets
     * the placeholder when the user has no icon, closes the dialog and shows R.string.IO2.
     */
    private void updateUserIcon(final String uploadUrl, Intent intent) {
        String path = intent.getStringExtra("CroppedUserIconPath");
        if (path == null) {
            return;
        }
        // Splits at the last "/": "/a/b/icon.jpg" gives the folder "/a/b" and the name "icon.jpg".
        String dirName = path.substring(0, path.lastIndexOf("/"));
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        File file = new File(dirName, fileName);
        if (!file.exists()) {
            dismissLoading();
            getHelper().showToastById(R.string.IO2);
            return;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            final Bitmap bitmap = BitmapFactory.decodeStream(fis);
            // The bitmap is already in memory, so the file is removed before the upload starts.
            if (file.exists()) {
                file.delete();
            }
            final User currentUser = AccountManager.getInstance().getUser();
            if (CountryManager.isChinaCountry() && !currentUser.getUserType().equals("20")) {
                return;
            }
            new AsyncTask<Void, Void, Void>() {
                // Stays 0 when the PUT throws, which onPostExecute treats like any other non-200
                // status.
                public int responseCode = 0;

                @Override
                public Void doInBackground(Void... voids) {
                    HttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpPut httpPut = new HttpPut(uploadUrl);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        final byte[] photoData = stream.toByteArray();
                        httpPut.setEntity(new ByteArrayEntity(photoData));
                        HttpResponse httpResponse = httpClient.execute(httpPut);
                        // Reads the whole response body before taking the status, so the entity is
                        // consumed before the connection manager shuts down.
                        EntityUtils.toString(httpResponse.getEntity());
                        responseCode = httpResponse.getStatusLine().getStatusCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        httpClient.getConnectionManager().shutdown();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // A finishing activity only closes the dialog and skips the profile update.
                    if (isFinishing()) {
                        dismissLoading();
                        return;
                    }
                    if (responseCode == 200) {
                        CloudApi3 cloudApi = new CloudApi3(currentUser.getUserToken(), currentUser.getUserTokenSecret());
                        cloudApi.updateUserProp(currentUser.getUserAccount(), null, uploadUrl, null, new JsonResponseHandler() {

                            @Override
                            public void handleJsonResponse(int statusCode, JSONObject response) {
                                if (response.optInt("code", -1) == 20000) {
                                    refreshUserInfoServer();
                                } else {
                                    if (currentUser.getUserIcon() == null) {
                                        mIvIcon.setImageResource(R.drawable.n10);
                                    }
                                    dismissLoading();
                                    getHelper().showToastById(R.string.IO2);
                                }
                            }

                            @Override
                            public void handleResponse(int statusCode, String response) {
                                if (currentUser.getUserIcon() == null) {
                                    mIvIcon.setImageResource(R.drawable.n10);
                                }
                                dismissLoading();
                                getHelper().showToastById(R.string.IO2);
                            }
                        });
                    } else {
                        if (currentUser.getUserIcon() == null) {
                            mIvIcon.setImageResource(R.drawable.n10);
                        }
                        dismissLoading();
                        getHelper().showToastById(R.string.IO2);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            getHelper().showToastById(R.string.IO2);
        } finally {
            // Closed in finally right after the AsyncTask is started. Decoding already finished
            // above, so the task never reads this stream.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the intent has no "CroppedUserIconPath" it does nothing: no loading dialog and no
     * callback. Otherwise it shows loading and asks the server for an upload URL. Code 20000
     * passes data.url to callback.onSuccess with 20000; any other code, or a non-JSON reply, calls
     * onFailure(-10002, null).
     */
    private void getUserIconUploadURL(Intent intent, final ApiCallback<String> callback) {
        String path = intent.getStringExtra("CroppedUserIconPath");
        if (path != null) {
            showLoading();
            User currentUser = AccountManager.getInstance().getUser();
            CloudApi3 cloudApi = new CloudApi3(currentUser.getUserToken(), currentUser.getUserTokenSecret());
            cloudApi.getImgUploadUrl(currentUser.getUserAccount(), new JsonResponseHandler() {
                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    if (response.optInt("code", -1) == 20000) {
                        String url = response.optJSONObject("data").optString("url");
                        callback.onSuccess(20000, url);
                    } else {
                        callback.onFailure(-10002, null);
                    }
                }

                @Override
                public void handleResponse(int statusCode, String response) {
                    callback.onFailure(-10002, null);
                }
            });
        }
    }

    /**
     * Converts the picked or captured URI to a file path and opens UserIconSelectActivity with it
     * under request 6005. A URI that gives no path ends the flow with no message.
     */
    private void resizeImage(Uri uri) {
        Intent intent = new Intent(this, UserIconSelectActivity.class);
        String path = UriPathUtil.getRealPathFromUri(UserDetailActivity.this, uri);
        if (path == null)
            return;
        intent.putExtra("UserIconFullPath", path);
        startActivityForResult(intent, 6005);
    }

    /**
     * Dims the window to 0.7 alpha and shows a full-screen popup centered on parent; the popup and
     * its buttons are built only the first time. Tapping the popup's background dismisses it, and
     * the dismiss listener restores alpha to 1.0. Always returns 0.
     */
    private int showUserIconSetupPopupWindow(View parent) {
        getHelper().setWindowAlpha(0.7f, true);
        int result = -1;
        if (null == mUserIconSetupPopupWindow) {
            View upView = mLayoutInflater.inflate(R.layout.sv, null);
            upView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserIconSetupPopupWindow != null && mUserIconSetupPopupWindow.isShowing()) {
                        mUserIconSetupPopupWindow.dismiss();
                    }
                }
            });
            // Create our Popup Window
            mUserIconSetupPopupWindow = new PopupWindow(upView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initUserIconPopupWindow(upView);
        }
        mUserIconSetupPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mUserIconSetupPopupWindow.setFocusable(true);
        mUserIconSetupPopupWindow.setOutsideTouchable(true);
        mUserIconSetupPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mUserIconSetupPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Show the popup window
        mUserIconSetupPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mUserIconSetupPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getHelper().setWindowAlpha(1.0f, false);
            }
        });
        result = 0;
        return result;
    }

    /**
     * Wires the three popup buttons. The camera button goes through permission request 104. The
     * gallery button closes the popup and opens a content picker for images under request 6004.
     * The cancel button closes the popup.
     */
    public void initUserIconPopupWindow(View popView) {
        btnPhotograph = (Button) popView.findViewById(R.id.l9);
        btnMobileAlbumForm = (Button) popView.findViewById(R.id.e9);
        btnCancel = (Button) popView.findViewById(R.id.t8);

        btnPhotograph.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PermissionUtil.with(UserDetailActivity.this).requestPermissions(this, 104, permissionRequestListener, permissionArrayScan);
            }
        });

        btnMobileAlbumForm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mUserIconSetupPopupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 6004);
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mUserIconSetupPopupWindow.dismiss();
            }
        });
    }


    /**
     * Closes the popup, deletes any earlier capture at the save path, and opens the camera with
     * EXTRA_OUTPUT set to that file's URI from MediaUriHelper, so the picture lands where the 6003
     * result reads it. Without a save path it shows R.string.FO2. Exceptions, such as having no
     * camera app to handle the intent, are only printed.
     */
    private void onClickPhoto() {
        try {
            if (mUserIconSetupPopupWindow != null && mUserIconSetupPopupWindow.isShowing())
                mUserIconSetupPopupWindow.dismiss();
            if (mStrPhotoSavePath != null && !mStrPhotoSavePath.isEmpty()) {
                mStrPhotoFullPath = mStrPhotoSavePath + mStrPhotoSaveName;
                File photoPath = new File(mStrPhotoSavePath, mStrPhotoSaveName);
                if(photoPath.exists()){
                    // Deleted first so no earlier capture is left at the path the 6003 result
                    // reads.
                    photoPath.delete();
                }
                Uri photoPathUri = MediaUriHelper.getFileUri(this,photoPath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPathUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, 6003);
            } else {
                getHelper().showToastById(R.string.FO2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the auth handle and unregisters the bind receiver, so no code broadcast reaches
     * this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtil.releaseWxApi(api);
        if (registerReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(registerReceiver);
        }
        if (handler != null){
            handler.removeCallbacks(null);
        }
    }
}
