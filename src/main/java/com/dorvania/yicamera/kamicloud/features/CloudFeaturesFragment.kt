/*
 * Builds the cloud features page from an inflated layout. onViewCreated looks up each view, counts
 * how many of the user's devices support each detection type, and shows or hides the matching
 * rows. It then sets phone support, warranty text and AI sections by server region and an app
 * config flag. Tapping a feature row opens CloudCompatibilityActivity with a string naming that
 * feature. The view fields are nullable and set only in onViewCreated, so any call before then
 * does nothing.
 */
package com.dorvania.yicamera.kamicloud.features

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.config.AppConfig2
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.util.StringFormatUtils

class CloudFeaturesFragment : Fragment(), View.OnClickListener {

    /**
     * One row per detection type; each shows a note built from its supported count and the total
     * device count.
     */
    private var personCompatibility: CloudCompatibilityView? = null
    private var vehicleCompatibility: CloudCompatibilityView? = null
    private var animalCompatibility: CloudCompatibilityView? = null
    private var faceCompatibility: CloudCompatibilityView? = null
    private var rl_phonesupport: RelativeLayout? = null
    private var tv_extendedWarranty: TextView? = null
    private var llSmartAI: LinearLayout? = null
    private var faceCardView: CardView? = null
    private var tvBottomNote: TextView? = null
    private var phoneSupportTitleTextView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cloud_features, container, false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize views
        personCompatibility = view.findViewById(R.id.person_compatibility)
        vehicleCompatibility = view.findViewById(R.id.vehicle_compatibility)
        animalCompatibility = view.findViewById(R.id.animal_compatibility)
        faceCompatibility = view.findViewById(R.id.face_compatibility)
        rl_phonesupport = view.findViewById(R.id.rl_phone_support)
        tv_extendedWarranty = view.findViewById(R.id.tv_extended_warranty)

        llSmartAI = view.findViewById(R.id.ll_smart_ai)
        faceCardView = view.findViewById(R.id.face_card_view)
        tvBottomNote = view.findViewById(R.id.tv_bottom_note)
        phoneSupportTitleTextView = view.findViewById(R.id.tv_phone_support_title)

        // Runs after every lookup above, because it writes visibility and notes into the
        // compatibility rows.
        getDeviceFeatureCompatibility()
        
        // Set click listeners for feature rows
        personCompatibility?.setOnClickListener(this)
        vehicleCompatibility?.setOnClickListener(this)
        animalCompatibility?.setOnClickListener(this)
        faceCompatibility?.setOnClickListener(this)

        // Phone support is shown only for the USA server and hidden everywhere else.
        if (CountryManager.isUsaServer()) {
            rl_phonesupport?.visibility = View.VISIBLE
        } else {
            rl_phonesupport?.visibility = View.GONE
        }

        // The same months template is formatted with 24 on the EU server and with 12 on any other
        // server.
        if (CountryManager.isEuServer()) {
            tv_extendedWarranty?.text = StringFormatUtils.format3(getString(R.string.cloud_extended_warranty_months), 24)
        } else {
            tv_extendedWarranty?.text = StringFormatUtils.format3(getString(R.string.cloud_extended_warranty_months), 12)
        }

        // When true, this hides the smart AI block and face card and swaps two texts for
        // alternates; when false, the layout defaults remain.
        if (AppConfig2.shouldShowAiBanner()) {
            llSmartAI?.visibility = View.GONE
            faceCardView?.visibility = View.GONE
            tvBottomNote?.text = getString(R.string.cloud_bottom_note_alt)
            phoneSupportTitleTextView?.text = getString(R.string.cloud_phone_support_alt)
        }
    }

    /**
     * Retrieves and displays feature compatibility information for user's devices
     */
    private fun getDeviceFeatureCompatibility() {
        // The list is read once, so later device changes do not show until the view is created
        // again; with no devices, every count stays 0 and all four rows are hidden.
        val devices = DevicesManager.getInstance().deviceList
        val totalDevices = devices.size
        
        var supportedPersonCount = 0
        var supportedVehicleCount = 0
        var supportedAnimalCount = 0
        var supportedFaceCount = 0
        
        // Check each device for feature support
        for (device in devices) {
            if (device.personDetectSupport()) {
                supportedPersonCount++
            }
            if (device.vehicleDetectSupport()) {
                supportedVehicleCount++
            }
            if (device.petDetectSupport()) {
                supportedAnimalCount++
            }
            if (device.faceDetactAISupport()) {
                supportedFaceCount++
            }
        }
        
        // Update UI with compatibility information
        if (supportedPersonCount > 0) {
            personCompatibility?.visibility = View.VISIBLE
        } else {
            personCompatibility?.visibility = View.GONE
        }
        
        if (supportedVehicleCount > 0) {
            vehicleCompatibility?.visibility = View.VISIBLE
        } else {
            vehicleCompatibility?.visibility = View.GONE
        }
        
        if (supportedAnimalCount > 0) {
            animalCompatibility?.visibility = View.VISIBLE
        } else {
            animalCompatibility?.visibility = View.GONE
        }
        
        if (supportedFaceCount > 0) {
            faceCompatibility?.visibility = View.VISIBLE
        } else {
            faceCompatibility?.visibility = View.GONE
        }
        
        // Notes are set on hidden rows too; each row gets its own count with the shared total, for
        // example 2 of 3 for person in the example above.
        personCompatibility?.setCompatibilityNote(context, supportedPersonCount, totalDevices)
        vehicleCompatibility?.setCompatibilityNote(context, supportedVehicleCount, totalDevices)
        animalCompatibility?.setCompatibilityNote(context, supportedAnimalCount, totalDevices)
        faceCompatibility?.setCompatibilityNote(context, supportedFaceCount, totalDevices)
    }
    
    /**
     * Opens device compatibility activity with specific source context
     */
    private fun gotoCompatibilityActivity(fromType: String) {
        // The intent is built from the host activity, and fromType travels under the
        // INTENT_KEY_CLOUD_FEATURES_FROM extra.
        val intent = Intent(activity, CloudCompatibilityActivity::class.java)
        intent.putExtra("INTENT_KEY_CLOUD_FEATURES_FROM", fromType)
        startActivity(intent)  
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): CloudFeaturesFragment {
            return CloudFeaturesFragment()
        }
    }

    override fun onClick(view: View?) {
        // A null view, or any id other than the four rows, matches no branch, and nothing happens.
        when (view?.id) {
            R.id.person_compatibility -> { // Person Detection Compatibility
                gotoCompatibilityActivity("fromPersonSettings")
            }
            R.id.vehicle_compatibility -> { // Vehicle Detection Compatibility
                gotoCompatibilityActivity("fromVehicleSettings")
            }
            R.id.animal_compatibility -> { // Animal Detection Compatibility
                gotoCompatibilityActivity("fromAnimalSettings")
            }
            R.id.face_compatibility -> { // Face Recognition Compatibility
                gotoCompatibilityActivity("fromFaceRecognitionSettings")
            }
        }
    }
}
