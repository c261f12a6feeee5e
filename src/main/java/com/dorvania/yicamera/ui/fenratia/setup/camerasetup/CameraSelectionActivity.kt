/*
 * Lets the user pick which of their cameras a monitoring service should watch, either as one step
 * of first-time setup or from settings. onCreate wires observers and requests the device list. Its
 * success handler builds the adapter, which the monitored-camera and supported-model handlers then
 * read and update; both requests are issued from that handler. Checkbox taps keep selectedDevices
 * in step with the rows, while prevSelectedDevices keeps the ids that were armed when the screen
 * loaded. The Next button turns both into comma-joined add and remove strings and routes to the
 * update screen, the acknowledge screen or a direct save, whose result either finishes the screen
 * or completes setup.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.ArraySet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.body.AddDeviceToProMoRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmCameraSelectionBinding
import com.dorvania.yicamera.databinding.ItemPmCameraSelectionBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecurityNoCameraSelectedDialog
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.bumptech.glide.Glide
import com.syvolin.base.util.disable
import com.syvolin.base.util.enable
import app.di.AppModuleManager

class CameraSelectionActivity : DaggerBaseActivity() {

    /**
     * Nullable view binding, set once in onCreate; every access goes through a safe call.
     */
    private var binding: ActivityPmCameraSelectionBinding? = null
    /**
     * Created by handleDeviceListResponse; the monitoring and model handlers read it, so they
     * depend on that handler having run first.
     */
    private lateinit var deviceListAdapter: DeviceListAdapter
    private lateinit var viewModel: CameraSetUpViewModel
    /**
     * Read from the "INTENT_KEY_PRO_MONITORING_SETTINGS" extra; true selects the settings flow
     * (save and finish), false the first-time setup flow.
     */
    private var fromSettings = false
    /**
     * Request code for CameraUpdateActivity; onActivityResult acts only on this code with
     * RESULT_OK.
     */
    private val REQUEST_UPDATE_CAMERA = 20001

    /**
     * Currently checked devices. As a set, adding the same DeviceInfo twice keeps one entry.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private val selectedDevices = ArraySet<DeviceInfo>()
    /**
     * DIDs of cameras found armed on the service at load time. Any of these missing from the
     * current selection is sent as removed.
     */
    private val prevSelectedDevices = arrayListOf<String>()

    fun handleDeviceListResponse(data: Resource2<List<DeviceInfo>>) {
        when (data) {
            is Resource2.Success -> {
                data.data?.let {
                    dismissLoading()
                    // Sorts by cameraState, then by nickName among equal states. The adapter sorts
                    // again by cameraState alone, and because that sort is stable, the name order
                    // within each state survives.
                    val sortedList = it.sortedWith(compareBy({ deviceInfo -> deviceInfo.cameraState },
                            { deviceInfo -> deviceInfo.nickName }))
                    deviceListAdapter = DeviceListAdapter(sortedList)
                    binding?.rvDeviceList?.apply {
                        adapter = deviceListAdapter
                    }
                    // Only in the settings flow is the existing monitoring list fetched, so that
                    // cameras already armed start out checked.
                    if (fromSettings) {
                        val id =
                                MonitoringManager.getInstance().getCurrentUserId()
                        viewModel.getMonitoringCameraList(MonitorCameraRequest(id))
                    }
                    // Supported models are requested after the adapter exists, because their
                    // handler writes into deviceListAdapter.deviceList.
                    viewModel.getFenraTiaDeviceModels()
                }
            }
            is Resource2.Loading -> showLoading()
            is Resource2.Error -> {
                dismissLoading()
                // When the error carries no code, nothing is shown beyond hiding the loader.
                data.errorCode?.let(viewModel::showSnackbarMessage)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun handleMonitoringCameraResponse(resource: Resource2<MonitorCameraInfoResponse>) {
        when (resource) {
            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    val list = it.data
                    if (!list.isNullOrEmpty()) {
                        list.forEach { cameraInfo ->
                            // Cameras already armed on the monitoring service start out selected
                            val info = deviceListAdapter.deviceList.find {
                                // Matches on DID and requires armStatus 1. A camera the service
                                // lists with any other armStatus stays unchecked. find takes the
                                // first row with that DID.
                                cameraInfo.eiNumber == it.DID && cameraInfo.armStatus == 1
                            }

                            info?.let {
                                // Marks the row checked, adds it to the live selection, and
                                // records its DID as the baseline for later removal.
                                it.setSelected(true)
                                selectedDevices.add(it)
                                prevSelectedDevices.add(it.DID)
                            }
                        }
                        // Rebinds every row so the pre-checked boxes appear.
                        deviceListAdapter.notifyDataSetChanged()
                    }

                }
            }
            is Resource2.Loading -> showLoading()
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let(viewModel::showSnackbarMessage)
            }
        }
    }

    fun handleSaveResponse(resource: Resource2<Boolean>) {
        when (resource) {
            is Resource2.Success -> {
                // Reacts only when the response carries data; a Success with null data leaves the
                // loader showing.
                resource.data?.let {
                    dismissLoading()
                    // Settings flow: confirm and close. Setup flow: advance the setup step, whose
                    // result arrives in handleSetupCompletedResponse.
                    if (fromSettings) {
                        helper.showMessage(getString(R.string.Zh2))
                        finish()
                    } else {
                        viewModel.setUpStepToMonitoringSetUpCompleted()
                    }
                }
            }
            is Resource2.Loading -> showLoading()
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let(viewModel::showSnackbarMessage)
            }
        }
    }

    fun handleSetupCompletedResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    // Ends setup: closes this screen and opens MainActivity on the fragment id
                    // passed as "main_fragment".
                    helper.showMessage(R.string.qp2)
                    finish()
                    Intent(this, MainActivity::class.java).run {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("main_fragment", R.id.mg0)
                        // A negative request code means no result comes back, so this behaves as a
                        // plain start.
                        startActivityForResult(this, -1, null)
                    }
                }
            }
            is Resource2.Loading -> showLoading()
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let(viewModel::showToastMessage)
            }
        }
    }

    fun handleSupportedDeviceModelResponse(data: Resource2<List<ProDeviceModel>>) {
        when (data) {
            is Resource2.Success -> {
                data.data?.let {
                    dismissLoading()
                    // For each device, the first model whose model string equals the device's
                    // stringModel is applied with setProsecurityParam. Devices with no match are
                    // left unchanged.
                    deviceListAdapter.deviceList.forEach { deviceInfo ->
                        for (proDeviceModel in it) {
                            if (deviceInfo.stringModel == proDeviceModel.model) {
                                deviceInfo.setProsecurityParam(proDeviceModel)
                                break
                            }
                        }
                    }
                    // Sorts again by cameraState after the parameters are applied; the sort is
                    // stable, so rows of equal state keep their previous order.
                    deviceListAdapter.deviceList.apply {
                        if (size > 1)
                            sortBy { deviceInfo -> deviceInfo.cameraState }
                    }
                    deviceListAdapter.notifyDataSetChanged()
                }
            }
            is Resource2.Loading -> showLoading()
            is Resource2.Error -> {
                dismissLoading()
                data.errorCode?.let(viewModel::showSnackbarMessage)
            }
        }
    }

    /**
     * Each LiveData is tied to this activity's lifecycle. The handlers pass data along by issuing
     * the next request, in the order device list, then monitoring list and models.
     */
    private fun registerObserver() {
        observeNonNull(this, viewModel.data, ::handleDeviceListResponse)
        observeNonNull(this, viewModel.supportedModels, ::handleSupportedDeviceModelResponse)
        observeNonNull(this, viewModel.monitorCameras, ::handleMonitoringCameraResponse)
        observeNonNull(this, viewModel.cameraStatus, ::handleSaveResponse)
        observeNonNull(this, viewModel.setupCompleted, ::handleSetupCompletedResponse)
    }

    override fun getViewModel(): BaseViewModel? = viewModel


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reached when CameraUpdateActivity returns OK. In the setup flow nothing is saved here.
        if (REQUEST_UPDATE_CAMERA == requestCode && resultCode == Activity.RESULT_OK) {
            if (fromSettings) {
                var selected = ""
                var removed = ""
                for (deviceInfo in selectedDevices) {
                    // Builds a string with a leading comma, e.g. uids a and b give ",a,b";
                    // substring(1) later drops that first comma.
                    selected += ",${deviceInfo.uid}"
                }

                for (id in prevSelectedDevices) {
                    // Every previously monitored id not among the ids of the joined selection
                    // is listed as removed. For example, selected ",a,b" with previous [a, c]
                    // gives removed ",c".
                    if (!selected.split(",").contains(id)) removed += ",$id"
                }
                // An empty selection is sent as "," and an empty removed list as "". Otherwise the
                // leading comma is stripped, e.g. ",c" becomes "c".
                viewModel.saveCameraList(
                        AddDeviceToProMoRequest(
                                if (selected.isNotEmpty()) selected.substring(1) else ",",
                                if (removed.isNotEmpty()) removed.substring(1) else removed
                        )
                )
            }
        }
        // Called for every request code, after the update result is handled.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmCameraSelectionBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Injection must run before viewModelFactory is used on the next line.
        AppModuleManager.yiAppComponent.injectCameraSelection(this)

        // The ViewModel is scoped to this activity, so it survives configuration changes together
        // with its LiveData.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CameraSetUpViewModel::class.java)

        setTitle(R.string.pj2)
        // Observers are registered before getDeviceList so that they receive its Loading and
        // result states.
        registerObserver()
        viewModel.getDeviceList()
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        binding?.btnNext?.apply {
            // In the settings flow the button starts disabled and is enabled only by the first
            // checkbox tap in onCheckChanged. In the setup flow it starts enabled.
            isEnabled = false
            if (fromSettings) {
                text = getString(R.string.Hu1)
                isEnabled = false
            } else {
                text = getString(R.string.Cu1)
                isEnabled = true
            }
        }

        binding?.btnNext?.setOnClickListener {
            // Recomputed on every click from the current selection, with the same leading-comma
            // format as in onActivityResult.
            var selected = ""
            for (deviceInfo in selectedDevices) {
                selected += ",${deviceInfo.uid}"
            }

            // Previously monitored cameras that are no longer selected
            var removed = ""

            for (id in prevSelectedDevices) {
                // split(",") of ",a,b" yields "", "a" and "b", so each previous id is tested
                // against the uids in the selection.
                if (!selected.split(",").contains(id)) removed += ",$id"
            }

            // With nothing selected, saving happens only after the user confirms the dialog.
            // Cancelling leaves the screen as it is.
            if (selectedDevices.isEmpty()) {
                val dialog = SecurityNoCameraSelectedDialog().apply {
                    setConfirmListener(object : SecurityNoCameraSelectedDialog.ClickListener {
                        override fun onShown() {}

                        override fun cancel() {}

                        override fun confirm() {
                            val addList =
                                    if (selected.isNotEmpty()) selected.substring(1) else ","
                            val deleteList =
                                    if (removed.isNotEmpty()) removed.substring(1) else removed
                            viewModel.saveCameraList(AddDeviceToProMoRequest(addList, deleteList))

                        }
                    })
                }
                dialog.show(supportFragmentManager, SecurityNoCameraSelectedDialog::class.java.simpleName)
            } else {
                // Only online cameras whose firmware fails compareFullVersion against
                // fenraTiaVersion need an update. Offline cameras are never routed to the
                // update screen.
                val updateRequiredCameras = selectedDevices.find {
                    // find stops at the first camera needing an update. The filter below then
                    // collects all of them for the update screen.
                    it.isOnline && !it.compareFullVersion(it.firmwareVersion, it.fenraTiaVersion)
                }
                if (updateRequiredCameras != null) {
                    Intent(this, CameraUpdateActivity::class.java).let {
                        it.putExtra(CameraUpdateActivity.getDeviceList(),
                                selectedDevices.filter {
                                    it.isOnline && !it.compareFullVersion(it.firmwareVersion, it.fenraTiaVersion)
                                }.toCollection(ArrayList())
                        )
                        it.putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", fromSettings)
                        it.putExtra(AcknowledgeCameraSetupActivity.DEVICE_DELETED_LIST,
                                if (removed.isNotEmpty()) removed.substring(1) else removed)
                        // The update screen's OK result is handled in onActivityResult; return
                        // stops this click from also saving or opening the acknowledge screen.
                        startActivityForResult(it, REQUEST_UPDATE_CAMERA, null)
                        return@setOnClickListener
                    }
                }
                // The settings flow saves straight away, and handleSaveResponse then finishes. The
                // setup flow hands both strings to the acknowledge screen.
                if (fromSettings) {
                    val addList =
                            if (selected.isNotEmpty()) selected.substring(1) else ","
                    val deleteList =
                            if (removed.isNotEmpty()) removed.substring(1) else removed
                    viewModel.saveCameraList(AddDeviceToProMoRequest(addList, deleteList))
                } else {
                    Intent(this, AcknowledgeCameraSetupActivity::class.java).apply {
                        putExtra(AcknowledgeCameraSetupActivity.DEVICE_LIST,
                                if (selected.isNotEmpty()) selected.substring(1) else selected)
                        putExtra(AcknowledgeCameraSetupActivity.DEVICE_DELETED_LIST,
                                if (removed.isNotEmpty()) removed.substring(1) else removed)
                        startActivityForResult(this, -1, null)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The guard covers destruction before any device list arrived. Otherwise each listed
        // DeviceInfo has its selected flag cleared.
        if (::deviceListAdapter.isInitialized) {
            deviceListAdapter.deviceList.forEach { it.isSelected = false }
        }
        super.onDestroy()
    }

    /**
     * Inner class, so rows can read and change the activity's selectedDevices and binding
     * directly.
     */
    inner class DeviceListAdapter(deviceInfo: List<DeviceInfo>)
        : RecyclerView.Adapter<DeviceListAdapter.DeviceDetailViewHolder>() {

        /**
         * Holds a copy of the list it was given; the activity's handlers sort and change this copy
         * in place.
         */
        var deviceList = ArrayList<DeviceInfo>()

        init {
            deviceList.clear()
            deviceList.addAll(deviceInfo)

            if (deviceList.size > 1)
                // Stable sort by cameraState only; lists of zero or one entry are left as they
                // are.
                deviceList.sortBy { deviceInfo -> deviceInfo.cameraState }
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        override fun onBindViewHolder(viewHolder: DeviceDetailViewHolder, position: Int) {
            viewHolder.bindData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): DeviceDetailViewHolder {
            val itemBinding = ItemPmCameraSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeviceDetailViewHolder(itemBinding)
        }

        inner class DeviceDetailViewHolder(private val itemBinding: ItemPmCameraSelectionBinding)
            : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindData(position: Int) {
                with(itemView) {
                    // The thumbnail resource comes from getResByKey with the model and the
                    // "thumbnail" key, and is cropped to a circle.
                    Glide.with(context).load(
                            DeviceInfo.getResByKey(
                                    deviceList[position].model,
                                    "thumbnail"
                            )
                    ).circleCrop().into(itemBinding.ivIcon)

                    itemBinding.tvTitle.text = deviceList[position].nickName
                    itemBinding.cbSelect.isChecked = deviceList[position].isSelected
                    // The position is stored as the tag so the click handler passes the row index
                    // to onCheckChanged.
                    itemBinding.cbSelect.tag = position

                    deviceList[position].cameraState.let { state->
                        if(state == DeviceInfo.CameraState.ONLINE_COMPATIBLE) {
                            // The right-hand drawable differs for ONLINE_COMPATIBLE from the
                            // drawable used for every other state.
                            itemBinding.cbSelect.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.Op0,0)
                        } else {
                            itemBinding.cbSelect.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.Np0,0)
                        }
                    }

                    itemBinding.cbSelect.setOnClickListener {
                        if(deviceList[position].cameraState == DeviceInfo.CameraState.ONLINE_COMPATIBLE) {
                            itemBinding.cbSelect.isChecked
                        }
                        // Uses the checkbox's checked state after the click to select or deselect
                        // the row.
                        onCheckChanged(it.tag as Int, (it as CheckBox).isChecked)
                    }
                    // Disabled first on every bind so a recycled view does not keep the enabled
                    // state of an earlier row. Only the two ONLINE_COMPATIBLE states below enable
                    // it again, so OFFLINE and PRO_MONITORING_NOT_SUPPORTED rows cannot be
                    // toggled.
                    itemBinding.cbSelect.disable()

                    deviceList[position].cameraState.let { cameraState ->
                        when (cameraState) {
                            DeviceInfo.CameraState.ONLINE_COMPATIBLE -> {
                                itemBinding.ivStatus.visibility = View.VISIBLE
                                itemBinding.ivStatus.setImageResource(R.drawable.OD)
                                itemBinding.subTitle.text =
                                        this@CameraSelectionActivity.getString(R.string.Fu1)
                                itemBinding.subTitle.setTextColor(ContextCompat.getColor(context, R.color.q5))
                                itemBinding.cbSelect.enable()
                            }
                            DeviceInfo.CameraState.ONLINE_COMPATIBLE_PLUS -> {
                                itemBinding.ivStatus.visibility = View.VISIBLE
                                itemBinding.ivStatus.setImageResource(R.drawable.ND)
                                itemBinding.subTitle.text =
                                        this@CameraSelectionActivity.getString(R.string.Fu1)
                                itemBinding.subTitle.setTextColor(ContextCompat.getColor(context, R.color.w2))
                                itemBinding.cbSelect.enable()
                            }
                            DeviceInfo.CameraState.OFFLINE -> {
                                itemBinding.ivStatus.visibility = View.VISIBLE
                                itemBinding.ivStatus.setImageResource(R.drawable.MD)
                                itemBinding.subTitle.text =
                                        this@CameraSelectionActivity.getString(R.string.Du1)
                                itemBinding.subTitle.setTextColor(ContextCompat.getColor(context,R.color.t6))
                            }
                            DeviceInfo.CameraState.PRO_MONITORING_NOT_SUPPORTED -> {
                                // Unsupported cameras show no status icon, only the explanatory
                                // subtitle.
                                itemBinding.ivStatus.visibility = View.GONE
                                itemBinding.subTitle.text =
                                        this@CameraSelectionActivity.getString(R.string.kj2)
                                itemBinding.subTitle.setTextColor(ContextCompat.getColor(context,R.color.t6))
                            }
                        }
                    }
                }
            }

            private fun onCheckChanged(position: Int, checked: Boolean) {
                // Any toggle enables Next, including unchecking the last camera; the click handler
                // then takes the no-camera path.
                binding?.btnNext?.isEnabled = true
                deviceList[position].setSelected(checked)
                if (checked) {
                    selectedDevices.add(deviceList[position])
                } else {
                    // Unchecking also clears the device's service info before it leaves the
                    // selection.
                    deviceList[position].setServiceInfo(null)
                    selectedDevices.remove(deviceList[position])
                }
                // Posted to the RecyclerView, so every row rebinds after the current click
                // callback returns rather than inside it.
                binding?.rvDeviceList?.post { notifyDataSetChanged() }
            }

        }
    }
}
