/*
 * Shows a device's alerts from the last seven days as a list grouped by date, with pinned headers,
 * inside a parent player fragment. onCreateView reads the uid argument, resolves the device and
 * calls initMessage. Its callback groups the alerts into AlertSection entries, which
 * ListViewAdapter reads directly. RxBus events rerun either the load or the cloud header refresh.
 * Taps go through onItemClickListener, which routes to a player screen, downloads the clip first,
 * or moves the parent to playback; an 800 ms guard in mClickTime is shared across these paths. An
 * optional cloud status view is added as a list header, and its fold state lives in the parent's
 * PlayerViewModel.
 */
package com.syvolin.yiplayer.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.rxbus.event.RefreshAlertEvent
import com.bumptech.glide.request.RequestOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import eventbus.RxBus
import com.syvolin.base.bean.DeviceFeature
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.AppState
import app.rx.EventReporter
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.dorvania.yicamera.util.ScreenUtil
import com.syvolin.base.util.SecurePreferences
import com.dorvania.yicamera.util.TimeUtil
import com.syvolin.base.view.RoundImageView2
import event.CloudServiceEvent
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.util.SimpleCallback
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertDataManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.R
import com.dorvania.yicamera.adapter.SectionedBaseAdapter
import com.syvolin.yiplayer.VideoDownloadTask
import app.image.CloudAlarmStatusManager
import app.alert.AlertImageLoader
import com.dorvania.yicamera.alert.Alert
import app.image.ImageLoader2
import app.image.AdSwitchManager
import com.syvolin.yiplayer.view.CloudAlarmStatusView
import com.syvolin.yiplayer.view.PinnedHeaderListView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements HeaderClickListener so taps on the pinned header move between date sections; the item
 * listener's onSectionClick sends section taps to the same routine.
 */
class PlayerMessageFragment : BaseFragment(), PinnedHeaderListView.HeaderClickListener {
    private val categories = ArrayList<Int>()
    var listView: PinnedHeaderListView? = null
        private set
    var adapter: ListViewAdapter? = null
    private var emptyView: View? = null
    /**
     * Backing data for ListViewAdapter, with one entry per run of equal dates in load order;
     * initMessage rebuilds it and onResume trims it.
     */
    private var alertSectionList = ArrayList<AlertSection>()
    /**
     * Flat result of the last load, used to decide whether emptyView shows.
     */
    private var alertInfoList = ArrayList<AlertItem>()
    var deviceInfo: DeviceInfo2? = null
        private set
    private var uid: String? = null
    /**
     * Time of the last accepted open, shared by startPlayVideo and handleMessageClick as an 800 ms
     * double-tap guard; onResume sets it back to 0.
     */
    var mClickTime: Long = 0
    /**
     * Alert last opened from this list; onResume removes it from its section when a deletion flag
     * is stored.
     */
    private var playAlertInfo: AlertItem? = null
    /**
     * Alert most recently tapped for a download; a finished download starts playback only when it
     * matches this.
     */
    var latestAlertInfo: AlertItem? = null

    private lateinit var playerViewModel: PlayerViewModel
    private var cloudAdView: CloudAlarmStatusView? = null
    /**
     * True while cloudAdView is attached as a list header, so it is added at most once;
     * setCloudServiceStatus is the only place that removes it.
     */
    private var isShowAded = false

    /**
     * These fields are filled by injectPlayerMessage in onCreateView; several reads use !!, so
     * they must not run before injection.
     */
    @Inject
    @JvmField
    var deviceDataSource: CameraService? = null

    @Inject
    @JvmField
    var userDataSource: AppState? = null

    @Inject
    lateinit var yiStatistic : EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so cloudAdFoldData belongs to the parent and outlives
        // this fragment's view; parentFragment must exist here or the !! throws.
        playerViewModel = ViewModelProviders.of(parentFragment!!).get(PlayerViewModel::class.java)
        registerRxBus()
    }

    private fun registerRxBus() {
        // Both subscriptions are bound to scopeProvider through AutoDispose and deliver on the
        // main thread, because their handlers touch views and the adapter.
        RxBus.getDefault().toObservable(RefreshAlertEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // A refresh event reloads the whole list from the alert source.
                initMessage()
            }

        RxBus.getDefault().toObservable(CloudServiceEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                setCloudServiceStatus()
            }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the view model's fold flag when visibility changes, since it may have changed
        // while this fragment was hidden.
        cloudAdView?.setFold(playerViewModel.cloudAdFoldData.value?:false)
    }

    /**
     * Adds, updates or removes the cloud status header. The header applies only to devices that
     * can buy cloud service and lack the simcard feature. It is shown only while
     * CloudAlarmStatusManager returns statuses for this uid. The adapter is notified on every
     * call, even when the fragment is detached or deviceInfo is null.
     */
    fun setCloudServiceStatus(){
        if(isAdded&&deviceInfo!=null){
            if(deviceInfo!!.canBuyCloudService()&&!deviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)){
                var list = CloudAlarmStatusManager.getInstance().getAlarmStatuses(uid)
                if(list!=null&&list.size>0){
                    if(cloudAdView == null){
                        // Created once and reused; later calls only refresh its fold state,
                        // listener and statuses.
                        cloudAdView = CloudAlarmStatusView(activity)
                    }
                    cloudAdView?.setFold(playerViewModel.cloudAdFoldData.value?:false)
                    // Keeps the same view from being added as a header twice; the item listener is
                    // told each time the header is added or removed.
                    if(!isShowAded){
                        isShowAded = true
                        listView?.addHeaderView(cloudAdView)
                        onItemClickListener.setHasHeaderView(true)
                    }
                    // Reassigned on each call; clicks go to toCloudService, and fold changes are
                    // written back to the view model so onHiddenChanged can restore them.
                    cloudAdView?.listener = object : CloudAlarmStatusView.StatusListener{
                        override fun onItemClick(type: Int, alarmType:String) {
                            toCloudService(type, alarmType)
                        }
                        override fun onFoldChanged(fold: Boolean) {
                            playerViewModel.cloudAdFoldData.value = (fold)
                        }
                        // This list's listener handles no video ad card.
                        override fun onVideoAdClick(type: Int) {
                        }
                    }
                    cloudAdView?.setCloudAlarmStatus(0,uid?:"",list)

                }else{
                    // Without statuses the header is taken off; removeHeaderView is called even
                    // when it was never added.
                    isShowAded = false
                    cloudAdView?.let { listView?.removeHeaderView(it) }
                    onItemClickListener.setHasHeaderView(false)
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Maps the status card type to a CloudManager page. Each branch passes its own fixed page code
     * along with the uid. Unknown types fall back to the same service-page call that type 4 uses
     * for an empty uid.
     */
    fun toCloudService(type: Int, alarmType:String) {
        when (type) {
            1 -> {
                CloudManager.getInstance().openPurchasePage("C39",uid)
            }
            2 -> {
                CloudManager.getInstance().openServicePage("a10",uid)
            }
            3 -> {
                val businessTypes = JSONObject().accumulate("uid", uid).accumulate("businessTypes", alarmType).toString()
                ChinaPurchaseDialogFragment.newInstance("a10", businessTypes).show(activity)
            }
            4 -> {
                // openDevicePurchasePage is given uid!!, so an empty or null uid is routed to the
                // service page instead.
                if(TextUtils.isEmpty(uid)){
                    CloudManager.getInstance().openServicePage("C27",uid)
                }else{
                    CloudManager.getInstance().openDevicePurchasePage(uid!!)
                }
            }
            5 -> {
                // A stored preference flag, false by default, picks which of two page codes the
                // upgrade page opens with.
                if(SecurePreferences.getDefault().getBoolean("PAGE_ALARMTOHIGH",false))
                    CloudManager.getInstance().openUpgradePage("a50",uid)
                else
                    CloudManager.getInstance().openUpgradePage("C26",uid)
            }
            6->{
                CloudManager.getInstance().openRenewUpgradePage("a50",uid)
            }
            else -> {
                CloudManager.getInstance().openServicePage("C27",uid)
            }
        }

    }



    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before deviceDataSource is used on the following lines.
        PlayerComponentHolder.playerComponent.injectPlayerMessage(this)
        // uid comes from the arguments set by newInstance; when it is empty, deviceInfo stays null
        // and initMessage skips its permission check.
        uid = arguments?.getString("uid")
        if (!TextUtils.isEmpty(uid))
            deviceInfo = deviceDataSource!!.findDevice(uid!!)
        val view = inflater.inflate(R.layout.dS, null)
        categories.clear()
        categories.add(-1)
        initView(view)
        // Called before the view is returned; results arrive later through the alert source
        // callback.
        initMessage()
        needTransparent = false
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved from uid, so it is stored even when the device lookup failed.
        outState.putString("uid", uid)
    }

    /**
     * Restores uid and looks deviceInfo up again, replacing what onCreateView read from the
     * arguments.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            uid = it.getString("uid")
            if (!TextUtils.isEmpty(uid)) {
                deviceInfo = deviceDataSource!!.findDevice(uid!!)
            }
        }
    }


    @SuppressLint("InflateParams")
    private fun initView(view: View) {
        listView = view.findViewById<View>(R.id.wl) as PinnedHeaderListView
        // The adapter reads alertSectionList directly, so a change to that list needs only
        // notifyDataSetChanged.
        adapter = ListViewAdapter(activity)
        listView!!.adapter = adapter
        listView!!.setHeaderClickListener(this)
        // The item listener also receives section header taps and forwards them to onHeaderClick.
        listView!!.setOnItemClickListener(onItemClickListener)
        emptyView = view.findViewById(R.id.aY)
    }

    fun initMessage() {
        val account = userDataSource!!.getUserService().geAccount()
        val endTime = System.currentTimeMillis()
        // Seven days in milliseconds: 7 * 24 * 3600 * 1000 = 604,800,000, so the window ends now
        // and starts one week earlier.
        val startTime = endTime - 7*24*3600*1000L
        if (deviceInfo != null) {
            // For a shared device without view permission nothing is loaded, and the list keeps
            // its previous contents.
            if (!deviceInfo!!.isMyDevice && !deviceInfo!!.hasViewPermission()) {
                AntsLog.d("PlayerMessageFragment", "has no permission, return")
                return
            }
        }

        // uid must be set here, or the !! throws. Both lists are cleared before being refilled, so
        // a null or empty result leaves the list empty and shows emptyView.
        AlertDataManager.getAlertSource().getAlertList(account, uid!!, startTime, endTime, object : SimpleCallback<List<AlertItem>?> {
            override fun onSuccess(result: List<AlertItem>?) {
                alertSectionList.clear()
                alertInfoList.clear()
                if (result != null && !result.isEmpty()) {
                    alertInfoList.addAll(result)
                    if (!alertInfoList.isEmpty()) {
                        alertSectionList.addAll(fillAlertSection(alertInfoList))
                    }
                }
                // setCloudServiceStatus always ends with notifyDataSetChanged, so this call both
                // refreshes the cloud header and redraws the rebuilt sections. Nothing runs if
                // the fragment is detached by the time the result arrives.
                activity?.runOnUiThread{
                    setCloudServiceStatus()
                    emptyView?.let {
                        it.visibility = if (alertInfoList.isEmpty()) View.VISIBLE else View.GONE
                    }
                }

            }

            // On error the lists and views are left as they were.
            override fun onError() {
            }
        })
    }

    /**
     * Groups alerts into sections by formatted date, in input order. A new section starts whenever
     * the date differs from the previous one. For example, dates D1, D1, D2 give [D1: 2 items, D2:
     * 1 item], and a D1 after D2 would open a second D1 section. An item with an empty formatted
     * date stays in the current section.
     */
    private fun fillAlertSection(infoList: List<AlertItem>): MutableList<AlertSection> {
        val newAlertSectionList = ArrayList<AlertSection>()
        var oldDate = ""
        var alertSection: AlertSection? = null
        for (alertInfo in infoList) {
            var newDate = TimeUtil.formatDate(alertInfo.alertTime)

            if (!TextUtils.isEmpty(newDate) && newDate != oldDate) {
                if (alertSection != null) {
                    newAlertSectionList.add(alertSection)
                }
                alertSection = AlertSection()
                alertSection.time = newDate
                oldDate = newDate
            }
            alertSection!!.list.add(alertInfo)
            // The last open section is added when the final element is reached, as found by
            // indexOf; earlier sections are added when the next date begins.
            if (infoList.indexOf(alertInfo) == infoList.size - 1) {
                newAlertSectionList.add(alertSection)
            }
        }
        return newAlertSectionList
    }

    /**
     * Scrolls to the alert nearest alertTime on the same date; nothing happens when no section has
     * that date.
     */
    fun selectMessageByTime(alertTime: Long) {
        val index = getSelectItemIndex(alertTime)
        if (index >= 0) {
            listView!!.setSelection(index)
            listView!!.invalidate()
        }
    }

    /**
     * Returns a flat list position, or -1 when no section matches the date. Each earlier section
     * counts its header row plus its items, and the target section counts its header plus
     * itemIndex. Example: with section sizes [3, 2] and a target at itemIndex 1 in section 1, the
     * result is -1 + (1 + 3) + (1 + 1) = 5.
     */
    private fun getSelectItemIndex(alertTime: Long): Int {
        var index = -1
        val time = TimeUtil.formatDate(alertTime)
        if (!alertSectionList.isEmpty()) {
            var section: AlertSection? = null
            var sectionIndex = -1
            for (alertSection in alertSectionList) {
                sectionIndex++
                if (alertSection.time.equals(time, ignoreCase = true)) {
                    section = alertSection
                    break
                }
            }
            var itemIndex = -1
            if (section != null) {
                // Walks the section until the distance to alertTime stops shrinking, so it finds
                // the closest item only when the section's items are in time order. The first item
                // is always taken, so a found section gives an itemIndex of at least 0.
                var minValue = -1L
                for (alertInfo in section.list) {
                    if (minValue != -1L && Math.abs(alertInfo.alertTime - alertTime) >= minValue) {
                        break
                    }
                    minValue = Math.abs(alertInfo.alertTime - alertTime)
                    itemIndex++
                }
            }
            if (sectionIndex >= 0 && itemIndex >= 0) {
                var i = 0
                if (sectionIndex >= 0) {
                    while (true) {
                        val next = i + 1
                        index += 1 + if (i == sectionIndex) itemIndex else alertSectionList[i].list.size
                        if (i == sectionIndex) {
                            break
                        }
                        i = next
                    }
                }
            }
        }
        return index
    }

    /**
     * Treats the header as zones around the date text. With a 1080 px screen and a 200 px wide
     * date view, the limits are 440 and 640. If 40 dp comes to 120 px, a tap between 320 and 440
     * selects section + 1, and a tap between 640 and 760 selects section - 1. Taps on the text or
     * farther out do nothing.
     */
    override fun onHeaderClick(headerView: View, x: Float, section: Int) {
        val timeTV = headerView.findViewById<View>(R.id.DN)
        val screenWidth = ScreenUtil.getScreenWidth(activity!!)
        // The limits are computed as if the date view were centered on the screen; a missing view
        // counts as width 0.
        val leftLimitPosition = (screenWidth - (timeTV?.width ?: 0)) / 2
        val rightLimitPosition = (screenWidth + (timeTV?.width ?: 0)) / 2

        if (x < leftLimitPosition) {
            if (x > leftLimitPosition - ScreenUtil.dip2px(40f, activity!!)) {
                // Moves only when a section exists on that side; getSectionHeaderView disables
                // views at the same bounds.
                if (section >= 0 && alertSectionList.size > section + 1) {
                    setSelectionFromSection(section + 1)
                }
                return
            }
        }
        if (x > rightLimitPosition) {
            if (x < rightLimitPosition + ScreenUtil.dip2px(40f, activity!!)) {
                if (section > 0 && alertSectionList.size > section) {
                    setSelectionFromSection(section - 1)
                }
                return
            }
        }
    }

    /**
     * Scrolls to the header row of a section. Example: sizes [3, 2, 4] and section 2 give (3 + 1)
     * + (2 + 1) = 7.
     */
    private fun setSelectionFromSection(section: Int) {
        AntsLog.d("onHeaderClick", "setSelectionFromSection section : $section")
        if (section >= 0 && section <= alertSectionList.size) {
            // each earlier section takes its header row plus its items
            val position = (0 until section).sumBy { alertSectionList[it].list.size + 1 }
            listView!!.setSelection(position)
            listView!!.invalidate()
        }
    }

    /**
     * Opens the ball-camera or regular player route with the path, uid and alert. Calls within 800
     * ms of the last accepted call are dropped. playAlertInfo is recorded so onResume can remove
     * the alert if a deletion is flagged. Callers without a local file pass an empty path.
     */
    fun startPlayVideo(mLocalVideoUrl: String, info: AlertItem, isBallCamera: Boolean) {
        if (System.currentTimeMillis() - mClickTime < 800)
            return

        mClickTime = System.currentTimeMillis()
        playAlertInfo = info
        if (isBallCamera) {
            ARouter.getInstance()
                .build("/message/alert/videoball")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable).navigation()
        } else {
            ARouter.getInstance()
                .build("/message/alert/video2")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable).navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing mClickTime lets the first tap after returning to this screen open at once.
        mClickTime = 0

        // A stored isDeleteAlertVideo flag, together with a remembered playAlertInfo, removes that
        // alert from its section and drops the section if it empties. The flag is then reset, so
        // this runs once per deletion.
        if (SecurePreferences.getDefault().getBoolean("isDeleteAlertVideo", false) && null != playAlertInfo) {
            for (alertSection in alertSectionList) {
                if (alertSection.list.contains(playAlertInfo!!)) {
                    alertSection.list.remove(playAlertInfo!!)
                    if (alertSection.list.size == 0) {
                        alertSectionList.remove(alertSection)
                    }
                    // Stops after the first match; continuing the loop after removing from
                    // alertSectionList would throw a ConcurrentModificationException.
                    break
                }
            }
            if (alertSectionList.size == 0) {
                emptyView!!.visibility = View.VISIBLE
            }
            adapter!!.notifyDataSetChanged()
            playAlertInfo = null
            SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", false)
        }
    }

    fun showBottomMaskView(needShow: Boolean) {
        // The empty click listener makes the mask consume taps; the mask shows only when needShow
        // is true and the fragment is added.
        requireView()?.findViewById<View>(R.id.cA)?.setOnClickListener { }
        if (needShow && isAdded) {
            requireView()?.findViewById<View>(R.id.cA)?.visibility = View.VISIBLE
        } else {
            requireView()?.findViewById<View>(R.id.cA)?.visibility = View.GONE
        }
    }

    override fun setScrollEnable(enable: Boolean, view: View) {
        // Forwards the scroll switch to the list found in this fragment's view.
        requireView()?.findViewById<PinnedHeaderListView>(R.id.wl)
            ?.setScrollEnable(enable, view)
    }

    /**
     * Reads the enclosing fragment's alertSectionList at draw time, so any change to that list
     * must be followed by notifyDataSetChanged.
     */
    inner class ListViewAdapter(private val mContext: Context?) : SectionedBaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(mContext)

        override fun getItem(section: Int, position: Int): Any? {
            // Bounds-checked, so out-of-range section or position values yield null instead of
            // throwing.
            return if (section >= 0 && section < alertSectionList.size && position >= 0 && position < alertSectionList[section].list.size) {
                alertSectionList[section].list[position]
            } else null

        }

        override fun getItemId(section: Int, position: Int): Long {
            return 0
        }

        override fun getSectionCount(): Int {
            return alertSectionList.size
        }

        override fun getCountForSection(section: Int): Int {
            return alertSectionList[section].list.size
        }

        /**
         * Reuses the row and the ViewHolder stored in its tag. bindToAlert resets visibilities on
         * each bind because a recycled row keeps those of the previous alert.
         */
        override fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder?
            var view: View?
            if (convertView == null) {
                holder = ViewHolder()
                view = inflater.inflate(R.layout.ak, null)
                holder.imgAlert = view.findViewById<RoundImageView2>(R.id.tH)
                holder.txtCameraName = view.findViewById<TextView>(R.id.tK)
                holder.imgAlertType = view.findViewById<ImageView>(R.id.tL)
                holder.txtAlertType = view.findViewById<TextView>(R.id.tI)
                holder.txtAlertTime = view.findViewById<TextView>(R.id.tJ)
                holder.ivFaces = view.findViewById<ImageView>(R.id.ni)
                holder.ivFaceDefault = view.findViewById<ImageView>(R.id.nh)
                holder.flFace = view.findViewById<View>(R.id.jc)
                holder.ivTxAlertFankui = view.findViewById(R.id.oS)

                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            val result = getItem(section, position)
            result?.let { holder.bindToAlert(result as AlertItem) }

            return view!!
        }

        /**
         * Header rows are recycled the same way. One child view is disabled on the last section
         * and another on the first, matching the section + 1 and section - 1 bounds that
         * onHeaderClick checks.
         */
        override fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup): View {
            val myView: LinearLayout = if (convertView == null) {
                val layoutInflater = parent.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                layoutInflater.inflate(R.layout.fa, null) as LinearLayout
            } else {
                convertView as LinearLayout
            }

            myView.findViewById<View>(R.id.pD).isEnabled = section != alertSectionList.size - 1

            myView.findViewById<View>(R.id.yf).isEnabled = section != 0

            if (section >= 0 && section < alertSectionList.size) {
                val time = myView.findViewById<View>(R.id.DN) as TextView
                time.text = alertSectionList[section].time
            }
            return myView
        }
    }

    /**
     * Handles item and section taps. An item opens only when the network is available or its
     * download state is 3, which handleAlertClick treats as a local copy. Push type 1 opens the
     * player directly, or offers camera settings when there is no image URL. Other alerts are
     * marked clicked and routed by kind. In every case the alert is then saved through updateAlert
     * and the list is redrawn.
     */
    private val onItemClickListener = object : PinnedHeaderListView.OnItemClickListener() {
        override fun onItemClick(view1: AdapterView<*>?, view: View, section: Int, position: Int, id: Long) {
            val alertInfo = adapter?.getItem(section, position)
            if (alertInfo != null && alertInfo is AlertItem) {
                if (helper.isNetworkAvailable() || alertInfo.getVideoDownloadTaskProgress() === 3) {
                    if (alertInfo.getItemPushType() == 1) {
                        // With no image URL, a confirm dialog opens whose left button goes to
                        // camera settings for this uid; the right button does nothing.
                        if(TextUtils.isEmpty(alertInfo.getItemImageUrl())){
                            helper.showConfirmDialog(R.string.acb,R.string.aIT, R.string.bUi, object : DialogClickListener {
                                override fun onRightClick(dialogFragment: SimpleDialogFragment) {}

                                override fun onLeftClick(dialogFragment: SimpleDialogFragment) {
                                    ARouter.getInstance().build("/system/camera_setting")
                                        .withString("uid", uid)
                                        .withBoolean("is_need_pin_code", false).navigation()
                                }
                            })
                        } else {
                            // Remembered so onResume can drop it if a deletion is flagged; this
                            // route uses ARouter directly, without startPlayVideo's 800 ms guard
                            // or a path.
                            playAlertInfo = alertInfo
                            alertInfo.getVideoThumbnailLocalPath(activity)
                            val isBallCamera = deviceDataSource?.findDevice(alertInfo.getDeviceDid())?.isBallCamera == true
                            if (isBallCamera) {
                                ARouter.getInstance()
                                    .build("/message/alert/videoball")
                                    .withString("uid", uid)
                                    .withParcelable("alertInfo", alertInfo as Parcelable).navigation()
                            } else {
                                ARouter.getInstance()
                                    .build("/message/alert/video2")
                                    .withString("uid", uid)
                                    .withParcelable("alertInfo", alertInfo as Parcelable).navigation()
                            }
                        }
                    } else {
                        // Checked in order: a non-video alert outside category 13 goes to
                        // handleMessageClick, a video alert to handleAlertClick, and a remaining
                        // category-13 alert plays with an empty path. A category-13 alert that is
                        // also a video therefore takes the second branch.
                        if (!alertInfo.isAlertVideo && alertInfo.alertCategory != 13) {
                            alertInfo.setClicked(1)
                            handleMessageClick(alertInfo)
                        } else if (alertInfo.isAlertVideo) {
                            alertInfo.setClicked(1)
                            handleAlertClick(alertInfo)
                        } else if (alertInfo.alertCategory == 13) {
                            alertInfo.setClicked(1)
                            val isBallCamera = deviceDataSource?.findDevice(alertInfo.getDeviceDid())?.isBallCamera == true
                            if (isBallCamera) {
                                startPlayVideo("", alertInfo,true)
                            } else {
                                startPlayVideo("", alertInfo,false)
                            }
                        }
                    }

                    // Runs after each branch above, so the clicked flag is stored even when the
                    // 800 ms guard dropped the open.
                    AlertDataManager.getAlertSource().updateAlert(alertInfo)
                    adapter!!.notifyDataSetChanged()
                } else {
                    helper.showMessage(R.string.aDE)
                }
            }
        }


        //消息
        private fun handleMessageClick(alertInfo: AlertItem) {
            AntsLog.d("PlayerMessageFragment", " messageClick")
            if (!helper.isNetworkAvailable()) {
                helper.showToast(R.string.bpS)
                return
            }
            if (deviceInfo == null) {
                helper.showToast(R.string.aXr)
                return
            }
            if (System.currentTimeMillis() - mClickTime < 800) {
                return
            }
            mClickTime = System.currentTimeMillis()
            val info = CloudManager.getInstance().getDeviceCloudInfo(deviceInfo!!.uid)
            if (info != null && info.isInService() && info.hasBind()) {
                // Only a PlayerFragment parent is handled; with any other parent the tap has no
                // effect.
                if (parentFragment != null && parentFragment is PlayerFragment) {
                    (parentFragment as PlayerFragment).toPlayback(alertInfo.getAlertTime())
                }
            } else { // 检查sdcard
                if (!deviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
                    helper.showToast(R.string.aAw)
                } else {
                    if (deviceInfo!!.isVideoAlertFlag) { // 回看历史视频
                        seekCameraHistory(alertInfo.getAlertTime())
                    } else {
                        showVideoImageCloseDialog()
                    }
                }
            }
        }


        //警报视频
        private fun handleAlertClick(alertInfo: AlertItem) {
            // This local deviceInfo is looked up by the alert's did and shadows the fragment
            // field.
            val deviceInfo = deviceDataSource?.findDevice(alertInfo.getDeviceDid())
            val isBallCamera = deviceInfo != null && deviceInfo.isBallCamera
            val info = CloudManager.getInstance().getDeviceCloudInfo(alertInfo.deviceDid)
            // A null userDataSource fails the first test, because it needs exactly true, but
            // passes the second branch's != true check.
            if (userDataSource?.isAlertRead(alertInfo.deviceDid, alertInfo.alertTime) == true && userDataSource?.isAlertActive(alertInfo.getDeviceUid(), alertInfo.getAlertTime()) == false) {
                if (isBallCamera) {
                    startPlayVideo("", alertInfo,true)
                } else {
                    startPlayVideo("", alertInfo,false)
                }
                AntsLog.d("PlayerMessageFragment", "show upsell")
            } else if ((info == null || !info.isInService()) && !AdSwitchManager.getInstance().isAdHidden() && userDataSource?.isAlertActive(alertInfo.getDeviceUid(), alertInfo.getAlertTime()) != true) {
                if (isBallCamera) {
                    startPlayVideo("", alertInfo,true)
                } else {
                    startPlayVideo("", alertInfo,false)
                }
            } else {
                if (isBallCamera) {
                    if (alertInfo.isExpire()) {
                        // The loading indicator stays up until the refresh returns; both outcomes
                        // dismiss it on the UI thread, and only success starts playback.
                        mActivity.showLoading()
                        val account = helper.getStringPreference("USER_NAME")
                        AlertDataManager.getAlertSource().refreshAlert(account, alertInfo, object : SimpleCallback<AlertItem> {
                            override fun onSuccess(result: AlertItem?) {
                                mActivity.runOnUiThread {
                                    mActivity.dismissLoading()
                                    startPlayVideo("", alertInfo, true)
                                }
                            }

                            override fun onError() {
                                mActivity.runOnUiThread { mActivity.dismissLoading() }
                            }
                        })
                    } else {
                        startPlayVideo("", alertInfo,true)
                    }
                } else {
                    // The callback plays only the download of latestAlertInfo, with its own file.
                    // When several downloads finish, the player opens the most recently tapped alert.
                    val playerVideoDownCallback = object : VideoDownloadTask.DownloadCallback {
                        override fun onDownloadSuccess(video: AlertItem, path: String) {
                            mActivity.dismissLoading()
                            if (video.isEqual(latestAlertInfo)) startPlayVideo(path, video, false)
                        }

                        override fun onDownloadFailed(video: AlertItem) {
                            mActivity.dismissLoading()
                        }
                    }
                    // Set before any early return, so the download callback compares finished
                    // downloads against this tap.
                    latestAlertInfo = alertInfo
                    // M3U8 playlists are handed over as a URL without downloading; the URL must be
                    // non-null.
                    if (alertInfo.isM3u8()) {
                        startPlayVideo(alertInfo.getAlertVideoUrl()!!, alertInfo, isBallCamera)
                        return
                    }
                    val localPath = alertInfo.getVideoLocalPath(activity)
                    // isCanStartDownloadVideo chooses between starting a download and checking the
                    // existing state: state 2 shows a notice, and state 3 plays or recovers a
                    // local file.
                    if (alertInfo.isCanStartDownloadVideo()) {
                        if (!helper.isNetworkAvailable()) {
                            helper.showToast(R.string.bpS)
                            return
                        }
                        mActivity.showLoading()
                        // On mobile data the download still starts; only a notice is shown.
                        if (helper.isMobileNetworkConnected()) {
                            helper.showToast(R.string.cev)
                        }
                        // Download state 1 is set while an expired alert refreshes, and this check
                        // stops a second tap from sending another refresh. If the state is already
                        // 1, the else branch starts the download straight away.
                        if (alertInfo.isExpire() && alertInfo.getVideoDownloadTaskProgress() !== 1) {
                            alertInfo.setVideoDownloadTaskProgress(1)
                            val account = helper.getStringPreference("USER_NAME")
                            AlertDataManager.getAlertSource().refreshAlert(account, alertInfo, object : SimpleCallback<AlertItem> {
                                override fun onSuccess(result: AlertItem?) {
                                    mActivity.runOnUiThread {
                                        // After a refresh the state becomes 2 and the download
                                        // uses the refreshed URL; on error the state returns to 0
                                        // so a later tap can retry.
                                        alertInfo.setVideoDownloadTaskProgress(2)
                                        VideoDownloadTask(alertInfo, mActivity, playerVideoDownCallback)
                                            .execute(alertInfo.getAlertVideoUrl(), alertInfo.getVideoLocalPath(activity))
                                    }
                                }

                                override fun onError() {
                                    alertInfo.setVideoDownloadTaskProgress(0)
                                    mActivity.runOnUiThread { mActivity.dismissLoading() }
                                }
                            })
                        } else {
                            alertInfo.setVideoDownloadTaskProgress(2)
                            val localPath2 = alertInfo.getVideoLocalPath(activity)
                            val alertVideoDownload = VideoDownloadTask(alertInfo, mActivity, playerVideoDownCallback)
                            alertVideoDownload.execute(alertInfo.getAlertVideoUrl(), localPath2)
                        }
                    } else {
                        // State 2 means a download has started, so only a notice is shown.
                        if (alertInfo.getVideoDownloadTaskProgress() === 2) {
                            helper.showToast(R.string.blt)
                        } else if (alertInfo.getVideoDownloadTaskProgress() === 3) {
                            val videoFile = File(localPath)
                            if (videoFile.exists()) {
                                startPlayVideo(localPath, alertInfo,false)
                            } else {
                                // State 3 without a file: the state is reset to 0, stored, and the
                                // click is handled again from the start.
                                alertInfo.setVideoDownloadTaskProgress(0)
                                AlertDataManager.getAlertSource().updateAlert(alertInfo)
                                handleAlertClick(alertInfo)
                            }
                        }
                    }
                }
            }
        }

        override fun onSectionClick(view1: AdapterView<*>?, view: View, section: Int, id: Long, x: Float) {
            // Section header taps go to onHeaderClick with the same x coordinate.
            onHeaderClick(view, x, section)
        }
    }


    /**
     * Holds one row's views, looked up once when the row is inflated; a field is null when
     * findViewById finds no match.
     */
    private inner class ViewHolder {
        var imgAlert: RoundImageView2? = null
        var txtCameraName: TextView? = null
        var imgAlertType: ImageView? = null
        var txtAlertType: TextView? = null
        var txtAlertTime: TextView? = null
        var ivFaces: ImageView? = null
        var ivFaceDefault: ImageView? = null
        var flFace: View? = null
        var ivTxAlertFankui: View? = null

        fun setCameraName(cameraName: String) {
            txtCameraName?.text = cameraName
        }

        fun setAlertTypeImage(imageResId: Int) {
            imgAlertType?.setImageResource(imageResId)
        }

        fun setAlertTypeText(textResId: Int) {
            txtAlertType?.setText(textResId)
        }

        fun setAlertTypeText(label:String){
            txtAlertType?.text = label
        }

        fun setAlertTime(time: String) {
            txtAlertTime?.text = time
        }

        /**
         * Fetches the thumbnail when there is no local copy, and does nothing without the alert's
         * URL-and-token pair. An expired alert shows the local path with a placeholder and
         * refreshes the alert, then redraws the list so the next bind tries again. Otherwise
         * AlertImageLoader downloads to the local thumbnail path, and on success loads the face
         * image into ivFace if one was given.
         */
        private fun loadAlertImageFromServer(alert: AlertItem, imageView: RoundImageView2, ivFace: ImageView?) {
            alert.videoThumbnailUrlPassword?.let {
                val url = it.first
                val token = it.second
                val url2Download = alert.getVideoThumbnailLocalPath(imageView.context.applicationContext)

                if (alert.isExpire()) {
                    ImageLoader2.loadBitmap(activity!!.applicationContext, url2Download, imageView, RequestOptions().placeholder(R.drawable.rv), null)
                    val account = helper.getStringPreference("USER_NAME")
                    AlertDataManager.getAlertSource().refreshAlert(account,alert,object : SimpleCallback<AlertItem> {
                        override fun onSuccess(result: AlertItem?) {
                            activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
                        }

                        override fun onError() {
                        }
                    })
                } else {
                    val imageLoadTask = AlertImageLoader(alert.alertId)
                    imageLoadTask.loadImageByType(activity, url, token, url2Download, imageView, alert as Alert, object : AlertImageLoader.LoadCallback {
                        override fun onSuccess() {
                            if (ivFace == null) {
                                return
                            }
                            val facePath = if (alert.alertCategory == 24) {
                                // For category 24 the face image path is the thumbnail path with
                                // _all inserted before .png, so a.png becomes a_all.png.
                                url2Download.replace(".png", "_all.png", false)
                            } else {
                                alert.getVideoMultiFaceThumbnailLocalPath(ivFace.context)
                            }
                            ImageLoader2.loadBitmap(ivFace.context, facePath, ivFace, RequestOptions().dontAnimate().dontTransform().error(R.drawable.rv), null)
                        }

                        override fun onFailure() {
                        }
                    }, 0)
                }
            }
        }

        /**
         * Both answers report the event, with check 0 or 1, and store false under a key built from
         * the user's account with area and the alert's mid. Both then redraw the list and show the
         * same toast. The stored false hides the feedback icon on later binds.
         */
        private fun showDetectFeedbackDialog(fragment: PlayerMessageFragment, alert:AlertItem, args:View) {
            val detectFeedbackDialog = DetectFeedbackDialogFragment()
            detectFeedbackDialog.setOnDetectFeedbackTipListener(object:DetectFeedbackDialogFragment.DetectFeedbackTipListener{
                override fun onError() {
                    fragment.yiStatistic.create(BaseApplication.getInstance()).setEvent( "alarm_tencent_feedback").with("uid",alert.deviceDid).with("time", alert.alertTime.toString()).with("check", "0").send()
                    SecurePreferences.getDefault().putBoolean("PREF_KEY_TX_ALERT_TYPE_" + fragment.userDataSource?.getUserService()?.getUserAccountWithArea() + alert.alertMid(), false)
                    fragment.adapter?.notifyDataSetChanged()
                    Toast.makeText(
                        BaseApplication.getInstance(),
                        R.string.aDa,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                override fun onConfirm() {
                    fragment.yiStatistic.create(BaseApplication.getInstance()).setEvent( "alarm_tencent_feedback").with("uid",alert.deviceDid).with("time", alert.alertTime.toString()).with("check", "1").send()
                    SecurePreferences.getDefault().putBoolean("PREF_KEY_TX_ALERT_TYPE_" + fragment.userDataSource?.getUserService()?.getUserAccountWithArea() + alert.alertMid(), false)
                    fragment.adapter?.notifyDataSetChanged()
                    Toast.makeText(
                        BaseApplication.getInstance(),
                        R.string.aDa,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            })
            detectFeedbackDialog.show(fragment.activity)
        }

        /**
         * Fills one row from an alert. Visibilities are reset first because rows are recycled.
         * Categories 41 and 42 take their label and icon from the threeType flags; other
         * categories take a [text, image] pair from getTextImageResByCategory. The thumbnail comes
         * from the local file when it exists, otherwise from loadAlertImageFromServer. Clicked
         * alerts are drawn dimmed.
         */
        fun bindToAlert(alert: AlertItem) {
            // 时间、图片、名字、标题
            alert.apply {
                val dateTime = TimeUtil.formatHourMinute(this.alertTime)
                setAlertTime(dateTime)
                imgAlertType?.visibility = View.VISIBLE
                txtAlertType?.visibility = View.VISIBLE
                ivTxAlertFankui?.visibility = View.GONE

                if (alert.alertCategory == 41 || alert.alertCategory == 42) {
                    // Reads as size 0, or size 1 with threeType4 set; both show the generic label
                    // and icon.
                    if (alert.threeTypeSize == 0 || alert.threeTypeSize == 1 && alert.threeType4 == 1) {
                        setAlertTypeText(R.string.abk)
                        setAlertTypeImage(R.drawable.bo)
                    } else {
                        if (alert.threeTypeSize == 1) {
                            if (alert.threeType1 == 1) {
                                setAlertTypeText(R.string.aCZ)
                                setAlertTypeImage(R.drawable.bx)
                            } else if (alert.threeType2 == 1) {
                                setAlertTypeText(R.string.aCX)
                                setAlertTypeImage(R.drawable.bv)
                            } else if (alert.threeType3 == 1) {
                                setAlertTypeText(R.string.aCY)
                                setAlertTypeImage(R.drawable.bw)
                            }
                        } else if (alert.threeTypeSize >= 3) {
                            // Three or more flags share one combined label; combined labels hide
                            // the icon, as do the two-flag pairs below.
                            setAlertTypeText(R.string.aCT)
                            imgAlertType?.visibility = View.GONE
                        } else if (alert.threeType1 == 1 && alert.threeType2 == 1) {
                            setAlertTypeText(R.string.aCU)
                            imgAlertType?.visibility = View.GONE
                        } else if (alert.threeType1 == 1 && alert.threeType3 == 1) {
                            setAlertTypeText(R.string.aCV)
                            imgAlertType?.visibility = View.GONE
                        } else if (alert.threeType3 == 1 && alert.threeType2 == 1) {
                            setAlertTypeText(R.string.aCW)
                            imgAlertType?.visibility = View.GONE
                        }
                        // The listener is set on each bind, so a recycled row always opens
                        // feedback for the alert it currently shows.
                        ivTxAlertFankui?.setOnClickListener{
                            showDetectFeedbackDialog(this@PlayerMessageFragment, alert,it)
                        }

                        val deviceInfo = deviceDataSource?.findDevice(alert.getDeviceDid())
                        if(alert.isMyAlert&&deviceInfo!=null) {
                            // The feedback icon shows only for the user's own alert, on a locally
                            // known device without the simcard feature, while the stored flag is
                            // still at its default of true.
                            if(!deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)&&SecurePreferences.getDefault().getBoolean("PREF_KEY_TX_ALERT_TYPE_" + userDataSource?.getUserService()?.getUserAccountWithArea() + alert.alertMid(),true)){
                                ivTxAlertFankui?.visibility = View.VISIBLE
                            }else{
                                ivTxAlertFankui?.visibility = View.GONE
                            }
                        }else{
                            ivTxAlertFankui?.visibility = View.GONE
                        }
                    }
                } else {
                    val type = this.alertCategory
                    val alert_type = this.getTextImageResByCategory(type)
                    setAlertTypeText(alert_type[0])
                    setAlertTypeImage(alert_type[1])
                }

                ivFaceDefault?.visibility = View.GONE
                AntsLog.d("bindToAlert", "-- time = $dateTime")
                AntsLog.d("bindToAlert", "-- isFaceAlert = ${this.isFaceAlert}")
                AntsLog.d("bindToAlert", "-- alert.mCategory = ${this.alertCategory}")
                AntsLog.d("bindToAlert", "-- video URl = ${this.getVideoThumbnailUrlPassword()?.first}")
                AntsLog.d("bindToAlert", "-- LocalPath = ${this.getVideoThumbnailLocalPath(activity)}")
                AntsLog.d("bindToAlert", "-- LocalPath = ${this.getVideoMultiFaceThumbnailLocalPath(activity)}")
                AntsLog.d("bindToAlert", "--  alert.itemPushType = ${this.itemPushType}")

                // This lookup uses !!, so deviceDataSource must be injected before rows are drawn;
                // an unknown device shows a fallback name string.
                val device = deviceDataSource!!.findDevice(alert.getDeviceDid())
                val name = if (device != null) device.nickName else txtCameraName?.context!!.getString(R.string.bSM)
                setCameraName(name)
                // Video, push-type-1 and category-13 alerts get a real thumbnail; all other alerts
                // get the placeholder drawable.
                if (this.isAlertVideo || this.itemPushType == 1 || this.alertCategory == 13) {
                    val thumbPath = this.getVideoThumbnailLocalPath(imgAlert!!.context)

                    if (this.isFaceAlert) {
                        txtAlertType?.visibility = View.GONE
                        imgAlertType?.visibility = View.GONE
                        flFace?.visibility = View.VISIBLE

                        val multiFacePath = this.getVideoMultiFaceThumbnailLocalPath(imgAlert!!.context)
                        // With a local thumbnail, the face strip uses the _all variant for
                        // category 24 and the multi-face path otherwise. Without one, both images
                        // show placeholders and the server load starts.
                        if (!TextUtils.isEmpty(thumbPath) && File(thumbPath).exists()) {
                            if (this.alertCategory == 24) {
                                ImageLoader2.loadBitmap(imgAlert!!.context, thumbPath.replace(".png","_all.png",false), ivFaces, RequestOptions(), null)
                            } else {
                                ImageLoader2.loadBitmap(imgAlert!!.context, multiFacePath, ivFaces, RequestOptions().dontAnimate().dontTransform().error(R.drawable.rv), null)
                            }
                            ImageLoader2.loadBitmap(imgAlert!!.context, thumbPath, imgAlert, RequestOptions().dontAnimate().dontTransform().error(R.drawable.rv), null)
                            ivFaces?.visibility = View.VISIBLE

                        } else {
                            flFace?.visibility = View.GONE
                            ivFaces?.visibility = View.GONE

                            ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.rv,imgAlert, RequestOptions().dontAnimate().dontTransform(), null)
                            ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.rv,ivFaces, RequestOptions().dontAnimate().dontTransform().circleCrop(), null)
                            loadAlertImageFromServer(alert, imgAlert!!,ivFaces)
                        }
                    } else {
                        flFace?.visibility = View.GONE
                        ivFaces?.visibility = View.GONE

                        if (!TextUtils.isEmpty(thumbPath) && File(thumbPath).exists()) {
                            ImageLoader2.loadBitmap(imgAlert!!.context, thumbPath, imgAlert, RequestOptions().dontAnimate().dontTransform().error(R.drawable.rv), null)
                        } else {
                            ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.rv,imgAlert, RequestOptions().dontAnimate().dontTransform(), null)
                            loadAlertImageFromServer(alert, imgAlert!!,null)
                        }
                    }
                } else {
                    // Face alerts without video show a default face icon and hide the type text
                    // and icon.
                    if (this.isFaceAlert) {
                        ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.rv, imgAlert, RequestOptions().placeholder(R.drawable.rv), null)
                        ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.vv, ivFaceDefault, RequestOptions().placeholder(R.drawable.rv), null)
                        ivFaceDefault?.visibility = View.VISIBLE
                        ivFaces?.visibility = View.GONE

                        flFace?.visibility = View.GONE

                        txtAlertType?.visibility = View.GONE
                        imgAlertType?.visibility = View.GONE

                    } else {
                        ImageLoader2.loadBitmap(imgAlert!!.context, R.drawable.rv, imgAlert, RequestOptions().placeholder(R.drawable.rv), null)
                        flFace?.visibility = View.GONE
                        ivFaces?.visibility = View.GONE
                    }
                }

                // isClick is set through setClicked in the item listener; clicked rows show the
                // name in a second color at half opacity.
                if (this.isClick) {
                    txtCameraName?.setTextColor(resources.getColor(R.color.cU))
                    txtCameraName?.alpha = 0.5f
                } else {
                    txtCameraName?.setTextColor(resources.getColor(R.color.ct))
                    txtCameraName?.alpha = 1f
                }
            }
        }
    }

    /**
     * One date group: time is the formatted date shown in the header and matched by
     * getSelectItemIndex, and list keeps its alerts in load order.
     */
    private inner class AlertSection {
        var time: String? = null
        var list = mutableListOf<AlertItem>()
    }


    /**
     * Offers to open camera settings for the current device; deviceInfo must be non-null, which
     * handleMessageClick checks before calling this.
     */
    private fun showVideoImageCloseDialog() {
        helper.showConfirmDialog(R.string.abH,
            R.string.aIT, R.string.bUi,
            object : DialogClickListener {
                override fun onRightClick(dialogFragment: SimpleDialogFragment) {}

                override fun onLeftClick(dialogFragment: SimpleDialogFragment) {
                    ARouter.getInstance().build("/system/camera_setting")
                        .withString("uid", deviceInfo!!.uid)
                        .withBoolean("is_need_pin_code", false).navigation()
                }
            })
    }


    fun seekCameraHistory(time: Long){

    }

    companion object {
        private const val TAG = "PlayerMessageFragment"
        private const val CALENDAR_START_TIME = "000000"
        private const val CALENDAR_END_TIME = "235959"

        /**
         * The uid stored here is read back in onCreateView and saved again in onSaveInstanceState.
         */
        fun newInstance(uid: String?): PlayerMessageFragment {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            val fragment = PlayerMessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
