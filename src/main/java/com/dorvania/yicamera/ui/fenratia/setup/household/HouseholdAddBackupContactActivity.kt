/*
 * Lets the user pick one backup contact from the household members returned by the view model,
 * then sends that choice or a skip. onCreate registers observers and then asks for the
 * invited-user list. handleInvitedUserResponse fills emailList and builds the list, and
 * onItemClick keeps exactly one entry marked with subShareType 1. The Wa click and the skip dialog
 * both send the marked entry's shareId, and handleBackUpContactResponse either returns RESULT_OK
 * to a settings caller or opens FenraTiaSetupFinishedActivity.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.BackupContactRequest
import com.dorvania.yicamera.data.dto.body.CommonRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList
import com.dorvania.yicamera.databinding.ActivityPmAddbackupcontactBinding
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.view.RecyclerViewDivider

import app.decision.DialogListener
import app.di.AppModuleManager

class HouseholdAddBackupContactActivity : DaggerBaseActivity() , BackupContactAdapter.OnItemClickListener {

    private lateinit var inviteHouseholdMemberViewModel: InviteHouseholdMemberViewModel
    private lateinit var backupContactAdapter: BackupContactAdapter
    /**
     * Rows handed to BackupContactAdapter, rebuilt from scratch on each successful list response.
     */
    private val emailList = ArrayList<SharingInviteInfo>()
    /**
     * Screen height in pixels, read in onCreate and used by setHeightOfList to cap the list
     * height.
     */
    private var height = 0
    private lateinit var context: Context
    /**
     * True when the launching intent carries INTENT_KEY_PRO_MONITORING_SETTINGS. It picks the
     * button label and decides whether a save finishes with a result or moves on.
     */
    private var fromSettings = false
    private var binding: ActivityPmAddbackupcontactBinding? = null
    private val displayMetrics = DisplayMetrics()
    private var width = 0

    private fun registerObserver() {
        observeNonNull(this, inviteHouseholdMemberViewModel.sharingInviteInfoDetails, this::handleInvitedUserResponse)
        observeNonNull(this, inviteHouseholdMemberViewModel.shareBackUpContactResponse, this::handleBackUpContactResponse)
    }

    private fun handleInvitedUserResponse(resource: Resource2<InvitedHouseholdMemberList>) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                // With the descending sort, a subShareType of 1 sorts ahead of 0, and 0 ahead of
                // null, because nulls compare lowest.
                resource.data?.let {
                    dismissLoading()
                    emailList.clear()
                    // selected backup contact first, then by name
                    val sortedList = it.data.sortedWith(
                        compareByDescending<SharingInviteInfo> { it.subShareType }.thenBy { it.sharedToName })
                    // keep only the entries of share type 4
                    sortedList.forEach {
                        when (it.shareType) {
                            4 -> emailList.add(it)
                        }
                    }
                    initView()
                    dismissLoading()
                    // Next stays disabled unless some kept entry arrives already marked with
                    // subShareType 1.
                    binding?.buttonNextHouseholdmember?.isEnabled = emailList.any{it.subShareType != null && it.subShareType == 1}
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                // An error without a code only hides the loading state.
                resource.errorCode?.let {
                    inviteHouseholdMemberViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    private fun handleBackUpContactResponse(resource: Resource2<BaseResponse>) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    // A settings caller gets RESULT_OK and this screen closes. Otherwise setup
                    // moves on to the finished screen with request code 101.
                    if(fromSettings){
                        setResult(RESULT_OK)
                        finish()
                    }else{
                        startActivityForResult(
                            Intent(this, FenraTiaSetupFinishedActivity::class.java),
                            101
                        )
                    }
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let {
                    when (it) {
                        // Only these three codes show a snackbar. Any other code is dropped once
                        // loading is hidden.
                        41413, 41414, 41415 -> {
                            inviteHouseholdMemberViewModel.showSnackbarMessage(it)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }


    override fun getViewModel(): BaseViewModel? {
        return inviteHouseholdMemberViewModel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmAddbackupcontactBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        context = this
        // The default is false, so a launch without the extra takes the setup path.
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        // Injection must come before ViewModelProviders because it supplies viewModelFactory.
        AppModuleManager.yiAppComponent.injectHouseholdAddBackupContact(this)
        inviteHouseholdMemberViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                InviteHouseholdMemberViewModel::class.java
            )

        title = getString(R.string.IE1)
        // Observers are registered before the list request, so its Loading and result states reach
        // handleInvitedUserResponse.
        registerObserver()
        inviteHouseholdMemberViewModel.getInvitedUserList(CommonRequest())
        if(fromSettings){
            binding?.buttonNextHouseholdmember?.text= getString(R.string.mS)
        }else{
            binding?.buttonNextHouseholdmember?.text= getString(R.string.Cu1)
        }

    }


    private fun initView() {
        // The adapter is built on the freshly filtered emailList, so it always reflects the latest
        // response.
        backupContactAdapter = BackupContactAdapter(emailList)
        binding?.recyclerViewAddBackup?.addItemDecoration(
            RecyclerViewDivider(
                this,
                ContextCompat.getColor(context, com.syvolin.cloud.R.color.O5)
            )
        )
        binding?.recyclerViewAddBackup?.setHasFixedSize(true)
        binding?.recyclerViewAddBackup?.adapter = backupContactAdapter
        backupContactAdapter.setItemClickListener(this)
        // Runs after the adapter is set, once emailList is filled, so the size check sees the
        // current count.
        setHeightOfList()
        (findView(R.id.iF0) as TextView).setOnClickListener(this)
        binding?.buttonNextHouseholdmember?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Wa -> {
                // Takes the shareId of the last entry marked 1. If nothing is marked, 0 is sent. A
                // marked entry with a null shareId throws.
                var index : Int = 0
                backupContactAdapter.emailAddressList.forEach {
                    if (it.subShareType == 1) {
                        index = it.shareId!!
                    }
                }
                // The second argument is 1 on this path and 0 on the skip path in showSkipAlert.
                inviteHouseholdMemberViewModel.sendAddBackUpContactRequest(
                    BackupContactRequest( index, 1)
                )
            }
            R.id.iF0->{
                showSkipAlert()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    private fun setHeightOfList() {
        // With more than five rows, the list is fixed at 35% of the screen height, for example 700
        // px on a 2000 px screen, so it scrolls. Five rows or fewer wrap their content.
        if (emailList.size > 5) {
            val layoutParams: RelativeLayout.LayoutParams =
                binding?.recyclerViewAddBackup?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = (height * 0.35 ).toInt()
            binding?.recyclerViewAddBackup?.layoutParams = layoutParams
        } else {
            val layoutParams: RelativeLayout.LayoutParams =
                binding?.recyclerViewAddBackup?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            binding?.recyclerViewAddBackup?.layoutParams = layoutParams
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        var isBackUpContactClicked = false;
        // Enforces a single selection: the tapped position gets 1 and every other entry gets 0.
        // The flag becomes true only when the position falls within the list.
        for (i in 0 until backupContactAdapter.emailAddressList.size) {
            if (i != position)
                backupContactAdapter.emailAddressList[i].subShareType = 0
            else {
                backupContactAdapter.emailAddressList[i].subShareType = 1
                isBackUpContactClicked = true
            }
        }
        binding?.buttonNextHouseholdmember?.isEnabled = isBackUpContactClicked
        // The refresh is posted so it runs after the current click handling, rather than rebinding
        // rows while the RecyclerView is still dispatching the event.
        binding?.recyclerViewAddBackup?.post {
            backupContactAdapter.notifyDataSetChanged()
        }
    }

    private fun showSkipAlert() {
        DecisionBottomSheetDialogFragment.buildFragment(
            getString(R.string.fF1),
            getString(R.string.dF1),
            getString(R.string.mu1),
            rightButtonText = getString(R.string.eF1),
            banner_resource = com.dorvania.yicamera.R.drawable.Yf,
            listener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                // Closing the dialog sends the request with 0 as the second argument, using the
                // same last-marked-shareId lookup as the Wa click, including the default of 0.
                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    var index : Int = 0
                    backupContactAdapter.emailAddressList.forEach {
                        if (it.subShareType == 1) {
                            index = it.shareId!!
                        }
                    }
                    inviteHouseholdMemberViewModel.sendAddBackUpContactRequest(
                        BackupContactRequest(index, 0))
                }
            }
        ).show(supportFragmentManager)
    }
}
