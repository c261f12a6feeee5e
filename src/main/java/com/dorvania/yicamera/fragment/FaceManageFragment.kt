/*
 * Shows face snapshots from face-category video alerts in a three-column grid, one cell per face
 * index of each alert, and lets the host FaceManageActivity switch into an edit mode for selecting
 * and saving them. initInfo queries the alert database, expands each alert into FaceInfo entries
 * held in infoList, starts thumbnail downloads where needed and schedules a delayed adapter
 * refresh. The inner adapter reads infoList and isEdit directly, so changes to them only show
 * after a notify call. downloadFile copies the selected images on an IO worker and returns to the
 * main thread through handler for the UI work.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.album.FaceManageActivity
import com.dorvania.yicamera.activity.album.FaceViewerActivity
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.AlbumUtil
import com.dorvania.yicamera.util.FileNameUtils
import com.dorvania.yicamera.util.TimeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseFragment
import app.alert.AlertImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

class FaceManageFragment : BaseFragment(), OnItemClickListener {
    /**
     * Number of selected entries, changed by onItemClick, selectAll and clearEdit and passed to
     * the host through selectedData.
     */
    var chooseNum = 0
        private set
    /**
     * Read from the "uid" argument; when it is null or empty, initInfo covers all visible devices
     * and also fetches missing thumbnails.
     */
    private var currentUid: String? = null
    private val infoList = arrayListOf<FaceInfo>()
    private var isEdit = false
    private var photoEmptyLayout: View? = null
    private var recyclerView: RecyclerView? = null
    private var recyclerAdapter: FaceRecyclerAdapter? = null

    /**
     * Without a URL and key pair nothing is fetched. An expired alert is refreshed first and
     * AlertRefreshObserver downloads afterwards; otherwise the download starts at once.
     */
    private fun loadAlertImageFromServer(info: Alert, callback: AlertImageLoader.LoadCallback) {
        val (url, key) = info.getVideoThumbnailUrlPassword() ?: return
        val path = info.getVideoThumbnailLocalPath(activity!!.applicationContext)
        if (info.isExpire()) {
            // Results arrive on the main thread, and AutoDispose ends the subscription with the
            // fragment's scope.
            AlertRepo.refreshAlert(info).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(AlertRefreshObserver(info, this, callback))
        } else {
            AlertImageLoader().downloadImage(
                activity!!.applicationContext,
                url,
                key,
                path,
                callback
            )
        }
    }

    /**
     * The target name joins the formatted create time and the face index, so face 2 of an alert is
     * saved as "<time>_2.jpg". A path that AlbumUtil already contains is skipped.
     */
    private fun saveAlertImage(createTime: Long, strAlertImageLocalPath: String, nAlertImageIndex: Int) {
        val folder = FileNameUtils.getExternalUserDirPath() + "/"
        val directory = File(folder)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val downloadPath = "${folder}${TimeUtil.formatMillisTimestamp(createTime)}_${nAlertImageIndex}.jpg"
        if (!AlbumUtil.getInstance().containsFile(downloadPath)) {
            if (FileNameUtils.copyFile(strAlertImageLocalPath, downloadPath)) {
                //存盘成功后 通知刷新界面
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(downloadPath))
                // The media scan broadcast makes the new file visible to gallery apps.
                activity?.sendBroadcast(intent)
            }
        }
    }

    /**
     * Resets selection state only; callers such as setEdit notify the adapter themselves.
     */
    fun clearEdit() {
        infoList.forEach { it.selected = false }
        chooseNum = 0
    }

    /**
     * Runs after a 100 ms delay on an IO worker. Each entry is wrapped in its own try, so a
     * failing copy, including a null photoPath, is printed and the loop carries on.
     */
    fun downloadFile() {
        showLoading()
        val subtask = Schedulers.io().createWorker()
        subtask.schedule( {
            infoList.forEach {
                try {
                    if (it.selected){
                        saveAlertImage(it.createTime, it.photoPath!!,it.faceIndex /* ordinal */)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // UI work goes back through handler. It is skipped when the fragment is no longer
            // attached to a FaceManageActivity.
            handler.post {
                // Skipped when the fragment is detached or hosted elsewhere, which also leaves the
                // loading indicator showing.
                val host = activity as? FaceManageActivity ?: return@post
                host.hideEdit()
                dismissLoading()
                helper.showToast(R.string.d62)
            }
            // The worker is created for this single task and disposed once its work is posted.
            subtask.dispose()
        }, 100, TimeUnit.MILLISECONDS)
    }

    fun getListSize(): Int {
        return infoList.size
    }

    fun initInfo(uid: String) {
        // uid 不为空时只查询该设备
        val uidList = if (uid.isEmpty()) {
            DevicesManager.getInstance().visibleDevices.map { it.UID }
        } else {
            listOf(uid)
        }
        // A null DAO gives a null list, so the grid ends up empty and the empty layout is shown.
        val alertDao = AlertRepo.getAlertDao()
        val alertList =
            alertDao?.selectAlertListByCategoryAndDevice(
                AlertPushManager.getInstance().user.userAccount,
                uidList.toTypedArray(),
                Alert.serverTimeOffset,
                TimeUtil.startOfToday() + 24 * 60 * 60 * 1000, intArrayOf(Alert.faceAlertVideoCategory)
            )
        // Cleared before rebuilding so repeated calls from onResume do not duplicate entries.
        infoList.clear()
        alertList?.forEach { alert ->
            val thumbnailPath = alert.getVideoThumbnailLocalPath(activity!!.applicationContext)!!
            // Keeps the text before the first ".png": "/d/a.png" gives "/d/a", so faces become
            // "/d/a_0.jpg", "/d/a_1.jpg" and so on.
            val faceFullPath = thumbnailPath.split(".png")[0]
            (0..alert.faceCount-1).forEach {
                val faceInfo = FaceInfo()
                faceInfo.diffTime = alert.getDiffTime(activity!!)
                faceInfo.photoPath = "${faceFullPath}_$it.jpg"
                faceInfo.selected = false
                faceInfo.createTime = alert.mTime
                faceInfo.faceIndex = it
                faceInfo.uid = alert.mDid
                faceInfo.thumbnailPath = thumbnailPath
                infoList.add(faceInfo)
            }
            if (!File(thumbnailPath).exists() && TextUtils.isEmpty(currentUid)) {
                loadAlertImageFromServer(alert, loadCallback)
            }
        }
        if (infoList.size == 0) {
            // Relies on onCreateView having run; the double-bang throws otherwise.
            photoEmptyLayout!!.visibility = View.VISIBLE
        } else {
            photoEmptyLayout!!.visibility = View.GONE
        }
        updateView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUid= arguments?.getString("uid")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root layout's own layout params are not applied.
        val rootView = inflater.inflate(R.layout.Kj, null)
        recyclerView = rootView.findViewById(R.id.Vg0)
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        recyclerAdapter = FaceRecyclerAdapter(R.layout.Lj).also { it.setItemClickListener(this) }
        recyclerView?.adapter =recyclerAdapter
        photoEmptyLayout = rootView.findViewById(R.id.sd0)
        return rootView
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION, are ignored. In edit mode a tap
     * toggles selection and updates chooseNum; otherwise it opens FaceViewerActivity for that
     * face.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (position < 0) {
            return
        }
        val initInfo = infoList[position]
        if (isEdit) {
            initInfo.selected = !initInfo .selected
            if (initInfo.selected) {
                chooseNum++
            } else {
                chooseNum--
            }

            (activity as FaceManageActivity).selectedData(chooseNum)

            recyclerAdapter?.notifyDataSetChanged()
        } else {
            StatisticHelper.reportEvent(activity, "Message_facemanage_face_Click", HashMap())
            val intent = Intent(activity, FaceViewerActivity::class.java)
            intent.putExtra("photopath", initInfo .photoPath)
            intent.putExtra("uid", initInfo.uid)
            intent.putExtra("alert_time", initInfo.diffTime)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads unless editing with entries present, so selections survive a return to the
        // screen during editing.
        if (!isEdit || infoList.size <= 0) {
            initInfo(currentUid?:"")
        }
    }

    /**
     * Sets every entry and makes chooseNum either the list size or 0, without calling selectedData
     * on the host.
     */
    fun selectAll(isSelect: Boolean) {
        infoList.forEach { it.selected =  isSelect }
        chooseNum = if (isSelect) {
            infoList.size
        } else {
            0
        }
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Each mode change drops all selections.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        clearEdit()
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Removing the pending runnable first means several calls within 500 ms lead to one refresh,
     * 500 ms after the last call, for example when many thumbnail downloads finish together.
     */
    fun updateView() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 500)
    }

    private val runnable = Runnable { recyclerAdapter?.notifyDataSetChanged() }

    /**
     * A successful download triggers the delayed refresh; failures leave the grid as it is.
     */
    private val loadCallback = object : AlertImageLoader.LoadCallback {
        override fun onSuccess() {
            updateView()
        }

        override fun onFailure() {

        }
    }

    inner class FaceRecyclerAdapter(resourceId: Int) :BaseRecyclerAdapter(resourceId) {

        override fun getItemCount(): Int {
            return infoList.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val info = infoList[position]
            val photoImage: ImageView = holder!!.getImageView(R.id.lp)
            // The image is loaded only when the face file exists. thumbnail(0.5f) shows a
            // half-size version first, and circleCrop makes it round.
            if (!TextUtils.isEmpty(info.photoPath) && File(info.photoPath).exists()) {
                Glide.with(this@FaceManageFragment).asDrawable().load(info.photoPath).thumbnail(0.5f)
                    .apply(RequestOptions().circleCrop())
                    .into(photoImage)
            }
            holder.getTextView(R.id.np)?.setText(info.diffTime)
            // The selection icon is shown only in edit mode, and its drawable follows the selected
            // flag.
            if (isEdit) {
                holder.getImageView(R.id.lz0)?.visibility = View.VISIBLE
                if (info.selected) {
                    holder.getImageView(R.id.lz0)
                        ?.setImageResource(R.drawable.R0)
                } else {
                    holder.getImageView(R.id.lz0)
                        ?.setImageResource(R.drawable.S0)
                }
            } else {
                holder.getImageView(R.id.lz0)?.visibility = View.GONE
            }
        }

    }

    /**
     * One grid cell: a single face of one alert, with its image path, display time, device uid and
     * selection flag.
     */
    class FaceInfo () {
        var uid:String ?= null
        var diffTime: String? = null
        var photoPath: String? = null
        var selected = false
        var createTime: Long = 0L
        var faceIndex = 0
        var alert :Alert?= null
        var thumbnailPath: String? = null
    }
}
