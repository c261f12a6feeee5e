/*
 * States emitted while loading and saving the switch; each state except Loading carries a switch
 * value, and UpdateFailed's is the value to restore.
 */
package com.syvolin.profile.datacontrol

sealed class DataControlState {
    object Loading : DataControlState()
    data class SwitchLoaded(val checked: Boolean) : DataControlState()
    data class LoadFailed(val checked: Boolean) : DataControlState() // default
    data class UpdateSuccess(val checked: Boolean) : DataControlState()
    data class UpdateFailed(val rollbackChecked: Boolean) : DataControlState() // rollback
}
