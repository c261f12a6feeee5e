/*
 * Shows a device's cloud snapshot images in a sticky-header grid and returns the chosen image's
 * time to the caller. The device, model and an optional comma-separated list of video timestamps
 * come from the launching intent. An initial query covers a window of about maxVideoActiveDays
 * days. Pull-down prepends newer pages, pull-up appends older ones, and the calendar popup reloads
 * a single day. Every query callback fills the shared cloudImageInfoList and then notifies the
 * adapter, after filterImageList drops images outside the video windows. All query bounds are
 * epoch seconds, while CloudImageInfo.time is in milliseconds.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.adapter.CloudImageIndexAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CloudImageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.dorvania.yicamera.calendar.MaterialCalendarView;
import com.dorvania.yicamera.calendar.OnDateChangedListener;
import com.dorvania.yicamera.device.CloudVideoRepository;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.device.DeviceVideoRepository;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.http.callback.UpdateInfoRequest;
import com.dorvania.yicamera.listener.DataCallback;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.CalendarPopupWindow;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudImageIndexActivity extends SimpleBarRootActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Page size passed as the limit to every queryCloudImages call, always with offset 0.
     */
    private static final int LOAD_DATA_SIZE = 80;

    /**
     * Appended to a calendar date string to form the first and last second of that day before
     * parsing.
     */
    protected static final String CALENDAR_START_TIME = "000000";
    protected static final String CALENDAR_END_TIME = "235959";

    private TextView dateTextView;
    private TextView filterLengthText;
    private TextView cloudImageEmptyDes;
    private TextView cloudImageOpenAlert;
    private StickyGridHeadersGridView cloudImageGridView;
    private View cloudImageEmptyLayout;
    private AlertPullToRefresh cloudImagePullToRefresh;
    private CloudImageIndexAdapter adapter;
    /**
     * Hour length of each grid header group; it toggles between 6 and 1 through the title-bar menu
     * and is handed to the adapter.
     */
    private int filterLengthType = 6;
    private CalendarPopupWindow popupCalendar;
    private MaterialCalendarView mCalendarView;

    private String mUid;
    private String mPinCode;
    private String model;
    /**
     * Video timestamps from the intent, in milliseconds; an empty list turns filterImageList into
     * a no-op.
     */
    private List<Long> mTimeStamp = new ArrayList<>();
    /**
     * Formatted day strings matching mVideoDays by index; they limit which days the calendar
     * marks.
     */
    private List<String> mVideoDays = new ArrayList<>();
    private List<CloudImageInfo> cloudImageInfoList = new ArrayList<>();
    /**
     * Written only by the async alert-switch callback and read when the initial query comes back
     * empty; it stays false if that request fails or hasn't returned yet.
     */
    private boolean isOpenAlert;
    private DeviceInfo deviceInfo;
    /**
     * Number of days the initial window reaches back; it is also passed to every query.
     */
    private int maxVideoActiveDays;
    /**
     * Bounds of the initial window in seconds, set by initQueryTime; footer paging keeps
     * queryStartTime as its lower bound and header paging keeps queryEndTime as its upper bound.
     */
    private long queryStartTime;
    private long queryEndTime;
    private static final String TAG = "CloudImageIndexActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_image_index);
        setTitle(R.string.cloud_image_index_title);
        addTextMenu(R.id.filterLength, R.string.cloud_image_index_filter1);
        filterLengthText = (TextView) findView(R.id.filterLength);
        dateTextView = (TextView) findView(R.id.dateTextView);
        cloudImageEmptyDes = (TextView) findView(R.id.cloudImageEmptyDes);
        cloudImageOpenAlert = (TextView) findView(R.id.cloudImageOpenAlert);

        cloudImageGridView = (StickyGridHeadersGridView) findView(R.id.cloudImageGridView);
        cloudImageEmptyLayout = findView(R.id.cloudImageEmptyLayout);
        // The adapter is built over cloudImageInfoList, which the query callbacks change in place
        // before each notifyDataSetChanged call.
        adapter = new CloudImageIndexAdapter(this, filterLengthType, cloudImageInfoList);
        cloudImageGridView.setAdapter(adapter);

        cloudImagePullToRefresh = (AlertPullToRefresh) findView(R.id.cloudImagePullToRefresh);
        cloudImagePullToRefresh.setmHeaderTextId(R.string.cloud_image_index_header_title);
        cloudImagePullToRefresh.setmFooterTextId(R.string.cloud_image_index_footer_title);
        cloudImagePullToRefresh.setIsFooterLoad(true);
        cloudImagePullToRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener());
        cloudImagePullToRefresh.setOnFooterRefreshListener(new FooterRefreshListener());

        dateTextView.setText(TimeUtil.formatToDateStyle(System.currentTimeMillis()));
        View view = getLayoutInflater().inflate(R.layout.alert_calendar_popupwindow, null);
        mCalendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        popupCalendar = getPopWindowByView(view);
        mCalendarView.setShowOtherDates(true);
        // Caps the calendar at today's date.
        mCalendarView.setMaximumDate(TimeUtil.toCalendarDay(System.currentTimeMillis()));
        mCalendarView.setOnDateChangedListener(new DateChangedListener());

        dateTextView.setOnClickListener(this);
        cloudImageOpenAlert.setOnClickListener(this);
        cloudImageGridView.setOnItemClickListener(this);
        cloudImageGridView.setOnScrollListener(this);

        Intent intent = getIntent();
        model = intent.getStringExtra("model");
        mUid = intent.getStringExtra("uid");
        // Each entry is epoch seconds scaled to milliseconds; for example "1600000000" becomes
        // 1600000000000. A missing or empty extra leaves both lists empty.
        String timeStamp = intent.getStringExtra("cloudImageIndexVideoTimeStamp");
        if (!TextUtils.isEmpty(timeStamp)) {
            String[] timeArray = timeStamp.split(",");
            for (int i = 0; i < timeArray.length; i++) {
                long time = Long.valueOf(timeArray[i]) * 1000;
                String date = TimeUtil.formatToEventDateStyle(time);
                mTimeStamp.add(time);
                mVideoDays.add(date);
            }
        }

        // An unknown uid leaves mPinCode null and maxVideoActiveDays 0, which the check below
        // turns into 31.
        deviceInfo = DeviceManager.getInstance().getDevice(mUid);
        if (deviceInfo != null) {
            mPinCode = deviceInfo.pinCode;
            // One day is added to the device's active days, so 7 gives 8; 0 gives 1, which falls
            // back to 31.
            maxVideoActiveDays = deviceInfo.videoActiveDays + 1;
        }
        if (maxVideoActiveDays <= 1) {
            maxVideoActiveDays = 31;
        }
        // The alert-switch request runs asynchronously. initQueryTime must run before the first
        // query because it computes the window from maxVideoActiveDays.
        queryAlertSwitch();
        initQueryTime();
        queryCloudImageData(true, queryStartTime, queryEndTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticHelper.reportPageStay(this, YiEvent.ThumbnailListPvuvstay, pageDuration);
    }

    /**
     * Replaces the whole list with the first page in [queryStartTime, queryEndTime]. The
     * parameters shadow the fields of the same name, and the fields are left unchanged.
     */
    private void queryCloudImageData(final boolean isInitialQuery, final long queryStartTime, long queryEndTime) {
        showLoading();
        CloudVideoRepository.getInstance().queryCloudImages(mUid, model, mPinCode, queryStartTime, queryEndTime, 0, LOAD_DATA_SIZE, maxVideoActiveDays, false, new DataCallback<List<CloudImageInfo>>() {
            @Override
            public void onSuccess(List<CloudImageInfo> imageInfoList) {
                dismissLoading();
                // Filtering mutates the received list before the empty check. If a page's
                // images all fall outside the video windows, the query repeats from one second
                // before the last returned image.
                int receivedCount = imageInfoList == null ? 0 : imageInfoList.size();
                // Worked before filtering, because filtering may empty the list: a last image at
                // 1000500 ms gives 1000 - 1 = 999 s.
                long nextEndTime = receivedCount == 0 ? 0 : imageInfoList.get(receivedCount - 1).time / 1000 - 1;
                filterImageList(imageInfoList);
                if (receivedCount > 0 && imageInfoList.isEmpty()) {
                    // The retry keeps the original start and isInitialQuery, so it still searches
                    // the same window, only further back.
                    queryCloudImageData(isInitialQuery, queryStartTime, nextEndTime);
                    return;
                }
                cloudImageInfoList.clear();
                if (imageInfoList == null || imageInfoList.isEmpty()) {
                    // Only the first load, with alerts off, hides the filter and date controls and
                    // shows the all-empty text. The open-alert button appears only when the
                    // device's pushSwitch is 0. Later empty results show the plain empty text
                    // instead.
                    if (isInitialQuery && !isOpenAlert) {
                        cloudImageEmptyDes.setText(R.string.cloud_image_index_empty_all);
                        filterLengthText.setVisibility(View.GONE);
                        findView(R.id.dateLayout).setVisibility(View.GONE);
                        if (deviceInfo != null && deviceInfo.pushSwitch == 0) {
                            cloudImageOpenAlert.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cloudImageEmptyDes.setText(R.string.cloud_image_index_empty);
                        cloudImageOpenAlert.setVisibility(View.GONE);
                    }
                    cloudImageEmptyLayout.setVisibility(View.VISIBLE);
                    cloudImageGridView.setVisibility(View.GONE);
                } else {
                    // The list was cleared above, so the page replaces rather than extends what
                    // was shown.
                    cloudImageInfoList.addAll(imageInfoList);
                    cloudImageEmptyLayout.setVisibility(View.GONE);
                    cloudImageGridView.setVisibility(View.VISIBLE);
                    filterLengthText.setVisibility(View.VISIBLE);
                    findView(R.id.dateLayout).setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                dismissLoading();
            }
        });

    }

    /**
     * Skipped when the device isn't known; a failure leaves isOpenAlert at its default.
     */
    private void queryAlertSwitch() {
        if (deviceInfo != null) {
            UpdateInfoRequest.getInstance(deviceInfo.getRegion()).getAlertSwitch(deviceInfo.deviceId, AccountManager.getInstance().getUser().getUserId(), new ResponseCallback<AlertSwitchInfo>() {
                @Override
                public void onFailure(int requestId, Bundle result) {

                }

                @Override
                public void onSuccess(int requestId, AlertSwitchInfo alertSwitchInfo) {
                    // Only the string "1" counts as enabled.
                    isOpenAlert = "1".equals(alertSwitchInfo.alertSwitch);
                }
            });
        }
    }

    /**
     * Works in seconds. With maxVideoActiveDays 8, start is today's value minus 8 × 86400 = 691200
     * s, and end is today's value plus 86400 s.
     */
    private void initQueryTime() {
        long date = TimeUtil.getTodayMillis() / 1000;
        queryEndTime = date + DateUtils.DAY_IN_MILLIS / 1000;
        queryStartTime = date - maxVideoActiveDays * (DateUtils.DAY_IN_MILLIS / 1000);
    }

    private CalendarPopupWindow getPopWindowByView(View view) {
        // The popup fills the screen. A touch on its root view dismisses it, and returning false
        // leaves the event unconsumed so the calendar still receives it.
        final CalendarPopupWindow popupWindow = new CalendarPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popAlertAnimation);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * Turns the day strings into CalendarDay marks; when no day is returned, the previous marks
     * stay as they were.
     */
    private void initImageDataCalendar() {
        List<String> calendars = getImageDataCalendar();
        if (null != calendars && calendars.size() > 0) {
            CalendarDay[] days = new CalendarDay[calendars.size()];
            for (int i = 0; i < calendars.size(); i++) {
                days[i] = TimeUtil.toCalendarDay(TimeUtil.parseToDate(calendars.get(i)).getTime());
            }
            mCalendarView.setAlertCalendar(days);
        }
        AntsLog.d(TAG, "initAlertDataCalendar days:" + calendars.toString());
    }

    /**
     * Merges device-local and server video days and keeps only those listed in mVideoDays. With no
     * intent timestamps, the result is always empty.
     */
    private List<String> getImageDataCalendar() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(mUid);
        if (deviceInfo != null) {
            // Refreshes model from the stored device so the LTE check below uses the device's
            // current model.
            model = deviceInfo.model;
        }
        boolean bIsSupportLte = DeviceInfo.isSupportLte(model);
        List<String> caches = new ArrayList<>();
        caches.add(mUid);
        List<Integer> videoTypes = CloudVideoRepository.getInstance().getVideoTypes(bIsSupportLte);
        List<String> deviceDays = DeviceVideoRepository.getInstance().getVideoDays(caches, videoTypes);
        List<String> serverDays = CloudVideoRepository.getInstance().getVideoDays(mUid);
        // When both lists have entries, device days also present on the server are skipped and all
        // server days are appended, so each shared day appears once.
        if (deviceDays.isEmpty()) {
            deviceDays = serverDays;
        } else if (!serverDays.isEmpty()) {
            List<String> mixedDays = new ArrayList<>();
            for (String deviceDay : deviceDays) {
                if (serverDays.contains(deviceDay)) continue;
                mixedDays.add(deviceDay);
            }
            mixedDays.addAll(serverDays);
            deviceDays = mixedDays;
        }
        for (int i = 0; i < deviceDays.size(); i++) {
            if (!mVideoDays.contains(deviceDays.get(i))) {
                // Removing shifts later items down one index, so i is decremented to re-check the
                // same slot; for ["a","b"] with "a" removed, i goes back to -1 and the loop then
                // checks "b" at 0.
                deviceDays.remove(i);
                i--;
            }
        }
        return deviceDays;
    }

    // Keeps only images that fall within one day after one of the given video timestamps.
    private void filterImageList(List<CloudImageInfo> imgInfoList) {
        if (mTimeStamp.isEmpty()) return;
        // i advances only when an image is kept, since remove shifts the next image into slot i.
        // Both ends of each window are inclusive: with vts 1000000 ms, an image at 87400000 ms is
        // kept and one at 87400001 ms is dropped.
        for (int i = 0; i < imgInfoList.size(); ) {
            CloudImageInfo video = imgInfoList.get(i);
            boolean isRemove = true;
            for (Long vts : mTimeStamp) {
                if (video.time >= vts && video.time <= (vts + DateUtils.DAY_IN_MILLIS)) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                imgInfoList.remove(video);
            } else {
                i++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateTextView: {
                // The marks are rebuilt on each open so they reflect the repositories' current
                // days.
                initImageDataCalendar();
                popupCalendar.showAsDropDown(titleBar);
                break;
            }
            case R.id.cloudImageOpenAlert: {
                // The current intent, still carrying uid and model, is redirected to the alarm
                // settings screen; its reply arrives in onActivityResult under request 4012.
                if (deviceInfo.isOnline) {
                    Intent alertSetting = getIntent();
                    alertSetting.setClass(this, CameraAlarmNotifyActivity.class);
                    alertSetting.putExtra("cloudImageIndexChangeSwitch", true);
                    this.startActivityForResult(alertSetting, 4012);
                } else {
                    // An offline camera gets an informational dialog whose buttons do nothing
                    // beyond closing it.
                    getHelper().showMessageDialog(R.string.offline_hint, R.string.know, new DialogButtonListener() {
                        @Override
                        public void onPositiveButtonClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onNegativeButtonClick(SimpleDialogFragment dialog) {

                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void onMenuItemClick(View v) {
        switch (v.getId()) {
            case R.id.filterLength: {
                // The label always names the option a tap switches to: after switching to 1-hour
                // groups it shows the 6-hour text. Only the adapter's grouping changes, and no
                // data is fetched.
                if (filterLengthType == 6) {
                    filterLengthType = 1;
                    filterLengthText.setText(R.string.cloud_image_index_filter6);
                    StatisticHelper.reportEvent(this, YiEvent.ChangeTo1H.getName());
                } else {
                    filterLengthType = 6;
                    filterLengthText.setText(R.string.cloud_image_index_filter1);
                    StatisticHelper.reportEvent(this, YiEvent.ChangeTo6H.getName());
                }
                adapter.updateHeaderLength(filterLengthType);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AntsLog.d(TAG, "position:" + position);
        // Positions outside the list are ignored.
        if (position >= 0 && position < cloudImageInfoList.size()) {
            CloudImageInfo cloudImageInfo = cloudImageInfoList.get(position);
            Intent intent = new Intent();
            // The result carries the image time in milliseconds, and the screen closes right away.
            intent.putExtra("CLOUD_SEEK_TIME", cloudImageInfo.time);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4012 is the alarm-settings screen started from the open-alert button; when it
        // reports the switch was turned on, the empty state stops offering it.
        if (requestCode == 4012) {
            if (resultCode == RESULT_OK && data != null) {
                boolean isOpen = data.getBooleanExtra("cloudImageIndexOpenSwitch", false);
                if (isOpen) {
                    cloudImageEmptyDes.setText(R.string.cloud_image_index_empty);
                    cloudImageOpenAlert.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Keeps the date label and the calendar selection on the day of the top visible image.
        if (firstVisibleItem < cloudImageInfoList.size()) {
            CloudImageInfo cloudImageInfo = cloudImageInfoList.get(firstVisibleItem);
            dateTextView.setText(TimeUtil.formatToDateStyle(cloudImageInfo.time));
            mCalendarView.setSelectedDate(TimeUtil.toCalendarDay(cloudImageInfo.time));
        }
    }

    private class DateChangedListener implements OnDateChangedListener {
        @Override
        public void onDateChanged(MaterialCalendarView widget, CalendarDay date) {
            if (date != null) {
                dateTextView.setText(date.getDisplayText());
                // Builds the selected day's bounds in seconds, from the date text plus 000000 and
                // 235959. The initial-window fields are not updated, so paging after a date pick
                // still uses the initial window.
                long selectEndTime = TimeUtil.parseToMillis(date.getDateText() + CALENDAR_END_TIME) / 1000;
                long selectStartTime = TimeUtil.parseToMillis(date.getDateText() + CALENDAR_START_TIME) / 1000;

                popupCalendar.dismiss();
                AntsLog.d(TAG, "onDateChanged selectEndTime:" + selectEndTime + ",selectStartTime:" + selectStartTime);
                // Passing false means an empty day shows the plain empty text, not the all-empty
                // layout.
                queryCloudImageData(false, selectStartTime, selectEndTime);
            }
        }
    }

    /**
     * Fetches images newer than the given second, up to the initial window's end, using the true
     * flag, and prepends them. The parameter is the lower bound despite its name. Every path that
     * stops calls onHeaderRefreshComplete.
     */
    private void queryCloudImageListFromDbForHeader(long queryEndTime) {
        AntsLog.d(TAG, "onHeaderRefresh :queryEndTime:" + (this.queryEndTime) + ",mQueryStartTime:" + queryEndTime);
        CloudVideoRepository.getInstance().queryCloudImages(mUid, model, mPinCode, queryEndTime, this.queryEndTime, 0, LOAD_DATA_SIZE,
                maxVideoActiveDays, true, new DataCallback<List<CloudImageInfo>>() {
                    @Override
                    public void onSuccess(List<CloudImageInfo> imageList) {
                        if (imageList != null && !imageList.isEmpty()) {
                            // When a page is filtered to nothing, the next lower bound is one
                            // second past the page's first image; 2000700 ms gives 2000 + 1 = 2001
                            // s.
                            long newQueryEndTime = imageList.get(0).time / 1000 + 1;
                            filterImageList(imageList);
                            if (imageList.isEmpty()) {
                                queryCloudImageListFromDbForHeader(newQueryEndTime);
                            } else {
                                cloudImageInfoList.addAll(0, imageList);
                                adapter.notifyDataSetChanged();
                                cloudImagePullToRefresh.onHeaderRefreshComplete();
                            }
                        } else {
                            cloudImagePullToRefresh.onHeaderRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure() {
                        cloudImagePullToRefresh.onHeaderRefreshComplete();
                    }
                });
    }

    private class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(AlertPullToRefresh view) {
            // No request is made while the list is empty.
            if (cloudImageInfoList.isEmpty()) {
                return;
            }
            // The first element is treated as the newest; adding one second keeps it from being
            // fetched again.
            long queryEndTime = cloudImageInfoList.get(0).time / 1000 + 1;
            queryCloudImageListFromDbForHeader(queryEndTime);
        }
    }

    /**
     * Fetches the page older than endTime, down to the initial window's start. Results are
     * appended and the whole list is re-sorted by CloudImageInfo's natural order.
     */
    private void queryCloudImageListFromDbForFooter(long endTime) {
        AntsLog.d(TAG, "onRefresh :mQueryEndTime:" + endTime + ",queryStartTime:" + queryStartTime);

        CloudVideoRepository.getInstance().queryCloudImages(mUid, model, mPinCode, queryStartTime, endTime, 0, LOAD_DATA_SIZE, maxVideoActiveDays, false, new DataCallback<List<CloudImageInfo>>() {
            @Override
            public void onSuccess(List<CloudImageInfo> cloudVideoInfos) {
                if (cloudVideoInfos != null && !cloudVideoInfos.isEmpty()) {
                    // Computed before filtering, so a fully filtered page still moves the search
                    // back: 1000500 ms gives 999 s.
                    long queryEndTime = cloudVideoInfos.get(cloudVideoInfos.size() - 1).time / 1000 - 1;
                    filterImageList(cloudVideoInfos);
                    if (cloudVideoInfos.isEmpty()) {
                        queryCloudImageListFromDbForFooter(queryEndTime);
                    } else {
                        cloudImageInfoList.addAll(cloudVideoInfos);
                        Collections.sort(cloudImageInfoList);
                        cloudImagePullToRefresh.onFooterRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    cloudImagePullToRefresh.onFooterRefreshComplete();
                }
            }

            @Override
            public void onFailure() {
                cloudImagePullToRefresh.onFooterRefreshComplete();
            }
        });
    }

    private class FooterRefreshListener implements AlertPullToRefresh.OnFooterRefreshListener {


        @Override
        public void onFooterRefresh(AlertPullToRefresh view) {
            if (cloudImageInfoList.isEmpty()) {
                return;
            }
            // The last element is treated as the oldest; subtracting one second keeps it out of
            // the next page.
            long queryEndTime = cloudImageInfoList.get(cloudImageInfoList.size() - 1).time / 1000 - 1;
            queryCloudImageListFromDbForFooter(queryEndTime);
        }
    }


}
