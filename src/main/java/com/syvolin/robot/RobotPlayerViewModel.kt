/*
 * An empty view model with no state or methods of its own.
 */
package com.syvolin.robot

import androidx.lifecycle.ViewModel

class RobotPlayerViewModel : ViewModel() {
}
