/*
 * A short-lived, titleless screen that closes itself half a second after it is created. When the
 * shared static payStatus flag is set, it also posts a PayResultEvent with code 5000 on RxBus.
 * broadcastLoginCode sends a code string as a local broadcast whose action depends on the
 * "wxintag" value kept in SecurePreferences, and it clears that tag so each code is sent once.
 */
package com.belvavia.smartcamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import eventbus.RxBus;

import events.PayResultEvent;

public class WXEntryActivity extends Activity
{
  /**
   * Read in onCreate; this class never resets it, so each creation while it stays true posts the
   * 5000 event again.
   */
  public static  boolean payStatus = false;
  public final void broadcastLoginCode(String paramString)
  {
		// The tag is cleared before the second check reads it, so at most one branch fires per
		// call; for example "login" becomes "" and the "detile" test then fails. Only the "detile"
		// branch finishes the activity.
		if(TextUtils.equals("login", SecurePreferences.getDefault().getString("wxintag"))){
			SecurePreferences.getDefault().putString("wxintag", "");
			Intent i = new Intent("com.weixin.login");
			i.putExtra("code", paramString);
			LocalBroadcastManager.getInstance(this).sendBroadcast(i);
		}

		if(TextUtils.equals("detile", SecurePreferences.getDefault().getString("wxintag"))){
			SecurePreferences.getDefault().putString("wxintag", "");
			Intent i = new Intent("com.weixin.detile");
			i.putExtra("code", paramString);
			LocalBroadcastManager.getInstance(this).sendBroadcast(i);
			finish();
		}
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Must run before any content is added to the window; no layout is set here.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Close this activity shortly after it is shown
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        WXEntryActivity.this.finish();
      }
    }, 500L);
     AntsLog.d("WXEntryActivity", "WXEntryActivity 发送事件 WXPayResultEvent payStatus=" + payStatus);
    if (payStatus) {
    	RxBus.getInstance().post(new PayResultEvent(5000));
    }
    
  }
  
}
