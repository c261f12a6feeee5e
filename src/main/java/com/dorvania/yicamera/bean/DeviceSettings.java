/*
 * Loads a device's settings from a server JSON object. Plain strings come from the top level.
 * People statistics, router backup, record length and the power-on and power-off schedules are
 * first built with defaults and then filled from appParam.
 */
package com.dorvania.yicamera.bean;

import com.dorvania.yicamera.db.DevicesManager;

import org.json.JSONObject;

public class DeviceSettings {
	public static final String SCHEDULE_POWER_KEY = "schedule_power";
	public String uid;
	public String did;
	public String timezone;
	public String language;
	public ServerDeviceInfoPeopleStatistics peopleStatistics;
	public RouterBackupConfig routerBackup;
	public ServerDeviceInfoPowerSchedule powerOnSchedule;
	public ServerDeviceInfoPowerSchedule powerOffSchedule;
	public VideoRecordConfig recordLength;
	public JSONObject appParam;
	public String sceneTag;

	public void loadFromJson(String uid, JSONObject json) {
		this.uid = uid;
		// With null json only uid is set, and every other field keeps its earlier value.
		if (json != null) {
			did = json.optString("did");
			timezone = json.optString("timezone");
			language = json.optString("language");

			peopleStatistics = new ServerDeviceInfoPeopleStatistics();
			routerBackup = new RouterBackupConfig();
			powerOnSchedule = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_on");
			powerOffSchedule = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_off");
			recordLength = new VideoRecordConfig();
			appParam = json.optJSONObject("appParam");
			if (appParam == null) {
				// An empty object lets the sub-parsers below run without a null check.
				appParam = new JSONObject();
			}
			peopleStatistics.parse(appParam);
			routerBackup.loadFromJson(appParam);
			recordLength.loadFromJson(appParam);
			// The lookup passes uid as the did. When that device supports a recording duration
			// limit, the default length of 6 is raised to 10.
			DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(this.uid);
			if (deviceInfo != null
					&& deviceInfo.isSupportRecordingDurationLimit()
					&& recordLength.recordLength == 6) {
				recordLength.recordLength = 10;
			}

			// The schedules are parsed only when appParam has schedule_power; otherwise both keep
			// the defaults made above.
			JSONObject schedulePower = appParam.optJSONObject(SCHEDULE_POWER_KEY);
			if (schedulePower != null) {
				JSONObject powerOn = schedulePower.optJSONObject("schedule_power_on");
				JSONObject powerOff = schedulePower.optJSONObject("schedule_power_off");
				powerOnSchedule.parse(powerOn, this);
				powerOffSchedule.parse(powerOff, this);
			}
		}
	}
}
