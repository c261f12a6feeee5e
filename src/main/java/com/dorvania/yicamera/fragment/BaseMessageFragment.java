/*
 * Drives an abstract alert-message list screen that pages through alerts one day at a time and
 * filters them by device, alert type and date. Subclasses load and mutate the data through the
 * abstract hooks and hand each fetched page back to onSuccessUpdateView, which rebuilds paging
 * state and the empty view. The day window (startMillionSeconds/endMillionSeconds), pageNum,
 * deviceUid and categories are the shared query state that the filter popups, the calendar and the
 * pull-to-refresh listeners all rewrite before asking for a reload. One popup list and its
 * typeList are reused for both device and type choices, switched by isCameraType. onCreateView
 * runs initView, which must precede initMessage and the click handlers because they touch the
 * views it binds.
 */
package com.dorvania.yicamera.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.cloud.AlertTutorialActivity;
import com.dorvania.yicamera.adapter.BaseHeaderRecyclerAdapter;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.dorvania.yicamera.calendar.MaterialCalendarView;
import com.dorvania.yicamera.calendar.OnDateChangedListener;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.AntsPopupWindow;
import com.bumptech.glide.Glide;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMessageFragment<T> extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener,BaseRecyclerAdapter.OnItemClickListener
{

    private static final String TAG = "BaseMessageFragment";
    /**
     * Appended to a compact date string and parsed with TimeUtil.parseCompactDateTime to get the
     * first and last second of that day, which become startMillionSeconds and endMillionSeconds.
     */
    protected static final String CALENDAR_START_TIME = "000000";
    protected static final String CALENDAR_END_TIME = "235959";
    /**
     * A page shorter than this tells changedPullRefresh that the current day has no more alerts,
     * e.g. 12 results is short and 20 is full.
     */
    public final int PageSize = 20;
    /**
     * One day in milliseconds (86,400,000), used by CalendarDateListener to turn the gap between
     * today's end and the chosen day's end into a whole day count.
     */
    public static final long ALERT_DAY_TIME = 24 * 60 * 60 * 1000;
    private TextView cameraTypeText, cameraDynamic;
    protected TextView cameraCurrentTime;
    protected RecyclerView cameraListView;
    /**
     * Indices into typeList of the chosen device row and the chosen type row; TypeAdapter2
     * highlights whichever one matches the current popup mode.
     */
    protected int cameraTypeIndex, cameraDynamicIndex;
    protected BaseHeaderRecyclerAdapter adapter;
    private AntsPopupWindow popupType;
    private AntsPopupWindow popupCalendar;
    /**
     * Rows for the shared popup list as (label, value): in device mode the value is a device uid
     * (empty for the "all" row), in type mode it is an alert category id written as a string. It
     * is cleared and rebuilt whenever the mode switches.
     */
    protected List<Pair<String, String>> typeList = new ArrayList<>();
    /**
     * Alerts shown in the list; click handlers read it at adapter position minus one, so adapter
     * position 0 never maps to an alert.
     */
    public List<T> alertList = new ArrayList<>();
    /**
     * Cleared together with alertList on page 0; its size is reported to the host as the total in
     * chooseMessage, and when it is empty the host's select-all is disabled.
     */
    protected List<T> myAlertList=new ArrayList<>();
    /**
     * Its size is reported to the host as the number of chosen messages in chooseMessage.
     */
    protected List<T> alertDeleteList=new ArrayList<>();
    /**
     * Set back to 0 whenever a filter, date or header refresh starts a new query;
     * onSuccessUpdateView clears the lists only when it is 0.
     */
    protected int pageNum = 0;
    /**
     * Category ids sent with the query: seeded with the all-category id in onCreate, then replaced
     * in onItemClick by one video category plus its paired message category.
     */
    protected List<Integer> categories = new ArrayList<>();
    protected LinearLayout emptyParent;
    protected View noNetworkRelative,emptyView, emptyContainer, cloudTipView, unlockView;
    protected TextView alertNoMessageText,understandFeatureText;
    /**
     * Bounds in milliseconds of the single day currently being queried.
     */
    protected long endMillionSeconds, startMillionSeconds;
    /**
     * True after a short page. The footer refresh then moves to an adjacent day instead of staying
     * on this one, and ListScrollListener stops loading more while it is true.
     */
    private boolean isBeforeDay;
    private View horizontalLineView;
    private ListView cameraTypeList;
    protected BaseMessageFragment<T>.TypeAdapter2 typeAdapter;
    protected PlatformConst.Abilities mSelectedAbility;
    /**
     * True when typeList holds device rows; false when it holds type rows. getDynamicType relies
     * on it being true because it reads a uid from typeList.
     */
    private boolean isCameraType;
    /**
     * True while the type popup is the one open; with isCameraType it decides whether
     * popupTypeDisMiss collapses the list or the calendar.
     */
    private boolean isCameraDynamic;
    /**
     * Set when a new filter or date is applied, so the next successful load scrolls back to the
     * top and clears the flag.
     */
    private boolean isFilterAlert;
    protected ChildFragmentCallback mCallback;
    /**
     * An empty string selects all devices, matching the value of the first device row.
     */
    protected String deviceUid = "";
    protected AlertPullToRefresh alertPullToRefresh;
    protected boolean isPullHeaderRefreshSuccess = true;
    protected boolean isPullFooterRefreshSuccess = true;
    private Drawable alertPushArrow, alertPullArrow;
    /**
     * One-shot switch: dismissPopupWindow sets it false, the next filter-button click then skips
     * showing its popup and sets it back to true.
     */
    protected boolean isShowPopWindow=true;
    /**
     * Device uid to nickname. initMessage reads it right after calling getCameraDevice to choose
     * between the no-device state and loading alerts.
     */
    protected Map<String, String> deviceMap = new HashMap<>();
    /**
     * Read once when the fragment is constructed, refreshed in initMessage, and restored from
     * saved state in onCreate only if it is still empty.
     */
    protected List<DeviceInfo> deviceList = DevicesManager.getInstance().getVisibleDevices();
    private MaterialCalendarView mCalendarView;
    protected int initialTopMargin = DisplayUtil.dpToPx(20);

    /*
    * 获取对应的设备列表
    * */
    public abstract void getCameraDevice();

    public abstract void handleAlertClickMessage(T alertInfo, int position);

    /**
     * 删除消息
     */
    public abstract void deleteMessage();

    /**
     * 标记消息为已读
     */
    public abstract void readMessage();

    /**
     * 删除成功
     */
    public abstract void handleDeleteMessageSuccess();

    /**
     * 头部刷新时加载数据
     */
    public abstract void pullHeaderRefresh();

    /**
     * 尾部刷新时加载数据
     */
    public abstract void pullFooterRefresh(boolean isClickFlag);

    /**
     * 更新view
     */
    public abstract void notifyDataSetChanged();

    /**
     * 更新选中message的状态，通知全选
     *
     * @param isAllChoose 是否全选,FALSE，单个message去选
     */
    public abstract void updateChooseState(boolean isAllChoose);

    /**
     * 更新删除列表
     */
    public abstract void updateChooseList(T alertInfo);

    /**
     * 更新请求数据成功时页面元素
     */
    public abstract void updateViewWhenRequestDataSuccess(List<T> objects);

    /**
     * 获取当前设备有报警信息的日期
     *
     * @return list
     */
    public abstract List<String> getAlertDays();

    /**
     * 处理长按事件
     */
    public void handleAlertLongClickMessage(T alertInfo,int position){};

    /**
     * With alerts it hides the empty and cloud-tip views; without, it resets the empty text and
     * icon, lets handleEmptyView adjust them, then shows the empty view. The host is told to
     * refresh its edit button in both cases, and the list is re-laid out so the change appears at
     * once.
     */
    public void showEmptyView() {
        if (alertList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            cloudTipView.setVisibility(View.GONE);
        } else {
            understandFeatureText.setVisibility(View.GONE);
            alertNoMessageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Ah0, 0, 0);
            handleEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        }
        if(mCallback!=null)
            mCallback.childFragmentShowEditButton();
        cameraListView.invalidate();
        cameraListView.requestLayout();
    }
    //处理空数据的情况
    public abstract void handleEmptyView();

    /**
     * Unknown uids fall back to a fixed string plus the display id from PincodeUtil, so a nickname
     * is returned even for a device missing from deviceMap.
     */
    public String getDeviceNickname(String deviceUid) {
        if (deviceMap.containsKey(deviceUid)) {
            return deviceMap.get(deviceUid);
        } else {
            return getString(R.string.jJ0) + PincodeUtil.getShowDeviceId(deviceUid, false);
        }
    }

    /**
     * The uids come back in HashMap order, which is not the order the devices were added; the
     * local list hides the deviceList field.
     */
    public List<String> getDeviceList() {
        List<String> deviceList = new ArrayList<>();
        for (String uid : deviceMap.keySet()) {
            deviceList.add(uid);
        }
        return deviceList;
    }

    public boolean hasData() {
        return alertList != null && !alertList.isEmpty();
    }

    /**
     * 根据拉取的报警数量是否少于每页的数量，设置尾部刷新的状态
     */
    private void changedPullRefresh(int viewDataSize) {
        if (viewDataSize < PageSize) {
            isBeforeDay = true;
            alertPullToRefresh.setIsFooterLoad(true);
        } else {
            isBeforeDay = false;
            alertPullToRefresh.setIsFooterLoad(false);
        }
    }

    /**
     * Host-side callbacks; every call in this class checks mCallback for null first, so the host
     * may leave it unset.
     */
    public interface ChildFragmentCallback{
        void setAlertAllChooseEnable(boolean enable);
        //更新选择的message条目
        void selectedData(int choseSize,int alertSize);
        //点击弹框
        void selectClick();
        //展示编辑按钮
        void showAlertEdit();
        //隐藏编辑按钮
        void hideAlertEdit();
        //展示无数据时的编辑按钮状态
        void childFragmentShowEditButton();
    }

    public void setChildFragmentCallback(ChildFragmentCallback callback){
        mCallback=callback;
    }

    /**
     * Arrow drawables get bounds before anything else because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws a drawable only at the bounds already set on it.
     */
    public void initView(View view) {
        alertPushArrow = getResources().getDrawable(R.drawable.r2);
        alertPullArrow = getResources().getDrawable(R.drawable.n2);
        alertPushArrow.setBounds(0, 0, alertPushArrow.getIntrinsicWidth(), alertPushArrow.getIntrinsicHeight());
        alertPullArrow.setBounds(0, 0, alertPushArrow.getIntrinsicWidth(), alertPushArrow.getIntrinsicHeight());
        //初始化顶部无数据时展示的view
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.g8, null);
        // The empty view is made as tall as the screen's long side minus 220dp so it fills most of
        // the list area, and it takes RecyclerView layout params.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.screenLongSide - DisplayUtil.dpToPx(220)));
        cloudTipView = LayoutInflater.from(getActivity()).inflate(R.layout.ap, null);
        cloudTipView.findViewById(R.id.H11).setOnClickListener(this);
        // emptyParent wraps the empty view in a full-width, wrap-height container.
        emptyParent = new LinearLayout(getActivity());
        emptyParent.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        emptyParent.addView(emptyView);
        emptyContainer = emptyView.findViewById(R.id.DT);
        alertNoMessageText = emptyView.findViewById(R.id.J2);

        understandFeatureText = emptyView.findViewById(R.id.F81);
        understandFeatureText.setOnClickListener(this);

        cameraTypeText = view.findViewById(R.id.Ob);
        cameraDynamic = view.findViewById(R.id.ub);
        cameraCurrentTime = view.findViewById(R.id.tb);
        horizontalLineView = view.findViewById(R.id.av);
        noNetworkRelative=view.findViewById(R.id.oa0);

        cameraListView = view.findViewById(R.id.pb);
        alertPullToRefresh = view.findViewById(R.id.L2);
        cameraListView.setLayoutManager(new LinearLayoutManager(mActivity));

        // A zero change duration stops RecyclerView cross-fading an item when it changes, such as
        // when its chosen state is toggled.
        cameraListView.getItemAnimator().setChangeDuration(0);
        // Pauses Glide image loads while the list is moving and resumes them once it settles, so
        // thumbnails are not decoded mid-scroll. It is added as an extra listener, so
        // setOnScrollListener in setEdit does not remove it.
        cameraListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(BaseMessageFragment.this).resumeRequests();
                }else{
                    Glide.with(BaseMessageFragment.this).pauseRequests();
                }
            }
        });
        //刷新
        alertPullToRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener());
        alertPullToRefresh.setOnFooterRefreshListener(new FooterRefreshListener());
        alertPullToRefresh.setonHeaderUpdateTextListener(new HeaderTextListener());

        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.e8, null);
        View calendarLayout = LayoutInflater.from(getActivity()).inflate(R.layout.W7, null);
        LinearLayout linear = popupLayout.findViewById(R.id.Pg);
        // The cast needs this view's parent to be a RelativeLayout; the bottom margin keeps the
        // list clear of the navigation bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, 0, 0,DisplayUtil.navigationBarHeight);
        linear.setLayoutParams(layoutParams);
        mCalendarView = calendarLayout.findViewById(R.id.lb);
        cameraTypeList = popupLayout.findViewById(R.id.Nb);
        // Both popups come from getPopWindowByView, so they share touch-to-close and the arrow
        // reset on dismiss.
        popupType = getPopWindowByView(popupLayout);
        popupCalendar = getPopWindowByView(calendarLayout);
        typeAdapter = new TypeAdapter2(getActivity());
        cameraTypeList.setAdapter(typeAdapter);
        mCalendarView.setShowOtherDates(true);
        unlockView = calendarLayout.findViewById(R.id.ZZ);
        // Starts the purchase flow for the current device filter, collapses the open popup, and
        // dismisses the calendar 400ms later, after the 250/300ms collapse animation has ended.
        unlockView.setOnClickListener(v -> {
            CloudManager.getDefaultInstance().launchPurchase("",deviceUid);
            popupTypeDisMiss();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupCalendar != null && popupCalendar.isShowing()) {
                        popupCalendar.dismiss();
                    }
                }
            }, 400);
        });
        noNetworkRelative.setVisibility(View.GONE);

        // Shows today's date until the first load replaces it with the queried day.
        cameraCurrentTime.setText(TimeUtil.formatShortMonthDay(new Date().getTime()));

        //监听
        cameraTypeText.setOnClickListener(this);
        cameraDynamic.setOnClickListener(this);
        cameraCurrentTime.setOnClickListener(this);
        cameraTypeList.setOnItemClickListener(this);
        // Picking a date re-queries through CalendarDateListener.
        mCalendarView.setOnDateChangedListener(new CalendarDateListener());
        view.findViewById(R.id.na0).setOnClickListener(this);
    }

    //显示对应位置选中的报警类型
    public void itemClick(int index) {
        // Simulates a tap on a popup row. getChildAt may return null for a row not laid out, but
        // onItemClick never reads the view argument.
        onItemClick(cameraTypeList, cameraTypeList.getChildAt(index), index, typeAdapter.getItemId(index));
    }

    /**
     * Entering edit mode removes long-press, scroll paging, pull refresh and the filter buttons;
     * leaving it clears every choice with updateChooseState(false) and puts them back.
     * setOnScrollListener swaps only its own single listener, so the Glide listener stays
     * attached.
     */
    public void setEdit(boolean edit) {
        if (edit) {
            adapter.setItemLongClickListener(null);
            cameraListView.setOnScrollListener(null);
            // With no messages the host's select-all is disabled as soon as edit mode starts.
            if(myAlertList.isEmpty()&&mCallback!=null){
                mCallback.setAlertAllChooseEnable(false);
            }
        } else {
            updateChooseState(false);
            cameraListView.setOnScrollListener(new ListScrollListener());
            adapter.setItemLongClickListener(this);
        }
        alertPullToRefresh.setIsHeaderLoad(!edit);
        alertPullToRefresh.setIsFooterLoad(!edit);
        cameraTypeText.setEnabled(!edit);
        cameraDynamic.setEnabled(!edit);
        cameraCurrentTime.setEnabled(!edit);
        // Redraws the rows, whose look depends on edit mode.
        notifyDataSetChanged();
    }

    /**
     * Selects or clears every message and redraws.
     */
    public void messageAllChoose(boolean isAllChoose) {
        updateChooseState(isAllChoose);
        notifyDataSetChanged();
    }
    /**
     * Resets the query to today, all devices and all types, and caps the calendar at today. With
     * no devices it clears and disables everything; otherwise it enables the controls, attaches
     * scroll paging, starts a header refresh, and fills typeList with device rows for the device
     * popup.
     */
    public void initMessage() {
        endMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + CALENDAR_END_TIME);
        startMillionSeconds=TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + CALENDAR_START_TIME);
        mCalendarView.setSelectedDate(TimeUtil.toCalendarDay(endMillionSeconds));
        mCalendarView.setMaximumDate(TimeUtil.toCalendarDay(endMillionSeconds));
        deviceUid = "";
        cameraTypeIndex = 0;
        cameraTypeText.setText(R.string.wA);
        cameraDynamicIndex = 0;
        cameraDynamic.setText(R.string.cX);
        deviceList = DevicesManager.getInstance().getVisibleDevices();
        // deviceMap must be current before the size check below.
        getCameraDevice();
        if (deviceMap.size() == 0) {
            alertList.clear();
            myAlertList.clear();
            alertPullToRefresh.setIsHeaderLoad(false);
            alertPullToRefresh.setIsFooterLoad(false);
            cameraTypeText.setEnabled(false);
            cameraDynamic.setEnabled(false);
            cameraCurrentTime.setEnabled(false);
            cameraListView.invalidate();
            cameraListView.requestLayout();
            notifyDataSetChanged();
        } else {
            pageNum = 0;
            alertPullToRefresh.setIsHeaderLoad(true);
            alertPullToRefresh.setIsFooterLoad(true);
            cameraTypeText.setEnabled(true);
            cameraDynamic.setEnabled(true);
            cameraCurrentTime.setEnabled(true);
            cameraListView.setOnScrollListener(new ListScrollListener());
            // The header refresh recomputes the day window from the calendar's selected date after
            // 100ms and then calls pullHeaderRefresh.
            alertPullToRefresh.startHeaderRefresh();
            isCameraType = true;
            getCameraItemNickname();
        }
        // Runs in both branches so the no-device message and centring are applied whenever there
        // are no devices.
        initEmptyView();
    }

    /**
     * Row 0 is "all" with an empty uid, which is the value stored in deviceUid; one row per device
     * follows in deviceMap order.
     */
    private void getCameraItemNickname() {
        typeList.clear();
        Pair<String, String> allData = new Pair<String, String>(getString(R.string.wA), "");
        typeList.add(allData);
        for (String uid : deviceMap.keySet()) {
            Pair<String, String> item = new Pair<String, String>(deviceMap.get(uid), uid);
            typeList.add(item);
        }
    }

    /**
     * 获取当前选中设备支持的动态类型
     */
    private void getDynamicType() {
        // The uid must be read before typeList is cleared, while it still holds device rows; both
        // callers check isCameraType first for this reason.
        String uid = typeList.get(cameraTypeIndex).second;
        typeList.clear();
        // The "all" row carries the all-category id, which onItemClick turns into a single-item
        // categories list with no ability.
        Pair<String, String> allData = new Pair<>(getString(R.string.cX), Integer.toString(Alert.Companion.getMessageAllCategory()));
        //移动告警
        Pair<String, String> moveData = new Pair<>(getString(R.string.zZ), Integer.toString(Alert.Companion.getMoveAlertVideoCategory()));
        //人形告警
        Pair<String, String> humanData = new Pair<>(getString(R.string.UY), Integer.toString(Alert.Companion.getHumanAlertVideoCategory()));
        //哭声检测
        Pair<String, String> babyCryData = new Pair<>(getString(R.string.dX), Integer.toString(Alert.Companion.getBabyCryingVideoCategory()));
        //手势监测
        Pair<String, String> gestureData = new Pair<>(getString(R.string.zY), Integer.toString(Alert.Companion.getGestureAlertVideoCategory()));
        //移动追踪
        Pair<String, String> moveTraceData = new Pair<>(getString(R.string.AZ), Integer.toString(Alert.Companion.getMoveTraceVideoCategory()));
        //异常声音检测
        Pair<String, String> abnormalSoundData = new Pair<>(getString(R.string.ZW), Integer.toString(Alert.Companion.getAbnormalSoundVideoCategory()));
        //拍照
        Pair<String, String> yi_takePhotoData = new Pair<>(getString(R.string.g20), Integer.toString(Alert.Companion.getYiTakePhotoPictureCategory()));
        //录像
        Pair<String, String> yi_shootData = new Pair<>(getString(R.string.f20), Integer.toString(Alert.Companion.getYiShootVideoCategory()));
        // PIR
        Pair<String, String> camera_pirData = new Pair<>(getString(R.string.G10), Integer.toString(Alert.Companion.getCameraPirVideoCategory()));
        //人脸识别
        Pair<String, String> faceAlert = new Pair<>(getString(R.string.B10), Integer.toString(Alert.Companion.getFaceAlertVideoCategory()));
        //添加数据
        typeList.add(allData);
        // Type rows follow the chosen device's capability flags, always after "all" and in this
        // fixed order; the list is 1 to 11 rows long.
        DevicesManager.DeviceCapabilities capabilities = DevicesManager.getInstance().getDeviceCapabilities(uid);
        if (capabilities.hasVisibleDevice) {
            typeList.add(moveData);
        }
        if(capabilities.gestureSupport){
            typeList.add(gestureData);
        }
        if (capabilities.humanDetectSupport) {
            typeList.add(humanData);
        }
        if (capabilities.abnormalVoiceSupport) {
            typeList.add(abnormalSoundData);
        }
        if(capabilities.babyCrySupport){
            typeList.add(babyCryData);
        }
        if (capabilities.motionTrackSupport) {
            typeList.add(moveTraceData);
        }
        if (capabilities.voiceCmdSupport) {
            typeList.add(yi_takePhotoData);
        }
        if (capabilities.voiceCmdExtSupport) {
            typeList.add(yi_shootData);
        }
        if (capabilities.lapseVideoSupport) {
            typeList.add(camera_pirData);
        }
        if(capabilities.faceDetectSupport){
            typeList.add(faceAlert);
        }
    }

    /**
     * Hooks run after the device, type or calendar popup is opened; empty by default so subclasses
     * may override them.
     */
    public void onCameraSelect() {
    }

    public void onTypeSelect() {

    }

    public void onDateSelect() {

    }

    /**
     * Makes the next filter-button click skip its popup once; see isShowPopWindow.
     */
    public void dismissPopupWindow() {
        isShowPopWindow=false;
    }

    /**
     * The device and type buttons share one popup and differ only in which rows typeList holds.
     * The popup list grows from 0 to 50dp per row, e.g. 4 rows animate to dpToPx(200).
     */
    @Override
    public void onClick(View v) {
        HashMap<String, String> eventParams = new HashMap<>();
        if (v.getId() == R.id.Ob) {
            if(mCallback!=null){
                mCallback.selectClick();
            }
            //设备选择
            isCameraDynamic = false;
            // typeList is rebuilt only when it holds type rows, so a second tap on the device
            // button keeps the current list.
            if (!isCameraType) {
                isCameraType = true;
                getCameraItemNickname();
                typeAdapter.notifyDataSetChanged();
            }
            if (popupCalendar != null && popupCalendar.isShowing()) {
                popupCalendar.dismiss();
            }
            if(isShowPopWindow){
                cameraTypeText.setCompoundDrawables(null, null, alertPushArrow, null);
                popupType.showAsDropDown(horizontalLineView);
                setAnimator(0, typeList.size() > 0 ? DisplayUtil.dpToPx(typeList.size() * 50) : 0, false);
            }else {
                isShowPopWindow=true;
            }
            eventParams.put("YiPage_Alert_camera_select_click", "success");
            StatisticHelper.reportEvent(getContext(),"YiPage_MessageList_click",eventParams);
            onCameraSelect();
        } else if (v.getId() == R.id.H11) {
            startActivity(new Intent(getContext(), AlertTutorialActivity.class));
        } else if (v.getId() == R.id.ub) {
            if(mCallback!=null){
                mCallback.selectClick();
            }
            //动态选择
            isCameraDynamic = true;
            // Mirrors the device case: rows switch to types only if they are devices.
            if (isCameraType) {
                isCameraType = false;
                getDynamicType();
                typeAdapter.notifyDataSetChanged();
            }
            if (popupCalendar != null && popupCalendar.isShowing()) {
                popupCalendar.dismiss();
            }
            if(isShowPopWindow){
                cameraDynamic.setCompoundDrawables(null, null, alertPushArrow, null);
                popupType.showAsDropDown(horizontalLineView);
                setAnimator(0, typeList.size() > 0 ? DisplayUtil.dpToPx(typeList.size() * 50) : 0, false);
            }else {
                isShowPopWindow=true;
            }
            eventParams.put("YiPage_Alert_activities_select_click", "success");
            StatisticHelper.reportEvent(getContext(),"YiPage_MessageList_click",eventParams);
            onTypeSelect();
        } else if (v.getId() == R.id.tb) {
            if(mCallback!=null){
                mCallback.selectClick();
            }
            // The calendar leaves isCameraType false, so typeList must hold type rows; otherwise a
            // later row tap would read a uid as a category.
            if (isCameraType) {
                getDynamicType();
                typeAdapter.notifyDataSetChanged();
            }
            isCameraType = false;
            isCameraDynamic = false;
            // Marks the days that have alerts before the calendar is shown.
            initAlertDataCalendar();
            // An open type popup is collapsed first and dismissed after 400ms, once its animation
            // has finished.
            if (popupType.isShowing()) {
                popupTypeDisMiss();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupType.dismiss();
                    }
                }, 400);
            }
            if(isShowPopWindow){
                cameraCurrentTime.setCompoundDrawables(null, null, alertPushArrow, null);
                // The calendar opens from 0 to its current height over 250ms.
                popupCalendar.showAsDropDown(horizontalLineView);
                // Height is animated only when the calendar view has layout params, because
                // setAnimator writes into them.
                if (this.mCalendarView!=null&&this.mCalendarView!=null&&this.mCalendarView.getLayoutParams() != null) {

                    int height = mCalendarView.getCurrentHeight();
                    AntsLog.e("===","点击事件 height:"+height);
                    setAnimator(0, height, true);
                }
            }else {
                isShowPopWindow=true;
            }
            eventParams.put("YiPage_Alert_click_Calendar_click", "success");
            StatisticHelper.reportEvent(getContext(),"YiPage_MessageList_click",eventParams);
            StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.ALERT_CLICK_CALENDAR);
        }else if(v.getId() == R.id.F81){
            onUnderstandFeatureClick();
        }else if(v.getId() == R.id.na0){
            noNetworkRelative.setVisibility(View.GONE);
        }
    }

    //选择设备或报警类型后重新加载数据
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == cameraTypeList) {
            isFilterAlert = true;
            popupType.dismiss();
            String name = typeList.get(position).first;
            String value = typeList.get(position).second;
            // Row 0 is "all" in both modes; picking it is reported as a separate event.
            if (position == 0) {
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("YiPage_Alert_AllActivities", "success");
                StatisticHelper.reportEvent(getContext(), "YiPage_Alert_activities_select_click", eventParams);
            }
            if (isCameraType) {
                cameraTypeIndex = position;
                deviceUid = value;
                cameraTypeText.setText(name);
                cameraTypeText.setCompoundDrawables(null, null, alertPullArrow, null);
            } else {
                cameraDynamicIndex = position;
                categories.clear();
                mSelectedAbility = null;
                try {
                    // A non-numeric value throws NumberFormatException, which is caught and
                    // logged, leaving categories empty and the label unchanged.
                    if (!TextUtils.isEmpty(value)) {
                        int category = Integer.valueOf(value);
                        categories.add(category);
                        // The all-category id matches none of these branches, so categories holds
                        // that id alone and mSelectedAbility stays null.
                        if (category == Alert.Companion.getMoveAlertVideoCategory()) {
                            categories.add(Alert.Companion.getMoveAlertMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.MOTION_DETECT;
                        } else if (category == Alert.Companion.getHumanAlertVideoCategory()) {
                            categories.add(Alert.Companion.getHumanAlertMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.HUMAN_DETECT;
                        } else if (category == Alert.Companion.getBabyCryingVideoCategory()) {
                            categories.add(Alert.Companion.getBabyCryingMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.BABY_CRY;
                        } else if (category == Alert.Companion.getGestureAlertVideoCategory()) {
                            categories.add(Alert.Companion.getGestureAlertMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.GESTURES;
                        } else if (category == Alert.Companion.getMoveTraceVideoCategory()) {
                            categories.add(Alert.Companion.getMoveTraceMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.MOTION_TRACK_WARNING;
                        } else if (category == Alert.Companion.getAbnormalSoundVideoCategory()) {
                            categories.add(Alert.Companion.getAbnormalSoundMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.ABNORMAL_VOICE;
                        } else if (category == Alert.Companion.getYiTakePhotoPictureCategory()) {
                            categories.add(Alert.Companion.getYiTakePhotoMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.VOICE_CMD;
                        } else if (category == Alert.Companion.getYiShootVideoCategory()) {
                            categories.add(Alert.Companion.getYiShootMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.VOICE_CMD;
                        } else if (category == Alert.Companion.getCameraPirVideoCategory()) {
                            categories.add(Alert.Companion.getCameraPirMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.BATTERY_INFO;
                        } else if (category == Alert.Companion.getFaceAlertVideoCategory()) {
                            categories.add(Alert.Companion.getFaceAlertMessageCategory());
                            mSelectedAbility = PlatformConst.Abilities.FACE_DETECT;
                        }
                        cameraDynamic.setText(name);
                        cameraDynamic.setCompoundDrawables(null, null, alertPullArrow, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any new filter restarts paging from the first page of the current day window.
            pageNum = 0;
            pullFooterRefresh(true);
        }
    }

    public void onUnderstandFeatureClick(){
    }

    //处理空数据时的view展示
    private void initEmptyView() {
        //无设备
        if (deviceMap.size() == 0) {
            alertNoMessageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wh0, 0, 0);
            alertNoMessageText.setText(R.string.FZ);
        }
        //空视图内容居中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        emptyContainer.setLayoutParams(layoutParams);
    }

    /**
     * Reads the fragment's typeList directly, so calling notifyDataSetChanged after a rebuild is
     * enough to refresh it; getItemId returns the position itself.
     */
    public final class TypeAdapter2 extends BaseAdapter {
        public LayoutInflater inflater;
        public int selectedIndex = 0;

        public TypeAdapter2(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through ViewHolder tags. The highlight goes to cameraTypeIndex or
         * cameraDynamicIndex depending on the current mode, so each mode keeps its own choice.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = typeList.get(position).first;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.a8, null);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.BC);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.CC);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (isCameraType) {
                selectedIndex = cameraTypeIndex;
            } else {
                selectedIndex = cameraDynamicIndex;
            }

            viewHolder.titleText.setText(item);
            if (selectedIndex == position) {
                viewHolder.titleText.setTextColor(getResources().getColor(R.color.B4));
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleText.setTextColor(getResources().getColor(R.color.P0));
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView titleText;
        public ImageView iconView;
    }

    /**
     * Builds a full-screen focusable popup whose background drawable lets outside touches and Back
     * close it. A touch on the content collapses the open panel and dismisses after 400ms,
     * returning false so the touch still reaches child views.
     */
    private AntsPopupWindow getPopWindowByView(View popContentlayout) {
        AntsPopupWindow popupWindow = new AntsPopupWindow(popContentlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.lo);
        popContentlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AntsLog.e("===","=onTouch==");
                popupTypeDisMiss();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (popupCalendar != null && popupCalendar.isShowing()) {
                            popupCalendar.dismiss();
                        }
                    }
                }, 400);
                return false;
            }
        });

        // Any dismissal, whatever its cause, sets all three filter arrows back to the closed
        // state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cameraTypeText.setCompoundDrawables(null, null, alertPullArrow, null);
                cameraDynamic.setCompoundDrawables(null, null, alertPullArrow, null);
                cameraCurrentTime.setCompoundDrawables(null, null, alertPullArrow, null);
            }
        });
        return popupWindow;
    }

    /**
     * Only starts the collapse animation: the list goes from 50dp per row to 0 when a list mode is
     * active, otherwise the calendar goes from its current height to 0. Callers post the real
     * dismiss 400ms later.
     */
    private void popupTypeDisMiss() {
        AntsLog.e("===","===popupTypeDisMiss=111");
        if (isCameraType || isCameraDynamic) {
            setAnimator(typeList.size() > 0 ? DisplayUtil.dpToPx(typeList.size() * 50) : 0, 0, false);
        } else {
            AntsLog.e("===","===popupTypeDisMiss=222");
            if (mCalendarView != null) {
                AntsLog.e("===","===popupTypeDisMiss=222");
                setAnimator(mCalendarView.getCurrentHeight(), 0, true);
            }
        }
    }

    /**
     * Animates a height by writing the view's layout params on each frame. The calendar takes
     * 250ms and the list 300ms, both shorter than the 400ms delay callers wait before dismissing.
     */
    private void setAnimator(int startHeight, int endHeight, final boolean isCalendar) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (isCalendar) {
                    ViewGroup.LayoutParams layoutParams = mCalendarView.getLayoutParams();
                    layoutParams.height = (int) animator.getAnimatedValue();
                    mCalendarView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = cameraTypeList.getLayoutParams();
                    layoutParams.height = (int) animator.getAnimatedValue();
                    cameraTypeList.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(isCalendar ? 250 : 300);
        valueAnimator.start();

    }

    /**
     * Turns each dash-formatted day string into a CalendarDay marker on the calendar. A null or
     * empty list leaves the existing markers unchanged, and daysStr is built only for the log
     * line.
     */
    private void initAlertDataCalendar() {
        List<String> days = getAlertDays();
        String daysStr = "[";
        if (days != null && days.size() > 0) {
            CalendarDay[] calendarDays = new CalendarDay[days.size()];
            for (int i = 0; i < days.size(); i++) {
                daysStr += days.get(i) + ",";
                calendarDays[i] = TimeUtil.toCalendarDay(TimeUtil.parseDashDate(days.get(i)).getTime());
            }
            mCalendarView.setAlertCalendar(calendarDays);
        }
        daysStr += "]";
        AntsLog.d(TAG, "initAlertDataCalendar days:" + daysStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("devices")) {
                if (deviceList.size() == 0) {
                    deviceList = (ArrayList<DeviceInfo>) savedInstanceState.getSerializable("devices");
                }
            }
        }
        categories.add(Alert.Companion.getMessageAllCategory());
    }

    @Override
    public void onResume() {
      super.onResume();
      if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
        unlockView.setVisibility(View.VISIBLE);
      } else {
        unlockView.setVisibility(View.GONE);
      }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.Uj, null);
        initView(rootView);
        return rootView;
    }


    /**
     * 请求数据成功
     */
    public void onSuccessUpdateView(List<T> objects) {
        AntsLog.d(TAG, "onSuccessUpdateView pageNum:" + pageNum);
        int viewDataSize = objects == null ? 0 : objects.size();
        if (pageNum == 0) {
            alertList.clear();
            myAlertList.clear();
        }

        updateViewWhenRequestDataSuccess(objects);

        if (isFilterAlert) {
            isFilterAlert = false;
            cameraListView.scrollToPosition(0);
        }
        cameraCurrentTime.setText(TimeUtil.formatMonthDayHyphen(endMillionSeconds));
        mCalendarView.setSelectedDate(TimeUtil.toCalendarDay(endMillionSeconds));

        changedPullRefresh(viewDataSize);

        showEmptyView();
    }

    /**
     * Runs after a 100ms post: resets to page 0, moves the window to the day
     * adjacentDayString(true, ...) derives from the calendar's selected date, reloads devices,
     * then calls pullHeaderRefresh.
     */
    public final class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(AlertPullToRefresh view) {
            alertPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum = 0;
                    endMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.adjacentDayString(true, mCalendarView.getSelectedDate()) + CALENDAR_END_TIME);
                    startMillionSeconds=TimeUtil.parseCompactDateTime(TimeUtil.adjacentDayString(true, mCalendarView.getSelectedDate()) + CALENDAR_START_TIME);
                    getCameraDevice();
                    pullHeaderRefresh();
                }
            }, 100);
        }
    }

    /**
     * After a short page it restarts at page 0 on the day adjacentDayString(false, ...) derives
     * from the selected date and scrolls to the top; otherwise the window and pageNum stay as they
     * are before pullFooterRefresh(true).
     */
    public final class FooterRefreshListener implements AlertPullToRefresh.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(AlertPullToRefresh view) {
            alertPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isBeforeDay) {
                        pageNum = 0;
                        isFilterAlert = true;
                        endMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.adjacentDayString(false, mCalendarView.getSelectedDate()) + CALENDAR_END_TIME);
                        startMillionSeconds=TimeUtil.parseCompactDateTime(TimeUtil.adjacentDayString(false, mCalendarView.getSelectedDate()) + CALENDAR_START_TIME);
                    }
                    pullFooterRefresh(true);
                }
            }, 100);
        }

    }

    /**
     * Sets the window to the picked day and reloads from page 0. It reports how many days back the
     * pick was: 3 days before today gives 3 × 86,400,000 / 86,400,000 = 3, today gives 0, and
     * anything beyond 7 is capped at 8.
     */
    public final class CalendarDateListener implements OnDateChangedListener {
        @Override
        public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
            if (date != null) {
                cameraCurrentTime.setText(date.toMonthAndDayString());
                endMillionSeconds = TimeUtil.parseCompactDateTime(date.toFullTimeString() + CALENDAR_END_TIME);
                startMillionSeconds = TimeUtil.parseCompactDateTime(date.toFullTimeString() + CALENDAR_START_TIME);
                long todayEnd = TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + CALENDAR_END_TIME);
                pageNum = 0;
                isFilterAlert = true;
                popupTypeDisMiss();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupCalendar != null && popupCalendar.isShowing()) {
                            popupCalendar.dismiss();
                        }
                    }
                }, 400);
                pullFooterRefresh(true);
                int dayCount = (int) ((todayEnd - endMillionSeconds) / ALERT_DAY_TIME);
                if (dayCount > 7) {
                    dayCount = 8;
                }
                StatisticHelper.reportAlertChangeDate(getActivity(), dayCount);
                cameraCurrentTime.setCompoundDrawables(null, null, alertPullArrow, null);
            }
        }
    }

    /**
     * The header text depends on whether the window starts today; it compares parsed start times,
     * so any other day selects the second text.
     */
    public final class HeaderTextListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {

        @Override
        public void onHeaderUpdateText() {
            if (startMillionSeconds == TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + CALENDAR_START_TIME)) {
                alertPullToRefresh.setmHeaderTextId(R.string.MY);
            } else {
                alertPullToRefresh.setmHeaderTextId(R.string.c10);
            }
        }
    }

    /**
     * Loads the next page once the list can no longer scroll down, but only with more than one
     * child on screen and only while the last page was full.
     */
    public final class ListScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int count = recyclerView.getChildCount();
            if (count > 1) {
                if (!isBeforeDay) {
                    if (!recyclerView.canScrollVertically(1)) {
                        pullFooterRefresh(true);
                    }
                }
            }
        }
    }

    /**
     * Adapter position 0 is not an alert, so position 3 maps to alertList index 2; a long press
     * there opens edit mode, chooses the message, then calls the subclass hook.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if(position>0){
            if(mCallback!=null){
                mCallback.showAlertEdit();
            }
            chooseMessage(alertList.get(position-1));
        }
        if(position>0){
            handleAlertLongClickMessage(alertList.get(position-1),position-1);
        }
    }

    /**
     * Disables select-all when there are no messages, lets the subclass toggle this alert, then
     * reports the chosen and total counts to the host.
     */
    public void chooseMessage(T alertInfo) {
        if(myAlertList.isEmpty()&&mCallback!=null){
            mCallback.setAlertAllChooseEnable(false);
        }
        updateChooseList(alertInfo);
        if(mCallback!=null){
            mCallback.selectedData(alertDeleteList.size(),myAlertList.size());
        }
    }

    /**
     * Uses the same one-off mapping as long press and ignores position 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(position>0){
            handleAlertClickMessage(alertList.get(position-1),position-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
