/*
 * Shows the fall-detection emergency contacts held in FallDetectionRepository.instance.contactInfo
 * and lets the user add, open or verify each one. The adapter reads the repository list directly
 * on every bind, and onResume calls updateUI, so returning from any launched screen refreshes both
 * the list and the buttons. Tapping an unverified contact's status opens a dialog whose primary
 * action asks the view model to send a code, and the fdOtpSendResult observer then opens the
 * verify screen for the contact stored in contactInfo. isFromSettings, read once in onCreate, sets
 * the button labels and the back behaviour, and decides whether skip or finish closes the screen
 * or moves on to the completion screen.
 */
package com.dorvania.yicamera.falldetection.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.dialog.FDVerifyDialog
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.dorvania.yicamera.view.ProgressButton
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity

class FDEmergencyContactsActivity : SimpleBarRootActivity(), BaseRecyclerAdapter.OnItemClickListener {

    private val viewModel: FallContactViewModel by lazy {
        ViewModelProviders.of(this).get(FallContactViewModel::class.java)
    }
    private lateinit var fdContactInfoAdapter: FDContactInfoAdapter
    private var rvEmergencyList: RecyclerView? = null
    private var addEmergencyBtn: ProgressButton? = null
    private var skipEmergencyBtn: TextView? = null
    private var finishEmergencyBtn: ProgressButton? = null
    /**
     * Set by a row click or a status click before the dialog opens, and read by the observer when
     * the code is sent, so it must be assigned before sendFDOtpToUserPhone runs.
     */
    var contactInfo: FallDetectionContactInfo.ContactInfo? = null
    private var isFromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.y3)

        setTitle(getString(R.string.ws1))
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))
        // When the extra is absent it defaults to false, and the screen behaves as part of the
        // setup flow.
        isFromSettings = intent.getBooleanExtra("INTENT_FROM_SETTINGS", false)
        if (!isFromSettings) {
            showFullLineTitle()
        }

        initView()
        setUpObservers()
    }

    private fun initView() {
        addEmergencyBtn = findViewById(R.id.r1)
        rvEmergencyList = findViewById(R.id.tn0)
        skipEmergencyBtn = findViewById(R.id.QA0)
        finishEmergencyBtn = findViewById(R.id.Rp)

        addEmergencyBtn?.setOnClickListener(this)
        skipEmergencyBtn?.setOnClickListener(this)
        finishEmergencyBtn?.setOnClickListener(this)
        rvEmergencyList?.apply {
            // A span count of 1 lays the contacts out as a single column.
            layoutManager = GridLayoutManager(this@FDEmergencyContactsActivity, 1)
            fdContactInfoAdapter = FDContactInfoAdapter()
            fdContactInfoAdapter.setItemClickListener(this@FDEmergencyContactsActivity)
            adapter = fdContactInfoAdapter
        }

        // From settings, skip and finish only close the screen, so both get the same label.
        if (isFromSettings) {
            skipEmergencyBtn?.text = getString(R.string.ou1)
            finishEmergencyBtn?.text = getString(R.string.ou1)
        } else {
            skipEmergencyBtn?.text = getString(R.string.Iu1)
            finishEmergencyBtn?.text = getString(R.string.cs1)
        }
    }

    private fun setUpObservers() {
        // dismissLoading pairs with the showLoading call in onPrimaryClick, so the spinner clears
        // whatever result arrives.
        viewModel?.fdOtpSendResult?.observe(this) {
            dismissLoading()
            // 20000 means the verification code was sent
            if (it == null || it != 20000) {
                // Any value other than 20000 is turned into a message resource through
                // errorCodeToStringRes.
                getHelper().showShortToastById(
                    FallDetectionRepository.errorCodeToStringRes(it!!)
                )
            } else {
                val intent = Intent(this, FDContactVerifyActivity::class.java)
                intent.putExtra("INTENT_FD_CONTACT_ID", contactInfo?.id)
                // Android delivers no result for a negative request code, so this behaves like a
                // plain startActivity.
                startActivityForResult(intent, -1, null)
            }
        }
    }

    private fun showFDVerifyDialog(phoneNumber: String) {
        val activity = this
        val dialog = FDVerifyDialog()
        dialog.setOnClickedListener(object : FDVerifyDialog.VerifyClickListener {
            override fun onViewReady() {
                // Runs once the dialog's views exist and shows the formatted code and the number
                // separated by a space.
                dialog.setNote1("${viewModel.formatPhoneCode(contactInfo?.countryCode)} $phoneNumber")
            }

            override fun onPrimaryClick() {
                activity.showLoading()
                // The code and the number are joined with a hyphen; for example, if
                // formatPhoneCode returns "+1" and the number is "5551234", the request carries
                // "+1-5551234".
                viewModel?.sendFDOtpToUserPhone("${viewModel?.formatPhoneCode(contactInfo?.countryCode)}-$phoneNumber")
            }

            override fun onSecondaryClick() {
            }

            override fun cancel() {
            }
        })
        // Only the dialog's own buttons can close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show(supportFragmentManager, "fDVerifyDialog")
    }

    private fun updateUI() {
        // With no contacts or fewer than three, add and skip stay visible; for example, two
        // contacts still show add, while a third swaps both for finish.
        if (FallDetectionRepository.instance.contactInfo?.emergencyInfo.isNullOrEmpty() == true || FallDetectionRepository.instance.contactInfo?.emergencyInfo!!.size < 3) {
            addEmergencyBtn?.visibility = View.VISIBLE
            skipEmergencyBtn?.visibility = View.VISIBLE
            finishEmergencyBtn?.visibility = View.GONE
        } else {
            addEmergencyBtn?.visibility = View.GONE
            skipEmergencyBtn?.visibility = View.GONE
            finishEmergencyBtn?.visibility = View.VISIBLE
        }

        // A full refresh is needed because the adapter keeps no copy of the list and re-reads the
        // repository.
        fdContactInfoAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Outside settings, back does nothing, so the user must leave through skip or finish.
        if (isFromSettings) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.r1 -> {
                // No contact id is passed, so the info screen opens for a new contact.
                val intent = Intent(this, FDEmergencyContactInfoActivity::class.java)
                startActivityForResult(intent, -1, null)
            }

            // Skip and finish share one action; updateUI decides which of the two is visible.
            R.id.QA0, R.id.Rp -> {
                if (isFromSettings) {
                    finish()
                } else {
                    val intent = Intent(this, FDEmergencyCompleteActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        try {
            // A position outside the list throws, the exception is caught and printed, and no
            // screen opens.
            contactInfo = FallDetectionRepository.instance.contactInfo?.emergencyInfo?.get(position)
            val intent = Intent(this, FDEmergencyContactInfoActivity::class.java)
            intent.putExtra("INTENT_FD_CONTACT_ID", contactInfo?.id)
            startActivityForResult(intent, -1, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        updateUI()
    }

    inner class FDContactInfoAdapter : BaseRecyclerAdapter(R.layout.Zm) {
        override fun getItemCount(): Int {
            // Reports zero while no contact info is loaded.
            return FallDetectionRepository.instance.contactInfo?.emergencyInfo?.size ?: 0
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder?, position: Int) {
            try {
                val emergencyInfo = FallDetectionRepository.instance.contactInfo?.emergencyInfo?.get(position)

                // Labels are numbered from one, so position 0 shows the label followed by 1.
                holder?.getTextView(R.id.fP0)?.text =
                    "${getString(R.string.As1)} ${position + 1}"
                holder?.getTextView(R.id.dP0)?.text = emergencyInfo?.fullName
                // A verified status shows as plain text with no background, while an unverified
                // one gets a drawable background and different colours.
                if (emergencyInfo?.isVerified == true) {
                    holder?.getTextView(R.id.eP0)?.text = getString(R.string.Ms1)
                    holder?.getTextView(R.id.eP0)?.background = null
                    holder?.getTextView(R.id.eP0)?.setTextColor(getColor(R.color.w2))
                } else {
                    holder?.getTextView(R.id.eP0)?.text = getString(R.string.ct1)
                    holder?.getTextView(R.id.eP0)?.setBackgroundResource(R.drawable.S7)
                    holder?.getTextView(R.id.eP0)?.setTextColor(getColor(R.color.Ny))
                }

                holder?.getTextView(R.id.eP0)?.setOnClickListener {
                    try {
                        // The list is read again at click time rather than captured at bind time,
                        // so the click uses whatever contact is at that position now.
                        contactInfo = FallDetectionRepository.instance.contactInfo?.emergencyInfo?.get(position)
                        if (contactInfo?.isVerified == true) {
                            val intent = Intent(
                                this@FDEmergencyContactsActivity,
                                FDEmergencyContactInfoActivity::class.java
                            )
                            intent.putExtra("INTENT_FD_CONTACT_ID", contactInfo?.id)
                            startActivityForResult(intent, -1, null)
                        } else {
                            // The mobile number is formatted before the dialog shows it and later
                            // sends it.
                            showFDVerifyDialog(PhoneNumberUtils2.formatMobileNumber(contactInfo?.mobile))
                        }
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }
}
