/*
 * Gives Gson the full ArrayList<CameraUsesTag> type needed to parse the usage tag list.
 */
package com.dorvania.yicamera.activity.camera.setting.notifysetting

import com.dorvania.yicamera.bean.CameraUsesTag
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CameraUsesTagListTypeToken : TypeToken<ArrayList<CameraUsesTag>>()
