package app.obtevel.util

import com.dorvania.yicamera.facetag.PostBody

/**
 * Request body of the baby-monitor service: PostBody's @Expose fields, signed by [sign].
 */
abstract class SignedPostBody : PostBody() {
    /** Sets userid and timestamp and computes hmac over the exposed fields with [secret]. */
    fun sign(userid: String?, secret: String?) = calcHmac(userid, secret)
}
