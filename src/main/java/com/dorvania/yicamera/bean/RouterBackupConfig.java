/*
 * Reads and writes the router backup settings kept under the router_backup key of a JSON object.
 */
package com.dorvania.yicamera.bean;

import org.json.JSONObject;

public class RouterBackupConfig {
	public int enable = 0;
	public int resolution = 0;
	public int backupPeriod = 1;
	public int userPath = 0;

	/**
	 * json must not be null. If router_backup is absent, the fields keep their current values.
	 */
	public void loadFromJson(JSONObject json) {
		JSONObject routerObject = json.optJSONObject("router_backup");
		if (routerObject != null) {
			enable = routerObject.optInt("enable", 0);
			resolution = routerObject.optInt("resolution", 0);
			backupPeriod = routerObject.optInt("backup_period", 1);
			userPath = routerObject.optInt("user_path", 0);
		}
	}

	/**
	 * Writes into the existing router_backup object when there is one, so its other keys survive,
	 * and creates one otherwise.
	 */
	public void update(JSONObject json) {
		try {
			JSONObject routerObject = json.optJSONObject("router_backup");
			if (routerObject == null) {
				routerObject = new JSONObject();
			}
			routerObject.put("enable", enable);
			routerObject.put("resolution", resolution);
			routerObject.put("backup_period", backupPeriod);
			routerObject.put("user_path", userPath);
			json.put("router_backup", routerObject);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
