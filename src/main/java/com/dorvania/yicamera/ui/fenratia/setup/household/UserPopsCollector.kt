/*
 * Writes every setup-completion result into userPops unchanged; setUpStepToInviteCompleted uses it
 * on the path reached from settings, where the config omits disableDoNotDisturb.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import kotlinx.coroutines.flow.FlowCollector

class UserPopsCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<UserPropsResponse>> {
    override suspend fun emit(value: Resource2<UserPropsResponse>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<UserPropsResponse>) {
        viewModel.userPops?.value = result
    }
}
