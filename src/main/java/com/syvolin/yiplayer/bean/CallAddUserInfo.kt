/*
 * Holds one section of a people list, added or still inviting, with the accounts in it and a
 * selection flag for each account.
 */
package com.syvolin.yiplayer.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 添加人员
 */
@Keep
public class CallAddUserInfo {

    var section: Int = 0//0为已添加、1为邀请中
    var sectionName: String = ""
    var accounts: ArrayList<CallAccountInfo> = arrayListOf()

    @Keep
    class CallAccountInfo {
        var selected: Boolean = false
        var account: String ?= ""
        var userId: String ?= ""
    }

    public companion object {
        /**
         * Named values for section, matching 0 and 1 above.
         */
        const val SECTION_ADDED = 0
        const val SECTION_INVITING = 1
    }

}
