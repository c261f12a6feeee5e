/*
 * Shows a seven-day check-in dialog. It loads the number of days checked in and the last check-in
 * time from CloudManager, marks those days in a horizontal list and sets the confirm button's
 * state. onViewCreated wires the views and calls updateStatus. While fewer than seven days are
 * recorded, confirming calls checkIn, which reloads the status on success. From seven days on,
 * confirming opens the cloud free trial instead. checkinDays and lastClockTime are shared by the
 * adapter, the click handler and updateStatus, so the list is redrawn after updateStatus changes
 * them.
 */
package com.dorvania.yicamera.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import app.rx.CommonObserver
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.google.gson.JsonElement
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar

class CheckinFragment : BaseDialogFragment(), View.OnClickListener {
    private var tvConfirm: TextView? = null
    private var rvList: RecyclerView? = null
    private var ivClose: ImageView? = null

    /**
     * One flag per day of the seven-day cycle, set by updateStatus. The adapter shows a selected
     * cell for each true entry.
     */
    private var checkList = arrayListOf(false, false, false, false, false, false, false)
    private var checkinDays: Int = 0 // 当前已经签到几天
    private var lastClockTime: Long = 0 //上一次签到的时间戳


    private val adapter = object : BaseRecyclerAdapter(R.layout.qm) {
        override fun getItemCount(): Int {
            return checkList.size
        }


        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val tv = (holder?.itemView as TextView?)
            tv?.isSelected = checkList[position]

            // The latest day's cell gets R.string.ng0 when that check-in happened today and the
            // cycle is unfinished. For example, with checkinDays 3 checked in today, position 2 is
            // relabelled. Other cells show the formatted day number position + 1.
            if (checkinDays != 0 && checkinDays < 7 && isToday(lastClockTime) && position == checkinDays - 1) {
                tv?.text = getString(R.string.ng0)
            } else {
                tv?.text = StringFormatUtils.format3(getString(R.string.Vc0), position + 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.Ri, container)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window

        window?.setGravity(Gravity.CENTER)
        val layoutParams = window!!.attributes
        val dm = requireActivity().resources.displayMetrics
        // The dialog window spans the full screen width.
        layoutParams.width = dm.widthPixels
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvConfirm = view.findViewById(R.id.VO0)
        rvList = view.findViewById(R.id.zn0)
        ivClose = view.findViewById(R.id.SE)

        rvList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvList?.setHasFixedSize(true)
        rvList?.adapter = adapter

        tvConfirm?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)

        updateStatus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.VO0 -> {
                // Below seven days the button checks in. At seven or more it leads to the cloud
                // free trial and closes the dialog.
                if (checkinDays < 7) {
                    checkIn()
                } else {
                    CloudManager.getInstance().goToCloudFreeTrial()
                    dismissAllowingStateLoss()
                }
            }

            R.id.SE -> dismissAllowingStateLoss()
        }
    }

    /**
     * 签到
     */
    @SuppressLint("AutoDispose")
    private fun checkIn() {
        // On success updateStatus reloads the counters, which sets the button state. On error only
        // a message is shown and the state is left as it was.
        showLoading()
        CloudManager.getInstance().configObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {

                override fun onNext(t: JsonElement) {
                    dismissLoading()
                    updateStatus()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    iotHelper.showMessage(R.string.qV1)
                }
            })
    }

    @SuppressLint("AutoDispose")
    private fun updateStatus(
    ) {
        showLoading()
        CloudManager.getInstance().cloudJsonObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    try {
                        // Loading is dismissed before parsing, so a malformed or missing field,
                        // caught below, does not leave the loading indicator up.
                        dismissLoading()

                        val json = t.asJsonObject
                        checkinDays = json["clockNum"].asInt
                        lastClockTime = json["lastClockTime"].asLong

                        Logger.delegate.log(TAG, "clockNum: ${checkinDays}, lastClockTime: $lastClockTime")

                        // Marks the first checkinDays days. clockNum 3 sets indices 0, 1 and 2,
                        // and a value of 7 or more marks all seven.
                        for (i in 0 until checkList.size) {
                            if (i < checkinDays) {
                                checkList[i] = true
                            }
                        }
                        adapter.notifyDataSetChanged()

                        // If the user has checked in today and days remain, the button is
                        // disabled. At exactly seven days it is enabled with the R.string.F30 text
                        // for the free trial path. Otherwise it is enabled for a new check-in.
                        if (checkinDays < 7 && isToday(lastClockTime)) {
                            tvConfirm?.isEnabled = false
                            iotHelper.showMessage(R.string.C30)
                        } else if (checkinDays == 7) {
                            tvConfirm?.isEnabled = true
                            tvConfirm?.setText(getString(R.string.F30))
                        } else {
                            tvConfirm?.isEnabled = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    iotHelper.showMessage(R.string.RQ1)
                }
            })
    }

    /**
     * Compares the calendar year and day of year of the timestamp with those of now, in the
     * default time zone. For example, a check-in at 23:59 yesterday does not count as today.
     */
    private fun isToday(timeStamp: Long): Boolean {
        val calPre = Calendar.getInstance()
        calPre.timeInMillis = timeStamp
        val calNow = Calendar.getInstance()
        return calPre[Calendar.YEAR] == calNow[Calendar.YEAR] && calPre[Calendar.DAY_OF_YEAR] == calNow[Calendar.DAY_OF_YEAR]
    }

    companion object {
        const val TAG = "CheckinFragment"
    }
}
