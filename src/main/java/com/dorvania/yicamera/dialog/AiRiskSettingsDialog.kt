/*
 * Shows a full-width sheet pinned to the bottom of the screen, in which the user toggles three
 * risk levels held in riskSelected and then confirms them to a RiskSettingsListener. onViewCreated
 * loads the stored levels from AiRiskLevelManager and uses canSelectSettings to decide whether the
 * toggles are usable. It also sets the confirm button's text. Each toggle click flips one slot,
 * redraws that slot's icon and rechecks whether confirm may be pressed. setUid and
 * setClickListener should be called before the dialog is shown, because both are read when the
 * view is created. show falls back to a reflective commit that tolerates state loss when the
 * normal show throws.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.config.AppConfig2
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.DialogAiRiskSettingsBinding
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager
import com.syvolin.cloud.newCloud.manager.CloudManager

class AiRiskSettingsDialog : DialogFragment(), View.OnClickListener {
    private var clickListener: RiskSettingsListener? = null
    /**
     * Holds one flag per risk level, index 0 to 2. onViewCreated replaces the whole array, and
     * clicks then change it in place.
     */
    private var riskSelected = booleanArrayOf(false, false, false)
    /**
     * Empty by default, which makes canSelectSettings ask whether any other uid exists rather than
     * checking one device.
     */
    private var uid: String? = ""
    private var deviceInfo: DeviceInfo? = null
    private var binding: DialogAiRiskSettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAiRiskSettingsBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    /**
     * Runs each time the dialog becomes visible, so these window settings and listeners are
     * applied again after every restart.
     */
    override fun onStart() {
        super.onStart()
        checkNotNull(getDialog())!!.setCanceledOnTouchOutside(true)

        val window = checkNotNull(getDialog()!!.getWindow())
        val attributes = window.getAttributes()
        // The width is the full display width in pixels, and the gravity pins the sheet to the
        // bottom edge.
        attributes.width = requireActivity().resources.displayMetrics.widthPixels
        window.setGravity(Gravity.BOTTOM)
        window.setAttributes(attributes)

        // Dismissing and cancelling both close the fragment with state loss allowed and both
        // report onDismiss, so the listener cannot tell them apart here.
        checkNotNull(getDialog())!!.setOnDismissListener {
            this@AiRiskSettingsDialog.dismissAllowingStateLoss()
            if (clickListener != null) {
                clickListener!!.onDismiss()
            }
        }
        checkNotNull(getDialog())!!.setOnCancelListener {
            this@AiRiskSettingsDialog.dismissAllowingStateLoss()
            if (clickListener != null) {
                clickListener!!.onDismiss()
            }
        }
    }

    /**
     * Reports onCreate to the listener before any view is configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (clickListener != null) {
            clickListener!!.onCreate()
        }

        if (binding != null && binding!!.llAiRiskSettings0 != null)
            binding!!.llAiRiskSettings0!!.setOnClickListener(this)

        if (binding != null && binding!!.llAiRiskSettings1 != null)
            binding!!.llAiRiskSettings1!!.setOnClickListener(this)

        if (binding != null && binding!!.llAiRiskSettings2 != null)
            binding!!.llAiRiskSettings2!!.setOnClickListener(this)

        if (binding != null && binding!!.tvAiRiskConfirm != null)
            binding!!.tvAiRiskConfirm!!.setOnClickListener(this)

        if (binding != null && binding!!.tvAiRiskLearnMore != null)
            binding!!.tvAiRiskLearnMore!!.setOnClickListener(this)

        if (binding != null && binding!!.llAiRiskSettingsNotify != null)
            binding!!.llAiRiskSettingsNotify!!.setOnClickListener(this)

        if (binding != null && binding!!.tvAiRiskSettingsTitle != null)
            binding!!.tvAiRiskSettingsTitle!!.setVisibility(View.VISIBLE)

        // Starts from the stored levels; the else branch below overwrites them when selection is
        // not allowed.
        riskSelected = AiRiskLevelManager.instance.getLevels()

        if (canSelectSettings()) {
            if (binding != null && binding!!.aiRiskSettingsBg != null)
                binding!!.aiRiskSettingsBg!!.setVisibility(View.GONE)
            if (binding != null && binding!!.llAiRiskSettings0 != null)
                binding!!.llAiRiskSettings0!!.setEnabled(true)
            if (binding != null && binding!!.llAiRiskSettings1 != null)
                binding!!.llAiRiskSettings1!!.setEnabled(true)
            if (binding != null && binding!!.llAiRiskSettings2 != null)
                binding!!.llAiRiskSettings2!!.setEnabled(true)

            if (binding != null && binding!!.tvAiRiskNote != null)
                binding!!.tvAiRiskNote!!.setVisibility(View.GONE)

            if (binding != null && binding!!.tvAiRiskConfirm != null)
                binding!!.tvAiRiskConfirm!!.setText(getString(R.string.ou1))
        } else {
            // Without a bound device the toggles are disabled and shown unchecked whatever the
            // stored levels are, and the overlay and note become visible.
            riskSelected = booleanArrayOf(false, false, false)

            if (binding != null && binding!!.aiRiskSettingsBg != null)
                binding!!.aiRiskSettingsBg!!.setVisibility(View.VISIBLE)
            if (binding != null && binding!!.llAiRiskSettings0 != null)
                binding!!.llAiRiskSettings0!!.setEnabled(false)
            if (binding != null && binding!!.llAiRiskSettings1 != null)
                binding!!.llAiRiskSettings1!!.setEnabled(false)
            if (binding != null && binding!!.llAiRiskSettings2 != null)
                binding!!.llAiRiskSettings2!!.setEnabled(false)

            if (binding != null && binding!!.tvAiRiskNote != null)
                binding!!.tvAiRiskNote!!.setVisibility(View.VISIBLE)

            // The feature flag picks which lookup runs: the primary service lookup when it is on,
            // the secondary one otherwise. Finding a service and finding none give different
            // confirm texts.
            if (AppConfig2.isAiHousekeeperEnabled()) {
                if (CloudManager.getInstance().findAvailableService() != null) {
                    if (binding != null && binding!!.tvAiRiskConfirm != null)
                        binding!!.tvAiRiskConfirm!!.setText(getString(R.string.w30))
                } else {
                    if (binding != null && binding!!.tvAiRiskConfirm != null)
                        binding!!.tvAiRiskConfirm!!.setText(getString(R.string.oE1))
                }
            } else {
                if (CloudManager.getInstance().findAvailableSecondaryService() != null) {
                    if (binding != null && binding!!.tvAiRiskConfirm != null)
                        binding!!.tvAiRiskConfirm!!.setText(getString(R.string.w30))
                } else {
                    if (binding != null && binding!!.tvAiRiskConfirm != null)
                        binding!!.tvAiRiskConfirm!!.setText(getString(R.string.oE1))
                }
            }
        }
        // Brings the three icons and the confirm state in line with riskSelected once the branch
        // above has settled it.
        setAiRiskSettings0()
        setAiRiskSettings1()
        setAiRiskSettings2()
        checkAiRiskSettings()
    }

    /**
     * Also looks up the device record for this uid. The uid only matters the next time the view is
     * created.
     */
    fun setUid(uid: String?) {
        this.uid = uid
        deviceInfo = DevicesManager.getInstance().findByUid(uid)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so with no uid the answer depends on whether any
     * other uid exists. Otherwise this uid must be bound.
     */
    private fun canSelectSettings(): Boolean {
        return if (TextUtils.isEmpty(uid)) {
            CloudManager.getInstance().hasAnyOtherUid()
        } else {
            CloudManager.getInstance().isDeviceBound(uid)
        }
    }

    /**
     * If the normal show throws, the dialog is still added through showAllowingStateLoss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    // Marks the fragment as shown through reflection so it can be committed with state loss allowed.
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Clears the private dismissed flag so the fragment is treated as live. If the field is
        // missing, the error is only logged and the code carries on.
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Sets the private shown-by-me flag, as the normal show does before it commits.
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Commits the add with state loss allowed. Any failure here is logged, and the dialog then
        // does not appear.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each of the first three ids flips one slot and refreshes its icon and the confirm state. The
     * remaining ids notify the listener and then close the dialog. A null view matches nothing.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.xP) {
            riskSelected[0] = !riskSelected[0]
            setAiRiskSettings0()
            checkAiRiskSettings()
        } else if (v != null && v.id == R.id.yP) {
            riskSelected[1] = !riskSelected[1]
            setAiRiskSettings1()
            checkAiRiskSettings()
        } else if (v != null && v.id == R.id.zP) {
            riskSelected[2] = !riskSelected[2]
            setAiRiskSettings2()
            checkAiRiskSettings()
        } else if (v != null && v.id == R.id.sK0) {
            if (clickListener != null) {
                clickListener!!.onConfirm(riskSelected)
            }
            dismissAllowingStateLoss()
        } else if (v != null && v.id == R.id.yK0) {
            if (clickListener != null) {
                clickListener!!.onCancel()
            }
            dismissAllowingStateLoss()
        } else if (v != null && v.id == R.id.AP) {
            if (clickListener != null) {
                clickListener!!.onLearnMore()
            }
            dismissAllowingStateLoss()
        }
    }

    fun setClickListener(clickListener: RiskSettingsListener?) {
        this.clickListener = clickListener
    }

    /**
     * INVISIBLE, rather than GONE, keeps the icon's space, so rows do not shift when they are
     * toggled.
     */
    private fun setAiRiskSettings0() {
        if (binding != null && binding!!.ivAiRiskSettings0 != null) binding!!.ivAiRiskSettings0!!.setVisibility(
            if (!riskSelected[0]) View.INVISIBLE else View.VISIBLE
        )
    }

    private fun setAiRiskSettings1() {
        if (binding != null && binding!!.ivAiRiskSettings1 != null) binding!!.ivAiRiskSettings1!!.setVisibility(
            if (riskSelected[1]) View.VISIBLE else View.INVISIBLE
        )
    }

    private fun setAiRiskSettings2() {
        if (binding != null && binding!!.ivAiRiskSettings2 != null) binding!!.ivAiRiskSettings2!!.setVisibility(
            if (riskSelected[2]) View.VISIBLE else View.INVISIBLE
        )
    }

    /**
     * Confirm is disabled only when all three flags are false and selection is allowed. Example:
     * on a bound device with [true, false, false], tapping the first row gives [false, false,
     * false] and disables confirm, and tapping it again enables it. When selection is not allowed,
     * the flags are all false yet confirm stays enabled, with the text chosen in onViewCreated.
     */
    private fun checkAiRiskSettings() {
        if (!riskSelected[0] && !riskSelected[1] && !riskSelected[2] && canSelectSettings()) {
            if (binding != null && binding!!.tvAiRiskConfirm != null) binding!!.tvAiRiskConfirm!!.setEnabled(
                false
            )
            if (binding != null && binding!!.tvAiRiskConfirm != null) binding!!.tvAiRiskConfirm!!.setBackgroundResource(
                R.drawable.Eg
            )
        } else {
            if (binding != null && binding!!.tvAiRiskConfirm != null) binding!!.tvAiRiskConfirm!!.setEnabled(
                true
            )
            if (binding != null && binding!!.tvAiRiskConfirm != null) binding!!.tvAiRiskConfirm!!.setBackgroundResource(
                R.drawable.Uf
            )
        }
    }

    /**
     * These callbacks fire from onViewCreated, from the click handler, and from the dialog's
     * dismiss and cancel listeners.
     */
    interface RiskSettingsListener {
        fun onLearnMore()

        fun onConfirm(riskSelected: BooleanArray)

        fun onCancel()

        fun onCreate()

        fun onDismiss()
    }
}
