/*
 * Shows a paged, newest-first list of monitoring operation history entries for the current user,
 * with pull-down to reload and pull-up to load older entries. Each refresh gesture calls
 * getMonitorOptHistory, the view model publishes a Resource2 result, and
 * handleAddMonitorOptHistoryResponse appends the entries to activityList, which the adapter reads
 * directly. Because the list is shared, a header refresh clears it before requesting, and an empty
 * list is how the response handler tells a header load from a footer load. Tapping an entry with a
 * playable alarm video opens AlarmTriggeredActivity with that entry.
 */
package com.dorvania.yicamera.ui.fenratia

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.MonitorOptHistoryRequest
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse.MonitorOptHistoryInfo
import com.dorvania.yicamera.databinding.ActivityPmViewAllActivityBinding
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.SecurityHistoryUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.CameraListDivider
import com.dorvania.yicamera.viewmodel.BaseViewModel
import app.di.AppModuleManager

class SecurityViewAllActivity : DaggerBaseActivity(), OnItemClickListener {

    private var binding: ActivityPmViewAllActivityBinding? = null

    /**
     * Fixed lower bound sent as the start of every history query; only the end time moves as older
     * pages are loaded.
     */
    private var START_TIME: Long = 1654012800000

    /**
     * Single source for the adapter's count and bindings; it grows page by page and is cleared
     * only in onCreate and on header refresh.
     */
    private val activityList: ArrayList<MonitorOptHistoryInfo> = ArrayList()
    private var activityAdapter: BaseRecyclerAdapter? = null
    private var endTime: Long = 0

    private lateinit var securityViewModel: SecurityViewModel

    /**
     * Requests up to 20 entries between START_TIME and endTime for the current user, passing an
     * empty string for the second request field.
     */
    private fun getMonitorOptHistory(endTime: Long) {
        securityViewModel.getMonitorOptHistory(
            MonitorOptHistoryRequest(
                MonitoringManager.getInstance().getCurrentUserId(), "",
                START_TIME,
                endTime, 20
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleAddMonitorOptHistoryResponse(resource: Resource2<MonitorOptHistoryResponse>) {
        when (resource) {
            is Resource2.Loading -> {
            }

            is Resource2.Success -> {
                // An empty list means this response answers a header refresh, or a footer load
                // that began with an empty list, so the matching spinner is stopped.
                resource.data?.let {
                    if (activityList.size == 0) {
                        binding?.recyclerRefresh?.onHeaderRefreshComplete()
                    } else {
                        binding?.recyclerRefresh?.onFooterRefreshComplete()
                    }
                    if (it.data != null) {
                        // Only the entries that filterDisplayable returns are appended, but the
                        // footer decision below uses the unfiltered page. So a page whose entries
                        // are all filtered out still leaves older pages loadable.
                        val histories = MonitorOptHistoryResponse.parseInfoList(it.data)
                        activityList.addAll(MonitorOptHistoryResponse.filterDisplayable(histories))
                        activityAdapter?.notifyDataSetChanged()
                        if (histories?.isEmpty() == true) {
                            binding?.recyclerRefresh?.setIsFooterLoad(false)
                        } else {
                            binding?.recyclerRefresh?.setIsFooterLoad(true)
                        }
                    } else {
                        binding?.recyclerRefresh?.setIsFooterLoad(false)
                    }
                }
            }

            is Resource2.Error -> {
                // The error path stops the same spinner the success path would, so the refresh
                // view is not left spinning. A message is shown only when an error code is
                // present.
                dismissLoading()
                if (activityList.size == 0) {
                    binding?.recyclerRefresh?.onHeaderRefreshComplete()
                } else {
                    binding?.recyclerRefresh?.onFooterRefreshComplete()
                }
                resource.errorCode?.let { errorCode ->
                    securityViewModel.showSnackbarMessage(errorCode) // Show any error message
                }
            }
        }
    }

    private fun initActivityAdapter() {
        // Reads activityList live instead of keeping its own copy, so every change to the list
        // must be followed by a notify call.
        activityAdapter = object : BaseRecyclerAdapter(R.layout.ko) {
            override fun getItemCount(): Int {
                return activityList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val bean: MonitorOptHistoryInfo = activityList[position]
                val activity = this@SecurityViewAllActivity
                holder?.getTextView(R.id.hK0)?.setText(SecurityHistoryUtil(this@SecurityViewAllActivity).translate(bean.optDetail))

                // Entries whose detail starts with "Alarm Triggered" (any case) get one color on
                // all four text views; other entries use one color for the title and another for
                // the rest. Both branches set every view, so recycled rows never keep the previous
                // row's colors.
                if (bean.optDetail?.startsWith("Alarm Triggered", ignoreCase = true) == true) {
                    holder?.getTextView(R.id.hK0)?.setTextColor(ContextCompat.getColor(activity, R.color.g7))
                    holder?.getTextView(R.id.J01)?.setTextColor(ContextCompat.getColor(activity, R.color.g7))
                    holder?.getTextView(R.id.FP0)?.setTextColor(ContextCompat.getColor(activity, R.color.g7))
                    holder?.getTextView(R.id.xS0)?.setTextColor(ContextCompat.getColor(activity, R.color.g7))
                } else {
                    holder?.getTextView(R.id.hK0)?.setTextColor(ContextCompat.getColor(activity, R.color.S2))
                    holder?.getTextView(R.id.J01)?.setTextColor(ContextCompat.getColor(activity, R.color.f5))
                    holder?.getTextView(R.id.FP0)?.setTextColor(ContextCompat.getColor(activity, R.color.f5))
                    holder?.getTextView(R.id.xS0)?.setTextColor(ContextCompat.getColor(activity, R.color.f5))
                }

                val statusText = SecurityHistoryUtil(this@SecurityViewAllActivity).describeOptEvent(bean)
                holder?.getTextView(R.id.xS0)?.text = statusText
                // The status line is hidden when describeOptEvent returns null or empty text, so
                // it takes no space in the row.
                holder?.getTextView(R.id.xS0)?.visibility = if (TextUtils.isEmpty(statusText)) View.GONE else View.VISIBLE

                // Requires createTime to be set on every displayed entry.
                holder?.getTextView(R.id.J01)?.text = AppDateUtil.formatTime12(bean.createTime!!)
                holder?.getTextView(R.id.FP0)?.text = AppDateUtil.formatUsDate(bean.createTime!!)

                // Uses the same check as onItemClick, so the icon shows exactly on the rows that
                // open playback.
                holder?.getImageView(R.id.GD)?.visibility =
                    if (MonitorOptHistoryResponse.playAlarmVideoValid(bean)) View.VISIBLE else View.GONE

            }
        }
    }

    private fun registerObserver() {
        observeNonNull(securityViewModel.monitorOptHistoryResult, ::handleAddMonitorOptHistoryResponse)
    }

    /**
     * Valid only after onCreate has assigned securityViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        return securityViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPmViewAllActivityBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(binding!!.root)
        }

        // Injection must come before ViewModelProviders because it supplies viewModelFactory, and
        // the observer is registered only once the view model exists.
        AppModuleManager.yiAppComponent.injectSecurityViewAll(this)
        securityViewModel =
            ViewModelProviders.of(this, viewModelFactory)[SecurityViewModel::class.java]

        registerObserver()

        title = getString(R.string.qm2)
        activityList.clear()

        initActivityAdapter()

        // Load older entries: continue just before the oldest loaded entry
        binding?.recyclerRefresh?.setOnFooterRefreshListener {
            // For example, if the oldest loaded entry has createTime 1000, the next request ends
            // at 999, so that entry is not fetched again.
            if (activityList.isEmpty()) {
                endTime = System.currentTimeMillis()
            } else {
                endTime = activityList[activityList.size - 1].createTime!!
                endTime -= 1
            }
            getMonitorOptHistory(endTime)
        }

        // The list is cleared and the adapter notified before the request, so the response handler
        // sees an empty list and treats the result as a fresh first page.
        binding?.recyclerRefresh?.setOnHeaderRefreshListener {
            activityList.clear()
            activityAdapter?.notifyDataSetChanged()
            endTime = System.currentTimeMillis()
            getMonitorOptHistory(endTime)
        }

        binding?.activityRecyclerView?.addItemDecoration(CameraListDivider(resources.getColor(R.color.Pb)))
        binding?.activityRecyclerView?.setHasFixedSize(true)

        binding?.activityRecyclerView?.layoutManager = LinearLayoutManager(this)

        activityAdapter?.setItemClickListener(this)

        binding?.activityRecyclerView?.adapter = activityAdapter

        binding?.recyclerRefresh?.setIsHeaderLoad(true)
        binding?.recyclerRefresh?.setIsFooterLoad(true)
        binding?.recyclerRefresh?.setPermitToRefreshNoChildView(true)

        binding?.recyclerRefresh?.setmHeaderTextId(R.string.NY)
        binding?.recyclerRefresh?.setmFooterTextId(R.string.NY)
        // Runs last so that the listeners, adapter and layout manager are in place before the
        // first load starts.
        binding?.recyclerRefresh?.startHeaderRefresh()
    }

    override fun onItemClick(view: View?, position: Int) {
        // Entries that fail playAlarmVideoValid ignore taps.
        if (MonitorOptHistoryResponse.playAlarmVideoValid(activityList[position])) {
            val intent = Intent(this, AlarmTriggeredActivity::class.java)
            intent.putExtra(
                "INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM",
                "KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM_VIEW_ALL"
            )
            intent.putExtra("INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_INFO", activityList[position])
            startActivityForResult(intent, -1)
        }
    }

}
