package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.newCloud.bean.CloudVideoDay

class PlaybackFragment {


    //全天删除的回调
    internal class AllDayDeleteDialogListener
    (private val fragment: PlaybackFragment, private val video: CloudVideoDay) : DialogClickListener {
        // The left button deletes all of the day's videos; the right button does nothing.
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            fragment.doAllDayVideoDelete(video)
        }

        override fun onRightClick(dialog: SimpleDialogFragment) {}

    }
}
