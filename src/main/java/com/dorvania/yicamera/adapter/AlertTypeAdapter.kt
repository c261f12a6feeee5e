/*
 * Shows a list of AlertSettings in a RecyclerView, where each row is either a text label or, for
 * the person, pet and vehicle alert types, an image tile. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewData fills the row from typeList:
 * a row is marked selected when notifyEnabled is true, and the lH image is visible only when the
 * setting is locked. Callers load entries through setTypeList, can set entranceType and
 * setSelectedDeviceId to pick the image-tile icon set, and read the enabled types back through
 * selectCategory. resetData and clearAll change flags in place without notifying the adapter.
 */
package com.dorvania.yicamera.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.AlertSettings
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.manager.CloudManager

/**
 * entranceType is read only when binding image rows, and only the values 3 and 4 change behaviour
 * there.
 */
class AlertTypeAdapter(var entranceType: Int) : BaseRecyclerAdapter() {
    /**
     * Adapter positions map directly to indexes in this list; because it is public and mutable,
     * outside edits show on screen only after the adapter is notified.
     */
    val typeList = mutableListOf<AlertSettings>()

    //当前选择的设备ID
    private var selectedDeviceId = ""

    /**
     * Only the first defaultAlertType entry is switched off, and the loop then stops; every other
     * entry keeps its flag and no rows are refreshed.
     */
    fun clearAll() {
        for (alertSettings in typeList) {
            if (alertSettings.alertType == AlertSettings.defaultAlertType) {
                alertSettings.notifyEnabled = false
                break
            }
        }
    }

    /**
     * Only these three types get TYPE_IMAGE. Every other type, including the bold temp, door and
     * tamper labels, gets TYPE_TEXT; for example, a petAlertTypes entry returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        val alertType = typeList[position].alertType
        return if (alertType == AlertSettings.personAlertTypes || alertType == AlertSettings.petAlertTypes || alertType == AlertSettings.vehicleAlertTypes) {
            TYPE_IMAGE
        } else {
            TYPE_TEXT
        }
    }

    override fun getItemCount(): Int {
        return typeList.size
    }


    override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
        val alertSettings = typeList[position]
        if (getItemViewType(position) == TYPE_TEXT) {
            // Holders are recycled, so lH is hidden first; only the temp, door and tamper cases
            // below show it again, and only when the entry is locked.
            holder?.getImageView(R.id.lH)?.visibility = View.GONE
            holder?.getTextView(R.id.z11)?.let { textView ->
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textView.isSelected = alertSettings.notifyEnabled
                textView.typeface = Typeface.DEFAULT
                // This when has no else branch, so an alertType not listed here leaves the text
                // the recycled view last held.
                when (alertSettings.alertType) {
                    AlertSettings.defaultAlertType -> {
                        textView.text = textView.context.resources.getString(R.string.ZN1)
                    }

                    AlertSettings.motionAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.kO1)
                    }

                    AlertSettings.soundAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.pO1)
                    }

                    AlertSettings.cryAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.zY)
                    }

                    AlertSettings.humanBodyAlertTypes -> {
                        // For this one type, the label depends on which server region
                        // CountryManager reports.
                        if (CountryManager.isChinaServer()) {
                            textView.text = textView.context.resources.getString(R.string.bO1)
                        } else {
                            textView.text = textView.context.resources.getString(R.string.E10)
                        }
                    }

                    AlertSettings.faceAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.jX)
                    }

                    AlertSettings.packageAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.gX)
                    }

                    AlertSettings.lineAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.b2)
                    }

                    AlertSettings.lightAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.G10)
                    }

                    AlertSettings.smokeAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.D10)
                    }

                    AlertSettings.glassBreakAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.l2)
                    }

                    AlertSettings.babyCryAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.m2)
                    }

                    AlertSettings.allMotionAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.J10)
                    }

                    AlertSettings.lowBatteryAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.aY)
                    }

                    AlertSettings.sirenAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.Oz0)
                    }

                    AlertSettings.tempAlertTypes -> {
                        // Temp, door and tamper share one pattern: a bold label, plus lH shown
                        // when locked and selected when notifyEnabled is true.
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.text = textView.context.resources.getString(R.string.H10)
                        holder?.getImageView(R.id.lH)?.let { imageView ->
                            imageView.visibility = if (alertSettings.locked) View.VISIBLE else View.GONE
                            imageView.isSelected = alertSettings.notifyEnabled
                        }
                    }

                    AlertSettings.doorAlertTypes -> {
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.text = textView.context.resources.getString(R.string.P10)
                        holder?.getImageView(R.id.lH)?.let { imageView ->
                            imageView.visibility = if (alertSettings.locked) View.VISIBLE else View.GONE
                            imageView.isSelected = alertSettings.notifyEnabled
                        }
                    }

                    AlertSettings.tamperAlertTypes -> {
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.text = textView.context.resources.getString(R.string.alert_title_package)
                        holder?.getImageView(R.id.lH)?.let { imageView ->
                            imageView.visibility = if (alertSettings.locked) View.VISIBLE else View.GONE
                            imageView.isSelected = alertSettings.notifyEnabled
                        }
                    }

                    AlertSettings.cameraOfflineAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.dr0)

                    }

                    AlertSettings.waterAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.Nf0)
                    }

                    AlertSettings.sosAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.t80)
                    }

                    AlertSettings.ringAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.F4)
                    }

                    AlertSettings.fireAlertTypes -> {
                        textView.text = textView.context.resources.getString(R.string.ph1)
                    }

                    AlertSettings.wakeAlertTypes -> {
                        // A literal is assigned here instead of a string resource, so this label
                        // is the same in every locale.
                        textView.text = "MIMO"
                    }

                    AlertSettings.humanAlertTypesNoAudio -> {
                        textView.text = textView.context.resources.getString(R.string.a30)
                    }
                }
            }
        } else {
            holder?.getImageView(R.id.GK)?.let { imageView ->
                imageView.isSelected = alertSettings.notifyEnabled
                //入口类型为 3 或 4 且该设备开启此功能时，使用另一套图标
                val cards = if (entranceType == 3 && CloudManager.getInstance().isSeniorAlertEnabled(selectedDeviceId ?: "")) 1 else 0
                val isPersonP = if (entranceType == 4 && CloudManager.getInstance().isSeniorAlertEnabled(selectedDeviceId ?: "")) 1 else 0
                // isShowSenior is 1 when either check above holds. For example, entranceType 3
                // with the feature enabled gives cards 1 and senior icons, while entranceType 5
                // always gives 0 and the default icons.
                val isShowSenior = if ((cards == 1 || isPersonP == 1)) 1 else 0
                // The L195 event is reported on every bind of such a row, so a row that is
                // scrolled away and rebound reports it again.
                if (entranceType == 4 && (alertSettings.alertType == AlertSettings.personAlertTypes || alertSettings.alertType == AlertSettings.petAlertTypes || alertSettings.alertType == AlertSettings.vehicleAlertTypes)) {
                    StatisticHelper.reportEvent(BaseApplication.getContext(), "L195", null)
                }

                when (alertSettings.alertType) {
                    AlertSettings.personAlertTypes -> {
                        // With senior icons, both the image and the background change with locked.
                        // Without them, the background stays H6 and only the image depends on
                        // locked.
                        if (isShowSenior == 1) {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.CA else R.drawable.EA)
                            imageView.setBackgroundResource(if (alertSettings.locked) R.drawable.H6 else R.drawable.L6)
                        } else {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.CA else R.drawable.BA)
                            imageView.setBackgroundResource(R.drawable.H6)
                        }
                    }

                    AlertSettings.petAlertTypes -> {
                        if (isShowSenior == 1) {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.GA else R.drawable.IA)
                            imageView.setBackgroundResource(if (alertSettings.locked) R.drawable.H6 else R.drawable.O6)
                        } else {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.GA else R.drawable.FA)
                            imageView.setBackgroundResource(R.drawable.H6)
                        }
                    }

                    AlertSettings.vehicleAlertTypes -> {
                        if (isShowSenior == 1) {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.wA else R.drawable.xA)
                            imageView.setBackgroundResource(if (alertSettings.locked) R.drawable.H6 else R.drawable.I6)
                        } else {
                            imageView.setImageResource(if (alertSettings.locked) R.drawable.wA else R.drawable.vA)
                            imageView.setBackgroundResource(R.drawable.H6)
                        }
                    }
                }
            }

            // Image rows use the same lH rule as text rows: visible only when locked, and selected
            // when notifyEnabled is true.
            holder?.getImageView(R.id.lH)?.let { imageView ->
                imageView.visibility = if (alertSettings.locked) View.VISIBLE else View.GONE
                imageView.isSelected = alertSettings.notifyEnabled
            }
        }
    }


    /**
     * viewType comes from getItemViewType; any value other than TYPE_IMAGE inflates the text
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_IMAGE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.Ql, parent, false)
            AntsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.Pl, parent, false)
            AntsViewHolder(view)
        }
    }

    /**
     * There is no bounds check, so a position outside typeList throws.
     */
    override fun getItemData(position: Int): AlertSettings {
        return typeList[position]
    }

    /**
     * Afterwards only defaultAlertType entries are enabled. For example, [default off, motion on]
     * becomes [default on, motion off]. No rows are refreshed.
     */
    fun resetData() {
        for (alertSettings in typeList) {
            alertSettings.notifyEnabled = (alertSettings.alertType == AlertSettings.defaultAlertType)
        }
    }

    /**
     * The id is read only when image rows are next bound; rows already on screen keep their icons
     * until they rebind.
     */
    fun setSelectedDeviceId(selectedDeviceId: String) {
        this.selectedDeviceId = selectedDeviceId
    }

    /**
     * The entries are copied into typeList, so later adds or removes on the passed list don't
     * affect it, although the AlertSettings objects themselves are shared.
     */
    fun setTypeList(list: List<AlertSettings>) {
        typeList.clear()
        typeList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The result is an empty string when the default entry is enabled, discarding anything
     * appended before it, or when nothing is enabled. Otherwise it joins the alertType of each
     * enabled entry in list order with no separator; for example, enabled types 1 and 3 give "13".
     */
    val selectCategory: String
        get() {
            val typeSelect = StringBuilder()
            for (alertSettings in typeList) {
                if (alertSettings.alertType == AlertSettings.defaultAlertType && alertSettings.notifyEnabled) {
                    return ""
                } else if (alertSettings.notifyEnabled) {
                    typeSelect.append(alertSettings.alertType)
                }
            }
            return typeSelect.toString()
        }

    companion object {
        /**
         * These are the view types returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val TYPE_TEXT = 0 //文本
        const val TYPE_IMAGE = 1 //图片
    }
}
