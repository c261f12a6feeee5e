/*
 * Shows a camera's cloud people-counting feature: a switch, a monitoring-area and time-period
 * setting, and day, week and month charts of counts. onCreate fetches two things in parallel: the
 * server device settings, which fill algoInfo and drive updateViews, and the raw hourly counts,
 * which fill algoData, are bucketed by day into dayMonthDate and drive updateCharts. Changes to
 * the switch, area or time period become a new ServerDeviceInfoPeopleStatistics that
 * setAlgoParamToServerAndTriggerDevice saves to the server. Only after that save succeeds does
 * algoInfo change. A radio group and a three-page pager stay in step, and selectedRadio picks
 * which period's totals fill the two summary text views.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.ServerDeviceInfoPeopleStatistics;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.dorvania.yicamera.view.zjSwitch;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import api.yi.ApiCallback;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Screen that listens to its own radio group, row clicks and switch changes, so every user action
 * enters through onCheckedChanged, onClick or onSwitchChanged.
 */
public class CloudPeopleStatisticsActivity extends SimpleBarRootActivity implements RadioGroup.OnCheckedChangeListener, View
        .OnClickListener, zjSwitch.OnSwitchChangeListener {
    private static final String TAG = "CloudPeopleStatisticsActivity";

    private LabelLayout llCloudPeopleStatisticsSwitchOpen;
    private zjSwitch swCloudPeopleStatisticsSwitchOpen;
    private LabelLayout llCloudPeopleStatisticsMonitorArea;
    private LabelLayout llCloudPeopleStatisticsTimeDuration;
    private LabelLayout llCloudPeopleStatisticsShowData;
    private TextView peopleStatisticsTimeDescription;

    private LineChart mChart1;
    private BarChart mChart2;
    private LineChart mChart3;
    /**
     * Fixed top of the y axis used when a chart's peak is zero, so an all-zero series still has a
     * visible scale instead of a collapsed axis.
     */
    private final float DefaultMaxYAxis = 100f;
    /**
     * 3600 * 1000 = 3,600,000 ms; used to step through the 24 hourly keys of today.
     */
    private final long HourInMilliSeconds = 3600 * 1000;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which still fits in int arithmetic before being stored as
     * long; used for day buckets and for looking up the same hour on the previous day.
     */
    private final long DayInMilliSeconds = 24 * 3600 * 1000;

    private AntsCamera mAntsCamera;

    private String[] mWeeks;
    /**
     * Daily totals for the last 31 days, keyed by start-of-day time; built by getDayMonthData and
     * read by both the week and month charts.
     */
    private SortedMap<Long, Integer> dayMonthDate = null;
    private String uid;

    /**
     * Whole settings object from the server; setAlgoParamToServerAndTriggerDevice needs it
     * non-null before it will save anything.
     */
    private DeviceSettings mServerDeviceInfo = null;
    /**
     * Taken from the launch intent and true when the extra is absent; when false the switch row is
     * disabled and updateViews keeps the switch off.
     */
    private boolean isOpenCloud;

    //以下字段和设备交互相关
    private ServerDeviceInfoPeopleStatistics algoInfo = null;               //服务器提供的算法数据
    /**
     * Static, so it is reachable outside this instance; the show-data row only opens its screen
     * when this is non-null, and onDestroy resets it to null.
     */
    public static SortedMap<Long, Integer> algoData;                        //算法返回原始数据
    private DeviceInfo mDevice;
    private final static int ALGO_TYPE_PEOPLE_STATISTICS = 1;

    private final static int LOADING_SET_ALGO_PARAM = 1;
    private final static int LOADING_GET_ALGO_PARAM = 2;
    private final static int LOADING_GET_ALGO_DATA = 3;

    private RadioGroup peopleStatisticsRadioGroup;
    /**
     * Prebuilt chart pages in the order day, week, month; the index matches selectedRadio and the
     * pager position.
     */
    private View[] mChartViews = new View[3];
    private View vLineBelowTextDay;
    private View vLineBelowTextWeek;
    private View vLineBelowTextMonth;
    /**
     * 0 for day, 1 for week, 2 for month; each updateChart method writes the summary text only
     * when its own index is selected.
     */
    private int selectedRadio = 0;
    /**
     * "--" is the placeholder shown until a period has a non-zero total; the six total/max strings
     * cache summaries so switching tabs can show them without recomputing.
     */
    private String totalDay = "--";
    private String totalWeek = "--";
    private String totalMonth = "--";
    private String maxDay = "--";
    private String maxWeek = "--";
    private String maxMonth = "--";
    private TextView peopleStatisticsValue1;
    private TextView peopleStatisticsValue2;
    private TextView peopleStatisticsDescription1;
    private TextView peopleStatisticsDescription2;
    private ScrollableViewPager peopleStatisticsViewPager;
    /**
     * Keeps the radio group in step when the user swipes the pager; it assumes the group's
     * children at indexes 0 to 2 are the day, week and month RadioButtons in that order, or the
     * cast fails.
     */
    private ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager
            .SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            RadioButton rb = (RadioButton) peopleStatisticsRadioGroup.getChildAt(position);
            rb.setChecked(true);
        }
    };
    /**
     * Serves the three already-inflated chart views instead of creating pages, so the charts keep
     * their data when pages are detached and re-added.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are identified by the view object itself, since instantiateItem returns the
            // view as the page key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mChartViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Adds the same view instance each time the pager asks for this position, and
            // destroyItem removes it again, so a view is never in two containers at once.
            container.addView(mChartViews[position], position);
            return mChartViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mChartViews[position]);
        }
    };
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_people_statistics);
        setTitle(R.string.cloud_people_statistics_title);
        setBaseLineTitleBarColor(getResources().getColor(R.color.title_bar_background));

        // Views and charts must exist before the fetch callbacks below call updateViews or
        // updateCharts.
        initViews();
        initCharts();

        isOpenCloud = getIntent().getBooleanExtra("chooseIsOpenCloud", true);
        if (!isOpenCloud) {
            llCloudPeopleStatisticsSwitchOpen.setLayoutEnable(false);
            swCloudPeopleStatisticsSwitchOpen.setEnabled(false);
        }

        // The device is looked up from the uid extra and its camera connection is opened here;
        // later calls use mDevice.UID and uid.
        uid = getIntent().getStringExtra("uid");
        mDevice = DeviceManager.getInstance().findByUid(uid);
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();

        //获取设备信息
        showLoading(LOADING_GET_ALGO_PARAM);
        // On success, stores the whole settings object plus its people-statistics part and
        // refreshes the switch and rows. On failure only the loading indicator is removed, so
        // algoInfo and mServerDeviceInfo stay null and the switch stays off.
        DeviceManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int what, DeviceSettings obj) {
                dismissLoading(LOADING_GET_ALGO_PARAM);
                mServerDeviceInfo = obj;
                algoInfo = obj.peopleStatistics;
                updateViews();
            }

            @Override
            public void onFailure(int what, Bundle errBundle) {
                dismissLoading(LOADING_GET_ALGO_PARAM);
            }
        });

        //获取算法数据
        showLoading(LOADING_GET_ALGO_DATA);
        // Requests the raw counts for algorithm type 1. Each request shows and dismisses its own
        // loading key, so the two can finish in either order.
        DeviceManager.getInstance().fetchAlgoMetadata(mDevice.UID,
                String.valueOf(ALGO_TYPE_PEOPLE_STATISTICS), new ApiCallback<SortedMap<Long, Integer>>() {
                    @Override
                    public void onSuccess(int what, SortedMap<Long, Integer> obj) {
                        dismissLoading(LOADING_GET_ALGO_DATA);
                        algoData = obj;
                        // The daily buckets are derived once per fetch, so week and month charts
                        // share the same numbers.
                        dayMonthDate = getDayMonthData(algoData);
                        updateCharts();
                    }

                    @Override
                    public void onFailure(int what, Bundle errBundle) {
                        dismissLoading(LOADING_GET_ALGO_DATA);
                    }
                });
    }

    //获取最近30天的数据
    private SortedMap<Long, Integer> getDayMonthData(SortedMap<Long, Integer> algoData) {
        // Returns 31 day buckets, from 30 days before today's start through today, each seeded
        // with 0, then adds every raw count whose key lies in [thirtyDayAgo, now). Keys older than
        // 30 days or in the future are ignored. Example: with today starting at T, buckets are
        // T-30d, T-29d, ..., T. A count of 4 at T-2d+3h and 6 at T-2d+9h both map to startOfDay =
        // T-2d, giving 10.
        SortedMap<Long, Integer> dayMonthData = new TreeMap<Long, Integer>();
        long currentTime = System.currentTimeMillis();
        long thirtyDayAgo = TimeUtil.startOfToday() - 30 * DayInMilliSeconds;
        // 30 + 1 iterations include today's bucket, so the week chart's lookups for the last seven
        // days always find a key.
        for (int i = 0; i < 30 + 1; i++) {
            long key = thirtyDayAgo + i * DayInMilliSeconds;
            dayMonthData.put(key, 0);
        }

        Iterator iter = algoData.keySet().iterator();
        while (iter.hasNext()) {
            long key = (long) iter.next();
            int value = algoData.get(key);
            if (key >= thirtyDayAgo && key < currentTime) {
                long newKey = TimeUtil.startOfDay(key);
                int result = 0;
                // Guards for a start-of-day value that falls outside the seeded keys, in which
                // case a new bucket starts from 0.
                if (dayMonthData.containsKey(newKey)) {
                    result = dayMonthData.get(newKey);
                }
                result += value;
                dayMonthData.put(newKey, result);
            }
        }
        return dayMonthData;
    }

    /**
     * Chooses the help page address by whether CountryManager reports the China region and opens
     * it in WebViewActivity with an empty title.
     */
    private void gotoCloudPeopleStatisticsHelp() {
        String url;
        if (CountryManager.isChinaCountry()) {
            url = "http://www.camera-cn.example/people/count.html";
        } else {
            CountryManager.isUsaServer();
            url = "https://api.camera-intl.example/homecamera/people_count.html";
        }
        WebViewActivity.launch(this, "", url);
    }

    /**
     * Shared setup for all three charts: height is 9/16 of the screen's short side, all touch,
     * drag and zoom are off, the left axis starts at 0 with dashed grid lines, the x axis sits at
     * the bottom, and the right axis and legend are hidden.
     */
    private void initChartParameters(BarLineChartBase mChart) {
        mChart.setMinimumHeight(DisplayUtil.screenShortSide * 9 / 16);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataText(getResources().getString(R.string.people_statistics_no_data));
        mChart.getPaint(7).setColor(getResources().getColor(R.color.chart_no_data_text));
        mChart.setDragEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setTouchEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // A floor of 0 keeps counts from being drawn against a negative axis when the library pads
        // the range.
        leftAxis.setAxisMinValue(0);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getLegend().setEnabled(false);
    }

    private void initCharts() {
        // The three pages are inflated without a parent; the pager adds them later through
        // pagerAdapter.
        View chartView1 = getLayoutInflater().inflate(R.layout.people_statistics_line_chart_view, null, false);
        mChart1 = (LineChart) chartView1.findViewById(R.id.people_statistics_line_chart);

        View chartView2 = getLayoutInflater().inflate(R.layout.people_statistics_bar_chart_view, null, false);
        mChart2 = (BarChart) chartView2.findViewById(R.id.people_statistics_bar_chart);

        View chartView3 = getLayoutInflater().inflate(R.layout.people_statistics_month_chart_view, null, false);
        mChart3 = (LineChart) chartView3.findViewById(R.id.people_statistics_month_chart);

        initChartParameters(mChart1);
        initChartParameters(mChart2);
        initChartParameters(mChart3);

        // Slot order must match the radio buttons and selectedRadio: day line chart, week bar
        // chart, month line chart.
        mChartViews[0] = chartView1;
        mChartViews[1] = chartView2;
        mChartViews[2] = chartView3;
    }

    private void initViews() {
        peopleStatisticsViewPager = (ScrollableViewPager) findViewById(R.id.people_statistics_view_pager);
        peopleStatisticsRadioGroup = (RadioGroup) findViewById(R.id.people_statistics_radio_group);
        peopleStatisticsDescription1 = (TextView) findViewById(R.id.peoples_statistics_value_description_day);
        peopleStatisticsDescription2 = (TextView) findViewById(R.id.peoples_statistics_value_description_week);
        peopleStatisticsValue1 = (TextView) findViewById(R.id.people_statistics_value_day);
        peopleStatisticsValue2 = (TextView) findViewById(R.id.people_statistics_value_week);
        vLineBelowTextDay = findView(R.id.radio_day_select_line);
        vLineBelowTextWeek = findView(R.id.radio_week_select_line);
        vLineBelowTextMonth = findView(R.id.radio_month_select_line);

        // The adapter is attached after the views are found, because pagerAdapter reads
        // mChartViews, which initCharts fills right after this method.
        peopleStatisticsViewPager.setAdapter(pagerAdapter);
        peopleStatisticsViewPager.addOnPageChangeListener(pagerChangeListener);
        // The listener is set before the day button is checked, so the first check also runs
        // onCheckedChanged and fills the day labels with their "--" placeholders.
        peopleStatisticsRadioGroup.setOnCheckedChangeListener(this);

        ((RadioButton) findViewById(R.id.people_statistics_radio_day)).setChecked(true);
        vLineBelowTextDay.setVisibility(View.VISIBLE);
        vLineBelowTextWeek.setVisibility(View.INVISIBLE);
        vLineBelowTextMonth.setVisibility(View.INVISIBLE);

        llCloudPeopleStatisticsSwitchOpen = (LabelLayout) findViewById(R.id.ll_cloud_people_statistics_switch_open);
        llCloudPeopleStatisticsSwitchOpen.setOnClickListener(this);
        swCloudPeopleStatisticsSwitchOpen = (zjSwitch) llCloudPeopleStatisticsSwitchOpen.getIndicatorView();
        // The switch starts off and is only turned on by updateViews once the server confirms the
        // feature is enabled.
        swCloudPeopleStatisticsSwitchOpen.setChecked(false);
        swCloudPeopleStatisticsSwitchOpen.setOnSwitchChangedListener(this);

        llCloudPeopleStatisticsMonitorArea = (LabelLayout) findViewById(R.id
                .ll_cloud_people_statistics_monitor_area);
        llCloudPeopleStatisticsMonitorArea.setOnClickListener(this);

        llCloudPeopleStatisticsTimeDuration = (LabelLayout) findViewById(R
                .id.ll_cloud_people_statistics_time_duration);
        llCloudPeopleStatisticsTimeDuration.setOnClickListener(this);
        peopleStatisticsTimeDescription = (TextView) llCloudPeopleStatisticsTimeDuration.getDescriptionView();

        llCloudPeopleStatisticsShowData = (LabelLayout) findViewById(R
                .id.ll_cloud_people_statistics_show_data);
        llCloudPeopleStatisticsShowData.setOnClickListener(this);

        findViewById(R.id.ll_cloud_people_statistics_help).setOnClickListener(this);
        // Weekday labels used by the week chart, indexed by TimeUtil.getDayOfWeekIndex modulo the
        // array length.
        mWeeks = getResources().getStringArray(R.array.week_days);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                // Reads the chosen area corners, defaulting each to 0 when an extra is missing.
                int playWidth = data.getIntExtra("alarm_region_crop_top_left_x", 0);
                int playHeight = data.getIntExtra("alarm_region_crop_top_left_y", 0);
                int handleWidth = data.getIntExtra("alarm_region_crop_bottom_right_x", 0);
                int handleHeight = data.getIntExtra("alarm_region_crop_bottom_right_y", 0);

                ServerDeviceInfoPeopleStatistics newDeviceAlgoInfo = new ServerDeviceInfoPeopleStatistics();
                // A confirmed area always turns the feature on.
                newDeviceAlgoInfo.isEnabled = true;                                             //开关打开
                newDeviceAlgoInfo.videoResolution = 5;
                newDeviceAlgoInfo.areaTopLeftX = playWidth;
                newDeviceAlgoInfo.areaTopLeftY = playHeight;
                newDeviceAlgoInfo.areaBottomRightX = handleWidth;
                newDeviceAlgoInfo.areaBottomRightY = handleHeight;
                // If the feature was off, the time period is reset to flag 0, which updateViews
                // shows as all day. Otherwise the existing period is carried over; algoInfo is
                // non-null there because isCloudPeopleStatisticsFunctionOn checked it.
                if (!isCloudPeopleStatisticsFunctionOn()) {
                    newDeviceAlgoInfo.timePeriodFlag = 0;
                    newDeviceAlgoInfo.timePeriodStart = 0;
                    newDeviceAlgoInfo.timePeriodEnd = 0;
                } else {
                    newDeviceAlgoInfo.timePeriodFlag = algoInfo.timePeriodFlag;
                    newDeviceAlgoInfo.timePeriodStart = algoInfo.timePeriodStart;
                    newDeviceAlgoInfo.timePeriodEnd = algoInfo.timePeriodEnd;
                }
                // The switch is shown on before the save finishes;
                // setAlgoParamToServerAndTriggerDevice calls updateViews afterwards, which sets it
                // back to off if the save fails.
                swCloudPeopleStatisticsSwitchOpen.setChecked(true);
                setAlgoParamToServerAndTriggerDevice(newDeviceAlgoInfo, getString(R.string.people_statistics_set_failed));
            } else {
                // Cancelling leaves an already-enabled feature as it was, but clears the switch
                // that onSwitchChanged showed while the guide was open.
                if (!isCloudPeopleStatisticsFunctionOn()) {
                    swCloudPeopleStatisticsSwitchOpen.setChecked(false);
                }
            }
        } else if (requestCode == 4003) {
            if (resultCode == RESULT_OK) {
                int alertFlag = data.getIntExtra("alertFlag", 0);
                // When extras are missing the defaults are flag 0, start 8 and end 20, the same
                // values onClick sends when no period is set.
                int alertStartTime = data.getIntExtra("alertStartTime", 8);
                int alertEndTime = data.getIntExtra("alertEndTime", 20);
                setCloudPeopleStatisticsTime(alertFlag, alertStartTime, alertEndTime);
            }
        }
    }

    /**
     * Opens either the guide or the area editor with the current area corners, or all zeros when
     * settings have not loaded. Both use request code 4002, so onActivityResult treats their
     * results the same way.
     */
    private void setCloudPeopleStatisticsMonitorArea(boolean isFromGuide) {
        int playWidth = 0;
        int playHeight = 0;
        int handleWidth = 0;
        int handleHeight = 0;
        if (algoInfo != null) {
            playWidth = algoInfo.areaTopLeftX;
            playHeight = algoInfo.areaTopLeftY;
            handleWidth = algoInfo.areaBottomRightX;
            handleHeight = algoInfo.areaBottomRightY;
            AntsLog.d(TAG, "algoInfo.areaTopLeftX=" + algoInfo.areaTopLeftX);
            AntsLog.d(TAG, "algoInfo.areaTopLeftY=" + algoInfo.areaTopLeftY);
            AntsLog.d(TAG, "algoInfo.areaBottomRightX=" + algoInfo.areaBottomRightX);
            AntsLog.d(TAG, "algoInfo.areaBottomRightY=" + algoInfo.areaBottomRightY);
        }

        Intent intent;
        if (isFromGuide) {
            intent = new Intent(this, CloudPeopleStatisticsGuidePagerActivity.class);
        } else {
            intent = new Intent(this, CloudPeopleStatisticsMonitorAreaActivity.class);
        }

        intent.putExtra("uid", mDevice.UID);
        intent.putExtra("alarm_region_crop_top_left_x", playWidth);
        intent.putExtra("alarm_region_crop_top_left_y", playHeight);
        intent.putExtra("alarm_region_crop_bottom_right_x", handleWidth);
        intent.putExtra("alarm_region_crop_bottom_right_y", handleHeight);
        startActivityForResult(intent, 4002);
    }

    /**
     * Saves a new time period only when the feature is already on; otherwise the chosen hours are
     * dropped without a request.
     */
    private void setCloudPeopleStatisticsTime(int alertFlag, int alertStartTime, int alertEndTime) {
        if (isCloudPeopleStatisticsFunctionOn()) {
            // Works on a clone so algoInfo stays unchanged until the server accepts the save.
            ServerDeviceInfoPeopleStatistics newDeviceAlgoInfo = (ServerDeviceInfoPeopleStatistics) algoInfo.clone();
            newDeviceAlgoInfo.timePeriodFlag = alertFlag;
            // Builds today's date at the whole hour given, with minutes and seconds zeroed, then
            // stores epoch seconds. Example: alertStartTime 8 becomes today 08:00:00 local time
            // divided by 1000; leftover milliseconds vanish in the integer division.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, alertStartTime);
            newDeviceAlgoInfo.timePeriodStart = calendar.getTimeInMillis() / 1000;
            calendar.set(Calendar.HOUR_OF_DAY, alertEndTime);
            newDeviceAlgoInfo.timePeriodEnd = calendar.getTimeInMillis() / 1000;
            setAlgoParamToServerAndTriggerDevice(newDeviceAlgoInfo, getString(R.string.people_statistics_set_time_failed));
        }
    }

    /**
     * The feature counts as on only when settings have loaded and report isEnabled; a failed or
     * pending fetch reads as off.
     */
    private boolean isCloudPeopleStatisticsFunctionOn() {
        return algoInfo != null && algoInfo.isEnabled;
    }

    /**
     * Rebuilds the switch and rows from algoInfo, so callers use it to roll the UI back to the
     * last saved state after any failed or skipped save.
     */
    private void updateViews() {
        // Both the server flag and the cloud extra must be true to enable the area and time rows.
        if (isCloudPeopleStatisticsFunctionOn() && isOpenCloud) {
            swCloudPeopleStatisticsSwitchOpen.setChecked(true);
            llCloudPeopleStatisticsMonitorArea.setLayoutEnable(true);
            llCloudPeopleStatisticsTimeDuration.setLayoutEnable(true);

        } else {
            swCloudPeopleStatisticsSwitchOpen.setChecked(false);
            llCloudPeopleStatisticsMonitorArea.setLayoutEnable(false);
            llCloudPeopleStatisticsTimeDuration.setLayoutEnable(false);
        }

        if (algoInfo != null) {
            // Flag 0 means all day; any other flag shows start-end times, converting the stored
            // seconds back to milliseconds before formatting.
            if (algoInfo.timePeriodFlag == 0) {
                peopleStatisticsTimeDescription.setText(R.string.time_period_all_day);
            } else {
                String time = TimeUtil.formatHourMinute(algoInfo.timePeriodStart * 1000) + "-" +
                        TimeUtil.formatHourMinute(algoInfo.timePeriodEnd * 1000);
                peopleStatisticsTimeDescription.setText(time);
            }
        }
    }

    //更新日、周、月视图
    private void updateCharts() {
        // Leaves the charts showing their no-data text and the summaries at "--" when there is no
        // data or every count is zero.
        if (algoData == null || algoData.size() == 0) {
            return;
        } else {
            int sumTotal = 0;
            for (Map.Entry<Long, Integer> entry : algoData.entrySet()) {
                sumTotal += entry.getValue();
            }
            if (sumTotal == 0) {
                return;
            }
        }
        // The day chart reads raw hourly data, while week and month read the daily buckets;
        // dayMonthDate is always set just before this call.
        updateChartDay(algoData, mChart1);
        updateChartWeek(dayMonthDate, mChart2);
        updateChartMonth(dayMonthDate, mChart3);
    }

    //更新日图表
    private void updateChartDay(SortedMap<Long, Integer> dataChartDay, BarLineChartBase mChart) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();
        long todayStartTime = TimeUtil.startOfToday();
        int total = 0;
        int max = 0;
        String maxTime = "";
        // Subtracting 1 plots only completed hours. When the returned hour is 0, currentHour is
        // -1, so no solid points are added and the total stays 0.
        int currentHour = TimeUtil.getCurrentHour(new Date().getTime()) - 1;
        for (int i = 0; i < 24; i++) {
            long timeTemp = todayStartTime + i * HourInMilliSeconds;
            String time = TimeUtil.formatHourMinute(timeTemp);
            if (i <= currentHour) {
                int value = 0;
                if (dataChartDay.containsKey(timeTemp)) {
                    value = dataChartDay.get(timeTemp);
                }
                // The first hour seeds the peak and later hours replace it only when strictly
                // larger, so ties keep the earliest hour. Example: counts 3, 5, 5 give a peak at
                // hour 1.
                if (i == 0 || value > max) {
                    max = value;
                    maxTime = time;
                }
                total += value;
                yVals1.add(new Entry(value, i));
                // The current hour is added to both set2 and set3 so the dashed continuation
                // starts exactly at the last solid point.
                if (i == currentHour) {
                    yVals2.add(new Entry(value, i));
                    yVals3.add(new Entry(value, i));
                }
            } else if (i > currentHour) {
                //从昨日数据值拷贝过来
                int value = 0;
                long beforeDaySameTime = timeTemp - DayInMilliSeconds;
                // Reads the algoData field rather than the parameter; an hour with no entry
                // yesterday plots as 0.
                if (algoData.containsKey(beforeDaySameTime)) {
                    value = algoData.get(beforeDaySameTime);
                }
                yVals3.add(new Entry(value, i));
            }
            xVals.add(time);
        }

        LineDataSet set1 = new LineDataSet(yVals1,
                "DataSet");
        set1.setColor(getResources().getColor(R.color.chart_line));
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        // Gradient fill drawables are used only on API 18 and above; older versions fall back to a
        // flat fill colour.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(ContextCompat.getDrawable(this,
                    R.drawable.chart_fill_gradient));
        } else {
            set1.setFillColor(getResources().getColor(R
                    .color.chart_line));
        }

        LineDataSet set2 = new LineDataSet(yVals2,
                "DataSet2");
        set2.setColor(getResources().getColor(R.color.chart_line));
        set2.setDrawCircles(true);
        set2.setDrawValues(false);
        set2.setDrawFilled(false);

        LineDataSet set3 = new LineDataSet(yVals3,
                "DataSet3");
        set3.setColor(getResources().getColor(R.color.chart_line));
        set3.enableDashedLine(5, 5, 0f);
        set3.enableDashedHighlightLine(5, 5, 0f);
        set3.setDrawCircles(false);
        set3.setDrawValues(false);
        set3.setDrawFilled(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        LineData data = new LineData(xVals, dataSets);

        // Fixes the axis at DefaultMaxYAxis when the peak is zero and otherwise returns to
        // automatic scaling, because the fixed maximum would otherwise persist on later updates.
        if (max == 0) {
            mChart.getAxisLeft().setAxisMaxValue(DefaultMaxYAxis);
        } else {
            mChart.getAxisLeft().resetAxisMaxValue();
        }
        mChart.setData(data);
        // A zero total resets the cached summary to "--", so an all-zero day never shows a peak
        // hour.
        if (total == 0) {
            totalDay = "--";
            maxDay = "--";
        } else {
            mChart.invalidate();
            totalDay = total + "";
            maxDay = maxTime;
        }
        // Writes the summary only when the day tab is selected; other tabs show it later from
        // totalDay and maxDay in onCheckedChanged.
        if (selectedRadio == 0) {
            peopleStatisticsValue1.setText(totalDay + "");
            peopleStatisticsValue2.setText(maxDay);
        }
    }

    //更新周图表
    private void updateChartWeek(SortedMap<Long, Integer> dataChartWeek, BarLineChartBase mChart) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        long sixDaysAgoTime = TimeUtil.startOfToday() - DayInMilliSeconds * 6;
        int total = 0;
        int max = 0;
        String maxTime = "";
        for (int i = 0; i < 7; i++) {
            long timeTemp = sixDaysAgoTime + i * DayInMilliSeconds;
            // Unboxing is safe here because getDayMonthData seeds every day from 30 days ago
            // through today, and these seven keys are the last of them.
            int value = dataChartWeek.get(timeTemp);
            String time = mWeeks[(TimeUtil.getDayOfWeekIndex(timeTemp) % mWeeks.length)];
            if (i == 0 || value > max) {
                max = value;
                maxTime = time;
            }
            total += value;
            xVals.add(time);
            yVals.add(new BarEntry(value, i));
        }
        BarDataSet set1 = new BarDataSet(yVals,
                "DataSet");
        set1.setBarSpacePercent(35);
        // Bar labels are cast to int, so a count of 12 is drawn as "12" rather than a decimal.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        set1.setColor(getResources().getColor(R.color.chart_line));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        ChartData<IBarDataSet> data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);

        // Same axis rule as the day chart: fixed at DefaultMaxYAxis when the peak is zero,
        // automatic otherwise.
        if (max == 0) {
            mChart.getAxisLeft().setAxisMaxValue(DefaultMaxYAxis);
        } else {
            mChart.getAxisLeft().resetAxisMaxValue();
        }
        mChart.setData(data);
        if (total == 0) {
            totalWeek = "--";
            maxWeek = "--";
        } else {
            mChart.invalidate();
            totalWeek = total + "";
            maxWeek = maxTime;
        }
        if (selectedRadio == 1) {
            peopleStatisticsValue1.setText(totalWeek + "");
            peopleStatisticsValue2.setText(maxWeek);
        }
    }

    //更新月图表
    private void updateChartMonth(SortedMap<Long, Integer> dataChartMonth, BarLineChartBase mChart) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int i = 0;
        int total = 0;
        int max = 0;
        String maxTime = "";
        Iterator iter = dataChartMonth.keySet().iterator();
        while (iter.hasNext()) {
            long key = (long) iter.next();
            int value = dataChartMonth.get(key);
            String time = TimeUtil.formatShortMonthDay(key);
            // The earliest day with the highest count becomes the month peak label.
            if (i == 0 || value > max) {
                max = value;
                maxTime = time;
            }
            total += value;
            xVals.add(time);
            yVals1.add(new Entry(value, i));
            i++;
        }

        LineDataSet set1 = new LineDataSet(yVals1,
                "DataSet");
        set1.setColor(getResources().getColor(R.color.chart_line));
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawCircles(true);
        // Same API 18 split as the day chart for the gradient fill.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(ContextCompat.getDrawable(this,
                    R.drawable.chart_fill_gradient));
        } else {
            set1.setFillColor(getResources().getColor(R
                    .color.chart_line));
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(xVals, dataSets);

        if (max == 0) {
            mChart.getAxisLeft().setAxisMaxValue(DefaultMaxYAxis);
        } else {
            mChart.getAxisLeft().resetAxisMaxValue();
        }
        mChart.setData(data);
        if (total == 0) {
            totalMonth = "--";
            maxMonth = "--";
        } else {
            mChart.invalidate();
            totalMonth = total + "";
            maxMonth = maxTime;
        }
        if (selectedRadio == 2) {
            peopleStatisticsValue1.setText(totalMonth + "");
            peopleStatisticsValue2.setText(maxMonth);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.people_statistics_radio_day) {
            selectedRadio = 0;
            vLineBelowTextDay.setVisibility(View.VISIBLE);
            vLineBelowTextWeek.setVisibility(View.INVISIBLE);
            vLineBelowTextMonth.setVisibility(View.INVISIBLE);
            peopleStatisticsViewPager.setCurrentItem(0);
            peopleStatisticsDescription1.setText(R.string.people_statistics_day_total);
            peopleStatisticsDescription2.setText(R.string.people_statistics_day_peak);
            peopleStatisticsValue1.setText(totalDay);
            peopleStatisticsValue2.setText(maxDay);
        } else if (checkedId == R.id.people_statistics_radio_week) {
            selectedRadio = 1;
            vLineBelowTextDay.setVisibility(View.INVISIBLE);
            vLineBelowTextWeek.setVisibility(View.VISIBLE);
            vLineBelowTextMonth.setVisibility(View.INVISIBLE);
            peopleStatisticsViewPager.setCurrentItem(1);
            peopleStatisticsDescription1.setText(R.string.people_statistics_week_total);
            peopleStatisticsDescription2.setText(R.string.people_statistics_week_peak);
            peopleStatisticsValue1.setText(totalWeek);
            peopleStatisticsValue2.setText(maxWeek);
        } else if (checkedId == R.id.people_statistics_radio_month) {
            selectedRadio = 2;
            vLineBelowTextDay.setVisibility(View.INVISIBLE);
            vLineBelowTextWeek.setVisibility(View.INVISIBLE);
            vLineBelowTextMonth.setVisibility(View.VISIBLE);
            peopleStatisticsViewPager.setCurrentItem(2);
            peopleStatisticsDescription1.setText(R.string.people_statistics_month_total);
            peopleStatisticsDescription2.setText(R.string.people_statistics_month_peak);
            peopleStatisticsValue1.setText(totalMonth);
            peopleStatisticsValue2.setText(maxMonth);
        }
    }

    @Override
    public void onClick(View v) {
        // Reuses this screen's launch intent for the time-setting screen, so the extras it was
        // started with, such as uid, go along with the ones added below.
        Intent intent = getIntent();
        if (v.getId() == R.id.ll_cloud_people_statistics_switch_open) {
            // A tap on the row toggles the switch and sends the new state through the same handler
            // as a direct switch change.
            swCloudPeopleStatisticsSwitchOpen.setChecked(!swCloudPeopleStatisticsSwitchOpen.isChecked());
            onSwitchChanged(swCloudPeopleStatisticsSwitchOpen, swCloudPeopleStatisticsSwitchOpen.isChecked());
        } else if (v.getId() == R.id.ll_cloud_people_statistics_monitor_area) {
            setCloudPeopleStatisticsMonitorArea(false);
        } else if (v.getId() == R.id.ll_cloud_people_statistics_time_duration) {
            intent.setClass(this, CloudPeopleStatisticsTimeSettingActivity.class);
            if (isCloudPeopleStatisticsFunctionOn()) {
                intent.putExtra("alertFlag", algoInfo.timePeriodFlag);
                // A stored period of 0 to 0 has no hours to show, so the editor opens at 8 to 20
                // instead.
                if (algoInfo.timePeriodStart == 0 && algoInfo.timePeriodEnd == 0) {
                    intent.putExtra("alertStartTime", 8);
                    intent.putExtra("alertEndTime", 20);
                } else {
                    // Stored seconds are converted to milliseconds and reduced to an hour of day
                    // for the editor.
                    intent.putExtra("alertStartTime", TimeUtil.getCurrentHour(algoInfo.timePeriodStart * 1000));
                    intent.putExtra("alertEndTime", TimeUtil.getCurrentHour(algoInfo.timePeriodEnd * 1000));
                }
            } else {
                intent.putExtra("alertFlag", 0);
                intent.putExtra("alertStartTime", 8);
                intent.putExtra("alertEndTime", 20);
            }
            startActivityForResult(intent, 4003);
        } else if (v.getId() == R.id.ll_cloud_people_statistics_show_data) {
            // The show-data screen is opened only after the raw data has arrived; otherwise a "not
            // loaded" message is shown.
            if (algoData != null) {
                Intent gotoShowDataIntent = new Intent(this, CloudPeopleStatisticsShowDataActivity.class);
                startActivity(gotoShowDataIntent);
            } else {
                getHelper().showMessage(getString(R.string.people_statistics_data_not_loaded));
            }
        } else if (v.getId() == R.id.ll_cloud_people_statistics_help) {
            gotoCloudPeopleStatisticsHelp();
        } else if (v.getId() == R.id.btn_close) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.btn_next) {
            popupWindow.dismiss();
            // Next closes the popup and opens the guide flow, whose result arrives as request
            // 4002.
            setCloudPeopleStatisticsMonitorArea(true);
        }
    }

    /**
     * Saves new people-statistics settings within the full server settings. Only on success is
     * algoInfo replaced and a device sync started for uid. On failure updateViews restores the UI
     * from the old algoInfo and failInfo is shown. Without loaded server settings nothing is sent
     * and the UI is simply restored.
     */
    private void setAlgoParamToServerAndTriggerDevice(final ServerDeviceInfoPeopleStatistics newDeviceAlgoInfo, final String failInfo) {
        if (mServerDeviceInfo == null) {
            updateViews();
            return;
        }
        showLoading(LOADING_SET_ALGO_PARAM);
        DeviceManager.getInstance().saveServerPeopleStatistics(mServerDeviceInfo, newDeviceAlgoInfo, new ApiCallback() {
            @Override
            public void onSuccess(int what, Object result) {
                AntsLog.d(TAG, "setPeopleStatisticsAlgoParams succeed.");
                dismissLoading(LOADING_SET_ALGO_PARAM);
                // The new object becomes the current state only after the server accepts it, so
                // algoInfo always reflects the last confirmed save.
                algoInfo = newDeviceAlgoInfo;
                updateViews();
                DeviceManager.getInstance().triggerSyncForUid(uid);
            }

            @Override
            public void onFailure(int what, Bundle errBundle) {
                dismissLoading(LOADING_SET_ALGO_PARAM);
                updateViews();
                getHelper().showMessage(failInfo);
            }
        });
    }

    /**
     * Builds the guide popup once and reuses it, dimming the background to half alpha while it is
     * visible and restoring full alpha when it is dismissed; a second call while it is showing
     * does nothing.
     */
    private void showGuidePopupWindow() {
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_window_cloud_people_statistics_switch_open, null);

            view.findViewById(R.id.btn_close).setOnClickListener(this);
            view.findViewById(R.id.btn_next).setOnClickListener(this);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getHelper().setBackgroundAlpha(1.0f, false);
                }
            });
        }
        if (!popupWindow.isShowing()) {
            getHelper().setBackgroundAlpha(0.5f, true);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static data so the previous device's counts are not left behind after the
        // screen closes.
        algoData = null;
        System.gc();
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        if (switchView == swCloudPeopleStatisticsSwitchOpen) {
            if (isChecked) {
                showGuidePopupWindow();
                swCloudPeopleStatisticsSwitchOpen.setChecked(false);
            } else {
                ServerDeviceInfoPeopleStatistics newDeviceAlgoInfo = new ServerDeviceInfoPeopleStatistics();
                if (isCloudPeopleStatisticsFunctionOn()) {
                    newDeviceAlgoInfo = (ServerDeviceInfoPeopleStatistics) algoInfo.clone();
                    newDeviceAlgoInfo.isEnabled = false;
                }
                setAlgoParamToServerAndTriggerDevice(newDeviceAlgoInfo, getString(R.string.people_statistics_set_failed));
            }
            // Reports the switch state as it stands after the branch above, under the
            // "PeopleCounting" key.
            StatisticHelper.reportOnOff(this, "PeopleCounting", swCloudPeopleStatisticsSwitchOpen.isChecked());
        }
    }
}
