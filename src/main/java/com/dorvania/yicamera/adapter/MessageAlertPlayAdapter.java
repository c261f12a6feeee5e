/*
 * Binds a list of date headers and camera alerts into a RecyclerView, choosing the row layout from
 * each TypedValue2's type and drawing alert rows with thumbnail, labels, call status, AI text and
 * play overlay. setAlertList replaces the data and first decides, once per batch, whether the
 * AI-service prompt appears, keeping a per-device day counter in SecurePreferences. bindAlert sets
 * every view it touches in both branches because holders are recycled, loads local thumbnails
 * through GlideUtils, and otherwise calls loadAlertImageFromServer, which loads at once or
 * refreshes an expired alert through AlertUpdateObserver. playIndex and planIsPic drive the play
 * overlay, showLock the lock cover.
 */
package com.dorvania.yicamera.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.AIBirdActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.RoundImageView2;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment;

import app.config.CountryManager;
import app.config.AppConfig2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import app.alert.AlertImageLoader;
import app.log.LogKt;

/**
 * The layout passed to the base adapter is the same one used for alert rows; this class overrides
 * type lookup, counting, holder creation and binding.
 */
public class MessageAlertPlayAdapter extends BaseRecyclerAdapter {

    /**
     * Only a request: bindAlert also needs the config flag on and a user register type other than
     * 1 before the lock cover shows.
     */
    private boolean showLock = false;

    /**
     * These match TypedValue2.getType(): 0 for date header strings and 1 for Alert values;
     * getItemViewType also reports 0 for positions outside the list.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ALERT = 1;

    /**
     * Activity used for Glide loads, strings, starting screens and showing the feedback dialog;
     * helper classes reach it through activityOf.
     */
    private BaseActivity context;
    /**
     * Adapter position of the row whose play overlay is shown; the initial -1 matches no row.
     */
    private int playIndex = -1;

    /**
     * The adapter's own list: setAlertList clears and refills it rather than keeping the caller's
     * list.
     */
    private List<TypedValue2> alertList = new ArrayList<TypedValue2>();

    public void setPlanIsPic(boolean planIsPic) {
        this.planIsPic = planIsPic;
    }

    /**
     * Read only when the playing row is bound: false loads and starts the animated play indicator,
     * true loads nothing new.
     */
    private boolean planIsPic = true;
    /**
     * These start as dp numbers and are replaced by pixel values in the constructor; bindAlert
     * assigns them straight to layout params, so they must be pixels by then.
     */
    private int dp80 = 80, dp120 = 120, dp134 = 134, dp84 = 84,
            dp42 = 42, dp10 = 10, dp30 = 30,
            dp130 = 130, dp65 = 65, dp40 = 40, dp67 = 67;

    /**
     * Both are set in setAlertList for the whole batch and read for every alert row; isAutoRenew
     * keeps its earlier value when no service info is found.
     */
    private Boolean showAIServiceHook = false,isAutoRenew = false;

    /**
     * Number of distinct days on which the AI-service prompt may start for one device; see the
     * worked case in setAlertList.
     */
    private int limitCount = 2;



    /**
     * Each dimension is converted once here so binding does no dp math per row.
     */
    public MessageAlertPlayAdapter(BaseActivity context) {
        super(R.layout.d8);
        this.context = context;
        dp10 = ScreenUtil.dpToPx(10);
        dp30 = ScreenUtil.dpToPx(30);
        dp40 = ScreenUtil.dpToPx(40);
        dp65 = ScreenUtil.dpToPx(65);
        dp80 = ScreenUtil.dpToPx(80);
        dp120 = ScreenUtil.dpToPx(120);
        dp134 = ScreenUtil.dpToPx(134);
        dp84 = ScreenUtil.dpToPx(84);
        dp130 = ScreenUtil.dpToPx(130);
        dp42 = ScreenUtil.dpToPx(42);
        dp67 = ScreenUtil.dpToPx(67);
    }

    /**
     * Static accessor giving AlertUpdateObserver and ThumbnailCallback the adapter's activity;
     * both skip their work when it is null.
     */
    public static BaseActivity activityOf(MessageAlertPlayAdapter adapter) {
        return adapter.context;
    }

    /**
     * Decides showAIServiceHook from the first Alert in the new list, then replaces the data and
     * rebinds every row. The prompt stays off on the China server, for premium users, with the
     * housekeeper config on, when the list holds no alert, and unless the dedicated left count and
     * generalLeftCount are both zero.
     */
    public void setAlertList(List<TypedValue2> alertList) {

        try {
            // These two cases switch the prompt off without reading any stored state.
            if (CountryManager.isChinaServer() || CloudManager.getDefaultInstance().isPremium()){
                 showAIServiceHook = false;
            }else {
                if (alertList!= null && alertList.size() > 0){
                    Alert alert = null;
                    // Only the first TYPE_ALERT item's device is checked, and the result applies
                    // to every row in the list.
                    for (TypedValue2 value : alertList){
                        if (value.type == TYPE_ALERT){
                            alert = (Alert)value.getValue();
                            break;
                        }
                    }
                    if (alert == null){
                        showAIServiceHook = false;
                    }else {
                        // count is the number of distinct days the prompt has started for this
                        // device, and date is the last such day; both keys end with the device id.
                        int count = SecurePreferences.getDefault().getInt("KEY_AI_SERVICE_STATE_COUNT" + alert.getDeviceDid());
                        String today = AppDateUtil.todayDateString();
                        String date = SecurePreferences.getDefault().getStringWithDefault("KEY_AI_SERVICE_STATE_TIME" + alert.getDeviceDid(), "");
                        ServiceInfo info = CloudManager.getDefaultInstance().getAiServiceInfo(alert.getDeviceDid());
                        // Stays -1 when there is no service info, which keeps the prompt off
                        // because the check below wants 0.
                        int leftCount = -1;
                        if (info != null) {
                            leftCount = info.getDedicateLeftNum();
                            isAutoRenew = info.isAutoRenew();
                        }
                        int generalLeftCount = CloudManager.getDefaultInstance().getSelectedIndex();
                        LogKt.debugTagged("TAG", "showAIServiceHook: count = " + count + " today = " + today + " date = " + date + " leftCount = " + leftCount + " isAutoRenew = " + isAutoRenew + " alert = " + alert + " uid = " + alert.getDeviceDid() + " generalLeftCount = " + generalLeftCount);
                        // The housekeeper flag wins over the counts.
                        if (AppConfig2.isAiHousekeeperEnabled()){
                            showAIServiceHook = false;
                        }else if (leftCount == 0 && generalLeftCount == 0){
                            // With limitCount 2: on day one count is 0 and date empty, so the
                            // prompt shows and day one is stored with count 1. Later that day
                            // count 1 and date equal today, so it shows without writing. On day
                            // two it shows and writes count 2 with day two. Later on day two count
                            // is 2 and date is today, so it still shows. On any later day count
                            // stays 2 and date differs, so it stays hidden and nothing is written
                            // again.
                            if (count >= limitCount) {
                                if (today.equals(date)){
                                    showAIServiceHook = true;
                                }else {
                                    showAIServiceHook = false;
                                }
                            }else {
                                showAIServiceHook = true;

                                // Writing only when the day changes keeps repeated refreshes on
                                // one day from using up the limit.
                                if (!today.equals(date)){
                                    SecurePreferences.getDefault().putString("KEY_AI_SERVICE_STATE_TIME" + alert.getDeviceDid(), today);
                                    SecurePreferences.getDefault().putInt("KEY_AI_SERVICE_STATE_COUNT" + alert.getDeviceDid(), count + 1);
                                }
                            }
                        }else {
                            showAIServiceHook = false;
                        }
                    }
                }else {
                    showAIServiceHook = false;
                }
            }
            LogKt.debugTagged("TAG", "showAIServiceHook: " + showAIServiceHook);
        } catch (Exception e) {
            // A failure here keeps the previous showAIServiceHook and isAutoRenew values; the list
            // below is still replaced.
            e.printStackTrace();
        }

        // Later changes to the caller's list do not reach the adapter until setAlertList runs
        // again; notifyDataSetChanged makes every row read the new flag.
        this.alertList.clear();
        this.alertList.addAll(alertList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list report type 0, the header type.
        return getItem(position) == null ? 0 : getItem(position).getType();
    }

    /**
     * Bounds-checked lookup returning null for positions outside the list; both binders return
     * early on null.
     */
    public TypedValue2 getItem(int position) {
        if (position >= 0 && position < alertList.size()) {
            return alertList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return alertList.size();
    }

    @Override
    public Object getItemData(int position) {
        // Indexes the list directly, so position must lie between 0 and getItemCount() - 1.
        return alertList.get(position).getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows inflate the Jq layout into a plain AntsViewHolder, alert rows the d8 layout
        // into CameraAlertHolder; any other type goes to the base adapter.
        if (viewType == TYPE_HEADER) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.Jq, parent, false));
        }
        if (viewType == TYPE_ALERT) {
            return new CameraAlertHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d8, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewData(final AntsViewHolder antsViewHolder, int position) {
        // Other types bind nothing here; the cast is valid because onCreateViewHolder builds a
        // CameraAlertHolder for type 1.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                bindHeader(antsViewHolder, position);
                break;
            case TYPE_ALERT:
                bindAlert((CameraAlertHolder) antsViewHolder, position);
                break;
        }
    }

    /**
     * Rebinds all rows so the lock cover follows the new value at once.
     */
    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
        notifyDataSetChanged();
    }

    /**
     * Only String values are written as header text; anything else leaves the text view as it was.
     */
    private void bindHeader(AntsViewHolder antsViewHolder, int position) {
        TypedValue2 typedValue = getItem(position);
        if (typedValue == null) return;
        if (typedValue.value instanceof String) {
            String dateStr = (String) typedValue.value;
            antsViewHolder.getTextView(R.id.v2).setText(dateStr);
        }
    }

    // Durations of an hour or more also show the hours
    private String formatToMinuteSecond(long time) {

        SimpleDateFormat simpleDateFormat;
        // UTC keeps the millisecond duration from being shifted by the device time zone: 125000
        // gives 02:05, while 3725000, at or over 3600000, gives 01:02:05.
        if (time >= 60*60*1000){
           simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        }else {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(time);
    }
    /**
     * Binds one alert row in stages: lock cover, thumbnail size, type label and feedback button,
     * camera name, image, feed and doorbell overrides, read state, call status, AI text, then play
     * overlay. Later stages can overwrite earlier ones; the call stage, for instance, replaces the
     * type label and sometimes the time. Most stages set visibility in both branches because the
     * holder may still show another alert's state.
     */
    private void bindAlert(final CameraAlertHolder antsViewHolder, int position) {
        TypedValue2 typedValue = getItem(position);
        if (typedValue == null) return;
        if (typedValue.value instanceof Alert) {
            // The lock cover needs all three: showLock set, the config flag on, and a register
            // type other than 1.
            int userRegisterType = AccountManager.getInstance().getUser().getUserRegisterType();
            if (showLock&&AppConfig2.isAlert3Enabled()  && userRegisterType != 1){
                antsViewHolder.flLock.setVisibility(View.VISIBLE);
            }else {
                antsViewHolder.flLock.setVisibility(View.GONE);
            }
            Alert alertInfo = (Alert) typedValue.value;

            antsViewHolder.itemView.getLayoutParams();
            ViewGroup.LayoutParams paramsAlertImg = antsViewHolder.rlMessageItemAlertImg.getLayoutParams();
            ViewGroup.LayoutParams paramsImage = antsViewHolder.imgAlert.getLayoutParams();
            RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams)antsViewHolder.tvDesc.getLayoutParams();
            RelativeLayout.LayoutParams ivDeviceNameParams = (RelativeLayout.LayoutParams)antsViewHolder.txtCameraName.getLayoutParams();
            // Thumbnail mode uses a 67x42 container around a 65x40 image and shows the cloud
            // marker except on call alerts; the other mode uses 134x84 around 130x80, hides the
            // marker and pulls the description up by 10 dp. The container is 2 dp or 4 dp larger
            // than the image in each mode.
            if (CloudManager.getDefaultInstance().shouldAlertThumb()) {
                paramsAlertImg.width = dp67;
                paramsAlertImg.height = dp42;
                paramsImage.width = dp65;
                paramsImage.height = dp40;
                ivDeviceNameParams.topMargin = dp10;
                tvParams.topMargin = 0;
                if (alertInfo.isCallAlert()){
                    antsViewHolder.ivAlertCloud.setVisibility(View.GONE);
                }else {
                    antsViewHolder.ivAlertCloud.setVisibility(View.VISIBLE);
                }
            } else {
                paramsAlertImg.width = dp134;
                paramsAlertImg.height = dp84;
                paramsImage.width = dp130;
                paramsImage.height = dp80;
                ivDeviceNameParams.topMargin = dp30;
                tvParams.topMargin = -dp10;
                antsViewHolder.ivAlertCloud.setVisibility(View.GONE);
            }


            // Default time and label visibility; the call stage may replace the time with the call
            // start time.
            antsViewHolder.txtAlertTime.setText(AppDateUtil.formatHourMinute(alertInfo.getMTime()));
            // Reset because an earlier bind of this holder may have hidden the type icon or label,
            // or shown the feedback button.
            antsViewHolder.imgAlertType.setVisibility(View.VISIBLE);
            antsViewHolder.txtAlertType.setVisibility(View.VISIBLE);
            antsViewHolder.ivTxAlertFankui.setVisibility(View.GONE);
            // For these two categories the label comes from the three_type flags. A size of 0, or
            // a single flag that is type 4, falls to the generic label and icon in the else
            // branch.
            if (alertInfo.getMCategory() == Alert.Companion.getTxVideoCategory()||alertInfo.getMCategory() == Alert.Companion.getTxMessageCategory()){
                if (alertInfo.getThree_type_size() != 0 && !(alertInfo.getThree_type_size() == 1 && alertInfo.getThree_type_4() ==1)) {
                    // With one flag set, the first of types 1, 2 and 3 that is set picks the label
                    // and icon.
                    if (alertInfo.getThree_type_size() == 1) {
                        if (alertInfo.getThree_type_1() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.CJ0);
                            antsViewHolder.imgAlertType.setImageResource(R.drawable.M2);
                        } else if (alertInfo.getThree_type_2() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.AJ0);
                            antsViewHolder.imgAlertType.setImageResource(R.drawable.K2);
                        } else if (alertInfo.getThree_type_3() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.BJ0);
                            antsViewHolder.imgAlertType.setImageResource(R.drawable.L2);
                        }
                    } else {
                        // With two or more flags, three or more share one label, otherwise the
                        // pair that is set picks it; each of these cases hides the icon.
                        if (alertInfo.getThree_type_size() >= 3){
                            antsViewHolder.txtAlertType.setText(R.string.wJ0);
                            antsViewHolder.imgAlertType.setVisibility(View.GONE);
                        }else if (alertInfo.getThree_type_1() == 1 && alertInfo.getThree_type_2() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.xJ0);
                            antsViewHolder.imgAlertType.setVisibility(View.GONE);
                        } else if (alertInfo.getThree_type_1() == 1 && alertInfo.getThree_type_3() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.yJ0);
                            antsViewHolder.imgAlertType.setVisibility(View.GONE);
                        } else if (alertInfo.getThree_type_3() == 1 && alertInfo.getThree_type_2() == 1) {
                            antsViewHolder.txtAlertType.setText(R.string.zJ0);
                            antsViewHolder.imgAlertType.setVisibility(View.GONE);
                        }
                    }
                    // Both dialog outcomes report the same event with check 1 or 0, store false
                    // under the per-account, per-alert key and rebind all rows, so the visibility
                    // check below then hides the button for this alert.
                    antsViewHolder.ivTxAlertFankui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DetectFeedbackDialogFragment dialogFragment = new DetectFeedbackDialogFragment();
                            dialogFragment.setOnDetectFeedbackTipListener(new DetectFeedbackDialogFragment.DetectFeedbackTipListener() {
                                @Override
                                public void onConfirm() {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("uid", alertInfo.getMDid());
                                    params.put("time",String.valueOf(alertInfo.getMTime()) );
                                    params.put("check", "1");
                                    StatisticHelper.reportEvent(BaseApplication.getInstance(),"alarm_tencent_feedback",params);
                                    String KEY_ALERT_FEECBACK_TYPE = "PREF_KEY_TX_ALERT_TYPE_" + AccountManager.getInstance().getUser().getUserAccount() + alertInfo.getMId();
                                    SecurePreferences.getDefault().putBoolean(KEY_ALERT_FEECBACK_TYPE, false);

                                    notifyDataSetChanged();
                                    Toast.makeText(BaseApplication.getInstance(), R.string.DJ0, Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onError() {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("uid", alertInfo.getMDid());
                                    params.put("time",String.valueOf(alertInfo.getMTime()) );
                                    params.put("check", "0");
                                    StatisticHelper.reportEvent(BaseApplication.getInstance(),"alarm_tencent_feedback",params);
                                    String KEY_ALERT_FEECBACK_TYPE = "PREF_KEY_TX_ALERT_TYPE_" + AccountManager.getInstance().getUser().getUserAccount() + alertInfo.getMId();
                                    SecurePreferences.getDefault().putBoolean(KEY_ALERT_FEECBACK_TYPE, false);

                                    notifyDataSetChanged();
                                    Toast.makeText(BaseApplication.getInstance(), R.string.DJ0, Toast.LENGTH_SHORT).show();
                                }
                            });

                            dialogFragment.show(MessageAlertPlayAdapter.this.context);
                        }
                    });

                    // The key joins the user account and alert id, the same key the dialog
                    // callbacks write; a missing value counts as true, so the button shows until
                    // feedback is given. It also needs the user's own alert and a known device
                    // that is not 4G.
                    String KEY_ALERT_FEECBACK_TYPE = "PREF_KEY_TX_ALERT_TYPE_" + AccountManager.getInstance().getUser().getUserAccount() + alertInfo.getMId();
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(alertInfo.getMDid());
                    if (alertInfo.getMIsMy() && deviceInfo != null && !deviceInfo.isSupport4G() && SecurePreferences.getDefault().getBooleanWithDefault(KEY_ALERT_FEECBACK_TYPE, true)) {
                        antsViewHolder.ivTxAlertFankui.setVisibility(View.VISIBLE);
                    }else{
                        antsViewHolder.ivTxAlertFankui.setVisibility(View.GONE);
                    }
                } else {
                    antsViewHolder.txtAlertType.setText(R.string.dY);
                    antsViewHolder.imgAlertType.setImageResource(R.drawable.t2);
                }

            }else {
                // Other categories take both resources from the alert: index 0 is the string,
                // index 1 the image.
                int[] values = alertInfo.getTextImageResByCategory(alertInfo.getMCategory());
                antsViewHolder.txtAlertType.setText(values[0]);
                antsViewHolder.imgAlertType.setImageResource(values[1]);
            }
            // Hidden here and shown again only by the face-type branch below.
            antsViewHolder.ivFaceDefault.setVisibility(View.GONE);
            DeviceInfo info = DevicesManager.getInstance().findByUid(alertInfo.getMDid());
            // Falls back to a fixed string when DevicesManager does not know the device.
            antsViewHolder.txtCameraName.setText(info != null ? info.nickName : context.getString(R.string.Vx2));
            // Video alerts, push type 1 and take-photo pictures go through the thumbnail path
            // here; other alerts split on getIsFaceType below.
            if (alertInfo.isAlertVideoInfo() || alertInfo.getPushType() == 1 || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory()) {
                String imagePath = alertInfo.getVideoThumbnailLocalPath(context);
                // Face alerts drop the type label and icon and show the faces in ivFaces instead.
                if (alertInfo.getIsFaceAlert()) {
                    antsViewHolder.txtAlertType.setVisibility(View.GONE);
                    antsViewHolder.imgAlertType.setVisibility(View.GONE);
                    String imagePathMultiFace = alertInfo.getVideoMultiFaceThumbnailLocalPath(context);
                    // A local file means no download: face-video alerts use its _all.png sibling,
                    // so a.png becomes a_all.png, and other face alerts use the multi-face path.
                    if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                        if (alertInfo.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
                            GlideUtils.displayWithOptions(context, imagePath.replace(".png","_all.png"),
                                    antsViewHolder.ivFaces,new RequestOptions(),null);
                        }else {
                            GlideUtils.displayWithOptions(context, imagePathMultiFace,
                                    antsViewHolder.ivFaces,new RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ),null);
                        }

                        GlideUtils.displayWithOptions(context, imagePath, antsViewHolder.imgAlert,
                                new RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ),null);

                        antsViewHolder.ivFaces.setVisibility(View.VISIBLE);
                    } else {
                        // Without a local file both views get the placeholder first, then the
                        // download fills imgAlert and, through its success callback, ivFaces.
                        antsViewHolder.ivFaces.setVisibility(View.GONE);
                        GlideUtils.displayWithOptions(context, R.drawable.LQ,
                                antsViewHolder.imgAlert, new RequestOptions().dontAnimate().dontTransform(),null);
                        GlideUtils.displayWithOptions(context, R.drawable.LQ,
                                antsViewHolder.ivFaces, new RequestOptions().dontAnimate().dontTransform().circleCrop(),null);

                        loadAlertImageFromServer(alertInfo, antsViewHolder.imgAlert, antsViewHolder.ivFaces);
                    }
                } else {
                    // Non-face alerts pass null as the face view so the download callback leaves
                    // ivFaces alone.
                    antsViewHolder.ivFaces.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                        GlideUtils.displayWithOptions(context, imagePath, antsViewHolder.imgAlert,
                                new RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ),null);
                    } else {
                        GlideUtils.displayWithOptions(context, R.drawable.LQ,
                                antsViewHolder.imgAlert, new RequestOptions().dontAnimate().dontTransform(),null);
                        loadAlertImageFromServer(alertInfo, antsViewHolder.imgAlert, null);
                    }
                }
            } else {
                // Face-type alerts outside the thumbnail path show fixed placeholder images and
                // hide the label and icon.
                if (alertInfo.getIsFaceType()) {
                    GlideUtils.displayWithError(context, R.drawable.LQ, antsViewHolder.imgAlert, R.drawable.LQ);
                    GlideUtils.displayWithError(context, R.drawable.G50, antsViewHolder.ivFaceDefault, R.drawable.LQ);
                    antsViewHolder.ivFaceDefault.setVisibility(View.VISIBLE);
                    antsViewHolder.ivFaces.setVisibility(View.GONE);
                    antsViewHolder.txtAlertType.setVisibility(View.GONE);
                    antsViewHolder.imgAlertType.setVisibility(View.GONE);
                } else {
                    String imagePath = alertInfo.getVideoThumbnailLocalPath(context);
                    // Other alerts still use the local thumbnail if present and download it when
                    // missing.
                    if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                        GlideUtils.displayWithOptions(context, imagePath, antsViewHolder.imgAlert,
                                new RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ),null);
                    } else {
                        GlideUtils.displayWithOptions(context, R.drawable.LQ,
                                antsViewHolder.imgAlert, new RequestOptions().dontAnimate().dontTransform(),null);
                        loadAlertImageFromServer(alertInfo, antsViewHolder.imgAlert, null);
                    }
                    antsViewHolder.ivFaces.setVisibility(View.GONE);
                }
            }
            // Feed and cancel-doorbell alerts hide the image area with INVISIBLE, which keeps its
            // space, after the image was already requested above.
            if (alertInfo.getAlertCategory() == Alert.Companion.getFeedCategory()) {
                antsViewHolder.rlMessageItemAlertImg.setVisibility(View.INVISIBLE);
                antsViewHolder.imgAlertType.setVisibility(View.INVISIBLE);
                String temp;
                // Feed shows two strings plus the portion, the grain and desiccant subtypes show
                // one string each, and any other subtype clears the label.
                if (alertInfo.getMYiSubType() == Alert.Companion.getFeedSubtype()) {
                    temp = context.getString(R.string.Sf0) + ' ' +
                            context.getString(R.string.og0) + ' ' + alertInfo.getPortion();
                } else if (alertInfo.getMYiSubType() == Alert.Companion.getGrainShortageSubtype()) {
                    temp = context.getString(R.string.Yf0);
                } else if (alertInfo.getMYiSubType() == Alert.Companion.getDesiccantSubtype()) {
                    temp = context.getString(R.string.Df0);
                } else {
                    temp = "";
                }
                antsViewHolder.txtAlertType.setText(temp);
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getCancelDoorbellCategory()) {
                antsViewHolder.rlMessageItemAlertImg.setVisibility(View.INVISIBLE);
                antsViewHolder.imgAlertType.setVisibility(View.VISIBLE);
                // The icon stays visible here while the label is replaced.
                antsViewHolder.txtAlertType.setText(R.string.ye0);
            } else {
                antsViewHolder.rlMessageItemAlertImg.setVisibility(View.VISIBLE);
                antsViewHolder.imgAlertType.setVisibility(View.VISIBLE);
            }
            // Unread alerts (clicked 0) show the camera name fully opaque in one color; read ones
            // use another color at half alpha.
            if (alertInfo.getMIsClicked() == 0) {
                antsViewHolder.txtCameraName.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.X3));
                antsViewHolder.txtCameraName.setAlpha(1F);
            } else {
                antsViewHolder.txtCameraName.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.O4));
                antsViewHolder.txtCameraName.setAlpha(0.5F);
            }
            // Call alerts show a status badge styled by status 1 to 4, and in every case the type
            // label and icon are replaced with the call ones.
            if (alertInfo.isCallAlert()){
                antsViewHolder.flCallStatus.setVisibility(View.VISIBLE);
                switch (alertInfo.getStatus()){
                    case 1:
                        antsViewHolder.flCallStatus.setBackgroundResource(R.drawable.u6);
                        antsViewHolder.tvCallStatus.setText(context.getString(R.string.wy2));
                        antsViewHolder.tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.hz,0,0);
                        antsViewHolder.tvCallStatus.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        antsViewHolder.flCallStatus.setBackgroundResource(R.drawable.w6);
                        antsViewHolder.tvCallStatus.setText(context.getString(R.string.Er0));
                        antsViewHolder.tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.jz,0,0);
                        antsViewHolder.tvCallStatus.setTextColor(Color.parseColor("#EE0A24"));
                        break;
                    case 3:
                        antsViewHolder.flCallStatus.setBackgroundResource(R.drawable.v6);
                        antsViewHolder.tvCallStatus.setText(context.getString(R.string.yr0));
                        antsViewHolder.tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.iz,0,0);
                        antsViewHolder.tvCallStatus.setTextColor(Color.parseColor("#ED9300"));
                        break;
                    case 4:
                        // Status 4 replaces the alert time with the call start time, stored in
                        // seconds and multiplied by 1000, and shows the duration through
                        // formatToMinuteSecond: 75 seconds becomes 01:15.
                        antsViewHolder.txtAlertTime.setText(AppDateUtil.formatHourMinute(alertInfo.getCall_start_time() * 1000L));
                        antsViewHolder.flCallStatus.setBackgroundResource(R.drawable.t6);
                        antsViewHolder.tvCallStatus.setText(StringFormatUtils.format2(context.getString(R.string.Yq0),formatToMinuteSecond(alertInfo.getDuration() * 1000)));
                        antsViewHolder.tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.gz,0,0);
                        antsViewHolder.tvCallStatus.setTextColor(Color.parseColor("#02AD54"));
                        break;
                }
                antsViewHolder.txtAlertType.setText(context.getString(R.string.mr0));
                antsViewHolder.imgAlertType.setImageResource(R.drawable.tA);
            }else {
                antsViewHolder.flCallStatus.setVisibility(View.GONE);
            }
            // The AI area is bound outside simulation, or when FakeManager's app check passes.
            if (!PlatformUtils.isSimulated() || FakeManager.INSTANCE.isKanmiApp()){
            // Errors in this section are caught so they cannot stop the play overlay below; a
            // failure part-way leaves the AI views as far as they got.
            try {
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(alertInfo.getDeviceDid());
                // The first matching case wins: fall-only devices hide everything before bird, AI
                // text, the service prompt or the advert are considered.
                if (deviceInfo != null && deviceInfo.isOnlySupportFall()){
                    antsViewHolder.ivBird.setVisibility(View.GONE);
                    antsViewHolder.ivAI.setVisibility(View.GONE);
                    antsViewHolder.tvDesc.setVisibility(View.GONE);
                }else {
                    if (alertInfo.getAlertCategory() == Alert.Companion.getBirdCategory()){
                        antsViewHolder.ivAI.setVisibility(View.GONE);
                        antsViewHolder.tvDesc.setVisibility(View.GONE);
                        antsViewHolder.ivBird.setVisibility(View.VISIBLE);
                        // Opens AIBirdActivity with the alert as an extra.
                        antsViewHolder.ivBird.setOnClickListener(v -> {
                            Intent intent = new Intent(context, AIBirdActivity.class);
                            intent.putExtra("alertInfo", alertInfo);
                            context.startActivity(intent);

                        });
                    }else if (alertInfo.isFromAI()){
                        antsViewHolder.ivBird.setVisibility(View.GONE);
                        antsViewHolder.ivAI.setVisibility(View.VISIBLE);
                        antsViewHolder.tvDesc.setText(alertInfo.getEvent_desc());
                        antsViewHolder.tvDesc.setVisibility(View.VISIBLE);
                        // Clears any click listener a prompt or advert bind left on this recycled
                        // holder.
                        antsViewHolder.tvDesc.setOnClickListener(null);
                    }else if (showAIServiceHook){
                        antsViewHolder.ivBird.setVisibility(View.GONE);
                        antsViewHolder.ivAI.setVisibility(View.VISIBLE);
                        // The text depends on the auto-renew value found when the list was set.
                        antsViewHolder.tvDesc.setText(isAutoRenew ? R.string.ru1 : R.string.qu1);
                        antsViewHolder.tvDesc.setVisibility(View.VISIBLE);
                        antsViewHolder.tvDesc.setOnClickListener(view -> {
                            CloudManager.getDefaultInstance().goToAiCreditsBuy();
                        });
                    }else if (!CloudManager.getDefaultInstance().isPremium() && alertInfo.isFakeAI() && (CountryManager.isChinaCountry() && !CloudManager.getDefaultInstance().hasAnyGrantedDevice() || (!CountryManager.isChinaCountry() && !CloudManager.getDefaultInstance().hasAnyBoundDevice()))){
                        antsViewHolder.ivBird.setVisibility(View.GONE);
                        antsViewHolder.ivAI.setVisibility(View.VISIBLE);
                        antsViewHolder.tvDesc.setVisibility(View.VISIBLE);
                        antsViewHolder.tvDesc.setOnClickListener(view -> {
                            StatisticHelper.reportEvent(context,"ai_plus_list_ad_item_click",null);
                            if (CountryManager.isChinaServer()) {
                                CloudManager.getDefaultInstance().goToBuySeniorAlertBuy("a211", alertInfo.getDeviceDid());
                            }else{
                                CloudManager.getDefaultInstance().goToAiService(alertInfo.getDeviceDid(),"","");
                            }
                        });
                        // One of three templates is picked at random on each bind, so the text can
                        // change when the row is rebound; each is formatted with the highlight
                        // string.
                        Random rand = new Random();
                        String highlight = context.getString(R.string.hW);
                        int rand_int1 = rand.nextInt(3);
                        String desc = "";
                        switch (rand_int1) {
                            case 0:
                                desc = context.getString(R.string.iW, highlight);
                                break;
                            case 1:
                                desc = context.getString(R.string.jW, highlight);
                                break;
                            case 2:
                                desc = context.getString(R.string.kW, highlight);
                                break;
                            default:
                                break;
                        }
                        // The formatted text must contain highlight. If it does not, index is -1,
                        // setSpan throws, and the catch leaves tvDesc without this text.
                        int index = desc.indexOf(highlight);


                        // Both spans cover the same range: a 4-character highlight found at index
                        // 10 is colored and bolded over 10 to 14.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
                        // 改变字体颜色
                        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rx)), index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 改变字体样式
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        antsViewHolder.tvDesc.setText(ssb);
                        // The display event is reported on every bind of this row, not once per
                        // alert.
                        StatisticHelper.reportEvent(context,"ai_plus_list_ad_item_display",null);
                    }else {
                        antsViewHolder.ivBird.setVisibility(View.GONE);
                        antsViewHolder.ivAI.setVisibility(View.GONE);
                        antsViewHolder.tvDesc.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            }

            // Only the row at playIndex shows the frame; the play indicator also needs a video
            // alert, a push type other than 1 and the large-thumbnail mode.
            if (playIndex == position) {
                antsViewHolder.ivAlertImgBg.setVisibility(View.VISIBLE);
                if (alertInfo.isAlertVideoInfo() && alertInfo.getPushType() != 1 && !CloudManager.getDefaultInstance().shouldAlertThumb()) {
                    antsViewHolder.ivPlayStatus.setVisibility(View.VISIBLE);
                    if (!planIsPic) {
                        // The animated indicator is loaded only when planIsPic is false.
                        GlideUtils.submitGifResource(context, R.drawable.zw, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning true tells Glide the listener has consumed the
                                // resource; the drawable is set and started on the UI thread only
                                // when it is a GifDrawable.
                                if (context == null || resource == null) {
                                    return true;
                                }
                                if (resource instanceof GifDrawable) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            antsViewHolder.ivPlayStatus.setImageDrawable(resource);
                                            ((GifDrawable) resource).start();
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                } else {
                    // Stopping the GIF keeps a hidden indicator from animating in a recycled row.
                    antsViewHolder.ivPlayStatus.setVisibility(View.GONE);
                    if (antsViewHolder.ivPlayStatus.getDrawable() != null && antsViewHolder.ivPlayStatus.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) antsViewHolder.ivPlayStatus.getDrawable()).stop();
                    }
                }
            } else {
                // Rows other than playIndex hide both overlays and stop any GIF they still hold.
                antsViewHolder.ivAlertImgBg.setVisibility(View.GONE);
                antsViewHolder.ivPlayStatus.setVisibility(View.GONE);
                if (antsViewHolder.ivPlayStatus.getDrawable() != null && antsViewHolder.ivPlayStatus.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) antsViewHolder.ivPlayStatus.getDrawable()).stop();
                }
            }
        }
    }


    /**
     * Refreshes no rows; the new index applies when rows are next bound, so callers must notify
     * the adapter.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * Holds the alert row's views, looked up once from the row layout so bindAlert can set them
     * directly.
     */
    public class CameraAlertHolder extends AntsViewHolder {
        public  View itemView;
        public ImageView ivAlertImgBg = null;
        public ImageView ivPlayStatus = null;
        public RoundImageView2 imgAlert = null;
        public TextView txtCameraName = null;
        public ImageView imgAlertType = null;
        public TextView txtAlertType = null;
        public TextView txtAlertTime = null;
        public ImageView ivFaces = null;
        public ImageView ivFaceDefault = null;
        public ImageView ivTxAlertFankui = null;
        public TextView tvCallStatus = null;
        public View flCallStatus = null;
        public View rlMessageItemAlertImg = null;
        public View ivAlertCloud = null;
        public View ivAI = null;
        public TextView tvDesc = null;
        public View ivBird = null;

        public View flLock=null;

        public CameraAlertHolder(View v) {
            super(v);
            itemView = v;
            ivAlertImgBg = (ImageView) v.findViewById(R.id.rD);
            ivPlayStatus = (ImageView) v.findViewById(R.id.qI);
            imgAlert = (RoundImageView2) v.findViewById(R.id.h70);
            txtCameraName = (TextView) v.findViewById(R.id.k70);
            imgAlertType = (ImageView) v.findViewById(R.id.l70);
            txtAlertType = (TextView) v.findViewById(R.id.i70);
            txtAlertTime = (TextView) v.findViewById(R.id.j70);
            ivFaces = (ImageView) v.findViewById(R.id.fG);
            ivFaceDefault = (ImageView) v.findViewById(R.id.dG);
            ivTxAlertFankui = (ImageView) v.findViewById(R.id.FK);

            tvCallStatus = (TextView) v.findViewById(R.id.HM0);
            flCallStatus = v.findViewById(R.id.kq);
            rlMessageItemAlertImg = v.findViewById(R.id.ik0);
            ivAlertCloud = v.findViewById(R.id.mD);
            ivAI = v.findViewById(R.id.LC);
            tvDesc = (TextView) v.findViewById(R.id.OP0);
            ivBird = v.findViewById(R.id.gE);
            flLock= v.findViewById(R.id.Rq);
        }
    }

    /**
     * Does nothing when the alert has no URL and password pair. An expired alert is first
     * refreshed through AlertRepo, with the result delivered on the main thread to
     * AlertUpdateObserver, which then loads; otherwise the load starts here at once.
     */
    public void loadAlertImageFromServer(final Alert alert, final RoundImageView2 ivImage, final ImageView faceView) {
        Pair<String, String> ret = alert.getVideoThumbnailUrlPassword();
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(alert.getDeviceDid());
        if (ret != null) {
            if (alert.isExpire()) {
                Log.d("AlertViewHolder", " update alert: + " + alert.getMId());
                AlertRepo.Companion.refreshAlert(alert)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlertUpdateObserver(this,alert, ivImage, faceView,deviceInfo));
            } else {
                String thumbnailUrl = ret.first;
                String password = ret.second;
                String thumbnailPath = alert.getVideoThumbnailLocalPath(context);

                // The loader is keyed by the alert id and given thumbnailPath as the local path;
                // the last argument is 2 for devices reporting isMixBallCamera and 0 otherwise.
                AlertImageLoader alertImageLoader = new
                        AlertImageLoader(alert.getAlert_id());
                alertImageLoader.loadImageByType(context, thumbnailUrl, password, thumbnailPath, ivImage, alert, new AlertImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {
                            // Success fills the face view the same way binding does when the file
                            // already exists; a null faceView marks a non-face row.
                            if (faceView != null &&context!= null ) {
                                if (alert.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
                                    GlideUtils.displayWithOptions(context, thumbnailPath.replace(".png","_all.png"),
                                            faceView,new RequestOptions(),null);
                                }else {
                                    GlideUtils.displayWithOptions(context, alert.getVideoMultiFaceThumbnailLocalPath(context),
                                            faceView,new RequestOptions(),null);
                                }
                                faceView.setVisibility(View.VISIBLE);
                            }
                    }

                    // A failure leaves the placeholder set during binding.
                    @Override
                    public void onFailure() {
                    }
                },deviceInfo != null && deviceInfo.isMixBallCamera() ? 2 : 0);




            }
        }


    }

}
