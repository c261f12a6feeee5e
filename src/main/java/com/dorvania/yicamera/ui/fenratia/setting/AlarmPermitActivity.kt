/*
 * Collects an alarm permit number and its expiration date and submits them as a MonitorConfig
 * through SecuritySetupViewModel. onCreate wires the view model, registers the result observer and
 * initializes the views, then pre-fills the fields from FenraTiaSetup.monitorConfig when opened
 * from settings. Text and focus listeners decide whether submit is enabled, and the date field
 * opens a picker limited to today or later. Dates are shown as dd-MM-yyyy and converted to and
 * from the timestamp format used in MonitorConfig. The editMonitorConfigResult observer sets the
 * button's loading state, shows a toast or snackbar, and either returns to settings or continues
 * setup.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityAlarmPermitBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.StringFormatUtils
import fenratia.FenraTiaSetup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class AlarmPermitActivity : DaggerBaseActivity() {
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private var binding: ActivityAlarmPermitBinding? = null
    private var fromSettings: Boolean = false
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Display format for the date field, for example "07-03-2025".
     */
    private val displayDateFormat = SimpleDateFormat("dd-MM-yyyy")
    /**
     * Stored format, for example "2025-03-07T00:00:00.000" followed by the device zone offset such
     * as "+0100".
     */
    private val responseDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    override fun getViewModel(): BaseViewModel =
        securitySetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmPermitBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Injection runs before the view model lookup below, which reads viewModelFactory.
        AppModuleManager.yiAppComponent.injectAlarmPermit(this)

        securitySetupViewModel = ViewModelProviders.of(this, viewModelFactory)[SecuritySetupViewModel::class.java]

        setTitle(getString(R.string.Uh2))

        // This flag decides two things: whether the saved values are pre-filled, and whether a
        // successful save continues to SecuritySetupActivity.
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        registerObserver()
        initView()

        // This runs after initView, so the saved date replaces the today default that initView
        // writes, and setting the permit text fires the TextWatcher, which re-checks the submit
        // button.
        if (fromSettings) {
            FenraTiaSetup.monitorConfig?.data?.let {
                binding?.editPermitNumber?.setText(it.alarmPermitNumber)
                // For example, "2025-03-07T00:00:00.000+0000" is parsed and shown as "07-03-2025";
                // a null stored date gives null, which clears the field.
                binding?.textExpirationDate?.setText(it.alarmPermitExpirationDate?.let {
                    responseDateFormat.parse(it)
                }
                    ?.let {
                        displayDateFormat.format(it)
                    })
            }
        }
    }

    private fun handleAddMonitorConfigResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                // The button shows loading while the request is in flight.
                binding?.buttonAlarmpermitSubmit?.setLoading(true)
            }

            is Resource2.Success -> {
                if (resource.data != null) {
                    binding?.buttonAlarmpermitSubmit?.setLoading(false)

                    Toast.makeText(this, getString(R.string.Ai2), Toast.LENGTH_SHORT).show()

                    // If it is not from Settings, continue to the security setup screen
                    if (!fromSettings) {
                        val intent =
                            Intent(this, SecuritySetupActivity::class.java)
                        // CLEAR_TOP reuses an existing SecuritySetupActivity in the task, and the
                        // extra tells it to move to the next step; this screen then finishes
                        // either way.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("PRO_MO_IS_NEXT_STEP", true)
                        startActivityForResult(intent, -1, null)
                    }
                    finish()
                }
            }

            is Resource2.Error -> {
                // Loading is turned off even when no error code comes back, but a snackbar only
                // appears when errorCode is non-null.
                binding?.buttonAlarmpermitSubmit?.setLoading(false)
                resource.errorCode?.let { securitySetupViewModel.showSnackbarMessage(it) }
            }
        }
    }

    private fun initView() {
        // Submit stays disabled until validateNumberEnableSubmit accepts the permit number.
        binding?.buttonAlarmpermitSubmit?.isEnabled = false

        binding?.editPermitNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both callbacks re-read the whole field text instead of using the changed range.
                validateNumberEnableSubmit(binding?.editPermitNumber?.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                validateNumberEnableSubmit(binding?.editPermitNumber?.text.toString())
            }
        })

        binding?.editPermitNumber?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // On losing focus the field is checked again and the soft keyboard is hidden.
                    validateNumberEnableSubmit(binding?.editPermitNumber?.text.toString())
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }

        // The field defaults to today's date.
        binding?.textExpirationDate?.setText(displayDateFormat.format(Date().time))
        // Both gaining focus and a click open the picker, so the date can only be picked, not
        // typed.
        binding?.textExpirationDate?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePickerDialog()
                }
            }

        binding?.textExpirationDate?.setOnClickListener {
            showDatePickerDialog()
        }

        binding?.buttonAlarmpermitSubmit?.setOnClickListener {
            // setupFinish is copied from the current config so that saving the permit keeps that
            // value.
            var config =
                MonitorConfig(
                    setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish
                )
            config.alarmPermitNumber = binding?.editPermitNumber?.text.toString()
            // If the date text cannot be parsed, the exception is swallowed and the date is not
            // assigned, while the number is still sent.
            try {
                config.alarmPermitExpirationDate =
                    displayDateFormat.parse(binding?.textExpirationDate?.text.toString())
                        ?.let { responseDateFormat.format(it) }
            } catch (ignored: Throwable) {
            }

            // The outcome arrives through editMonitorConfigResult, which calls
            // handleAddMonitorConfigResponse.
            securitySetupViewModel.editMonitorConfig(config)
        }
    }

    private fun registerObserver() {
        observeNonNull(this, securitySetupViewModel.editMonitorConfigResult, this::handleAddMonitorConfigResponse)
    }

    private fun showDatePickerDialog() {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this, R.style.Q4,
            { _, year, monthOfYear, dayOfMonth ->
                binding?.textExpirationDate?.setText(
                    "$dayOfMonth-" + StringFormatUtils.format2("%02d", monthOfYear + 1) + "-$year"
                )
            }, year, month, day
        )
        // Expiration date cannot lie in the past
        datePickerDialog.datePicker.minDate = Date().time
        datePickerDialog.show()
    }

    // Submit is only enabled for a numeric permit number longer than two digits
    fun validateNumberEnableSubmit(number: String) {
        // matches() needs the whole string to be digits: "123" enables submit, while "12", "12a"
        // and "" do not.
        val pattern = Pattern.compile("[0-9]+")
        val matcher = pattern.matcher(number)
        binding?.buttonAlarmpermitSubmit?.isEnabled = matcher.matches() && number.length > 2
    }
}
