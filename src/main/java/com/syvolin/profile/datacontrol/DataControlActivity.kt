/*
 * Screen with one switch that mirrors the data-collection setting held by DataControlViewModel.
 * onCreate wires the switch, sends the view model's state LiveData to renderState, then calls
 * loadSwitch. User toggles go back through onSwitchChanged to updateSwitch. Loading shows the
 * indicator. Every other state dismisses it, and the loaded, failed-load and failed-update states
 * also set the switch to the value they carry.
 */
package com.syvolin.profile.datacontrol

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syvolin.callspi.app.SimpleBarRootActivity
import com.syvolin.profile.R
import com.syvolin.uikit.widget.LabelLayout
import com.syvolin.base.view.zjSwitch

class DataControlActivity : SimpleBarRootActivity(), zjSwitch.OnSwitchChangeListener {

    private lateinit var swSwitch: zjSwitch
    private lateinit var viewModel: DataControlViewModel

    private fun renderState(state: DataControlState) {
        when (state) {
            is DataControlState.Loading -> showLoading()

            is DataControlState.SwitchLoaded -> {
                dismissLoading()
                swSwitch.isChecked = state.checked
            }

            is DataControlState.LoadFailed -> {
                dismissLoading()
                swSwitch.isChecked = state.checked
                // On a failed load the switch has already been set to the default value carried by
                // the state.
                getHelper().showMessage(R.string.f12)
            }

            is DataControlState.UpdateSuccess -> {
                // The switch is left alone here because it already shows the value the user chose.
                dismissLoading()
            }

            is DataControlState.UpdateFailed -> {
                dismissLoading()
                // Puts the switch back to where it was before the toggle that failed to save.
                swSwitch.isChecked = state.rollbackChecked
                getHelper().showMessage(R.string.f12)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.M)
        setTitle(R.string.Db0)
        hideBaseLine(true)
        val lblSwitch = findView(R.id.Kd) as LabelLayout
        swSwitch = lblSwitch.indicatorView as zjSwitch
        // The switch shows on, the default, until loadSwitch delivers a value.
        swSwitch.isChecked = true

        swSwitch.setOnSwitchChangedListener(this)

        viewModel = ViewModelProvider(this)[DataControlViewModel::class.java]
        viewModel.state.observe(this) { state ->
            renderState(state)
        }

        viewModel.loadSwitch()
    }


    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        // Events from any other switch view are ignored.
        if (switchView == swSwitch) {
            viewModel.updateSwitch(status)
        }
    }

}
