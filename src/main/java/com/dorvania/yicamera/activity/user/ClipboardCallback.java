/*
 * Copies a non-null, non-empty string result through ClipboardUtil.copy with AboutActivity's
 * application context; a failure does nothing.
 */
package com.dorvania.yicamera.activity.user;

import android.text.TextUtils;

import com.dorvania.yicamera.listener.StringCallback;
import com.dorvania.yicamera.util.ClipboardUtil;

class ClipboardCallback implements StringCallback<String> {
	final AboutActivity activity;

	ClipboardCallback(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// TextUtils.isEmpty is true for null as well as "", so neither reaches the copy call.
		if (!TextUtils.isEmpty(result)) {
			ClipboardUtil.copy(activity.getApplicationContext(), result);
		}
	}

	@Override
	public void onFailure() {

	}
}
