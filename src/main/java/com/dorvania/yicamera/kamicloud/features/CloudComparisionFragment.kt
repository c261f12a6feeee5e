/*
 * Shows a comparison screen inflated through view binding, then changes its text by server region
 * and an app config flag. Every view update goes through the nullable binding, so onCreateView has
 * to run first; before that, each update does nothing.
 */
package com.dorvania.yicamera.kamicloud.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config.AppConfig2
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentCloudComparisionBinding

class CloudComparisionFragment : Fragment() {
    
    /**
     * Stays null until onCreateView; each access uses safe calls, so updates made earlier change
     * nothing.
     */
    private var binding: FragmentCloudComparisionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCloudComparisionBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        updateHdWarranty()
        
        // When the flag is true, the smart detection table is hidden and both notes switch to
        // their alternate strings; when false, the layout's own text stays.
        if (AppConfig2.shouldShowAiBanner()) {
            binding?.tableSmartDetection?.visibility = View.GONE
            binding?.tvPhoneNote?.text = getString(R.string.cloud_phone_support_alt)
            binding?.tvBottomNote?.text = getString(R.string.cloud_bottom_note_alt)
        }
    }
    
    /**
     * Public, so it can be called again after the view exists; it chooses the EU or default
     * warranty string from CountryManager.isEuServer().
     */
    fun updateHdWarranty() {
        if (CountryManager.isEuServer()) {
            binding?.tvHdwarrenty?.setText(R.string.cloud_hd_warranty_eu)
        } else {
            binding?.tvHdwarrenty?.setText(R.string.cloud_hd_warranty_default)
        }
    }
    
    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): CloudComparisionFragment {
            return CloudComparisionFragment()
        }
    }
}
