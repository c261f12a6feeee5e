/*
 * Handles a call tip dialog over the player. The left button stores the tip's selected state,
 * restarts and reconnects the player's P2P link and flags a call as in progress, then opens the
 * camera call screen for this uid. The right button does nothing.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import android.widget.TextView
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.yiplayer.R

class CallTipDialogListener(
    private val view: TextView,
    private val fragment: PlayerFragment
) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        val securePreferences = SecurePreferences.getDefault()
        // Stores whether the passed TextView is selected at the moment of the click.
        securePreferences.putBoolean("KEY_SCREEN_CALL_TIP", view.isSelected)
        // restartP2p runs before reconnectP2p, and both are skipped when the view model has no
        // combinedPlayer.
        fragment.playerViewModel.combinedPlayer?.restartP2p()
        fragment.playerViewModel.combinedPlayer?.reconnectP2p()
        PlayerFragment.setCallInProgress(true)

        var intent = Intent()
        // The activity is named by a string, so a wrong class name only fails when startActivity
        // runs, not at compile time.
        intent.setClassName(
            fragment.requireContext(),
            "com.syvolin.zendevo.player.CameraCallActivity"
        )
        intent.putExtra("uid", fragment.uid)
        intent.putExtra("fromPlayer", true)
        intent.putExtra("CALL_FROM", 1)
        fragment.startActivity(intent)
        fragment.activity?.overridePendingTransition(R.anim.X, 0)
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {

    }
}
