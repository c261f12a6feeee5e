/*
 * Runs firmware updates for the cameras passed in through the intent and shows both the overall
 * status and each camera's status. onCreate creates one DeviceUpgradeManager per camera, and all
 * of them share onDeviceUpdateListener. Each callback writes that camera's currentUpdateState,
 * redraws the list and calls checkAndUpdateOverallUpdate. That method puts one combined state into
 * the updateState LiveData, whose observer restyles the screen in handleUpdateState. The main
 * button acts on that combined state: it starts, retries or leaves. Leaving either returns
 * RESULT_OK to the caller or opens AcknowledgeCameraSetupActivity. onDestroy releases every
 * manager.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.base.DeviceUpgradeManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityPmCameraUpdateBinding
import com.dorvania.yicamera.databinding.ItemPmCameraUpdateBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.bumptech.glide.Glide
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.gone
import com.syvolin.base.util.visible
import app.di.AppModuleManager

/**
 * Screen that updates camera firmware. Its state is the camera list, one upgrade manager per
 * camera, and one LiveData state that sums them up.
 */
class CameraUpdateActivity : DaggerBaseActivity() {
    /**
     * Nullable view binding, so every view access below goes through a safe call.
     */
    private var binding: ActivityPmCameraUpdateBinding? = null
    /**
     * The cameras being updated, in intent order. The adapter, the listener callbacks and the
     * summary logic all read and change the currentUpdateState of these same objects.
     */
    private var deviceList: ArrayList<DeviceInfo> = arrayListOf()
    /**
     * Set from the intent. It decides whether leaving the screen returns a result or opens the
     * acknowledge screen.
     */
    private var fromSettings: Boolean = false

    // Firmware update
    private val deviceUpdateHelper = ArrayList<DeviceUpgradeManager>()
    /**
     * Combined state of all cameras. Each value is passed to handleUpdateState through the
     * observer set up in registerObserver.
     */
    private val updateState = MutableLiveData<DeviceInfo.UpdateState>()
    private lateinit var adapter: DeviceListAdapter
    /**
     * Number of cameras in FAILED, as last counted by checkAndUpdateOverallUpdate.
     * handleUpdateState uses it in the FAILED header.
     */
    private var failed = 0
    /**
     * Created once and reused each time a timeout is reported.
     */
    private var y21GAFailedDialog: BaseStyleDialog? = null

    /**
     * Intent extra keys, with getters so other screens can put the device list under the same
     * names.
     */
    companion object {
        private const val DEVICE_LIST = "DEVICE_LIST"
        private const val DEVICE_DELETED_LIST = "DEVICE_DELETED_LIST"
        fun getDeviceList(): String = DEVICE_LIST
        fun getDeviceDeletedList(): String = DEVICE_DELETED_LIST
    }

    /**
     * No view model. All state lives in the fields of this activity.
     */
    override fun getViewModel(): BaseViewModel? = null

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmCameraUpdateBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        AppModuleManager.yiAppComponent.injectCameraUpdate(this)
        setTitle(R.string.camera_update_title)
        // Starts the screen in UPDATE_AVAILABLE, so the first button press goes to
        // updateCameraFirmware.
        updateState.value = DeviceInfo.UpdateState.UPDATE_AVAILABLE
        registerObserver()

        // The caller must put a serializable ArrayList<DeviceInfo> under DEVICE_LIST. Without it
        // the cast fails.
        deviceList = intent.getSerializableExtra(DEVICE_LIST) as ArrayList<DeviceInfo>
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)

        // Every camera is reset to UPDATE_AVAILABLE whatever state it arrived with. A manager is
        // created for each one, so deviceUpdateHelper matches deviceList in size and order.
        deviceList.forEach { deviceInfo ->
            deviceInfo.currentUpdateState = DeviceInfo.UpdateState.UPDATE_AVAILABLE
            val deviceUpdate = DeviceUpgradeManager(deviceInfo, onDeviceUpdateListener)
            deviceUpdateHelper.add(deviceUpdate)
        }

        adapter = DeviceListAdapter()

        // Device update click listner
        binding?.btnUpdate?.setOnClickListener {
            // The button's action follows the combined state. While UPDATING the button is hidden,
            // and the else branch ignores any click.
            when (updateState.value) {
                DeviceInfo.UpdateState.UPDATED -> {
                    allCameraUpdated()
                }

                DeviceInfo.UpdateState.FAILED -> {
                    retryUpdateCameraFirmware()
                }

                DeviceInfo.UpdateState.UPDATE_AVAILABLE -> {
                    updateCameraFirmware()
                }

                else -> {}
            }

        }

        binding?.txtContinue?.setOnClickListener {
            goToAcknowledgeScreen()
        }


        binding?.rvDeviceList?.adapter = adapter
    }

    /**
     * Runs once every camera is updated or up to date. It leads to the same exit as the continue
     * link.
     */
    private fun allCameraUpdated() {
        goToAcknowledgeScreen()
    }

    /**
     * Restyles the screen for a combined state. The button is made visible and the footer hidden
     * first, so that state from an earlier UPDATING pass is cleared before the branch for the new
     * state runs.
     */
    internal fun handleUpdateState(updateState: DeviceInfo.UpdateState?) {
        binding?.btnUpdate?.visible()
        binding?.tvFooter?.gone()
        when (updateState) {
            DeviceInfo.UpdateState.UPDATE_AVAILABLE -> {
                binding?.btnUpdate?.setLoading(false)
                binding?.btnUpdate?.text = getString(R.string.camera_update_start)
            }

            // While updating, the button, the continue link and the retry paths are all hidden.
            // Only the footer shows, and the screen waits for listener callbacks.
            DeviceInfo.UpdateState.UPDATING -> {
                binding?.btnUpdate?.setLoading(true)
                binding?.btnUpdate?.gone()
                binding?.tvFooter?.visible()
                binding?.txtContinue?.gone()
                binding?.ivImage?.setImageResource(R.drawable.img_camera_updating)
                binding?.tvHeader?.setText(R.string.camera_updating_title)
                binding?.tvDesc?.text = getString(R.string.camera_updating_desc)
            }

            DeviceInfo.UpdateState.UPDATED -> {
                binding?.btnUpdate?.setLoading(false)
                binding?.btnUpdate?.text = getString(R.string.camera_update_continue)
                binding?.ivImage?.setImageResource(R.drawable.img_camera_updated)
                // The count is passed twice, as both the number done and the total. The only
                // choice here is between the singular and plural text.
                if (deviceList.size > 1) {
                    binding?.tvHeader?.text = StringFormatUtils.format3(getString(R.string.camera_updated_title_plural), deviceList.size,deviceList.size,)
                } else {
                    binding?.tvHeader?.text = StringFormatUtils.format3(getString(R.string.camera_updated_title), deviceList.size,deviceList.size,)
                }

                binding?.tvDesc?.text = getString(R.string.camera_updated_desc)
            }

            DeviceInfo.UpdateState.FAILED -> {
                binding?.btnUpdate?.setLoading(false)
                binding?.btnUpdate?.text = getString(R.string.camera_update_retry)
                binding?.ivImage?.setImageResource(R.drawable.img_camera_update_failed)
                // deviceList.size - failed is the number of cameras that did not fail. For
                // example, with 3 cameras and failed = 1 the value is 2, which picks the plural
                // text formatted with 2 and 3. With 2 cameras and failed = 1 it is 1, which picks
                // the singular text.
                if (deviceList.size - failed > 1) {
                    binding?.tvHeader?.text = StringFormatUtils.format3(getString(R.string.camera_update_failed_title_plural), deviceList.size - failed,deviceList.size,)
                } else {
                    binding?.tvHeader?.text = StringFormatUtils.format3(getString(R.string.camera_update_failed_title), deviceList.size - failed,deviceList.size,)
                }
                binding?.tvDesc?.text = getString(R.string.camera_update_failed_desc)
                // The continue link appears only here. It lets the user leave while some cameras
                // are still failed.
                binding?.txtContinue?.visible()
            }

            else -> {}
        }
    }

    /**
     * Shows one row per camera, read straight from deviceList. Callers use notifyDataSetChanged
     * after changing any camera's state.
     */
    inner class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceDetailViewHolder>() {

        inner class DeviceDetailViewHolder(private val itemBinding: ItemPmCameraUpdateBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            @SuppressLint("SetTextI18n")
            fun bindData(position: Int) {
                // Row views are recycled, so the status views are reset to their defaults before
                // the branches run. The checks are tried in order and the first match wins.
                val context = itemView.context
                val device = deviceList[position]

                Glide.with(context)
                    .load(DeviceInfo.getResByKey(device.model, "thumbnail"))
                    .circleCrop()
                    .into(itemBinding.ivDevice)

                itemBinding.tvName.text = device.nickName
                itemBinding.ivCompatibility.visible()
                itemBinding.txtCompatibility.visible()
                itemBinding.pbLoading.gone()
                // An up-to-date camera shows only its thumbnail and name, with no status icon or
                // text.
                if (device.isUpToDate()) {
                    itemBinding.ivCompatibility.gone()
                    itemBinding.txtCompatibility.gone()
                } else if (device.isUpdateAvailable()) {
                    itemBinding.ivCompatibility.setImageResource(R.drawable.ic_update_available)
                    itemBinding.txtCompatibility.text =
                        itemView.resources.getString(R.string.camera_update_status_available)
                    itemBinding.txtCompatibility.setTextColor(
                        ContextCompat.getColor(
                            this@CameraUpdateActivity,
                            R.color.update_status_alert
                        )
                    )
                } else if (device.isUpdating()) {
                    // While updating, a spinner replaces the status icon.
                    itemBinding.pbLoading.visible()
                    itemBinding.ivCompatibility.gone()
                    itemBinding.txtCompatibility.text = itemView.resources.getString(R.string.camera_update_status_updating)
                    itemBinding.txtCompatibility.setTextColor(
                        ContextCompat.getColor(
                            this@CameraUpdateActivity,
                            R.color.update_status_normal
                        )
                    )
                } else if (device.isUpdateFailed()) {
                    itemBinding.pbLoading.gone()
                    itemBinding.ivCompatibility.setImageResource(R.drawable.ic_update_failed)
                    itemBinding.txtCompatibility.text = itemView.resources.getString(R.string.camera_update_status_failed)
                    itemBinding.txtCompatibility.setTextColor(
                        ContextCompat.getColor(
                            this@CameraUpdateActivity,
                            R.color.update_status_alert
                        )
                    )
                } else if (device.isUpdated()) {
                    itemBinding.ivCompatibility.setImageResource(R.drawable.ic_update_done)
                    itemBinding.txtCompatibility.text = itemView.resources.getString(R.string.camera_update_status_updated)
                    itemBinding.txtCompatibility.setTextColor(
                        ContextCompat.getColor(
                            this@CameraUpdateActivity,
                            R.color.update_status_normal
                        )
                    )
                }
            }
        }

        override fun getItemCount(): Int =
            deviceList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceDetailViewHolder {
            val itemBinding =
                ItemPmCameraUpdateBinding.inflate(layoutInflater, parent, false)
            return DeviceDetailViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: DeviceDetailViewHolder, position: Int) {
            holder.bindData(position)
        }
    }

    /**
     * Leaves the screen. When opened from settings, it returns RESULT_OK and finishes. Otherwise
     * it opens AcknowledgeCameraSetupActivity with the camera uids as a single comma-separated
     * string.
     */
    private fun goToAcknowledgeScreen() {
        if (fromSettings) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // Each uid is added with a leading comma, and substring(1) removes the first one. For
            // example, uids a and b build ",a,b", which is sent as "a,b".
            var deviceIds = ""
            deviceList.forEach {
                deviceIds = deviceIds + "," + it.uid
            }
            val intent = Intent(this, AcknowledgeCameraSetupActivity::class.java)
            intent.putExtra(DEVICE_LIST, deviceIds.substring(1))
            // The deleted-device list is read from the incoming intent under
            // AcknowledgeCameraSetupActivity's key and sent on under this class's key.
            intent.putExtra(DEVICE_DELETED_LIST, getIntent().getStringExtra(
                AcknowledgeCameraSetupActivity.DEVICE_DELETED_LIST))
            startActivityForResult(
                intent,
                RESULT_OK
            )
        }
    }

    /**
     * One listener shared by all upgrade managers. Each camera is found by its uid. The three
     * state callbacks each set that camera's state, redraw the list and then work out the combined
     * state again.
     */
    private val onDeviceUpdateListener = object : DeviceUpgradeManager.UpgradeListener {
        override fun onProgress(uid: String, progress: Int) {
            // Marks the camera UPDATING on every progress report. The progress value is not used.
            val deviceInfo = deviceList.firstOrNull { item -> item.uid === uid }
            deviceInfo?.currentUpdateState = DeviceInfo.UpdateState.UPDATING

            adapter.notifyDataSetChanged()

            checkAndUpdateOverallUpdate()
            logY21GAEvents(uid, "y21_firmware_update_started")
        }

        override fun onDone(uid: String) {
            val deviceInfo = deviceList.firstOrNull { item -> item.uid === uid }
            deviceInfo?.currentUpdateState = DeviceInfo.UpdateState.UPDATED

            adapter.notifyDataSetChanged()

            checkAndUpdateOverallUpdate()
            logY21GAEvents(uid, "y21_firmware_update_finished")
        }

        override fun onStateChanged(uid: String, errorCode: Int) {
            val deviceInfo = deviceList.firstOrNull { item -> item.uid === uid }
            // Any state-change report marks the camera FAILED, whatever the errorCode is.
            deviceInfo?.currentUpdateState = DeviceInfo.UpdateState.FAILED

            adapter.notifyDataSetChanged()

            checkAndUpdateOverallUpdate()
            logY21GAEvents(uid, "y21_firmware_update_failed")
        }

        // A timeout shows the support dialog but does not change any camera's state or the
        // combined state.
        override fun onTimeout(uid: String) {
            showY21GAFailedDialog()
            logY21GAEvents(uid, "y21_firmware_update_failed")
        }

        override fun onRecovered(uid: String) {

        }
    }

    /**
     * Works out the combined state by priority: any camera UPDATING gives UPDATING, then any
     * FAILED gives FAILED, then all UPDATED or UP_TO_DATE gives UPDATED. If none of these apply,
     * updateState is left unchanged. For example, with states UPDATED, FAILED and UPDATING the
     * result is UPDATING. When the last camera moves to UPDATED, the result becomes FAILED with
     * failed = 1.
     */
    private fun checkAndUpdateOverallUpdate() {
        val updatingState =
            deviceList.firstOrNull { item -> item.currentUpdateState == DeviceInfo.UpdateState.UPDATING }
        val updated =
            deviceList.filter { item -> item.currentUpdateState == DeviceInfo.UpdateState.UPDATED || item.currentUpdateState == DeviceInfo.UpdateState.UP_TO_DATE }
        // failed is assigned before updateState is set, because handleUpdateState reads it when
        // building the FAILED header.
        failed = deviceList.filter { item -> item.currentUpdateState == DeviceInfo.UpdateState.FAILED }.size
        when {
            updatingState != null -> {
                this.updateState.value = DeviceInfo.UpdateState.UPDATING
            }

            failed > 0 -> {
                this.updateState.value = DeviceInfo.UpdateState.FAILED
            }

            updated.size == deviceList.size -> {
                this.updateState.value = DeviceInfo.UpdateState.UPDATED
            }
        }
    }

    private fun logY21GAEvents(uid: String, logEvent: String) {
       val deviceInfo = DeviceManager.getInstance().findByUid(uid)
        deviceInfo?.isDeviceY21GA()
    }

    /**
     * Passes each non-null combined state to handleUpdateState, tied to this activity's lifecycle.
     */
    private fun registerObserver() {
        observeNonNull(this, updateState) {
            handleUpdateState(it)
        }
    }

    /**
     * Retry path. The combined state is set to UPDATING first so the screen switches at once. Then
     * only cameras in UPDATE_AVAILABLE or FAILED are marked UPDATING, and cameras already UPDATED
     * keep their state. retryUpgrade is still called on every manager.
     */
    private fun retryUpdateCameraFirmware() {
        this.updateState.value = DeviceInfo.UpdateState.UPDATING
        deviceList.forEach {
            if (it.currentUpdateState == DeviceInfo.UpdateState.UPDATE_AVAILABLE || it.currentUpdateState == DeviceInfo.UpdateState.FAILED) {
                it.currentUpdateState = DeviceInfo.UpdateState.UPDATING
            }
        }

        adapter.notifyDataSetChanged()


        deviceUpdateHelper.forEach {
            it.retryUpgrade()
        }
    }

    /**
     * The dialog is kept between calls, but its listener is attached again on each call. It is
     * shown only if it is not already visible, and any exception while building or showing it is
     * printed instead of being thrown.
     */
    private fun showY21GAFailedDialog() {
        try {
            if (y21GAFailedDialog == null) {
                y21GAFailedDialog = BaseStyleDialog()
            }

            y21GAFailedDialog?.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
                override fun cancel() {
                }

                // Opens an email chooser with a mailto link to the support address from resources.
                override fun confirm() {
                    val TO = getString(R.string.support_email)
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$TO"))
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
                    startActivity(Intent.createChooser(emailIntent, "Send Email"))
                }

                // The text is set in onViewReady, once the dialog's views exist. Tapping outside
                // does not close it.
                override fun onViewReady() {
                    y21GAFailedDialog?.setTitleVisible(View.GONE)
                    y21GAFailedDialog?.setText(getString(R.string.y21_update_failed_message))
                    y21GAFailedDialog?.setConfirmText(getString(R.string.y21_update_failed_contact))
                    y21GAFailedDialog?.setCancelText(getString(R.string.y21_update_failed_cancel))
                    y21GAFailedDialog?.setCanceledOnTouchOutside(false)
                }
            })

            if (y21GAFailedDialog?.isVisible == false) {
                y21GAFailedDialog?.show(supportFragmentManager, "showY21GAFailedDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First-run path. It marks the same cameras as the retry path does, but calls startUpgrade on
     * every manager instead of retryUpgrade.
     */
    private fun updateCameraFirmware() {
        this.updateState.value = DeviceInfo.UpdateState.UPDATING
        deviceList.forEach {
            if (it.currentUpdateState == DeviceInfo.UpdateState.UPDATE_AVAILABLE || it.currentUpdateState == DeviceInfo.UpdateState.FAILED) {
                it.currentUpdateState = DeviceInfo.UpdateState.UPDATING
            }
        }

        adapter.notifyDataSetChanged()

        deviceUpdateHelper.forEach {
            it.startUpgrade()
        }
    }

    /**
     * Releases every upgrade manager before the activity is torn down.
     */
    override fun onDestroy() {
        deviceUpdateHelper.forEach {
            it.release()
        }
        super.onDestroy()
    }
}
