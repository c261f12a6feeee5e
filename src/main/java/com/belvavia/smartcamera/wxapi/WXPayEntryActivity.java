/*
 * A fullscreen, titleless screen that reports a payment result by posting a PayResultEvent built
 * from resultCode on RxBus, either through postResultAndFinish or when Back is pressed.
 */
package com.belvavia.smartcamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import eventbus.RxBus;

import events.PayResultEvent;

public class WXPayEntryActivity extends Activity{
	
	public int resultCode = 0;

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	public void postResultAndFinish() {
		PayResultEvent event = new PayResultEvent(resultCode);
		RxBus.getInstance().post(event);
		finish();

	}

	@Override

	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest intent instead of the
		// launch intent.
		setIntent(intent);
		

	}



	@Override

	public void onBackPressed() {
		// Back finishes the activity first; the event is still posted afterwards with the current
		// resultCode.
		super.onBackPressed();

		PayResultEvent event = new PayResultEvent(resultCode);
		RxBus.getInstance().post(event);

	}
}
