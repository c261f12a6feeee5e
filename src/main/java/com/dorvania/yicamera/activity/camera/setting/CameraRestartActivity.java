/*
 * Lets the user view and change a camera's automatic restart mode and reboot the camera on demand.
 * onCreate looks the device up by the "uid" intent extra, builds a time-picker popup, connects to
 * the camera and fetches the current restart settings from the cloud into one RestartInfo held by
 * the activity. The switch, the auto row and the schedule controls each rewrite that RestartInfo,
 * redraw the rows through updateScheduleTime and upload it with setRestartInfo. The schedule path
 * goes through the popup, whose hour and minute wheels form restartTime, and through a day-chooser
 * activity whose result replaces repeatCycle. Leaving the screen returns the RestartInfo as the
 * "RESTART_INFO" extra.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmDateChooseActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.RestartInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

import eventbus.RxBus;

import app.messages.DeviceListEvent;

import app.rx.CommonObserver;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

public class CameraRestartActivity extends SimpleBarRootActivity implements View.OnClickListener, com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraRestartActivity";
    private String uid;
    private DeviceInfo mDevice;

    /**
     * Day names loaded in onCreate from a string array; a repeatCycle entry n is shown as
     * alertDates[n - 1], so entries are expected to run from 1 upward.
     */
    private String[] alertDates;
    /**
     * Zero-padded wheel labels filled by setAramTimeAdapter; a wheel position is an index into
     * these lists, so hour position 5 reads "05".
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    private LabelLayout llRestart2;
    private LinearLayout llRestartWay;
    private zjSwitch zjRestart;

    private LabelLayout llAI;
    private ImageView ivAI;
    private LabelLayout llSchedule;
    private ImageView ivSchedule;

    private TextView restartTimeText;

    private PopupWindow popupWindow;
    private WheelView wvStartTime;
    private WheelView wvEndTime;
    private ListView customizeListView;
    private TextView customizeSave;
    private TextView tvTimeTitle;
    private TextView popAlertDateText;
    private TextView addCustomizeAlarm;
    private Button popDeleteAlertBtn;
    /**
     * The one restart state shared by the network calls, the popup and the rows: type 1 is auto, 2
     * is scheduled and 3 is off, per the parsing comments below. The static accessors return this
     * same instance, so the observers' writes land here directly.
     */
    private RestartInfo restartInfo = new RestartInfo();

    private AntsCamera mAntsCamera;

    /**
     * Turns the comma-separated repeatCycle into display text. Empty gives one fixed string,
     * exactly seven entries give the every-day string whatever they contain, five entries from "2"
     * to "6" the weekday string, and "1,7" the weekend string. Anything else is mapped entry by
     * entry: "1,3" becomes alertDates[0] + "," + alertDates[2].
     */
    private String getCurrentAlertDateText() {
        if (TextUtils.isEmpty(restartInfo.repeatCycle)) {
            return getString(R.string.dG0);
        } else {
            String[] alertaDateIndex = restartInfo.repeatCycle.split(",");
            if (alertaDateIndex.length == 7) {
                return getString(R.string.ZF0);//days
            } else if (alertaDateIndex.length == 5 && alertaDateIndex[0].equals("2") && alertaDateIndex[4].equals("6")) {
                return getString(R.string.pG0);//weekdays
            } else if (alertaDateIndex.length == 2 && alertaDateIndex[0].equals("1") && alertaDateIndex[1].equals("7")) {
                return getString(R.string.oG0);//weekends
            } else {
                StringBuffer alertDateStr = new StringBuffer();
                for (String index : alertaDateIndex) {
                    // Skips empty pieces, such as the first one produced by splitting ",3".
                    if (TextUtils.isEmpty(index)) continue;
                    int i = Integer.valueOf(index);
                    alertDateStr.append(alertDates[i - 1]);
                    alertDateStr.append(",");
                }
                // Drops the trailing comma; the guard matters when every piece was empty and
                // nothing was appended.
                if (alertDateStr.length() > 0) {
                    alertDateStr.deleteCharAt(alertDateStr.length() - 1);
                }
                return alertDateStr.toString();
            }
        }
    }

    /**
     * Fetches the device's saved restart settings. The callback-style cloud call is wrapped in an
     * Observable: a JSON reply is emitted, while a failure code and message become an
     * APIException. The map step copies the "data" fields into restartInfo, and the main-thread
     * observer then redraws the rows; AutoDispose ties the subscription to the activity's scope.
     */
    private void getRestartInfo() {
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<JSONObject> emitter) throws Exception {
                User mAccountUser = AccountManager.getInstance().getUser();
                CloudApi4 cloudApi4 = new CloudApi4(mAccountUser.getUserToken(), mAccountUser.getUserTokenSecret());
                cloudApi4.restartDevice(getDevice(CameraRestartActivity.this).showDid, new JsonResponseHandler() {

                    @Override
                    public void handleJsonResponse(int code, JSONObject json) {
                        emitter.onNext(json);
                    }

                    @Override
                    public void handleResponse(int code, String message) {
                        emitter.onError(new RetrofitUtil.APIException(code, message));
                    }


                });
            }
        }).observeOn(Schedulers.io())
                .map(new Function<JSONObject, Object>() {
                    @Override
                    public Object apply(@NonNull JSONObject jsonObject) throws Exception {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        // type falls back to 1 when absent, but repeatCycle and restartTime use
                        // getString, which throws on a missing key, so such a reply reaches the
                        // observer as an error and the rows are not redrawn.
                        getRestartInfoOf(CameraRestartActivity.this).type = jsonData.optInt("type", 1);// 1：自动  2：排程  3：关
                        getRestartInfoOf(CameraRestartActivity.this).repeatCycle = jsonData.getString("repeatCycle");//1/2/3/4/5/6/7代表不同的天数
                        getRestartInfoOf(CameraRestartActivity.this).restartTime = jsonData.getString("restartTime"); //例如 ：02：00
                        return jsonObject;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Object>() {

                    @Override
                    public void onNext(@NonNull Object s) {
                        refreshScheduleTime(CameraRestartActivity.this);
                    }
                });
    }

    /**
     * Builds the time-picker popup once. Kc1 holds the minutes (wvEndTime) and Lc1 the hours
     * (wvStartTime), as setAramTimeAdapter assigns them; the ei, hi and gi views are handled in
     * onClick as cancel, choose days and save.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.rv, null);
        wvEndTime = (WheelView) (view.findViewById(R.id.Kc1));
        wvStartTime = (WheelView) (view.findViewById(R.id.Lc1));
        view.findViewById(R.id.ei).setOnClickListener(this);
        view.findViewById(R.id.hi).setOnClickListener(this);
        view.findViewById(R.id.oe0).setOnClickListener(this);
        popDeleteAlertBtn = (Button) view.findViewById(R.id.oe0);
        customizeSave = (TextView) (view.findViewById(R.id.gi));
        popAlertDateText = (TextView) (view.findViewById(R.id.me0));
        customizeSave.setOnClickListener(this);
        // Must come after both wheels are found, since it installs their adapters.
        setAramTimeAdapter();
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.jo);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside setOutsideTouchable so a touch outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Undoes the 0.5 dimming that showPopupWindow applies, however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getHelper().dimBackground(1.0f, false);
            }
        });
    }

    /**
     * Fills "00".."23" and "00".."59", gives the hours to wvStartTime and the minutes to
     * wvEndTime, and makes both cyclic so scrolling past 23 wraps to 00. Start positions are the
     * middle, 12 and 30, until setCurrentAlarmTime moves them.
     */
    private void setAramTimeAdapter() {
        hourList.clear();

        for (int index = 0; index < 24; index++) {

            if (index < 10) {

                hourList.add("0" + index);
            } else {
                hourList.add(String.valueOf(index));
            }
        }

        minuteList.clear();
        for (int index = 0; index < 60; index++) {

            if (index < 10) {
                minuteList.add("0" + index);
            } else {
                minuteList.add(String.valueOf(index));
            }
        }

        ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter(this, hourList.toArray());
        ArrayWheelAdapter minuteAdapter = new ArrayWheelAdapter(this, minuteList.toArray());
        wvEndTime.setViewAdapter(minuteAdapter);
        wvStartTime.setViewAdapter(hourAdapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvEndTime.setCurrentItem(minuteList.size() / 2);
        wvStartTime.setCurrentItem(hourList.size() / 2);
    }

    /**
     * Positions the wheels from restartTime in "HH:mm" form: "02:00" puts the hour wheel at 2 and
     * the minute wheel at 0. An empty time leaves both at 0.
     */
    private void setCurrentAlarmTime() {


        String time = restartInfo.restartTime;
        int beginhour = 0;
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                String[] ss = time.split(":");
                beginhour = Integer.parseInt(ss[0]);
                minute = Integer.parseInt(ss[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Assigned after the try, so a partly parsed value still sets the hour: "07" has no
            // minute part, ss[1] throws and is caught, giving hour 7 and minute 0.
            hour = beginhour;
        }

        wvStartTime.setCurrentItem(hour);
        wvEndTime.setCurrentItem(minute);
    }

    /**
     * Uploads the current restartInfo for the device's showDid, showing a loading indicator until
     * the reply. Callers update restartInfo and the rows first; this call does not change them
     * back on either outcome.
     */
    private void setRestartInfo() {
        if (mDevice != null) {
            showLoading();
            Observable.create(new ObservableOnSubscribe<JSONObject>() {

                @Override
                public void subscribe(@NonNull final ObservableEmitter<JSONObject> emitter) throws Exception {
                    User mAccountUser = AccountManager.getInstance().getUser();
                    CloudApi4 cloudApi4 = new CloudApi4(mAccountUser.getUserToken(), mAccountUser.getUserTokenSecret());

                    cloudApi4.setDeviceRestart(getDevice(CameraRestartActivity.this).showDid, getRestartInfoOf(CameraRestartActivity.this), new JsonResponseHandler() {

                        @Override
                        public void handleJsonResponse(int code, JSONObject json) {
                            emitter.onNext(json);
                        }

                        @Override
                        public void handleResponse(int code, String message) {
                            emitter.onError(new RetrofitUtil.APIException(code, message));
                        }


                    });
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<Object>() {


                        @Override
                        public void onError(@NotNull Throwable throwable) {
                            super.onError(throwable);
                            dismissLoading();
                            if (throwable instanceof RetrofitUtil.APIException) {
                                // API errors get their numeric code appended to the message; other
                                // failures show the message alone.
                                getHelper().showToast(getString(R.string.oa2) + ((RetrofitUtil.APIException) throwable).code);
                            } else {
                                getHelper().showToast(getString(R.string.oa2));
                            }
                        }

                        @Override
                        public void onNext(@NonNull Object s) {
                            dismissLoading();
                            // On success a device sync is started for the UID so locally stored
                            // device data picks up the change.
                            DevicesManager.getInstance().triggerSyncForUid(getDevice(CameraRestartActivity.this).UID);

                        }
                    });
        }
    }


    /**
     * Opens the time picker. When no days are set it first seeds the default schedule (type 2,
     * "02:00", day "1"), so the wheels and day text always have something to show.
     */
    private void showPopupWindow() {
        if (TextUtils.isEmpty(restartInfo.repeatCycle)) {
            // default schedule
            restartInfo.type = 2;
            restartInfo.restartTime = "02:00";
            restartInfo.repeatCycle = "1";
        }
        customizeSave.setText(R.string.hG0);
        popAlertDateText.setText(getCurrentAlertDateText());
        getHelper().dimBackground(0.5f, true);
        setCurrentAlarmTime();

        // Focusable so the popup takes touches and keys while shown; it is anchored to the bottom
        // of the window's decor view.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Save action of the popup. Wheel positions are read back through the label lists: hour
     * position 2 and minute position 30 give "02:30". repeatCycle is kept as chosen or seeded,
     * then the rows are redrawn and the settings uploaded.
     */
    private void sureAlarmTime() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        restartInfo.type = 2;
        restartInfo.restartTime = hourList.get(wvStartTime.getCurrentItem()) + ":" + minuteList.get(wvEndTime.getCurrentItem());
        updateScheduleTime();
        setRestartInfo();

    }

    /**
     * Maps restartInfo.type onto the rows. Off unchecks the switch and hides the mode list; auto
     * checks the switch and selects the AI icon; any other type is treated as scheduled.
     */
    private void updateScheduleTime() {
        if (restartInfo.type == 3) {//off
            restartTimeText.setText("");
            ivAI.setSelected(false);
            ivSchedule.setSelected(false);
            zjRestart.setChecked(false);
            llRestartWay.setVisibility(View.GONE);
        } else if (restartInfo.type == 1) {//auto
            zjRestart.setChecked(true);
            llRestartWay.setVisibility(View.VISIBLE);
            restartTimeText.setText("");
            ivAI.setSelected(true);
            ivSchedule.setSelected(false);
        } else {
            zjRestart.setChecked(true);
            llRestartWay.setVisibility(View.VISIBLE);
            // A scheduled state without days gets the same defaults as showPopupWindow, so the
            // text below never formats an empty cycle.
            if (TextUtils.isEmpty(restartInfo.repeatCycle)) {
                // default schedule
                restartInfo.type = 2;
                restartInfo.restartTime = "02:00";
                restartInfo.repeatCycle = "1";
            }
            // Day text and time are joined with no separator, e.g. the every-day string followed
            // by "02:00".
            restartTimeText.setText(getCurrentAlertDateText() + restartInfo.restartTime);
            ivAI.setSelected(false);
            ivSchedule.setSelected(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2010 is the request code used when opening the day chooser. Only repeatCycle and the
        // popup's day text change here; the rows and the cloud are updated when the popup is
        // saved.
        if (requestCode == 2010) {
            if (resultCode == RESULT_OK && data != null) {
                restartInfo.repeatCycle = data.getStringExtra("CustomizeAlertDateIndex");
                popAlertDateText.setText(getCurrentAlertDateText());
            }
        }
    }


    /**
     * Static accessors through which the anonymous observers above reach this activity's device
     * and restart state.
     */
    public static DeviceInfo getDevice(CameraRestartActivity mCameraRestartActivity) {
        return mCameraRestartActivity.mDevice;
    }

    public static RestartInfo getRestartInfoOf(CameraRestartActivity mCameraRestartActivity) {
        return mCameraRestartActivity.restartInfo;
    }

    public static void openPopupWindow(CameraRestartActivity mCameraRestartActivity) {
        mCameraRestartActivity.showPopupWindow();
    }

    public static void refreshScheduleTime(CameraRestartActivity mCameraRestartActivity) {
        mCameraRestartActivity.updateScheduleTime();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the toolbar icon, so the result with the current
        // restartInfo is set in both cases.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Row tap flips the switch by calling onSwitchChanged with the opposite state; this row
        // only gets the listener when the firmware supports turning restart off.
        if (v.getId() == R.id.SX) {//switch
            onSwitchChanged(zjRestart, !(zjRestart.isChecked()));
        } else if (v.getId() == R.id.ZO) {
            restartInfo.type = 1;
            restartInfo.restartTime = "";
            restartInfo.repeatCycle = "";
            updateScheduleTime();
            setRestartInfo();
        } else if (v.getId() == R.id.gi) {
            restartInfo.type = 2;
            sureAlarmTime();
        } else if (v.getId() == R.id.ei) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.hi) {
            // The current days are passed in so the chooser starts from them; the chosen days come
            // back in onActivityResult.
            Intent intent = new Intent(this, CameraAlarmDateChooseActivity.class);
            intent.putExtra("CustomizeAlertDateIndex", restartInfo.repeatCycle);
            intent.putExtra("NEED_UPDATE", true);
            startActivityForResult(intent, 2010);
        } else if (v.getId() == R.id.IT0) {
            showLoading(R.string.Dz0, getString(R.string.Dz0));
            // Reboots through the camera command channel. Success posts a DeviceListEvent for
            // other screens and closes this one; failure only shows a toast.
            mAntsCamera.getCommandHelper().rebootDevice(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading(R.string.Dz0);
                    RxBus.getInstance().post(new DeviceListEvent());
                    finish();
                }

                @Override
                public void onError(int error) {
                    dismissLoading(R.string.Dz0);
                    getHelper().showToast(R.string.oa2);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.B1);
        setTitle(R.string.xz0);

        uid = getIntent().getStringExtra("uid");
        AntsLog.d(TAG, "uid:" + uid);
        // Nothing below runs for an unknown uid: the activity finishes and returns before building
        // any views.
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        // Loaded before anything calls getCurrentAlertDateText, which indexes this array.
        alertDates = getResources().getStringArray(R.array.b);
        initPopupWindow();

        // A failure to create or connect the camera is only logged, so the screen still opens;
        // mAntsCamera is used later only by the reboot action.
        try {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        llRestart2 = (LabelLayout) findView(R.id.SX);
        zjRestart = (zjSwitch) (llRestart2.getIndicatorView());
        zjRestart.setOnSwitchChangedListener(this);
        // The switch is shown only when the device reports support for turning restart off with
        // its firmware version.
        zjRestart.setVisibility(mDevice.isSupportDeviceRestartOff(mDevice.firmwareVersion) ? View.VISIBLE : View.GONE);
        if (mDevice.isSupportDeviceRestartOff(mDevice.firmwareVersion)) {
            llRestart2.setOnClickListener(this);
        }

        llRestartWay = (LinearLayout) findView(R.id.TX);
        llAI = (LabelLayout) findView(R.id.ZO);
        llAI.setOnClickListener(this);
        ivAI = llAI.getIconView();
        llSchedule = (LabelLayout) findView(R.id.nY);
        llSchedule.setOnClickListener(this);

        ivSchedule = llSchedule.getIconView();
        ivSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();

            }
        });
        // Replaces the listener set on llSchedule just above, so tapping this row opens the popup
        // instead of reaching onClick.
        llSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();

            }
        });
        restartTimeText = (TextView) llSchedule.getDescriptionView();
        restartTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();

            }
        });

        findView(R.id.IT0).setOnClickListener(this);

        // Runs last, after every view exists, because its success path redraws them.
        getRestartInfo();

    }

    /**
     * Hands the current restartInfo back to the caller as the "RESTART_INFO" extra with RESULT_OK.
     */
    @Override
    public void onNavigationIconClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("RESTART_INFO", restartInfo);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Switching on selects auto mode and switching off selects type 3; both clear the time and
     * days, redraw the rows and upload. Other switches are ignored.
     */
    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        if (switchView == zjRestart) {
            if (status) {
                restartInfo.type = 1;
                restartInfo.restartTime = "";
                restartInfo.repeatCycle = "";
                updateScheduleTime();
                setRestartInfo();
            } else {
                restartInfo.type = 3;
                restartInfo.restartTime = "";
                restartInfo.repeatCycle = "";
                updateScheduleTime();
                setRestartInfo();
            }
        }
    }
}
