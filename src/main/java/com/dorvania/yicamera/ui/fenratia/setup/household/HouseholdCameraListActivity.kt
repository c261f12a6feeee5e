/*
 * Shows the cameras a household member will get and sends that member an invitation. onCreate
 * reads the invitee email and asks the view model for either a device refresh or the monitoring
 * camera list. registerObserver then routes the view model's three streams into the handle
 * methods. A finished device refresh asks for the monitoring list. The monitoring reply fills
 * deviceList, which the adapter draws from. Send uses a stored dynamic link, or waits for one from
 * DynamicLinksManager, then posts the invitation.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.InviteHouseholdMemberRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.databinding.ActivityPmHouseholdmemberCamerasBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.CameraListDivider
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.util.SecurePreferences
import app.di.AppModuleManager
import app.dynamiclinks.DynamicLinksManager
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class HouseholdCameraListActivity : DaggerBaseActivity() {
    private var binding: ActivityPmHouseholdmemberCamerasBinding? = null

    private lateinit var inviteHouseholdMemberViewModel: InviteHouseholdMemberViewModel

    private val deviceList: MutableList<DeviceInfo> = mutableListOf()

    /**
     * Used when the intent has no "household_email" extra; it is shown in the description text and
     * sent in the request.
     */
    private var email = "user"

    private var adapter : BaseRecyclerAdapter? = null

    override fun getViewModel(): BaseViewModel? {
        return inviteHouseholdMemberViewModel
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmHouseholdmemberCamerasBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AppModuleManager.yiAppComponent.injectHouseholdCameraList(this)
        inviteHouseholdMemberViewModel = ViewModelProviders.of(this, viewModelFactory).get(InviteHouseholdMemberViewModel::class.java)
        title = getString(R.string.household_camera_list_title)
        if (intent != null && intent.hasExtra("household_email")) {
            // If the extra exists but holds no string, the template turns the null into the text
            // "null".
            email = "${intent.getStringExtra("household_email")}"
        }
        binding?.textPmInvitehouseholdDesc?.let {
            // Replaces every "%s" in the layout's text with the email, matching case. This runs
            // once, so the placeholder is gone afterwards.
            it.text = it.text.toString().replace("%s", email, false)
        }
        // With no cached fenraTiaDevices, refresh them first; handleDeviceListResponse then makes
        // the monitoring request. Otherwise ask for the monitoring list at once.
        if (DeviceManager.getInstance().fenraTiaDevices.isEmpty()) {
            inviteHouseholdMemberViewModel.refreshSupportedCameraList()
        } else {
            inviteHouseholdMemberViewModel.getMonitoringCameraList(MonitorCameraRequest(MonitoringManager.getInstance().getCurrentUserId()))
        }
        registerObserver()

        initAdapter()
        binding?.recyclerViewCameralist?.addItemDecoration(CameraListDivider(resources.getColor(R.color.camera_list_divider)))
        binding?.recyclerViewCameralist?.setHasFixedSize(true)
        binding?.recyclerViewCameralist?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerViewCameralist?.adapter = adapter
        if (deviceList.size > 5){
            val params = binding?.recyclerViewCameralist?.layoutParams as LinearLayout.LayoutParams
            binding?.cardCameralistHousehold?.layoutParams = params }

        binding?.buttonSendInvite?.setOnClickListener {
            doHouseholdInvite()
        }
    }

    private fun createDynamicLink() {
        // Waits for event 1 on the main thread and disposes with scopeProvider. Every emitted
        // value sends its own invitation.
        DynamicLinksManager.instance.observeEvent(1).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onNext(dynamicLinkValue: String) {
                    inviteHouseholdMemberViewModel.sendHouseholdInvitation(getInvitationParams(email, dynamicLinkValue))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    private fun doHouseholdInvite() {
        // A link cached under this key skips creation. Null or empty means one must be made first.
        val dynamicLink = SecurePreferences.getDefault().getString("DYNAMIC_LINKS1")
        if (TextUtils.isEmpty(dynamicLink)) {
            createDynamicLink()
        } else {
            // TextUtils.isEmpty returned false, so dynamicLink is not null here.
            inviteHouseholdMemberViewModel.sendHouseholdInvitation(getInvitationParams(email, dynamicLink!!))
        }
    }

    /**
     * Builds the list by adding a leading comma before each uid, then drops the first character.
     * For uids "a" and "b", ",a,b" becomes "a,b". With no cameras an empty string is sent.
     */
    private fun getInvitationParams(email: String?, dynamicLink: String?): InviteHouseholdMemberRequest {
        // Comma-separated uids of the listed cameras
        var cameraId = ""
        deviceList.forEach {
            cameraId += ("," + it.uid)
        }
        return if (cameraId.isNotEmpty()){
            InviteHouseholdMemberRequest(email, dynamicLink, 4, cameraId.substring(1), 7)
        }else{
            InviteHouseholdMemberRequest(email, dynamicLink, 4, cameraId, 7)
        }
    }


    /**
     * Success with data shows the server message, returns RESULT_OK and closes the screen. On
     * error, only codes 41413, 41414 and 41415 raise a snackbar; other codes just hide the loading
     * view.
     */
    internal fun handleInvitedUserResponse(response: Resource2<BaseResponse>) {
        when (response) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    it.msg?.let { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
                    setResult(RESULT_OK)
                    finish()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                response.errorCode?.let {
                    when (it.toInt()) {
                        41413, 41414, 41415 -> {
                            inviteHouseholdMemberViewModel.showSnackbarMessage(it.toInt())
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // Rows read deviceList by position and the count follows its size. So the list must be
        // changed before notifyDataSetChanged is called.
        adapter = object : BaseRecyclerAdapter(R.layout.item_household_camera) {
            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val deviceInfo = deviceList[position]
                holder?.getTextView(R.id.cameraName)?.let {
                    it.text = deviceInfo.nickName
                }
                holder?.getImageView(R.id.cameraThumbnail)?.let {
                    it.setImageResource(deviceInfo.getResByKey("thumbnail"))
                }

                // This list only shows the name and thumbnail, so the detail and indicator views
                // are always hidden.
                holder?.getTextView(R.id.cameraDetail)?.visibility = View.GONE
                holder?.getImageView(R.id.cameraIndicator)?.visibility = View.GONE
            }

            override fun getItemCount(): Int {
                return deviceList.size
            }
        }
    }

    /**
     * Handles the monitoring reply. It keeps the cached fenraTiaDevices that appear armed in the
     * reply and shows them.
     */
    internal fun handleProMonitorCameraResponse(response: Resource2<MonitorCameraInfoResponse>?) {
        if (response is Resource2.Loading) {
            showLoading()
        } else if (response is Resource2.Success) {
            response.data?.let {
                dismissLoading()

                // Each cached device is checked against every reply entry. It is kept when its uid
                // equals an entry's eiNumber with armStatus 1. Example: entries (uid1, 1), (uid2,
                // 0) keep only uid1. Two armed entries with the same eiNumber would add that
                // device twice.
                val proList = mutableListOf<DeviceInfo>()
                DeviceManager.getInstance().fenraTiaDevices.forEach { dev ->
                    it.data?.let { ds ->
                        ds.forEach { s ->
                            if (dev.uid == s.eiNumber && s.armStatus == 1) {
                                proList.add(dev)
                            }
                        }
                    }
                }
                // Refills the same list the adapter reads instead of swapping in a new one.
                deviceList.clear()
                deviceList.addAll(proList)
                adapter?.notifyDataSetChanged()
                // Past five cameras, the card takes the recycler view's layout params.
                if (deviceList.size > 5){
                    val params = binding?.recyclerViewCameralist?.layoutParams as LinearLayout.LayoutParams
                    binding?.cardCameralistHousehold?.layoutParams = params }
            }
        } else if (response is Resource2.Error) {
            dismissLoading()
            // Monitoring errors become a toast, while device-list errors in
            // handleDeviceListResponse become a snackbar.
            response.errorCode?.let { inviteHouseholdMemberViewModel.showToastMessage(it.toInt()) }
        }
    }

    internal fun handleDeviceListResponse(response: Resource2<Boolean>?) {
        if (response is Resource2.Success) {
            response.data?.let {
                // A successful device refresh with data goes on to the monitoring request, which
                // fills deviceList later.
                inviteHouseholdMemberViewModel.getMonitoringCameraList(MonitorCameraRequest(MonitoringManager.getInstance().getCurrentUserId()))
                // Redraws the current deviceList now. The filtered list shows when
                // handleProMonitorCameraResponse runs.
                adapter?.notifyDataSetChanged()
            }
        } else if (response is Resource2.Error) {
            response.errorCode?.let { inviteHouseholdMemberViewModel.showSnackbarMessage(it.toInt()) }
        }
    }

    /**
     * Each stream is watched through observeNonNull and passed to its own handler.
     */
    private fun registerObserver() {
        observeNonNull(inviteHouseholdMemberViewModel.shareInviteResponse) {
            handleInvitedUserResponse(it)
        }
        observeNonNull(inviteHouseholdMemberViewModel.deviceListUpdated) {
            handleDeviceListResponse(it)
        }
        observeNonNull(inviteHouseholdMemberViewModel.monitorCameras) {
            handleProMonitorCameraResponse(it)
        }
    }
}
