package com.dorvania.yicamera.share.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivitySharingInviteBinding
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.google.gson.Gson
import com.uber.autodispose.autoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.ui.BaseStyleDialog
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import share.SharingService

class SharingInviteActivity : SimpleBarRootActivity(), View.OnClickListener {

    private var binding: ActivitySharingInviteBinding? = null
    private var sharedInviteeList: SharingInviteeList? = null
    private var adapter: BaseRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingInviteBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.sharing_invite_title))

        // A missing extra becomes the text "null" here, which Gson parses to null, so the check
        // below closes the screen instead of showing an empty invite.
        val data: String = intent.getStringExtra("INTENT_KEY_SHARED_INVITEE_INFO").toString()
        sharedInviteeList = Gson().fromJson(data, SharingInviteeList::class.java)
        if (sharedInviteeList == null) {
            finish()
            return
        }

        binding?.tvInvite?.text = sharedInviteeList?.sharedByName
        val cameraMsg = getString(R.string.sharing_invite_camera_count)
        binding?.tvInviteCamera?.text = StringFormatUtils.format3(cameraMsg,
            sharedInviteeList?.shareDevices?.size)

        val visibility = if (sharedInviteeList?.shareDevices?.size == 0) View.GONE else View.VISIBLE
        binding?.rlInviteCameraList?.visibility = visibility

        initAdapter()
        // The device list is set once in onCreate and never changes afterwards.
        binding?.inviteCameraList?.setHasFixedSize(true)
        binding?.inviteCameraList?.layoutManager = LinearLayoutManager(this)
        binding?.inviteCameraList?.adapter = adapter
        binding?.acceptInviteBtn?.setOnClickListener(this)
        binding?.declineInviteBtn?.setOnClickListener(this)
    }

    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.item_sharing_invite_device) {
            override fun onBindViewData(holder: AntsViewHolder?, pos: Int) {
                val deviceInfo = sharedInviteeList?.shareDevices?.get(pos)
                holder?.getTextView(R.id.tvDeviceName)?.text = deviceInfo?.eiName
                // Only the values 7, 1 and 64 have labels. Any other value shows a blank right.
                val shareRight = when(deviceInfo?.shareRight) {
                    7 -> getString(R.string.share_right_all)
                    1 -> getString(R.string.share_right_view)
                    64 -> this@SharingInviteActivity.getString(R.string.share_right_config_device)
                    else -> ""
                }
                holder?.getTextView(R.id.tvShareRight)?.text = shareRight

                val alias = DeviceInfo.getDeviceModelFromServer(deviceInfo?.model, deviceInfo?.uid)
                val resourceId = DeviceInfo.getThumbnailResource(alias)
                holder?.getImageView(R.id.ivDeviceThumbnail)?.setImageResource(resourceId)
            }
            override fun getItemCount(): Int {
                return sharedInviteeList?.shareDevices?.size!!
            }
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.acceptInviteBtn -> {
                actionSharingInvitee(2)
            }
            R.id.declineInviteBtn -> handleDeclineInvite()
        }
    }

    // type 2 accepts the invite, type 4 declines it
    private fun actionSharingInvitee(type: Int) {
        // Both onNext and onError dismiss this, so the spinner never stays up after a reply.
        showLoading()
        SharingService.shared
            .cancelShare(sharedInviteeList?.shareId!!, type)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(result: JSONObject) {
                    dismissLoading()
                    // Only code 20000 counts as success. Any other code, or none (read as -1),
                    // shows the failure message and keeps the screen open so the user can try
                    // again.
                    if (result.optInt("code", -1) == 20000) {
                        // This runs for both accept and decline. RESULT_OK only tells the caller
                        // that the invite was handled, not which choice was made.
                        CloudManager.getInstance().requestViplineInfo(true)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        helper.showMessage(getString(R.string.share_invite_action_failed))
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    helper.showMessage(getString(R.string.share_invite_action_failed))
                }
            })

    }

    private fun handleDeclineInvite() {
        val dialog = BaseStyleDialog()
        dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
            override fun cancel() {
            }

            override fun confirm() {
                // Declining needs this confirmation, while accepting is sent right away.
                actionSharingInvitee(4)
            }

            override fun onViewReady() {
                dialog.setTitle(getString(R.string.decline_invite_title))
                dialog.setText(getString(R.string.decline_invite_message))
                dialog.setConfirmBackgroundResource(R.drawable.bg_decline_confirm_button)
                dialog.setConfirmText(getString(R.string.decline_invite_confirm))
                dialog.setConfirmTextAllCaps(false)
                dialog.setCancelText(getString(R.string.cancel))
            }
        })
        dialog.show(supportFragmentManager, "handleShareInvite")
    }

}
