/*
 * Registers broadcast receivers with the exported flag on Android 14 and later; older versions use
 * the two-argument call and ignore the flag.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {

    /**
     * Same values as Context.RECEIVER_EXPORTED and Context.RECEIVER_NOT_EXPORTED, for passing as
     * flag.
     */
    const val EXPORTED = 2
    const val NOT_EXPORTED = 4

    fun Context.registerReceiverCompat(
        receiver: BroadcastReceiver,
        intentFilter: IntentFilter,
        flag: Int,
    ): Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        registerReceiver(receiver, intentFilter, flag)
    } else {
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Same branching as registerReceiverCompat, callable with a ContextWrapper receiver.
     */
    fun ContextWrapper.registerWrapperReceiver(
        receiver: BroadcastReceiver,
        intentFilter: IntentFilter,
        flag: Int,
    ): Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        registerReceiver(receiver, intentFilter, flag)
    } else {
        registerReceiver(receiver, intentFilter)
    }
}
