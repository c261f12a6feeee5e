/*
 * Collects the household-member deletion flow and writes each result unchanged into
 * shareInviteResponse, the same LiveData that invitation results use, so the latest of either
 * wins.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ShareInviteResponseCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<BaseResponse>> {
    override suspend fun emit(value: Resource2<BaseResponse>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<BaseResponse>) {
        viewModel.shareInviteResponse.value = result
    }

}
