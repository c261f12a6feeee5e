/*
 * Forwards every result emitted by the add-backup-contact request flow, loading and errors
 * included, unchanged into the view model's shareBackUpContactResponse for its observers.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class BackUpContactResponseCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<BaseResponse>> {
    override suspend fun emit(value: Resource2<BaseResponse>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<BaseResponse>) {
        viewModel.shareBackUpContactResponse.value = result
    }

}
