/*
 * Captures the ArrayList<VoicePackage> generic type for Gson list parsing.
 */
package com.syvolin.yiplayer.ui

import com.dorvania.yicamera.bean.VoicePackage
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class VoicePackageListType : TypeToken<ArrayList<VoicePackage>>()
