package factories

import android.content.Context
import app.result.ErrorCodes
import com.dorvania.yicamera.R

/**
 * The ErrorMapper built on the component's Context: each code of app.result.ErrorCodes maps to the
 * message the app already shows for it (the sharing codes their own text, every other code the
 * common error text, as SharingPermissionActivity does).
 */
class TokenManager(private val context: Context) : ErrorMapper {

    override fun errorCodes(): Map<Int, String> {
        val common = context.getString(R.string.COMMON_ERROR)
        val map = HashMap<Int, String>()
        for (field in ErrorCodes::class.java.declaredFields) {
            if (field.type == Int::class.javaPrimitiveType && field.name.startsWith("ERROR_CODE_")) {
                map[field.getInt(null)] = common
            }
        }
        map[ErrorCodes.ERROR_CODE_41413] = context.getString(R.string.SHARING_ERROR_CODE_41413)
        map[ErrorCodes.ERROR_CODE_41414] = context.getString(R.string.SHARING_ERROR_CODE_41414)
        return map
    }
}
