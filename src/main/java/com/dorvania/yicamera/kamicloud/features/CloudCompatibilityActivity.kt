/*
 * Lists the user's visible devices and marks which ones support the cloud feature named by the
 * INTENT_KEY_CLOUD_FEATURES_FROM extra. onCreate reads that key into from and sorts devices into
 * supported and unsupported lists. It appends the unsupported ones after the supported ones in
 * deviceList, then attaches the adapter and fills the header. The sort loop, the adapter's when
 * and setCompatibilityView all branch on the same key strings, so a new feature key has to be
 * added in all three places. Unknown keys mark every device unsupported and leave the header as
 * inflated.
 */
package com.dorvania.yicamera.kamicloud.features

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityCloudCompatibilityBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.CameraListDivider
import com.syvolin.base.ui.SimpleBarRootActivity

class CloudCompatibilityActivity : SimpleBarRootActivity() {
    /**
     * Null until onCreate inflates it, which is why every access goes through ?.
     */
    private var binding: ActivityCloudCompatibilityBinding? = null
    private var adapter: BaseRecyclerAdapter? = null
    /**
     * Replaced in onCreate by the intent extra. It selects both the sort rule and the texts used
     * for rows and header.
     */
    private var from = "fromPersonSettings"
    /**
     * Rows shown by the adapter, supported devices first, then unsupported ones.
     */
    private val deviceList: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Used only during the sort in onCreate, so that unsupported devices can be appended after
     * every supported one.
     */
    private val unSupportDeviceList: MutableList<DeviceInfo> = mutableListOf()

    private fun initAdapter() {
        // The adapter reads deviceList by position, so the item count and row contents follow that
        // list directly.
        adapter = object : BaseRecyclerAdapter(R.layout.tm) {
            override fun getItemCount(): Int {
                return deviceList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val info = deviceList[position]
                holder?.getTextView(R.id.cU0)?.setText(info.nickName)
                holder?.getTextView(R.id.RZ0)?.setText(getString(if (info.isOnline) R.string.OC2 else R.string.NC2))
                holder?.getImageView(R.id.BF)?.setImageResource(info.deviceIconRes)
                // Each branch applies the same support test as the sort in onCreate, so a row's
                // mark agrees with its place in the list. Unsupported rows get one icon, text and
                // colour, and supported rows get the other set.
                when {
                    from == "fromPersonSettings" -> {
                        if (!info.personDetectSupport()) {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.SF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.YU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#E42749"))
                        } else {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.RF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.XU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#003B70"))
                        }
                    }

                    from == "fromVehicleSettings" -> {
                        if (!info.vehicleDetectSupport()) {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.SF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.YU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#E42749"))
                        } else {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.RF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.XU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#003B70"))
                        }
                    }

                    from == "fromAnimalSettings" -> {
                        if (!info.petDetectSupport()) {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.SF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.YU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#E42749"))
                        } else {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.RF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.XU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#003B70"))
                        }
                    }

                    // Face detection and face recognition share a single support test.
                    from == "fromFaceDetectionSettings"||from=="fromFaceRecognitionSettings" -> {
                        if (!info.faceDetactAISupport()) {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.SF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.YU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#E42749"))
                        } else {
                            holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.RF)
                            holder?.getTextView(R.id.QO0)?.setText(getString(R.string.XU0))
                            holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#003B70"))
                        }
                    }

                    else -> {
                        holder?.getImageView(R.id.mF)?.setImageResource(R.drawable.SF)
                        holder?.getTextView(R.id.QO0)?.setText(getString(R.string.YU0))
                        holder?.getTextView(R.id.QO0)?.setTextColor(Color.parseColor("#E42749"))
                    }
                }
            }
        }
    }

    private fun setCompatibilityView() {
        // An empty key, or any key not matched below, leaves the header views as they were
        // inflated.
        if (from.isNotEmpty())
            when (from) {
                "fromPersonSettings" -> {
                    binding?.compatibilityImageView?.setImageResource(R.drawable.QF)
                    binding?.compatibilityTitleTextView?.setText(getString(R.string.QV0))
                    binding?.compatibilityNoteTextView?.setText(getString(R.string.OV0))
                }

                "fromVehicleSettings" -> {
                    binding?.compatibilityImageView?.setImageResource(R.drawable.TF)
                    binding?.compatibilityTitleTextView?.setText(getString(R.string.UW0))
                    binding?.compatibilityNoteTextView?.setText(getString(R.string.RW0))
                }

                "fromAnimalSettings" -> {
                    binding?.compatibilityImageView?.setImageResource(R.drawable.OF)
                    binding?.compatibilityTitleTextView?.setText(getString(R.string.VU0))
                    binding?.compatibilityNoteTextView?.setText(getString(R.string.SU0))
                }

                "fromFaceDetectionSettings" -> {
                    binding?.compatibilityImageView?.setImageResource(R.drawable.PF)
                    binding?.compatibilityTitleTextView?.setText(getString(R.string.lV0))
                    binding?.compatibilityNoteTextView?.setText(getString(R.string.Uo1))
                }

                "fromFaceRecognitionSettings" -> {
                    binding?.compatibilityImageView?.setImageResource(R.drawable.PF)
                    binding?.compatibilityTitleTextView?.setText(getString(R.string.lV0))
                    binding?.compatibilityNoteTextView?.setText(getString(R.string.Uo1))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudCompatibilityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.qV0))
        val intent = intent
        // When the extra is missing, getStringExtra returns null and Kotlin's toString on null
        // yields "null". So from is never null, and that value falls through to the
        // all-unsupported paths.
        from = intent?.getStringExtra("INTENT_KEY_CLOUD_FEATURES_FROM").toString()
        deviceList.clear()
        unSupportDeviceList.clear()
        // supported devices are listed first, unsupported ones after them
        val list = DevicesManager.getInstance().getVisibleDevices()
        for (info in list) {
            if (from == "fromPersonSettings" && info.personDetectSupport()) {
                deviceList.add(info)
                continue
            }
            if (from == "fromVehicleSettings" && info.vehicleDetectSupport()) {
                deviceList.add(info)
                continue
            }
            if (from == "fromAnimalSettings" && info.petDetectSupport()) {
                deviceList.add(info)
                continue
            }

            // The support check is nested, so an unsupported device for a face key falls through
            // to the unsupported list like the other cases.
            if (from == "fromFaceDetectionSettings" || from == "fromFaceRecognitionSettings" ) {
                if (info.faceDetactAISupport()) {
                    deviceList.add(info)
                    continue
                }
            }
            unSupportDeviceList.add(info)
        }
        // Order within each group stays the order returned by getVisibleDevices.
        deviceList.addAll(unSupportDeviceList)
        initAdapter()
        binding?.cameraCompatibilityList?.addItemDecoration(CameraListDivider(resources.getColor(R.color.Pb)))
        binding?.cameraCompatibilityList?.setHasFixedSize(true)
        binding?.cameraCompatibilityList?.layoutManager = LinearLayoutManager(this)
        // Attached after deviceList is final, so the first layout already shows the sorted rows
        // without a notify call.
        binding?.cameraCompatibilityList?.adapter = adapter
        setCompatibilityView()
    }
}
