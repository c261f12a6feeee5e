/*
 * Forwards each alarm-detail result emitted by a flow into the view model's alarmResponse live
 * data.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.AlarmResponse
import kotlinx.coroutines.flow.FlowCollector

class AlarmDetailCollector(private val viewModel: AlarmSetOffViewModel): FlowCollector<Resource2<AlarmResponse>>{
    override suspend fun emit(value: Resource2<AlarmResponse>) {
        // Each emission replaces the Loading state set by getAlarmDetailByEventId.
        viewModel.alarmResponse.value = value
    }
}
