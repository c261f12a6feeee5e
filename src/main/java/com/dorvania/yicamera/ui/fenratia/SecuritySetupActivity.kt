/*
 * Shows a five-step security setup checklist and launches the setup screen for the step the user
 * picks. The monitor config's "step-subStep" progress string goes through updateListWithStep into
 * getSetupItemsList, which rebuilds setupItemsList and marks completed and selected items. The
 * outer adapter draws one row per step and gives each row an inner adapter for its sub steps, and
 * both adapters index straight into setupItemsList. Taps on the begin button, a step row or a sub
 * step use selectedIndex, selectedSubIndex and clickedItemIndex to choose what gotoSetupActivity
 * opens. The primary contact result goes into FenraTiaSetup.
 */
package com.dorvania.yicamera.ui.fenratia

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.SetupItemsInfo
import com.dorvania.yicamera.data.dto.SubItemsInfo
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.databinding.ActivityPmSecuritySetupBinding
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment

import app.decision.DialogListener
import app.di.AppModuleManager
import fenratia.FenraTiaSetup

class SecuritySetupActivity : DaggerBaseActivity(), View.OnClickListener, OnItemClickListener {
    private var binding: ActivityPmSecuritySetupBinding? = null
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private var adapter: BaseRecyclerAdapter? = null
    private var subItemsAdapter: BaseRecyclerAdapter? = null
    /**
     * Cleared and refilled in place by getSetupItemsList. Both adapters read it by position, so it
     * is the only source of row and sub-row state.
     */
    private val setupItemsList = ArrayList<SetupItemsInfo>()
    /**
     * Zero-based step row whose sub items onItemClick reads. It is set by a row tap and by
     * getSetupItemsList.
     */
    private var clickedItemIndex = 0
    /**
     * Zero-based step and sub step that the begin button passes to gotoSetupActivity.
     */
    private var selectedIndex = 0
    private var selectedSubIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmSecuritySetupBinding.inflate(layoutInflater)
        val view: View? = binding?.root
        setContentView(view)
        // Injection has to run before the next line reads viewModelFactory.
        AppModuleManager.yiAppComponent.injectSecuritySetup(this)
        securitySetupViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)
        title = getString(R.string.security_setup_title)
        setNavigationIcon(R.drawable.ic_navigation_icon)
        // Observers are registered before the two requests at the end of onCreate are issued.
        registerObserver()
        initAdapter()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        val itemAnimator = binding?.recyclerView?.itemAnimator
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding?.recyclerView?.adapter = adapter
        binding?.tvSecurityBeginSetup?.setOnClickListener(this)
        securitySetupViewModel.getMonitorConfig()
        securitySetupViewModel.getPrimaryContactInfo(MonitoringManager.getInstance().getCurrentUserId())
    }

    /**
     * Both index arguments are zero-based positions, taken from selectedIndex/selectedSubIndex or
     * from clickedItemIndex and the sub row position. If FenraTiaSetup returns no intent, nothing
     * starts.
     */
    private fun gotoSetupActivity(indexIs: Int, subIndexIs: Int) {
        try {
            val setupIntent: Intent = FenraTiaSetup.intentForStep(
                this,
                FenraTiaSetup.buildStepId(indexIs, subIndexIs)
            ) ?: return
            startActivity(setupIntent)
        } catch (e: Throwable) {
            e.toString()
        }
    }

    /**
     * stepIndex and subStepIndex are the server progress, with steps numbered from 1. Steps before
     * stepIndex count as fully done, the current step counts subStepIndex items as done, and later
     * steps count 0. Example: stepIndex 2 and subStepIndex 1, with three sub items per step, gives
     * 3/3, 1/3 and 0/3 for the rest.
     */
    private fun getSetupItemsList(stepIndex: Int, subStepIndex: Int) {
        setupItemsList.clear()
        val itemList = resources.getStringArray(R.array.security_setup_steps)
        for (item in itemList.indices) {
            var subList = ArrayList<SubItemsInfo>()
            // Only positions 1 to 5 have sub arrays. Any further entry in security_setup_steps
            // gets an empty sub list.
            when (item + 1) {
                1 -> {
                    subList = getSubItemsList(R.array.security_setup_step1_items, item + 1, stepIndex, subStepIndex)
                }
                2 -> {
                    subList = getSubItemsList(R.array.security_setup_step2_items, item + 1, stepIndex, subStepIndex)
                }
                3 -> {
                    subList = getSubItemsList(R.array.security_setup_step3_items, item + 1, stepIndex, subStepIndex)
                }
                4 -> {
                    subList = getSubItemsList(R.array.security_setup_step4_items, item + 1, stepIndex, subStepIndex)
                }
                5 -> {
                    subList = getSubItemsList(R.array.security_setup_step5_items, item + 1, stepIndex, subStepIndex)
                }
            }
            val data: Int = if (item + 1 < stepIndex) {
                subList.size
            } else if (item + 1 == stepIndex) {
                subStepIndex
            } else {
                0
            }
            val setupItemsInfo = SetupItemsInfo(item + 1, itemList[item], false, data, subList.size, subList)
            setupItemsList.add(setupItemsInfo)
        }

        // Select the first unfinished sub step; a fully completed step moves the selection to the next step
        try {
            if (stepIndex >= 1) {
                // Example: step 2 with subStepIndex 3 and three sub items selects row index 2, the
                // third step, at sub 0. When the last step is complete, selectedIndex equals the
                // list size, so the indexing below throws and the catch leaves no row selected.
                if (subStepIndex >= setupItemsList[stepIndex - 1].subItemsList.size) {
                    if (stepIndex <= setupItemsList.size) {
                        selectedIndex = stepIndex
                        selectedSubIndex = 0
                    }
                } else {
                    // Done sub items fill positions 0 to subStepIndex-1, so subStepIndex is the
                    // zero-based position of the first unfinished one.
                    selectedIndex = stepIndex - 1
                    selectedSubIndex = subStepIndex
                }
            } else {
                selectedIndex = 0
                selectedSubIndex = 0
            }
            // Kept in line with the expanded row so that sub item clicks resolve against it.
            clickedItemIndex = selectedIndex
            setupItemsList[selectedIndex].selected = true
            // A selected step with an empty sub list throws here and ends in the catch.
            setupItemsList[selectedIndex].subItemsList[selectedSubIndex].subSelected = true
            adapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * index is the step number counted from 1. && binds tighter than ||, so an item is done if its
     * step is earlier, or if it is the current step and its position is within subStepIndex.
     * Example: step 2 with subStepIndex 2 marks items 1 and 2 done and item 3 not.
     */
    private fun getSubItemsList(getArray: Int, index: Int, stepIndex: Int, subStepIndex: Int): ArrayList<SubItemsInfo> {
        val subList = ArrayList<SubItemsInfo>()
        val itemList = resources.getStringArray(getArray)
        for (item in itemList.indices) {
            val isCompleted = (stepIndex > index) || (stepIndex == index) && (subStepIndex >= item + 1)
            val subItemsInfo = SubItemsInfo(item + 1, itemList[item], false, isCompleted)
            subList.add(subItemsInfo)
        }
        return subList
    }

    private fun initAdapter() {
        // getItemCount reads setupItemsList on every call, so the row count follows each rebuild.
        adapter = object : BaseRecyclerAdapter(R.layout.item_security_setup) {
            override fun getItemCount(): Int {
                return setupItemsList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val setupItemsInfo = setupItemsList[position]
                // Collapses every other row, matched by title, then toggles this row, so tapping
                // an expanded row closes it. Every row is rebound afterwards.
                holder?.getLinearLayout(R.id.llSetupItem)?.setOnClickListener {
                    clickedItemIndex = position
                    for (info: SetupItemsInfo? in setupItemsList) {
                        if (info?.title != setupItemsInfo.title) {
                            info?.selected = false
                        }
                    }
                    setupItemsList[position].selected = !setupItemsList[position].selected
                    adapter?.notifyDataSetChanged()
                }
                // The step number shows its enabled style only while the row is expanded.
                holder?.getTextView(R.id.tvStepNumber)?.isEnabled = setupItemsList[position].selected
                holder?.getTextView(R.id.tvStepNumber)?.text = setupItemsInfo.step.toString()
                (holder?.getView(R.id.cvStepNumber) as CardView?)
                    .apply {
                        // A step counts as finished once completedItems reaches totalItems. A
                        // finished row shows the check icon instead of the number card, and a step
                        // with no sub items always counts as finished.
                        this?.visibility =
                            if (setupItemsInfo.completedItems >= setupItemsInfo.totalItems) View.GONE else View.VISIBLE
                    }
                holder?.getImageView(R.id.ivStepCompleted)?.visibility =
                    if (setupItemsInfo.completedItems >= setupItemsInfo.totalItems) View.VISIBLE else View.GONE
                holder?.getTextView(R.id.tvStepTitle)?.text = setupItemsInfo.title
                // Clamps the progress text. A server subStepIndex of 5 on a three-item step shows
                // 3/3 instead of 5/3.
                if (setupItemsInfo.completedItems > setupItemsInfo.totalItems) {
                    holder?.getTextView(R.id.tvStepProgress)?.text =
                        setupItemsInfo.totalItems.toString() + "/" + setupItemsInfo.totalItems
                } else {
                    holder?.getTextView(R.id.tvStepProgress)?.text =
                        setupItemsInfo.completedItems.toString() + "/" + setupItemsInfo.totalItems
                }
                (holder?.getView(R.id.rlSubItems) as RelativeLayout?).apply {
                    this?.visibility = if (setupItemsList[position].selected) View.VISIBLE else View.GONE
                }
                // Each bind replaces the subItemsAdapter field and attaches it at once. Each inner
                // list keeps its own instance while the field points to the one bound last.
                initSubItemsAdapter(position)
                val subItemsRecyclerView = holder?.getView(R.id.rvSubItems) as RecyclerView?
                subItemsRecyclerView?.setHasFixedSize(true)
                subItemsRecyclerView?.layoutManager =
                    LinearLayoutManager(this@SecuritySetupActivity)
                subItemsRecyclerView?.adapter = subItemsAdapter
                // onItemClick receives only the sub position. The step comes from
                // clickedItemIndex.
                subItemsAdapter?.setItemClickListener(this@SecuritySetupActivity)
            }
        }
    }

    /**
     * index is captured per outer row. A done item gets the check icon and the current one the
     * selected icon. INVISIBLE hides the icon and marker of other items but keeps their space, so
     * subtitles stay aligned.
     */
    private fun initSubItemsAdapter(index: Int) {

        subItemsAdapter = object : BaseRecyclerAdapter(R.layout.item_security_setup_sub) {
            override fun getItemCount(): Int {
                return setupItemsList[index].subItemsList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val subItemsInfo = setupItemsList[index]?.subItemsList?.get(position)
                holder?.getTextView(R.id.tvSubtitle)?.text = subItemsInfo?.subtitle
                if (subItemsInfo?.subCompleted == true) {
                    holder?.getImageView(R.id.ivSubStatus)?.setImageResource(R.drawable.ic_sub_step_completed)
                } else {
                    holder?.getImageView(R.id.ivSubStatus)?.setImageResource(if (subItemsInfo?.subSelected == true) R.drawable.ic_sub_step_selected else R.drawable.ic_sub_step_pending)
                }
                holder?.getImageView(R.id.ivSubStatus)?.visibility =
                    if (subItemsInfo?.subCompleted == true || subItemsInfo?.subSelected == true) View.VISIBLE else View.INVISIBLE
                holder?.getImageView(R.id.ivSubMarker)?.visibility =
                    if (subItemsInfo?.subCompleted == true || subItemsInfo?.subSelected == true) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return securitySetupViewModel
    }

    /**
     * The toolbar icon and the back key both exit through the same confirmation.
     */
    override fun onNavigationIconClick(view: View?) {
        confirmationDialog()
    }

    override fun onBackPressed() {
        confirmationDialog()
    }

    private fun confirmationDialog() {
        val dialogBottomSheet = DecisionBottomSheetDialogFragment.buildFragment(
            title = this@SecuritySetupActivity.getString(R.string.security_setup_exit_title),
            content = this@SecuritySetupActivity.getString(R.string.security_setup_exit_message),
            firstButtonText = this@SecuritySetupActivity.getString(R.string.dialog_first_button),
            secondButtonText = this@SecuritySetupActivity.getString(R.string.security_setup_exit_second_button),
            listener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                // Dismissing the dialog is what finishes the activity.
                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    finish()
                }
            }
        )
        dialogBottomSheet.show(supportFragmentManager)
    }

    /**
     * The begin or continue button opens the first unfinished sub step chosen by
     * getSetupItemsList.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mY0 -> {
                gotoSetupActivity(selectedIndex, selectedSubIndex)
            }
        }
    }

    /**
     * Pending sub steps ignore taps. Only done ones, or the current one, reopen setup in the row
     * that clickedItemIndex points to.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (setupItemsList[clickedItemIndex]?.subItemsList?.get(position)?.subCompleted == true || setupItemsList[clickedItemIndex]?.subItemsList?.get(position)?.subSelected == true) {
            gotoSetupActivity(clickedItemIndex, position)
        }
    }

    private fun registerObserver() {
        observeNonNull(securitySetupViewModel.monitorConfigResult, ::handleMonitorConfigResponse)
        observeNonNull(securitySetupViewModel.getPrimaryContactResult, ::handleGetPrimaryContactResponse)
    }

    /**
     * Loading is ignored here. A successful contact is stored in FenraTiaSetup for the setup
     * screens, and an error code is parsed to an Int before it is shown as a snackbar.
     */
    private fun handleGetPrimaryContactResponse(resource: Resource2<PrimaryContactResponse>) {
        when (resource) {
            is Resource2.Loading -> {
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    FenraTiaSetup.setPrimaryContact(resource.data)
                }
            }
            is Resource2.Error -> {
                resource.errorCode?.toInt()
                    ?.let {
                        when (it) {
                            // error code 50054 is not shown to the user
                            50054 -> {
                            }
                            else -> {
                                securitySetupViewModel.showSnackbarMessage(it)
                            }
                        }
                    }
            }
        }
    }

    /**
     * The spinner is shown while loading. A success with data rebuilds the list from its step
     * string, and an error falls back to 0,0, which selects step 1, sub 1 with nothing done.
     */
    private fun handleMonitorConfigResponse(resource: Resource2<MonitorConfigResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    dismissLoading()
                    val data = resource.data.data
                    updateListWithStep(data?.step)
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.toInt()
                    ?.let {
                        when (it) {
                            // error code 50054 is not shown to the user
                            50054 -> {
                            }
                            else -> {
                                securitySetupViewModel.showSnackbarMessage(it)
                            }
                        }
                    }
                getSetupItemsList(0, 0)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("PRO_MO_IS_NEXT_STEP")) {
            intent.getBooleanExtra("PRO_MO_IS_NEXT_STEP", false)
            binding?.tvSecurityBeginSetup?.setText(getString(R.string.security_setup_next_step))
        }
    }

    /**
     * Redraws at once from the cached FenraTiaSetup.monitorConfig, then asks for a fresh config
     * whose Success handler redraws again.
     */
    override fun onResume() {
        super.onResume()
        val step: String? = FenraTiaSetup.monitorConfig?.data?.step
        securitySetupViewModel.getMonitorConfig()
        updateListWithStep(step)
    }

    // step has the form "<step>-<subStep>"
    private fun updateListWithStep(step: String?) {
        // Both values stay 0 for an empty string or one without "-". "3-2" gives step 3 with 2 sub
        // items done. If the first part parses and the second throws, index keeps the parsed value
        // and subIndex stays 0.
        var index = 0
        var subIndex = 0
        // Any stored progress switches the button label to continue. With no progress it reads
        // begin.
        if (!TextUtils.isEmpty(step)) {
            binding?.tvSecurityBeginSetup?.setText(getString(R.string.security_setup_continue))
            try {
                val numbers = step?.split("-")
                if (numbers!!.size >= 2) {
                    index = numbers[0].toInt()
                    subIndex = numbers[1].toInt()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            binding?.tvSecurityBeginSetup?.setText(getString(R.string.security_setup_begin))
        }
        // Runs in every case, so the list is rebuilt even when the string could not be parsed.
        getSetupItemsList(index, subIndex)
    }
}
