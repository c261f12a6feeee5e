/*
 * Lets the user pick a screen auto-off time for the device named by the "uid" extra, from a fixed
 * list of seven entries, and marks the current choice with a check image. onCreate sets up the
 * view model, the list adapter and the entries, then starts observing the save result. A tap sends
 * the chosen time in seconds through CameraSettingViewModel.setScreenOffTime. The check mark moves
 * only after that result reports success, so selectIndex holds the confirmed entry and
 * selectPosition the one still waiting for an answer.
 */
package com.syvolin.zendevo.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityCameraScreenAutoOffBinding

class CameraScreenAutoOffActivity : DualBaseActivity(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private val TAG = CameraScreenAutoOffActivity::class.simpleName;

    private var binding: ActivityCameraScreenAutoOffBinding? = null;
    private lateinit var autoOffTimeListAdapter: AutoOffTimeListAdapter
    private lateinit var cameraSettingViewModel: CameraSettingViewModel;

    private lateinit var screenAutoOffTimeList: List<String>;
    private var mUid: String? = "";
    /**
     * Index of the entry drawn with the check image; defaults to 6, the last entry, which stands
     * for a time of 0.
     */
    private var selectIndex: Int = 6;
    /**
     * Last tapped position; it becomes selectIndex only when the save succeeds, so a failed save
     * leaves the old mark in place.
     */
    private var selectPosition: Int = 6;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraScreenAutoOffBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.Jl0)
        mUid = intent.getStringExtra("uid")
        cameraSettingViewModel = ViewModelProvider(this).get(CameraSettingViewModel::class.java)
        // initView must run before initData, because initData calls notifyDataSetChanged on the
        // lateinit adapter that initView assigns.
        initView()
        initData()
        initSubject()
    }


    private fun initSubject() {
        cameraSettingViewModel.setScreenOffTimeResult.observe(this) {
            dismissLoading()
            if (it) {
                // Promote the pending tap to the confirmed selection and redraw, so the check
                // image moves to the saved entry.
                selectIndex = selectPosition
                autoOffTimeListAdapter.notifyDataSetChanged()
            } else {
                helper.showMessage(R.string.ip1)
            }
        }
    }

    private fun initView() {
        binding?.rvScreenAutoOffList?.layoutManager = LinearLayoutManager(this)
        binding?.rvScreenAutoOffList?.adapter = AutoOffTimeListAdapter().apply {
            autoOffTimeListAdapter = this
            setItemClickListener(this@CameraScreenAutoOffActivity)
        }
    }

    private fun initData() {
        val screenAutoOffTime = intent.getIntExtra("screenAutoOffTime", 0)
        // Entry order matches onItemClick's mapping: index 0 is 30 seconds, 1 to 5 are that many
        // minutes and 6 is 0; reading back, 30 / 60 = 0 and 180 / 60 = 3 recover indexes 0 and 3.
        screenAutoOffTimeList = listOf(
            getString(R.string.Bl0),
            getString(R.string.zl0),
            getString(R.string.Al0),
            getString(R.string.Cl0),
            getString(R.string.Dl0),
            getString(R.string.El0),
            getString(R.string.gm0)
        );
        // the time is stored in seconds; 0 means the last entry of the list
        selectIndex = if (screenAutoOffTime == 0) 6 else screenAutoOffTime / 60;
        autoOffTimeListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(view: View?, position: Int) {
        selectPosition = position;
        // Position 0 sends 30, position 6 sends 0 and the rest send position * 60, so position 4
        // sends 240 seconds.
        val autoOffTime = when (position) {
            0 -> 30
            6 -> 0
            else -> position * 60
        }
        // The loading indicator shown here is dismissed by the setScreenOffTimeResult observer in
        // initSubject.
        showLoading();
        cameraSettingViewModel.setScreenOffTime(mUid, autoOffTime);
    }

    inner class AutoOffTimeListAdapter : BaseRecyclerAdapter(R.layout.f5) {


        override fun getItemCount(): Int {
            return screenAutoOffTimeList.size;
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder?, position: Int) {
            val item = screenAutoOffTimeList[position]
            holder?.getTextView(R.id.gz)?.text = item;
            // Only the row equal to selectIndex shows the kd image, so at most one row carries the
            // mark.
            holder?.getImageView(R.id.kd)?.visibility =
                if (position == selectIndex) View.VISIBLE else View.GONE
            // The last row hides the KH text view; every other row shows it.
            holder?.getTextView(R.id.KH)?.visibility =
                if (position == screenAutoOffTimeList.size - 1) View.GONE else View.VISIBLE
        }
    }
}
