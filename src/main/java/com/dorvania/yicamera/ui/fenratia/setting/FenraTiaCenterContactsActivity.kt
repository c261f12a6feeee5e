/*
 * Offers to save alarm-center contact details into the phone's address book and then moves the
 * user on to the next screen. onCreate reads the "fromsetup" extra into fromSetup before initView
 * wires the two buttons. The next-button listener reads that flag at click time. Opened from
 * setup, the screen simply closes and returns to its caller. Otherwise it opens
 * SecuritySetupActivity or FenraTiaSetupFinishedActivity, depending on whether MonitoringManager
 * reports a shared account.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import com.dorvania.yicamera.R
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity
import com.dorvania.yicamera.view.ProgressButton
import com.google.android.material.snackbar.Snackbar
import com.syvolin.base.ui.BaseActivity
import app.di.AppModuleManager

class FenraTiaCenterContactsActivity : BaseActivity() {
    private var btnNextAddContacts: ProgressButton? = null
    private var btnAddAddContacts: ProgressButton? = null
    private var fromSetup = false
    private var permissionSnackbar: Snackbar? = null
    /**
     * Opens the system contacts app on a prefilled new-contact form with one name and three
     * numbers; the user still confirms the save there, and no result is read back here.
     */
    private fun addContactsToPhonebook() {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, "Example Alarm Center")
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+15555550100")
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, "+15555550101")
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, "+15555550102")
        startActivity(intent)
    }

    private fun initView() {
        btnNextAddContacts = findViewById(R.id.btnNextAddContacts)
        btnAddAddContacts = findViewById(R.id.btnAddAddContacts)
        btnNextAddContacts?.setOnClickListener {
            if (!fromSetup) {
                if (!MonitoringManager.getInstance().isSharedAccount()) {
                    val intent = Intent(this, SecuritySetupActivity::class.java)
                    // If a SecuritySetupActivity is already in the back stack, CLEAR_TOP removes
                    // the activities above it so the user returns to that instance rather than a
                    // new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("PRO_MO_IS_NEXT_STEP", true)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, FenraTiaSetupFinishedActivity::class.java)
                    startActivity(intent)
                }
            }
            // Runs in every branch, including fromSetup, so this screen never stays under the next
            // one.
            finish()
        }

        btnAddAddContacts?.setOnClickListener {
            addContactsToPhonebook()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_monitoring_center_contacts)

        val appComponent = AppModuleManager.yiAppComponent
        appComponent.injectFenraTiaCenterContacts(this)

        // getBooleanExtra already defaults to false, so this guard only keeps the field's existing
        // false value when the extra is absent.
        if (intent.hasExtra("fromsetup")) {
            fromSetup = intent.getBooleanExtra("fromsetup", false)
        }
        setTitle(getString(R.string.monitoring_center_contacts_title))
        initView()
    }
}
