/*
 * Handles the pair-status reply for the alerts button sent by DeviceListAdapter$30. A JSON reply
 * with code 20000 is switched on data.webPairStatus. Statuses 0 and 3 open alerts, 2 and 1 open
 * the paired-success or email-auth screen, and any other value toasts and then opens alerts. A
 * plain-text reply toasts and opens alerts.
 */
package com.dorvania.yicamera.adapter;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.auth.CameraPairedSuccessActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.util.ToastUtil;
import com.syvolin.log.AntsLog;

import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class GotoAlertsPollCallback extends JsonResponseHandler {
	/**
	 * Gives access to the adapter and the device the alerts were requested for.
	 */
	public final DeviceListAdapter$30 parent;

	public GotoAlertsPollCallback(final DeviceListAdapter$30 parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Runs for a reply delivered as a plain string; alerts still open, after a toast.
	 */
	@Override
	public void handleResponse(final int statusCode, final String response) {
		AntsLog.d(DeviceListAdapter.getTag(parent.adapter),"getPollingResult success:" + response);
		ToastUtil.showShortToast(R.string.live_viewer_stop_live_failed);
		parent.adapter.gotoAlerts(parent.info);
	}

	@Override
	public void handleJsonResponse(final int statusCode, final JSONObject response) {
		AntsLog.d(DeviceListAdapter.getTag(parent.adapter),"getPollingResult success:" + response);
		// Replies whose code is missing (read as -1) or not 20000 cause no navigation.
		if (response.optInt("code", -1) == 20000) {
			String webPairStatus = response.optJSONObject("data").optString("webPairStatus");
			if(webPairStatus.equalsIgnoreCase("0") || webPairStatus.equalsIgnoreCase("3")) {
				parent.adapter.gotoAlerts(parent.info);
			}else if (webPairStatus.equalsIgnoreCase("2")) {
				Intent intent = new Intent(parent.adapter.mMainActivity,CameraPairedSuccessActivity.class);
				intent.putExtra("uid",parent.info.getUid());
				parent.adapter.mMainActivity.startActivity(intent);
			}else if (webPairStatus.equalsIgnoreCase("1")) {
				Intent intent = new Intent(parent.adapter.mMainActivity,EmailAuthActivity.class);
				intent.putExtra("uid",parent.info.getUid());
				parent.adapter.mMainActivity.startActivity(intent);
			} else {
				ToastUtil.showShortToast(R.string.live_viewer_stop_live_failed);
				parent.adapter.gotoAlerts(parent.info);
			}

		}
	}
}
