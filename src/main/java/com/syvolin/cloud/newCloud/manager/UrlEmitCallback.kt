/*
 * Emits the requested URL once the cloud video parses successfully, and ignores the parser result.
 * A parse failure becomes an OkHttpException with the given code, unless the subscriber has
 * disposed.
 */
package com.syvolin.cloud.newCloud.manager

import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.cloud.newCloud.util.CloudVideoParser
import io.reactivex.ObservableEmitter

/**
 * 云视频URL回调
 * 
 * @param emitter 事件发射器
 * @param url 视频URL
 */
class UrlEmitCallback(
    private val emitter: ObservableEmitter<String>,
    private val url: String
) : CloudVideoManager.CloudVideoCallback<CloudVideoParser> {

    override fun onSuccess(result: CloudVideoParser?) {
        // The result may be null, and the URL is emitted either way.
        emitter.onNext(url)
    }

    override fun onError2(code: Int) {
        if (emitter.isDisposed.not()) emitter.onError(
            OkHttpException(
                code,
                "video parse error"
            )
        )
    }
}
