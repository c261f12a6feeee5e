/*
 * Hands any valid BaseResponseBean to onValidResponse unparsed and skips the reflective data
 * parsing in BaseCallback, so its onResponse never calls onSuccess.
 */
package network

import android.content.Context
import com.prilelor.network.BaseResponseBean

/**
 *
 * @description 作为服务端返回数据的JSON请求结构抽象类
 */
abstract class JsonCallback: BaseCallback<Any>{
    companion object{
        const val TAG2 = "JSONCallback"
    }

    constructor(): super()

    @JvmOverloads
    constructor(context: Context?, showProgressBar: Boolean):super(context, showProgressBar)

    /**
     * 有效响应交给 onValidResponse 处理，此处不做处理
     * @param responseobject Any
     */
    override fun onSuccess(responseobject: Any) {

    }

    /**
     * Unlike BaseCallback, this has no try/catch: exceptions from onValidResponse propagate to the
     * caller.
     */
    override fun onResponse(responseBean: BaseResponseBean?) {
        if (responseBean != null && responseBean.hasValidResponse()){
            onValidResponse(responseBean)
        } else {
            onError(responseBean)
        }
    }

    abstract fun onValidResponse(baseResponseBean: BaseResponseBean)
}
