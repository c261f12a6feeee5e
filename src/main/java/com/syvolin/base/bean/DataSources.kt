package com.syvolin.base.bean

/**
 * The user and device data sources under the names some pages import them by: the app's
 * AppState (UserDataSourceImpl) and CameraService (DeviceDataSourceImpl).
 */
typealias IUserDataSource = app.rx.AppState

typealias IDeviceDataSource = app.rx.CameraService
