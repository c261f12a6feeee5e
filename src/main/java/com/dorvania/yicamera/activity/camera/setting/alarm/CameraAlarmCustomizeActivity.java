/*
 * Lets the user edit a list of up to three alarm time windows, each an hour range that repeats on
 * chosen weekdays or runs once on a date, and returns the list to the caller as JSON. initData
 * parses the incoming "Timeperiods" extra into AlertTimeInfo items, or builds them from an older
 * alertFlag/start/end form. A bottom popup with two hour wheels adds or edits entries; the weekday
 * picker runs as a separate activity whose result updates currentAlertIndex. Leaving by back or
 * the navigation icon serializes the list and always sets RESULT_OK.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import app.config.GlobalFlags;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraAlarmCustomizeActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = "CameraAlarmCustomizeActivity";
    /**
     * Maximum number of entries; the add button is hidden once the list reaches this size.
     */
    private static final int CUSTOMIZED_ITEM_SIZE = 3;
    /**
     * Default day indices for a new entry; it matches the pattern that getCurrentAlertDateText
     * labels as weekdays.
     */
    private static final String CUSTOMIZED_ALERT_DATE_INDEX = "2,3,4,5,6";

    private PopupWindow popupWindow;
    private WheelView wvEndTime;
    private WheelView wvStartTime;
    private List<AlertTimeInfo> alertTimeInfos = new ArrayList<AlertTimeInfo>();
    private AlertTimeAdapter adapter;
    private TextView addCustomizeAlarm;
    private TextView tvTimeTitle;
    /**
     * Hours loaded into the wheels when the popup opens; reset to 8 and 18 for a new entry.
     */
    private int start = 8;
    private int end = 18;
    /**
     * Index of the entry being edited, or -1 when the popup adds a new one.
     */
    private int currentPos = -1;
    private String[] alertDates;
    private int pageType;
    /**
     * Comma-separated day indices (1 to 7) for the entry in the popup; empty or null means a
     * one-time entry.
     */
    private String currentAlertIndex;
    private TextView popAlertDateText;
    private ArrayList<String> list;
    private Button popDeleteAlertBtn;
    private TextView customizeSave;
    private ListView customizeListView;
    public static final int PAGE_DEFAULT = 0;
    public static final int PAGE_SCENE = 1;

    /**
     * Must run after alertDates is loaded, because getCurrentAlertDateText indexes into it.
     */
    private void initData() {
        alertTimeInfos = new ArrayList<AlertTimeInfo>();
        String Timeperiods = getIntent().getStringExtra("Timeperiods");
        AntsLog.d("CameraAlarmCustomizeActivity", (Timeperiods == null) ? "null" : Timeperiods);
        String alertFlag;
        int alertStartTime;
        int alertEndTime;
        if (!TextUtils.isEmpty(Timeperiods)) {
            try {
                JSONArray array = new JSONArray(Timeperiods);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsObj = array.optJSONObject(i);
                    if (jsObj.has("starttime") && jsObj.has("endtime")) {
                        AlertTimeInfo item = new AlertTimeInfo();
                        item.startTime = jsObj.optInt("starttime");
                        item.endTime = jsObj.optInt("endtime");
                        // An end hour of 24 is kept as 0 in memory so it fits the 0-23 wheels;
                        // onNavigationIconClick turns 0 back into 24.
                        if (item.endTime == 24) item.endTime = 0;
                        item.repeatDay = jsObj.optString("repeatday");
                        String onceDate = jsObj.optString("onceday");
                        // For repeating entries onceDate holds the human-readable day label rather
                        // than a date, which is what the popup later shows.
                        if (TextUtils.isEmpty(onceDate)) {
                            currentAlertIndex = item.repeatDay;
                            item.onceDate = getCurrentAlertDateText();
                        } else {
                            item.onceDate = onceDate;
                        }

                        item.enabled = jsObj.optBoolean("enable");
                        item.overDue = isDateOverDue(item.repeatDay, item.onceDate, item.endTime);
                        alertTimeInfos.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (getIntent().getStringExtra("alertFlag") != null && !TextUtils.isEmpty(alertFlag = getIntent().getStringExtra("alertFlag")) && alertFlag.equals("2")) {
                currentAlertIndex = "1,2,3,4,5,6,7";
                alertStartTime = getIntent().getIntExtra("alertStartTime", 8);
                alertEndTime = getIntent().getIntExtra("alertEndTime", 18);
                // A start hour of 0 adds nothing, leaving the list empty.
                if (alertStartTime == 0) return;
                // A range crossing midnight is split in two, for example start 22 and end 6
                // becomes 22-0 and 0-6.
                if (alertStartTime >= alertEndTime) {
                    addAlertTimeInfo(alertStartTime, 0, getCurrentAlertDateText(), "1,2,3,4,5,6,7");
                    addAlertTimeInfo(0, alertEndTime, getCurrentAlertDateText(), "1,2,3,4,5,6,7");
                } else {
                    addAlertTimeInfo(alertStartTime, alertEndTime, getCurrentAlertDateText(), "1,2,3,4,5,6,7");
                }
            }
        }
    }

    /**
     * Only one-time entries can be overdue. On the same day it is overdue once the end hour has
     * been reached, for example end 14 at 15:00; end 0 (midnight) is never overdue on that day. A
     * positive day count is overdue, a negative one is not.
     */
    private boolean isDateOverDue(String repeatDay, String onceDate, int endTime) {
        if (TextUtils.isEmpty(repeatDay)) {
            int days = AppDateUtil.daysBetween(AppDateUtil.parseSlashDate(onceDate), System.currentTimeMillis());
            if (days == 0) {
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (endTime > 0 && endTime <= currentHour)
                    return true;
                else
                    return false;
            } else if (days > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Appends a new entry that starts enabled and not overdue.
     */
    private void addAlertTimeInfo(int startTime, int endTime, String onceDate, String repeatDay) {
        AlertTimeInfo item = new AlertTimeInfo();
        item.startTime = startTime;
        item.endTime = endTime;
        item.repeatDay = repeatDay;
        item.onceDate = onceDate;
        item.enabled = true;
        item.overDue = false;
        alertTimeInfos.add(item);
    }

    private void initPopupWindow() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.popup_alarm_time, null);
        wvEndTime = (WheelView) view.findViewById(R.id.wheel_end_time);
        wvStartTime = (WheelView) view.findViewById(R.id.wheel_start_time);
        // The cancel, date-row, delete and save views all route to onClick.
        view.findViewById(R.id.btn_popup_cancel).setOnClickListener(this);
        view.findViewById(R.id.layout_alert_date).setOnClickListener(this);
        view.findViewById(R.id.btn_delete_alert).setOnClickListener(this);
        popDeleteAlertBtn = (Button) view.findViewById(R.id.btn_delete_alert);
        customizeSave = (TextView) view.findViewById(R.id.tv_customize_save);
        popAlertDateText = (TextView) view.findViewById(R.id.tv_alert_date);
        customizeSave.setOnClickListener(this);

        // Needs the wheels found above, so it runs after the findViewById calls.
        setAramTimeAdapter();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in showPopupWindow, whichever way the popup
                // closes.
                getHelper().setWindowAlpha(1.0f, false);
            }
        });
    }

    private void setCurrentAlarmTime(int startTime, int endTime) {
        wvStartTime.setCurrentItem(startTime);
        wvEndTime.setCurrentItem(endTime);
    }

    /**
     * Builds 24 hour labels so that a wheel index equals the hour, which lets sureAlarmTime read
     * hours straight from getCurrentItem. Both wheels share one adapter, wrap around, and start at
     * item 12.
     */
    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(AppDateUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter<Object> arrayWheelAdapter = new ArrayWheelAdapter<Object>(this, list.toArray());
        wvEndTime.setViewAdapter(arrayWheelAdapter);
        wvStartTime.setViewAdapter(arrayWheelAdapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    @Override
    public void onBackPressed() {
        // Routes back presses into the same save-and-finish path, so the list is returned however
        // the screen is left.
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        JSONArray array = new JSONArray();
        for (AlertTimeInfo item : alertTimeInfos) {
            JSONObject object = new JSONObject();
            try {
                // Hours are written as strings; initData reads them back with optInt, which
                // accepts numeric strings.
                object.accumulate("starttime", String.valueOf(item.startTime));
                int endTime = item.endTime;
                endTime = (endTime == 0) ? 24 : endTime;
                object.accumulate("endtime", String.valueOf(endTime));
                object.accumulate("enable", item.enabled);

                object.accumulate("repeatday", item.repeatDay);
                // Only one-time entries carry a real date; repeating ones store a label in
                // onceDate, so an empty string is sent instead.
                if (TextUtils.isEmpty(item.repeatDay)) {
                    object.accumulate("onceday", item.onceDate);
                } else {
                    object.accumulate("onceday", "");
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent it = new Intent();
        it.putExtra("Timeperiods", array.toString());
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_alarm_customize);
        setTitle(R.string.alarm_customize_title);
        addCustomizeAlarm = (TextView) findViewById(R.id.tv_add_customize_alarm);
        tvTimeTitle = (TextView) findView(R.id.tv_time_title);
        customizeListView = (ListView) findViewById(R.id.lv_customize);
        // Any value other than PAGE_DEFAULT switches the titles to the scene wording.
        pageType = getIntent().getIntExtra("INTENT_FROM", PAGE_DEFAULT);
        if (pageType == PAGE_DEFAULT) {
            setTitle(R.string.alarm_customize_title);
        } else {
            setTitle(R.string.scene_time_title);
            tvTimeTitle.setText(R.string.scene_time_subtitle);
            addCustomizeAlarm.setText(R.string.scene_add_time);
        }
        alertDates = getResources().getStringArray(R.array.alert_dates);
        initData();
        adapter = new AlertTimeAdapter();
        customizeListView.setAdapter(adapter);
        customizeListView.setOnItemClickListener(this);
        customizeListView.setOnItemLongClickListener(this);
        // Hides the add button when the incoming list already holds three entries.
        addCustomizeAlarm.setVisibility(alertTimeInfos.size() == CUSTOMIZED_ITEM_SIZE ? View.GONE : View.VISIBLE);
        addCustomizeAlarm.setOnClickListener(this);
        initPopupWindow();
    }

    /**
     * Deleting always leaves fewer than three entries, so the add button can be shown again
     * unconditionally.
     */
    private void deleteItem(int pos) {
        alertTimeInfos.remove(pos);
        adapter.notifyDataSetChanged();
        addCustomizeAlarm.setVisibility(View.VISIBLE);
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * For a one-time entry the date is recomputed: today, or tomorrow when the end hour has
     * already passed, for example end 14 at 15:00 gives tomorrow while end 0 stays today. A range
     * whose start is not before a non-zero end is rejected with a dialog and nothing is stored;
     * end 0 means midnight, so 22-0 is accepted.
     */
    private void addOrUpdateAlertTimeItem(int pos, int startTime, int endTime, String onceDate, String repeatDay) {
        if (TextUtils.isEmpty(repeatDay)) {
            long alertTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            AntsLog.d("CameraAlarmCustomizeActivity", "addAlertTimeItem mCurrentHour : " + currentHour + ", mEndTime : " + endTime);
            if (endTime > 0 && endTime <= currentHour) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                alertTime = calendar.getTimeInMillis();
            }
            onceDate = AppDateUtil.formatDateYmd(alertTime);
        }

        if ((startTime >= endTime) && endTime > 0) {
            getHelper().showMessageDialog(
                    R.string.alarm_time_invalid,
                    R.string.alarm_time_confirm,
                    new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                            // Reopens the popup with the start and end fields and currentPos it
                            // was last shown with, not the rejected wheel values.
                            openPopupWindow(CameraAlarmCustomizeActivity.this);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                        }
                    }
            );
            return;
        }

        if (pos == -1) {
            addAlertTimeInfo(startTime, endTime, onceDate, repeatDay);
        } else {
            AlertTimeInfo item = alertTimeInfos.get(pos);
            item.startTime = startTime;
            item.endTime = endTime;
            item.onceDate = onceDate;
            item.repeatDay = repeatDay;
            item.enabled = true;
            item.overDue = false;
        }
        adapter.notifyDataSetChanged();
        // Re-evaluated because an add may have brought the list up to the limit.
        addCustomizeAlarm.setVisibility(alertTimeInfos.size() == CUSTOMIZED_ITEM_SIZE ? View.GONE : View.VISIBLE);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Copies the entry into the shared popup state so showPopupWindow opens in edit mode.
        currentPos = position;
        AlertTimeInfo item = alertTimeInfos.get(position);
        start = item.startTime;
        end = item.endTime;
        currentAlertIndex = item.repeatDay;
        showPopupWindow();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        getHelper().showConfirmDialog(
                R.string.alarm_time_delete_confirm,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        deleteAlertTimeItemAt(CameraAlarmCustomizeActivity.this, position);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                }
        );
        // Returning true consumes the long press so onItemClick does not also fire.
        return true;
    }

    /**
     * Turns currentAlertIndex into a label: empty gives the once text, seven indices give
     * everyday, five indices from 2 to 6 give weekdays, and exactly "1,7" gives weekend. Any other
     * set joins alertDates entries, so "2,4" gives alertDates[1] and alertDates[3] separated by a
     * comma. Indices are expected to lie between 1 and 7.
     */
    private String getCurrentAlertDateText() {
        StringBuffer buffer;
        String parts[];
        if (TextUtils.isEmpty(currentAlertIndex)) {
            return getString(R.string.alert_date_once);
        }
        parts = currentAlertIndex.split(",");
        if (parts.length == 7) {
            return getString(R.string.alert_date_everyday);
        }

        if (parts.length == 5 && parts[0].equals("2") && parts[4].equals("6")) {
            return getString(R.string.alert_date_weekdays);
        }

        if (parts.length == 2 && parts[0].equals("1") && parts[1].equals("7")) {
            return getString(R.string.alert_date_weekend);
        }
        buffer = new StringBuffer();
        for (String index : parts) {
            if (!TextUtils.isEmpty(index)) {
                int dayIndex = Integer.valueOf(index);
                buffer.append(alertDates[dayIndex - 1]);
                buffer.append(",");
            }
        }
        // Drops the trailing comma left by the loop.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    private void showPopupWindow() {
        // Add mode hides the delete button and labels the days from currentAlertIndex; edit mode
        // shows the entry's stored label, or the once text for a one-time entry.
        if (currentPos == -1) {
            popDeleteAlertBtn.setVisibility(View.GONE);
            customizeSave.setText(R.string.alarm_time_confirm);
            popAlertDateText.setText(getCurrentAlertDateText());
        } else {
            AlertTimeInfo info = alertTimeInfos.get(currentPos);
            String onceDate = info.onceDate;
            if (TextUtils.isEmpty(info.repeatDay)) {
                onceDate = getString(R.string.alert_date_once);
            }
            popDeleteAlertBtn.setVisibility(View.VISIBLE);
            customizeSave.setText(R.string.alarm_time_save);
            popAlertDateText.setText(onceDate);
        }

        // Dims the screen behind the popup; the dismiss listener restores full opacity.
        getHelper().setWindowAlpha(0.5f, true);
        setCurrentAlarmTime(start, end);
        // The popup is made focusable so it can take touch and key input while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 確定選擇的時間
     */
    private void sureAlarmTime() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
        int startTime = wvStartTime.getCurrentItem();
        int endTime = wvEndTime.getCurrentItem();
        // The label read here is replaced by a computed date in addOrUpdateAlertTimeItem when the
        // entry is one-time.
        String onceDate = popAlertDateText.getText().toString();
        addOrUpdateAlertTimeItem(currentPos, startTime, endTime, onceDate, currentAlertIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from the day picker started in onClick; it changes only the popup's pending
            // state, and nothing is stored until save is pressed.
            case 2010:
                if (resultCode == RESULT_OK && data != null) {
                    currentAlertIndex = data.getStringExtra("CustomizeAlertDateIndex");
                    popAlertDateText.setText(getCurrentAlertDateText());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; only the ids below are handled here.
        super.onClick(v);
        if (v.getId() == R.id.tv_add_customize_alarm) {
            currentPos = -1;
            start = 8;
            end = 18;
            // A new entry starts as 8 to 18 on the default weekday set.
            currentAlertIndex = CUSTOMIZED_ALERT_DATE_INDEX;
            showPopupWindow();
        } else if (v.getId() == R.id.tv_customize_save) {
            sureAlarmTime();
        } else if (v.getId() == R.id.btn_popup_cancel) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.btn_delete_alert) {
            deleteItem(currentPos);
        } else if (v.getId() == R.id.layout_alert_date) {
            Intent intent = new Intent(this, CameraAlarmDateChooseActivity.class);
            intent.putExtra("CustomizeAlertDateIndex", currentAlertIndex);
            startActivityForResult(intent, 2010);
        }
    }

    /**
     * One time window. Hours run 0 to 23 with an endTime of 0 meaning midnight at the end of the
     * day. repeatDay holds day indices, empty for a one-time entry. onceDate is a date for
     * one-time entries and a display label for repeating ones. overDue marks a one-time entry
     * whose time has passed.
     */
    public class AlertTimeInfo {
        public int startTime;
        public int endTime;
        public String repeatDay;
        public String onceDate;
        public boolean enabled;
        public boolean overDue;
    }

    public final class AlertTimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getAlertTimeInfos(CameraAlarmCustomizeActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getAlertTimeInfos(CameraAlarmCustomizeActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through the ViewHolder stored in the view tag and rebinds every field on
         * each call, so recycled rows never show another entry's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final AlertTimeInfo info = (AlertTimeInfo) getAlertTimeInfos(CameraAlarmCustomizeActivity.this).get(position);
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.item_alert_time, null);
                holder.labelLayout = ((LabelLayout) convertView.findViewById(R.id.label_layout));
                holder.titleView = holder.labelLayout.getTitleView();
                holder.subtitleView = holder.labelLayout.getSubtitleView();
                holder.switchView = (zjSwitch) holder.labelLayout.getIndicatorView();


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            boolean enabled = info.enabled;
            // An overdue entry is shown switched off even when its enabled flag is set.
            enabled = info.overDue ? false : enabled;

            String alertDate = info.onceDate;
            // Repeating entries show their stored label; one-time entries show a shortened form of
            // their date.
            if (TextUtils.isEmpty(info.repeatDay)) {
                if (GlobalFlags.debugMode) {
                    alertDate = info.onceDate.substring(8, 10) + info.onceDate.substring(4, 7);
                } else {
                    // 根据条件前四位为年份 后面为*/*所以索引为5
                    alertDate = info.onceDate.substring(5);
                }
            }
            holder.titleView.setText(AppDateUtil.formatHourOfDay(info.startTime) + " - " + AppDateUtil.formatHourOfDay(info.endTime));
            holder.subtitleView.setText(alertDate);
            holder.switchView.setChecked(enabled);
            holder.labelLayout.setSelected(enabled);
            // 供监听器内部类使用的final引用
            final LabelLayout labelLayout = holder.labelLayout;
            // The listener is replaced on every bind so a recycled switch acts on the entry it now
            // shows. Turning an overdue entry back on re-runs addOrUpdateAlertTimeItem with the
            // same values, which moves its date to today or tomorrow and clears overDue.
            holder.switchView.setOnSwitchChangedListener(new com.dorvania.yicamera.view.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(zjSwitch switchButton, boolean enable) {
                    info.enabled = enable;
                    labelLayout.setSelected(enable);
                    if (info.overDue && enable) {
                        updateAlertTimeItem(CameraAlarmCustomizeActivity.this, position, info.startTime, info.endTime, info.onceDate, info.repeatDay);
                    }
                }
            });
            return convertView;
        }
    }

    public final class ViewHolder {
        public LabelLayout labelLayout;
        public TextView titleView;
        public TextView subtitleView;
        public zjSwitch switchView;
    }

    /**
     * Static accessors used by the inner adapter and dialog listeners; each one forwards to the
     * instance passed in.
     */
    public static List getAlertTimeInfos(CameraAlarmCustomizeActivity instance) {
        return instance.alertTimeInfos;
    }

    public static void updateAlertTimeItem(CameraAlarmCustomizeActivity instance, int pos, int startTime, int endTime, String onceDate, String repeatDay) {
        instance.addOrUpdateAlertTimeItem(pos, startTime, endTime, onceDate, repeatDay);
    }

    public static void deleteAlertTimeItemAt(CameraAlarmCustomizeActivity instance, int pos) {
        instance.deleteItem(pos);
    }

    public static void openPopupWindow(CameraAlarmCustomizeActivity instance) {
        instance.showPopupWindow();
    }

}
