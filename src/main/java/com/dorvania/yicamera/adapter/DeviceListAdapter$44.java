/*
 * Click handler that builds a device's live player in the holder's player_container. When the
 * cached webPairStatus is neither 0 nor 3, it first asks the server for the pair status with the
 * current user's tokens, and BindPollCallback decides whether to build the player or open a
 * pairing screen.
 */
package com.dorvania.yicamera.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder;

import app.cloud2.CloudApi3;

class DeviceListAdapter$44 implements View.OnClickListener {
	public final DeviceListAdapter adapter;
	public final DeviceInfo info;
	/**
	 * Read again by BindPollCallback after the reply, so it must still be the holder for this
	 * device.
	 */
	public final AntsViewHolder holder;
	
	public DeviceListAdapter$44(final DeviceListAdapter adapter, final DeviceInfo info, final AntsViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			if(info.getWebPairStatus() != Integer.parseInt("0") && info.getWebPairStatus() != Integer.parseInt("3") ) {
				User user = AccountManager.getInstance().getUser();
				CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
				cloudApi3.getPairStatus(user.getUserAccount(),info.getUid(),new BindPollCallback(this));
			}else {
				// Statuses 0 and 3 build the player right away, with no network call.
				DeviceListAdapter.generatePlayerLayoutFor(adapter,(FrameLayout)holder.getView(R.id.player_container), info);
			}
		}catch (Throwable e) {
			e.printStackTrace();
			// A throwable while starting the request falls back to building the player directly.
			DeviceListAdapter.generatePlayerLayoutFor(adapter,(FrameLayout)holder.getView(R.id.player_container), info);
		}
	}
}
