/*
 * Lets the user pick which of their own cameras to share with an email address, then passes the
 * choice to the permission screen. onCreate reads the email, share id and already-shared UIDs from
 * the intent, fills deviceList with the visible devices that pass the filter and are not in that
 * list, and preselects all of them. deviceList is the state shared by the adapter, the select-all
 * toggle and the confirm button, so each flag change is followed by a header refresh and an
 * adapter notify. An OK result from the permission screen is passed back to this screen's caller.
 */
package com.dorvania.yicamera.share.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivitySharingCameraSelectionBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.CameraListDivider
import com.syvolin.base.ui.SimpleBarRootActivity

class SharingCameraSelectionActivity : SimpleBarRootActivity(), View.OnClickListener,
    OnItemClickListener {
    private lateinit var binding: ActivitySharingCameraSelectionBinding
    /**
     * Created in initAdapter, which runs after the first setSelect call, so that call's notify
     * does nothing while this is still null.
     */
    private var adapter: BaseRecyclerAdapter? = null
    private var shareEmail: String = ""
    private var shareId: Int? = -1
    private val deviceList = mutableListOf<DeviceInfo>()
    /**
     * Refreshes the header after a single-row toggle: tvSelect shows selected only when no device
     * is left unselected, which is also true for an empty list because any returns false.
     */
    private fun checkSelect() {
        val bool = deviceList.any { !it.isSharingSelected }
        binding.tvSelect.isSelected = !bool
        // Confirm is enabled and fully opaque only when at least one device is selected; otherwise
        // it is dimmed to 0.65.
        binding.tvConfirm.isEnabled = getUids().isNotEmpty()
        binding.tvConfirm.alpha = if (getUids().isNotEmpty()) 1f else 0.65f
    }

    /**
     * Joins the UIDs of selected devices, each followed by a comma, so UIDs A and C selected give
     * "A,C,"; an empty result means nothing is selected, which the confirm checks rely on.
     */
    private fun getUids(): String {
        val sbUids = StringBuilder()
        deviceList.forEach {
            if (it.isSharingSelected)
                sbUids.append("${it.UID},")
        }
        return sbUids.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingCameraSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.sharing_select_camera_title)
        shareEmail = intent?.getStringExtra("INTENT_KEY_SHARING_EMAIL").toString()
        // Falls back to -1 when the caller sent no share id.
        shareId = intent?.getIntExtra("INTENT_KEY_SHARED_ID", -1)

        val sharedUids = intent?.getStringExtra("INTENT_KEY_SHARED_UIDS").toString().split(",")
        deviceList.clear()
        if (sharedUids.isNotEmpty()) {
            // only own devices that are not call devices and not already shared
            DevicesManager.getInstance().visibleDevices?.filter {
                it.deviceType() != 2 && it.shareType == DeviceInfo.MINE
            }
                ?.forEach {
                    // Linear scan: the device counts as already shared if its UID equals any entry
                    // of the comma-split list.
                    var isSharedDevice = false
                    sharedUids.forEach { innerIt ->
                        if (it?.UID?.equals(innerIt)!!) {
                            isSharedDevice = true
                        }
                    }

                    if (!isSharedDevice) {
                        deviceList.add(it)
                    }
                }
        } else {
            deviceList.addAll(
                DevicesManager.getInstance().visibleDevices!!.filter {
                    it.deviceType() != 2 && it.shareType == DeviceInfo.MINE
                }
            )
        }
        deviceList.forEach {
            it.isSharingSelected = false
        }

        // Preselects every camera and syncs tvSelect and confirm; this runs before initAdapter, so
        // only the flags and buttons change here and the adapter binds from those flags later.
        setSelect(true)
        initAdapter()
        binding.recyclerView.addItemDecoration(
            CameraListDivider(
                resources.getColor(R.color.camera_list_divider)
            )
        )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter?.setItemClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.tvSelect.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }


    private fun initAdapter() {
        // Rows read deviceList directly by position, so the adapter keeps no copy and a flag
        // change shows once the row is rebound.
        adapter = object : BaseRecyclerAdapter(R.layout.item_sharing_camera) {
            override fun getItemCount(): Int {
                return deviceList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val device = deviceList[position]
                holder?.getTextView(R.id.tv_camera_name)?.text = device.nickName
                holder?.getImageView(R.id.iv_camera_icon)?.setImageResource(R.drawable.ic_sharing_camera)
                holder?.getLinearLayout(R.id.ll_camera_item)?.isEnabled = true

                holder?.getImageView(R.id.iv_camera_select)?.setImageResource(if (device.isSharingSelected) R.drawable.ic_camera_selected else R.drawable.ic_camera_unselected)
            }
        }
    }

    /**
     * Sets every device's flag to isSelect and redraws all rows; on an empty list confirm stays
     * disabled because getUids is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setSelect(isSelect: Boolean) {
        deviceList.forEach {
            it.isSharingSelected = isSelect
        }
        binding.tvSelect.isSelected = isSelect
        adapter?.notifyDataSetChanged()
        binding.tvConfirm.isEnabled = getUids().isNotEmpty()
        binding.tvConfirm.alpha = if (getUids().isNotEmpty()) 1f else 0.65f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10011: request code of the sharing permission screen
        if (resultCode == RESULT_OK && requestCode == 10011) {
            // Forwards the OK to this screen's caller with the incoming intent and closes, so the
            // chain of sharing screens unwinds together.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_select -> {
                // Toggles all rows against tvSelect's current state, which setSelect and
                // checkSelect keep in step with the flags.
                setSelect(!binding.tvSelect.isSelected)
            }

            R.id.tv_confirm -> {
                //跳权限
                val intent = Intent(this, SharingPermissionActivity::class.java)
                intent.putExtra("INTENT_KEY_SHARING_EMAIL", shareEmail)
                intent.putExtra("INTENT_KEY_SHARED_ID", shareId)
                // The selection goes out under INTENT_KEY_SHARING_UIDS, a different key from the
                // INTENT_KEY_SHARED_UIDS that onCreate reads.
                intent.putExtra("INTENT_KEY_SHARING_UIDS", getUids())
                // This request code must match the 10011 checked in onActivityResult for the
                // result to be forwarded.
                startActivityForResult(intent, 10011)
            }
        }
    }


    override fun onItemClick(view: View?, position: Int) {
        // Flips one row's flag, then checkSelect refreshes the header and only this row is
        // rebound.
        deviceList[position].isSharingSelected = !deviceList[position].isSharingSelected
        checkSelect()
        adapter?.notifyItemChanged(position)
    }

}
