/*
 * Loads and saves the data-collection switch through DataCollectionFacade and reports progress as
 * DataControlState values on state. Each call first emits Loading, then replaces it from the Rx
 * callbacks. Every subscription joins a CompositeDisposable that onCleared clears. The switch is
 * stored as an Int: 0 is off, 1 is on, and anything else falls back to on.
 */
package com.syvolin.profile.datacontrol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvolin.profile.bean.DataCollectionSwitchInfo
import app.datacollection.DataCollectionFacade
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DataControlViewModel: ViewModel() {

    companion object {
        /**
         * 隐私数据收集开关状态
         * 0 禁止   1 允许（默认）
         */
        const val SWITCH_OFF = 0

        const val SWITCH_ON = 1

        const val SWITCH_DEFAULT = SWITCH_ON

    }

    private val profileDataRepo = DataCollectionFacade()

    private val compositeDispose = CompositeDisposable()

    private val _state = MutableLiveData<DataControlState>()
    val state: LiveData<DataControlState>
        get() = _state

    private fun addTo(disposable: Disposable){
        compositeDispose.add(disposable)
    }

    /**
     * [switchInfo] 0 禁止   1 允许（默认）
     */
    private fun parseSwitch(switchInfo: DataCollectionSwitchInfo?): Int {
        // Only exactly 0 or 1 is taken as is; a null info, a null field or another number such as
        // 2 falls back to SWITCH_DEFAULT, so 2 reads as on.
        return if (switchInfo?.dataCollectionSwitch != null && switchInfo.dataCollectionSwitch == 0) {
            0
        } else if (switchInfo?.dataCollectionSwitch != null && switchInfo.dataCollectionSwitch == 1) {
            1
        } else {
            SWITCH_DEFAULT
        }
    }

    fun loadSwitch() {
        _state.value = DataControlState.Loading
        val disp = profileDataRepo.fetchSwitchInfo()
            .subscribe({ info ->
                _state.value = DataControlState.SwitchLoaded(parseSwitch(info) == SWITCH_ON)
            }, { error ->
                _state.value = if (error is ClassCastException){
                    // A ClassCastException counts as a successful load of the default, so the
                    // screen shows on with no message; any other error gives LoadFailed, also on
                    // but with an error message.
                    DataControlState.SwitchLoaded(SWITCH_DEFAULT == SWITCH_ON)
                } else{
                    DataControlState.LoadFailed(SWITCH_DEFAULT == SWITCH_ON)
                }

            })
        addTo(disp)
    }

    fun updateSwitch(checked: Boolean) {
        _state.value = DataControlState.Loading

        val disp = profileDataRepo.setSwitch(if (checked) SWITCH_ON else SWITCH_OFF)
            .subscribe({
                _state.value = DataControlState.UpdateSuccess(checked)
            }, {
                // Carries the opposite of the requested value so the screen can revert; if turning
                // the switch off fails, it goes back to on.
                _state.value = DataControlState.UpdateFailed(!checked)
            })
        addTo(disp)
    }

    override fun onCleared() {
        // Clearing disposes the pending subscriptions, so no callback writes state after the view
        // model is gone.
        compositeDispose.clear()
    }
}
