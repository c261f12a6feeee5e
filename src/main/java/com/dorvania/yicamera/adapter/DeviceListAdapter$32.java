/*
 * Click handler that opens a device's settings. When the cached webPairStatus is neither 0 nor 3,
 * it first asks the server for the pair status with the current user's token pair, and
 * GotoSettingsPollCallback decides from the reply.
 */
package com.dorvania.yicamera.adapter;

import android.view.View;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;

import app.cloud2.CloudApi3;

class DeviceListAdapter$32 implements View.OnClickListener {
	public final DeviceListAdapter adapter;
	public final DeviceInfo info;
	
	public DeviceListAdapter$32(final DeviceListAdapter adapter, final DeviceInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		try {
			if(info.getWebPairStatus() != Integer.parseInt("0") && info.getWebPairStatus() != Integer.parseInt("3") ) {
				User user = AccountManager.getInstance().getUser();
				CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
				// The callback keeps this listener so it can reach the adapter and device when the
				// reply arrives.
				cloudApi3.getPairStatus(user.getUserAccount(),info.getUid(),new GotoSettingsPollCallback(this));
			}else {
				adapter.gotoSettings(info);
			}
		}catch (Throwable e) {
			// Here a throwable only prints its stack trace; settings are not opened on this path.
			e.printStackTrace();
		}
	}
}
