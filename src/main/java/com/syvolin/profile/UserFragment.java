/*
 * Builds and keeps current a profile screen made of LabelLayout rows, banners and a header. Row
 * visibility depends on region, tablet layout, login and VIP flags, queried from an AppHost, an
 * IAboutService and a DeviceStatus service that AppRouter resolves by name. All rows register this
 * fragment as their click listener, and onClick picks the action by view id. The view is first set
 * up in onViewCreated. onResume and onHiddenChanged then re-apply most of the visibility rules,
 * and RxBus events and ViewModel LiveData trigger partial refreshes. UserGetInfoOnState stops the
 * first onResume from repeating the server refresh that onViewCreated has just started.
 */
package com.syvolin.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.dorvania.yicamera.bean.SimInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.callspi.bean.EchoInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.widget.RemindIcon;
import com.syvolin.cloud.widget.RenewFailedRemindView;
import com.syvolin.cloud.widget.VipStatusView;
import com.syvolin.log.AntsLog;
import com.syvolin.profile.datacontrol.DataControlActivity;
import com.syvolin.profilespi.spi.IAboutService;
import com.syvolin.uikit.widget.LabelLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.callback.JsonCallback;

import app.callback.ResultCallback;

import app.event.file.EmptyModel;

import app.event.vip.VipStateEvent;

import app.account.AppHost;

import app.callback2.ResultListener;

import org.json.JSONObject;

import eventbus.RxBus;

import app.device2.DeviceStatus;

import app.router.AppRouter;

import com.uber.autodispose.AutoDispose;

/**
 * Implementing View.OnClickListener lets every row pass this fragment to setOnClickListener, so
 * all click handling goes through the single onClick method below.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "UserFragment";
    public final int STATE_VIEW_CREATE = 0;
    public final int STATE_RESUME = 1;
    /**
     * Starts at -1. The end of onViewCreated sets it to STATE_VIEW_CREATE, so the first onResume
     * skips a second updateInfoServer/updateDeviceShareMsgCount. onResume then sets it to
     * STATE_RESUME, so every later resume performs those refreshes.
     */
    public int UserGetInfoOnState = -1;
    /**
     * Requested by onClick with request code 104; the same code is checked in
     * permissionRequestListener.onError.
     */
    private String[] permissionArrayScan = new String[]{Manifest.permission.CAMERA};

    private UserFragmentViewModel userViewModel;
    private ViewTreeObserver.OnGlobalLayoutListener adGlobalLayoutListener;

    /**
     * Shared by getEchoInfo and the click branch that checks info.getAppUrl(). That branch shows
     * it only once the app URL is non-empty; otherwise it asks again.
     */
    private EchoInfo info = new EchoInfo();
    private SimInfo simInfo = new SimInfo();
    /**
     * Lets the "uv_proflie_redpoint" event fire only once until it is reset. It is reset to true
     * in onViewCreated and on the cloud row click while showRepurchase() is true.
     */
    private boolean isFirst = true;
    private View tvCloudTip;
    private TextView tvCloud;
    private TextView tvCameraCount;
    private TextView tv_red;
    private TextView tv_validate;
    private ImageView iv_repurchase;
    private TextView tv_notice_new;
    private RenewFailedRemindView mRenewFailedRemindView;
    private LabelLayout llContact;
    private LabelLayout llContactV2;
    private LabelLayout llCustomerService;
    private LabelLayout llIpcInvite;
    private LabelLayout llShare;
    private LabelLayout llAiSearch;
    private LabelLayout llRecharge;
    private LinearLayout llAdvanced;
    private LabelLayout llMessage2;
    private LabelLayout mLlOrder;
    private FrameLayout adContainer;
    /**
     * -1 never equals a real view height, so the first layout pass after registration always
     * writes the bottom margin.
     */
    private int lastAdHeight = -1;
    private TextView tvPlanPurchase;
    private LabelLayout llNoAdPlan;
    private LabelLayout llEarnInvite;
    private LabelLayout llAIServiceOrder;
    private LabelLayout llSwitchNewHomePage;

    /**
     * All three services are resolved when the fragment is constructed, because the fields are
     * final. They are therefore usable from onCreate onward, before any view exists.
     */
    private final AppHost mProfileService = AppRouter.load(AppHost.class).withName("profile").get();
    private final IAboutService mIAboutService = AppRouter.load(IAboutService.class).withName("about").get();
    private final DeviceStatus mUserDataSourceService = AppRouter.load(DeviceStatus.class).withName("userDataSource").get();
    private VipStatusView vipStatusView;

    /**
     * Called from onClick right after showFragment for the advanced row, binding this fragment to
     * the service with its lifecycle scope provider.
     */
    private void checkE911() {
        mProfileService.bindFragment(this, getScopeProvider());
    }

    public boolean isChina() {
        return mUserDataSourceService.isChinaRegion();
    }

    /**
     * Only failure is handled. When the camera request with code 104 fails, the setup activity is
     * started; granting does nothing here.
     */
    private ResultListener permissionRequestListener = new ResultListener() {

        @Override
        public void onResult(int requestCode, List<String> perms) {

        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 104) {
                mProfileService.startSetupActivity(getActivity());
            }
        }
    };

    /**
     * Hands the shared info object and the fragment's scope provider to the service, so the
     * request is tied to this fragment's lifecycle.
     */
    private void getEchoInfo() {
        mProfileService.sendEcho(info, getScopeProvider());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so its state and
        // pending requests survive configuration changes.
        userViewModel = ViewModelProviders.of(this).get(UserFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout_ attributes are not resolved against
        // the container.
        return inflater.inflate(R.layout.a3, null);
    }

    public void refreshAttend() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the top margin only when the host activity's simple class name is not
        // "MainActivity". A missing view or a non-margin LayoutParams throws here; the exception
        // is caught and only printed, so view setup goes on.
        try {
            if (!getActivity().getClass().getSimpleName().equals("MainActivity")) {
                View toolbar = findView(R.id.Ee);
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = 0;
                toolbar.setLayoutParams(marginLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        View lgContainer = findView(R.id.Lg);
        // On tablets a second ad container is shown, and a global layout listener follows its
        // height. The listener sets lgContainer's bottom margin to the ad height minus dimen s9.
        // For example, an ad 300px tall with s9 = 24px gives a margin of 276px. The margin is
        // written only when the height differs from the last pass, which avoids a relayout loop.
        if (mProfileService.isTablet()) {
            lgContainer.setVisibility(View.VISIBLE);
            adContainer = findView(R.id.D0);
            adContainer.setVisibility(View.VISIBLE);
            adGlobalLayoutListener = () -> {
                int height = adContainer.getHeight();
                if (lgContainer != null && lastAdHeight != height) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lgContainer.getLayoutParams();
                    lp.bottomMargin = height - getResources().getDimensionPixelSize(R.dimen.s9);
                    lgContainer.setLayoutParams(lp);
                }
                lastAdHeight = height;
            };
            // Reset here as well, because the fragment instance can outlive its view. A re-created
            // view must recompute the margin on its first layout pass.
            lastAdHeight = -1;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(adGlobalLayoutListener);
        } else {
            adContainer = findView(R.id.C0);
            lgContainer.setVisibility(View.GONE);
        }

        vipStatusView = findView(R.id.bv);
        // Re-armed on every view creation, so the red-dot exposure event may fire once again for
        // the new view.
        isFirst = true;
        tvCloud = ((LabelLayout) findView(R.id.zd)).getTitleView();
        llMessage2 = findView(R.id.de);
        llMessage2.setOnClickListener(this);
        tvPlanPurchase = findView(R.id.Br);
        mRenewFailedRemindView = findView(R.id.mj);
        // The hosting activity must be a BaseActivity; any other host throws a ClassCastException
        // here.
        mRenewFailedRemindView.setBaseActivity((BaseActivity) getActivity());
        mRenewFailedRemindView.setType(1);
        mLlOrder = findView(R.id.le);
        mLlOrder.setOnClickListener(this);
        llAdvanced = findView(R.id.pd);
        llAdvanced.setOnClickListener(this);
        llShare = findView(R.id.ue);
        llShare.setOnClickListener(this);
        llAiSearch = findView(R.id.rd);
        llAiSearch.setOnClickListener(this);
        LabelLayout qeView = findView(R.id.qe);
        qeView.setVisibility(View.VISIBLE);
        qeView.setOnClickListener(this);
        tv_red = findView(R.id.Dt);
        tv_red.setVisibility(mProfileService.isRedDotHidden() ? View.GONE : View.VISIBLE);
        tv_validate = findView(R.id.Xt);
        iv_repurchase = findView(R.id.qc);
        tv_notice_new = findView(R.id.zt);
        findView(R.id.Xd).setOnClickListener(this);
        llContact = findView(R.id.Cd);
        llContactV2 = findView(R.id.Dd);
        // Only one of the two contact rows is made visible: V2 when logged out, the other one
        // otherwise. Both reach the same onClick branch. The PREF_KEY_CONTACT_US check further
        // down can hide both again.
        if (mUserDataSourceService.isContactUsEnabled()) {
            if (mProfileService.isLoggedOut()){
                llContactV2.setVisibility(View.VISIBLE);
                llContactV2.setOnClickListener(this);
            }else {
                llContact.setVisibility(View.VISIBLE);
                llContact.setOnClickListener(this);
            }
        }

        findView(R.id.Xd).setVisibility(mProfileService.isNotificationEnabled() ? View.VISIBLE : View.GONE);

        LabelLayout loVersion = findView(R.id.od);
        loVersion.setOnClickListener(this);
        TextView tvVersionStatus = (TextView) loVersion.getDescriptionView();
        // Outside China, a stored IS_CURRENT_VERSION of false turns the version description red
        // and gives it its own click listener. When the key is missing, the default true counts as
        // current.
        if (!isChina() && !SecurePreferences.getInstance().getBooleanWithDefault("IS_CURRENT_VERSION", true)){
            tvVersionStatus.setText(getString(R.string.Ue0));
            tvVersionStatus.setTextColor(Color.RED);
            tvVersionStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The cast needs an AppCompatActivity host; any failure here, the cast
                        // included, is caught and printed so the click does nothing.
                        mIAboutService.checkForUpdate((AppCompatActivity) getActivity(), mProfileService.getPageTitle(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        findView(R.id.Wd).setOnClickListener(this);
        findView(R.id.Ld).setOnClickListener(this);
        findView(R.id.ke).setOnClickListener(this);
        findView(R.id.Yd).setOnClickListener(this);
        findView(R.id.me).setOnClickListener(this);

        findView(R.id.be).setOnClickListener(this);
        // The row keeps its click listener while hidden; it only stops being reachable.
        if (!mProfileService.isFaceEnabledCheck()) {
            findView(R.id.be).setVisibility(View.GONE);
        }


        findView(R.id.Hd).setOnClickListener(this);
        findView(R.id.md).setOnClickListener(this);
        findView(R.id.qd).setOnClickListener(this);
        // The qd row and the md row switch depending on isSupported(). The same switch is applied
        // again in the online/first-launch block below and in updateVipState, which has the last
        // word.
        if (mProfileService.isSupported()) {
            findView(R.id.qd).setVisibility(View.VISIBLE);
            findView(R.id.md).setVisibility(View.GONE);
        } else {
            findView(R.id.qd).setVisibility(View.GONE);
        }

        findView(R.id.fe).setOnClickListener(this);
        findView(R.id.Ub).setOnClickListener(this);
        findView(R.id.Ta).setOnClickListener(this);
        findView(R.id.ac).setOnClickListener(this);
        findView(R.id.ud).setOnClickListener(this);
        findView(R.id.ld).setOnClickListener(this);
        findView(R.id.s8).setOnClickListener(this);
        findView(R.id.q8).setOnClickListener(this);
        findView(R.id.zd).setOnClickListener(this);
        findView(R.id.ne).setOnClickListener(this);
        findView(R.id.sd).setOnClickListener(this);
        findView(R.id.td).setOnClickListener(this);
        llCustomerService = findView(R.id.Jd);
        llCustomerService.setOnClickListener(this);

        llIpcInvite = findView(R.id.Zd);
        llIpcInvite.setOnClickListener(this);
        // Defaults to true, so the highlighted icon shows until the first click on this row. That
        // click writes false, and later views pick the plain icon.
        boolean showIpcInviteDot = SecurePreferences.getInstance().getBooleanWithDefault("KEY_IPC_INVITE_DOT", true);

        llIpcInvite.getIconView().setImageResource(showIpcInviteDot ? R.drawable.Sc : R.drawable.Rc);

        llEarnInvite = findView(R.id.Ud);
        llEarnInvite.setOnClickListener(this);

        llAIServiceOrder = findView(R.id.nd);
        llAIServiceOrder.setOnClickListener(this);

        llSwitchNewHomePage = findView(R.id.ye);

        llSwitchNewHomePage.setOnClickListener(this);
        llSwitchNewHomePage.setVisibility(mProfileService.isMuted() ? View.VISIBLE : View.GONE);

        llNoAdPlan = findView(R.id.he);

        findView(R.id.ke).setVisibility(isChina() ? View.VISIBLE : View.GONE);
        // Hidden in China and on first launch; shown otherwise.
        findView(R.id.td).setVisibility(isChina() || mProfileService.isFirstLaunch() ? View.GONE : View.VISIBLE);
        llShare.setVisibility(isChina() ? View.GONE : View.VISIBLE);

        LabelLayout exitLl = findView(R.id.wd);
        // The logout row is only visible while isOnline() is true, but its click listener is set
        // in both cases.
        if (mProfileService.isOnline()){
            exitLl.setVisibility(View.VISIBLE);
        } else {
            exitLl.setVisibility(View.GONE);
        }
        exitLl.setOnClickListener(this);
        if (isChina()) {
            View loggingOut = findView(R.id.Gd);
            loggingOut.setVisibility(View.VISIBLE);
            loggingOut.setOnClickListener(this);
            findView(R.id.ne).setVisibility(View.VISIBLE);
            findView(R.id.q8).setVisibility(View.VISIBLE);
            findView(R.id.s8).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.ne).setVisibility(View.GONE);
        }

        tvCloudTip = findView(R.id.uq);
        tvCloudTip.setOnClickListener(this);
        tvCameraCount = findView(R.id.mq);

        // Cached values are drawn first, so the header is filled at once. The state flag is set
        // before updateInfoServer, so the following onResume knows that a server refresh already
        // ran.
        updateCameraCount();
        refreshUserInfoLocal();
        UserGetInfoOnState = STATE_VIEW_CREATE;
        updateInfoServer();
        updateDeviceShareMsgCount();
        mProfileService.initSdk(getActivity());

        // Each bus subscription ignores the event payload and re-evaluates state from the service
        // or ViewModel. observeOn(mainThread) is needed because the handlers touch views.
        // AutoDispose ends each subscription with the fragment's scope provider.
        RxBus.getInstance().toObservable(mProfileService.getServiceClass())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(raiseServiceOrderEvent -> {
                    if (userViewModel.shouldShowOrderHistoryRedDot()) {
                        showRedDotNoticeView(mLlOrder, 0);
                    } else {
                        hideRedDotNoticeView(mLlOrder);
                    }
                });
        RxBus.getInstance().toObservable(EmptyModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(unused -> updateRenewState());
        RxBus.getInstance().toObservable(VipStateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(unused -> updateVipState());

        // Order history is requested here and again on resume and on show. The row's red dot
        // itself is driven by the bus subscription above.
        userViewModel.requestOrderHistory();

        // This preference overrides the contact-row choice made earlier in this method and hides
        // both variants.
        if (SecurePreferences.getInstance().getBoolean("PREF_KEY_CONTACT_US")) {
            llContact.setVisibility(View.GONE);
            llContactV2.setVisibility(View.GONE);
        }
        // Observing with getViewLifecycleOwner removes the observer when the view is destroyed, so
        // re-created views don't pile up duplicate observers. A true value shows a count-less dot
        // on the customer service row and is also passed to setFullScreen.
        userViewModel.getCustomerTicketRedDot().observe(getViewLifecycleOwner(), showRedDot -> {
            if (showRedDot) {
                showRedDotNoticeView(llCustomerService, 0);
            } else {
                hideRedDotNoticeView(llCustomerService);
            }
            mProfileService.setFullScreen(getActivity(), showRedDot);
        });

        mProfileService.attachBanner(adContainer);

        // Online or first-launch users lose the reset, md, nd and Ud rows. Otherwise Ud depends on
        // isBound(). updateVipState at the end of this method then recomputes these same rows with
        // isDarkMode() added.
        if (mProfileService.isOnline() || mProfileService.isFirstLaunch()) {
            qeView.setVisibility(View.GONE);
            findView(R.id.md).setVisibility(View.GONE);
            findView(R.id.nd).setVisibility(View.GONE);
            findView(R.id.Ud).setVisibility(View.GONE);
        } else {
            qeView.setVisibility(View.VISIBLE);
            if (mProfileService.isSupported()) {
                findView(R.id.md).setVisibility(View.GONE);
                findView(R.id.nd).setVisibility(View.GONE);
                findView(R.id.qd).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.md).setVisibility(View.VISIBLE);
                findView(R.id.nd).setVisibility(View.VISIBLE);
            }
            findView(R.id.Ud).setVisibility(mProfileService.isBound() ? View.VISIBLE : View.GONE);
        }
        // The no-ad row is only considered for users who are not logged in and not on first
        // launch. Its exposure event fires only when the row is actually made visible.
        if (!mProfileService.isLogin() && !mProfileService.isFirstLaunch()) {
            llNoAdPlan.setVisibility(mProfileService.isLoginRequired() ? View.VISIBLE : View.GONE);
            if (mProfileService.isLoginRequired()) {
                onEvent(getContext(), "ad_free_Mine_exposure", null);
            }
            setNoAdPlan();
        } else {
            llNoAdPlan.setVisibility(View.GONE);
        }
        updateVipState();

    }

    /**
     * Recomputes row visibility with isDarkMode() added to the online/first-launch conditions. It
     * then chooses the header: a VIP status view with the list anchored below it, or the profile
     * header with the list anchored below the renew banner. It runs from onViewCreated, onResume,
     * onHiddenChanged and VipStateEvent. The whole body is inside try, so a failure is printed and
     * the rest of the refresh is skipped.
     */
    public void updateVipState() {
        try {
            findView(R.id.p8).setVisibility(mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
            findView(R.id.Ud).setVisibility(mProfileService.isOnline() || mProfileService.isFirstLaunch() || mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);

            if (mProfileService.isSupported()) {
                findView(R.id.md).setVisibility(View.GONE);
                findView(R.id.nd).setVisibility(View.GONE);
                findView(R.id.qd).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.nd).setVisibility(mProfileService.isOnline() || mProfileService.isFirstLaunch() || mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
                findView(R.id.md).setVisibility(mProfileService.isOnline() || mProfileService.isFirstLaunch() || mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
            }

            findView(R.id.qe).setVisibility(mProfileService.isOnline() || mProfileService.isFirstLaunch() || mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
            findView(R.id.ld).setVisibility(mProfileService.isOnline() || mProfileService.isFirstLaunch() || mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
            findView(R.id.uq).setVisibility(mProfileService.isDarkMode() ? View.GONE : View.VISIBLE);
            // When isInService2() is true, any banner already added to the ad container is
            // removed; nothing here adds it back on this path.
            if (CloudManager.getDefaultInstance().isInService2()) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
            }

            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                findView(R.id.ac).setVisibility(View.GONE);
                findView(R.id.ys).setVisibility(View.GONE);
                findView(R.id.mq).setVisibility(View.GONE);
                // Both branches set the same WRAP_CONTENT height. Changing LayoutParams in place
                // does not relayout, so requestLayout follows each change.
                Toolbar.LayoutParams titleParams = (Toolbar.LayoutParams) findView(R.id.Zj).getLayoutParams();
                titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                findView(R.id.Zj).requestLayout();

                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) findView(R.id.Jl).getLayoutParams();
                // addRule for the same verb replaces the earlier anchor, so switching between the
                // two branches moves the list rather than stacking rules.
                listParams.addRule(RelativeLayout.BELOW, R.id.bv);
                findView(R.id.Jl).requestLayout();
                vipStatusView.setVisibility(View.VISIBLE);

                vipStatusView.updateStatus();
            } else {
                findView(R.id.ac).setVisibility(View.VISIBLE);
                findView(R.id.ys).setVisibility(View.VISIBLE);
                findView(R.id.mq).setVisibility(View.VISIBLE);
                Toolbar.LayoutParams titleParams = (Toolbar.LayoutParams) findView(R.id.Zj).getLayoutParams();
                titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                findView(R.id.Zj).requestLayout();
                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) findView(R.id.Jl).getLayoutParams();
                listParams.addRule(RelativeLayout.BELOW, R.id.mj);
                findView(R.id.Jl).requestLayout();
                vipStatusView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar URL from the service into the header image with Glide, decoded as a bitmap,
     * with a placeholder and centerCrop. An empty URL skips loading and leaves the image as it is.
     * Then it fills the nickname.
     */
    private void refreshUserInfoLocal() {
        ImageView ac = findView(R.id.ac);
        String photoUrl = mProfileService.getUserIcon();
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageView imageView = findView(R.id.yb);
            Glide.with(this).asBitmap().load(new GlideUrl(photoUrl)).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // The retry runs only when the user uid equals "20". retries is a fragment
                    // field incremented before the check, so the first failure gives 1 < 2 and one
                    // server refresh; a second failure gives 2 and no more.
                    if (mProfileService.getUserUid().equals("20")) {
                        retries++;
                        if (retries < 2) {
                            mProfileService.showToast("");
                            refreshUserInfoServer();
                        }
                    }
                    // Returning false lets Glide continue its normal failure handling on the
                    // target, instead of treating the failure as consumed.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).placeholder(R.drawable.Od).centerCrop().into(ac);
        }

        TextView ys = findView(R.id.ys);
        if (isChina()) {
            // In China an empty nickname falls back to the device id; elsewhere the nickname is
            // shown as it is, even when empty.
            ys.setText(TextUtils.isEmpty(mProfileService.getUserNickName()) ? mProfileService.getDeviceId() : mProfileService.getUserNickName());
        } else {
            ys.setText(mProfileService.getUserNickName());
        }
    }

    private boolean isFaceBookLogin() {
        return mProfileService.isDebugMode();
    }

    private int retries = 0;

    /**
     * A successful response with code 20000 re-runs refreshUserInfoLocal, which can start another
     * Glide load and possibly the single retry above. Any other code, and any error, is only
     * logged.
     */
    private void refreshUserInfoServer() {
        mProfileService.sendRequest(new ResultCallback() {
            @Override
            public void onSuccess(int code, Boolean msg) {
                if (code == 20000) {
                    // Skips the view refresh when the activity is gone or finishing, since the
                    // callback can arrive after the user has left.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    refreshUserInfoLocal();
                } else {
                    AntsLog.d(TAG, "refresh user info error:" + code);
                }
            }

            @Override
            public void onError(int code, Bundle msg) {
                AntsLog.d(TAG, "refresh user info error:" + code);
            }
        });
    }

    /**
     * Dispatches on the clicked view's id through an if/else chain, so only the first matching
     * branch runs. Ids with no branch do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ld) {
            mProfileService.startService(getContext());
        } else if (id == R.id.q8) {
            mProfileService.openProfile(getActivity());
            onEvent(getContext(), "cloud_service_exchange", null);
        } else if (id == R.id.s8) {
            goToCharge();
            onEvent(getContext(), "exchange_order_manager", null);
        } else if (id == R.id.Gd) {
            mProfileService.onPageCreate(getActivity());
        } else if (id == R.id.ac) {
            mProfileService.openLoginPage(getActivity());
        } else if (id == R.id.Xd) {
            mProfileService.openWebPage(getActivity());
        } else if (id == R.id.Cd
                || id == R.id.Dd) {
            mProfileService.openTrackingPage(getActivity());
        } else if (id == R.id.me) {
            mProfileService.showTutorial(getActivity());
        } else if (id == R.id.be) {
            mProfileService.showDialog(getActivity());
            onEvent(getContext(), "user_magicai_click", null);
        } else if (id == R.id.Yd) {
            mProfileService.openDevicePage(mActivity);
        } else if (id == R.id.Wd) {
            mActivity.toActivity(mProfileService.getSettingsActivityClass());
        } else if (id == R.id.ke) {
            onEvent(getContext(), "yiiot_profile_support_click", null);
            mProfileService.onPageResume(getActivity());
        } else if (id == R.id.od) {
            mActivity.toActivity(mProfileService.getDetailActivityClass());
        } else if (id == R.id.Ld) {
            startActivity(new Intent(getActivity(), DataControlActivity.class));
        } else if (id == R.id.Ta) {
            // Code 104 must match the check in permissionRequestListener.onError, or a failed
            // request would not open the setup activity.
            PermissionUtil.getInstance(getActivity())
                    .request(this, 104, permissionRequestListener, permissionArrayScan);
        } else if (id == R.id.ud) {
            mActivity.toActivity(mProfileService.getHomeActivityClass());
        } else if (id == R.id.Ub) {
            Intent intent = new Intent(getActivity(), mProfileService.getLoginActivityClass());
            getActivity().startActivity(intent);
        } else if (id == R.id.de) {
            mProfileService.openAlbumPage(getActivity());
        } else if (id == R.id.Hd
                || id == R.id.fe) {
            // these items have no click action here
        } else if (id == R.id.le) {
            // The red dot is hidden at once on click. It does not wait for the ViewModel or the
            // next bus event to clear it.
            onEvent(getContext(), "Profile_OrderManagement_Click", null);
            mProfileService.clearSession();
            userViewModel.onOrderHistoryClick();
            hideRedDotNoticeView(mLlOrder);
        } else if (id == R.id.uq) {
            onEvent(getContext(), "cloudChannel_main", null);
            mProfileService.registerReceiver(getContext());
        } else if (id == R.id.zd) {
            // When showRepurchase() is true, isFirst is re-armed. If the repurchase icon is
            // showing, the cloud dot is cleared and its click is logged. When the validity text is
            // visible, the event name depends on isExpired(), with Tip4=success. Navigation then
            // differs by region.
            if (showRepurchase()) {
                isFirst = true;
                if (iv_repurchase.getVisibility() == View.VISIBLE) {
                    setCloudServiceRedDotVisible(false);
                    onEvent(getContext(), "uv_proflie_redpoint_click", null);
                }
            }
            if (tv_validate.getVisibility() == View.VISIBLE) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Tip4", "success");
                onEvent(getActivity(), mProfileService.isExpired() ? "cloudChannel_expire" : "cloudChannel_renewPage", hashMap);
            }
            if (!isChina()) {
                mActivity.toActivity(mProfileService.getMainActivityClass());
            } else {
                mProfileService.dismissAll();
            }
        } else if (id == R.id.ne) {
            mProfileService.closePage(getActivity());
        } else if (id == R.id.pd) {
            mProfileService.showFragment(this);
            tv_notice_new.setVisibility(View.GONE);
            checkE911();
        } else if (id == R.id.sd) {
            mProfileService.openRegisterPage(getActivity());
        } else if (id == R.id.Jd) {
            mProfileService.openHelpPage(getActivity());
        } else if (id == R.id.ue) {
            mProfileService.openChatPage(getActivity());
        } else if (id == R.id.td) {
            // The URL is used to tell whether echo info has loaded. Without one, the click only
            // starts a fetch, and a later click shows the result.
            if (!TextUtils.isEmpty(info.getAppUrl())) {
                mProfileService.showEcho(getActivity(), info);
            } else {
                getEchoInfo();
            }
        } else if (id == R.id.wd) {
            mProfileService.unmuteAll();
        } else if (id == R.id.rd) {
            mProfileService.initPush(getContext());
        } else if (id == R.id.Ud) {
            mProfileService.hideLoading();
        } else if (id == R.id.he) {
            onEvent(getContext(), "ad_free_Mine_click", null);
            mProfileService.onAppExit();
        } else if (id == R.id.Zd) {
            // The plain icon and the false preference are applied together, so the dot stays gone
            // in later views as well.
            llIpcInvite.getIconView().setImageResource(R.drawable.Rc);
            SecurePreferences.getInstance().putBoolean("KEY_IPC_INVITE_DOT", false);
            mProfileService.refreshAll();
        } else if (id == R.id.nd) {
            mProfileService.pauseRecording();
        } else if (id == R.id.md) {
            mProfileService.hideKeyboard();
        } else if (id == R.id.qd) {
            onEvent(getContext(), "app_Profile_AIAssistant_Click", null);
            mProfileService.launchHome(getActivity());
        } else if (id == R.id.qe) { // reset
            mProfileService.reset();
        } else if (id == R.id.ye) {
            startActivity(new Intent(getActivity(), SwitchNewHomeActivity.class));
        }
    }

    public boolean showRepurchase() {
        return mProfileService.isPlaying();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK whose request code equals the service's getLanguageIndex() reloads the
        // local user info. Every request and result code is logged.
        if (requestCode == mProfileService.getLanguageIndex() && resultCode == Activity.RESULT_OK) {
            refreshUserInfoLocal();
        }
        AntsLog.e("===", "==requestCode=" + requestCode);
        AntsLog.e("===", "==resultCode=" + resultCode);
    }


    /**
     * All analytics in this fragment go through here. Many callers pass a null parameter map.
     */
    public void onEvent(Context context, String name, HashMap<String, String> paramMap) {
        mProfileService.trackEvent(context, name, paramMap);
    }

    /**
     * Fills the count text from a format string and the service's getVersionCode(). getString
     * throws when the fragment is not attached; that failure is caught and printed.
     */
    public void updateCameraCount() {
        try {
            tvCameraCount.setText(StringFormatUtils.format2(getString(R.string.iM1), mProfileService.getVersionCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading indicator before the service call, and both callbacks dismiss it. On
     * success, a "code" of 20000 (missing counts as 0) opens the web activity with the response's
     * "data" string as the "path" extra. A missing "data" makes getString throw, which is caught,
     * so nothing opens.
     */
    private void goToCharge() {
        showLoading();
        mProfileService.removeListener(new JsonCallback() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                dismissLoading();
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    AntsLog.i("TAG", "=response==" + response);
                    try {
                        int c = response.optInt("code", 0);
                        if (c == 20000) {

                            String path = response.getString("data");
                            if (!TextUtils.isEmpty(path)) {
                                Intent intent = new Intent(getContext(), mProfileService.getWebActivityClass());
                                intent.putExtra("path", path);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String response) {
                dismissLoading();

                AntsLog.i("TAG", "==response==$response");
            }
        });
    }

    /**
     * Only a uid equal to "20" triggers the server refresh; for other users the cached info stays.
     */
    public void updateInfoServer() {
        if (mProfileService.getUserUid().equals("20")) {
            refreshUserInfoServer();
        }
    }

    /**
     * Does nothing unless isLoginRequired() is true. An ad-free flag or any cloud entitlement
     * makes the row non-clickable, with status text, a fixed color and no indicator. Otherwise the
     * row becomes clickable, with empty text and the indicator shown. It runs again on resume and
     * on show, so the row follows entitlement changes.
     */
    private void setNoAdPlan() {
        try {
            if (!mProfileService.isLoginRequired()) {
                return;
            }
            boolean isAdFreeUser = SecurePreferences.getInstance().getBooleanWithDefault("KEY_IS_AD_FREE_USER", false);
            TextView noAdPlanState = (TextView) llNoAdPlan.getDescriptionView();
            View rightIcon = llNoAdPlan.getIndicatorView();
            if (isAdFreeUser || CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                llNoAdPlan.setOnClickListener(null);
                noAdPlanState.setText(getString(R.string.qH1));
                noAdPlanState.setTextColor(Color.parseColor("#15B8A7"));
                rightIcon.setVisibility(View.GONE);
            } else {
                llNoAdPlan.setOnClickListener(this);
                noAdPlanState.setText("");
                rightIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The renew-failed banner shows only while a cloud id is pending and the user is a VIP.
     * setVisible gets false when the last URL equals the stored RENEW_FAILED_ORDER value, and true
     * for any other order. Every other state hides the banner and passes false.
     */
    private void updateRenewState() {
        if (CloudManager.getDefaultInstance().isCloudIdPending() && mProfileService.isVipUser()) {
            if (mRenewFailedRemindView.getVisibility() != View.VISIBLE) {
                // 首次在当前页面展示
                HashMap<String, String> exposeEventParams = new HashMap<>();
                exposeEventParams.put("orderCode", CloudManager.getDefaultInstance().getLastUrl());
                onEvent(getContext(), "profile_payment_fail_banner", exposeEventParams);
            }
            mRenewFailedRemindView.show();
            if (CloudManager.getDefaultInstance().getLastUrl().equals(SecurePreferences.getInstance().getStringWithDefault("RENEW_FAILED_ORDER", ""))) {
                mProfileService.setVisible(getActivity(), false);
            } else {
                mProfileService.setVisible(getActivity(), true);
            }
        } else {
            mRenewFailedRemindView.setVisibility(View.GONE);
            mProfileService.setVisible(getActivity(), false);
        }
    }

    /**
     * Returns early without an activity or view. When canOpenPage() is true, the description view
     * gets the same dot styling that showRedDotNoticeView gives a zero count. Otherwise it becomes
     * INVISIBLE, which keeps its layout space, unlike the GONE used by hideRedDotNoticeView.
     */
    public void updateDeviceShareMsgCount() {
        if (getActivity() == null)
            return;
        if (llMessage2 == null)
            return;
        TextView tvMsgNumber = null;
        if (llMessage2 != null) {
            tvMsgNumber = (TextView) llMessage2.getDescriptionView();
        }

        if (tvMsgNumber == null) {
            return;
        }

        boolean eConditions = mProfileService.canOpenPage(getActivity());
        if (eConditions) {
            tvMsgNumber.setVisibility(View.VISIBLE);
            tvMsgNumber.setGravity(Gravity.CENTER);
            tvMsgNumber.setTextColor(getActivity().getResources().getColor(R.color.Ha));
            tvMsgNumber.setBackgroundResource(R.drawable.Td);
            tvMsgNumber.setText(eConditions ? "" : "");
        } else {
            tvMsgNumber.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A count of 0 gives an empty dot and a positive count shows its number, e.g. 3 shows "3".
     * Every caller here passes 0. A null item or a detached fragment is ignored.
     */
    public void showRedDotNoticeView(LabelLayout itemView, int unReadCnt) {
        if (getActivity() == null || itemView == null) {
            return;
        }
        TextView tvMsgNumber = (TextView) itemView.getDescriptionView();

        if (tvMsgNumber != null) {
            tvMsgNumber.setVisibility(View.VISIBLE);
            tvMsgNumber.setGravity(Gravity.CENTER);
            tvMsgNumber.setTextColor(getActivity().getResources().getColor(R.color.Ha));
            tvMsgNumber.setBackgroundResource(R.drawable.Td);
            tvMsgNumber.setText(unReadCnt == 0 ? "" : String.valueOf(unReadCnt));
        }
    }

    /**
     * Uses GONE, so the description view takes no space until showRedDotNoticeView makes it
     * visible again.
     */
    public void hideRedDotNoticeView(LabelLayout itemView) {
        if (itemView == null) {
            return;
        }
        itemView.getDescriptionView().setVisibility(View.GONE);
    }

    /**
     * Switches the repurchase icon and passes the same flag to setDebug and setFullScreen; the
     * cloud row click calls it with false.
     */
    private void setCloudServiceRedDotVisible(boolean visible) {
        mProfileService.setDebug(visible);
        setRepurchaseRedDotVisible(visible);
        mProfileService.setFullScreen(getActivity(), visible);
    }

    /**
     * The validity text is made INVISIBLE whatever the argument; only the repurchase icon follows
     * the flag. onResume passes isConnected().
     */
    public void setRepurchaseRedDotVisible(boolean visible) {
        mProfileService.setDebug(visible);
        tv_validate.setVisibility(View.INVISIBLE);
        iv_repurchase.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onResume only while showRepurchase() is false. It fetches subscription data and,
     * for non-new users, fills the validity text from endTime. It then forwards all parsed fields
     * to reportEvent. A string "code" other than "20000" clears the service cache instead. Parsing
     * failures are caught and printed.
     */
    private void requestnearlysevenday() {
        mProfileService.addListener(new JsonCallback() {
            @Override
            public void onSuccess(int code, JSONObject body) {
                try {
                    String flag = body.getString("code");
                    AntsLog.e("===", "=UserFragment=qq=" + body.toString());
                    if (TextUtils.equals("20000", flag)) {
                        try {
                            JSONObject jsonObject = body.getJSONObject("data");
                            int newUserFlag = jsonObject.optInt("newUserFlag");
                            String textButton = jsonObject.optString("buttonTips");
                            long addSevenEndTime = jsonObject.optLong("addSevenEndTime");
                            long endTime = jsonObject.optLong("endTime");
                            // The validity text is shown only when newUserFlag is not 1 and
                            // endTime lies in the future. Missing fields read as 0, so a missing
                            // endTime never passes this check.
                            if (newUserFlag != 1) {
                                if (endTime > System.currentTimeMillis()) {
                                    tv_validate.setVisibility(View.VISIBLE);
                                    iv_repurchase.setVisibility(View.GONE);
                                    // Under one full day (86400000 ms) the text is shown in whole
                                    // hours. For example, 5,400,000 ms left gives 0 days and 1
                                    // hour. Under one hour the count is 0 and the text becomes
                                    // INVISIBLE.
                                    if ((endTime - System.currentTimeMillis()) / 86400000 == 0) {
                                        tv_validate.setText(StringFormatUtils.format2(getString(R.string.bl2), (endTime - System.currentTimeMillis()) / 3600000 + ""));
                                        if ((endTime - System.currentTimeMillis()) / 3600000 <= 0) {
                                            tv_validate.setVisibility(View.INVISIBLE);
                                        }

                                    } else {
                                        float platformTime = endTime - System.currentTimeMillis();
                                        long rem = (endTime - System.currentTimeMillis()) % 86400000;
                                        int diff = rem < 0 ? -1 : (rem == 0 ? 0 : 1);
                                        long cc = (System.currentTimeMillis() + 86400000);
                                        // Formats the remaining days with one decimal, rounded
                                        // HALF_UP. Locale.US gives a '.' decimal point, so new
                                        // Float(time) can parse the string back. For example, 1.26
                                        // days becomes "1.3" and picks Zk2; 1.02 days becomes
                                        // "1.0", which is not > 1, and picks Yk2.
                                        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                                        numberFormat.setMaximumFractionDigits(1);
                                        numberFormat.setMinimumFractionDigits(1);
                                        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                                        String time = numberFormat.format((platformTime / 86400000F));
                                        Float f = new Float(time);
                                        if (f > 1) {
                                            tv_validate.setText(StringFormatUtils.format2(getString(R.string.Zk2), f.toString()));
                                        } else {
                                            tv_validate.setText(StringFormatUtils.format2(getString(R.string.Yk2), f.toString()));
                                        }

                                    }
                                }
                            }
                            String broadcasttipsdescription = jsonObject.optString("directBroadcastTips");
                            String orderDescribe = jsonObject.optString("indexTips");
                            String orderNumber = jsonObject.optString("orderCode");
                            boolean autoRenew = jsonObject.optBoolean("autoRenewal");
                            boolean isExpire = jsonObject.optBoolean("isoverdue");
                            String subscriptionTips = jsonObject.optString("cloudStorageTips");
                            long skuId = jsonObject.optLong("skuId");
                            // Runs for every "20000" response, including new users and expired end
                            // times. Missing fields are forwarded as 0, "" or false by the opt
                            // getters.
                            mProfileService.reportEvent(addSevenEndTime, broadcasttipsdescription, autoRenew, orderDescribe, orderNumber, isExpire, endTime, subscriptionTips, skuId, textButton, newUserFlag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        mProfileService.clearCache();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error, String exception) {
            }

        });
    }

    /**
     * Runs on every resume, even while the fragment is hidden, so the parts that need a visible
     * screen check isVisible() or isHidden() first.
     */
    @Override
    public void onResume() {
        super.onResume();
        setNoAdPlan();

        llSwitchNewHomePage.setVisibility(mProfileService.isMuted() ? View.VISIBLE : View.GONE);

        if (!isChina() && isVisible()) {
            // The remind icon appears 300 ms later, through the base class handler, and only
            // outside China while the fragment is visible.
            getHandler().postDelayed(() -> {
                RemindIcon.Companion.showIcon(getActivity());
            }, 300);
            llAiSearch.setVisibility(mProfileService.isLandscape() ? View.VISIBLE : View.GONE);
        }

        if (!CloudManager.getDefaultInstance().shouldShowUpgrade()) {
            // When isAccountFlagSet() is true the ld row is hidden. updateVipState below can make
            // it visible again, which is why the same check runs once more at the end of this
            // method.
            if (CloudManager.getDefaultInstance().isAccountFlagSet()) {
                AntsLog.d("UserFragment", "app under review");
                findView(R.id.ld).setVisibility(View.GONE);
            } else {
                findView(R.id.ld).setVisibility(View.VISIBLE);
                if (!mProfileService.isFirstLaunch()) {
                    llAIServiceOrder.setVisibility(View.VISIBLE);
                }
            }
            updateRenewState();
            if (showRepurchase()) {
                setRepurchaseRedDotVisible(mProfileService.isConnected());
                // The exposure event fires at most once while isFirst stays false, and only when
                // the repurchase dot is actually shown.
                if (isFirst && mProfileService.isConnected()) {
                    isFirst = false;
                    onEvent(getContext(), "uv_proflie_redpoint", null);
                }
            }
        }
        // A hidden fragment still gets onResume, so the server refresh and the state change happen
        // only while it is shown. The first resume after view creation skips the refresh already
        // done there.
        if (!isHidden()) {
            AntsLog.d(TAG, "UserGetInfoOnState =" + UserGetInfoOnState);
            if (UserGetInfoOnState != STATE_VIEW_CREATE) {
                updateInfoServer();
                updateDeviceShareMsgCount();
            }
            if (!showRepurchase()) {
                requestnearlysevenday();
            }
            UserGetInfoOnState = STATE_RESUME;
        }
        if (!isChina()) {
            mProfileService.stopService(getContext().getApplicationContext());
            getEchoInfo();
            userViewModel.requestOrderHistory();
            // The preference key is the fixed prefix plus the current title, so each title keeps
            // its own clicked flag. The page is then scrolled to the bottom.
            if (mProfileService.isPageVisible(getActivity())) {
                SecurePreferences.getInstance().putBoolean("HAS_CLICKED_NEW_VERSION" + mProfileService.getCurrentTitle(getActivity()), true);
                scrollToBottom();
            }
        }
        tvCloud.setText(mProfileService.isRecording() ? R.string.Ab2 : R.string.tX1);
        tvPlanPurchase.setText(mProfileService.isAdShowing() ? R.string.Io : R.string.aW1);

        userViewModel.requestCustomerTicket();

        updateVipState();
        // Applied after updateVipState because that method can make the ld row visible; this keeps
        // it hidden while the account flag is set.
        if (!CloudManager.getDefaultInstance().shouldShowUpgrade() && CloudManager.getDefaultInstance().isAccountFlagSet()) {
            findView(R.id.ld).setVisibility(View.GONE);
        }
    }

    /**
     * Waits 500 ms on the main looper so the layout has settled. It then scrolls to the first
     * child's full height, and ScrollView clamps that to its largest scroll offset. Any exception
     * during the delayed run is caught and printed.
     */
    public void scrollToBottom() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ScrollView scrollView = findView(R.id.Jl);
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Hide/show transactions do not call onResume, so showing repeats most of the resume refresh.
     * Hiding only removes the remind icon.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            setNoAdPlan();
            userViewModel.requestOrderHistory();
            tvCloud.setText(mProfileService.isRecording() ? R.string.Ab2 : R.string.tX1);
            tvPlanPurchase.setText(mProfileService.isAdShowing() ? R.string.Io : R.string.aW1);
            userViewModel.requestCustomerTicket();
            if (!isChina()) {
                // Unlike onViewCreated, the banner is attached again on show only outside China
                // and only when a container was found.
                if (adContainer != null) {
                    mProfileService.attachBanner(adContainer);
                }
                getHandler().postDelayed(() -> {
                    RemindIcon.Companion.showIcon(getActivity());
                }, 300);
                llAiSearch.setVisibility(mProfileService.isLandscape() ? View.VISIBLE : View.GONE);
            }
            updateVipState();

            llSwitchNewHomePage.setVisibility(mProfileService.isMuted() ? View.VISIBLE : View.GONE);
        } else {
            RemindIcon.Companion.hideIcon(getActivity());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener exists only on tablet layouts. Removing it when the view is destroyed stops
        // it from holding the old view tree after the fragment's view is recreated.
        if (adContainer != null && adGlobalLayoutListener != null) {
            adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(adGlobalLayoutListener);
        }
    }

}
