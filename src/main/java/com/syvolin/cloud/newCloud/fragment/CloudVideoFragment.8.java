package com.syvolin.cloud.newCloud.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;

import javax.inject.Inject;

import org.json.JSONObject;

import app.decision.WebBridge;
import app.cloud.CloudUrls;
import app.injector.FreeTrailReplace;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.DeviceInfo2;
import cloud.ellalix.CloudSdk;
import di.HttpEngine;
import wendu.dsbridge.CompletionHandler;

/**
 * Cloud playback screen that handles layout switching, the bottom web view and the cloud service
 * prompts. Fields are read from several handlers, so views must be bound before these methods run.
 */
public class CloudVideoFragment extends BaseFragment
    implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
  protected String mUid;
  protected DeviceInfo2 deviceInfo;

  @Inject HttpEngine httpEngine;

  private TextView cloudProgressPromptText;
  private LinearLayout llCtrl;
  private ScrollDateView mRecDateView;
  private RelativeLayout mTitleBarL;
  private RelativeLayout mVerticalTitleBar;
  private LinearLayout mButtonsL;
  private RelativeLayout mVideoRelative;
  private boolean isShowControl;
  private ImageView ibCloudFullscreen;
  private RelativeLayout rlSeekControlContainer;
  private RelativeLayout rlVideoCtrlState;
  private TextView tv_cloud_lose_efficacy_btn;
  private FrameLayout fl_cloud_lose_efficacy;
  private View rlToBind;
  private Button toActivate;

  private boolean showCameraSelect = false;

  private DeviceCloudInfo cloudDeviceInfo;
  private int mPlayerHeight;
  private Boolean showCloudPageHook;
  private YIWebView yiWebViewBottom;

  String params;

  @Inject AppState userDataSource;

  public boolean mIsFullScreen;
  private void setupPortraitLayout() {
    this.mIsFullScreen = false;
    displayControlLayout(View.VISIBLE);
    this.mButtonsL.setVisibility(View.GONE);
    this.mRecDateView.setVisibility(View.VISIBLE);
    this.mVerticalTitleBar.setVisibility(View.VISIBLE);
    this.ibCloudFullscreen.setVisibility(View.VISIBLE);
    this.rlSeekControlContainer.setBackground(getResources().getDrawable(R.drawable.Gf));
    this.llCtrl.setVisibility(View.VISIBLE);
    this.mTitleBarL.setVisibility(View.GONE);

    // The Na view is shown only when camera selection is off and a uid is present.
    if (!showCameraSelect) {
      if (!TextUtils.isEmpty(mUid)) {
        findView(R.id.Na).setVisibility(View.VISIBLE);
      } else {
        findView(R.id.Na).setVisibility(View.GONE);
      }
    } else {
      findView(R.id.Na).setVisibility(View.GONE);
    }
    // Leaving fullscreen brings the status bar back.
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // -1 is MATCH_PARENT. The player keeps its stored portrait height with the fullscreen margins
    // cleared.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.mPlayerHeight);
    layoutParams.topMargin = 0;
    layoutParams.bottomMargin = 0;
    this.mVideoRelative.setLayoutParams(layoutParams);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -2);
    // Rule 3 is RelativeLayout.BELOW, so the seek controls sit under zi.
    layoutParams1.addRule(3, R.id.zi);
    this.rlSeekControlContainer.setLayoutParams(layoutParams1);

    // The control layout is restored without animation, using the visibility it had before the
    // switch.
    this.showControlLayoutWithoutAnimate(this.isShowControl);
    changeVideoSeekBarMode();
    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
    layoutParams2.bottomMargin = 0;
    this.rlVideoCtrlState.setLayoutParams(layoutParams2);
    this.rlVideoCtrlState.setTranslationX(0);
  }

  private void showBottomYIWebView() {
    // The web view is shown only when the hook flag is set and the view exists; in every other
    // case it is hidden.
    if (showCloudPageHook && yiWebViewBottom != null) {
      yiWebViewBottom.setVisibility(View.VISIBLE);

      yiWebViewBottom.addJavascriptObject(yiWebViewBottom.getJsApi(), null);
      yiWebViewBottom.setIJavascriptListener(new WebBridge() {
        // Resizes the bottom web view to the content height reported by the page
        @Override public void onContentHeightChanged(final int height) {
          LogKt.infoTagged("CloudVideoFragment", "------viewHeight = $height");
          if (getActivity() != null) {
            // Bridge callbacks may arrive off the main thread, and views may only be touched on
            // the UI thread. The null activity check drops updates after detach.
            getActivity().runOnUiThread(new Runnable() {
              @Override public void run() {
                if (getYiWebViewBottom(CloudVideoFragment.this) != null) {
                  // Heights are in dp and converted to px here. Zero or a negative height hides
                  // the view instead of collapsing it to an empty strip.
                  if (height > 0) {
                    getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = getYiWebViewBottom(CloudVideoFragment.this).getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPxInt(height, BaseApplication.getInstance());
                    getYiWebViewBottom(CloudVideoFragment.this).setLayoutParams(layoutParams);
                  } else {
                    getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.GONE);
                  }
                }
              }
            });
          }
        }

        @Override public void onError(@NonNull String errMsg) {
        }

        @Override
        public void callWithCallback(
            @NonNull Object any, @NonNull CompletionHandler<String> callback
        ) {

        }

        @Override public void showToast(@NonNull String any) {
          // The last string passed here is what serializeAny hands back to the page. Until this is
          // called, the page gets an empty string.
          params=any;
        }

        @Override public void openPage(@NonNull String path) {
        }

        @Override public void sendEvent(@NonNull Object any) {}

        @Override public void finish() {
          // Hiding is posted to the handler, so the change happens on the main thread.
          getHandler().post(new Runnable() {
            @Override public void run() {
              if (getYiWebViewBottom(CloudVideoFragment.this) != null) {
                getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.GONE);
              }
            }
          });
        }

        @NonNull @Override public String getJsonResult(@NonNull Object any) {
          String jsonStr = "";
          try {
            JSONObject json = new JSONObject();
            DeviceInfo2 deviceInfo2 = deviceInfo;
            // With no device info the page receives "{}". It receives an empty string only if
            // building the JSON throws.
            if (deviceInfo2 != null) {
              json.accumulate("did", deviceInfo2.getDid());
              json.accumulate("uid", deviceInfo.getUid());
              json.accumulate("nickname", deviceInfo.getNickName());
            }
            jsonStr = json.toString();
          } catch (Exception e) {
            e.printStackTrace();
          }
          return jsonStr;
        }

        @NonNull @Override public String resolveMethod(@NonNull String method) {
          // The page gets "1" for every method name.
          return "1";
        }

        @Override public void openFileChooser(@Nullable ValueCallback<Uri[]> filePathCallback,
            @Nullable WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @NonNull @Override public String serializeAny(@NonNull Object any) {
          return
              TextUtils.isEmpty(params)?"":params;
        }

        @Override public void notifyAny(@NonNull Object any) {

        }

        @Override public void openUrl(@NonNull String url) {}

        @Override public void setStatusText(@Nullable String text) {}

        @Override public void callAsync(@NonNull Object any, @NonNull CompletionHandler<String> callback) {

        }

        @Override
        public void postAny(@NonNull Object any) {
          ARouter.getInstance().build(
              BaseApplication.getInstance().appComponent.httpEngine().serverConfig.getLocation() == ServerInfo.ServerLocation.CHINA
                  ?"/cloud/webview_china" : "/cloud/webview")
              .withString("path", any.toString())
              .navigation();
        }

        @Override public void onPageFinished() {}

        @Override public void setTitle(@Nullable String text) {}

        @Override public void showLoading(@NonNull String url) {
          try {
            // The dialog opens only when the text parses as a JSON object; anything else is
            // dropped silently.
            new JSONObject(url);
            ChinaPurchaseDialogFragment.Companion.newInstance("a59", url).show(getActivity());
          } catch (Exception e) {
          }
        }

        @Override public void setProgress(int newProgress) {}

        @Override public void shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
        }
      });
      // The buy-back card URL is loaded only after the bridge is attached, so the page can call
      // back as soon as it loads.
      String url = CloudManager.getDefaultInstance().getBuyBackCardUrl(mUid,0);
      Log.d("webviewContentHeight", "$url");
      yiWebViewBottom.loadUrl(url);
      return;
    }
    if (yiWebViewBottom != null) {
      yiWebViewBottom.setVisibility(View.GONE);
    }
  }

  private void showCloudActivatePrompt() {
    toActivate.setOnClickListener(this);
    rlToBind.setOnClickListener(this);
    if (cloudDeviceInfo != null) {
      toActivate.setOnClickListener(this);

      DateUtil2.daysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());

      // The AI and in-service branches run only for the user's own devices or when device info is
      // missing.
      if (deviceInfo == null || !deviceInfo.isOthers()) {
        if (userDataSource.isSupportAi()) {
          if (!cloudDeviceInfo.hasBind() && cloudDeviceInfo.shouldActive()) {
            toActivate.setText(R.string.tJ0);
          } else {
            toActivate.setText(R.string.wL0);
          }
          toActivate.setVisibility(View.VISIBLE);
        } else {
          if (!cloudDeviceInfo.isInService()) {
            toActivate.setText(R.string.wL0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
          } else {
            toActivate.setVisibility(View.GONE);
            findView(R.id.B4).setVisibility(View.GONE);
          }
        }
      }

      // Neutral flavors also get a purchase prompt for unbound devices with no video, but only
      // where purchase is allowed.
      if (CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutral())
          || CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {

        if (!cloudDeviceInfo.hasBind() && !cloudDeviceInfo.hasVideo()) {
          if (CloudManager.getDefaultInstance().isNonChinaRestricted()
              || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
            toActivate.setText(R.string.yR0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.B4)).setText(
                FreeTrailReplace.instance.chooseByFreeTrial(R.string.zR0,R.string.AR0)
            );
            findView(R.id.D4).setVisibility(View.VISIBLE);
            findView(R.id.D4).setOnClickListener(this);
            // The outer check already limits this to neutral flavors, so here it always shows wa.
            if (!CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutral())
                && !CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
              findView(R.id.H4).setVisibility(View.VISIBLE);
            } else {
              findView(R.id.wa).setVisibility(View.VISIBLE);
            }
            findView(R.id.F4).setOnClickListener(this);
            findView(R.id.va).setOnClickListener(this);
          }
        }
      }
    } else {

      // Without device cloud info, free cloud info for the uid decides between the activate,
      // purchase and renew texts.
      if (!TextUtils.isEmpty(mUid)) {
        FreeCloudInfo freeInfo = CloudManager.getDefaultInstance().getFreeCloudInfo(mUid);
        toActivate.setVisibility(View.VISIBLE);
        if (freeInfo != null) {
          if (freeInfo.shouldActive()) {
            toActivate.setText(R.string.tJ0);
          } else if (CloudManager.getDefaultInstance().isNonChinaRestricted()
              || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
            toActivate.setText(R.string.yR0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.B4)).setText(
                FreeTrailReplace.instance.chooseByFreeTrial(R.string.zR0,R.string.AR0)
            );
            findView(R.id.D4).setVisibility(View.VISIBLE);
            findView(R.id.D4).setOnClickListener(this);

            if (!CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutral())
                && !CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
              findView(R.id.H4).setVisibility(View.VISIBLE);
            } else {
              findView(R.id.wa).setVisibility(View.VISIBLE);
            }
            findView(R.id.F4).setOnClickListener(this);
            findView(R.id.va).setOnClickListener(this);
          } else {
            toActivate.setVisibility(View.VISIBLE);
            toActivate.setText(R.string.wL0);
          }
        } else if (CloudManager.getDefaultInstance().isNonChinaRestricted()
            || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
          toActivate.setText(R.string.yR0);
          toActivate.setVisibility(View.VISIBLE);
          findView(R.id.B4).setVisibility(View.VISIBLE);
          ((TextView) findView(R.id.B4)).setText(
              FreeTrailReplace.instance.chooseByFreeTrial(R.string.zR0,R.string.AR0)
          );
          findView(R.id.D4).setVisibility(View.VISIBLE);
          findView(R.id.D4).setOnClickListener(this);
          if (!CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutral())
              && !CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
            findView(R.id.H4).setVisibility(View.VISIBLE);
          } else {
            findView(R.id.wa).setVisibility(View.VISIBLE);
          }
          findView(R.id.F4).setOnClickListener(this);
          findView(R.id.va).setOnClickListener(this);
        } else {
          toActivate.setVisibility(View.VISIBLE);
          toActivate.setText(R.string.wL0);
        }
      } else {
        // With no uid there is no free info to look up, so only the purchase permission is
        // consulted.
        if (CloudManager.getDefaultInstance().isNonChinaRestricted()
            || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
          toActivate.setText(R.string.yR0);
          toActivate.setVisibility(View.VISIBLE);
          findView(R.id.B4).setVisibility(View.VISIBLE);
          ((TextView) findView(R.id.B4)).setText(
              FreeTrailReplace.instance.chooseByFreeTrial(R.string.zR0,R.string.AR0)
          );
          findView(R.id.D4).setVisibility(View.VISIBLE);
          findView(R.id.D4).setOnClickListener(this);
          if (!CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutral())
              && !CloudSdk.instance.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
            findView(R.id.H4).setVisibility(View.VISIBLE);
          } else {
            findView(R.id.wa).setVisibility(View.VISIBLE);
          }
          findView(R.id.F4).setOnClickListener(this);
          findView(R.id.va).setOnClickListener(this);
        } else {
          toActivate.setVisibility(View.VISIBLE);
          toActivate.setText(R.string.yR0);
        }
      }
    }

    // This runs on every path, including when nothing above changed visibility.
    updateCloudReminder();
  }


  private void showCloudLoseEfficacy() {
    NearlysevendayBean bean = CloudManager.getDefaultInstance().getNearlySevenDayInfo();
    // The lapse banner applies only to CN users on the yihome product with BVA disabled, and only
    // when seven-day data has been loaded.
    if (bean == null
        || !TextUtils.equals("CN", userDataSource.getUserService().getCountry())
        || !TextUtils.equals(httpEngine.serverConfig.getServerInfo().product, "yihome")
        || CloudManager.getDefaultInstance().getBvaEnabled()) {
      fl_cloud_lose_efficacy.setVisibility(View.GONE);
      return;
    }
    // Devices with SIM card support never show the banner, and neither does a null device.
    if (deviceInfo != null && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
      fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
      boolean isoverdue = bean.getIsoverdue();
      long endTime = bean.getEndTime();

      // Once expired, the remaining grace days are counted up to the extended end time rather than
      // the service end.
      if (isoverdue || endTime <= System.currentTimeMillis()) {
        LogKt.debugTagged("CloudVideoFragment","showCloudLoseEfficacy  222");
        long surplusTime = (bean.getAddSevenEndTimee() - System.currentTimeMillis());
        // remaining days, rounded up
        long day = surplusTime / 86400000L;
        // Division truncates, so a partial day counts as a whole one: 36 h left is 129600000 ms,
        // giving 1 day with a remainder, shown as 2.
        if (surplusTime % 86400000L != 0) {
          day = day + 1L;
        }
        // Zero or fewer days means the grace period is over, so the banner is hidden.
        if (day <= 0L) {
          fl_cloud_lose_efficacy.setVisibility(View.GONE);
          return;
        }

        fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(getString(R.string.wW0, day));

        return;
      }
      LogKt.debugTagged("CloudVideoFragment","showCloudLoseEfficacy  111");
      // Before expiry the countdown is given in seconds until the service end.
      initCountdown((endTime - System.currentTimeMillis()) / 1000);
      return;
    }
    fl_cloud_lose_efficacy.setVisibility(View.GONE);
  }

  /*提示云服务剩余天数*/
  private void showCloudProgressPrompt() {
    if (getActivity() == null) return;

    // No prompt is shown without cloud info, when the start time is unset, or for an auto-renew
    // plan that is not in service.
    if ((this.cloudDeviceInfo == null) ||
        (this.cloudDeviceInfo != null
            && (this.cloudDeviceInfo.getStartTime() <= 0
            || (this.cloudDeviceInfo.isAutoRenew() && !this.cloudDeviceInfo.isInService())))) {
      cloudProgressPromptText.setVisibility(View.GONE);
      return;
    }
    DateUtil2 dateUtil2 = DateUtil2.instance;
    int distance =
        DateUtil2.daysBetween(System.currentTimeMillis(),
            this.cloudDeviceInfo.getEndTime());
    LogKt.debugTagged("CloudVideoFragment", "distance day is " + distance);
    // The subtype is added to the day distance. A negative sum hides the prompt entirely.
    int distanceWithSubtype = this.cloudDeviceInfo.getSubtype() + distance;
    LogKt.debugTagged("CloudVideoFragment", "distance  is " + distanceWithSubtype);
    LogKt.debugTagged("CloudVideoFragment", "cloudStartTime  is " + this.cloudDeviceInfo.getStartTime());
    LogKt.debugTagged("CloudVideoFragment", "cloudEndTime is " + this.cloudDeviceInfo.getEndTime());
    String cloudProgressPrompt;


    if (distanceWithSubtype < 0) {
      this.cloudProgressPromptText.setVisibility(View.GONE);
      return;
    }
    int hour = DateUtil2.hourOfDay(System.currentTimeMillis());
    int day =
        DateUtil2.daysBetween(this.cloudDeviceInfo.getStartTime(), System.currentTimeMillis()) + 1;
    int timeTypeStringId;
    // Morning covers hours 0 to 11, afternoon 12 to 17, and evening 18 to 23. The hour chooses the
    // greeting text and, further down, the icon.
    if (hour >= 0 && hour < 12) {
      timeTypeStringId = R.string.uQ1;
    } else if (hour >= 12 && hour < 18) {
      timeTypeStringId = R.string.sQ1;
    } else {
      timeTypeStringId = R.string.tQ1;
    }
    LogKt.debugTagged("CloudVideoFragment", "currentTimeMillis is " + System.currentTimeMillis());
    if (this.cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
      // More than 7 days left shows the greeting with the day count. From 0 to 7 days shows the
      // remaining days instead.
      if (distance > 7) {
        cloudProgressPrompt =
            StringFormatUtils.format2(
                    getString(R.string.GP0),
                    getString(timeTypeStringId), day);

      } else if (distance>= 0) {
        cloudProgressPrompt = StringFormatUtils.format2(getString(
            userDataSource.isSupportAi()?R.string.HP0:R.string.IP0
        ),distance);

      } else {
        cloudProgressPrompt = "";
      }

    } else {
      // After the end time the text uses distance plus subtype, which the check above keeps at 0
      // or more.
      cloudProgressPrompt =
          StringFormatUtils.format2(getString(
              userDataSource.isSupportAi()?R.string.EP0:R.string.FP0
          ), distanceWithSubtype);
    }

    this.cloudProgressPromptText.setText(cloudProgressPrompt);
    Drawable cloud_icon;
    if (this.cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
      if (hour >= 0 && hour < 18) {
        cloud_icon = getResources().getDrawable(R.drawable.Zb);
      } else {
        cloud_icon = getResources().getDrawable(R.drawable.Xb);
      }
    } else {
      cloud_icon = getResources().getDrawable(R.drawable.Yb);
    }
    // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or the
    // icon takes no space and is not drawn.
    cloud_icon.setBounds(0, 0, cloud_icon.getMinimumWidth(), cloud_icon.getMinimumHeight());
    this.cloudProgressPromptText.setCompoundDrawablePadding(DisplayUtils.dpToPxInt(4.0F, getActivity()));
    this.cloudProgressPromptText.setCompoundDrawables(cloud_icon, null, null, null);
    this.cloudProgressPromptText.setVisibility(View.VISIBLE);
  }
}
