/*
 * Turns an OkHttp response into a BaseResponseBean, then parses that bean's data field into the
 * type argument declared by the subclass. parseResponse builds the bean. onResponse then routes it
 * to onSuccess, or to onError when the bean is null, invalid or fails to parse. onStart and
 * onFailure are empty hooks for subclasses to override.
 */
package network

import android.content.Context
import com.alibaba.fastjson.JSON
import com.prilelor.network.BaseResponseBean
import java.io.IOException
import java.lang.reflect.ParameterizedType
import okhttp3.Call
import okhttp3.Response

/**
 *
 * @description 响应回调：将响应解析为 BaseResponseBean，再按子类的泛型类型解析 data
 */
abstract class BaseCallback<T>(): NetCallback<BaseResponseBean>{

    companion object{
        const val ERROR_CODE = "E00060001"
        const val TAG = "ResponseCallback"
    }

    @JvmOverloads
    constructor(context: Context?, showProgressBar: Boolean):this(){
    }

    @JvmOverloads
    constructor(context: Context?, loginType: Int, showProgressBar: Boolean):this(context, showProgressBar){

    }

    /**
     * 请求前的准备
     */
    override fun onStart() {

    }

    /**
     * 请求失败
     */
    override fun onFailure(call: Call?, e: IOException?) {

    }

    /**
     * 请求结果无效或解析失败
     */
    open fun onError(bean: BaseResponseBean?){

    }

    abstract fun onSuccess(responseobject:T)

    override fun onResponse(responseBean: BaseResponseBean?) {
        try {
            if (responseBean != null && responseBean.hasValidResponse()) {
                // 获取基类上的支持类型
                val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
                JSON.parseObject(responseBean.data, type as Class<T> )?.let {
                    onSuccess(it)
                } ?:onError(null)
            } else {
                onError(responseBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(responseBean)
        }
    }

    override fun parseResponse(call: Call?, response: Response?): BaseResponseBean? {
        val url = call!!.request().url.toString()
        response!!
        // Non-2xx responses close the body and return null; a null bean reaching onResponse goes
        // to onError.
        if (!response.isSuccessful){
            response.body?.close()
            return null
        }

        var baseResponseBean = BaseResponseBean()
        return try {
            baseResponseBean = JSON.parseObject(response.body?.string(), BaseResponseBean::class.java)
            baseResponseBean
        } catch (e: Exception){
            e.printStackTrace()
            baseResponseBean
        } finally {
            response.body?.close()
        }
    }
}
