/*
 * Lists the user's own cameras and labels each row as compatible, not supported or supported for
 * pro monitoring. onCreate copies the owned devices from DevicesManager into deviceList, sorts
 * them, and builds an adapter that reads that same list on every bind. Emissions of the view
 * model's supportedModels go to handleSupportedDeviceModelResponse, which attaches model
 * parameters to matching devices, sorts again and refreshes the adapter. securityViewModel is
 * lateinit, so it must be assigned in onCreate before registerObserver or getViewModel touch it.
 */
package com.dorvania.yicamera.ui.fenratia

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.databinding.ActivityPmSecurityCameraSupportBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.AmazonAppUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.CameraListDivider
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.gone
import com.syvolin.base.util.visible
import app.di.AppModuleManager

class SecurityCameraSupportActivity : DaggerBaseActivity() {
    private var binding: ActivityPmSecurityCameraSupportBinding? = null
    /**
     * Shared by the adapter and the response handler, and changed only in place, so the adapter
     * never needs a new list reference; every change must be followed by a notify call.
     */
    private val deviceList: MutableList<DeviceInfo> = mutableListOf()
    private var adapter: BaseRecyclerAdapter? = null
    private lateinit var securityViewModel: SecurityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmSecurityCameraSupportBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection runs before viewModelFactory is read on the next statement.
        AppModuleManager.yiAppComponent.injectSecurityCameraSupport(this)

        securityViewModel =
            ViewModelProviders.of(this, viewModelFactory)[SecurityViewModel::class.java]
        // Must follow the assignment above, or reading the lateinit securityViewModel throws
        // UninitializedPropertyAccessException.
        registerObserver()

        title = getString(R.string.security_camera_support_title)
        deviceList.clear()
        deviceList.addAll(DevicesManager.getInstance().ownDevices)
        // An empty device list hides the RecyclerView and shows the not-paired layout instead.
        toggleCameraNotPairedState(deviceList.isNotEmpty())
        // sortBy orders by the natural order of cameraStateWithoutOffline and is stable, so
        // devices with equal state keep the order DevicesManager returned; lists of zero or one
        // item skip it.
        if (deviceList.size > 1) {
            deviceList.sortBy{
                it.cameraStateWithoutOffline
            }
        }
        // The adapter has to exist before it is set on the RecyclerView below.
        initAdapter()
        binding?.recyclerView?.addItemDecoration(
            CameraListDivider(
                resources.getColor(
                    R.color.camera_list_divider
                )
            )
        )
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            this
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        binding?.tvBuyAmazonCamera?.setOnClickListener {
            AmazonAppUtil.openUrl(
                this,
                "https://www.amazon.com/YI-Wireless-Security-Surveillance-Monitor/dp/B01CW4CEMS?ref_=ast_sto_dp&th=1&psc=1"
            )
        }
    }

    private fun handleSupportedDeviceModelResponse(data: Resource2<List<ProDeviceModel>>) {
        if (data is Resource2.Loading) {
            showLoading()
        } else if (data is Resource2.Success) {
            // Loading stays visible until a Success with data or an Error arrives.
            data.data?.let {
                dismissLoading()
                // Attach the pro-monitoring parameters of each matching model to the cameras
                for (item: DeviceInfo in deviceList) {
                    for (model in it) {
                        if (item.stringModel == model.model) {
                            item.setProsecurityParam(model)
                        }
                    }
                }
                // Sorting again after the parameters are attached, then notifying the whole data
                // set, makes every row rebind in the new order.
                if (deviceList.size > 1) {
                    deviceList.sortBy{
                        it.cameraStateWithoutOffline
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        } else if (data is Resource2.Error) {
            dismissLoading()
            // The error code is passed to showSnackbarMessage as an Int; a null code shows no
            // message.
            data.errorCode?.toInt()?.let {
                securityViewModel.showSnackbarMessage(it)
            }
        }
    }

    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.item_security_camera_support) {
            override fun onBindViewData(vh: AntsViewHolder?, position: Int) {
                // Rows are read by position from deviceList, the same list getItemCount measures,
                // so binding and count stay in step.
                val item = deviceList[position]
                vh?.getTextView(R.id.tvCameraName)?.text = item.nickName
                vh?.getImageView(R.id.ivCameraThumbnail)?.setImageResource(item.getResByKey("thumbnail"))

                // Two states get their own icon, text and color; every other state, whatever it
                // is, falls to the supported branch.
                when (deviceList[position].cameraStateWithoutOffline) {
                    DeviceInfo.CameraState.ONLINE_COMPATIBLE -> {
                        vh?.getImageView(R.id.ivCameraState)?.setImageResource(R.drawable.ic_camera_compatible)
                        vh?.getTextView(R.id.tvCameraState)?.text =
                            getString(R.string.camera_compatible)
                        vh?.getTextView(R.id.tvCameraState)
                            ?.setTextColor(Color.parseColor("#9849FF"))
                    }

                    DeviceInfo.CameraState.PRO_MONITORING_NOT_SUPPORTED -> {
                        vh?.getImageView(R.id.ivCameraState)?.setImageResource(R.drawable.ic_camera_not_supported)
                        vh?.getTextView(R.id.tvCameraState)?.text =
                            getString(R.string.camera_not_supported)
                        vh?.getTextView(R.id.tvCameraState)
                            ?.setTextColor(Color.parseColor("#E42749"))
                    }

                    else -> {
                        vh?.getImageView(R.id.ivCameraState)?.setImageResource(R.drawable.ic_camera_supported)
                        vh?.getTextView(R.id.tvCameraState)?.text =
                            getString(R.string.camera_supported)
                        vh?.getTextView(R.id.tvCameraState)?.setTextColor(Color.parseColor("#00BAAD"))

                    }
                }
            }

            override fun getItemCount(): Int {
                return deviceList.size
            }
        }
    }

    private fun registerObserver() {
        // Each emission of supportedModels, including Loading and Error, is routed to the single
        // handler.
        observeNonNull(securityViewModel.supportedModels, {
            handleSupportedDeviceModelResponse(it)
        })
    }

    // Shows the camera list when cameras are paired, otherwise the not-paired layout
    private fun toggleCameraNotPairedState(isPaired: Boolean) {
        if (isPaired) {
            binding?.cameraSupportTitle?.text =
                resources.getString(R.string.camera_support_title_paired)
            binding?.recyclerView?.visible()
            binding?.camerasNotPairedLayout?.gone()
        } else {
            binding?.cameraSupportTitle?.text =
                resources.getString(R.string.camera_support_title_not_paired)
            binding?.recyclerView?.gone()
            binding?.camerasNotPairedLayout?.visible()
        }
    }

    /**
     * Hands the base activity the same view model instance; calling this before onCreate assigns
     * it would throw.
     */
    override fun getViewModel(): BaseViewModel =
        securityViewModel
}
