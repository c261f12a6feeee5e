/*
 * Shows one household member's name, email and shared cameras, and lets the user remove that
 * member. onCreate reads the member's details from intent extras, filters the known pro-monitoring
 * devices down to those shared with the member, and binds them to a list. Tapping delete opens a
 * confirmation sheet. Its dismiss callback sends a delete request through the view model. The
 * response comes back through the observed shareInviteResponse into handleInvitedUserResponse,
 * which ends the screen with RESULT_OK on success.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.decision.DialogListener

import app.di.AppModuleManager

import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.DeleteUsersharingRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.databinding.ActivityPmInvitehouseholdmemberDeleteBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.CameraListDivider
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.ViewUtils2

@StabilityInferred(parameters = 0)
class HouseholdMemberDetailActivity : DaggerBaseActivity() {
    private var binding: ActivityPmInvitehouseholdmemberDeleteBinding? = null
    private lateinit var inviteHouseholdMemberViewModel: InviteHouseholdMemberViewModel
    private var adapter: BaseRecyclerAdapter? = null
    /**
     * Comes from the serializable intent extra. Its shareId is needed to build the delete request,
     * and its shareDevices choose which cameras are listed.
     */
    private var sharingInfo: SharingInviteInfo? = null
    /**
     * The adapter reads this list by index, so it must be filled before the adapter is attached in
     * onCreate.
     */
    private var deviceList: MutableList<DeviceInfo> = arrayListOf()
    private var email = ""
    private var name = ""
    private lateinit var context: Context

    /**
     * Loading shows the progress indicator. Success shows any server message, then closes the
     * screen with RESULT_OK. Error only hides the indicator, plus a snackbar for the three listed
     * codes.
     */
    fun handleInvitedUserResponse(resource: Resource2<BaseResponse>) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                val rsp = resource.data ?: return
                dismissLoading()
                if (rsp.msg != null) {
                    Toast.makeText(this@HouseholdMemberDetailActivity, rsp.msg, Toast.LENGTH_SHORT).show()
                }
                // The result is set before finish() so that the launching screen receives
                // RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
            is Resource2.Error -> {
                dismissLoading()
                // A null errorCode skips the when block entirely. Codes outside the three listed
                // ones produce no message beyond hiding the loader.
                resource.errorCode?.toInt()?.let { errorCode ->
                    // error codes that have their own snackbar message
                    when (errorCode) {
                        41413,
                        41414,
                        41415,
                        -> {
                            inviteHouseholdMemberViewModel.showSnackbarMessage(errorCode)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // Each row uses the device nickname and its "thumbnail" resource. Two views in the row
        // layout are always hidden here.
        adapter = object : BaseRecyclerAdapter(R.layout.oo) {
            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val deviceInfo: DeviceInfo = deviceList!![position]
                holder?.getTextView(R.id.cU0)?.text = deviceInfo.nickName
                holder?.getImageView(R.id.BF)?.setImageResource(deviceInfo.getResByKey("thumbnail"))
                holder?.getTextView(R.id.QO0)?.visibility = View.GONE
                holder?.getImageView(R.id.mF)?.visibility = View.GONE
            }

            override fun getItemCount(): Int {
                return deviceList!!.size
            }
        }
    }

    private fun registerObserver() {
        // Registered in onCreate before any delete can be sent, so the delete response is always
        // observed.
        observeNonNull(inviteHouseholdMemberViewModel.shareInviteResponse, ::handleInvitedUserResponse)
    }

    private fun showDeleteAlert() {
        val confirmDialog = DecisionBottomSheetDialogFragment.buildFragment(
            getString(R.string.Ii2),
            getString(R.string.Hi2),
            getString(R.string.mu1),
            negativeText = getString(R.string.Ji2),
            iconRes = R.drawable.Yf,
            listener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                // The delete request is built from this callback. The shareId is converted with
                // toInt and paired with an empty string, and it stays null when sharingInfo or
                // shareId is missing.
                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    val request = sharingInfo?.shareId?.toInt()?.let { DeleteUsersharingRequest(it, "") }
                    if (request != null) {
                        inviteHouseholdMemberViewModel.deleteHouseholdMember(
                            request
                        )
                    } else {
                        // With a request sent, RESULT_OK and finish wait for the delete response.
                        // They run here only when no request was sent.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        )
        confirmDialog.show(supportFragmentManager)
    }

    override fun getViewModel(): BaseViewModel? {
        return inviteHouseholdMemberViewModel
    }

    /**
     * Only the delete icon is handled here. Every other view id is passed to the base class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_contact_delete -> showDeleteAlert()
            else -> super.onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmInvitehouseholdmemberDeleteBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // Injection must run before the ViewModelProviders call because viewModelFactory is
        // supplied by injection.
        AppModuleManager.yiAppComponent.injectHouseholdMemberDetail(this)
        inviteHouseholdMemberViewModel = ViewModelProviders.of(this, viewModelFactory).get(InviteHouseholdMemberViewModel::class.java)
        title = getString(R.string.ji2)
        // Each extra is read only when present. Otherwise email and name stay empty and their
        // views are hidden below.
        if (intent != null && intent.hasExtra("INTENT_KEY_PRO_MONITORING_EMAIL")) {
            email = ("" + intent.getStringExtra("INTENT_KEY_PRO_MONITORING_EMAIL")).toString()
        }
        if (intent != null && intent.hasExtra("INTENT_KEY_PRO_MONITORING_NAME")) {
            name = ("" + intent.getStringExtra("INTENT_KEY_PRO_MONITORING_NAME")).toString()
        }
        if (intent != null && intent.hasExtra("INTENT_KEY_PRO_MONITORING_SHARINGINVITE")) {
            sharingInfo = intent.getSerializableExtra("INTENT_KEY_PRO_MONITORING_SHARINGINVITE") as SharingInviteInfo?
        }

        if (!TextUtils.isEmpty(name)) {
            binding?.tvContactName?.let { ViewUtils2.show(it) }
            binding?.tvContactName?.text = name
        } else {
            binding?.tvContactName?.let { ViewUtils2.hide(it) }
        }
        if (!TextUtils.isEmpty(email)) {
            binding?.tvContactEmail?.let { ViewUtils2.show(it) }
            binding?.tvContactEmail?.text = email
        } else {
            binding?.tvContactEmail?.let { ViewUtils2.hide(it) }
        }
        // Only pro-monitoring cameras whose UID matches a shared device uid are listed.
        // Shared uids missing from that list are dropped.
        val uidList: MutableList<String?> = ArrayList()
        sharingInfo?.shareDevices?.forEach {
            uidList.add(it.uid)
        }
        deviceList.clear()
        // With no shared uids, deviceList stays empty and the list shows no cameras.
        if (uidList.isNotEmpty()) {
            deviceList.addAll(DeviceManager.getInstance().fenraTiaDevices.filter {
                uidList.contains(it.UID)
            })
        }
        // initAdapter must run before the adapter is set on the RecyclerView, which happens after
        // deviceList is filled.
        registerObserver()
        initAdapter()
        binding?.recyclerViewCameralist?.addItemDecoration(CameraListDivider(resources.getColor(R.color.Pb)))
        binding?.recyclerViewCameralist?.setHasFixedSize(true)
        binding?.recyclerViewCameralist?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerViewCameralist?.adapter = adapter
        // Clicks on the delete icon go to this activity's onClick, which opens the confirmation
        // sheet.
        binding?.ivContactDelete?.setOnClickListener(this)
    }
}
