/*
 * Builds a popup that lists the resolutions a device supports and reports the one the user taps.
 * init inflates the layout, fills resolutions from deviceInfo, makes the popup one item height per
 * entry plus a fixed extra, and wires the list so a tap passes the (key, label) pair to the
 * listener and dismisses the popup. The current resolution value decides which row gets the other
 * text colour. showAt places the popup centred horizontally on an anchor view and directly above
 * it. The listener must be set before a tap to receive the choice.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.DeviceInfo2
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.R

open class ResolutionSelectPopupWindow(
    context: Activity,
    var resolution: Int,
    var speedMode: Int,
    var deviceInfo: DeviceInfo2
) :
    AntsPopupWindow(context) {
    private var activity = context
    private var resolutionListener: OnResolutionSelectListener? = null
    /**
     * Pairs of resolution key and display label, in display order; populateResolutions clears and
     * rebuilds the list.
     */
    var resolutions: MutableList<Pair<Int, String>> = arrayListOf()

    inner class ResolutionAdapter :
        BaseRecyclerAdapter(R.layout.S8) {
        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val (key, resolutionName) = resolutions[position]
            holder?.getTextView(R.id.gC)?.text = resolutionName
            // Compares against the resolution property at bind time, so the coloured row follows
            // the value passed in, not the last tap.
            if (resolution == key) {
                holder?.getTextView(R.id.gC)?.setTextColor(
                    getContext().resources.getColor(R.color.s2)
                )
            } else {
                holder?.getTextView(R.id.gC)?.setTextColor(
                    getContext().resources.getColor(R.color.Wb)
                )
            }
        }

        override fun getItemCount(): Int {
            return resolutions.size
        }
    }

    init {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.P8, null)
        this.setContentView(inflate)
        this.width = activity.resources.getDimensionPixelSize(R.dimen.cc)
        this.isFocusable = true
        this.isOutsideTouchable = true

        // Must run before the height is computed, because that height depends on the number of
        // entries.
        populateResolutions()
        // Four entries, for example, make the list four item heights tall; the popup height adds
        // one more fixed dimension on top of that.
        val itemHeight = activity.resources.getDimensionPixelSize(R.dimen.h3) * resolutions.size
        this.height = itemHeight + activity.resources.getDimensionPixelSize(R.dimen.K4)
        val rvSelect = inflate.findViewById<RecyclerView>(R.id.js)
        rvSelect.layoutManager = LinearLayoutManager(activity)
        val adapter = ResolutionAdapter()
        adapter.setItemClickListener { view, position ->
            resolutionListener?.onResolutionSelected(resolutions[position])
            dismiss()
        }
        rvSelect.adapter = adapter
        // The cast expects the list's parent in the inflated layout to be a RelativeLayout and
        // throws ClassCastException if it is not.
        val params = rvSelect.layoutParams as RelativeLayout.LayoutParams
        params.height = itemHeight
        rvSelect.layoutParams = params
    }

    private fun populateResolutions() {
        resolutions.clear()
        // Higher resolutions are added first; when isSupportReslutionMp is true the labels use
        // megapixel names, otherwise k names, so key 5 shows either 5MP or 3k.
        if (deviceInfo?.isSupportFeature(DeviceFeature.res3kSupport) == true) {
            resolutions.add(
                Pair(
                    5,
                    if (deviceInfo?.isSupportReslutionMp() == true) "5MP" else "3k"
                )
            )
        }
        if (deviceInfo?.isSupportFeature(DeviceFeature.res4kSupport) == true) {
            resolutions.add(
                Pair(
                    7,
                    if (deviceInfo?.isSupportReslutionMp() == true) "8MP" else "4k"
                )
            )
        }
        // Key -100 gets the same label as key 7, so when both checks pass two rows show identical
        // text.
        if (deviceInfo?.isSupportReal4k() == true) {
            resolutions.add(
                Pair(
                    -100,
                    if (deviceInfo?.isSupportReslutionMp() == true) "8MP" else "4k"
                )
            )
        }
        if (deviceInfo?.isSupportFeature(DeviceFeature.res2_5kSupport) == true) {
            resolutions.add(
                Pair(
                    4,
                    if (deviceInfo?.isSupportReslutionMp() == true) "4MP" else "2.5k"
                )
            )
        }
        if (deviceInfo?.isSupportFeature(DeviceFeature.res2kSupport) == true) {
            resolutions.add(
                Pair(
                    6,
                    if (deviceInfo?.isSupportReslutionMp() == true) "3MP" else "2k"
                )
            )
        }
        // These two entries are added unconditionally, so the list always has at least two rows.
        resolutions.add(Pair(1, activity.getString(R.string.ZU1)))
        resolutions.add(Pair(2, activity.getString(R.string.XU1)))
        // Key 0 is added only when isPhone() returns false.
        if (deviceInfo?.isPhone() == false) {
            resolutions.add(Pair(0, activity.getString(R.string.FB1)))
        }
    }

    interface OnResolutionSelectListener {
        fun onResolutionSelected(resolution: Pair<Int, String>)
    }

    /**
     * Returns the activity used for resources; setContext changes it only for later lookups, such
     * as row colours and showAt offsets, not for views already inflated in init.
     */
    fun getContext(): Activity {
        return activity
    }

    fun setContext(context: Activity) {
        this.activity = context
    }

    fun setOnResolutionSelectListener(onResolutionSelectListener: OnResolutionSelectListener) {
        this.resolutionListener = onResolutionSelectListener
    }

    /**
     * x centres the popup's configured width on the anchor: an anchor at x=100 that is 200 wide
     * with a 300-wide popup gives 100+100-150=50; y subtracts the popup height so its bottom meets
     * the anchor's top.
     */
    fun showAt(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        this.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] + view.width / 2 - activity.resources.getDimensionPixelSize(R.dimen.cc) / 2,
            location[1] - this.height
        )
    }
}
