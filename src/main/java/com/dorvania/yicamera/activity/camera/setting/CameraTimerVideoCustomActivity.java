/*
 * Lets the user edit a list of hour ranges, each either repeating on chosen day indexes or running
 * once on a date, received and returned as a JSON string in the "Timeperiods" intent extra.
 * onCreate parses that extra, or builds entries from the alertFlag/start/end extras, into
 * AlertTimeInfo objects shown by AlertTimeAdapter. Tapping the add label or a row opens a bottom
 * popup with two hour wheels, and the day chooser activity is started from it with request code
 * 2010. Saving goes through addOrUpdateAlertTimeItem, and back or navigation serializes the list
 * and finishes with RESULT_OK. The fields currentPos, start, end and currentAlertIndex carry the
 * edited row's state from the click through the popup to save, so they must be set before
 * showPopupWindow.
 */
package com.dorvania.yicamera.activity.camera.setting;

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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmDateChooseActivity;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import app.config.GlobalFlags;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraTimerVideoCustomActivity extends SimpleBarRootActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = "CameraAlarmCustomizeActivity";
    /**
     * Entry count at which the add label is hidden; the check is an equality, so any other count
     * leaves it visible.
     */
    private static final int CUSTOMIZED_ITEM_SIZE = 3;
    /**
     * Day index string given to new entries; getCurrentAlertDateText maps exactly this five-index
     * run to the R.string.pG0 label.
     */
    private static final String CUSTOMIZED_ALERT_DATE_INDEX = "2,3,4,5,6";
    public static final int PAGE_DEFAULT = 0; // 默认页面
    public static final int PAGE_SCENE = 1; // 情景模式页面
    private TextView addCustomizeAlarm;
    private ListView customizeListView;
    private TextView popAlertDateText;
    private TextView customizeSave;
    private Button popDeleteAlertBtn;
    private WheelView wvEndTime;
    private WheelView wvStartTime;
    private PopupWindow popupWindow;
    private ArrayList<String> list;
    /**
     * Labels from R.array.b, looked up by day index minus one.
     */
    private String[] alertDates;
    private List<AlertTimeInfo> alertTimeInfos = new ArrayList<>();
    private AlertTimeAdapter adapter;
    /**
     * Hours preloaded into the wheels when the popup opens; the add button resets them to 8 and
     * 18, a row click copies the row's hours.
     */
    private int start = 8;
    private int end = 18;
    /**
     * -1 means the popup adds a new entry; otherwise it is the list position being edited or
     * deleted.
     */
    private int currentPos = -1;
    /**
     * Comma-separated day indexes for the entry being edited; empty marks a one-time entry.
     */
    private String currentAlertIndex;
    private TextView tvTimeTitle;
    private int pageType;

    /**
     * Fills both wheels with 24 labels, so a wheel's item index is the hour itself; cyclic wheels
     * let 23 scroll on to 0. The middle item (24 / 2 = 12) is only a starting point, since
     * showPopupWindow moves the wheels to start and end.
     */
    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(AppDateUtil.formatHourOfDay(i));
        }
        kankan.wheel.widget.adapters.ArrayWheelAdapter<Object> adapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<>(this, list.toArray());
        wvEndTime.setViewAdapter(adapter);
        wvStartTime.setViewAdapter(adapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    private void setCurrentAlarmTime(int start, int end) {
        wvStartTime.setCurrentItem(start);
        wvEndTime.setCurrentItem(end);
    }

    /**
     * Adding hides the delete button and derives the day label from currentAlertIndex; editing
     * shows the row's stored alertDate, except that a one-time row shows the R.string.dG0 label
     * instead of its date.
     */
    private void showPopupWindow() {
        if (currentPos == -1) {
            popDeleteAlertBtn.setVisibility(View.GONE);
            customizeSave.setText(R.string.JT1);
            popAlertDateText.setText(getCurrentAlertDateText());
        } else {
            AlertTimeInfo alertTimeInfo = alertTimeInfos.get(currentPos);
            String alertDate = alertTimeInfo.alertDate;
            if (TextUtils.isEmpty(alertTimeInfo.repeatDays)) {
                alertDate = getString(R.string.dG0);
            }
            popDeleteAlertBtn.setVisibility(View.VISIBLE);
            customizeSave.setText(R.string.hG0);
            popAlertDateText.setText(alertDate);
        }
        // The dismiss listener set in initPopupWindow undoes this dimming, so every path that
        // closes the popup restores the background.
        getHelper().dimBackground(0.5f, true);
        setCurrentAlarmTime(start, end);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The label text read here becomes the entry's alertDate for repeating entries; for one-time
     * entries addOrUpdateAlertTimeItem replaces it with a computed date.
     */
    private void sureAlarmTime() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int startTime = wvStartTime.getCurrentItem();
        int endTime = wvEndTime.getCurrentItem();
        String alertDate = popAlertDateText.getText().toString();
        addOrUpdateAlertTimeItem(currentPos, startTime, endTime, alertDate, currentAlertIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2010 matches the request made in onClick for R.id.hi; the returned index string replaces
        // the one being edited and the label is rebuilt from it.
        if (requestCode == 2010 && resultCode == RESULT_OK && data != null) {
            currentAlertIndex = data.getStringExtra("CustomizeAlertDateIndex");
            popAlertDateText.setText(getCurrentAlertDateText());
        }
    }

    /**
     * Turns currentAlertIndex into display text: empty gives dG0, seven indexes give ZF0, five
     * indexes starting at 2 and ending at 6 give pG0, exactly "1,7" gives oG0. Anything else joins
     * the matching alertDates labels, e.g. "1,3" becomes alertDates[0] + "," + alertDates[2]. Each
     * index must be a number from 1 to the array length, or parsing or the array lookup throws.
     */
    private String getCurrentAlertDateText() {
        if (TextUtils.isEmpty(currentAlertIndex)) return getString(R.string.dG0);
        String[] alertIndexs = currentAlertIndex.split(",");
        if (alertIndexs.length == 7) return getString(R.string.ZF0);
        if (alertIndexs.length == 5 && alertIndexs[0].equals("2") && alertIndexs[4].equals("6"))
            return getString(R.string.pG0);
        if (alertIndexs.length == 2 && alertIndexs[0].equals("1") && alertIndexs[1].equals("7"))
            return getString(R.string.oG0);
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : alertIndexs) {
            if (!TextUtils.isEmpty(string)) {
                int index = Integer.valueOf(string);
                stringBuffer.append(alertDates[index - 1]).append(",");
            }
        }
        // Drops the trailing comma left by the loop; an index string made only of empty pieces
        // yields an empty label.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Shared by the popup's delete button and the long-press dialog. The add label is shown
     * unconditionally because a removal always leaves fewer entries than before.
     */
    private void deleteItem(int position) {
        alertTimeInfos.remove(position);
        adapter.notifyDataSetChanged();
        addCustomizeAlarm.setVisibility(View.VISIBLE);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Back goes through the same path as the navigation icon, so leaving the screen always returns
     * the edited list rather than discarding it.
     */
    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The add button starts a fresh entry: no position, 8 to 18, and the default day indexes.
        if (v.getId() == R.id.o1) {
            currentPos = -1;
            start = 8;
            end = 18;
            currentAlertIndex = CUSTOMIZED_ALERT_DATE_INDEX;
            showPopupWindow();
        } else if (v.getId() == R.id.gi) {
            sureAlarmTime();
        } else if (v.getId() == R.id.ei) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.oe0) {
            // The delete button is hidden while adding, so currentPos is a real position here.
            deleteItem(currentPos);
        } else if (v.getId() == R.id.hi) {
            Intent intent = new Intent(this, CameraAlarmDateChooseActivity.class);
            intent.putExtra("CustomizeAlertDateIndex", currentAlertIndex);
            startActivityForResult(intent, 2010);
        }
    }

    /**
     * initData must run before the adapter and the add label check, since both read
     * alertTimeInfos.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Y1);
        setTitle(R.string.iC0);

        addCustomizeAlarm = (TextView) findViewById(R.id.o1);
        tvTimeTitle = (TextView) findView(R.id.M01);
        customizeListView = (ListView) findViewById(R.id.fi);
        alertDates = getResources().getStringArray(R.array.b);
        initData();
        adapter = new AlertTimeAdapter();
        customizeListView.setAdapter(adapter);
        customizeListView.setOnItemClickListener(this);
        customizeListView.setOnItemLongClickListener(this);
        addCustomizeAlarm.setVisibility((alertTimeInfos.size() != CUSTOMIZED_ITEM_SIZE) ? View.VISIBLE : View.GONE);
        addCustomizeAlarm.setOnClickListener(this);

        initPopupWindow();
    }

    /**
     * The popup view is inflated once and reused for every add and edit. A background drawable
     * together with outside-touchable lets a tap outside close it.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.ov, null);
        wvEndTime = view.findViewById(R.id.Kc1);
        wvStartTime = view.findViewById(R.id.Lc1);
        view.findViewById(R.id.ei).setOnClickListener(this);
        view.findViewById(R.id.hi).setOnClickListener(this);
        view.findViewById(R.id.oe0).setOnClickListener(this);
        popDeleteAlertBtn = view.findViewById(R.id.oe0);
        customizeSave = view.findViewById(R.id.gi);
        popAlertDateText = view.findViewById(R.id.me0);
        customizeSave.setOnClickListener(this);
        setAramTimeAdapter();
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.jo);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getHelper().dimBackground(1.0f, false);
            }
        });
    }

    /**
     * Entries lacking starttime or endtime are skipped. An endtime of 24 is stored as 0, the
     * reverse of the conversion in onNavigationIconClick. A string that fails to parse as a JSON
     * array leaves the list empty.
     */
    private void initData() {
        alertTimeInfos = new ArrayList<>();
        String stringExtra = getIntent().getStringExtra("Timeperiods");
        AntsLog.d(TAG, "timePeriods : " + (stringExtra == null ? "null" : stringExtra));
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                JSONArray array = new JSONArray(stringExtra);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject.has("starttime") && jsonObject.has("endtime")) {
                        AlertTimeInfo alertTimeInfo = new AlertTimeInfo();
                        alertTimeInfo.startHour = jsonObject.optInt("starttime");
                        alertTimeInfo.endHour = jsonObject.optInt("endtime");
                        if (alertTimeInfo.endHour == 24)
                            alertTimeInfo.endHour = 0;
                        alertTimeInfo.repeatDays = jsonObject.optString("repeatday");
                        String onceDay = jsonObject.optString("onceday");
                        if (TextUtils.isEmpty(onceDay)) {
                            // getCurrentAlertDateText reads the field, so it is set per entry;
                            // after the loop it still holds the last repeating entry's indexes.
                            currentAlertIndex = alertTimeInfo.repeatDays;
                            alertTimeInfo.alertDate = getCurrentAlertDateText();
                        } else {
                            alertTimeInfo.alertDate = onceDay;
                        }
                        alertTimeInfo.enabled = jsonObject.optBoolean("enable");
                        alertTimeInfo.overdue = isDateOverDue(alertTimeInfo.repeatDays, alertTimeInfo.alertDate, alertTimeInfo.endHour) ? true : false;
                        alertTimeInfos.add(alertTimeInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no time periods, alertFlag "2" builds entries for all seven days from the hour
            // extras (default 8 to 18). A start hour of 0 adds nothing. A range that crosses
            // midnight is split in two: start 22, end 6 becomes 22 to 0 and 0 to 6.
            String alertFlag = getIntent().getStringExtra("alertFlag");
            if (!TextUtils.isEmpty(alertFlag) && alertFlag.equals("2")) {
                currentAlertIndex = "1,2,3,4,5,6,7";
                int alertStartTime = getIntent().getIntExtra("alertStartTime", 8);
                int alertEndTime = getIntent().getIntExtra("alertEndTime", 18);
                if (alertStartTime == 0) return;
                if (alertStartTime >= alertEndTime) {
                    addAlertTimeInfo(alertStartTime, 0, getCurrentAlertDateText(), currentAlertIndex);
                    addAlertTimeInfo(0, alertEndTime, getCurrentAlertDateText(), currentAlertIndex);
                } else {
                    addAlertTimeInfo(alertStartTime, alertEndTime, getCurrentAlertDateText(), currentAlertIndex);
                }
            }
        }
    }

    /**
     * Only one-time entries (empty index string) can be overdue. A positive day difference is
     * overdue. On a zero difference the entry is overdue once a non-zero end hour is at or before
     * the current hour; end 0 counts as midnight, so it never expires on the same day.
     */
    private boolean isDateOverDue(String mCurrentIndex, String mAlertDate, int mEndTime) {
        //	这里只判断只执行一次的任务过期
        if (TextUtils.isEmpty(mCurrentIndex)) {
            int dayDiff = AppDateUtil.daysBetween(AppDateUtil.parseSlashDate(mAlertDate), System.currentTimeMillis());
            if (dayDiff == 0) {
                int mCurrentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (mEndTime > 0 && mEndTime <= mCurrentHour) {
                    return true;
                }
            } else if (dayDiff > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * One-time entries get today's date, or tomorrow's if the end hour has already been reached:
     * at 15:00, 8 to 12 is dated tomorrow, while 8 to 18 and 22 to 0 stay today.
     */
    private void addOrUpdateAlertTimeItem(final int currentPos, int mStartTime, int mEndTime, String mAlertDate, String currentAlertIndex) {
        //	单次任务自动使用当前日期，若已过结束时间则使用次日
        if (TextUtils.isEmpty(currentAlertIndex)) {
            long date = System.currentTimeMillis();
            Calendar mCalendar = Calendar.getInstance();
            AntsLog.d(TAG, "addAlertTimeItem mCurrentHour : " + mCalendar.get(Calendar.HOUR_OF_DAY) + ", mEndTime : " + mEndTime);
            if (mEndTime > 0 && mEndTime <= mCalendar.get(Calendar.HOUR_OF_DAY)) {
                mCalendar.add(Calendar.DAY_OF_YEAR, 1);
                date = mCalendar.getTimeInMillis();
            }
            mAlertDate = AppDateUtil.formatDateYmd(date);
        }

        //验证开始结束时间是否一致或是开始时间比结束时间大
        if (mStartTime >= mEndTime && mEndTime > 0) {
            getHelper().showDialog(R.string.aG0, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    showPopupWindow();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
            return;
        }

        // -1 appends a new entry; any other position is overwritten in place, turned back on and
        // cleared of the overdue mark.
        switch (currentPos) {
            case -1:
                addAlertTimeInfo(mStartTime, mEndTime, mAlertDate, currentAlertIndex);
                addCustomizeAlarm.setVisibility((alertTimeInfos.size() != CUSTOMIZED_ITEM_SIZE) ? View.VISIBLE : View.GONE);
                break;
            default:
                AlertTimeInfo alertTimeInfo = alertTimeInfos.get(currentPos);
                alertTimeInfo.startHour = mStartTime;
                alertTimeInfo.endHour = mEndTime;
                alertTimeInfo.alertDate = mAlertDate;
                alertTimeInfo.repeatDays = currentAlertIndex;
                alertTimeInfo.enabled = true;
                alertTimeInfo.overdue = false;
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends without notifying the adapter: initData runs before the adapter exists, and
     * addOrUpdateAlertTimeItem notifies afterwards.
     */
    private void addAlertTimeInfo(int mStartTime, int mEndTime, String mAlertDate, String currentAlertIndex) {
        AlertTimeInfo alertTimeInfo = new AlertTimeInfo();
        alertTimeInfo.startHour = mStartTime;
        alertTimeInfo.endHour = mEndTime;
        alertTimeInfo.repeatDays = currentAlertIndex;
        alertTimeInfo.alertDate = mAlertDate;
        alertTimeInfo.enabled = true;
        alertTimeInfo.overdue = false;
        alertTimeInfos.add(alertTimeInfo);
    }

    /**
     * Copies the row into the shared edit state that showPopupWindow and sureAlarmTime read.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentPos = position;
        AlertTimeInfo alertTimeInfo = alertTimeInfos.get(position);
        start = alertTimeInfo.startHour;
        end = alertTimeInfo.endHour;
        currentAlertIndex = alertTimeInfo.repeatDays;
        showPopupWindow();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        getHelper().showDialog(R.string.WF0, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                deleteItem(position);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
        return true;
    }

    /**
     * Writes hours as strings, turns endHour 0 back into 24, and fills onceday only for one-time
     * entries. An entry whose JSON building throws is left out of the result. v is unused, which
     * is why onBackPressed can pass null.
     */
    @Override
    public void onNavigationIconClick(View v) {
        JSONArray array = new JSONArray();
        for (AlertTimeInfo alertTimeInfo : alertTimeInfos) {
            JSONObject object = new JSONObject();
            try {
                object.accumulate("starttime", String.valueOf(alertTimeInfo.startHour));
                int end = alertTimeInfo.endHour != 0 ? alertTimeInfo.endHour : 24;
                object.accumulate("endtime", String.valueOf(end));
                object.accumulate("enable", alertTimeInfo.enabled);
                object.accumulate("repeatday", alertTimeInfo.repeatDays);
                if (TextUtils.isEmpty(alertTimeInfo.repeatDays))
                    object.accumulate("onceday", alertTimeInfo.alertDate);
                else
                    object.accumulate("onceday", "");
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AntsLog.i("TAG", "array:" + array.toString());
        Intent intent = new Intent();
        intent.putExtra("Timeperiods", array.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Holds a row's views on the recycled convertView's tag, so rebinding skips the lookups.
     */
    public final class ViewHolder {
        public LabelLayout itemLayout;
        public TextView titleView;
        public TextView subtitleView;
        public zjSwitch switchView;
    }

    /**
     * Hours run from 0 to 23, and endHour 0 means the range ends at midnight. With empty
     * repeatDays the entry runs once and alertDate holds its date; otherwise alertDate holds the
     * day label text.
     */
    public class AlertTimeInfo {
        public int startHour;
        public int endHour;
        public boolean enabled;
        public String alertDate;
        public String repeatDays;
        public boolean overdue;
    }

    public final class AlertTimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return alertTimeInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return alertTimeInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * An overdue entry is drawn switched off whatever its enabled flag says. One-time
         * subtitles drop the first five characters of the date, or, when
         * GlobalFlags.pendingRequest is set and the date is over ten characters, are rebuilt from
         * characters 8–10 followed by 4–7.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup root) {
            final AlertTimeInfo info = alertTimeInfos.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.im, null);

                holder.itemLayout = convertView.findViewById(R.id.W2);
                holder.titleView = holder.itemLayout.getTitleView();
                holder.subtitleView = holder.itemLayout.getSubtitleView();
                holder.switchView = (zjSwitch) holder.itemLayout.getIndicatorView();

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            boolean enabled = info.enabled;
            if (info.overdue) {
                enabled = false;
            } else {
                enabled = info.enabled;
            }
            String subtitle = info.alertDate;
            if (TextUtils.isEmpty(info.repeatDays)) {
                if (!GlobalFlags.pendingRequest && info.alertDate.length() > 5) {
                    subtitle = info.alertDate.substring(5);
                } else if (info.alertDate.length() > 10) {
                    subtitle = info.alertDate.substring(8, 10) + info.alertDate.substring(4, 7);
                }
            }
            holder.titleView.setText(AppDateUtil.formatHourOfDay(info.startHour) + " - " + AppDateUtil.formatHourOfDay(info.endHour));
            holder.subtitleView.setText(subtitle);
            holder.switchView.setChecked(enabled);
            holder.itemLayout.setSelected(enabled);
            final LabelLayout itemLayout = holder.itemLayout;
            // The listener is replaced on every bind because rows are recycled and it must capture
            // this position's entry. Switching on an overdue entry saves it again with its own
            // values, which gives it a new date and clears the overdue mark.
            holder.switchView.setOnSwitchChangedListener(new com.dorvania.yicamera.view.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
                    info.enabled = isChecked;
                    itemLayout.setSelected(isChecked);
                    if (info.overdue && isChecked) {
                        addOrUpdateAlertTimeItem(position, info.startHour, info.endHour, info.alertDate, info.repeatDays);
                    }
                }
            });
            return convertView;
        }

    }
}
