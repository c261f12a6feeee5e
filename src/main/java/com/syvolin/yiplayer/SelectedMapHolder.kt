/*
 * Wraps a replaceable map from integer keys to possibly null device entries.
 */
package com.syvolin.yiplayer

class SelectedMapHolder(
    var selectedMap: HashMap<Int, DeviceInfoWrapper?>,
)
