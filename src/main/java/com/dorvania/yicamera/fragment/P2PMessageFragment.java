/*
 * Loads a camera's alert events day by day over its P2P connection and shows them in a list
 * grouped under pinned date headers; tapping an alert asks the hosting player to seek to that
 * moment. After notifyDeviceConnected, getAlertDays fetches the list of days that have alerts,
 * then requestAlertInfos fetches one day per call, starting at the last index of mAlertDays and
 * counting down. Further days load when the list is scrolled to its bottom or when a header arrow
 * tap targets a section not yet loaded. The adapter reads alertSectionList, which each successful
 * load replaces with a regrouped copy, while isLoading, isLoadFinish and isSectionLoad decide
 * whether another request may start.
 */
package com.dorvania.yicamera.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.P2PPlayerActivity;
import com.dorvania.yicamera.adapter.SectionedBaseAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.PinnedHeaderListView;
import com.decoder.util.DateUtil;
import com.tutk.IOTC.AlertEvent;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callback3.ProgressCallback;

/**
 * Acts as its own header-click and scroll listener, so the arrow taps in section headers and the
 * reaching of the list's bottom both lead back into the day-loading methods below.
 */
public class P2PMessageFragment extends BaseFragment implements PinnedHeaderListView.HeaderClickListener, AbsListView.OnScrollListener {

    private static final String TAG = "P2PMessageFragment";
    private PinnedHeaderListView listView;
    private String uid;
    private ListViewAdapter adapter;
    private View emptyView;
    /**
     * Set once the first load has started, so repeated connection notices do not reload the list.
     */
    private boolean isInited;
    private AntsCamera mAntsCamera;
    /**
     * One formatted date per event returned by getAlertDays, in the order received; entries are
     * read from the last index down.
     */
    private List<String> mAlertDays = new ArrayList<>();
    private List<AlertSection> alertSectionList = new ArrayList<>();
    private List<Alert> alertInfoList = new ArrayList<>();
    /**
     * Appended to a compact day string to form the last and first second of that day for the alert
     * query.
     */
    private static final String CALENDAR_END_TIME = "235959";
    private static final String CALENDAR_START_TIME = "000000";
    /**
     * Number of entries in mAlertDays; zero means the camera reported no alert days.
     */
    private int alertDaySize = 0;
    /**
     * Index in mAlertDays of the next day to fetch; it falls by one after each successful load, so
     * -1 means every day has been loaded.
     */
    private int dayPosition = -1;
    /**
     * When true, onScroll stops requesting more days; set by an empty day result or when
     * dayPosition runs past index 0.
     */
    private boolean isLoadFinish;
    /**
     * Marks a load started from a header tap, so its success handler scrolls to the new section
     * instead of leaving the position alone.
     */
    private boolean isSectionLoad;
    /**
     * Blocks onScroll from starting a second request while one is in flight.
     */
    private boolean isLoading;
    private PinnedHeaderListView.OnItemClickListener onItemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // While an MP4 recording is encoding, the tap only shows a prompt, and the alert is
            // neither seeked to nor marked as clicked.
            if ((getActivity() != null && getActivity() instanceof P2PPlayerActivity)
                    && MP4Recorder.getInstance().isEncoding()) {
                ((P2PPlayerActivity) getActivity()).showIsRecordingPrompt();
                return;
            }

            // Marks the alert clicked even when messageClick returns early for a player error or a
            // double tap; the refresh then redraws its row with the read colors and icon.
            Alert alertInfo = (Alert) adapter.getItem(section, position);
            messageClick(alertInfo);
            alertInfo.setMIsClicked(1);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onSectionHeaderClick(AdapterView<?> adapterView, View view, int section, long id, float x) {
            // Passes the touch x coordinate on, because onHeaderClick decides the direction from
            // where in the header the tap landed.
            P2PMessageFragment.this.onHeaderClick(view, x, section);
        }
    };

    /**
     * 跳转到playback相应的时间点
     */
    private void messageClick(Alert alertInfo) {

        AntsLog.d(TAG, " messageClick");

        // When the player reports an error, a message is shown and no seek is attempted.
        if ((getActivity() != null && getActivity() instanceof P2PPlayerActivity)) {
            if (((P2PPlayerActivity) getActivity()).isCameraPlayerError()) {
                ((ActivityHelper) getHelper()).showMessage(R.string.dJ0);
                return;
            }
        }
        long nowTime = System.currentTimeMillis();
        // Taps less than 800 ms after the last accepted one are ignored; onResume zeroes
        // mClickTime so the first tap after returning is never dropped.
        if (nowTime - mClickTime < 800) {
            return;
        }
        mClickTime = System.currentTimeMillis();
        // The alert time is in milliseconds, as set in getAlertInfos.
        seekCameraHistory(alertInfo.getAlertTime());
    }

    /**
     * 让播放器跳转到对应的时间点
     */
    private void seekCameraHistory(long clickTime) {
        if (getActivity() != null && getActivity() instanceof P2PPlayerActivity) {
            // The activity's seek result of -2 is the only value that triggers the message here;
            // any other result is ignored.
            long index = ((P2PPlayerActivity) getActivity()).doSeekByMessage(clickTime);
            if (index == -2) {
                ((ActivityHelper) getHelper()).showMessage(R.string.DS1);
            }
        }
    }

    /**
     * The uid is put into the arguments bundle so onCreateView can read it back and find the
     * matching camera.
     */
    public static P2PMessageFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        P2PMessageFragment messageFragment = new P2PMessageFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    /**
     * Time in milliseconds of the last accepted alert tap, used for the 800 ms guard in
     * messageClick.
     */
    long mClickTime;

    public PinnedHeaderListView getListView() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cv, null);
        // Requires the fragment to have been built through newInstance, since getArguments() is
        // dereferenced directly.
        uid = getArguments().getString("uid");
        initView(view);
        needTransparent = false;
        // Every camera command in this fragment goes through mAntsCamera, so it must be set before
        // initMessage runs.
        mAntsCamera = AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid));
        return view;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.Ad0);
        adapter = new ListViewAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setHeaderClickListener(this);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnScrollListener(this);
        emptyView = view.findViewById(R.id.J2);
        // Reset with each new view, so the next notifyDeviceConnected triggers a fresh load.
        isInited = false;
    }

    /**
     * Loads only on the first call after the view is built; initMessage stays public for a forced
     * reload.
     */
    public void notifyDeviceConnected() {
        if (!isInited) {
            initMessage();
            isInited = true;
        }
    }

    public void initMessage() {
        // Clears the finish flag so paging can resume, then restarts from the day list.
        isLoadFinish = false;
        getAlertDays();
    }

    /**
     * 获取有报警的日期
     */
    private void getAlertDays() {
        // Only the day list is requested here; the per-day alerts follow once it arrives. On error
        // nothing is retried, and isInited stays true, so another notifyDeviceConnected will not
        // repeat the request.
        mAntsCamera.getCommandHelper().getAlertDays(new CameraCommandHelper.OnGetAlertsCommandResponse() {
            @Override
            public void onError(int reason) {
                AntsLog.d(TAG, "getAlertDays onError");
            }

            @Override
            public void onEvents(List<AlertEvent> events, int totalCount) {
                AntsLog.d(TAG, "getAlertDays, part:" + ((events != null) ? events.size() : 0) + ", total:" + totalCount);

                // All three lists are emptied before the new day list is built, so a reload starts
                // from a blank state.
                alertSectionList.clear();
                alertInfoList.clear();
                mAlertDays.clear();
                //先遍历所有报警的日期
                for (AlertEvent event : events) {

                    // starttime is in seconds; multiplying the cast long by 1000 gives
                    // milliseconds without int overflow.
                    String date = DateUtil.formatToEventDateStyle((long) event.starttime * 1000);

                    mAlertDays.add(date);

                    AntsLog.d(TAG, "day = " + event.starttime + " date = " + date);
                }
                //然后拿到报警的天数
                alertDaySize = mAlertDays.size();
                // Loading starts from the last day in the list: with 3 days, dayPosition becomes 2
                // and the first request fetches mAlertDays[2]. The first request is then posted
                // through getHandler(), because requestAlertInfos changes views and the adapter.
                dayPosition = alertDaySize - 1;

                //请求报警信息
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        requestAlertInfos();
                    }
                });
            }
        });
    }

    /**
     * 请求报警信息
     */
    private void requestAlertInfos() {
        // No alert days: the empty view is shown and the adapter gets fresh empty lists, and no
        // request is made.
        if (alertDaySize == 0) {
            emptyView.setVisibility(View.VISIBLE);
            alertSectionList = new ArrayList();
            alertInfoList = new ArrayList();
            adapter.notifyDataSetChanged();
            return;
        }

        //拿到当前需要获取的日期
        String day = getCurrentDate(dayPosition);

        // An empty string comes back when dayPosition is outside mAlertDays, for example -1 after
        // the first day has loaded; this ends paging.
        if (TextUtils.isEmpty(day)) {
            isLoadFinish = true;
            return;
        }

        // Both bounds are seconds: the day string plus 000000 or 235959 is parsed to milliseconds
        // and divided by 1000, giving a query that covers that whole day.
        int startTime = (int) (TimeUtil.parseCompactDateTime(day + CALENDAR_START_TIME) / 1000);
        int endTime = (int) (TimeUtil.parseCompactDateTime(day + CALENDAR_END_TIME) / 1000);

        AntsLog.d(TAG, "mCurrentTime = " + day);
        AntsLog.d(TAG, "startTime = " + startTime + " endTime = " + endTime);
        //请求报警信息，start和end时间是一天的时间
        isLoading = true;
        // isLoading is raised before the request; it is cleared on success here or on error inside
        // getAlertInfos. An error leaves dayPosition unchanged, so a later scroll asks for the
        // same day again.
        getAlertInfos(startTime, endTime, new ProgressCallback<List<Alert>>() {
            @Override
            public void onFailure() {
                AntsLog.d(TAG, "getAlertInfos onFailure");
            }

            @Override
            public void onSuccess(List<Alert> result) {
                AntsLog.d(TAG, "getAlertInfos onSuccess, result:" + result.size() + ", dayPosition : " + dayPosition);
                // Runs once per fetched day; dayPosition still points at the day just fetched
                // until the decrement at the end.
                isLoading = false;
                //重置集合数据
                List<Alert> tempAlertInfoList = new ArrayList<>();
                //拿到当前列表中的已有的数据
                List<AlertSection> tempSectionList = new ArrayList<>();
                //如果当前遍历的日期不是最后一天，就拿到原来的数据
                if (alertDaySize != (dayPosition + 1)) {
                    // For the first fetched day (dayPosition + 1 equals alertDaySize) the old
                    // lists are dropped; for any later day the new alerts are appended after the
                    // ones already shown.
                    tempAlertInfoList.addAll(alertInfoList);

                    tempSectionList.addAll(alertSectionList);
                }
                // A day with no alerts stops paging, even if dayPosition still has earlier days to
                // fetch.
                if (result.isEmpty()) {
                    isLoadFinish = true;
                } else {
                    //添加数据到総集合的
                    tempAlertInfoList.addAll(result);
                }
                List<AlertSection> alertSectionInnerList;
                // With nothing collected the empty view shows; otherwise the combined list is
                // regrouped into one section per date.
                if (tempAlertInfoList.isEmpty()) {
                    alertSectionInnerList = new ArrayList<>();
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    //构建数据集合
                    alertSectionInnerList = fillAlertSection(tempAlertInfoList);
                    emptyView.setVisibility(View.GONE);
                }
                //设置状态
                alertSectionList = alertSectionInnerList;
                // Both fields are replaced rather than mutated, and the adapter reads them
                // directly, so the refresh that follows sees the new sections.
                alertInfoList = tempAlertInfoList;
                adapter.notifyDataSetChanged();

                //点击标题后，滚动到对应的分组
                if (isSectionLoad) {
                    isSectionLoad = false;
                    // The new day's section index is alertDaySize - dayPosition - 1: with 5 days
                    // and dayPosition 2, section 2. Each earlier section adds one header row plus
                    // its alerts, so sizes 3 and 4 give row 9. dayPosition is decremented
                    // afterwards so the next request fetches the day before.
                    int section = alertDaySize - dayPosition - 1;
                    AntsLog.d(TAG, "getAlertInfos section : " + section);
                    int item = 0;
                    for (int i = 0; i < section; i++) {
                        item = item + 1;
                        item = item + alertSectionList.get(i).alerts.size();
                    }
                    listView.setSelection(item);
                    listView.invalidate();
                }
                //更新当前天
                dayPosition -= 1;
            }

            @Override
            public void onUpdate() {
                AntsLog.d(TAG, "getAlertInfos onUpdate");
            }
        });
    }

    /**
     * Builds sections by walking the alerts in order and opening a new section whenever the dashed
     * date changes, so alerts of one date must be adjacent, as the descending sort and the
     * day-by-day appending keep them.
     */
    private List<AlertSection> fillAlertSection(List<Alert> alerts) {
        List<AlertSection> alertSectionList = new ArrayList<>();
        AlertSection alertSection = null;
        String date = "";
        for (Alert alertInfo : alerts) {
            String tmpDate = TimeUtil.formatDateDashed(alertInfo.getAlertTime());
            // An alert whose date string is empty, or equals the current date, joins the section
            // already open.
            if (!TextUtils.isEmpty(tmpDate) && !tmpDate.equals(date)) {
                if (alertSection != null) {
                    alertSectionList.add(alertSection);
                }
                alertSection = new AlertSection();
                alertSection.date = tmpDate;
                date = tmpDate;
            }
            alertSection.alerts.add(alertInfo);
            // The open section is only added when a new date starts or at the last element found
            // by indexOf; without this the final section would be dropped.
            if (alerts.indexOf(alertInfo) == alerts.size() - 1) {
                alertSectionList.add(alertSection);
            }
        }
        return alertSectionList;
    }

    /**
     * Joins the dash-separated parts of the stored date into one compact string; a position
     * outside the list gives an empty string.
     */
    private String getCurrentDate(int position) {
        StringBuffer sb = new StringBuffer();
        if (mAlertDays != null && position >= 0 && position < mAlertDays.size()) {
            String[] date = mAlertDays.get(position).split("-");
            for (String d : date) {
                sb.append(d);
            }
        }
        return sb.toString();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the uid and the camera lookup from the saved bundle, because
        // onSaveInstanceState stores the uid there.
        if (savedInstanceState != null) {
            uid = savedInstanceState.getString("uid");
            mAntsCamera = AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid));
        }
    }

    /**
     * The date text is treated as centered on a header as wide as DisplayUtil.screenShortSide.
     * Zones 40 dp wide just left and right of the text act as arrows: with a 1080 px side, 200 px
     * text and 40 dp = 120 px, the left zone is 320 to 440 and the right zone is 640 to 760.
     */
    @Override
    public void onHeaderClick(View view, float x, int section) {
        View centerText = view.findViewById(R.id.nE0);
        // half_w is the left edge of the centered text and end_w its right edge.
        int half_w = (DisplayUtil.screenShortSide - centerText.getWidth()) / 2;
        int end_w = (DisplayUtil.screenShortSide + centerText.getWidth()) / 2;
        if (x < half_w && x > (half_w - DisplayUtil.dpToPx(40.0F))) {
            // Grouped as (section >= 0 && a next section exists) || dayPosition >= 0, so the left
            // zone also works on the last loaded section while unloaded days remain;
            // setSelectionFromSection then loads one.
            if (section >= 0 && (alertSectionList != null && alertSectionList.size() > (section + 1))
                    || dayPosition >= 0) {
                setSelectionFromSection(section + 1);
            }
        } else if (x > end_w && x < (end_w + DisplayUtil.dpToPx(40.0F))) {
            // The right zone moves to the previous section, which needs section above 0; section 0
            // is the top of the list.
            if (section > 0 && (alertSectionList != null && alertSectionList.size() > section)) {
                setSelectionFromSection(section - 1);
            }
        }
    }

    /**
     * Returns the flat list position for an alert near the given time, or -1 when no section has
     * that date or nothing is loaded.
     */
    private int getSelectItemIndex(long time) {
        String date = TimeUtil.formatDateDashed(time);
        int index = -1;
        if (alertSectionList == null || alertSectionList.isEmpty()) {
            return index;
        }

        int groupPosition = -1;
        int childPosition = -1;
        AlertSection groupSection = null;
        for (AlertSection section : alertSectionList) {
            groupPosition++;
            if (section.date.equalsIgnoreCase(date)) {
                groupSection = section;
                break;
            }
        }

        if (groupSection != null) {
            long tmp = -1;
            for (Alert alertInfo : groupSection.alerts) {
                // Alerts within a section are newest first, so the distance to time shrinks and
                // then grows; the walk stops at the first increase. For alerts at 10:30, 10:20 and
                // 10:10 with time 10:18, distances are 12, 2 and 8 minutes, giving childPosition
                // 1.
                if (tmp == -1 || Math.abs(alertInfo.getAlertTime() - time) < tmp) {
                    tmp = Math.abs(alertInfo.getAlertTime() - time);
                    childPosition++;
                    continue;
                }
                break;
            }
        }

        // If no section matched, childPosition stays -1 and -1 is returned.
        if (groupPosition < 0 || childPosition < 0) {
            return index;
        }

        // 获取view的时候，index += 1是因为有一个sectionView的原因
        for (int j = 0; j <= groupPosition; j++) {
            // Each section before the match adds one header row plus its alerts, and the matched
            // one adds its header row plus childPosition. From -1, a first section of 3 alerts and
            // childPosition 1 in the second give 0 + 3 = 3, then 4 + 1 = 5; the second header sits
            // at 4.
            index++;
            if (j == groupPosition) {
                index += childPosition;
            } else {
                index += alertSectionList.get(j).alerts.size();
            }
        }

        return index;
    }

    /**
     * Scrolls only when a position was found; a -1 result leaves the list where it is.
     */
    public void selectMessageByTime(long time) {
        int index = getSelectItemIndex(time);
        if (index >= 0) {
            listView.setSelection(index);
            listView.invalidate();
        }
    }

    /**
     * 获取警报消息，传入start和end时间，然后回调返回信息
     */
    private void getAlertInfos(int starttime, int endtime, final ProgressCallback<List<Alert>> callback) {
        // Converts each event into an Alert with a millisecond time and a mapped category, sorts
        // them, and reports through callback.onSuccess. On error only isLoading is cleared; the
        // callback is not told.
        mAntsCamera.getCommandHelper().getAlertEvents(starttime, endtime, new CameraCommandHelper.OnGetAlertsCommandResponse() {
            @Override
            public void onEvents(List<AlertEvent> events, int totalCount) {
                AntsLog.d(TAG, "getAlertInfos, part:" + ((events != null) ? events.size() : 0) + ", total:" + totalCount);
                List<Alert> alerts = new ArrayList<>();
                //拿到报警的信息之后，首先重新封装遍历，设置category,注意这里的时间转换成了毫秒
                for (AlertEvent event : events) {
                    Alert alertInfo = new Alert();
                    alertInfo.setMTime((long) event.starttime * 1000);
                    alertInfo.setMCategory(getCategory(event.category));
                    alerts.add(alertInfo);
                }
                //根据alert的time进行降序排序
                Collections.sort(alerts, new Comparator<Alert>() {
                    @Override
                    public int compare(Alert lhs, Alert rhs) {
                        // Returning 1 when lhs is earlier puts later times first: times 1000,
                        // 3000, 2000 sort to 3000, 2000, 1000.
                        if (lhs.getAlertTime() < rhs.getAlertTime()) {
                            return 1;
                        } else if (lhs.getAlertTime() == rhs.getAlertTime()) {
                            return 0;
                        }
                        return -1;
                    }
                });
                //回调返回
                callback.onSuccess(alerts);
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.d(TAG, "getAlertInfos onError");
                // Clearing the flag lets onScroll retry the same day, since dayPosition was not
                // decremented.
                isLoading = false;
            }
        });
    }

    /**
     * 获取逻辑分类
     */
    private int getCategory(int categoryCode) {
        int subtype = categoryCode;
        // A subtype matching none of the branches below keeps this default and is shown as a
        // motion alert.
        int category = Alert.Companion.getMoveAlertMessageCategory();
        //移动侦测
        if (subtype == Alert.Companion.getMoveSubtype()) {
            category = Alert.Companion.getMoveAlertMessageCategory();
            //人形侦测
        } else if (subtype == Alert.Companion.getHumanSubtype()) {
            category = Alert.Companion.getHumanAlertMessageCategory();
            //宝宝哭声
        } else if (subtype == Alert.Companion.getBabyCryingSubtype()
                || subtype == Alert.Companion.getBabyCryingIpcSubtype()) {
            category = Alert.Companion.getBabyCryingMessageCategory();
            //移动追踪
        } else if (subtype == Alert.Companion.getMoveTraceSubtype()) {
            category = Alert.Companion.getMoveTraceMessageCategory();
            //异常声音
        } else if (subtype == Alert.Companion.getAbnormalSoundSubtype()) {
            category = Alert.Companion.getAbnormalSoundMessageCategory();
            //摄像机热释电红外
        } else if (subtype == Alert.Companion.getCameraPirSubtype()) {
            category = Alert.Companion.getCameraPirMessageCategory();
        }
        return category;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the uid so onViewStateRestored can rebuild the camera reference.
        outState.putString("uid", uid);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requests the next day only when the list has rows, paging is not finished, and no load
        // is running or queued by a header tap.
        if (totalItemCount > 0 && !isLoadFinish && !isSectionLoad && !isLoading) {
            // Fires when the last row is visible, that is, when the bottom of the list is on
            // screen.
            if (totalItemCount == (view.getLastVisiblePosition() + 1)) {
                requestAlertInfos();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zeroing the time means the first tap after resuming always passes the 800 ms guard.
        mClickTime = 0;
    }

    /**
     * One date header and the alerts shown under it, newest first.
     */
    public class AlertSection {
        public String date;
        public List<Alert> alerts = new ArrayList<>();
    }

    /**
     * Maps the outer fragment's alertSectionList onto sections and rows; every count and item is
     * read straight from that field, so it must be refreshed after the field is replaced.
     */
    public class ListViewAdapter extends SectionedBaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;

        public ListViewAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getItem(int section, int position) {
            return alertSectionList.get(section).alerts.get(position);
        }

        @Override
        public long getItemId(int section, int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getSectionCount() {
            return alertSectionList.size();
        }

        @Override
        public int getCountForSection(int section) {
            return alertSectionList.get(section).alerts.size();
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {

            Alert alertInfo = (Alert) getItem(section, position);
            final ViewHolder holder;
            // A new row view is inflated only when there is nothing to recycle; its child views
            // are cached in a ViewHolder on the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.b8, null);
                holder.timeView = convertView.findViewById(R.id.j70);
                holder.titleView = convertView.findViewById(R.id.i70);
                holder.subtitleView = convertView.findViewById(R.id.k70);
                // The subtitle is hidden once, at inflate time, and never shown again.
                holder.subtitleView.setVisibility(View.GONE);
                holder.badgeView = convertView.findViewById(R.id.h70);
                holder.iconView = convertView.findViewById(R.id.l70);
                holder.arrowView = convertView.findViewById(R.id.g70);
                holder.dividerView = convertView.findViewById(R.id.m70);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.timeView.setText(TimeUtil.formatHourMinute(alertInfo.getAlertTime()));
            // The motion check is separate from the chain below; for a category matched by no
            // branch, the title keeps whatever text the recycled view had.
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertMessageCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.fY));
            }

            if (alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.dY));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.rU0));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.sU0));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.pY));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.qU0));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory()) {
                holder.titleView.setText(mContext.getString(R.string.xU0));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.wU0));
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                holder.titleView.setText(mContext.getString(R.string.G10));
            }

            // Each category has an unread and a read icon, chosen by getMIsClicked(); an unmatched
            // category leaves the recycled icon.
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.t2);
                } else {
                    holder.iconView.setImageResource(R.drawable.u2);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.c2);
                } else {
                    holder.iconView.setImageResource(R.drawable.d2);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.L1);
                } else {
                    holder.iconView.setImageResource(R.drawable.M1);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.U1);
                } else {
                    holder.iconView.setImageResource(R.drawable.V1);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory() ||
                    alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.e2);
                } else {
                    holder.iconView.setImageResource(R.drawable.f2);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.H1);
                } else {
                    holder.iconView.setImageResource(R.drawable.I1);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.b3);
                } else {
                    holder.iconView.setImageResource(R.drawable.c3);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.Z2);
                } else {
                    holder.iconView.setImageResource(R.drawable.a3);
                }
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory() ||
                alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                if (alertInfo.getMIsClicked() == 0) {
                    holder.iconView.setImageResource(R.drawable.k2);
                } else {
                    holder.iconView.setImageResource(R.drawable.l2);
                }
            }

            // The badge is hidden for every row.
            holder.badgeView.setVisibility(View.GONE);

            // Unread rows use separate time and title colors, while read rows use one color for
            // both.
            if (alertInfo.getMIsClicked() == 0) {
                holder.timeView.setTextColor(mContext.getResources().getColor(R.color.R));
                holder.titleView.setTextColor(mContext.getResources().getColor(R.color.N));
            } else {
                holder.timeView.setTextColor(mContext.getResources().getColor(R.color.Q));
                holder.titleView.setTextColor(mContext.getResources().getColor(R.color.Q));
            }

            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

            LinearLayout layout = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.Nt, null);
            } else {
                layout = (LinearLayout) convertView;
            }

            // The control cO is disabled only on the last section once every day has loaded, since
            // nothing can follow it.
            if (section == alertSectionList.size() - 1 && dayPosition < 0) {
                layout.findViewById(R.id.cO).setEnabled(false);
            } else {
                layout.findViewById(R.id.cO).setEnabled(true);
            }

            // Xh0 is disabled on the first section, matching onHeaderClick, which ignores the
            // right zone there.
            if (section == 0) {
                layout.findViewById(R.id.Xh0).setEnabled(false);
            } else {
                layout.findViewById(R.id.Xh0).setEnabled(true);
            }
            ((TextView) layout.findViewById(R.id.nE0)).setText(alertSectionList.get(section).date);

            return layout;
        }

    }

    /**
     * Scrolls to the header of the given section, or loads it first when it is the next day not
     * yet fetched.
     */
    private void setSelectionFromSection(int section) {
        AntsLog.d("onHeaderClick", "setSelectionFromSection section : " + section);
        // section equal to the list size is allowed through, because that is the index a
        // not-yet-loaded next section would take.
        if (section < 0 || section > alertSectionList.size()) {
            return;
        }

        // Loaded days number alertDaySize - dayPosition - 1, so equality means section is the next
        // day: with 5 days and dayPosition 2, section 2 triggers a load, and the success handler
        // scrolls once it arrives.
        if ((dayPosition + section + 1) == alertDaySize) {
            isSectionLoad = true;
            requestAlertInfos();
            return;
        }

        // Each earlier section adds one header row and its alerts; sizes 3 and 2 put the header of
        // section 2 at 7.
        int index = 0;
        for (int i = 0; i < section; i++) {
            index = index + 1;
            index = index + alertSectionList.get(i).alerts.size();
        }

        // setSelection moves the list to that flat position, and invalidate redraws it.
        listView.setSelection(index);
        listView.invalidate();
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById calls.
     */
    public final class ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView badgeView;
        public ImageView iconView;
        public ImageView arrowView;
        public View dividerView;
    }

}
