/*
 * Shows a shared-monitoring invitation to the invitee and sends their accept or decline choice to
 * the view model. onCreate builds the binding, view model and observers, then reads the invitee
 * info from the intent and fills the title. Accept sends the share id at once, while decline first
 * opens a bottom sheet and sends it from the sheet's dismiss callback. Each response handler
 * toggles loading on Loading and Error states. On success it posts MonitoringInviteUpdateEvent (1
 * for accept, 2 for decline), finishes this screen and opens the introduction screen or the main
 * screen.
 */
package com.dorvania.yicamera.ui.fenratia.invitee

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import app.decision.DialogListener
import app.di.AppModuleManager
import app.ui2.toTitleCase

import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.databinding.ActivityPmAcceptInvitationBinding
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.IntroView
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.StringFormatUtils

import eventbus.RxBus

class AcceptInvitationActivity : DaggerBaseActivity() {

    /**
     * Set in onCreate, so calling getViewModel before then throws the lateinit access exception.
     */
    private lateinit var viewModel: AcceptInvitationViewModel
    private var binding: ActivityPmAcceptInvitationBinding? = null
    /**
     * Filled from the intent in onCreate and read by the click handlers and the decline success
     * path.
     */
    private var shareUserInfo: SharingInviteeList? = null

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmAcceptInvitationBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Runs before the view model is built, which depends on the viewModelFactory used on the
        // next statement.
        AppModuleManager.yiAppComponent.injectAcceptInvitation(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AcceptInvitationViewModel::class.java)

        setTitle(R.string.sm2)
        // Must follow view model creation, because the observers attach to its LiveData fields.
        registerObserver()
        // The extra is required: casting to a non-null type throws if extras or this entry are
        // absent.
        shareUserInfo = intent.extras?.getSerializable("INTENT_KEY_SHARED_INVITEE_INFO") as SharingInviteeList
        initView()
    }

    private fun initView(){
        shareUserInfo?.let {
            // The formatted title is applied only for a non-blank sharer name; otherwise the
            // layout's own title text stays.
            if (!it.sharedByName.isNullOrBlank()) {
                binding?.tvInviteTitle?.let { tv ->
                    tv.setText(
                        StringFormatUtils.format(
                            getString(R.string.UE1),
                            shareUserInfo?.sharedByName?.let { name -> name.toTitleCase() }
                        )
                    )
                }
            }
        }
        // Both buttons route to this activity's onClick, which dispatches on the view id.
        binding?.let { bd ->
            bd.btnAccept.setOnClickListener(this)
            bd.btnDecline?.setOnClickListener(this)
        }
    }

    /**
     * Supplies four pages of text and image to the introduction screen opened after a successful
     * accept.
     */
    private fun introDetails(): ArrayList<IntroView.IntroDetail> {
        return arrayListOf(
            IntroView.IntroDetail(null, getString(R.string.rl2), R.drawable.V70),
            IntroView.IntroDetail(null, getString(R.string.sl2), R.drawable.W70),
            IntroView.IntroDetail(null, getString(R.string.tl2), R.drawable.X70),
            IntroView.IntroDetail(null, getString(R.string.eh0), R.drawable.Y70),
        )
    }

    private fun registerObserver() {
        observeNonNull(viewModel.acceptResponse, ::handleAcceptResponse)

        observeNonNull(viewModel.declineResponse, ::handleDeclineDataResponse)
    }

    /**
     * Handles both buttons, then passes every click on to the base class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.j8 -> {
                viewModel.acceptInvitation(shareUserInfo?.shareId.toString())
            }

            R.id.B8 -> {
                DecisionBottomSheetDialogFragment.buildFragment(
                    getString(R.string.Jr2),
                    getString(R.string.Ir2),
                    getString(R.string.mu1), R.color.z, 0,
                    getString(R.string.Ur2), R.color.j8, R.drawable.Yf, null,
                    object : DialogListener{
                        override fun onDialogShow(dialog: DialogFragment?) {
                            dialog?.dismiss()
                        }

                        // The decline request is sent only from this dismiss callback, so the
                        // confirmation sheet must be dismissed before anything reaches the server.
                        override fun onDialogDismiss(dialog: DialogFragment?) {
                            dialog?.dismiss()
                            viewModel.declineInvitation(shareUserInfo?.shareId.toString())
                        }

                    }).show(supportFragmentManager)
            }

            else -> {}
        }

        super.onClick(v)
    }


    /**
     * Reacts to each accept state emitted by the view model.
     */
    private fun handleAcceptResponse(status: Resource2<BaseResponse>) {
        when (status) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                // A Success without data does nothing here, so only a non-null body closes loading
                // and moves on.
                status.data?.let {
                    dismissLoading()
                    // Code 1 marks an accepted invite for any RxBus subscribers.
                    RxBus.getInstance().post(MonitoringInviteUpdateEvent(1))
                    finish()

                    // navigate to introduction screen
                    Intent(this, IntroductionActivity::class.java).apply {
                        putExtra("INTRO_TYPE", 3)
                        putExtra("HAS_SKIP", true)
                        putExtra("INTRO_DETAIL", introDetails())
                        putExtra("TITLE", getString(R.string.sm2))
                        putExtra("NEED_CLOSE", true)
                        putExtra("NAVIGATION_BACK_ICON", R.drawable.EE)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // A negative request code makes this behave as a plain start with no
                        // result delivered back, and it still works after finish() because the
                        // activity context remains valid.
                        startActivityForResult(this, -1, null)
                    }
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                // The error code is handed to the view model for a snackbar, and nothing is shown
                // when it is null.
                status.errorCode?.let { viewModel.showSnackbarMessage(it) }
            }
        }
    }

    /**
     * Mirrors the accept handler, but on success it records the declined invitee and returns to
     * the main screen.
     */
    private fun handleDeclineDataResponse(status: Resource2<BaseResponse>) {
        when (status) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                status.data?.let {
                    dismissLoading()
                    // update monitoring repo
                    MonitoringManager.getInstance().inviteeList.value = shareUserInfo
                    RxBus.getInstance().post(MonitoringInviteUpdateEvent(2))
                    finish()
                    // navigate to home
                    Intent(this, MainActivity::class.java).apply {
                        // CLEAR_TOP reuses an existing MainActivity in the task and drops the
                        // screens above it.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivityForResult(this, -1, null)
                    }
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                status.errorCode?.let { viewModel.showSnackbarMessage(it) }
            }
        }
    }
}
