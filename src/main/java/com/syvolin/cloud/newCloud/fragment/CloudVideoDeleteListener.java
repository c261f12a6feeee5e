/*
 * Acts on the chosen delete mode for one CloudVideoDay. For an all-day delete on the current day,
 * it only shows a message. For an all-day delete on another day, it asks for confirmation with
 * allDayDeleteMsg through a DeleteConfirmCallback that holds this listener. Every other mode runs
 * the segment delete on the fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;

public class CloudVideoDeleteListener implements CloudVideoDeleteFragment.DeleteModeListener {
    public final CloudVideoFragment videoFragment;
    public final boolean isCurrentDay;
    public final String allDayDeleteMsg;
    public final CloudVideoDay videoDay;

    public CloudVideoDeleteListener(
            CloudVideoFragment videoFragment,
            boolean isCurrentDay,
            String allDayDeleteMsg,
            CloudVideoDay videoDay
    ) {
        this.videoFragment = videoFragment;
        this.isCurrentDay = isCurrentDay;
        this.allDayDeleteMsg = allDayDeleteMsg;
        this.videoDay = videoDay;
    }

    @Override
    public void onDeleteModeSelected(int mode) {
        if (mode == CloudVideoDeleteFragment.DELETE_MODE_ALLDAY) {
            if (isCurrentDay) {
                videoFragment.getHelper().showMessage(R.string.GR0);
            } else {
                videoFragment.getHelper().showConfirmDialog(allDayDeleteMsg, new DeleteConfirmCallback(this));
            }
        } else {
            CloudVideoFragment.callDoSegmentVideoDelete(videoFragment);
        }
    }
}
