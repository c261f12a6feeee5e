package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.calendar.CalendarDay;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.dialog.SelectTimeDialog;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.cloud.AnalyticsEvents;
import app.cloud.CloudUrls;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.log.LogKt;
import cloud.ellalix.CloudSdk;

/**
 * Cloud playback screen. One onClick dispatches every control by view id, and onActivityResult
 * handles the pages it opens, keyed by request code (1001, 4001, 4011, 16, 10002).
 */
public class CloudVideoFragment extends BaseFragment implements
        DragSelectionAreaView.DragSelectListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Static, so it is shared by every instance and outlives this one. It is set to true before
     * leaving for the purchase, nickname and cloud settings pages.
     */
    private static boolean mIsNeedRefreshCloudData = true;

    private ImageView iv_canlendar, iv_stop_player;
    private ImageView ibCloudFullscreen;
    private TextView tvVideoSpeed;
    private CloudVideoView mVideoView, introVideo;
    private RelativeLayout mVideoRelative, cloudImageLayout;
    private FrameLayout fl_cloud_lose_efficacy;
    private RelativeLayout openCloudLayout;
    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private CameraHistorySeekBar mVideoSeekBar;
    private ScrollDateView mRecDateView;
    private String mVideoTimeStamp;
    protected List<CloudImageInfo> cloudImageInfoList;
    public boolean mIsFullScreen;
    protected String mUid;
    protected DeviceInfo2 deviceInfo;
    protected int mCurrentDatePosition;
    protected String mPinCode = "";
    private boolean isNeedPinCode, alertSwitch = true;
    /**
     * mStartPlayingDate stays -1 until a date is returned from the thumbnail page; the 4011 result
     * only moves the date view when it is 0 or more.
     */
    private int mCurrentStartPlayPlayerTime, mStartPlayingDate = -1, mNetworkStateType;
    private long mOnResumedDeviceTime;
    private boolean mIsChangeDate;
    private boolean firstInit = true;
    private DeviceCloudInfo mDeviceCloudInfo;
    @Inject
    CameraService deviceDataSource;

    private CloudVideoParser mCloudVideoParser;

    @Inject
    AppState userDataSource;

    @Inject
    EventReporter yiStatistic;

    private boolean showCameraSelect = false;
    private RelativeLayout mSelectDeviceRL;
    private PopupWindow mDevicePW;
    private RelativeLayout mPincodeRL;
    private Button toActivate;
    private View rlToBind;
    private View rlCloudReminder;
    private boolean isPinCodeChecking = false;
    private int videoSpeed = 1;
    private CloudVideoViewModel cloudVideoViewModel;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    public boolean mIsSelectDownloadTime;//下载是否选中进度条
    private String mCloudIntroPath = "http://cdn.example/tutorial/CloudStorage_Tutorial_en_us.mp4";
    private boolean mIsRecord;

    /**
     * Full height of the list with every row shown, used to place the speed popup above its
     * button. For example, 3 rows of 40 px with a 2 px divider give 3*40 + 2*2 = 124.
     */
    public int measureListViewHeight(ListView listView) {
        Adapter ad = listView.getAdapter();
        if (ad == null) {
            return 0;
        }
        int totalviewheight = 0;
        int itemcount = ad.getCount();
        for (int i = 0; i < itemcount; i++) {
            // A fresh row view is built for each position, because no view is being recycled.
            View item = ad.getView(i, null, listView);
            // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalviewheight += item.getMeasuredHeight();
        }
        // one divider between each pair of neighbouring items
        int listViewHeight = totalviewheight + (listView.getDividerHeight() * (ad.getCount() - 1));
        LogKt.debugTagged("CloudVideoFragment", "listViewHeight = " + listViewHeight);
        return listViewHeight;
    }

    private ListView speedSelectList;
    private View speedSelectView;
    private PopupWindow popupSpeedSelect;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // The portrait and landscape audio boxes are mirrored so both show the same state. Calling
        // setChecked with the value the box already holds fires no listener, so this does not
        // loop.
        if (id == R.id.L3 || id == R.id.M3) {
            setMute(isChecked);
            cbAudio.setChecked(isChecked);
            cbAudioL.setChecked(isChecked);
        }
    }


    @Override
    public void onClick(View v) {
        LogKt.debugTagged("CloudVideoFragment", "onClick id=" + v.getId());
        int id = v.getId();
        if (id == R.id.T9 || id == R.id.U9) {
            saveImage();
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_SCREENSHOT).report();
        } else if (id == R.id.S9) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.bp) {
            // Cleared so that a later cancel of the download selection skips restoring the seek
            // bar, which needs a time above 0.
            mCurrentStartPlayPlayerTime = 0;
            reconnect();
        } else if (id == R.id.o8 || id == R.id.R9) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (id == R.id.P9) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            yiStatistic.create( getContext()).event("CloudVideo").with("result", AnalyticsEvents.FULLSCREEN_CLICK_EVENT).report();
        } else if (id == R.id.Q9) {
            // Entering range selection for download locks the date, fullscreen and speed controls
            // so the selection cannot change under it. mIsRecord tells the shared confirm button
            // to download rather than delete.
            showControlLayoutWithoutAnimate(false);
            mRecDateView.setEnabled(false);
            ibCloudFullscreen.setEnabled(false);
            tvVideoSpeed.setEnabled(false);
            mIsRecord = true;
            doRecordOrDeleteAVData(true);
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_DOWNLOAD).report();
        } else if (id == R.id.O9) {
            deleteConfirm();
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_DELETE).report();
        } else if (id == R.id.um) {
            // One confirm button serves both download and delete; mIsRecord picks the action.
            if (mIsRecord) {
                doRecordAVData();
            } else {
                doDeleteAVData();
            }
        } else if (id == R.id.x3) {
            // Cancel undoes the selection state and puts the seek bar back at the current play
            // position, scaled by the playback speed.
            mIsRecord = false;
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
            if (mVideoSeekBar != null && mCloudVideoParser != null && mCurrentStartPlayPlayerTime > 0) {
                mVideoSeekBar.setProgress(mCloudVideoParser.getPlayPosition(mCurrentStartPlayPlayerTime, videoSpeed).progress);
            }
            cancelRecordAVData(false);
        } else if (id == R.id.va || id == R.id.F4) {
            // SIM-capable devices with 4G cloud support go to the 4G purchase. All others go to
            // the regular purchase flow.
            if ((deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud())) {
                buy4GService();
                yiStatistic.create( getContext()).event("C20").report();
            } else {

                CloudManager.getDefaultInstance().openPurchase();
                yiStatistic.create( getContext()).event("cloudChannel_watching").with("new", "success").report();
            }
        } else if (id == R.id.C4 || id == R.id.D4) {
            introVideo.release(true);
            introVideo.setVisibility(View.VISIBLE);
            introVideo.setVideoPath(mCloudIntroPath);
            introVideo.start();
        } else if (id == R.id.go) {
            if ((deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud())) {
                buy4GService();
                yiStatistic.create( getContext()).event("C21").report();

            } else {
                if (CloudManager.getDefaultInstance().isNonChinaRestricted()) {
                    CloudManager.getDefaultInstance().openPurchase();
                    yiStatistic.create( getContext()).event("cloudChannel_watching").with("regular", "success").report();
                } else {
                    mIsNeedRefreshCloudData = true;
                    if (deviceInfo != null) {
                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
                        if (deviceCloudInfo != null && deviceCloudInfo.shouldActive()) {
                            DeviceInfo2 device = deviceDataSource.findDevice(deviceCloudInfo.getDevUid());
                            CloudManager.getDefaultInstance().goToNicknamePage(deviceCloudInfo.getDevUid(), device.getNickName());
                        } else {
                            CloudManager.getDefaultInstance().openPurchase();
                            yiStatistic.create( getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").report();
                        }
                    } else {
                        CloudManager.getDefaultInstance().openPurchase();
                        yiStatistic.create( getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").report();
                    }
                }
            }
        } else if (id == R.id.Wq) {
            yiStatistic.create( getContext()).event("CloudVideo").with("result", "Speed").report();
            LogKt.debugTagged("CloudVideoFragment", "tvVideoSpeed");
            int[] locations = new int[2];
            tvVideoSpeed.getLocationOnScreen(locations);
            LogKt.debugTagged("CloudVideoFragment", "onClick getPaddingLeft=" + tvVideoSpeed.getPaddingLeft() + " speedSelectView=" + speedSelectView.getMeasuredHeight()
                    + " locations{0}=" + locations[0] + " locations[1]=" + locations[1] + " measureListViewHeight=" + measureListViewHeight(speedSelectList) + " px2dip=" + DensityUtils.pxToDp(measureListViewHeight(speedSelectList), getActivity()));
            // y is the button's top minus the list height, so the popup's bottom edge sits on the
            // button. For example, a button at y 1500 and a list of 302 px give y 1198.
            popupSpeedSelect.showAtLocation(tvVideoSpeed, Gravity.START | Gravity.TOP, locations[0], locations[1] - measureListViewHeight(speedSelectList));
        } else if (id == R.id.Ok) {
            if (showCameraSelect) {
                int[] location = new int[2];
                mSelectDeviceRL.getLocationOnScreen(location);
                // The popup only opens when camera selection is enabled.
                mDevicePW.showAsDropDown(mSelectDeviceRL);
            }
        } else if (id == R.id.Co) {
            // Thumbnails stay closed while the PIN is still required.
            if (isNeedPinCode) {
                return;
            }
            yiStatistic.create( getContext()).event("CloudVideo").with("result", "Thumbnail").report();
            ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", mUid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", mVideoTimeStamp)
                    .navigation(getActivity(), 4011);
        } else if (id == R.id.cp) {
            String path = "/cloud_china/my";
            String schema = "yihome_china";
            mIsNeedRefreshCloudData = true;
            String yihomeSchema = CloudUrls.instance.getYihome();
            // Accounts with AI support keep the "/cloud_china/my" path but use the neutral schema.
            // All others use "/cloud/my", with the schema chosen by app type.
            if (userDataSource.isSupportAi()) {
                schema = CloudUrls.instance.getNeutral();
            } else {
                if (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getYihome()) || (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getYilife()))) {
                    if (!userDataSource.isSupportAi()) {
                        schema = yihomeSchema;
                    }
                } else if ((CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getNeutralSmart()))) {
                    schema = CloudUrls.instance.getNeutral();
                } else {
                    schema = CloudUrls.instance.getNeutral();
                }
                path = "/cloud/my";
            }

            ARouter.getInstance().build(path, schema)
                    .withString("uid", mUid)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (id == R.id.G4) {
            String path = "/cloud_china/my";
            String schema = "yihome_china";
            yiStatistic.create( getContext()).event(AnalyticsEvents.SETTING_CLICK_EVENT).report();
            mIsNeedRefreshCloudData = true;
            String yihomeSchema = CloudUrls.instance.getYihome();
            if (userDataSource.isSupportAi()) {
                schema = CloudUrls.instance.getNeutral();
            } else {
                if (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getYihome()) || (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getYilife()))) {
                    if (!userDataSource.isSupportAi()) {
                        schema = yihomeSchema;
                    }
                } else if ((CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getNeutralSmart()))) {
                    schema = CloudUrls.instance.getNeutral();
                } else {
                    schema = CloudUrls.instance.getNeutral();
                }
                path = "/cloud/my";
            }
            ARouter.getInstance().build(path, schema)
            .withString("uid", mUid)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation();
        } else if (id == R.id.Pg) {
            ARouter.getInstance().build("/system/pincodesetting")
                    .withString("uid", mUid)
                    .withString("pincodeType", "checkPincode")
                    .navigation(getActivity(), 1001);
        } else if (id == R.id.Qi) {
            Log.i("TAG", "点啦");
            // The in-app management page is used only outside these two packages and when the
            // account supports AI or the app type is not "yihome". Otherwise the web view opens.
            // With AI support it resets through CloudManager instead.
            if (!getActivity().getPackageName().equals("com.dorvania.yicamera.yilife")
                    && !getActivity().getPackageName().equals("com.yitechnology.kamihome")
                    && (userDataSource.isSupportAi() || !CloudSdk.AccountHelper.getAppType().equals("yihome")))
                if (userDataSource.isSupportAi())
                    CloudManager.getDefaultInstance().onReset();
                else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    // Started for result 16 so that onActivityResult refreshes the cloud reminder
                    // and the layouts on return.
                    startActivityForResult(intent, 16);
                }
            else
                CloudManager.getDefaultInstance().openWebView();
        } else if (id == R.id.yi) {
            // Without primary service info the reminder is just hidden.
            if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() == null) {
                rlCloudReminder.setVisibility(View.GONE);
            } else {
                if (!getActivity().getPackageName().equals("com.dorvania.yicamera.yilife")
                        && !getActivity().getPackageName().equals("com.yitechnology.kamihome")
                        && (userDataSource.isSupportAi() || !CloudSdk.AccountHelper.getAppType().equals("yihome")))
                    if (userDataSource.isSupportAi())
                        CloudManager.getDefaultInstance().onReset();
                    else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CloudManagementActivity.class);
                        // Unlike the Qi path, this is not started for result, so the reminder is
                        // not refreshed on return.
                        startActivity(intent);
                    }
                else
                    CloudManager.getDefaultInstance().openWebView();
            }
        } else if (id == R.id.Na) {
            getActivity().finish();
        } else if (id == R.id.Pr) {
            ARouter.getInstance().build("/system/camera_setting")
                    .withString("uid", deviceInfo.getUid())
                    .navigation();
        } else if (id == R.id.Nb) {

            if (!isChinaYIHome() || getFragmentManager() == null) {
                return;
            }
            // The array has one slot per day. Days without video leave their slot null.
            CalendarDay[] dates = new CalendarDay[mVideoDays.size()];
            for (int i = 0; i < mVideoDays.size(); i++) {
                if (mVideoDays.get(i).isHasVideo) {
                    Date date = new Date();
                    date.setTime(toMilliSeconds(mVideoDays.get(i).timeStamp));
                    dates[i] = CalendarDay.from(date);
                }
            }
            SelectTimeDialog dialog = new SelectTimeDialog(dates);
            dialog.setConfirmListener(new SelectTimeDialog.TimeConfirmListener() {
                @Override
                public void onTimeConfirmed(long time) {
                    Date date = new Date();
                    date.setTime(time);
                    LogKt.debugNonNull("=时间 =" + new SimpleDateFormat().format(date));
                    //手动点击让隐藏遮罩
                    CloudVideoFragment.getIvStopPlayer(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    // The overlay is hidden first, because this seek comes from a manual date
                    // choice.
                    CloudVideoFragment.seekCloudVideo(CloudVideoFragment.this, time);//请求数据
                }
            });
            dialog.show(getFragmentManager(), "TAG");
        } else if (id == R.id.Yb) {
            if (!isChinaYIHome() || mVideoView == null) {
                return;
            }
            // Toggles between pause and play. The icon shows the action the next tap will take.
            if (mVideoView.isPlaying()) {
                iv_stop_player.setImageResource(R.drawable.k6);
                mVideoView.pause();
            } else {
                iv_stop_player.setImageResource(R.drawable.l6);
                mVideoView.start();
            }
        } else if (id == R.id.tp) {
            // 视频区【免费试用】：云回放页
            CloudManager.getDefaultInstance().goToSevenDayFreeWithLive("a61", mUid, "4", "0");
            yiStatistic.create(BaseApplication.getInstance()).event("cloudReplayPageFreeTrialResidentButtonClick")
                    .with("entrance", "云回放页")
                    .with("hookId", "4")
                    .with("uid", mUid)
                    .report();
        } else if (id == R.id.Xo) {
            //点击跳转到AI查找云回放。
            CloudManager.getDefaultInstance().openSdSevenDayPage("a62",
                    mUid,
                    SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) & SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0));
            yiStatistic.create(BaseApplication.getInstance()).event("AI_retrieval_click").with("uid", mUid).report();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * @param resultCode 请求成功返回-1
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the PIN check passes, the UI is unlocked, the settings click is restored, and
        // firstInit is reset before the images are reloaded, so loading runs as on a first start.
        if (requestCode == 1001) {
            if (resultCode == -1 && deviceInfo != null) {
                isPinCodeChecking = false;
                mRecDateView.setEnabled(true);
                findView(R.id.G4).setOnClickListener(this);
                mPincodeRL.setVisibility(View.GONE);
                mVideoRelative.setBackground(null);
                mVideoRelative.setBackgroundColor(getResources().getColor(R.color.G1));
                mPinCode = deviceInfo.getPinCode();
                isNeedPinCode = false;
                firstInit = true;
                getCloudImages();
            }
        } else if (requestCode == 4001) {
            if (resultCode == -1) {
                toActivate.setVisibility(View.GONE);
                findView(R.id.B4).setVisibility(View.GONE);
            }
        } else if (requestCode == 4011) {
            if (resultCode == -1) {
                mOnResumedDeviceTime = 0;
                parseParams(data);
                // The date view moves only when the returned date is valid and differs from the
                // current one. mIsChangeDate is set before setPosition.
                if ((mStartPlayingDate != mCurrentDatePosition && mStartPlayingDate >= 0)) {
                    mIsChangeDate = true;
                    mRecDateView.setPosition(mStartPlayingDate);
                }

            }
        } else if (requestCode == 16) {
            // This runs for any result code, because the management page may have changed the
            // service state.
            updateCloudReminder();
            if (mDeviceCloudInfo != null && mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
                // The cloud image layout is shown when alerts are on, the bind prompt is visible,
                // or images exist. Otherwise the open-cloud prompt is shown.
                if (alertSwitch || rlToBind.getVisibility() != View.GONE || cloudImageInfoList.size() > 0) {
                    openCloudLayout.setVisibility(View.GONE);
                    cloudImageLayout.setVisibility(View.VISIBLE);
                } else {
                    openCloudLayout.setVisibility(View.VISIBLE);
                    cloudImageLayout.setVisibility(View.GONE);

                }
            }
        } else if (requestCode == 10002) {
            if (resultCode == -1) {
                queryCloudFlag();
            }
        }
    }

    /**
     * Leaving fullscreen takes priority over cancelling a download selection. When neither
     * applies, nothing happens here.
     */
    public void onBackPressed() {
        if (mIsFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mIsSelectDownloadTime) {
            cancelRecordAVData(false);
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Loading and network overlays are cleared and re-shown before the layout switch, so they
        // follow the new orientation.
        dismissLoading();
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeLayout();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.GONE);
            }
            // The expired-service banner is hidden in landscape and re-evaluated in portrait.
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
            LogKt.debugTagged("CloudVideoFragment", "横屏");
        } else {
            LogKt.debugTagged("CloudVideoFragment", "竖屏");
            setupPortraitLayout();
            showCloudLoseEfficacy();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.VISIBLE);
            }
        }
        // The current date position is re-applied after the layout swap so the date strip keeps
        // its selection.
        mRecDateView.setDateViewPosition(mRecDateView.getCurrentPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudSdk.EventBusHelper.register(this);
        // The ViewModel is scoped to this fragment.
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.M0, container, false);
    }
}
