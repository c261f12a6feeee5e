/*
 * ViewModel on the AutoDispose base exposing one cloud-image entry point keyed by uid.
 */
package com.syvolin.yiplayer.viewmodel

import com.dorvania.yicamera.base.AutoDisposeViewModel

class CloudViewModel:AutoDisposeViewModel() {

    fun getCloudImages(uid:String){
    }

}
