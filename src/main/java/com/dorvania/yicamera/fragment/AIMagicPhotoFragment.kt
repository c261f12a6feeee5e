/*
 * Builds the album grid list for AI magic photos. It copies the album manager's photo list and
 * puts one placeholder entry in front of it for each pending AI magic task. It then refreshes the
 * grid and tells the hosting AlbumActivity whether editing is possible. Each AIMagicAddEvent from
 * RxBus rebuilds the list on the main thread 800 ms later, and the subscription is disposed
 * through the fragment's scope provider. Taps on placeholders are ignored. Other taps open a
 * snapshot viewer when the plus service is present, and PhotoViewerActivity otherwise.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.activity.album.AlbumActivity
import com.dorvania.yicamera.activity.album.PhotoViewerActivity
import com.dorvania.yicamera.bean.FileInfo
import com.dorvania.yicamera.db.AiMagicDbManager
import com.dorvania.yicamera.util.AIMagicUtil
import com.dorvania.yicamera.util.AlbumManager
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.config.GlobalFlags
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.log.Logger
import messages.AIMagicAddEvent
import java.text.SimpleDateFormat
import java.util.Date

class AIMagicPhotoFragment : PhotoFragment() {
    private val TAG = "AIMagicPhotoFragment"
    private var disposable: Disposable? = null

    override fun initPhoto() {
        isShowItemCount = false
        isDeleted = false
        val photoList = AlbumManager.getInstance().photoList
        mList = ArrayList()
        mList.addAll(photoList)
        Logger.debugTagged(TAG, "initPhoto: ${mList.size}")
        // Each task entry is inserted at index 0, so the last task listed ends up first, and all
        // task entries sit ahead of the album photos. isSelected is set to true so that
        // toPhotoView ignores taps on these entries.
        for (v in AIMagicUtil.getInstance().tasks) {
            val fileInfo = FileInfo()
            fileInfo.fileName = v.filePath
            fileInfo.isLocal = false
            fileInfo.isSelected = true
            try {
                val now = Date()
                // filePath here holds the current time as display text rather than a path, and
                // GlobalFlags.pendingRequest picks the day-first or year-first pattern.
                val format = if (GlobalFlags.pendingRequest) {
                    SimpleDateFormat("dd/MM/yyyy HH:mm")
                } else {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                }
                fileInfo.filePath = format.format(now)
                val sdf2 = SimpleDateFormat("yyyyMMdd")
                // fileSize stores the day as an eight-digit number, since the yyyyMMdd text is
                // parsed straight to Long.
                fileInfo.fileSize = sdf2.format(now).toLong()
                mList.add(0, fileInfo)
                Logger.debugTagged(TAG, "add ai magic photo: ${fileInfo.fileName}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The empty check runs before the trailing blank FileInfo is appended, so a list with no
        // photos or tasks shows the empty layout. Any non-empty list gets one extra blank entry at
        // the end.
        if (mList.isEmpty()) {
            photoEmptyLayout?.visibility = View.VISIBLE
        } else {
            val fileInfo = FileInfo()
            mList.add(fileInfo)
            photoEmptyLayout?.visibility = View.GONE
        }
        photoGridView?.setShowItemCount(isShowItemCount)
        // The existing adapter is refreshed when there is one; otherwise a new adapter is created
        // and attached to the grid.
        adapter?.notifyDataSetChanged() ?: run {
            adapter = PhotoAdapter(activity)
            photoGridView.adapter = adapter
        }
        (activity as AlbumActivity).setCanEdit(mList.isNotEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = RxBus.getInstance().toObservable(AIMagicAddEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                Logger.debugTagged(TAG, "AIMagicPhotoAddEvent")
                // Rebuilding waits 800 ms after the event before reading the task and photo lists
                // again.
                handler.postDelayed({
                    initPhoto()
                }, 800)
            }
    }

    override fun toPhotoView(position: Int) {
        // Any exception here is printed and swallowed, including an out-of-range position.
        try {
            // Task placeholders carry isSelected = true, so tapping one does nothing.
            if (mList[position].isSelected) {
                return
            }
            if (CloudManager.getInstance().hasPlusService()) {
                val tasks = AiMagicDbManager.getInstance().currentTasks
                // The matching task is the one whose resultFilePath equals the tapped entry's
                // fileName; it stays null when no task matches or the task list is null.
                val task = tasks?.find { task ->
                    task.resultFilePath == mList[position].fileName
                }
                val imageSize = AIMagicUtil.getInstance().readImageSize(mList[position].fileName)
                // Without a matching task, the current time is used as the timestamp, and a
                // missing or empty rectJson becomes "[]".
                AppManager.getInstance().playerApi.showSnapshot(
                    requireActivity(),
                    mList[position].fileName,
                    imageSize.first,
                    imageSize.second,
                    task?.finishTimestamp ?: System.currentTimeMillis(),
                    if (TextUtils.isEmpty(task?.rectJson)) "[]" else task?.rectJson
                )
            } else {
                val intent = Intent(activity, PhotoViewerActivity::class.java)
                intent.putExtra("KEY_AI_MAGIC", true)
                intent.putExtra("position", position)
                intent.putExtra("isShowItemCount", isShowItemCount)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
