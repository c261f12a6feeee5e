/*
 * Holds one baby record as string fields marked @Expose for Gson; the constructor turns the
 * numeric id, birth, gender and timestamp into strings, and url becomes headImg.
 */
package com.syvolin.obtevel

import com.google.gson.annotations.Expose

class BabyInfoBean (id:Long, name:String, url:String, gender:Int,userid:String,birth:Long,timestamp:Long,hmac:String) {

    @Expose
    var birth: String = birth.toString()

    @Expose
    var id: String = id.toString()

    @Expose
    var headImg: String = url

    @Expose
    var hmac: String = hmac

    @Expose
    var gender: String = gender.toString()

    @Expose
    var name: String = name

    /**
     * seq is always "1", whatever the constructor receives.
     */
    @Expose
    var seq: String = "1"

    @Expose
    var userId: String = userid

    /**
     * Set from the same argument as userId, so both spellings carry identical content.
     */
    @Expose
    var userid: String = userid

    @Expose
    var timestamp: String = timestamp.toString()


    override fun toString(): String {
        return "BabyInfoBean(birth=$birth, id=$id, headImg='$headImg', hmac='$hmac', gender=$gender, name='$name', seq=$seq, userId='$userId', userid='$userid', timestamp=$timestamp)"
    }


}
