/*
 * Click handler for a device's share button. It records a statistic while the share red dot is
 * visible and tells DeviceShareUtil the dot was clicked. It then either opens sharing directly or,
 * when the cached webPairStatus is neither 0 nor 3, asks the server for the pair status and lets
 * ShareCameraPollCallback decide.
 */
package com.dorvania.yicamera.adapter;

import android.view.View;

import app.deviceshare.DeviceShareUtil;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder;

import app.cloud2.CloudApi3;

import java.util.HashMap;

class DeviceListAdapter$34 implements View.OnClickListener {
	public final DeviceListAdapter adapter;
	/**
	 * Used only to read the share_red_dot view's visibility.
	 */
	public final AntsViewHolder holder;
	public final DeviceInfo info;
	
	public DeviceListAdapter$34(final DeviceListAdapter adapter, final AntsViewHolder holder, final DeviceInfo info) {
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		try {
			// Visibility is read before DeviceShareUtil is notified on the next line, so the event
			// reflects the dot as the user saw it; an empty map is sent as the event parameters.
			if (holder.getView(R.id.share_red_dot).getVisibility()==View.VISIBLE) StatisticHelper.reportEvent(adapter.mMainActivity,"L257",new HashMap<String, String>());
			DeviceShareUtil.INSTANCE.onMainPageRedDotClicked(info);
			if(info.getWebPairStatus() != Integer.parseInt("0") && info.getWebPairStatus() != Integer.parseInt("3") ) {
				User user = AccountManager.getInstance().getUser();
				CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
				// The same pair-status request as the alerts and settings handlers, with this
				// listener passed in so the reply can reach the adapter and device.
				cloudApi3.getPairStatus(user.getUserAccount(),info.getUid(),new ShareCameraPollCallback(this));
			}else {
				adapter.shareCamera(info);
			}
		}catch (Throwable e) {
			// Any throwable, including one from the red-dot steps above, still ends in
			// shareCamera.
			e.printStackTrace();
			adapter.shareCamera(info);
		}
	}
}
