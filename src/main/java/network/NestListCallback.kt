/*
 * Parses a valid response's data field as a JSON array of T and delivers it through onSuccessList.
 * Null or invalid responses go to onError.
 */
package network

import android.content.Context
import com.alibaba.fastjson.JSON
import com.prilelor.network.BaseResponseBean
import java.lang.reflect.ParameterizedType

/**
 *
 * @description 将响应的 data 解析为列表
 */
abstract class NestListCallback<T>: BaseCallback<BaseResponseBean?>{
    companion object{
        const val TAG3 = "NestListCallback"
    }

    constructor(): super()

    @JvmOverloads
    constructor(context: Context?, showProgressBar: Boolean):super(context, showProgressBar)


    override fun onSuccess(responseObject: BaseResponseBean?) {

    }

    override fun onResponse(responseBean: BaseResponseBean?) {
        if (responseBean != null && responseBean.hasValidResponse()) {
            // Reads T from the concrete subclass's superclass NestListCallback<T>, so it needs a
            // direct subclass with a plain class argument. Cast and parse failures are not caught
            // here.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            onSuccessList(JSON.parseArray(responseBean.data, (type as Class<T>)))
        } else {
            onError(responseBean)
        }
    }

    abstract fun onSuccessList(objectsList: List<T>?)
}
