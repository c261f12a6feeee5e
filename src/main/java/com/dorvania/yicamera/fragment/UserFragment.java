/*
 * Builds the account tab: the user's avatar and nickname, the camera count, the cloud-service
 * validity text, several red-dot badges, and a set of entries whose taps open purchase, support,
 * sharing, album, device and settings screens. onViewCreated sets each entry's visibility from the
 * country, the server region and device features, attaches listeners, loads local user data and
 * starts the first server refreshes. onResume and onHiddenChanged repeat the refreshes when the
 * tab is shown again, and UserGetInfoOnState stops the first resume after view creation from
 * repeating them. Network replies arrive in callbacks that update views or cached state in
 * CloudManager, the shared EchoInfo field and AlexaLoginUtil. Red-dot state is shared with
 * RepurchaseManager, the view model and the hosting MainActivity.
 */
package com.dorvania.yicamera.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.ContactActivity;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.album.FaceManageActivity;
import com.dorvania.yicamera.activity.alexa.SmartIntegrationsActivity;
import com.dorvania.yicamera.activity.ap.ApConnectActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceSharePreviewActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.dorvania.yicamera.activity.message.NotificationActivity;
import com.dorvania.yicamera.activity.user.FaqAndFeedbackActivity;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.databinding.FragmentUserBinding;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.share.activity.SharingActivity;
import com.dorvania.yicamera.util.AlexaLoginUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.AttendView;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.viewmodel.UserFragmentViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.callspi.bean.EchoInfo;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;
import com.syvolin.log.AntsLog;
import com.syvolin.profile.about.AboutActivity;

import app.api.ApiRequests;
import api.yi.ApiCallback;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig2;
import app.config.ChatbotConfigManager;
import app.config.CountryManager;
import app.e911.E911Manager;
import eventbus.RxBus;
import app.rx.CommonObserver;
import app.callback2.ResultListener;
import app.config2.ServerUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Several handlers cast the host to MainActivity, BaseActivity or (through getHelper)
 * ActivityHelper, so the fragment must be attached to an activity that satisfies those casts.
 * Views are looked up by id with findView rather than through the inflated binding.
 */
@Deprecated
public class UserFragment extends BaseFragment implements View.OnClickListener {
    //在 onResume操作前 ，点击 编辑资料后会回调onResume
    public final int STATE_VIEW_CREATE = 0;
    public final int STATE_RESUME = 1;
    /**
     * Starts at -1. It is set to STATE_VIEW_CREATE at the end of onViewCreated and to STATE_RESUME
     * by the first onResume that runs while the fragment is visible. onResume skips its user-info
     * and share-count refresh only while the value still equals STATE_VIEW_CREATE, because
     * onViewCreated has just done that work.
     */
    public int UserGetInfoOnState = -1;
    private TextView tvCloud;
    private TextView tvPlanPurchase;
    private LabelLayout llRecharge;
    private LabelLayout llMessage2;
    private LabelLayout llShare;
    private TextView tvCameraCount;
    private AttendView ll_attend;
    private static final String TAG = "UserFragment";
    private TextView tv_red;
    /**
     * Filled by requestnearlysevenday with the remaining cloud validity. Code that shows it hides
     * iv_repurchase and the reverse, and its visibility decides which statistics event the cloud
     * entry reports.
     */
    private TextView tv_validate;
    private ImageView iv_repurchase;
    /**
     * Decides whether the order-management entry shows a red dot and records when that entry is
     * opened.
     */
    private UserFragmentViewModel userViewModel;
    private TextView tv_notice_new;
    private LinearLayout llAdvanced;
    private LabelLayout mLlOrder;

    public UserFragment() {

    }

    private View tvCloudTip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment. The same instance is used by the RxBus subscription, onClick,
        // onHiddenChanged and onResume.
        userViewModel = ViewModelProviders.of(this).get(UserFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUserBinding fragmentUserBinding = FragmentUserBinding.inflate(inflater, container, false);
        // Only the root view is kept; the widgets are fetched later by id from this hierarchy.
        return fragmentUserBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-arms the one-shot red-dot statistic in onResume for this new view.
        isFirst = true;
        tvCloud = ((LabelLayout) findView(R.id.BR)).getTitleView();
        llMessage2 = (LabelLayout) findView(R.id.vV);
        llMessage2.setOnClickListener(this);
        tvPlanPurchase = (TextView) findView(R.id.aW0);
        mLlOrder = (LabelLayout) findView(R.id.BW);
        mLlOrder.setOnClickListener(this);
        llAdvanced = findView(R.id.oP);
        llAdvanced.setOnClickListener(this);
        llShare = findView(R.id.KY);
        llShare.setOnClickListener(this);
        tv_red = findView(R.id.h61);
        // The red text is hidden while E911 is in use and shown otherwise.
        tv_red.setVisibility(E911Manager.INSTANCE.isE911InUse() ? View.GONE : View.VISIBLE);
        tv_validate = findView(R.id.Y61);
        iv_repurchase = findView(R.id.BM);
        tv_notice_new = findView(R.id.O51);
        findView(R.id.KT).setOnClickListener(this);
        //support
        LabelLayout layoutHelp = findView(R.id.lS);
        View layoutSuggest = findView(R.id.mS);

        // On a non-China server, exactly one of the help and suggest entries becomes visible and
        // clickable, chosen by the optimization flag. On a China server neither is touched here.
        // Both ids lead to ContactActivity in onClick.
        if (CountryManager.isNotChinaServer()) {
            //FAQ与建议是否可见 联动控制，海外才需要 以下处理逻辑
            if (ChatbotConfigManager.INSTANCE.isOptimizationEnabled()) {
                //海外显示帮助 & 反馈入口(新版)
                layoutSuggest.setVisibility(View.VISIBLE);
                layoutSuggest.setOnClickListener(this);
            } else {
                layoutHelp.setVisibility(View.VISIBLE);
                layoutHelp.setOnClickListener(this);
            }
        }

        // The face-management entry appears only when at least one device reports face detection.
        findView(R.id.KT).setVisibility(DevicesManager.getInstance().hasFaceDetect() ? View.VISIBLE : View.GONE);
        findView(R.id.fP).setOnClickListener(this);
        findView(R.id.IT).setOnClickListener(this);
        findView(R.id.AW).setOnClickListener(this);
        findView(R.id.eU).setOnClickListener(this);
        findView(R.id.XW).setOnClickListener(this);
        findView(R.id.vS).setOnClickListener(this);
        findView(R.id.GV).setOnClickListener(this);
        findView(R.id.uJ).setOnClickListener(this);
        findView(R.id.UC).setOnClickListener(this);
        findView(R.id.JK).setOnClickListener(this);
        findView(R.id.gQ).setOnClickListener(this);
        findView(R.id.VO).setOnClickListener(this);
        findView(R.id.Cq).setOnClickListener(this);
        findView(R.id.zq).setOnClickListener(this);
        findView(R.id.BR).setOnClickListener(this);
        findView(R.id.yX).setOnClickListener(this);
        findView(R.id.aQ).setOnClickListener(this);
        findView(R.id.bQ).setOnClickListener(this);//smart home
        findView(R.id.AS).setOnClickListener(this);//chatbot question
        // The support entry appears only in China. The smart-home entry is hidden in China and on
        // a simulated platform, and the share entry is hidden in China.
        findView(R.id.AW).setVisibility(CountryManager.isChinaCountry() ? View.VISIBLE : View.GONE);//support
        findView(R.id.bQ).setVisibility(CountryManager.isChinaCountry() || PlatformUtils.isSimulated() ? View.GONE : View.VISIBLE);
        llShare.setVisibility(CountryManager.isChinaCountry() ? View.GONE : View.VISIBLE);
        LabelLayout labelMyContent = (LabelLayout) findView(R.id.NQ);
        // The "my content" entry needs both a banner and the IS_CURRENT_VERSION preference. The
        // preference counts as true when it was never stored, so a missing value does not hide the
        // entry.
        if (BannerManager.getInstance().hasBanner() && SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true)) {// 有banner内容才展示
            labelMyContent.setVisibility(View.VISIBLE);
        } else {
            labelMyContent.setVisibility(View.GONE);
        }
        labelMyContent.setOnClickListener(this);
        // ll_attend is assigned only inside this China branch, which is why refreshAttend checks
        // it for null.
        if (CountryManager.isChinaCountry()) {
            ll_attend = findView(R.id.P00);
            ll_attend.setVisibility(View.VISIBLE);
            ll_attend.requestData(getScopeProvider());
            View tvCloudService = findView(R.id.uS);
            tvCloudService.setVisibility(View.VISIBLE);
            tvCloudService.setOnClickListener(this);
            findView(R.id.yX).setVisibility(View.VISIBLE);
            findView(R.id.zq).setVisibility(View.VISIBLE);
            findView(R.id.Cq).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.yX).setVisibility(View.GONE);
        }
        tvCloudTip = findView(R.id.JO0);
        tvCloudTip.setOnClickListener(this);
        tvCameraCount = findView(R.id.PM0);
        // Initial fill: the camera count and the cached user data first, so the screen is
        // populated before the server refresh in updateInfoServer can replace them.
        updateCameraCount();
        refreshUserInfoLocal();
        // Set before the refresh calls so the onResume that follows view creation sees
        // STATE_VIEW_CREATE and does not issue the same requests again.
        UserGetInfoOnState = STATE_VIEW_CREATE;
        updateInfoServer();
        updateDeviceShareMsgCount();
        StatisticHelper.reportYiEvent(getActivity(), YiEvent.PageMine);

        // Each UnpaidLastOrderInfo event re-reads the view model's decision on the main thread and
        // shows or hides the order entry's dot. Passing 0 shows a dot with no number. The
        // subscription is disposed with this fragment's scope.
        RxBus.getInstance().toObservable(UnpaidLastOrderInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(unpaidLastOrderInfo -> {
                    if (userViewModel.shouldShowOrderHistoryRedDot()) {
                        showRedDotNoticeView(mLlOrder, 0);
                    } else {
                        hideRedDotNoticeView(mLlOrder);
                    }
                });
        userViewModel.requestOrderHistory();
    }

    /**
     * Stores the flag in RepurchaseManager and swaps the validity text for the repurchase icon.
     * INVISIBLE keeps the text's layout space, while GONE removes the icon entirely.
     */
    public void setRepurchaseRedDotVisible(boolean isVisible) {
        RepurchaseManager.obtain().setRepurchaseEnabled(isVisible);
        tv_validate.setVisibility(View.INVISIBLE);
        iv_repurchase.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts avatar load failures for the whole fragment instance. It is only ever incremented, so
     * the server fallback in refreshUserInfoLocal runs at most once per instance.
     */
    private int retries = 0;

    /**
     * Reads the cached User from AccountManager, loads its avatar through Glide into the image
     * view, and sets the nickname. It is called again after a successful server refresh and after
     * the profile editor returns RESULT_OK.
     */
    private void refreshUserInfoLocal() {
        ImageView ivUserIcon = findView(R.id.JK);
        User user = AccountManager.getInstance().getUser();
        String iconUrl = user.getUserIcon();
        // With an empty icon URL no Glide request starts, so the image view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageView ima = findView(R.id.DG);
            GlideUrl glideUrl = new GlideUrl(iconUrl);
            Glide.with(this)
                    .asBitmap()
                    .load(glideUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Only for user type "20": the first failure raises retries to 1,
                            // clears the cached icon URL and asks the server for fresh user info,
                            // whose success calls refreshUserInfoLocal again. A second failure
                            // raises retries to 2 and stops there.
                            if (AccountManager.getInstance().getUser().getUserType().equals("20")) {
                                retries++;
                                if (retries < 2) {
                                    AccountManager.getInstance().getUser().setUserIcon("");
                                    refreshUserInfoServer();
                                }
                            }
                            // Returning false leaves the failure to Glide's normal handling of the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .placeholder(R.drawable.n10)
                    .centerCrop()
                    .into(ivUserIcon);
        }

        TextView tvNickname = findView(R.id.l21);
        // In China an empty nickname falls back to the mobile number. Elsewhere the nickname is
        // shown even when it is empty.
        if (CountryManager.isChinaCountry()) {
            tvNickname.setText(TextUtils.isEmpty(user.getUserNickName()) ? user.getUserMobile() : user.getUserNickName());
        } else {
            tvNickname.setText(user.getUserNickName());
        }
    }

    /**
     * Server refresh is limited to user type "20"; every other type keeps only the locally cached
     * data.
     */
    public void updateInfoServer() {
        if (AccountManager.getInstance().getUser().getUserType().equals("20")) {
            refreshUserInfoServer();
        }
    }

    /**
     * Failures and any success code other than 20000 are only logged, so the screen keeps its
     * current data.
     */
    private void refreshUserInfoServer() {
        AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                AntsLog.d(TAG, "refresh user info error:" + errorCode);

            }

            @Override
            public void onSuccess(int successCode, Boolean isSwitch) {
                if (successCode == 20000) {
                    // The callback can arrive after the user has left, so the views are touched
                    // only while the host activity exists and is not finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        refreshUserInfoLocal();
                    }
                } else {
                    AntsLog.d(TAG, "refresh user info error:" + successCode);
                }
            }
        });
    }

    /**
     * Dispatches on the tapped view's id. Every id attached in onViewCreated has a branch here.
     * Most branches only start a screen or a CloudManager flow and report a statistics event.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.VO) {
            CloudManager.getDefaultInstance().openSimPurchase(null, getContext(), null);
        } else if (v.getId() == R.id.zq) {
            Intent intent1 = new Intent(getContext(), ChinaPurchaseActivity.class);
            intent1.putExtra("path", "https://app.camvendor.example/cnApph5/cloudBuy/cloudServeExchange");
            startActivity(intent1);

            StatisticHelper.reportEvent(getContext(), "cloud_service_exchange", null);

        } else if (v.getId() == R.id.Cq) {

            // The target URL is not fixed here; goToCharge fetches it from the server before
            // opening the purchase page.
            goToCharge();
            StatisticHelper.reportEvent(getContext(), "exchange_order_manager", null);
        } else if (v.getId() == R.id.uS) {
            Intent intent = new Intent(getContext(), TaskActivity.class);
            intent.putExtra("path", "https://app.camvendor.example/cnApph5/cardBag");
            startActivity(intent);
        } else if (v.getId() == R.id.JK) {
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            intent.putExtra("USER_NICKNAME", true);
            // Request code 6002 is the one onActivityResult checks to reload the nickname and
            // avatar.
            startActivityForResult(intent, 6002);
        } else if (v.getId() == R.id.KT) {
            startActivity(new Intent(getActivity(), FaceManageActivity.class));
            StatisticHelper.reportYiEvent(getActivity(), YiEvent.Yiiot_Profile_FaceDetection_Click);
        } else if (v.getId() == R.id.lS || v.getId() == R.id.mS) {
            startActivity(new Intent(getContext(), ContactActivity.class));
        } else if (v.getId() == R.id.XW) {
            startActivity(new Intent(mActivity, AlbumActivity.class));
        } else if (v.getId() == R.id.eU) {
            WebViewActivity.launch(mActivity, "", "http://bbs.camvendor.example/forum.php?mod=forumdisplay&fid=39");
        } else if (v.getId() == R.id.HT || v.getId() == R.id.IT) {
            mActivity.toActivity(FaqAndFeedbackActivity.class);
        } else if (v.getId() == R.id.AW) {
            StatisticHelper.reportEvent(getContext(), "yiiot_profile_support_click", null);
            Intent intent = new Intent(mActivity, OptimizOrSuggestActivity.class);
            intent.putExtra("feedback_question_id", "-1");

            startActivity(intent);
        } else if (v.getId() == R.id.fP) {
            mActivity.toActivity(AboutActivity.class);
        } else if (v.getId() == R.id.UC) {
            // Asks for the camera permission with request code 104. permissionRequestListener then
            // decides whether the QR scan screen opens.
            PermissionUtil.with(getActivity()).request(this, 104, permissionRequestListener, permissionArrayScan);
        } else if (v.getId() == R.id.gQ) {
            mActivity.toActivity(ApConnectActivity.class);
        } else if (v.getId() == R.id.uJ) {
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.vV) {
            ((MainActivity) getActivity()).setUserNotifyRedPoint(false);
            // The host's notify flag was cleared just before, so updateDeviceShareMsgCount hides
            // the badge when a later resume runs it.
            Intent messageIntent = new Intent(getActivity(), NotificationActivity.class);
            getActivity().startActivity(messageIntent);
        } else if (v.getId() == R.id.vS || v.getId() == R.id.GV) {
            // these entries have no action
        } else if (v.getId() == R.id.BW) {
            StatisticHelper.reportEvent(getContext(), "Profile_OrderManagement_Click", null);
            // Opening the order page also tells the view model the entry was seen and clears the
            // dot right away, without waiting for the next UnpaidLastOrderInfo event.
            CloudManager.getDefaultInstance().openAiWebview();
            userViewModel.onOrderHistoryClick();
            hideRedDotNoticeView(mLlOrder);
        } else if (v.getId() == R.id.JO0) {
            // Purchase routing, checked in order: a China server opens the cloud purchase with
            // plan "C5". Otherwise the free-trial flag opens the trial purchase, an available
            // upgrade opens the VIP purchase, and anything else routes to the cloud-feature page
            // with its title, extra text and cloud id.
            StatisticHelper.reportEvent(getContext(), "cloudChannel_main", null);
            if (CountryManager.isChinaServer()) {
                CloudManager.getDefaultInstance().openPurchaseForCloud("C5");
            } else {
                if (AppConfig2.isFreeTrialEnabled()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy("a119");
                } else {
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBuy("a119");
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.ZT1))
                                .withString("extra", getString(R.string.WT1))
                                .withString("cloud_id", "a119")
                                .withBoolean("need_go_strip", true)
                                .navigation();
                    }
                }
            }
        } else if (v.getId() == R.id.BR) {
            // With repurchase supported, a tap re-arms isFirst and, if the repurchase dot is
            // showing, clears it everywhere through setCloudServiceRedDotVisible and reports the
            // click.
            if (AppConfig2.isRepurchaseSupported()) {
                isFirst = true;
                if (iv_repurchase.getVisibility() == View.VISIBLE) {
                    setCloudServiceRedDotVisible(false);
                    StatisticHelper.reportEvent(getContext(), "uv_proflie_redpoint_click", null);
                }
            }
            if (tv_validate.getVisibility() == View.VISIBLE) {
                HashMap<String, String> params = new HashMap<>();
                params.put("Tip4", "success");
                // The event name depends on the cached seven-day offer: "cloudChannel_expire" when
                // it exists and has auto-renewal, "cloudChannel_renewPage" otherwise, including
                // when nothing is cached.
                StatisticHelper.reportEvent(getActivity(), CloudManager.getDefaultInstance().getNearlySevenDayInfo() != null && CloudManager.getDefaultInstance().getNearlySevenDayInfo().getAutoRenewal() ? "cloudChannel_expire" : "cloudChannel_renewPage", params);
            }
            // Outside China the target is VIP management when an upgrade is offered, or
            // CloudManagementActivity otherwise. In China it is always the repurchase flow.
            if (!CountryManager.isChinaCountry()) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    mActivity.toActivity(CloudManagementActivity.class);
                }
            } else {
                CloudManager.getDefaultInstance().openRepurchase("");
            }


        } else if (v.getId() == R.id.yX) {
            Intent intent = new Intent(requireActivity(), ChinaPurchaseActivity.class);
            intent.putExtra("path", ServerUrls.BONDED_DEVICE_URL);
            startActivity(intent);

        } else if (v.getId() == R.id.oP) {
            // The "new" badge is cleared per account before the E911 check, so it stays hidden
            // even if the E911 flow never opens.
            String userAccount = AccountManager.getInstance().getUser().getUserAccount();
            ((ActivityHelper) getHelper()).setNoticeNew(userAccount, false);
            tv_notice_new.setVisibility(View.GONE);
            checkE911();
        } else if (v.getId() == R.id.aQ) {
            Intent intent1 = new Intent(getContext(), InternationalPurchaseActivity.class);
            // Server environment 1 selects the test page; any other value selects the production
            // page.
            String path = AppConfig2.getServerEnvironment() == 1 ? "http://sh-test-h5.camvendor.example/apph5/#/alexa" : "https://h5.camvendor.example/apph5/#/alexa";
            intent1.putExtra("path", path);
            startActivity(intent1);

        } else if (v.getId() == R.id.AS) {
            ChatbotConfigManager.INSTANCE.openQuestionActivity(true);
        } else if (v.getId() == R.id.KY) {
            // China and the region grouped with it by isChinaOrSea use the device-share preview;
            // everywhere else uses SharingActivity.
            if (CountryManager.isChinaOrSea()) {
                startActivity(new Intent(mActivity, DeviceSharePreviewActivity.class));
            } else {
                startActivity(new Intent(mActivity, SharingActivity.class));
            }
        } else if (v.getId() == R.id.bQ) {
            //smart  integrations
            if (!TextUtils.isEmpty(info.getAppUrl()) ) {
                // Reached only when the cached EchoInfo already has an app URL. Otherwise
                // getEchoInfo fills it in the background and a later tap reaches this branch.
                Intent intent = new Intent(getContext(), SmartIntegrationsActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            } else {
                getEchoInfo();
            }
        } else if (v.getId() == R.id.NQ) {

            CloudManager.getDefaultInstance().goToCamerasBuy();

        }
    }


    /**
     * Uses the LabelLayout's description view as the badge. It returns early when the fragment is
     * detached or the layout or description view is null.
     */
    public void showRedDotNoticeView(LabelLayout layoutLayout, int noNoticeNums) {

        if (getActivity() == null || layoutLayout == null) {
            return;
        }
        TextView msgCountView = (TextView) layoutLayout.getDescriptionView();
        if (msgCountView == null) {
            return;
        }
        msgCountView.setVisibility(View.VISIBLE);
        msgCountView.setGravity(Gravity.CENTER);
        msgCountView.setTextColor(getActivity().getResources().getColor(R.color.Ny));
        msgCountView.setBackgroundResource(R.drawable.s10);
        // A count of 0 clears the text, leaving only the colored background as a plain dot. For
        // example, 3 shows "3".
        msgCountView.setText(noNoticeNums == 0 ? "" : String.valueOf(noNoticeNums));
    }

    /**
     * Only hides the description view; the next showRedDotNoticeView call restores its look and
     * text.
     */
    public void hideRedDotNoticeView(LabelLayout layoutLayout) {

        if (layoutLayout == null) {
            return;
        }
        layoutLayout.getDescriptionView().setVisibility(View.GONE);
    }

    /**
     * Mirrors the host MainActivity's notify flag onto the message entry's badge. It does nothing
     * before the view exists or after the fragment is detached.
     */
    public void updateDeviceShareMsgCount() {
        if (getActivity() == null) {
            return;
        }
        if (llMessage2 == null) {
            return;
        }
        TextView unreadView = null;
        if (llMessage2 != null) {
            unreadView = (TextView) (llMessage2.getDescriptionView());
        }
        // The host must be a MainActivity, which owns the flag cleared when the message entry is
        // tapped.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (unreadView != null) {
            if (mainActivity.getUserNotifyRedPoint()) {
                unreadView.setVisibility(View.VISIBLE);
                unreadView.setGravity(Gravity.CENTER);
                unreadView.setTextColor(getActivity().getResources().getColor(R.color.Ny));
                unreadView.setBackgroundResource(R.drawable.s10);
                // Empty text makes the badge a plain dot with no count.
                unreadView.setText("");
            } else {
                // INVISIBLE rather than GONE, so the entry's layout does not shift when the badge
                // toggles.
                unreadView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * onResult does nothing. onError opens the QR scan screen for request code 104, but only while
     * the host activity is alive.
     */
    private ResultListener permissionRequestListener = new ResultListener() {

        @Override
        public void onResult(int requestCode, List<String> denyList) {


        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 104) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    Intent intent = new Intent(getActivity(), DeviceShareQRCodeScanActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }
    };
    private String[] permissionArrayScan = new String[]{Manifest.permission.CAMERA};

    /**
     * Fetches the cloud offer with the current user's token pair. Outside a code of 20000 it
     * clears the cached offer and returns. Otherwise it may rewrite the validity text and always
     * caches the parsed offer in CloudManager. onResume calls it only when repurchase is not
     * supported.
     */
    private void requestnearlysevenday() {

        CloudApi4 cloudApi4 = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        cloudApi4.getNearlySevenDayOffer(new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {

                try {
                    String code = response.getString("code");
                    AntsLog.e("===", "=UserFragment=qq=" + response.toString());
                    if (!TextUtils.equals("20000", code)) {
                        CloudManager.getDefaultInstance().clearNearlySevenDay();
                        return;
                    }
                    JSONObject jsonObject = response.getJSONObject("data");
                    long addSevenEndTime = jsonObject.optLong("addSevenEndTime");
                    long endTime = jsonObject.optLong("endTime");
                    int newUserFlag = jsonObject.optInt("newUserFlag");
                    // A new user (flag 1) or an end time already passed leaves the views as they
                    // are. The offer is still cached below.
                    if (newUserFlag == 1 || endTime <= System.currentTimeMillis()) {

                    } else {
                        tv_validate.setVisibility(View.VISIBLE);
                        iv_repurchase.setVisibility(View.GONE);

                        // Integer division by one day in milliseconds. With 5 hours left,
                        // 18,000,000 / 86,400,000 is 0, so remain is 18,000,000 / 3,600,000 = 5
                        // and the hour string shows "5".
                        if ((endTime - System.currentTimeMillis()) / (1440 * 60 * 1000) == 0) {

                            long remain = ((endTime - System.currentTimeMillis()) / (1000 * 60 * 60));
                            tv_validate.setText(StringFormatUtils.format2(getString(R.string.Hy2), "" + remain));
                            // Under one hour, for example 30 minutes, remain is 0. The text is
                            // set, then hidden while keeping its space.
                            if (remain <= 0) {

                                tv_validate.setVisibility(View.INVISIBLE);
                            }


                        } else {
                            float remianDay = (float) (endTime - System.currentTimeMillis());
                            float remainHour = (endTime - System.currentTimeMillis()) % (24 * 60 * 60 * 1000);
                            long currentTimeMillis = System.currentTimeMillis();

                            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                            numberFormat.setMaximumFractionDigits(1);
                            numberFormat.setMinimumFractionDigits(1);
                            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                            // Days are rounded half-up to one decimal in US format. For example,
                            // 30 hours gives 108,000,000 / 86,400,000 = 1.25, which formats as
                            // "1.3".
                            String format = numberFormat.format((float) remianDay / (1440 * 60 * 1000));


                            Float temp = new Float(format);
                            // Values above 1 use the plural-day string. About 24.5 hours gives
                            // 1.02, which formats as "1.0" and, not being above 1, takes the other
                            // string.
                            if (temp > (float) 1) {
                                tv_validate.setText(StringFormatUtils.format2(getString(R.string.Fy2), temp.toString()));
                            } else {
                                tv_validate.setText(StringFormatUtils.format2(getString(R.string.Ey2), temp.toString()));
                            }
                        }

                    }

                    String directBroadcastTips = jsonObject.optString("directBroadcastTips");
                    String indexTips = jsonObject.optString("indexTips");
                    String orderCode = jsonObject.optString("orderCode");
                    boolean autoRenewal = jsonObject.optBoolean("autoRenewal");
                    boolean isoverdue = jsonObject.optBoolean("isoverdue");
                    String cloudStorageTips = jsonObject.optString("cloudStorageTips");
                    long skuId = jsonObject.optLong("skuId");
                    String buttonTips = jsonObject.optString("buttonTips");

                    // Cached whatever the view branch above did. onClick later reads its
                    // auto-renewal flag to pick the statistics event.
                    NearlysevendayBean nearlysevendayBean = new NearlysevendayBean(addSevenEndTime, directBroadcastTips, autoRenewal, indexTips, orderCode, isoverdue, endTime, cloudStorageTips, skuId, buttonTips, newUserFlag);
                    CloudManager.getDefaultInstance().setNearlySevenDayBean(nearlysevendayBean);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleResponse(int statusCode, String response) {

            }
        });

    }


    /**
     * Shows loading, asks the server for the order-list page URL, and opens it in
     * ChinaPurchaseActivity. Both response handlers dismiss the loading first, so any reply closes
     * it.
     */
    private void goToCharge() {

        showLoading();
        CloudApi4 cloudApi4 = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());

        cloudApi4.getDuibaOrderListUrl(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading();
                AntsLog.i("TAG", "==response==$response");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                // A null or empty JSON reply ends the flow with nothing opened.
                if (response == null || TextUtils.isEmpty(response.toString())) {
                    return;
                }
                AntsLog.i("TAG", "=response==$response");
                try {
                    int optInt = response.optInt("code", 0);
                    // Only code 20000 with a non-empty data string opens the page; a missing code
                    // counts as 0 and is ignored.
                    if (optInt == 20000) {
                        String data = response.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Intent intent1 = new Intent(getContext(), ChinaPurchaseActivity.class);
                            intent1.putExtra("path", data);
                            startActivity(intent1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile editor's request 6002 with RESULT_OK reloads the user data. Every
        // result is logged.
        if (requestCode == 6002 && resultCode == Activity.RESULT_OK) {
            refreshUserInfoLocal();
        }
        AntsLog.e("===", "==requestCode=" + requestCode);
        AntsLog.e("===", "==resultCode=" + resultCode);
    }

    /**
     * Shows loading, then dismisses it and opens the E911 flow on each E911Info emission received
     * on the main thread until the fragment's scope disposes the subscription.
     */
    private void checkE911() {
        showLoading();
        E911Manager.INSTANCE.observeE911Info().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<E911Info>() {
                    @Override
                    public void onNext(@NonNull E911Info info) {
                        dismissLoading();
                        jumpE911();
                    }
                });
    }

    private void jumpE911() {
        // The host is cast to BaseActivity for the E911 flow.
        E911Manager.INSTANCE.onE911Clicked((BaseActivity) getActivity(), null, null, 0);
    }

    /**
     * Shared cache for the smart-home entry. getEchoInfo writes it and onClick reads its app URL,
     * so it starts as an empty EchoInfo rather than null.
     */
    private EchoInfo info = new EchoInfo();
    private SimInfo simInfo = new SimInfo();

    /**
     * Requests echo info. On code 20000 with a data object it copies the app URL, skill id and
     * login URL into info and publishes the skill id as AlexaLoginUtil's client id. Any other
     * reply leaves the earlier values unchanged.
     */
    private void getEchoInfo() {
        ApiRequests.getEchoInfo()
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        int code = response.optInt("code");
                        if (20000 == code) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            if (jsonObject != null) {
                                info.setAppUrl(jsonObject.optString("appUrl"));
                                info.setSkillId(jsonObject.optString("skillId"));
                                info.setLwaUrl(jsonObject.optString("lwaUrl"));
                                AlexaLoginUtil.clientId=info.getSkillId();
                            }

                        }
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Show and hide transactions call this instead of onResume, so the order history and
            // both labels are refreshed here when the tab becomes visible.
            userViewModel.requestOrderHistory();
            //增加切换 设置服务器环境后，更新显示的文案
            tvCloud.setText(AppConfig2.useNewCloudTitle() ? R.string.Vo2 : R.string.x62);
            tvPlanPurchase.setText(AppConfig2.isFreeTrialEnabled() ? R.string.Io : R.string.e52);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SIM purchase entry appears only when some device reports 4G.
        findView(R.id.VO).setVisibility(DevicesManager.getInstance().hasFourGDevice() ? View.VISIBLE : View.GONE);
        if (AppConfig2.isRepurchaseSupported()) {
            setRepurchaseRedDotVisible(RepurchaseManager.obtain().getRepurchaseEnabled());
            // Reports the red-dot impression once per arming of isFirst. onViewCreated and each
            // cloud-entry tap re-arm it, and it is cleared only when the dot is enabled.
            if (isFirst) {
                if (RepurchaseManager.obtain().getRepurchaseEnabled()) {
                    isFirst = false;
                    StatisticHelper.reportEvent(getContext(), "uv_proflie_redpoint", null);
                }
            }
        }
        //如果 用户编辑资料后跳回界面，则执行onResume ，但实际 View和请求已经执行过
        if (!isHidden()) {
            AntsLog.d(TAG, "UserGetInfoOnState =" + UserGetInfoOnState);
            // Skips the refresh on the resume that directly follows onViewCreated. From then on
            // the state is STATE_RESUME and every visible resume refreshes.
            if (UserGetInfoOnState != STATE_VIEW_CREATE) {
                updateInfoServer();
                updateDeviceShareMsgCount();
            }

            // The seven-day validity text is only fetched when repurchase is off. With repurchase
            // on, the red dot set above uses that space instead.
            if (!AppConfig2.isRepurchaseSupported()) {
                requestnearlysevenday();
            }

            UserGetInfoOnState = STATE_RESUME;
        }

        // Outside China each resume logs AlexaLoginUtil out, re-fetches echo info into the shared
        // cache and requests the order history again.
        if (!CountryManager.isChinaCountry()) {
            AlexaLoginUtil instance = AlexaLoginUtil.getInstance(getContext().getApplicationContext());
            instance.logout();
            getEchoInfo();
            userViewModel.requestOrderHistory();
        }

        //增加切换 设置服务器环境后，更新显示的文案
        tvCloud.setText(AppConfig2.useNewCloudTitle() ? R.string.Vo2 : R.string.x62);
        tvPlanPurchase.setText(AppConfig2.isFreeTrialEnabled() ? R.string.Io : R.string.e52);
    }

    /**
     * Formats the number of visible devices into the count label. The catch covers getString,
     * which throws when the fragment is not attached.
     */
    public void updateCameraCount() {
        try {
            String countStr = StringFormatUtils.format2(getString(R.string.eV1), DevicesManager.getInstance().getVisibleDevices().size());
            tvCameraCount.setText(countStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reloads the attendance view with this fragment's scope. It only does so in China, where
     * onViewCreated assigned it.
     */
    public void refreshAttend() {
        if (CountryManager.isChinaCountry() && ll_attend != null) {
            ll_attend.requestData(getScopeProvider());
        }
    }

    /**
     * Arms the one-shot "uv_proflie_redpoint" report in onResume.
     */
    private boolean isFirst = true;


    private boolean isFaceBookLogin() {
        return TextUtils.equals(AccountManager.getInstance().getUser().getUserType(), "9");
    }

    /**
     * Extends setRepurchaseRedDotVisible by also showing or hiding the dot on the host's account
     * tab.
     */
    private void setCloudServiceRedDotVisible(boolean isShowRedDot) {
        //缓存小红点
        RepurchaseManager.obtain().setRepurchaseEnabled(isShowRedDot);

        //展示或隐藏小红点
        setRepurchaseRedDotVisible(isShowRedDot);

        //当"我的"Tab在底部时小红点的展示
        MainActivity mainActivity = (MainActivity) getActivity();
        // Skipped when the fragment is detached; the cached flag and local views are still
        // updated.
        if (null != mainActivity) {
            mainActivity.setUserTabRedDotVisible(isShowRedDot);
        }
    }
}
