/*
 * Shows the loading layout and indicator, then asks ActivityManager to move this activity's task
 * to the front with the home screen behind it. Any failure is printed and ignored.
 */
package com.dorvania.yicamera.activity

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.dorvania.yicamera.R
import com.syvolin.base.ui.BaseActivity

class LoadingActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.u6)

        showLoading()
        try {

            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
            //第二个参数：ActivityManager.MOVE_TASK_WITH_HOME
            am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}
