/*
 * Shows the cameras with obteVelSupport for one baby, split into three lists: cameras bound to
 * this baby, unbound cameras that can be bound, and all other cameras. onCreate reads baby_id from
 * the intent and loads that baby's device uids into bindedDevicesList, then initView switches the
 * panels and rebuilds all three adapters. Tapping a row button opens a dialog; on confirm,
 * babyInfoManager binds or unbinds the camera, and its success callback changes bindedDevicesList
 * on the main thread and runs initView again. The three lists are shared state, and
 * updateOtherDevices reads the other two, so it must run after them.
 */
package com.syvolin.obtevel.mybaby

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.CameraProvider
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.R
import com.syvolin.obtevel.SimpleRecyclerAdapter
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.databinding.ActivityBabyDeviceManageBinding
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import app.rx.CameraService
import app.rx.DeviceInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class BabyDeviceManageActivity : BaseActivity() {
    /**
     * Holder for the available list. All three adapters inflate the same itemBabyDevice row, so
     * each holder makes visible only the button its list uses.
     */
    class AvailableDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var name: TextView
        var connect: TextView

        init {
            icon = view.findViewById(R.id.icon)
            name = view.findViewById(R.id.name)
            connect = view.findViewById(R.id.connect)
            connect.visibility = View.VISIBLE
        }
    }

    /**
     * Used only on bind failure, after the loading indicator is hidden; it just prints the stack
     * trace.
     */
    class BindErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    class BindedDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var name: TextView
        var disconnect: TextView

        init {
            icon = view.findViewById(R.id.icon)
            name = view.findViewById(R.id.name)
            disconnect = view.findViewById(R.id.disconnect)
            disconnect.visibility = View.VISIBLE
        }
    }

    /**
     * Rows in the other-devices list have no button handler and only show the icon and name.
     */
    class OtherDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var name: TextView

        init {
            icon = view.findViewById(R.id.icon)
            name = view.findViewById(R.id.name)
        }
    }

    class UnbindErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private var availableDevicesAdapter: SimpleRecyclerAdapter<AvailableDeviceViewHolder, DeviceInfo2>? = null
    private var availableDevicesList: MutableList<DeviceInfo2> = java.util.ArrayList()
    private var binding: ActivityBabyDeviceManageBinding? = null
    private var bindedDevice: DeviceInfo2? = null
    private var bindedDevicesList: MutableList<DeviceInfo2> = java.util.ArrayList()
    private var deviceBinded: DeviceInfo2? = null
    private var otherDevicesAdapter: SimpleRecyclerAdapter<OtherDeviceViewHolder, DeviceInfo2>? = null
    private var otherDevicesList: MutableList<DeviceInfo2> = java.util.ArrayList()

    @Inject
    lateinit var antsManager: CameraProvider

    @Inject
    lateinit var babyInfoManager: BabyInfoManager

    /**
     * -1 is the value used when the intent carries no baby_id.
     */
    var babyId = -1L

    @Inject
    lateinit var deviceManager: CameraService

    /**
     * Lazy, so it is created on first use; every subscription below is disposed at ON_DESTROY, so
     * its callbacks do not run after the activity is destroyed.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    /**
     * On success, the callback appends the cached DeviceInfo2 for uid to the bound list and shows
     * the bound layout. The `!!` requires deviceManager.findDevice to know the uid. The emitted
     * Boolean is not inspected.
     */
    fun bindDeviceToBabyId(uid: String, babyid: Long) {
        this.babyInfoManager.bindBabyIdToDevice(babyid, uid).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this.scopeProvider)).subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                dismissLoading()
                this@BabyDeviceManageActivity.bindedDevicesList.add(this@BabyDeviceManageActivity.deviceManager.findDevice(uid)!!)
                // With true, the available panel is hidden and the remaining unbound cameras move
                // to the other-devices list.
                this@BabyDeviceManageActivity.initView(true)
            }
        }, Consumer<Throwable> { t ->
            dismissLoading()
            BabyDeviceManageActivity.BindErrorConsumer().accept(t)
        })
    }

    fun deviceList(binded: Boolean) {}

    /**
     * Filters the device cache again on each call, so each list reflects the cache at the time of
     * the call.
     */
    fun getAllBabyCams() = this.deviceManager.getDeviceListCache(). filter {
        it.isSupportFeature(DeviceFeature.obteVelSupport)
    }

    fun getBabyIdByDevice(uid: String): Long {
        babyInfoManager.getBabyByDeviceId(uid).blockingGet()
        TODO()
    }

    /**
     * blockingGet blocks the calling thread until babyInfoManager delivers this baby's uids.
     */
    fun getCamByBabyId(): List<String> = babyInfoManager.getDevicesOfBaby(babyId).blockingGet()

    /**
     * Example: cams A, B and C, with A bound to this baby, B bound to no baby, and C bound to
     * another baby. With true, available is cleared and other becomes B and C. With false,
     * available is computed from deviceBabyMap and other holds whatever is neither bound nor
     * available.
     */
    fun initView(binded: Boolean) {
        if (binded) {
            this.binding?.todisconnect?.visibility = View.VISIBLE
            this.binding?.tobind?.visibility = View.GONE
            this.binding?.cameraInusePanel?.visibility = View.VISIBLE
            this.binding?.availableDevicePanel?.visibility = View.GONE
            this.binding?.otherDevicePanel?.visibility = View.VISIBLE
            // Clearing this before updateOtherDevices makes unbound cameras appear under other
            // devices, because that filter excludes only the bound and available lists.
            this.availableDevicesList.clear()
            updateOtherDevices()
            updateBindedDevice(this.bindedDevicesList)
            return
        }
        this.binding?.todisconnect?.visibility = View.GONE
        this.binding?.tobind?.visibility = View.VISIBLE
        this.binding?.cameraInusePanel?.visibility = View.GONE
        this.binding?.availableDevicePanel?.visibility = View.VISIBLE
        this.binding?.otherDevicePanel?.visibility = View.VISIBLE
        // Must run before updateOtherDevices, which excludes the list this call rebuilds.
        updateAvailableDevices()
        updateOtherDevices()
        updateBindedDevice(this.bindedDevicesList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBabyDeviceManageBinding = ActivityBabyDeviceManageBinding.inflate(layoutInflater)
        this.binding = activityBabyDeviceManageBinding
        setContentView(activityBabyDeviceManageBinding.root)
        // The @Inject fields are unset until this call, so it has to come before getDevicesOfBaby
        // and any bind or unbind.
        ComponentHolder.appComponent.injectBabyDeviceManageActivity(this)
        activityBabyDeviceManageBinding.toolbar.setTitle(getString(R.string.babyDeviceManageTitle))
        activityBabyDeviceManageBinding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.navigationIcon))
        activityBabyDeviceManageBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@BabyDeviceManageActivity.onBackPressed()
            }
        })
        this.babyId = getIntent().getLongExtra("baby_id", -1L)
        if (this.babyId == -1L) {
            finish()
        }
        // Results are handled on the main thread because the callbacks change lists and views.
        this.babyInfoManager.getDevicesOfBaby(this.babyId).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this.scopeProvider)).subscribe({ uids ->
            if (uids.isNotEmpty()) {
                Log.d("BabyDeviceManage", "binded devices are: ")
                for (s in uids) {
                    Log.d("BabyDeviceManage", s)
                }
                // Only uids still present in the device cache with obteVelSupport are kept; other
                // uids are dropped. When uids is empty, the list keeps its previous contents.
                this@BabyDeviceManageActivity.bindedDevicesList = this@BabyDeviceManageActivity.getAllBabyCams().filter { it.getUid() in uids }.toMutableList()
            }
            // The layout follows the raw uids, not the filtered list. A baby whose uids are all
            // missing from the cache still gets the bound layout, with an empty bound list.
            initView(uids.isNotEmpty())
        }, { t ->
            t.printStackTrace()
            // On error, the unbound layout is shown with bindedDevicesList unchanged, which is
            // empty on first load.
            initView(false)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds a camera object for uid through antsManager and asks its command helper to sync
     * device info from the server.
     */
    fun triggerDeviceSync(uid: String) {
        this.antsManager.createCamera(this.antsManager.getP2PDevice(uid)).getCommandHelper().triggerDeviceSyncInfoFromServer(2, null)
    }

    /**
     * Wraps the single uid in a list for unbindBabyFromDevices. On success, the device is removed,
     * the layout is chosen by whether any bound device remains, and the sync runs last. If
     * findDevice returns null, remove leaves the list unchanged.
     */
    fun unBindDeviceToBabyId(uid: String, babyid: Long) {
        this.babyInfoManager.unbindBabyFromDevices(babyid, listOf(uid)).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this.scopeProvider)).subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                dismissLoading()
                this@BabyDeviceManageActivity.bindedDevicesList.remove(this@BabyDeviceManageActivity.deviceManager.findDevice(uid))
                initView(!this@BabyDeviceManageActivity.bindedDevicesList.isEmpty())
                this@BabyDeviceManageActivity.triggerDeviceSync(uid)
            }
        }, Consumer<Throwable> { t ->
            dismissLoading()
            BabyDeviceManageActivity.UnbindErrorConsumer().accept(t)
        })
    }

    // Baby cams that are not bound to any baby yet
    fun updateAvailableDevices() {
        // A camera counts as taken when its uid appears in any value collection of deviceBabyMap,
        // whichever baby that value belongs to.
        this.availableDevicesList = getAllBabyCams().filter { device: DeviceInfo2 ->
            !this.babyInfoManager.deviceBabyMap.values.flatten().contains(device.getUid())
        }.toMutableList()

        // A new adapter is built on each call and replaces the one on the RecyclerView, so the
        // rows always show the list just filtered.
        object : SimpleRecyclerAdapter<BabyDeviceManageActivity.AvailableDeviceViewHolder, DeviceInfo2>(this, this.availableDevicesList, R.layout.itemBabyDevice) {
            override fun bindView(viewholder: BabyDeviceManageActivity.AvailableDeviceViewHolder?, item: DeviceInfo2?) {
                GlideUtils.loadCenterCrop(this@BabyDeviceManageActivity, item!!.getDeviceIconRes(), viewholder!!.icon)
                viewholder.name.setText(item.getNickName())
                viewholder.connect.setOnClickListener {
                    // In this dialog the left button is confirm, so onLeftClick performs the bind.
                    getHelper().showDialog(R.string.bindDeviceTitle, R.string.bindDeviceMessage, R.string.confirm, R.string.cancel, object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            this@BabyDeviceManageActivity.showLoading()
                            this@BabyDeviceManageActivity.bindDeviceToBabyId(item.getUid(), this@BabyDeviceManageActivity.babyId)
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {}
                    })
                }
            }

            override fun buildViewHolder(view: View?) = BabyDeviceManageActivity.AvailableDeviceViewHolder(view!!)
        }.apply {
            setListener { }
            binding?.availableDevices?.adapter = this
            binding?.availableDevices?.layoutManager = LinearLayoutManager(this@BabyDeviceManageActivity)
        }

    }

    fun updateBindedDevice(devices: List<DeviceInfo2>) {
        // The rows come from the bindedDevicesList field, which bind and unbind change before
        // calling initView.
        object : SimpleRecyclerAdapter<BabyDeviceManageActivity.BindedDeviceViewHolder, DeviceInfo2>(this, this.bindedDevicesList, R.layout.itemBabyDevice) {
            override fun bindView(viewholder: BabyDeviceManageActivity.BindedDeviceViewHolder?, item: DeviceInfo2?) {
                GlideUtils.loadCenterCrop(this@BabyDeviceManageActivity, item!!.getDeviceIconRes(), viewholder!!.icon)
                viewholder.name.setText(item.getNickName())
                viewholder.disconnect.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The button order is the reverse of the bind dialog: cancel is on the
                        // left and confirm on the right, so onRightClick performs the unbind.
                        this@BabyDeviceManageActivity.getHelper().showDialog(R.string.unbindDeviceTitle, R.string.unbindDeviceMessage, R.string.cancel, R.string.confirm, object : DialogClickListener {
                            override fun onLeftClick(dialog: SimpleDialogFragment) {}

                            override fun onRightClick(dialog: SimpleDialogFragment) {
                                this@BabyDeviceManageActivity.showLoading()
                                this@BabyDeviceManageActivity.unBindDeviceToBabyId(item.getUid(), this@BabyDeviceManageActivity.babyId)
                            }
                        })
                    }
                })
            }

            override fun buildViewHolder(view: View?): BabyDeviceManageActivity.BindedDeviceViewHolder {
                return BabyDeviceManageActivity.BindedDeviceViewHolder(view!!)
            }
        }.apply {
            setListener { }

            this@BabyDeviceManageActivity.binding?.bindedDevices?.adapter = this@apply
            binding?.bindedDevices?.layoutManager = LinearLayoutManager(this@BabyDeviceManageActivity)
        }
    }

    // Baby cams neither bound to this baby nor available for binding
    fun updateOtherDevices() {
        // Membership uses DeviceInfo2 equality. Both lists hold objects taken from the same device
        // cache, so a camera already in either list is left out here.
        this.otherDevicesList = getAllBabyCams().filter { device: DeviceInfo2 ->
            (device !in this.bindedDevicesList) && (device !in this.availableDevicesList)
        }.toMutableList()
        object : SimpleRecyclerAdapter<BabyDeviceManageActivity.OtherDeviceViewHolder, DeviceInfo2>(this, this.otherDevicesList, R.layout.itemBabyDevice) {
            override fun bindView(viewholder: BabyDeviceManageActivity.OtherDeviceViewHolder?, item: DeviceInfo2?) {
                GlideUtils.loadCenterCrop(this@BabyDeviceManageActivity, item!!.getDeviceIconRes(), viewholder!!.icon)
                viewholder.name.setText(item.getNickName())
            }

            override fun buildViewHolder(view: View?) = BabyDeviceManageActivity.OtherDeviceViewHolder(view!!)
        }.apply {
            setListener { }
            binding?.otherDevices?.adapter = this
            binding?.otherDevices?.layoutManager = LinearLayoutManager(this@BabyDeviceManageActivity)
        }
    }
}
