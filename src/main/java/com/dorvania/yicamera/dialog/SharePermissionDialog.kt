/*
 * A bottom-anchored dialog where the user picks the rights to grant when sharing a device, then
 * hands them, encoded by DeviceShareRight, to a ConfirmListener. onCreate looks up the device from
 * the "uid" argument, onCreateView inflates the binding, and onViewCreated calls initView, which
 * needs both to decide which rows appear. For screen cameras, a two-entry list chooses between the
 * switch-based rights (index 0) and view-only rights (index 1). That choice lives in selectIndex,
 * which the click handler and the adapter both read.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.DialogPermissionDialogBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.LabelLayout
import com.dorvania.yicamera.view.zjSwitch
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.log.AntsLog
import model.DeviceShareRight

class SharePermissionDialog : DialogFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private var binding: DialogPermissionDialogBinding? = null
    private var llPermissionVideo: LabelLayout? = null
    private var llPermissionControl: LabelLayout? = null
    private var llPermissionReceiveMessage: LabelLayout? = null
    private var swVideo: zjSwitch? = null
    private var swControl: zjSwitch? = null
    private var swReceiveMsg: zjSwitch? = null
    private var swVoice: zjSwitch? = null
    private var swYunTai: zjSwitch? = null
    private var llYunTai: LabelLayout? = null
    private var llVoice: LabelLayout? = null
    private lateinit var permissionList: List<String>
    /**
     * Index 0 selects the switch-based rights and index 1 the view-only rights; it starts at 0, so
     * devices without the list always take the switch branch.
     */
    private var selectIndex = 0
    private lateinit var permissionListAdapter: PermissionListAdapter

    private var mDevice: DeviceInfo? = null

    private val TAG = "SharePermissionDialog"

    /**
     * cancel is called from the close icon; onConfirm receives the encoded rights as a string.
     */
    interface ConfirmListener {
        fun cancel()
        fun onConfirm(right: String)
    }

    private var confirmListener: ConfirmListener? = null
    private var iv_close: ImageView? = null
    private var btnDeviceShare: Button? = null
    private var llPermissionItem: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
        val uid = arguments?.getString("uid")
        // mDevice stays null when the uid is missing or not found, and then every switch row stays
        // visible and checked and the list stays hidden.
        mDevice = DevicesManager.getInstance().findByUid(uid)
    }


    private fun initView(view: View) {
        iv_close = view.findViewById(R.id.iv_close)
        iv_close?.setOnClickListener(this)
        btnDeviceShare = view.findViewById(R.id.btn_device_share)
        btnDeviceShare?.setOnClickListener(this)
        llPermissionItem = view.findViewById(R.id.ll_permission_item)
        llPermissionVideo = view.findViewById(R.id.ll_permission_video)
        llPermissionControl = view.findViewById(R.id.ll_permission_control)
        llPermissionReceiveMessage = view.findViewById(R.id.ll_permission_receive_message)
        llYunTai = view.findViewById(R.id.ll_yun_tai)
        llVoice = view.findViewById(R.id.ll_voice)
        swVideo = llPermissionVideo?.indicatorView as zjSwitch
        swControl = llPermissionControl?.indicatorView as zjSwitch
        swReceiveMsg = llPermissionReceiveMessage?.indicatorView as zjSwitch
        swYunTai = llYunTai?.indicatorView as zjSwitch
        swVoice = llVoice?.indicatorView as zjSwitch

        // Every switch starts checked, so an untouched dialog grants each switch-driven right.
        swVideo?.isChecked = true
        swControl?.isChecked = true
        swReceiveMsg?.isChecked = true
        swYunTai?.isChecked = true
        swVoice?.isChecked = true
        // The row is hidden and also unchecked, so a device without control-panel support always
        // sends 0 for the right this switch drives.
        mDevice?.let { it ->
            if (!it.controlPanelSupport()) {
                llYunTai?.visibility = View.GONE
                swYunTai?.isChecked = false
            }
        }
        mDevice?.let {
            if (it.isScreenCamera) {
                binding?.rvPermissionSelect?.visibility = View.VISIBLE
                binding?.tvPermissionNote?.visibility = View.VISIBLE
                binding?.rvPermissionSelect?.layoutManager = LinearLayoutManager(context)
                binding?.rvPermissionSelect?.let { rv ->
                    permissionListAdapter = PermissionListAdapter()
                    permissionListAdapter.setItemClickListener(this)
                    rv.adapter = permissionListAdapter
                }

                // The list is filled after the adapter is attached but in the same call, before
                // the first layout; notifyDataSetChanged makes the adapter read it.
                permissionList = listOf(getString(R.string.Zr0), getString(R.string.Br0))
                permissionListAdapter.notifyDataSetChanged()
            }
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                confirmListener?.cancel()
                dismiss()
            }
            R.id.btn_device_share -> {
                // With no listener set, the share button does nothing and the dialog stays open.
                if (confirmListener != null) {
                    val right = DeviceShareRight()
                    // In view-only mode only viewRight and baseRight are set, and the other fields
                    // keep whatever DeviceShareRight starts with.
                    if (selectIndex == 1) {
                        //查看权限
                        right.viewRight = 1
                        right.baseRight = 0
                    } else {
                        // Each switch read here maps checked to 1 and unchecked to 0, while
                        // recordRight is set to 1 regardless of any switch.
                        right.viewRight = 0
                        if (swControl!!.isChecked()) {
                            right.controlRight = 1
                        } else {
                            right.controlRight = 0
                        }
                        right.recordRight = 1
                        if (swReceiveMsg!!.isChecked()) {
                            right.playbackRight = 1
                        } else {
                            right.playbackRight = 0
                        }
                        if (swYunTai!!.isChecked()) {
                            right.listenRight = 1
                        } else {
                            right.listenRight = 0
                        }
                        if (swVoice!!.isChecked()) {
                            right.speakRight = 1
                        } else {
                            right.speakRight = 0
                        }
                    }
                    AntsLog.e(TAG,"=DeviceShareRight.packageAccessRight(right)="+DeviceShareRight.encode(right))
                    // The dialog is not dismissed after confirming, so closing it is left to the
                    // listener.
                    confirmListener!!.onConfirm(DeviceShareRight.encode(right).toString() + "")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPermissionDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }


    override fun onStart() {
        super.onStart()
        // Tapping outside closes the dialog without passing through onClick, so the listener's
        // cancel is not called on that path.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        // Multiplying by 1.0 keeps the full screen width; for example, 1080 pixels gives a
        // 1080-pixel dialog.
        lp.width = (activity!!.resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = lp
    }

    /**
     * Must be set before the user taps share or close, because both paths read the field only at
     * click time.
     */
    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    override fun onItemClick(view: View?, position: Int) {
        selectIndex = position
        // INVISIBLE rather than GONE keeps the switch rows' space, so the dialog height does not
        // change when the mode flips.
        llPermissionItem?.visibility = if (selectIndex == 1) View.INVISIBLE else View.VISIBLE
        // Rebinding every row moves the selection image to the newly chosen position.
        permissionListAdapter.notifyDataSetChanged()
    }


    /**
     * Each row binds one string from permissionList and compares its position with selectIndex.
     */
    inner class PermissionListAdapter : BaseRecyclerAdapter(R.layout.so) {

        override fun getItemCount(): Int {
            return permissionList.size
        }

        override
        fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val item = permissionList[position]
            holder?.apply {
                getTextView(R.id.NV0)?.let {
                    it.text = item
                }
                getImageView(R.id.cI)?.let {
                    // Only the row whose position equals selectIndex shows this image, so exactly
                    // one row is marked.
                    it.visibility = if (position == selectIndex) View.VISIBLE else View.GONE
                }
                // This view is hidden on the last row only; with two entries, position 1 hides it
                // and position 0 shows it.
                getTextView(R.id.h91)?.let { it.visibility = if (position == permissionList.size - 1) View.GONE else View.VISIBLE }
            }
        }

    }

}
