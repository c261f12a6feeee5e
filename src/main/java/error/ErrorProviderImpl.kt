package error

import app.result.Result2
import factories.TokenManager
import javax.inject.Inject

class ErrorProviderImpl @Inject constructor(
    private val errorMapper: TokenManager
) : ErrorProvider {
    /**
     * Result2 pairs the code with its mapped value; errorCodes() is fetched again on each call.
     */
    override fun getErrorInfo(errorCode: Int): Result2 {
        // getValue throws NoSuchElementException when the code has no mapping
        return Result2(errorCode, errorMapper.errorCodes().getValue(errorCode))
    }

}
