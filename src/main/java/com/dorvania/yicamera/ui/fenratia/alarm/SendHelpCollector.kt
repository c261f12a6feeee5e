/*
 * Feeds each send-help result from the repository flow into the view model's isHelpSent live data.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class SendHelpCollector(private val viewModel: AlarmSetOffViewModel): FlowCollector<Resource2<BaseResponse>>{
    override suspend fun emit(value: Resource2<BaseResponse>) {
        // Each emission replaces the Loading state that sendHelp sets.
        viewModel.isHelpSent.value = value
    }
}
