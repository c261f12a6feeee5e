/*
 * Collects the invited-member list flow, removes entries by shared state before publishing, and
 * posts each result to sharingInviteInfoDetails.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList
import kotlinx.coroutines.flow.FlowCollector

class InvitedUserListCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<InvitedHouseholdMemberList>> {
    override suspend fun emit(value: Resource2<InvitedHouseholdMemberList>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<InvitedHouseholdMemberList>) {
        try {
            // Drop invitations whose shared state is 3 or 4; a missing list leaves the data as it is
            result.data?.data = result.data?.data?.filter { i -> i.sharedState != 4 && i.sharedState != 3 }
                    ?.toCollection(ArrayList())!!
        } catch (e: NullPointerException) { }
        // Reached even when the !! throws on a missing list, since the empty catch swallows it;
        // for example states 1, 3, 4, 2 arrive as 1, 2.
        viewModel.sharingInviteInfoDetails?.value = result
    }

}
