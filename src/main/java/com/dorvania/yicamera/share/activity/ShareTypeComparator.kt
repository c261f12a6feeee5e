/*
 * Sorts invitee entries by ascending shareType; compareValues places null entries or null share
 * types first.
 */
package com.dorvania.yicamera.share.activity

import com.dorvania.yicamera.share.bean.SharingInviteeList

class ShareTypeComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as SharingInviteeList?)?.shareType, (o2 as SharingInviteeList?)?.shareType)
    }
}
