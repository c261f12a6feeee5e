/*
 * Click handler for a device's face-detection entry that routes the user by the device's cloud
 * service state. It asks the default CloudManager for the ServiceInfo of the device UID. With no
 * service, or one not in service, it shows a two-button dialog. Otherwise it opens either the VIP
 * management flow or the cloud management screen, and then reports a bind click event.
 */
package com.dorvania.yicamera.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

class DeviceListAdapter$29 implements View.OnClickListener {
	public final DeviceListAdapter adapter;
	public final DeviceInfo info;
	
	public DeviceListAdapter$29(final DeviceListAdapter adapter, final DeviceInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// A null ServiceInfo is handled the same way as a service that is not in service.
		ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo(info.UID);
		if (serviceInfo == null || !serviceInfo.isInService()) {
			// The dialog is built with cancelable(false), so back or an outside touch cannot
			// dismiss it and the user has to press a button. Titles and messages come from the
			// main activity's string resources.
			SimpleDialogFragment
					.newInstance()
					.setTitle(adapter.mMainActivity.getString(R.string.question_face_detection))
					.setMessage(adapter.mMainActivity.getString(R.string.dialog_bind_cloud_message))
					.setLeftButtonText(adapter.mMainActivity.getString(R.string.follow_up_bind))
					.setLeftButtonTextColor(R.color.dialog_button_text_default)
					.setRightButtonText(adapter.mMainActivity.getString(R.string.dialog_bind_cloud_service))
					.setRightButtonTextColor(R.color.dialog_button_text_highlight)
					.cancelable(false)
					.setDialogClickListener(new DialogClickListener() {
						// The left button opens the face purchase flow for this UID, passing
						// false, and records the no-bind click event.
						@Override
						public void onLeftClick(SimpleDialogFragment dialogFragment) {
							CloudManager.getDefaultInstance().openFacePurchase(info.UID, false);
							StatisticHelper.reportYiEvent(adapter.mMainActivity, YiEvent.Yiiot_Homepage_FaceDetection_No_Bind_Click);
						}

						// The right button runs no code of its own here.
						@Override
						public void onRightClick(SimpleDialogFragment dialogFragment) {
							
						}
					})
					.show(adapter.mMainActivity.getSupportFragmentManager());
		} else {
			// The upgrade check wins over the management screen. The bind click event on the next
			// lines is reported after either branch.
			if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
				CloudManager.getDefaultInstance().openVipManage();
			} else {
				Intent intent = new Intent(adapter.mMainActivity, CloudManagementActivity.class);
				adapter.mMainActivity.startActivity(intent);
			}
			StatisticHelper.reportYiEvent(adapter.mMainActivity, YiEvent.Yiiot_Homepage_FaceDetection_Bind_Click);
		}
	}
}
