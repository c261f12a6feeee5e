/*
 * Lists, for the uid passed in the launching intent, each call button's configured user accounts,
 * with one section per button and one row per user. onCreate binds the layout, reads the uid extra
 * and the stored user name, gets the view model, builds the adapter and then subscribes to the
 * config list result. onResume shows loading and requests the list, and the observer refills
 * callConfigList and passes it to the adapter. Tapping a section header's image opens
 * CameraCallAddActivity with the uid, the button number and that button's current account ids.
 */
package com.syvolin.zendevo.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.adapter.SectionedRecyclerViewAdapter
import com.syvolin.base.util.SecurePreferences
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityCameraCallSettingBinding
import com.syvolin.yiplayer.bean.CallConfigUserInfo

@Route(path = "/zendevo/camera_call_setting")
class CameraCallSettingActivity : DualBaseActivity(), View.OnClickListener {
    private val TAG: String? = CameraCallSettingActivity::class.simpleName
    private var binding: ActivityCameraCallSettingBinding? = null
    /**
     * Assigned in onCreate before initView and initSubject run; any earlier access throws because
     * the property is lateinit.
     */
    private lateinit var cameraSettingViewModel: CameraSettingViewModel
    private lateinit var callConfigListAdapter: CallSettingListAdapter
    /**
     * The observer refills this same instance in place, and the adapter keeps a reference to it
     * rather than a copy.
     */
    private var callConfigList: ArrayList<CallConfigUserInfo> = ArrayList()
    private var mUid: String? = ""
    /**
     * Compared in onBindItemViewHolder with each configured userId so that the signed-in user's
     * row shows a fixed string instead of a user name.
     */
    private var currentUserID: String = ""

    private fun initSubject() {
        cameraSettingViewModel.apply {
            getCallButtonConfigListResult.observe(this@CameraCallSettingActivity, Observer { result ->
                dismissLoading()
                // A null result hides loading and shows a message but leaves the previous list on
                // screen.
                if (result == null) {
                    helper.showMessage(R.string.ip1)
                    return@Observer
                }
                // Clearing and re-adding keeps the same list object; setData then triggers a full
                // notifyDataSetChanged.
                callConfigList?.clear()
                callConfigList?.addAll(result)
                //刷新一下列表
                callConfigListAdapter.setData(callConfigList)
            })
        }
    }

    private fun initView() {
        binding?.rvCallSettingList?.layoutManager = LinearLayoutManager(this)
        binding?.rvCallSettingList?.apply {
            // The adapter must exist before initSubject runs, because the observer calls setData
            // on it.
            callConfigListAdapter = CallSettingListAdapter(this@CameraCallSettingActivity)
            adapter = callConfigListAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraCallSettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.Ol0))
        mUid = intent.getStringExtra("uid")
        currentUserID = SecurePreferences.getDefault().getString("USER_NAME")
        cameraSettingViewModel = ViewModelProvider(this).get(CameraSettingViewModel::class.java)
        initView()
        // Runs last because the observer needs both the view model and the adapter.
        initSubject()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from CameraCallAddActivity;
        // the observer's dismissLoading ends this loading state.
        showLoading()
        cameraSettingViewModel.getCallButtonConfigList(mUid)

    }

    /**
     * Maps each CallConfigUserInfo to a header section and each entry of its configUser to an item
     * row, with no footers.
     */
    inner class CallSettingListAdapter(val mContext: Context) : SectionedRecyclerViewAdapter<AntsViewHolder?, AntsViewHolder?, AntsViewHolder?>() {

        private var dataList: ArrayList<CallConfigUserInfo>? = null
        private var mInflater: LayoutInflater? = null

        init {
            mInflater = LayoutInflater.from(mContext)
        }

        fun setData(datas: ArrayList<CallConfigUserInfo>?) {
            dataList = datas
            notifyDataSetChanged()
        }

        override fun getItemCountForSection(section: Int): Int {
            // With two buttons whose first has three users, section 0 returns 3.
            return if (dataList != null) dataList!![section].configUser!!.size else 0
        }

        override fun getSectionCount(): Int {
            return if (dataList == null) 0 else dataList!!.size
        }

        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): AntsViewHolder? {
            return AntsViewHolder(mInflater?.inflate(R.layout.R4, parent, false))
        }

        override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): AntsViewHolder? {
            return null
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AntsViewHolder? {
            return AntsViewHolder(mInflater?.inflate(R.layout.Q4, parent, false))
        }

        override fun onBindSectionHeaderViewHolder(holder: AntsViewHolder?, section: Int) {
            if (dataList == null || dataList!![section] == null) {
                return
            }
            // A null or empty user list switches the header to the O5 background and hides KH;
            // otherwise Y7 and visible, with both branches setting both values because holders are
            // recycled.
            if (dataList!![section]!!.configUser == null || dataList!![section]!!.configUser!!.size <= 0) {
                holder?.getRelativeLayout(R.id.wr)?.setBackgroundResource(R.drawable.O5)
                holder?.getTextView(R.id.KH)?.visibility = View.GONE
            } else {
                holder?.getRelativeLayout(R.id.wr)?.setBackgroundResource(R.drawable.Y7)
                holder?.getTextView(R.id.KH)?.visibility = View.VISIBLE
            }
            // Only section 0 gets the Ef icon and D70 title and hides JH; every other section
            // shares Ff, E70 and a visible JH.
            holder?.getImageView(R.id.nf)?.setImageResource(if (section == 0) R.drawable.Ef else R.drawable.Ff)
            holder?.getTextView(R.id.bC)?.text = getString(if (section == 0) R.string.D70 else R.string.E70)
            holder?.getTextView(R.id.JH)?.visibility = if (section == 0) View.GONE else View.VISIBLE
            holder?.getImageView(R.id.se)?.apply {
                // dataList is read when the click happens, so the extras reflect the data bound at
                // that time; accounts stays empty if configUser is null.
                setOnClickListener {
                    val intent = Intent(this@CameraCallSettingActivity, CameraCallAddActivity::class.java)
                    intent.putExtra("uid", mUid)
                    intent.putExtra("callButtonNumber", dataList?.get(section)?.buttonNumber)
                    val accounts = ArrayList<String>()
                    dataList?.get(section)?.apply {
                        configUser?.forEach {
                            accounts.add(it.userId)
                        }
                    }
                    intent.putExtra("callButtonAccountList", accounts)
                    this@CameraCallSettingActivity.startActivity(intent)
                }
            }
        }

        override fun onBindSectionFooterViewHolder(holder: AntsViewHolder?, section: Int) {}
        override fun onBindItemViewHolder(holder: AntsViewHolder?, section: Int, position: Int) {
            if (dataList == null || dataList!![section] == null) {
                return
            }
            // If the row's userId equals the stored user name, the row shows string Vl0 instead of
            // the userName.
            if (currentUserID == dataList!![section]!!.configUser?.get(position)?.userId) {
                holder?.getTextView(R.id.Az)?.text = getString(R.string.Vl0)
            } else {
                holder?.getTextView(R.id.Az)?.text = dataList!![section]!!.configUser?.get(position)?.userName
            }
            // The last row of a section hides KH and uses the W7 background; other rows show KH on
            // white, e.g. with three users only position 2 takes the first branch.
            if (dataList!![section]!!.configUser != null && position == dataList!![section]!!.configUser!!.size - 1) {
                holder?.getTextView(R.id.KH)?.visibility = View.GONE
                holder?.getTextView(R.id.Az)?.setBackgroundResource(R.drawable.W7)

            } else {
                holder?.getTextView(R.id.KH)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.Az)?.setBackgroundColor(Color.WHITE)
            }
        }


    }

}
