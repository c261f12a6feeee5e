/*
 * Lets the user choose which shared accounts a camera's call button rings, then saves that choice.
 * The activity takes the device uid, button number and the ids already bound to the button from
 * its intent. On every resume it asks CameraSettingViewModel for the account sections and marks
 * the bound accounts as selected before passing the sections to the inner adapter. The adapter
 * flips the selected flag on those same objects, so the confirm button reads the choice back from
 * the adapter's data and sends it through updateCallButtonConfig. A successful update closes the
 * screen; a failed update or an empty list shows a toast.
 */
package com.syvolin.zendevo.settings

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zendevo.VoiceComponentHolder
import app.rx.AppState
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.adapter.SectionedRecyclerViewAdapter
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityCameraCallAddBinding
import com.syvolin.yiplayer.bean.CallAddUserInfo
import javax.inject.Inject

class CameraCallAddActivity : DualBaseActivity() {
    private val TAG = CameraCallAddActivity::class.simpleName
    private var mUid: String? = ""
    private var mButtonNumber: String? = ""
    /**
     * Ids already bound to the button, replaced in onCreate by the intent extra, so it is null
     * when that extra is missing; checkSelected looks ids up here.
     */
    private var userArray: ArrayList<String>? = ArrayList()
    private var binding: ActivityCameraCallAddBinding?=null


    private lateinit var cameraSettingViewModel: CameraSettingViewModel
    private lateinit var callAddListAdapter: CallAddListAdapter

    @Inject
    public lateinit var userDataSource: AppState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraCallAddBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection runs before initView, so userDataSource is set before any click handler can
        // read it.
        VoiceComponentHolder.component.injectCameraCallAddActivity(this)
        title = getString(R.string.camera_call_add_title)
        mUid = intent.getStringExtra("uid")
        mButtonNumber = intent.getStringExtra("callButtonNumber")
        userArray = intent.getStringArrayListExtra("callButtonAccountList")
        // The ViewModel must exist before initView and initSubject, because both use it.
        cameraSettingViewModel = ViewModelProvider(this).get(CameraSettingViewModel::class.java)
        initView()
        initSubject()
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // Reloads on every resume, so returning from a share screen shows newly shared accounts;
        // the observer in initSubject dismisses this loading state.
        cameraSettingViewModel.getCallButtonShareAccountList(this, mUid)
    }

    private fun initView() {
        binding?.tvCallAddBtn?.let {
            it.setOnClickListener { v ->
                if (userDataSource.isSupportAi() || userDataSource.isFirstLaunch()) {
                    ARouter.getInstance().build("/app/device_share_way")
                        .withString("uid", mUid)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/app/device_share_overseas")
                        .withString("uid", mUid)
                        .withBoolean("INTENT_KEY_SHARE_FROM_SCREEN_CAMERA", true)
                        .navigation()
                }
            }
        }

        binding?.tvCallAddOk?.let {
            it.setOnClickListener { v ->
                var userArray = ""
                var data = callAddListAdapter.getData()
                // When the adapter has no data, the click does nothing and no loading is shown.
                if (data != null && data.isNotEmpty()) {
                    // Only the first section's accounts are read into the id string.
                    val sectionInfo = data[0]
                    if (sectionInfo != null) {
                        val callAccountInfoList = sectionInfo.accounts
                        if (callAccountInfoList != null) {
                            for (info in callAccountInfoList) {
                                if (info.selected) {
                                    if (!TextUtils.isEmpty(userArray)) {
                                        userArray += ","
                                    }
                                    userArray += info.userId
                                }
                            }
                        }
                    }
                    showLoading()
                    cameraSettingViewModel.updateCallButtonConfig(
                        mUid,
                        mButtonNumber,
                        userArray
                    )
                }
            }
        }

        // The layout manager is set first, then the adapter is created; initSubject's observers
        // call setData on callAddListAdapter, so it must exist before they run.
        binding?.rvCallAddList?.let {
            it.layoutManager = LinearLayoutManager(this)
        }
        binding?.rvCallAddList?.let {
            callAddListAdapter = CallAddListAdapter(this)
            it.adapter = callAddListAdapter
        }
    }

    private fun initSubject() {
        // Runs each time the account list loads, which is after every onResume request.
        cameraSettingViewModel.getCallButtonShareAccountListResult.observe(this) {
            dismissLoading()
            if (it != null && it.isNotEmpty()) {
                // The note shows only when the result has more than one section.
                binding?.tvCallAddNote?.visibility = if (it.size == 1) View.GONE else View.VISIBLE
                val sectionInfo = it[0]
                if (sectionInfo != null) {
                    val callAccountInfoList = sectionInfo.accounts
                    if (callAccountInfoList != null) {
                        for (info in callAccountInfoList) {
                            // Selection is rebuilt from the intent ids on every load, so toggles
                            // made before a reload give way to the original bound ids.
                            info.selected = checkSelected(
                                info.userId
                            )
                        }
                        // This branch can only turn the button on; the adapter's toggle handler is
                        // what turns it off.
                        if (callAccountInfoList.any { it.selected }) {
                            binding?.tvCallAddOk?.isEnabled = true
                            binding?.tvCallAddOk?.alpha = 1f
                        }
                    }
                }
                // The adapter keeps this same list, so later toggles change these objects in
                // place.
                callAddListAdapter.setData(it)
            } else {
                getHelper().showToast(R.string.camera_call_add_error)
            }
        }

        // Loading is dismissed in both cases; true closes the screen, false leaves it open with a
        // toast.
        cameraSettingViewModel.updateCallButtonConfigResult.observe(this) {
            dismissLoading()
            if (it) {
                finish()
            } else {
                getHelper().showToast(R.string.camera_call_add_error)
            }
        }
    }

    /**
     * Returns true only when the intent list is non-null, non-empty and contains the id; for
     * example, with a list of a and b, id b gives true and id c gives false.
     */
    private fun checkSelected(userId: String?): Boolean {
        if (userArray != null && userArray!!.isNotEmpty()) {
            if (userArray!!.contains(userId)) {
                return true
            }
        }
        return false
    }

    /**
     * Inner class, so its click handlers can reach the activity's binding to update the confirm
     * button.
     */
    inner class CallAddListAdapter(val mContext: Context) :
        SectionedRecyclerViewAdapter<AntsViewHolder, AntsViewHolder, AntsViewHolder>() {
        /**
         * One CallAddUserInfo per section, whose accounts are that section's rows; this is the
         * same list object the activity passed in.
         */
        private var dataList: ArrayList<CallAddUserInfo>? = null
        private var mInflater: LayoutInflater? = LayoutInflater.from(mContext)

        override fun getItemCountForSection(section: Int): Int {
            // The row count for each section is the size of its accounts list, and the section
            // count comes from the list size.
            return if (dataList != null) dataList!![section].accounts.size else 0
        }

        override fun getSectionCount(): Int {
            return dataList?.size ?: 0
        }

        /**
         * No section has a footer, which is why the footer holder factory returns null and the
         * footer bind does nothing.
         */
        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AntsViewHolder? {
            val view = mInflater?.inflate(R.layout.item_camera_call_add_header, parent, false)
            return AntsViewHolder(view)
        }

        override fun onCreateSectionFooterViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AntsViewHolder? {
            return null
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AntsViewHolder? {
            val view = mInflater?.inflate(R.layout.item_camera_call_add_account, parent, false)
            return AntsViewHolder(view)
        }

        override fun onBindSectionHeaderViewHolder(holder: AntsViewHolder?, section: Int) {
            if (dataList != null) {
                if (dataList!![section] != null) {
                    val sectionInfo = dataList!![section]
                    if (holder != null) {
                        // The header shows the sectionName of its section.
                        holder.getTextView(R.id.tv_call_add_section_name)?.setText(sectionInfo.sectionName)
                    }
                }
            }
        }

        override fun onBindSectionFooterViewHolder(holder: AntsViewHolder?, section: Int) {}

        override fun onBindItemViewHolder(holder: AntsViewHolder?, section: Int, position: Int) {
            if (dataList != null) {
                if (dataList!![section] != null) {
                    val sectionInfo = dataList!![section]
                    // Each row shows its account text; which controls appear depends on the
                    // section index below.
                    holder?.getTextView(R.id.tv_call_add_account)
                        ?.setText(sectionInfo.accounts[position].account)
                    if (section == 1) {// second section: label only, not selectable
                        holder?.getTextView(R.id.tv_call_add_label)?.visibility = View.VISIBLE
                        holder?.getImageView(R.id.iv_call_add_select)?.visibility = View.GONE
                    } else {
                        holder?.getTextView(R.id.tv_call_add_label)?.visibility = View.GONE
                        holder?.getImageView(R.id.iv_call_add_select)?.visibility = View.VISIBLE
                        holder?.getImageView(R.id.iv_call_add_select)?.setImageResource(
                            if (sectionInfo.accounts[position].selected) R.drawable.ic_call_add_selected
                            else R.drawable.ic_call_add_unselected
                        )
                        // Toggle the account; the confirm button is enabled only while something is selected
                        holder?.getImageView(R.id.iv_call_add_select)?.setOnClickListener { v ->
                            sectionInfo.accounts[position].selected = !sectionInfo.accounts[position].selected
                            holder?.getImageView(R.id.iv_call_add_select)?.setImageResource(
                                if (sectionInfo.accounts[position].selected) R.drawable.ic_call_add_selected
                                else R.drawable.ic_call_add_unselected
                            )
                            // Only the tapped section's accounts are counted; for example,
                            // deselecting the last selected account disables the button and dims
                            // it to 0.6.
                            val callAccountInfoList =
                                sectionInfo.accounts.filter { it.selected }
                            if (callAccountInfoList.isEmpty()) {
                                binding?.tvCallAddOk?.isEnabled = false
                                binding?.tvCallAddOk?.alpha = 0.6f
                            } else {
                                binding?.tvCallAddOk?.isEnabled = true
                                binding?.tvCallAddOk?.alpha = 1f
                            }
                        }
                    }

                    // The divider is hidden on the last row of a section.
                    holder?.getTextView(R.id.tv_call_add_divider)?.visibility =
                        if (position == sectionInfo.accounts.size - 1) View.GONE else View.VISIBLE

                    // A lone row gets the single-item background; otherwise, with three accounts,
                    // position 0 gets the top shape, 1 plain white and 2 the bottom shape.
                    if (sectionInfo.accounts.size == 1) {
                        holder?.getRelativeLayout(R.id.rl_call_add_item)
                            ?.setBackgroundResource(R.drawable.bg_call_add_item_single)
                    } else {
                        if (position == 0) {
                            holder?.getRelativeLayout(R.id.rl_call_add_item)
                                ?.setBackgroundResource(R.drawable.bg_call_add_item_top)
                        } else if (position == sectionInfo.accounts.size - 1) {
                            holder?.getRelativeLayout(R.id.rl_call_add_item)
                                ?.setBackgroundResource(R.drawable.bg_call_add_item_bottom)
                        } else {
                            holder?.getRelativeLayout(R.id.rl_call_add_item)?.setBackgroundColor(Color.WHITE)
                        }
                    }

                }
            }
        }

        /**
         * Keeps the caller's list reference rather than a copy and redraws every row.
         */
        fun setData(dataList: ArrayList<CallAddUserInfo>?) {
            this.dataList = dataList
            notifyDataSetChanged()
        }

        /**
         * Returns the live list, so the confirm handler sees the flags toggled in the rows.
         */
        fun getData(): ArrayList<CallAddUserInfo>? {
            return dataList
        }
    }
}
