/*
 * Click handler that opens a device's alerts. When the cached webPairStatus is neither 0 nor 3, it
 * first asks the server for the pair status through CloudApi3, signed with the current user's
 * token pair, and GotoAlertsPollCallback picks the screen from the reply.
 */
package com.dorvania.yicamera.adapter;

import android.view.View;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;

import app.cloud2.CloudApi3;

class DeviceListAdapter$30 implements View.OnClickListener {
	public final DeviceListAdapter adapter;
	public final DeviceInfo info;
	
	public DeviceListAdapter$30(final DeviceListAdapter adapter, final DeviceInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		try {
			// Integer.parseInt("0") and ("3") just give 0 and 3; only those statuses skip the
			// request.
			if(info.getWebPairStatus() != Integer.parseInt("0") && info.getWebPairStatus() != Integer.parseInt("3") ) {
				User user = AccountManager.getInstance().getUser();
				CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
				cloudApi3.getPairStatus(user.getUserAccount(),info.getUid(),new GotoAlertsPollCallback(this));
			}else {
				adapter.gotoAlerts(info);
			}
		}catch (Throwable e) {
			e.printStackTrace();
			adapter.gotoAlerts(info);
		}
	}
}
