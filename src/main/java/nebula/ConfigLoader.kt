/*
 * Declares callback-based loading of common, operate and per-page touch configuration beans, which
 * may be null, plus a per-page boolean flag query.
 */
package nebula

import com.prilelor.bean.CommonConfigBean
import com.prilelor.bean.OperateConfigBean
import com.prilelor.bean.OperateTouchBean

interface ConfigLoader {
    fun loadCommonConfig(callBack: (CommonConfigBean?) -> Unit)
    fun loadOperateConfig(path: String, callBack: (OperateConfigBean?) -> Unit)
    fun loadTouchConfig(path: String, page: String, callBack: (OperateTouchBean?) -> Unit)
    fun queryPageFlag(page: String, key: String, callBack: (Boolean) -> Unit)
}
