/*
 * Draws two daily-traffic bar charts and their totals, one for the series read with WIFI_FLOW and
 * one for the series read with NET_FLOW. onCreate binds the views, labels the period with the date
 * 14 days ago, and calls initDatas. initDatas sums each list, picks an axis top, and switches a
 * series to GB when its peak reaches 1024. It then hands the values and the axis labels to each
 * StatisticsView. The delete menu item offers to clear the records only when the combined total
 * stored in allUtilMB is above zero, and on success it zeroes the labels and both charts.
 */
package com.dorvania.yicamera.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.db.TrafficManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.StatisticsView;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class TrafficStatisticsActivity extends SimpleBarRootActivity {
    private StatisticsView netFlowStatisticsView, wifiFlowStatisticsView;
    private String wifiUtilMB = "MB";
    private String netUtilMB = "MB";
    /**
     * Sum of both series, taken before any GB conversion, so it stays in the raw units;
     * trafficDelete uses it only as a greater-than-zero check.
     */
    private double allUtilMB = 0;
    private final static String TAG = "TrafficStatisticsActivity";
    private final static int WIFI_FLOW = 1;
    private final static int NET_FLOW = 0;
    /**
     * Floor for the axis top, so an empty or near-empty series still gets a 0–10 axis instead of a
     * zero-height one.
     */
    private final static float MIN_TRAFFIC = 10; // 最小流量
    private TextView tStatisticsTime, tStatisticsNetFlow, tStatisticsWifiFlow;
    /**
     * Serves both as the switch-to-GB threshold and as the divisor for every converted value.
     */
    private static final int GB1024 = 1024;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t6);
        setTitle(R.string.cI2);
        addMenu(R.id.Jj, R.drawable.Wu0);
        tStatisticsTime = (TextView) findView(R.id.iD0);
        tStatisticsNetFlow = (TextView) findView(R.id.hD0);
        tStatisticsWifiFlow = (TextView) findView(R.id.jD0);
        netFlowStatisticsView = (StatisticsView) findViewById(R.id.z90);
        wifiFlowStatisticsView = (StatisticsView) findViewById((R.id.Ac1));
        tStatisticsTime.setText(StringFormatUtils.format2(getString(R.string.gI2),
                AppDateUtil.formatDaysAgo(14)));
        initDatas();
    }


    /**
     * 初始化流量统计数据图
     */
    private void initDatas() {
        List<Double> wifiNetFlows = TrafficManager.getInstance().getDailyTraffic(WIFI_FLOW);
        List<Double> netFlows = TrafficManager.getInstance().getDailyTraffic(NET_FLOW);
        double wifiAllTraffic = 0;
        double netAllTraffic = 0;
        // The loop runs over the wifi list's size and indexes netFlows with the same i, so the two
        // lists are expected to have equal length.
        for (int i = 0; i < wifiNetFlows.size(); i++) {
            wifiAllTraffic += wifiNetFlows.get(i);
            netAllTraffic += netFlows.get(i);
            AntsLog.d(TAG, "initDatas wifiAllTraffic : " + wifiAllTraffic + ",netAllTraffic : " + netAllTraffic);
        }
        // Stored before conversion, so a GB series still adds its raw value here.
        allUtilMB = wifiAllTraffic + netAllTraffic;
        double wifiMaxValue = getMaxValue(wifiNetFlows);
        double netMaxValue = getMaxValue(netFlows);
        // A peak at or below the floor is raised to it, for example a peak of 3.2 gives an axis
        // top of 10.
        wifiMaxValue = wifiMaxValue <= MIN_TRAFFIC ? MIN_TRAFFIC : wifiMaxValue;
        netMaxValue = netMaxValue <= MIN_TRAFFIC ? MIN_TRAFFIC : netMaxValue;
        // Only the series that crosses the threshold switches to GB, so the two charts can show
        // different units. Its peak, its total and every element of its list are all divided, so
        // bars, labels and total stay consistent.
        if (wifiMaxValue >= GB1024) { // 超过1GByte
            wifiUtilMB = "GB";
            wifiMaxValue /= GB1024;
            wifiAllTraffic /= GB1024;
            setGBData(wifiNetFlows);
        }
        if (netMaxValue >= GB1024) { // 超过1GByte
            netUtilMB = "GB";
            netMaxValue /=  GB1024;
            netAllTraffic /= GB1024;
            setGBData(netFlows);
        }
        // The cast binds to the double before the divisions, so this truncates to a multiple of
        // ten: 47.3 gives 40.
        int wifiFlow = (int) wifiMaxValue / 10 * 10;
        int netFlow = (int) netMaxValue / 10 * 10;
        // Rounds up to the next ten only when the leftover is above 2: 47.3 gives 50, 42.1 stays
        // 40, and the floor value 10 stays 10.
        float wifiYValue =  wifiMaxValue % 10 > 2 ? (wifiFlow / 10 + 1) * 10 :wifiFlow;
                float netYValue = netMaxValue % 10 > 2 ? (netFlow /  10 + 1) * 10 : netFlow;
        // In GB the peak is often under 10, which gives an axis top of 0. For example, 1.5 has
        // wifiFlow 0 and a leftover of 1.5, so the raw peak 1.5 is used instead.
        wifiYValue = (wifiYValue == 0 && wifiUtilMB.equals("GB")) ? (float) wifiMaxValue : wifiYValue;
        netYValue = (netYValue == 0 && netUtilMB.equals("GB")) ? (float) netMaxValue : netYValue;
        // The half value labels the middle gridline of the chart.
        float wifiYValueHalf = wifiYValue / 2;
        float netYValueHalf = netYValue / 2;
        // A zero total is printed without a decimal, as "0MB"; any other total gets one decimal
        // place.
        if (netAllTraffic == 0) {
            tStatisticsNetFlow.setText("" + 0 + netUtilMB);
        } else {
            String allNetFlow = StringFormatUtils.format2("%.1f", netAllTraffic);
            tStatisticsNetFlow.setText(allNetFlow + netUtilMB);
        }
        if (wifiAllTraffic == 0) {
            tStatisticsWifiFlow.setText("" + 0 + wifiUtilMB);
        } else {
            String allWifiFlow = StringFormatUtils.format2("%.1f", wifiAllTraffic);
            tStatisticsWifiFlow.setText(allWifiFlow + wifiUtilMB);
        }
        String wifiYStrValue = StringFormatUtils.format2("%.1f", wifiYValue);
        String netYStrValue = StringFormatUtils.format2("%.1f", netYValue);
        String wifiYStrValueHalf  = StringFormatUtils.format2("%.1f", wifiYValueHalf);
        String netYStrValueHalf = StringFormatUtils.format2("%.1f", netYValueHalf);

        // X-axis labels are the dates 14, 9 and 4 days ago, which matches the period shown in
        // onCreate.
        List<String> xValues = new ArrayList();
        xValues.add(AppDateUtil.formatDaysAgo(14));
        xValues.add(AppDateUtil.formatDaysAgo(9));
        xValues.add(AppDateUtil.formatDaysAgo(4));
        List<String> wifiYValues = new ArrayList();
        List<String> netYValues = new ArrayList();
        // Y-axis labels are listed from top to bottom: axis top, half, then zero.
        wifiYValues.add(wifiYStrValue + wifiUtilMB);
        wifiYValues.add(wifiYStrValueHalf + wifiUtilMB);
        wifiYValues.add("0.0" + wifiUtilMB);
        netYValues.add(netYStrValue + netUtilMB);
        netYValues.add(netYStrValueHalf + netUtilMB);
        netYValues.add("0.0" + netUtilMB);
        // The lists passed here may already have been divided in place by setGBData.
        wifiFlowStatisticsView.initData(wifiYValue, wifiNetFlows,
                xValues, wifiYValues);
        netFlowStatisticsView.initData(netYValue, netFlows,
                xValues, netYValues);
    }

    /**
     * Divides every element by 1024 in place by removing and reinserting at the same index, so
     * order and size are kept. It changes the caller's list, which is the same list later given to
     * the chart.
     */
    private void setGBData(List<Double> mList) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            double data = mList.get(i);
            data /= GB1024;
            mList.remove(i);
            mList.add(i, data);
        }
    }

    /**
     * 计算最大值
     */
    private double getMaxValue(List<Double> mList) {
        // Starts at 0, so an empty list or an all-negative list returns 0, which initDatas then
        // lifts to MIN_TRAFFIC.
        double maxValue = 0;
        double netFlowNumber;
        for (Double d : mList) {
            netFlowNumber = d;
            if (maxValue < netFlowNumber) {
                maxValue = netFlowNumber;
            }
        }
        return maxValue;
    }


    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        if (view.getId() == R.id.Jj) {
            trafficDelete();
        }
    }


    /**
     * 清除流量记录
     */
    private void trafficDelete() {
        // With nothing recorded, no dialog is shown and the menu tap does nothing.
        if (allUtilMB > 0) {
            getHelper().showMessageOnlyDialogById(R.string.dI2, new DialogClickListener() {
                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                }

                @Override
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                    // The left button clears the records; the labels and charts are reset only if
                    // clearTraffic reports success, otherwise a failure toast is shown.
                    if (TrafficManager.getInstance().clearTraffic()) {
                        tStatisticsNetFlow.setText("0MB");
                        tStatisticsWifiFlow.setText("0MB");
                        wifiFlowStatisticsView.clearNetFlows();
                        netFlowStatisticsView.clearNetFlows();
                        getHelper().showToast(R.string.Xi1);
                    } else {
                        getHelper().showToast(R.string.Ri1);
                    }
                }
            });
        }

    }
}
