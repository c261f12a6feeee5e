/*
 * Shows a membership benefits screen: a fixed list of eight benefit rows drawn by an inline
 * RecyclerView adapter, plus a header whose images, texts, colors and upgrade view state come from
 * the CloudManager singleton. updateVipStatus rebuilds the shared list and the header together. It
 * runs on every onResume and again whenever a VipEvent arrives on RxBus, which is delivered on the
 * main thread and tied to the activity's scopeProvider. onCreate must attach the binding and
 * adapter before any refresh can reach the views. Clicks from the back, description and upgrade
 * views all go to one onClick handler.
 */
package com.syvolin.cloud.newCloud.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityVipBenefitBinding
import com.syvolin.cloud.newCloud.manager.CloudManager
import eventbus.RxBus
import events.VipEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import app.rx.CommonObserver

class VipBenefitActivity : BaseActivity(),View.OnClickListener {

    /**
     * Set in onCreate; every access uses a safe call, so a null binding skips that view update
     * instead of throwing.
     */
    private var binding: ClActivityVipBenefitBinding? = null

    /**
     * One benefit row: a drawable resource, a title and an optional description. A null or empty
     * desc hides the description view.
     */
    class BenefitItem(
        val resId: Int,
        val title: String,
        val desc: String?
    )

    /**
     * Backing data that the adapter reads directly. Only updateVipStatus changes it, always
     * clearing and then refilling, so the adapter must be notified after each rebuild.
     */
    private val list = ArrayList<BenefitItem>()
    /**
     * The adapter keeps no copy of its own, so getItemCount follows list at every call.
     */
    private val adapter = object : BaseRecyclerAdapter(R.layout.p1) {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            // Any exception while binding a row is printed and swallowed, which leaves that row
            // partly bound rather than crashing the list.
            try {
                val item = list[position]
                holder?.getImageView(R.id.ib)?.setImageResource(item.resId)
                holder?.getTextView(R.id.Lq)?.text = item.title
                // TextUtils.isEmpty treats null and "" alike, so the seven rows built with a null
                // desc hide the view. VISIBLE is set again in the other branch because a recycled
                // holder may still be GONE from an earlier row.
                if (TextUtils.isEmpty(item.desc)) {
                    holder?.getTextView(R.id.hp)?.visibility = View.GONE
                } else {
                    holder?.getTextView(R.id.hp)?.apply {
                        visibility = View.VISIBLE
                        text = item.desc
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Can be called repeatedly because it clears the list first, so repeated resumes and events
     * never add duplicate rows.
     */
    private fun updateVipStatus() {
        try {
            list.clear()
            list.add(
                BenefitItem(
                    R.drawable.td,
                    getString(R.string.c12),
                    getString(
                        if (CloudManager.getInstance().cameraIndex == 2) {
                            R.string.d12
                        } else {
                            R.string.e12
                        }
                    )
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.pd,
                    getString(R.string.f12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.nd,
                    getString(R.string.g12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.ud,
                    getString(R.string.h12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.od,
                    getString(R.string.i12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.qd,
                    getString(R.string.j12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.wd,
                    getString(R.string.k12),
                    null
                )
            )
            list.add(
                BenefitItem(
                    R.drawable.yd,
                    getString(R.string.l12),
                    null
                )
            )
            // A full refresh is needed because the list was cleared and refilled in place.
            adapter.notifyDataSetChanged()
            // The same cameraIndex check drives the header images, texts and status color. The
            // upgrade view is hidden when cameraIndex is 2 and shown otherwise.
            if (CloudManager.getInstance().cameraIndex == 2) {
                binding?.ivCover?.setImageResource(
                    R.drawable.f3
                )
                binding?.ivVipStatus?.setImageResource(
                    R.drawable.aa
                )
                binding?.tvVipStatus?.text = getString(R.string.n12)
                binding?.tvDesc?.text = getString(R.string.Z02)
                binding?.tvUpgrade?.visibility = View.GONE
                binding?.tvVipStatus?.setTextColor(Color.parseColor("#9f4D4AB8"))
            } else {
                binding?.ivCover?.setImageResource(
                    R.drawable.e3
                )
                binding?.ivVipStatus?.setImageResource(
                    R.drawable.Z9
                )
                binding?.tvVipStatus?.text = getString(R.string.m12)
                binding?.tvDesc?.text = getString(R.string.Y02)
                binding?.tvUpgrade?.visibility = View.VISIBLE
                binding?.tvVipStatus?.setTextColor(Color.parseColor("#9f4A5CB8"))
            }
            // Separate from the branch above: upgradeStatus 2 disables the upgrade view and swaps
            // its text. A null serviceInfo2 compares unequal, so the view stays enabled.
            if (CloudManager.getInstance().serviceInfo2?.upgradeStatus == 2) {
                binding?.tvUpgrade?.isEnabled = false
                binding?.tvUpgrade?.text = getString(R.string.v12)
                binding?.tvUpgrade?.setTextColor(Color.parseColor("#85B0FF"))
            } else {
                binding?.tvUpgrade?.isEnabled = true
                binding?.tvUpgrade?.text = getString(R.string.KR0)
                binding?.tvUpgrade?.setTextColor(Color.parseColor("#4286FE"))
            }
            // Runs after the header branch, so a canceled service overwrites the status text with
            // the end time in year.month.day form.
            if (CloudManager.getInstance().serviceInfo2?.isCanceled() == true) {
                val format =
                    SimpleDateFormat("yyyy.MM.dd")
                binding?.tvVipStatus?.text = StringFormatUtils.format2(
                    getString(R.string.w12),
                    format.format(CloudManager.getInstance().serviceInfo2?.endTime)
                )
            }
            // Count the devices covered by the current service
            var count = 0
            // This inner try stops a failed device scan from aborting the rest of the method. A
            // null serviceInfo2 or uidList gives 0. For example, three devices of which two uids
            // are in uidList shows 2.
            try {
                CloudManager.getInstance().deviceDataSource.getDeviceList().forEach {
                    if (CloudManager.getInstance().serviceInfo2?.uidList?.contains(
                            it.uid
                        ) == true
                    ) {
                        count++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding?.tvCameraCount?.text = count.toString()
        } catch (e: Exception) {
            // An exception anywhere above stops the remaining updates but keeps any rows already
            // added and views already set.
            e.printStackTrace()
        }
    }
    /**
     * Dispatches on the view id. A null view, or an id with no branch, does nothing.
     */
    override fun onClick(v: View?) {
       when(v?.id){
           R.id.Na->{
               finish()
           }
           R.id.Qq->{
               CloudManager.getInstance().openCloudVipBuy("a226")
           }
           R.id.hp->{
               CloudManager.getInstance().openVipManage()
           }
       }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClActivityVipBenefitBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.ivBack?.setOnClickListener(this)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.tvDesc?.setOnClickListener(this)
        binding?.tvUpgrade?.setOnClickListener(this)
        // Refreshes on each VipEvent and switches to the main thread before touching views.
        // AutoDispose ends the subscription with the activity's scope, so the callback does not
        // outlive the screen.
        RxBus.getInstance()
            .toObservable(VipEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(scopeProvider)
            )
            .subscribe(object : CommonObserver<VipEvent>() {
                override fun onNext(t: VipEvent) {
                    updateVipStatus()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up CloudManager changes made while another screen was in front.
        updateVipStatus()
    }
}
