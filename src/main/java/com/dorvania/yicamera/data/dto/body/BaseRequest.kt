package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep
import com.dorvania.yicamera.base.AccountManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.http.ParamHelper
import java.util.LinkedHashMap

@Keep
open class BaseRequest {
    var seq:String? = "1"
    /**
     * Read once when the request is built; a later account change does not update it.
     */
    var userid:String? = AccountManager.getInstance().user.userAccount

    /**
     * Serializes this request to a string map and adds an "hmac" entry signed with the
     * user's token; entries whose keys are given in [keys] are left out of the signature.
     */
    fun toMap(vararg keys: String):LinkedHashMap<String, String>{
        val gson = GsonBuilder().create()
        val typeOf = object : TypeToken<LinkedHashMap<String, String>>() {}.type
        // Gson drops null fields, and numbers such as timestamp come back as strings.
        val map: LinkedHashMap<String, String> = gson.fromJson(gson.toJsonTree(this), typeOf)
        val user = AccountManager.getInstance().user
        if (keys.isNotEmpty()){
            val mapHelper = mutableMapOf<String,String>()
            map.forEach{
                if (!keys.contains(it.key)){
                    mapHelper[it.key] = it.value
                }
            }
            // Signing key is token and secret joined by "&"; excluded keys still stay in the
            // returned map.
            map["hmac"] = ParamHelper.encryptParams(mapHelper, "${user.userToken}&${user.userTokenSecret}")
        }else{
            map["hmac"] = ParamHelper.encryptParams(map, "${user.userToken}&${user.userTokenSecret}")
        }
        return map
    }
}
