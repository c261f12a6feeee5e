/*
 * Lists the fall-detection contacts held by FallDetectionRepository.instance and lets the user
 * start phone verification for unverified ones. The adapter reads the repository on every bind and
 * keeps no copy of its own, and onResume rebinds every row so changes made on other screens
 * appear. Tapping a row's status label stores that contact in contactInfo and opens
 * FDVerifyDialog. Confirming the dialog sends an OTP through the view model, and the
 * fdOtpSendResult observer then opens FDContactVerifyActivity for the same contactInfo or shows an
 * error toast.
 */
package com.dorvania.yicamera.falldetection.contact

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.dialog.FDVerifyDialog
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity

@StabilityInferred(parameters = 0)
class FDPhoneVerificationActivity : SimpleBarRootActivity() {

    private var rvVerifyList: RecyclerView? = null
    /**
     * This is assigned only in initView, and only when view Tn0 is found. onResume reads it
     * unconditionally, so the layout must contain that RecyclerView.
     */
    private lateinit var fdPhoneVerifyAdapter: FDPhoneVerifyAdapter

    /**
     * The view model is created on first access and scoped to this activity, so the dialog
     * callbacks and the observer share one instance.
     */
    internal val viewModel: FallContactViewModel by lazy {
        ViewModelProviders.of(this).get(FallContactViewModel::class.java)
    }
    internal var contactInfo: FallDetectionContactInfo.ContactInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.D3)
        setTitle(getString(R.string.Ns1))
        setBaseLineTitleBarColor(ContextCompat.getColor(this@FDPhoneVerificationActivity, R.color.wx))
        initView()
        setUpObservers()
    }

    private fun initView() {
        rvVerifyList = findViewById(R.id.Tn0)
        // A span count of 1 makes the grid a single-column list.
        rvVerifyList?.layoutManager = GridLayoutManager(this@FDPhoneVerificationActivity, 1)
        rvVerifyList?.let {
            fdPhoneVerifyAdapter = FDPhoneVerifyAdapter()
            it.adapter = fdPhoneVerifyAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // No data set is handed to the adapter, so rebinding is how rows pick up repository
        // changes made while this screen was away.
        fdPhoneVerifyAdapter.notifyDataSetChanged()
    }

    private fun setUpObservers() {
        viewModel?.fdOtpSendResult?.observe(this) { integer ->
            dismissLoading()
            // Any code other than 20000 is mapped to a string resource by the repository and shown
            // as a toast.
            if (integer == 20000) {
                val intent = Intent(this@FDPhoneVerificationActivity, FDContactVerifyActivity::class.java).apply {
                    // contactInfo is read when the result arrives, so it is the contact whose
                    // status label was tapped last.
                    putExtra("INTENT_FD_CONTACT_ID", contactInfo?.id)
                }
                startActivity(intent)
            } else {
                helper.showShortToastById(FallDetectionRepository.errorCodeToStringRes(integer!!))
            }
        }
    }

    private fun showFDVerifyDialog(phoneNumber: String) {
        val dialog = FDVerifyDialog()
        dialog.setOnClickedListener(object : FDVerifyDialog.VerifyClickListener {
            override fun onViewReady() {
                // The note puts a space between the formatted country code and the formatted
                // number.
                dialog.setNote1("${viewModel.formatPhoneCode(contactInfo?.countryCode)} $phoneNumber")
            }

            override fun onPrimaryClick() {
                showLoading()
                // The request joins the code and the number with a hyphen instead of the note's
                // space. The loading shown here is dismissed in the fdOtpSendResult observer.
                viewModel?.sendFDOtpToUserPhone("${viewModel.formatPhoneCode(contactInfo?.countryCode)}-$phoneNumber")
            }

            override fun onSecondaryClick() {
            }

            override fun cancel() {}
        })
        dialog.setCanceledOnTouchOutside(false)
        dialog.show(this@FDPhoneVerificationActivity.supportFragmentManager, "fDVerifyDialog")
    }

    inner class FDPhoneVerifyAdapter : BaseRecyclerAdapter(R.layout.an) {
        override fun getItemCount(): Int {
            // Counts the repository list directly. A null contact info or null list gives 0 rows.
            return FallDetectionRepository.instance.contactInfo?.contactInfos?.size ?: 0
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            try {
                val contact = FallDetectionRepository.instance.contactInfo?.contactInfos?.get(position)
                if (contact?.isSeniorInfo == true) {
                    holder?.getTextView(R.id.c11)?.text = getString(R.string.Ts1)
                } else {
                    // Non-senior rows carry their position as a suffix, so the row at position 2
                    // reads as the label followed by " 2".
                    holder?.getTextView(R.id.c11)?.text = getString(R.string.As1) + " " + position
                }
                holder?.getTextView(R.id.cU0)?.text = contact?.fullName
                holder?.getTextView(R.id.SV0)?.text = "${viewModel.formatPhoneCode(contact?.countryCode)} ${contact?.mobile}"

                if (contact?.isVerified == true) {
                    holder?.getTextView(R.id.RZ0)?.text = getString(R.string.Ms1)
                    // Verified rows clear the background and use a different text color. The click
                    // listener below still ignores taps on verified contacts.
                    holder?.getTextView(R.id.RZ0)?.background = null
                    holder?.getTextView(R.id.RZ0)?.setTextColor(getColor(R.color.w2))
                } else {
                    holder?.getTextView(R.id.RZ0)?.text = getString(R.string.ct1)
                    holder?.getTextView(R.id.RZ0)?.setBackgroundResource(R.drawable.S7)
                    holder?.getTextView(R.id.RZ0)?.setTextColor(getColor(R.color.Ny))
                }
                holder?.getTextView(R.id.RZ0)?.setOnClickListener {
                    try {
                        // The contact is looked up again by position at click time instead of at
                        // bind time, and stored in contactInfo for the dialog and the OTP
                        // observer. An out-of-range position is caught and printed.
                        contactInfo = FallDetectionRepository.instance.contactInfo?.contactInfos?.get(position)
                        if (contactInfo != null && !contactInfo!!.isVerified) {
                            showFDVerifyDialog(PhoneNumberUtils2.formatPhoneNumber(contactInfo?.mobile))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                holder?.getTextView(R.id.IQ0)?.setOnClickListener {
                    try {
                        contactInfo = FallDetectionRepository.instance.contactInfo?.contactInfos?.get(position)
                        // Senior contacts open FDSeniorContactInfoActivity flagged as opened from
                        // settings. Other contacts open FDEmergencyContactInfoActivity with the
                        // contact id, which is null when no contact was found.
                        var intent = if (contactInfo != null && contactInfo!!.isSeniorInfo) {
                            Intent(this@FDPhoneVerificationActivity, FDSeniorContactInfoActivity::class.java).apply {
                                putExtra("INTENT_FROM_SETTINGS", true)
                            }
                        } else {
                            Intent(this@FDPhoneVerificationActivity, FDEmergencyContactInfoActivity::class.java).apply {
                                putExtra("INTENT_FD_CONTACT_ID", contactInfo?.id)
                            }
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
