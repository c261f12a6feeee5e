/*
 * Opens the launcher activity of the com.tencent.mm package and then closes itself, or shows a
 * short toast and closes when that package is not installed. onCreate first picks the requested
 * orientation, using isWindowTranslucent only on API 26 to choose between unspecified and
 * portrait. It then checks isWeChatInstalled and launches the external activity in a new task.
 * Finally it passes the "path" extra to AdUtil.saveScreenImage and finishes.
 */
package com.dorvania.yicamera.activity.user

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.util.AdUtil

@Route(path = "/device/store")
@StabilityInferred(parameters = 1)
class ShopActivity : Activity() {
    /**
     * Reads the window style attributes via reflection and asks ActivityInfo
     * whether they describe a translucent or floating window.
     */
    fun isWindowTranslucent(): Boolean {
        // Stays false when any reflective step throws, so a failed lookup counts as an opaque
        // window.
        var result = false
        val activityInfo = ActivityInfo::class.java
        try {
            val myCls = Class.forName("com.android.internal.R\$styleable")
            val wFiled = myCls.getField("Window")
            // The static field is read with a null receiver, and the cast below expects it to hold
            // an attribute-id array.
            val obtain = wFiled[null]
            val inArr = obtainStyledAttributes(obtain as IntArray)
            val isTranslucentOrFloating =
                activityInfo.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            isTranslucentOrFloating.isAccessible = true
            result =
                isTranslucentOrFloating.invoke(null, inArr as Any?) as Boolean
            isTranslucentOrFloating.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun isWeChatInstalled(context: Context): Boolean {
        val packageInfoList =
            context.packageManager.getInstalledPackages(0)
        // Returns true at the first matching package name, and an empty list gives false.
        for (p in packageInfoList!!) {
            if (p.packageName == "com.tencent.mm") return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val context = baseContext
        if (!isWeChatInstalled(context)) {
            Toast.makeText(
                baseContext,
                R.string.S51, Toast.LENGTH_SHORT
            ).show()
            // Returning here skips both the launch and the AdUtil call below.
            finish()
            return
        }
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(
                baseContext,
                R.string.S51, Toast.LENGTH_SHORT
            ).show()
        }
        // getStringExtra yields null when no "path" extra was supplied, and that value is passed
        // on unchanged.
        val path = intent.getStringExtra("path")
        AdUtil.saveScreenImage(path, this@ShopActivity)
        finish()
    }
}
