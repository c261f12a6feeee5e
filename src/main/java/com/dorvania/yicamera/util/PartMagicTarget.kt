/*
 * Receives the part result that AIMagicUtil.loadPartBitmap asks Glide to load, and finishes the
 * task. On success the picture is saved asynchronously through FileUtils.asyncSaveAiMagic.
 * saveBitmap then recycles it, marks the task done with status 3, persists it, calls the callback
 * and refreshes the album. On a load failure the task is deleted, removed from AIMagicUtil.tasks
 * and reported through onError.
 */
package com.dorvania.yicamera.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.listener.StorageHelper
import app.listener.StorePath
import log.AppLog.delegate
import messages.AIMagicChangedEvent
import com.dorvania.yicamera.util.AIMagicUtil.Companion.TAG
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.ServiceLocator
import com.dorvania.yicamera.db.AiMagicDbManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.task.AIMagicTask
import eventbus.RxBus

class PartMagicTarget(private val task: AIMagicTask, private val util: AIMagicUtil) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        delegate.debugTagged(TAG, "start save bitmap path = ${task.filePath}")

        // Saving is asynchronous, and saveBitmap runs when the save produces a StorePath.
        FileUtils.asyncSaveAiMagic(true, resource, false, BaseApplication.getContext()) {
            saveBitmap(task, util, resource, storePath = it)
        }
    }

    /**
     * Glide could not load the result URL. The clean-up matches AIMagicUtil.handlePartError.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        val filePath = task.filePath
        delegate.errorTagged(TAG, "load bitmap error: $errorDrawable path = $filePath")
        AiMagicDbManager.getInstance().deleteTask(task)
        util.removeTask(task.filePath)
        task.callback?.onError(0, "load bitmap error")
        RxBus.getInstance().post(AIMagicChangedEvent())
    }


    companion object {
        private fun saveBitmap(
                task: AIMagicTask,
                util: AIMagicUtil,
                resource: Bitmap?,
                storePath: StorePath) {
            delegate.debugTagged(TAG, "save bitmap path = ${storePath.toString()} origin path = ${task.filePath}")

            ServiceLocator.find(StorageHelper::class.java)?.initStorePath(BaseApplication.getContext(), storePath)

            // The bitmap is recycled only after the save handed back a path, so the saved pixels
            // are no longer needed here.
            util.subscription?.dispose()
            try {
                if (resource != null && !resource.isRecycled) {
                    resource.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Status 3 makes startMagic ignore this task later, and restoreTasks skips it.
            util.tasks.remove(task)
            task.status = 3
            task.resultFilePath = storePath.resolvePath() ?: ""
            task.finishTimestamp = System.currentTimeMillis()
            // The task is persisted with its result path and finish time before the caller and
            // event listeners are told, so anyone reading the database sees the finished record.
            AiMagicDbManager.getInstance().updateTask(task)
            task.callback?.onSuccess(task)
            RxBus.getInstance().post(AIMagicChangedEvent())
            util.notifyTaskSaved(task)
        }
    }
}
