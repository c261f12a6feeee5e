/*
 * Orders nullable `CallAddUserInfo` entries by `section`, with the same null-first rule as
 * `CallSectionComparator`.
 */
package com.dorvania.yicamera

import com.syvolin.yiplayer.bean.CallAddUserInfo

internal class CallSectionOrderComparator<T> : Comparator<CallAddUserInfo?> {

    override fun compare(o1: CallAddUserInfo?, o2: CallAddUserInfo?): Int {
        return compareValues(o1?.section, o2?.section)
    }

}
