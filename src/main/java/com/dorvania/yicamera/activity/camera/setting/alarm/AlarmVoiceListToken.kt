/*
 * Gson type token for deserializing an ArrayList of VoicePackage.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import com.dorvania.yicamera.bean.VoicePackage
import com.google.gson.reflect.TypeToken

class AlarmVoiceListToken : TypeToken<ArrayList<VoicePackage>>()
