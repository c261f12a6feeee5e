/*
 * Runs the alarm screen's three server calls: dismissing an alarm, fetching its details and
 * sending help, each in viewModelScope. Every call first marks its live data as loading. It then
 * collects the repository flow through a collector class that copies each emitted result into that
 * same live data, so observers see loading followed by whatever the flow emits.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AlarmActionRequest
import com.dorvania.yicamera.data.dto.body.AlarmByEventIdRequest
import com.dorvania.yicamera.data.dto.response.AlarmResponse
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlarmSetOffViewModel @Inject constructor(private val dataRepository: DataRepository): BaseViewModel(){
    var isHelpSent = MutableLiveData<Resource2<BaseResponse>>()
    var alarmResponse = MutableLiveData<Resource2<AlarmResponse>>()
    var isAlarmDismissed = MutableLiveData<Resource2<BaseResponse>>()

    fun dismissAlarm(eventObjId:String)
    {
        viewModelScope.launch {
            isAlarmDismissed.value = Resource2.Loading()
            // Dismissing and sending help build the same action request and differ only by type:
            // -1 here, 1 in sendHelp.
            val alarmRequest=dataRepository.setMonitorAlarmAction(
                AlarmActionRequest(eventObjectId = eventObjId,type = -1))
            // collect suspends until the flow completes, and each call launches its own coroutine,
            // so repeated calls can write into the same live data concurrently.
            alarmRequest.collect(DismissAlarmCollector(this@AlarmSetOffViewModel))
        }
    }

    fun getAlarmDetailByEventId(alarmByEventIdRequest: AlarmByEventIdRequest)
    {
        viewModelScope.launch {
            alarmResponse.value = Resource2.Loading()
            val alarmRequest=dataRepository.getAlarmDetailByEventId(alarmByEventIdRequest)
            alarmRequest.collect(AlarmDetailCollector(this@AlarmSetOffViewModel))
        }
    }

    fun sendHelp(eventObjId:String)
    {
        viewModelScope.launch {
            isHelpSent.value = Resource2.Loading()
            val alarmRequest=dataRepository.setMonitorAlarmAction(
                AlarmActionRequest(eventObjectId = eventObjId,type = 1))
            alarmRequest.collect(SendHelpCollector(this@AlarmSetOffViewModel))
        }
    }
}
