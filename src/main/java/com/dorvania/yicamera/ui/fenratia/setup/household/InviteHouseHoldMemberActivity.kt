package com.dorvania.yicamera.ui.fenratia.setup.household

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.CommonRequest
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmInviteHouseholdmemberBinding
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.ProgressButton
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.gone
import com.syvolin.base.util.visible

import app.decision.DialogListener
import app.di.AppModuleManager

class InviteHouseHoldMemberActivity : DaggerBaseActivity(),
    HouseholdEmailAdapter.OnItemClickListener {
    private var fromSettings = false
    private lateinit var inviteHouseholdMemberViewModel: InviteHouseholdMemberViewModel
    private var binding: ActivityPmInviteHouseholdmemberBinding? = null

    private val emailList = ArrayList<SharingInviteInfo>()

    private var height = 0
    private var width = 0

    private val displayMetrics = DisplayMetrics()

    override fun getViewModel(): BaseViewModel? {
        return inviteHouseholdMemberViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == HOUSEHOLDMEMBER_CODE && resultCode == Activity.RESULT_OK) {
            // A member was added or changed, so the list is reloaded.
            inviteHouseholdMemberViewModel.getInvitedUserList(CommonRequest())
        } else if (requestCode == HOUSEHOLDMEMBER_ADDCOMPLETE_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_add_another_householdmember -> {
                val intent = Intent(this, InviteHouseholdMemberEmailActivity::class.java)
                startActivityForResult(intent, HOUSEHOLDMEMBER_CODE)
            }
            R.id.text_skip_adding_member -> {
                showSkipAlert()
            }
            R.id.button_next_householdmember,
            R.id.card_backup_contact -> {
                val intent = Intent(this, HouseholdAddBackupContactActivity::class.java)
                // The flag is forwarded so the backup contact screen knows which flow it is in.
                // When it returns RESULT_OK, this screen finishes too.
                intent.putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", fromSettings)
                startActivityForResult(intent, HOUSEHOLDMEMBER_ADDCOMPLETE_CODE)
            }
            else -> super.onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmInviteHouseholdmemberBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        // Injection must run before the next line, because it supplies viewModelFactory. The
        // lateinit view model must exist before registerObserver and before getViewModel is
        // called.
        AppModuleManager.yiAppComponent.injectInvitationHouseHoldMember(this)
        inviteHouseholdMemberViewModel = ViewModelProviders.of(this, viewModelFactory)[InviteHouseholdMemberViewModel::class.java]
        title = getString(R.string.PE1)
        registerObserver()
        // Opened from settings: hide the setup flow controls and show the backup contact card
        if (fromSettings) {
            binding?.buttonNextHouseholdmember?.gone()
            binding?.textSkipAddingMember?.gone()
            binding?.textSkipInstruction?.gone()
            binding?.cardBackupContact?.visible()
        } else {
            binding?.buttonNextHouseholdmember?.visible()
            binding?.textSkipAddingMember?.visible()
            binding?.textSkipInstruction?.visible()
            binding?.cardBackupContact?.gone()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // Position 0 is always the signed-in user's own "(You)" row, so only invited members open
        // the detail screen.
        if (position > 0) {
            val intent = Intent(this, HouseholdMemberDetailActivity::class.java)
            intent.putExtra("INTENT_KEY_PRO_MONITORING_NAME", emailList[position].sharedToName)
            intent.putExtra("INTENT_KEY_PRO_MONITORING_EMAIL", emailList[position].sharedToEmail)
            intent.putExtra("INTENT_KEY_PRO_MONITORING_SHARINGINVITE", emailList[position])
            startActivityForResult(intent, HOUSEHOLDMEMBER_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
        inviteHouseholdMemberViewModel.getInvitedUserList(CommonRequest())
    }

    private fun registerObserver() {
        with(inviteHouseholdMemberViewModel) {
            observeNonNull(this@InviteHouseHoldMemberActivity, sharingInviteInfoDetails, ::handleInvitedUserResponse)
            observeNonNull(this@InviteHouseHoldMemberActivity, userPops, ::handleOnSetUpStepToInviteCompleted)
        }
    }

    fun handleInvitedUserResponse(result: Resource2<InvitedHouseholdMemberList>) {
        when (result) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                if (result.data != null) {
                    dismissLoading()
                    emailList.clear()
                    // The first row is a synthetic entry for the signed-in user. This is why "more
                    // than one entry" elsewhere means at least one invited member exists.
                    val infoItem = SharingInviteInfo()
                    infoItem.sharedToName = AccountManager.getInstance().getUser().userFirstName + " " + AccountManager.getInstance().getUser().userLastName + " (You)"
                    emailList.add(infoItem)
                    val filtereResponse = with(result.data.data) {
                        filter {
                            // Only share type 4 entries count as household members. Other sharing
                            // records returned by the list call are dropped.
                            it.shareType == 4
                        }
                    }
                    // Members are ordered by name, and rows with the same name by sharing state.
                    val sorted = filtereResponse.sortedWith(compareBy<SharingInviteInfo> { it.sharedToName }.thenBy { it.sharedState })
                    emailList.addAll(sorted)

                    initView()
                    dismissLoading()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                result.errorCode?.let {
                    inviteHouseholdMemberViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    private fun initView() {
        // More than one entry means the user has already invited someone, so the skip prompt is
        // hidden.
        if (emailList.size > 1) {
            if (fromSettings) binding?.buttonNextHouseholdmember?.gone() else binding?.buttonNextHouseholdmember?.visible()
            binding?.textSkipAddingMember?.gone()
            binding?.textSkipInstruction?.gone()
        } else {
            binding?.buttonNextHouseholdmember?.gone()
            if (fromSettings) {
                binding?.textSkipAddingMember?.gone()
                binding?.textSkipInstruction?.gone()
            } else {
                binding?.textSkipAddingMember?.visible()
                binding?.textSkipInstruction?.visible()
            }
        }
        // A new adapter is built on every successful load. The list is reloaded on each resume and
        // after returning from the email or detail screens.
        val mAdapter = HouseholdEmailAdapter(emailList, fromSettings)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.adapter = mAdapter
        // Member rows only react to taps when opened from settings.
        if (fromSettings) {
            mAdapter.setItemClickListener(this)
        }
        setHeightOfList()
        // Show the household member marked as backup contact (sub share type 1)
        binding?.textPmBackupcontactName?.text = ""
        emailList.forEach { it ->
            if (it.shareType == 4 && it.subShareType == 1) {
                binding?.textPmBackupcontactName?.text = it.sharedToName
                if (TextUtils.isEmpty(it.sharedToName)) {
                    binding?.textPmBackupcontactName?.text = it.sharedToEmail
                }
            }
        }

        val mailButton = findView<ProgressButton>(R.id.button_add_another_householdmember)
        val buttonSkip = findView<TextView>(R.id.text_skip_adding_member)
        mailButton.setOnClickListener(this)
        buttonSkip.setOnClickListener(this)
        binding?.buttonNextHouseholdmember?.setOnClickListener(this)
        binding?.cardBackupContact?.setOnClickListener(this)
    }

    private fun setHeightOfList() {
        val listCount = emailList.size
        // Past four rows (the user plus four members), the list is capped at a quarter of the
        // screen height captured in onCreate. For example, 1920 px tall gives 480 px, and the rest
        // scrolls.
        if (listCount > 4) {
            val params = binding?.recyclerView?.layoutParams as ConstraintLayout.LayoutParams
            params.height = (height * 0.25).toInt()
            binding?.recyclerView?.layoutParams = params
            binding?.buttonAddAnotherHouseholdmember?.visibility = View.VISIBLE
        } else {
            val params = binding?.recyclerView?.layoutParams as ConstraintLayout.LayoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding?.recyclerView?.layoutParams = params
            binding?.buttonAddAnotherHouseholdmember?.visibility = View.VISIBLE
        }
        // The backup contact card needs settings mode and at least one invited member besides the
        // user.
        if (emailList.size >= 2 && fromSettings) {
            binding?.cardBackupContact?.visible()
        } else {
            binding?.cardBackupContact?.gone()
        }
    }

    fun handleOnSetUpStepToInviteCompleted(result: Resource2<UserPropsResponse>) {
        when (result) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                if (result.data != null) {
                    dismissLoading()
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                    if (!fromSettings) {
                        val nextIntent = Intent(this, FenraTiaSetupFinishedActivity::class.java)
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The request code here is RESULT_OK, which is -1. A negative request code
                        // makes this behave like startActivity, so no result comes back.
                        startActivityForResult(nextIntent, Activity.RESULT_OK)
                    }
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                result.errorCode?.let {
                    inviteHouseholdMemberViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    private fun showSkipAlert() {
        val alertDialogFragment = DecisionBottomSheetDialogFragment.buildFragment(
            getString(R.string.hF1), getString(R.string.gF1),
            getString(R.string.mu1),
            secondButtonText = getString(R.string.Eu1),
            listener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    // Dismissing the skip sheet records the invite step as done. The outcome
                    // arrives through the userPops observer, which finishes this screen.
                    inviteHouseholdMemberViewModel.setUpStepToInviteCompleted(fromSettings)
                }
            }
        )
        alertDialogFragment.show(supportFragmentManager)
    }

    companion object {
        const val HOUSEHOLDMEMBER_CODE = 100
        const val HOUSEHOLDMEMBER_ADDCOMPLETE_CODE = 101
    }

}
