package com.dorvania.yicamera.activity.ap

/**
 * The camera answered the AP connection with "closed" (ret 2); ApConnectPresenter shows it as view
 * code 3.
 */
class CameraCloseException : Exception()
