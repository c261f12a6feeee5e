/*
 * Shows one sharing invite and splits the user's own cameras into those already in the invite and
 * those not in it. The invite arrives as a JSON string extra and is parsed with Gson. initData
 * compares the invite's device uids against DevicesManager's owned devices to fill two lists, and
 * each list backs its own RecyclerView adapter. Tapping a shared row opens a permission dialog
 * that can change that camera's right or remove it, and a header icon removes the whole invite.
 * The add icon opens SharingCameraSelectionActivity, and an OK result from it makes the screen
 * refetch invites and rebuild both lists.
 */
package com.dorvania.yicamera.share.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.CommonObserver
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivitySharedCamerasBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.SharedPermissionDialog
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.google.gson.Gson
import com.uber.autodispose.autoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.yiplayer.ui.BaseStyleDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import share.SharingService

/**
 * Serves as the click listener for the two header icons and as the item click listener for the
 * shared-camera list only.
 */
class SharedCamerasActivity : SimpleBarRootActivity(), View.OnClickListener,
                              OnItemClickListener {
    
    private lateinit var binding: ActivitySharedCamerasBinding
    /**
     * Parsed from the intent and replaced when the invite list is refetched; its shareId is sent
     * with every server request made here.
     */
    private var sharingInviteInfo: SharingInviteInfo? = null
    private var adapter: BaseRecyclerAdapter? = null
    private var adapterNotShared: BaseRecyclerAdapter? = null
    /**
     * Backs the shared-camera adapter, and dialog and server callbacks use positions into it, so
     * it must change only together with an adapter notify.
     */
    val deviceList: MutableList<DeviceInfo> = ArrayList()
    /**
     * Backs the not-shared adapter and receives cameras that are removed from the invite.
     */
    private val deviceListNoShared: MutableList<DeviceInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initData runs, because initData writes the invitee text
        // into binding views.
        binding = ActivitySharedCamerasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.As2))
        // The extra holds the invite serialized as JSON.
        val info = intent.getStringExtra("INTENT_KEY_SHARING_INVITE_INFO").toString()
        sharingInviteInfo = Gson().fromJson(info, SharingInviteInfo::class.java)
        // Without a parsed invite there is no shareId for the server calls, so the screen closes
        // right away.
        if (sharingInviteInfo == null) {
            finish()
            return
        }
        // Runs before the adapters are attached and before the section visibilities below are set,
        // so both lists already hold their final contents.
        initData()
        initAdapter()
        binding.sharedCameraList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SharedCamerasActivity)
            adapter = this@SharedCamerasActivity.adapter
        }
        adapter?.setItemClickListener(this)
        initAdapterNotShared()
        binding.notSharedCameraList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SharedCamerasActivity)
            adapter = this@SharedCamerasActivity.adapterNotShared
        }
        // The header count and the four section visibilities are computed again after every list
        // change, and a section is hidden when its list is empty.
        binding.tvSharedCamera.text = StringFormatUtils.format3(getString(R.string.gs2), deviceList.size)
        binding.tvSharedCamera.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rlSharedCameraList.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rlNotSharedCamera.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rlNotSharedCameraList.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivSharedDel.setOnClickListener(this)
        binding.ivNotSharedAdd.setOnClickListener(this)
    }

    /**
     * getItemCount reads the live list size, so changing deviceList and then notifying the adapter
     * is enough to refresh the rows.
     */
    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.to) {
            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val device = deviceList[position]
                val context: Context = this@SharedCamerasActivity
                holder?.getTextView(R.id.cU0)?.text = device.nickName
                // Only shareRight values 7, 1 and 64 get a label, and any other value leaves the
                // status text empty.
                val shareStatus = when (device.shareRight) {
                    7 -> context.getString(R.string.ms2)
                    1 -> context.getString(R.string.ps2)
                    64 -> context.getString(R.string.Br0)
                    else -> ""
                }
                holder?.getTextView(R.id.RZ0)?.text = shareStatus
                // getResByKey returns a drawable resource id, which is set directly on the row's
                // image view.
                val thumbnail = device.getResByKey("thumbnail")
                holder?.getImageView(R.id.BF)?.setImageResource(thumbnail)
            }

            override fun getItemCount(): Int = deviceList.size
        }
    }

    /**
     * Uses the same row binding as the shared list but a different layout, and shows no share
     * status.
     */
    private fun initAdapterNotShared() {
        adapterNotShared = object : BaseRecyclerAdapter(R.layout.Ln) {
            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val device = deviceListNoShared[position]
                holder?.getTextView(R.id.cU0)?.text = device.nickName
                val thumbnail = device.getResByKey("thumbnail")
                holder?.getImageView(R.id.BF)?.setImageResource(thumbnail)
            }

            override fun getItemCount(): Int = deviceListNoShared.size
        }
    }

    /**
     * Both lists are cleared first, so this can run again after a refetch without duplicating
     * rows. For example, if A, B and C are eligible and the invite lists B with right 7, the
     * shared list becomes [B with right 7] and the not-shared list becomes [A, C].
     */
    private fun initData() {
        deviceList.clear()
        deviceListNoShared.clear()
        val info = sharingInviteInfo
        // With sharedState 1 the email goes in the main text and a fixed string in the second
        // line; in every other case the name and the email are shown.
        if (info?.sharedState == 1) {
            binding.tvShared.text = info?.sharedToEmail
            binding.tvSharedEmail.text = getString(R.string.Wr2)
        } else {
            binding.tvShared.text = info?.sharedToName
            binding.tvSharedEmail.text = info?.sharedToEmail
        }
        val cameraDevices = info?.shareDevices
        // If the invite has no device list, or DevicesManager returns no owned devices, both lists
        // stay empty and both sections are hidden.
        if (cameraDevices != null) {
            val devices: List<DeviceInfo>? = DevicesManager.getInstance().ownedDevices
            if (devices != null) {
                val existDevices: MutableList<DeviceInfo> = ArrayList()
                // Skip devices of type 2 and devices that are themselves shared to this account
                for (device in devices) {
                    if (device.deviceType() != 2 && device.shareType == DeviceInfo.MINE) {
                        existDevices.add(device)
                    }
                }
                // Each eligible device is checked against every uid in the invite. A match copies
                // the invite's shareRight onto the device and lists it as shared, and a uid that
                // appears twice in the invite adds the device twice.
                for (device in existDevices) {
                    var canShare = false
                    info?.shareDevices?.let {
                        for (cameraDevice in it) {
                            if (device.UID?.equals(cameraDevice?.uid)!!) {
                                device.shareRight = cameraDevice?.shareRight!!
                                deviceList.add(device)
                                canShare = true
                            }
                        }
                    }
                    // A device that matched no invite uid goes to the not-shared list, so every
                    // eligible device ends up in at least one of the two lists.
                    if (!canShare) deviceListNoShared.add(device)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivSharedDel -> unShareAllCamera()
            R.id.ivNotSharedAdd -> {
                // Builds a comma-joined uid string with a trailing comma, for example "u1,u2,",
                // and an empty string when nothing is shared.
                val sharedUids = StringBuilder()
                for (device in deviceList) {
                    sharedUids.append(device.UID + ",")
                }
                val intent = Intent(this, SharingCameraSelectionActivity::class.java)
                intent.putExtra("INTENT_KEY_SHARED_ID", sharingInviteInfo?.shareId)
                intent.putExtra("INTENT_KEY_SHARED_UIDS", sharedUids.toString())
                // The request code 10011 must match the check in onActivityResult, or the refresh
                // after selection will not run.
                startActivityForResult(intent, 10011)
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        sharedPermissionChoose(position)
    }

    /**
     * Sends the new right for a single camera with shareToUsers. The local row changes only after
     * the server returns code 20000, so a failed request leaves the displayed right unchanged.
     */
    private fun modifyInvitePermission(position: Int, shareRight: Int) {
        showLoading()
        val uid = deviceList[position].UID
        if (uid != null) {
            SharingService.shared.shareToUsers(sharingInviteInfo?.shareId!!, uid, shareRight, "")
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(responseInfo: JSONObject) {
                        dismissLoading()
                        // 20000 is the server's success code
                        if (responseInfo.optInt("code", -1) == 20000) {
                            getHelper().showToast(getString(R.string.ts2))
                            val currentDevice = deviceList[position]
                            currentDevice.shareRight = shareRight
                            // Only the changed row is rebound, which updates its status label.
                            adapter?.notifyItemChanged(position)
                        } else {
                            getHelper().showToast(getString(R.string.qS))
                        }
                    }

                    // An error dismisses the loading indicator and shows no toast.
                    override fun onError(e: Throwable) {
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * Fetches every invite and keeps the one with the same shareId as the current invite. If none
     * matches, the screen stays unchanged.
     */
    private fun getSharingInvite() {
        SharingService.shared.fetchInvites()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<List<SharingInviteInfo>>() {
                override fun onNext(newInviteList: List<SharingInviteInfo>) {
                    dismissLoading()
                    if (newInviteList.isNotEmpty()) {
                        for (inviteInfo in newInviteList) {
                            if (inviteInfo.shareId == sharingInviteInfo?.shareId) {
                                sharingInviteInfo = inviteInfo
                                // initData rebuilds both lists from scratch, so both adapters get
                                // a full data-set notify instead of item-level updates.
                                initData()
                                adapter?.notifyDataSetChanged()
                                adapterNotShared?.notifyDataSetChanged()
                                binding.tvSharedCamera.text = StringFormatUtils.format3(
                                    getString(R.string.gs2),
                                    deviceList.size
                                )
                                binding.tvSharedCamera.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
                                binding.rlSharedCameraList.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
                                binding.rlNotSharedCamera.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
                                binding.rlNotSharedCameraList.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                }
            })
    }

    /**
     * The dialog starts at the camera's current right. The position captured here is used again by
     * the later callbacks, so those callbacks index deviceList as it is at that time.
     */
    private fun sharedPermissionChoose(position: Int) {
        val device = deviceList[position]
        var shareDialog = SharedPermissionDialog.newInstance(device.shareRight)
        shareDialog.setConfirmListener(object : SharedPermissionDialog.ShareConfirmListener {
            override fun create() {
                val deviceInfo = deviceList[position]
                // The call-only option is shown only for screen cameras, and it is set when the
                // dialog reports that it has been created.
                if (deviceInfo.isScreenCamera()) {
                    shareDialog.setCallOnlyVisibility(View.VISIBLE)
                }
            }

            override fun onShareRightSelected(shareRight: Int) {
                modifyInvitePermission(position, shareRight)
            }

            override fun remove() {
                unShareCamera(position)
            }
        })
        shareDialog?.show(supportFragmentManager, "sharedPermissionChoose")
    }

    /**
     * After confirmation, passes an empty uid, which deleteSharingInvite treats as removing the
     * whole invite. The position 0 is never read on that path.
     */
    private fun unShareAllCamera() {
        var cameraDialog = BaseStyleDialog()
        cameraDialog.setConfirmListener(object : BaseStyleDialog.DialogListener {
            override fun confirm() {
                deleteSharingInvite(0, "")
            }

            override fun cancel() {}

            // The texts and confirm styling are applied in the onShown callback.
            override fun onShown() {
                cameraDialog.apply {
                    setTitle(this@SharedCamerasActivity.getString(R.string.Is2))
                    setText(this@SharedCamerasActivity.getString(R.string.Hs2))
                    setConfirmBackgroundResource(R.drawable.Yf)
                    setConfirmText(this@SharedCamerasActivity.getString(R.string.Js2))
                    setConfirmTextAllCaps(false)
                    setCancelText(this@SharedCamerasActivity.getString(R.string.mu1))
                }
            }

        })
        cameraDialog?.show(supportFragmentManager, "handleShareInvite")
    }

    /**
     * Handles both kinds of removal through updateShareRights: a non-empty uid removes that one
     * camera, and an empty uid removes the whole invite.
     */
    fun deleteSharingInvite(position: Int, uid: String) {
        showLoading()
        SharingService.shared.updateShareRights(sharingInviteInfo?.shareId!!, uid)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(responseInfo: JSONObject) {
                    dismissLoading()
                    if (responseInfo.optInt("code", -1) == 20000) {
                        // An empty uid means the whole invite was removed
                        if (!TextUtils.isEmpty(uid)) {
                            getHelper().showToast(getString(R.string.Gr2))
                            // The device is read before removeAt, because removing it first would
                            // shift positions. For example, with shared list [A, B] and position
                            // 1, B moves to the not-shared list, the shared list becomes [A] and
                            // the header shows 1.
                            val currentDevice = deviceList[position]
                            deviceListNoShared.add(currentDevice)
                            adapterNotShared?.notifyDataSetChanged()
                            deviceList.removeAt(position)
                            adapter?.notifyDataSetChanged()
                            binding.tvSharedCamera.text = StringFormatUtils.format3(
                                getString(R.string.gs2),
                                deviceList.size
                            )
                            binding.tvSharedCamera.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.rlSharedCameraList.visibility = if (deviceList.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.rlNotSharedCamera.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.rlNotSharedCameraList.visibility = if (deviceListNoShared.isNotEmpty()) View.VISIBLE else View.GONE
                        } else {
                            getHelper().showToast(getString(R.string.Hr2))
                            // Returns RESULT_OK with this activity's own intent so the caller can
                            // react to the removed invite, and then closes, since this invite is
                            // gone.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        getHelper().showToast(getString(R.string.qS))
                    }
                }
                
                // Unlike the permission change, a failed removal also shows the failure toast.
                override fun onError(e: Throwable) {
                    dismissLoading()
                    getHelper().showToast(getString(R.string.qS))
                }
            })
    }

    /**
     * Asks for confirmation before removing a single camera, and reads its UID only when
     * confirmed. A camera with a null UID sends nothing.
     */
    private fun unShareCamera(position: Int) {
        var cameraDialog = BaseStyleDialog()
        cameraDialog.setConfirmListener(object : BaseStyleDialog.DialogListener {
            override fun confirm() {
                val uid = deviceList[position].UID
                if (uid != null) deleteSharingInvite(position, uid)
            }

            override fun cancel() {}

            override fun onShown() {
                cameraDialog.apply {
                    setTitle(this@SharedCamerasActivity.getString(R.string.Ls2))
                    setText(this@SharedCamerasActivity.getString(R.string.Ks2))
                    setConfirmBackgroundResource(R.drawable.Yf)
                    setConfirmText(this@SharedCamerasActivity.getString(R.string.Ms2))
                    setConfirmTextAllCaps(false)
                    setCancelText(this@SharedCamerasActivity.getString(R.string.mu1))
                }
            }

        })
        cameraDialog?.show(supportFragmentManager, "handleShareInvite")
    }

    /**
     * Only an OK result from the selection screen triggers a refetch, so cancelling it leaves both
     * lists as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {
            getSharingInvite()
        }
    }

}
