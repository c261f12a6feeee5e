/*
 * Lists the devices that have valid cloud service, showing each device's name and an AI search
 * on/off indicator, and lets the user flip that setting for one device at a time. The device list
 * is read once when the activity is built. The adapter, the initial query and the click handler
 * all share that list, and the click handler changes its entries in place. onCreate inflates the
 * binding, sets up the list in initView, then starts the remote query in initData. Each request
 * shows a loading state and dismisses it on both success and error.
 */
package com.syvolin.ai

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.ai.databinding.ActivityAiSearchSettingBinding
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.CommonObserver
import app.rx.DeviceInfo2

class AiDeviceSettingActivity : BaseActivity() {
    /**
     * This list stays fixed for the activity's lifetime; a toggle changes an entry through
     * updateAiSearchState instead of replacing the list.
     */
    private val deviceList: List<DeviceInfo2> = CloudManager.getInstance().devicesWithValidCloud
    private var binding: ActivityAiSearchSettingBinding? = null
    private val adapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.i3) {
        override fun getItemCount(): Int {
            return this@AiDeviceSettingActivity.deviceList.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            holder?.getTextView(R.id.lq)?.text = this@AiDeviceSettingActivity.deviceList[position].nickName
            // The indicator's selected state mirrors isAiSearchEnabled, so redrawing a row after a
            // toggle also redraws its switch.
            holder?.getImageView(R.id.tb)?.isSelected = this@AiDeviceSettingActivity.deviceList[position].isAiSearchEnabled
        }
    }


    private fun initData() {
        // With no devices, nothing is shown as loading and no query is sent.
        if (this.deviceList.isEmpty()) {
            return
        }
        this.showLoading()
        val builder: StringBuilder = StringBuilder()
        for (info in this.deviceList) {
            // A comma follows every uid, including the last: uids A and B give "A,B,".
            builder.append(info.uid).append(",")
        }
        CloudManager.getInstance().queryDeviceInfo(builder.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    this@AiDeviceSettingActivity.dismissLoading()

                    // The response body is not read here; the whole list is redrawn from
                    // deviceList.
                    this@AiDeviceSettingActivity.adapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    this@AiDeviceSettingActivity.dismissLoading()
                }
            })
    }

    private fun initView() {
        this.binding?.ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AiDeviceSettingActivity.finish()
            }
        })
        /**
         * List adapter
         */
        this.binding?.rvDeviceList?.setAdapter(this.adapter)
        this.binding?.rvDeviceList?.setHasFixedSize(true)
        this.binding?.rvDeviceList?.setLayoutManager(LinearLayoutManager(this))
        /**
         * adapter clicker
         */
        this.adapter.setItemClickListener { view, i ->
            this@AiDeviceSettingActivity.showLoading()
            // Sends the opposite of the current state: an enabled device sends 0 and a disabled
            // one sends 1.
            CloudManager.getInstance().requestCloudState(
                if (this@AiDeviceSettingActivity.deviceList[i].isAiSearchEnabled) 0 else 1,
                this@AiDeviceSettingActivity.deviceList[i].uid
            )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this@AiDeviceSettingActivity.scopeProvider))
                .subscribe(object : CommonObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        this@AiDeviceSettingActivity.dismissLoading()
                        // The local flag flips only after the request succeeds; on error it keeps
                        // its value and a message is shown instead.
                        this@AiDeviceSettingActivity.deviceList[i].updateAiSearchState(
                            !this@AiDeviceSettingActivity.deviceList[i].isAiSearchEnabled
                        )

                        this@AiDeviceSettingActivity.adapter.notifyItemChanged(i)
                    }

                    override fun onError(e: Throwable) {
                        this@AiDeviceSettingActivity.dismissLoading()
                        this@AiDeviceSettingActivity.helper.showMessage(R.string.bk1)
                    }
                })
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityAiSearchSettingBinding.inflate(this.getLayoutInflater())
        this.setContentView(this.binding?.getRoot())
        // initView runs first so the adapter is already attached when initData's result calls
        // notifyDataSetChanged.
        this.initView()
        this.initData()
    }
}
