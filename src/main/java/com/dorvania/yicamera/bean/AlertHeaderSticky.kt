/*
 * Sticky header that draws a MessageHeaderItem in an AlertHeaderView; it keeps the last bound
 * data, so equality follows the date that was bound last.
 */
package com.dorvania.yicamera.bean

import android.content.Context
import android.view.View
import com.dorvania.yicamera.view.AlertHeaderView
import sticky.StickyItem

class AlertHeaderSticky : StickyItem<MessageHeaderItem>() {
    private var headerData: MessageHeaderData? = null

    override fun createView(context: Context?): View {
        return AlertHeaderView(context!!)
    }

    /**
     * A null other also passes this check and equals a sticky whose stored date is null.
     */
    override fun equals(other: Any?): Boolean {
        return other is AlertHeaderSticky? && headerData?.date == other?.headerData?.date
    }

    override fun bindView(stickyView: View?, item: MessageHeaderItem) {
        headerData = item.data
        (stickyView as AlertHeaderView?)?.setData(item.data)
    }
}
