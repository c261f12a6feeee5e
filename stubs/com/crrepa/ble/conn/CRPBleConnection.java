// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: the link to a ring, which stays disconnected;
// queries are dropped and no listener is ever called with data.
package com.crrepa.ble.conn;

import com.crrepa.ble.conn.listener.CRPBatteryListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPHrvChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPStressChangeListener;
import com.crrepa.ble.conn.listener.CRPGoalsListener;
import com.crrepa.ble.conn.listener.CRPStepsChangeListener;
import com.crrepa.ble.conn.listener.CRPWearStateChangeListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPTempChangeListener;
import com.crrepa.ble.conn.listener.CRPActionDetailsListener;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPOtaListener;
import com.crrepa.ble.conn.bean.CRPDailyGoalsInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareHashCallback;
import com.crrepa.ble.conn.callback.CRPNewFirmwareVersionCallback;
import com.crrepa.ble.conn.type.CRPFirmwareCheckType;
import com.crrepa.ble.conn.type.CRPHistoryDay;
import com.crrepa.ble.conn.type.CRPOtaMcu;

public class CRPBleConnection {
    /** BluetoothProfile.STATE_DISCONNECTED: this link never gets further. */
    public static final int STATE_DISCONNECTED = 0;

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        if (listener != null) listener.onConnectionStateChange(STATE_DISCONNECTED);
    }

    public void setBatteryListener(CRPBatteryListener listener) {
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
    }

    public void setHrvChangeListener(CRPHrvChangeListener listener) {
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {
    }

    public void setStressChangeListener(CRPStressChangeListener listener) {
    }

    public void setGoalsListener(CRPGoalsListener listener) {
    }

    public void setStepsChangeListener(CRPStepsChangeListener listener) {
    }

    public void setWearStateChangeListener(CRPWearStateChangeListener listener) {
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
    }

    public void setTempChangeListener(CRPTempChangeListener listener) {
    }

    public void setActionDetailsListener(CRPActionDetailsListener listener) {
    }

    public void close() {
    }

    public void removeBond() {
    }

    public void reset() {
    }

    public void restart() {
    }

    public void syncTime() {
    }

    public void queryDailyGoals() {
    }

    public void queryRealTimeBattery() {
    }

    public void queryBattery() {
    }

    public void querySupportSleepOxygen() {
    }

    public void queryHistoryBloodOxygen() {
    }

    public void queryHistoryHeartRate() {
    }

    public void queryTimingHeartRateState() {
    }

    public void queryHistoryHrv() {
    }

    public void queryTimingHrvState() {
    }

    public void queryCurrentSteps() {
    }

    public void queryHistoryStress() {
    }

    public void queryHistorySleepList() {
    }

    public void disableTimingHeartRate() {
    }

    public void disableTimingHrv() {
    }

    public void disableTimingBloodOxygen() {
    }

    public void startMeasureHeartRate() {
    }

    public void stopMeasureHeartRate() {
    }

    public void startMeasureHrv() {
    }

    public void stopMeasureHrv() {
    }

    public void startMeasureStress() {
    }

    public void stopMeasureStress() {
    }

    public void startMeasureBloodOxygen() {
    }

    public void stopMeasureBloodOxygen() {
    }

    public void queryTimingBloodOxygenState() {
    }

    public void queryHistoryTimingHeartRate(CRPHistoryDay day) {
    }

    public void queryHistoryTimingHrv(CRPHistoryDay day) {
    }

    public void queryHistorySteps(CRPHistoryDay day) {
    }

    public void queryHistoryStepsDetails(CRPHistoryDay day) {
    }

    public void queryHistoryTemp(CRPHistoryDay day) {
    }

    public void queryActionDetails(CRPHistoryDay day) {
    }

    public void queryHistoryTimingBloodOxygen(CRPHistoryDay day) {
    }

    public void querySleepInfo(int id) {
    }

    public void querySleepDetails(int id) {
    }

    public void enableTimingHeartRate(int intervalMinutes) {
    }

    public void enableTimingHrv(int intervalMinutes) {
    }

    public void enableTimingBloodOxygen(int intervalMinutes) {
    }

    public void sendDailyGoals(CRPDailyGoalsInfo info) {
    }

    public void sendUserInfo(CRPUserInfo info) {
    }

    /** Never answered: the ring is not connected. */
    public void queryFirmwareVersion(CRPDeviceFirmwareVersionCallback callback) {
    }

    /** Never answered: the ring is not connected. */
    public void queryFirmwareHash(CRPDeviceFirmwareHashCallback callback) {
    }

    public void checkFirmwareVersion(CRPNewFirmwareVersionCallback callback, String version, CRPFirmwareCheckType type) {
    }

    /** Fails at once: there is no ring to update. */
    public void startOta(CRPOtaMcu mcu, CRPOtaListener listener) {
        if (listener != null) listener.onError(-1, "not connected");
    }
}
