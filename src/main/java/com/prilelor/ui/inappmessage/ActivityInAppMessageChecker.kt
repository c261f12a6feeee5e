/*
 * Shows cached in-app messages when the user comes back to an activity. Each message aimed at this
 * activity's class and flagged backShow is shown after 200 ms, then dropped from the page cache by
 * its owner page. Then, for the activity that is resumed now, each message aimed at it with the
 * "clicking_exit" control is flagged backShow. A later check on that class will show it.
 */
package com.prilelor.ui.inappmessage

import app.activity.ActivityHelper
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.prilelor.NebulaDelegate
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

@Deprecated(message = "二级页面 三级页面返回时候检测 废弃")
internal object ActivityInAppMessageChecker {
    fun checkActivity(activity: Activity) {
        val cName = activity.javaClass.name
        val manager = NebulaDelegate.getPageCache()
        val messages: List<NebulaInAppMessageDto> = manager.getInAppMessages()

        messages.forEach { dto ->
            if (shouldShowOnBack(cName, dto)) {
                showDelayed(dto)
                // The cache entry is removed by ownerPage, not by activity class name.
                manager.removeInAppMessage(dto.ownerPage)
            }
        }

        ActivityHelper.getResumedActivity()?.let { resumed ->
            val pName = resumed.javaClass.name
            messages.forEach { dto ->
                if (shouldShowOnExit(pName, dto)) {
                    // This runs after the show loop, so a message flagged here is shown only by a
                    // later checkActivity call.
                    dto.backShow = true
                }
            }
        }
    }

    fun shouldShowOnBack(cName: String, dto: NebulaInAppMessageDto): Boolean {
        return cName == dto.activityClazzName && dto.backShow
    }

    fun shouldShowOnExit(pName: String, dto: NebulaInAppMessageDto): Boolean {
        return pName == dto.activityClazzName && dto.showActionControl == "clicking_exit"
    }

    fun showDelayed(dto: NebulaInAppMessageDto) {
        // Posting to the main looper runs the show on the UI thread, 200 ms later, whatever thread
        // calls this.
        Handler(Looper.getMainLooper()).postDelayed({
            NebulaDelegate.showInAppMessage(dto)
        }, 200L)
    }
}
