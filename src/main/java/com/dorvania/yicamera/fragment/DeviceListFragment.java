package com.dorvania.yicamera.fragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.AppVersionQRCodeScanActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.bean.RingInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.dialog.BaseStyleDialog;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.AnniversaryDialog;
import com.dorvania.yicamera.view.CloudPayReminderView;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.widget.RenewFailedRemindView;
import com.syvolin.log.AntsLog;
import io.reactivex.disposables.Disposable;

import app.cloud2.CloudApi3;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultListener;

public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    /**
     * 240000 ms is four minutes.
     */
    private static final long OMS_INTERVAL = 240000L;
    private static final String TAG = "DeviceListFragment";
    public static String bindUid;
    private static long omsShowTime;
    private static final boolean showCloudGuide = true;
    private static boolean slotShowed;
    protected View barTitle;
    protected AppBarLayout appBar;
    public ImageView ivAddCamera;
    public ImageView ivTaskForCloud;
    public ImageView ivMultiplayerHeader;
    public TextView tvNote;
    private RecyclerView recyclerView;
    public DeviceListAdapter adapter;
    private RecyclerViewPullToRefresh recyclerRefresh;
    private View rlCameraHeader;
    private TopFunctionView tfvTitle;
    private boolean slotFlag;
    private boolean locationFlag;
    private boolean permissionFlag;
    private boolean forceSlotFlag;
    private boolean goToSettings;
    /**
     * Volatile so a change made on one thread is seen by reads on another thread.
     */
    private volatile boolean loadingSlot;
    private final String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private String uid;
    private String userid;
    public boolean showNotice = true;
    private final List<RingInfo> ringList = new ArrayList<>();
    private final List<DeviceInfo> deviceList = new ArrayList<>();
    private TextView tvCameraCount;
    public TextView ivCameraExpand;
    private TextView ivSpotExpand;
    private final boolean manulClose = false;
    private boolean spotFold = true;

    private boolean ringSpotFold = false;
    private boolean catSpotFold = false;
    private boolean cameraSpotFold = false;
    private boolean feederSpotFold = false;


    private boolean isShowGrid = false;
    private boolean isSwitchUI = false;
    public View tvAIService;
    public ImageView ivAi;
    private CloudApi3 httpClient;
    private ImageView iv_e911;
    private ImageView tv_e911;
    private ImageView ivView_choose;
    private int cameraHeaderHeight = 150;
    private final List<InvitationInfoInvitee> shareDeviceList = new ArrayList<>();
    private final List<DeviceInfo> feederDeviceList = new ArrayList<>();
    private final List<DeviceInfo> spotDeviceList = new ArrayList<>();
    private final List<DeviceRecyclerItem> deviceRecyclerItemList= new ArrayList<>();

    private ArrayList<NebulaBannerImageCardDto> nebulaBottomCardList;
    private boolean isSupportXiaomi;
    private final int offset = 0;
    private final int titleHight = 0;
    private final float mAlpha = 1;
    private float mCurrentScale = 1;
    private float mCurrentTrans = 0;
    private View llAlarmTriggerTestMode;
    public TextView tvWelcomeTitle;
    public TextView armed;
    private View rlArmed;
    public TextView disarmed;
    private View rlDisarmed;
    public AlarmSliderView armDisarmSliderView;
    private View llArmDisarmTestMode;
    private View llArmDisarmRetry;
    private TextView armDisarmRetry;
    private TextView armDisarmRetryStatus;
    private TextView armDisarmTurnOff;
    private TextView armDisarmTurnOff2;
    private View armDisarmTurnOffLine;
    private View armDisarmTurnOffLine2;
    private View layoutArmDisarm;
    private View layoutAlarmTriggered;
    private final float alpha = 1;
    RelativeLayout.LayoutParams layoutParams;
    private float headHight = ScreenUtil.dpToPx(180);
    private boolean downLoadApkUninstall = false;
    private KanHuAlertDialogFragment kanHuAlertDialogFragment = null;
    private AnniversaryDialog newUserAnniversaryDialog = null;
    private int mDy = 0;
    private NearlysevendayBean mNearlysevendayBean = null;
    protected CloudPayReminderView mCloudPayReminderView;
    protected NewPayReminderView mNewPayReminderView;
    private NewReminderBannerInfo mNewReminderBannerInfo;

    private boolean listScrolled = false;
    /**
     * Volatile for the same cross-thread visibility as loadingSlot.
     */
    protected volatile boolean hasDeviceHeader = true;
    private final List<SharingInviteeList> inviteeList = new ArrayList<>();
    private boolean showEmailReminder = false;
    private View cloud_activate_remind;
    protected RenewFailedRemindView renewFailedRemindView;
    private View dailySummaryView;
    private Observer<Alarm> alarmObserver = null;
    private Disposable subscribe = null;
    private String apkPath;
    private BannerDetailInfo bannerDetailInfo;
    private CheckinFragment checkinFragment;
    private DeviceListViewModel deviceListViewModel;
    private View emailReminder;
    private FrameLayout flHeader;
    private long homepageStartTime;
    private ImageView ivWebPayUserTagClose;
    private GridLayoutManager linearLayoutManager;
    private ActivityResultLauncher mScancodeLauncher;
    private ConnectivityReceiver receiver;
    private Intent receiverIntent;
    private View rlHotspotTitle;
    private View rlNetwork;
    private RelativeLayout rlWebPayUserTag;
    private Disposable rxMonitoringInviteEvent;
    private String storeUrl;
    private View tvViewActivity;
    private UnpaidLastOrderInfo unpaidLastOrderInfo;
    private String updateAppCode;
    private int updateType;
    private int userTagType;
    private AnniversaryDialog bannerAnniversaryDialog = null;
    private boolean canGetUserTag = false;
    private List<ProductConfig> productConfigs = new ArrayList<>();
    private final ResultListener permissionRequestListener = new ResultListener() {
        // A denied request is ignored: nothing is shown and nothing is retried.
        @Override
        public void onPermissionsDenied(int requestCode, List<String> deniedList) {}

        @Override
        public void onPermissionsGranted(int requestCode) {
            // The request code selects what runs after the grant; any other code does nothing.
            if (requestCode == 110) {
                next();
            } else if (requestCode == 103) {
                Intent intent = new Intent(getActivity(), AppVersionQRCodeScanActivity.class);
                intent.putExtra("INTENT_FROM", 2);
                startActivity(intent);
            }
        }
    };
    private boolean isNetworkAvailable = true;
    private Disposable checkNetworkRunnable = null;
    // Scrolls the list by one pixel and back to force it to redraw
    private final Runnable refreshRunable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                recyclerView.scrollBy(0, 1);
                recyclerView.scrollBy(0, -1);
            }
        }
    };
    private final int REMINDER_TYPE_NEW_UNPAY = 0;
    private final int REMINDER_TYPE_CLOUD_PAY = 1;
    private final int REMINDER_TYPE_EMAIL = 2;
    private final int REMINDER_TYPE_WEB_USER_TAG = 3;
    private final int REMINDER_TYPE_RENEW_FAILED = 4;
    /**
     * -1 matches none of the REMINDER_TYPE values above.
     */
    private int lastReminderType = -1;

    public DeviceListFragment() {

    }

    /**
     * Asks for confirmation before turning professional monitoring off.
     */
    private void armDisarmTurnOffDialog() {
        BaseStyleDialog dialog = new BaseStyleDialog();
        dialog.setConfirmListener(new BaseStyleDialog.DialogListener() {
            @Override
            public void onInit() {
                dialog.setTitle(getString(R.string.ah2));
                dialog.setText(getString(R.string.Zg2));
                dialog.setConfirmText(getString(R.string.Eu1));
                // Only the confirm button is offered, because the cancel button is hidden.
                dialog.setCancelVisible(View.GONE);
            }

            @Override
            public void cancel() {}

            @Override
            public void confirm() {
                // The loading indicator is shown here, but this method never hides it.
                showLoading();
                MonitoringManager.getInstance().setFenraTiaEnabled(false);
            }
        });
        dialog.show(getChildFragmentManager(), "armDisarmTurnOffDialog");
    }

    /**
     * Blends two colours channel by channel: alpha 0 gives R.color.wx and alpha 1 gives
     * R.color.A0. A null alpha throws NullPointerException when it is unboxed.
     */
    private int caculateTextColor(Float alpha) {
        int colorStartValue = getResources().getColor(R.color.wx);
        int colorEndValue = getResources().getColor(R.color.A0);

        int sR = Color.red(colorStartValue);
        int sB = Color.blue(colorStartValue);
        int sG = Color.green(colorStartValue);
        int dR = Color.red(colorEndValue);
        int dB = Color.blue(colorEndValue);
        int dG = Color.green(colorEndValue);

        // Each channel is truncated toward zero. For example, start red 0, end red 255 and alpha
        // 0.5 give 127.
        int redValue = (int) (sR + (dR - sR) * alpha);
        int blueValue = (int) (sB + (dB - sB) * alpha);
        int greenValue = (int) (sG + (dG - sG) * alpha);

        // Packs a fully opaque ARGB value. Alpha must stay between 0 and 1 so each channel stays
        // within 0 to 255 and does not spill into its neighbour's bits.
        return (0xff << 24) | (redValue << 16) | greenValue << 8 | blueValue;
    }

    private void caculateTextSize(float ratio) {
        AnimationSet animationSet = new AnimationSet(false);
        float acat = ratio;
        // Maps ratio linearly onto a scale between about 0.643 and 1: ratio 1 gives 1.0, ratio 0.5
        // gives about 0.821 and ratio 0 gives about 0.643.
        float endScale = 0.35714287F * acat + 0.64285713F;
        // A new scale animation is built only when the target changed. It starts from
        // mCurrentScale, so each step continues from where the last one ended instead of jumping
        // back to full size.
        if (mCurrentScale != endScale) {
            Animation scaleAnimation = new ScaleAnimation(mCurrentScale, endScale, mCurrentScale, endScale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            tvWelcomeTitle.startAnimation(scaleAnimation);

            Animation scaleAnimationCenter = new ScaleAnimation(mCurrentScale, endScale, mCurrentScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationCenter.setFillAfter(true);
            animationSet.addAnimation(scaleAnimationCenter);

            mCurrentScale = endScale;
        }

        int textWidth = tvWelcomeTitle.getWidth();
        int[] t = {0, 0};
        tvWelcomeTitle.getLocationInWindow(t);
        float marginLeft;
        int defaultMargin = com.dorvania.yicamera.util.ScreenUtil.screenShortSide / 3 - textWidth;
        // TranslateAnimation with RELATIVE_TO_SELF takes multiples of the view's own width, so the
        // pixel distance to one third of the short screen side is turned into a fraction of
        // textWidth. This relies on the title already having been measured.
        marginLeft = (float) (defaultMargin - t[0]) / textWidth;
        // this.alpha is always 1, so the shift is full at ratio 0 and zero at ratio 1. At ratio
        // 0.25 it is three quarters of marginLeft.
        float trans = (marginLeft) * (this.alpha - ratio);
        if (mCurrentTrans != trans) {
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    mCurrentTrans, Animation.RELATIVE_TO_SELF, trans,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            mCurrentTrans = trans;
        }

        // Nothing is started when neither the scale nor the offset changed, so the previous
        // fillAfter state stays on screen.
        if (animationSet.getAnimations() != null && !animationSet.getAnimations().isEmpty()) {
            animationSet.setFillAfter(true);
            tvWelcomeTitle.startAnimation(animationSet);
        }

        // Any failure in finding R.id.KF0 or in casting its parameters to FrameLayout.LayoutParams
        // is only printed, so the title animation above still takes effect.
        try {
            ((FrameLayout.LayoutParams) findView(R.id.KF0).getLayoutParams()).topMargin =
                    AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.o7)
                            + (int) (AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.v7) * (1.0F - ratio));
            // The top margin grows as ratio falls: i7 plus 10dp at ratio 0, plus 5dp at ratio 0.5,
            // and just i7 at ratio 1.
            int topMargin = (int) (AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.i7) + ScreenUtil.dpToPx(10.0F) * (1.0F - ratio));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findView(R.id.KF0).getLayoutParams();
            layoutParams.topMargin = topMargin;
            // The parameters are set back on the view so the changed margin causes a new layout
            // pass.
            findView(R.id.KF0).setLayoutParams(layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * As an inner class, each receiver holds a reference to this fragment, whose checkNetworkState
     * it calls.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on the literal means a null action does not throw. Any other action
            // is ignored.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                AntsLog.E("network changed");
                checkNetworkState();
            }
        }
    }

}
