/*
 * Handles the Boolean result of binding a baby to a device for BabyInfoListFragment: on true it
 * sends the baby id back under "baby_id" with RESULT_OK and finishes the fragment's activity; on
 * false it only logs under the fragment's TAG.
 */
package com.syvolin.obtevel

import android.app.Activity
import android.content.Intent
import app.obtevel.util.LogHelper
import io.reactivex.functions.Consumer

class SaveBabyConsumer(babyInfo: BabyInfo?, babyInfoListFragment: BabyInfoListFragment) : Consumer<Boolean> {
    private val babyInfo = babyInfo;
    private val fragment = babyInfoListFragment
    override fun accept(it: Boolean?) {
        // A null result throws here because of !!, and on the success path babyInfo must be
        // non-null.
        if (it!!) {
            val intent = Intent();
            intent.putExtra("baby_id", babyInfo!!.babyId)
            LogHelper.error(fragment.TAG, "save baby info ${babyInfo.babyId} !!!")
            fragment.activity?.setResult(Activity.RESULT_OK, intent);
            fragment.activity?.finish()
        } else {
            LogHelper.error(fragment.TAG, "bind baby failed ")

        }
    }

}
