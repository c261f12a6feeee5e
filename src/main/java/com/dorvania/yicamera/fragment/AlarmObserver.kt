/*
 * Forwards every Alarm change, null included, to RxBus subscribers by wrapping it in a
 * MonitoringEvent.
 */
package com.dorvania.yicamera.fragment

import androidx.lifecycle.Observer
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent
import eventbus.RxBus

class AlarmObserver : Observer<Alarm> {
    override fun onChanged(alarm: Alarm?) {
        RxBus.getInstance().post(MonitoringEvent(alarm))
    }
}
