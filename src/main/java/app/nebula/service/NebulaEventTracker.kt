/*
 * Forwards each analytics event to StatisticHelper with the application context, copying the
 * parameters into a HashMap and using an empty one when they are null.
 */
package app.nebula.service

import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.utils.AppContextHolder
import nebula.AnalyticsTracker

/**
 * 事件上报的实现
 *
 */
class NebulaEventTracker : AnalyticsTracker{

    override fun onEvent(event: String, params: Map<String, String>?) {
        StatisticHelper.reportEvent(
            AppContextHolder.getApplication(),
            event,
            HashMap(params.orEmpty())
        )
    }
}
