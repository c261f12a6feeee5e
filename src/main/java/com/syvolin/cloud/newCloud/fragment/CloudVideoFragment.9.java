package com.syvolin.cloud.newCloud.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import app.log.LogKt;
import app.decision.WebBridge;
import app.rx.AppState;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.SeekBarEvent;
import app.rx.UserProfile;

import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

  protected List<CloudImageInfo> cloudImageInfoList;
  // --record--
  private ImageButton ibCalreRio;
  private ImageView ibCalreRioAnim, iv_stop_player;
  private ImageView ibCloudFullscreen;
  private ImageButton ibSnapshotL;
  private TextView tvVideoSpeed;
  private ScrollDateView mRecDateView;
  private ViewGroup flRecordAnimContainer;

  private int mCurrentPlaySlice;
  private String mVideoPath;
  private CloudVideoView mVideoView;
  private CameraHistorySeekBar mVideoSeekBar;
  private DeviceCloudInfo mDeviceCloudInfo;
  public boolean mIsFullScreen;
  private TextView mConnectErrorMsg;
  private View networkLayout;

  private LinearLayout mReconnectLayout;
  private View rlCloudReminder;
  private RelativeLayout mVideoRelative;
  private RelativeLayout cloudImageLayout;
  private RelativeLayout openCloudLayout;
  private YIWebView yiWebViewTop;
  private TextView tvConnectErrorAction;
  private boolean isCloudLive = false;
  private int videoSpeed = 1;
  @Inject
  AppState userDataSource;
  @Inject
  EventReporter yiStatistic;

  private PopupWindow mSavePhotoPopup;
  private PopupWindow mHorizontalSavePhotoPopup;
  protected String mUid;
  protected DeviceInfo2 deviceInfo;

  private boolean isPinCodeChecking = false;

  private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();

  private boolean alertSwitch = true;
  private boolean firstStatisticFreeBuy = true;

  public enum AV_STATUS {
    AV_STATUS_PLAYING, AV_STATUS_STOPPED, AV_STATUS_BUFFERING
  }

  // 视频播放异常展示
  private void showFailure(boolean isShowBtn, int index) {
    // Records which kind of failure is on screen, so later handling knows whether a retry was
    // offered.
    mIsNeedRetry = isShowBtn;
    mVideoView.stopPlayback();
    LogKt.debugTagged("CloudVideoFragment",
        " showFailure: isShowBtn " + isShowBtn + " isOpenCloud: " + (mDeviceCloudInfo == null ? " null" : mDeviceCloudInfo.isOpenCloud()));
    if (mHandler != null) {
      mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
    }
    toggleTimerTask(false);
    mVideoView.setVisibility(View.INVISIBLE);
    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);

    mReconnectLayout.setVisibility(View.VISIBLE);
    mConnectErrorMsg.setVisibility(View.VISIBLE);
    if (isShowBtn) {
      // Clearing the path means a retry has to resolve the video again rather than replay the old
      // one.
      mVideoPath = null;
      mConnectErrorMsg.setClickable(true);
      mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.B6, 0, 0);
      tvConnectErrorAction.setVisibility(View.GONE);
    } else {
      mConnectErrorMsg.setClickable(false);
      mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    mConnectErrorMsg.setText(index);

    // The seek bar is disabled only when there are no events to seek to. With events present it
    // stays usable after a failure.
    if (mSeekBarEvents.size() == 0) {
      mVideoSeekBar.setEnabled(false);
    }
    // A pin code check in progress takes priority over the error panels, so both stay hidden even
    // though they were just set.
    if (isPinCodeChecking) {
      mReconnectLayout.setVisibility(View.GONE);
      llNoUploadSolution.setVisibility(View.GONE);
    }

    if (rlActivateProgressPanel.getVisibility() == View.GONE) {
      rlCloudReminder.getVisibility();
      // The "open cloud" prompt is shown, and the image layout hidden, only when the alert switch
      // is off and there are no cloud images.
      if (openCloudLayout.getVisibility() == View.GONE && !alertSwitch && cloudImageInfoList.size() <= 0) {
        openCloudLayout.setVisibility(View.VISIBLE);
      }
      if (cloudImageLayout.getVisibility() == View.VISIBLE && !alertSwitch && cloudImageInfoList.size() <= 0) {
        cloudImageLayout.setVisibility(View.GONE);
      }
      if (CloudManager.getDefaultInstance().isInService2() && rlCloudReminder.getVisibility() == View.VISIBLE) {
        rlCloudReminder.setVisibility(View.GONE);
      }
    }
    // On the user's own device without SIM card support, both messages are shown as MN0. The
    // solution panel is added only when AI is supported.
    if ((index == R.string.eS0 || index == R.string.MN0) && deviceInfo != null && deviceInfo.isMyDevice() &&
        !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
      iv_stop_player.setVisibility(View.GONE);
      mConnectErrorMsg.setText(R.string.MN0);
      if (userDataSource.isSupportAi()) {
        llNoUploadSolution.setVisibility(View.VISIBLE);
        yiStatistic.create(getContext()).event("cloudReplayPageNoCloudVideoExposure").report();
      } else {
        llNoUploadSolution.setVisibility(View.GONE);
      }
      llNoUploadSolution.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // If the customer service preference is set, the user is sent to a support page that
          // carries the device uid. Otherwise the purchase flow opens.
          if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CUSTOMER_SERVICE", false)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uid", mUid);
            String url = CustomerServiceUtils.buildSupportUrl(getContext(),
                "https://wpa1.qq.com/WPA_ID_PLACEHOLDER?_type=wpa&qidian=true", paramsMap);
            H5Activity.launch(getActivity(), url);
            yiStatistic.create(getContext()).event("cloudReplayPageNoCloudVideoClick").report();
          } else {
            CloudManager.getDefaultInstance().openPurchase(mUid);
          }
        }
      });
    } else {
      llNoUploadSolution.setVisibility(View.GONE);
    }
  }

  private boolean mIsNeedRetry;

  /**
   * Shows a network notice over the video. Type 0 means nothing to show. Types 1 to 3 pick the
   * text. Any other value keeps whatever text the view already had.
   */
  private void showNetWork(int NetworkStateType) {
    if (NetworkStateType == 0) return;
    // The layout is attached only once, so repeated calls reuse the same view instead of adding
    // duplicates.
    if (networkLayout.getParent() == null) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      // In full screen the notice sits inside 100dp side margins and 80dp above the bottom edge.
      if (mIsFullScreen) {
        params.setMargins(DensityUtils.dpToPxInt(100.0F, getActivity()), 0, DensityUtils.dpToPxInt(100.0F, getActivity()), DensityUtils.dpToPxInt(80.0F, getActivity()));
      }
      mVideoRelative.addView(networkLayout, params);
    }
    TextView textView = networkLayout.findViewById(R.id.Cf);
    if (NetworkStateType == 1) {
      textView.setText(R.string.qj1);
    } else if (NetworkStateType == 2) {
      textView.setText(R.string.Sj1);
    } else if (NetworkStateType == 3) {
      textView.setText(R.string.Rj1);
    }
    ImageView imgClose = networkLayout.findViewById(R.id.Pf);
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closing the notice resets the state to 0 so it matches the view being removed.
        setNetworkStateType(CloudVideoFragment.this, 0);
        getVideoRelative(CloudVideoFragment.this).removeView(getNetworkLayout(CloudVideoFragment.this));
      }
    });
    // The notice hides itself after 5 seconds. The parent check skips this if the user already
    // closed it.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getNetworkLayout(CloudVideoFragment.this).getParent() != null) {
          setNetworkStateType(CloudVideoFragment.this, 0);

          getVideoRelative(CloudVideoFragment.this).removeView(getNetworkLayout(CloudVideoFragment.this));
        }
      }
    }, 5000);
  }

  /**
   * Shows the "saved" popup next to the control that triggered it and closes it after 2 seconds.
   */
  private void showSaveMsgPopup(String path, boolean isVideo) {
    int[] location = new int[2];
    if (mIsFullScreen) {
      mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(path, isVideo);
      ibSnapshotL.getLocationOnScreen(location);
      // In full screen the popup sits 110dp left of the snapshot button and is centred on it, less
      // 25dp. For example, a button at y=500 with a height of 60 gives 530 px minus 25dp.
      mHorizontalSavePhotoPopup.showAtLocation(mVideoRelative, Gravity.NO_GRAVITY,
          location[0] - DensityUtils.dpToPxInt(110.0F, getActivity()),
          location[1] + ibSnapshotL.getHeight() / 2 - DensityUtils.dpToPxInt(25.0F, getActivity()));
    } else {
      mSavePhotoPopup = initSavePhotoResultPopupWindow(path, isVideo);
      rlSeekControlContainer.getLocationOnScreen(location);
      // In portrait the popup spans from the left edge, 60dp above the seek control container.
      mSavePhotoPopup.showAtLocation(rlSeekControlContainer, Gravity.NO_GRAVITY, 0,
          location[1] - DensityUtils.dpToPxInt(60.0F, getActivity()));
    }

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        invokeDismissPopupWindow(CloudVideoFragment.this);
      }
    }, 2000);
  }

  String params;

  /**
   * Shows the top web card only when every condition holds: own device, no SIM card support, no
   * cloud info for this uid, the page optimisation flag on, and free trial display set to 1. In
   * every other case it is hidden.
   */
  private void showTopYIWebView() {
    if (yiWebViewTop != null && deviceInfo != null && deviceInfo.isMyDevice() &&
        !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) &&
        CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid) == null &&
        SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
        SecurePreferences.getDefault().getInt("PAGE_SHOWFREETRIAL") == 1) {
      yiWebViewTop.setVisibility(View.VISIBLE);
      yiWebViewTop.addJavascriptObject(yiWebViewTop.getJsApi(), null);
      yiWebViewTop.setIJavascriptListener(new WebBridge() {

        @Override
        public void onAction(@NonNull Object o) {

        }

        @NonNull
        @Override
        public String getParams(@NonNull Object o) {
          // The page always gets a string, never null. This is the last value received through
          // onParamsReceived.
          return TextUtils.isEmpty(params) ? "" : params;
        }

        @Override
        public void onReceivedTitle(@Nullable String s) {

        }

        @Override
        public void onCommand(@NonNull String id) {

        }

        @Override
        public void onShowFileChooser(@Nullable ValueCallback<Uri[]> callback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onData(@NonNull Object o) {

        }

        @Override
        public void onProgressChanged(int type) {

        }

        @Override
        public void onAsyncQuery(@NonNull Object o, @NonNull wendu.dsbridge.b_2<String> resultCallback) {

        }

        @Override
        public void onReceivedMessage(@Nullable String s) {

        }

        @Override
        public void finish() {
          // Posted to the handler so the view is hidden on the UI thread.
          getHandler().post(new Runnable() {
            @Override
            public void run() {
              if (getYiWebViewTop(CloudVideoFragment.this) != null)
                getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.GONE);
            }
          });
        }

        @NonNull
        @Override
        public String getDeviceInfo(@NonNull Object o) {
          try {
            JSONObject deviceInfoJson = new JSONObject();
            // With no device info this returns an empty JSON object. An exception returns an empty
            // string instead.
            if (deviceInfo != null) {
              deviceInfoJson.accumulate("did", deviceInfo.getDid());
              deviceInfoJson.accumulate("uid", deviceInfo.getUid());
              deviceInfoJson.accumulate("nickname", deviceInfo.getNickName());
            }
            return deviceInfoJson.toString();
          } catch (Exception e) {
            e.printStackTrace();
          }
          return "";
        }

        @NonNull
        @Override
        public String hasMethod(@NonNull String s) {
          // Reports every method name as supported.
          return "1";
        }

        @Override
        public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String s) {

        }

        @Override
        public void onLoadError(@NonNull String scaleRatio) {

        }

        @Override
        public void onParamsReceived(@NonNull String params) {
          CloudVideoFragment.this.params = params;
        }

        @Override
        public void onContentHeightChanged(int viewHeight) {
          LogKt.infoTagged("CloudVideoFragment", "------viewHeight = $height");
          // The card stays visible only while its content has a positive height.
          if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (getYiWebViewTop(CloudVideoFragment.this) != null)
                  if (viewHeight > 0) {
                    getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                  } else {
                    getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.GONE);
                  }
              }
            });
        }

        @Override
        public void openWebPage(@NonNull Object url) {
          // The route depends on whether the API server is located in China.
          String host = BaseApplication.getInstance().appComponent.provideServerConfig().serverInfo.getApiServerLocation() == ServerInfo.ServerLocation.CHINA ? "/cloud/webview_china" : "/cloud/webview";
          ARouter.getInstance().build(host).withString("path", url.toString()).navigation();
        }

        @Override
        public void showPurchaseDialog(@NonNull String params) {
          try {
            ChinaPurchaseDialogFragment.Companion.newInstance("a59", params).show(getActivity());
          } catch (Exception e) {
          }
        }

        @Override
        public void onNotify(@NonNull String s) {

        }

        @Override
        public void onAsyncRequest(@NonNull Object o, @NonNull wendu.dsbridge.b_2<String> resultCallback) {

        }

        @Override
        public void onPageFinished() {

        }
      });
      String url = CloudManager.getDefaultInstance().buildBackCardUrl(mUid, 0);
      Log.d("webviewContentHeight", "$url");
      yiWebViewTop.loadUrl(url);
    } else {
      yiWebViewTop.setVisibility(View.GONE);
    }
  }

  /**
   * Moves the view along one axis with a 500 ms decelerating animation (factor 3), starting at
   * once.
   */
  private void showViewAttributeAnim(View view, boolean isHorizontal, float value) {
    ViewPropertyAnimator animator = view.animate().setStartDelay(0);
    if (isHorizontal) {
      animator.translationX(value);
    } else {
      animator.translationY(value);
    }
    animator.setInterpolator(new DecelerateInterpolator(3)).setDuration(500).start();
  }

  private void startDownloadAnim() {
    // The record animation replaces the record button only while a recording is running and the
    // view is not live.
    if (CalreRioManager.getInstance().isRecording() && (!isCloudLive)) {
      ibCalreRio.setVisibility(View.GONE);
      flRecordAnimContainer.setVisibility(View.VISIBLE);
      ((AnimationDrawable) ibCalreRioAnim.getDrawable()).start();
    }
  }

  /**
   * Starts downloading the selected range. Controls are re-enabled, and the record is stored
   * before the manager starts it. The DAO is initialised first, so the insert has a context to
   * work with.
   */
  private void startDownloadVideo() {
    mRecDateView.setEnabled(true);
    ibCloudFullscreen.setEnabled(true);
    tvVideoSpeed.setEnabled(true);

    UserProfile userProfile = userDataSource.getUserService();
    // The arguments are: the speed, the account with area, the uid, 1, the selected start and end,
    // and the creation time.
    CalreRioInfo calreRioInfo = new CalreRioInfo(videoSpeed, userProfile.getUserAccountWithArea(), mUid, 1,
        leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
    CalreRioDao.getInstance().init(getContext().getApplicationContext());
    CalreRioDao.getInstance().insertRecord(calreRioInfo);
    CalreRioManager.getInstance().startCalreRio(calreRioInfo, getScopeProvider());
    cancelRecordAVData(true);
    ARouter.getInstance().build("/cloud/videodownload").navigation();
  }

  /**
   * Reports the free trial exposure at most once per fragment instance.
   */
  private void statisticFreeBuy() {
    if (firstStatisticFreeBuy) {
      firstStatisticFreeBuy = false;
      yiStatistic.create(BaseApplication.getInstance()).event("cloudReplayPageFreeTrialResidentButtonExposure")
          .with("entrance", "云回放页").with("hookId", "4").with("uid", mUid).report();
    }
  }

  private long lastProgressChangeTime = -1;
  /**
   * 下载录像
   */
  private long leftSelectProgress;
  private long rightSelectProgress;
  private RelativeLayout rlSeekControlContainer;
  private RelativeLayout rlActivateProgressPanel;
  private LinearLayout llNoUploadSolution;

  /**
   * Static accessors let anonymous and inner classes reach private state.
   */
  public static long getLastProgressChangeTime(CloudVideoFragment fragment) {
    return fragment.lastProgressChangeTime;
  }

  public static void setCurrentPlaySlice(CloudVideoFragment fragment, int currentPlaySlice) {
    fragment.mCurrentPlaySlice = currentPlaySlice;
  }

  private long toMilliSeconds(long seconds) {
    return seconds * 1000;
  }

  /**
   * Integer division truncates, so 1999 ms becomes 1 s.
   */
  private long toSeconds(long milliSeconds) {
    return milliSeconds / 1000;
  }

  /**
   * Forwards record events to the fragment's handler. Error, completion and cancellation all send
   * message 1001, so the handler treats the three the same way.
   */
  public final class DownloadCallback implements CalreRioManager.RecordListener {
    public DownloadCallback() {
    }

    @Override
    public void onError(int errorCode) {
      getFragmentHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStart2(String msgId, String savePath) {

    }

    @Override
    public void onComplete() {
      getFragmentHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
    }

    @Override
    public void onCancelled() {
      getFragmentHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
    }

    @Override
    public void onSizeChanged(int fileSize) {

    }

    @Override
    public void onWarning(int errorCode) {

    }
  }

}
