/*
 * Holds integer error codes as compile-time constants, each named after its own value, so callers
 * compare against names rather than bare numbers. The set mixes positive codes and small negative
 * ones.
 */
package app.result

object ErrorCodes {

    /**
     * The constants are not in value order, and the 5005x to 5007x codes continue further down the
     * object.
     */
    const val ERROR_CODE_50065 = 50065

    const val ERROR_CODE_50066 = 50066

    const val ERROR_CODE_50067 = 50067

    const val ERROR_CODE_50068 = 50068

    const val ERROR_CODE_50069 = 50069

    const val ERROR_CODE_50070 = 50070

    const val ERROR_CODE_50072 = 50072

    const val ERROR_CODE_99999 = 99999

    const val ERROR_CODE_41416 = 41416

    const val ERROR_CODE_80010 = 80010

    const val ERROR_CODE_NEG1 = -1

    const val ERROR_CODE_NEG2 = -2

    /**
     * Result2's exception constructor uses this code for every result it builds from an exception.
     */
    const val ERROR_CODE_NEG3 = -3

    const val ERROR_CODE_NEG4 = -4

    const val ERROR_CODE_NEG101 = -101

    const val ERROR_CODE_NEG102 = -102

    const val ERROR_CODE_NEG103 = -103

    const val ERROR_CODE_NEG104 = -104

    const val ERROR_CODE_20202 = 20202

    const val ERROR_CODE_20244 = 20244

    const val ERROR_CODE_20245 = 20245

    const val ERROR_CODE_20247 = 20247

    const val ERROR_CODE_20266 = 20266

    const val ERROR_CODE_41413 = 41413

    const val ERROR_CODE_41414 = 41414

    const val ERROR_CODE_50011 = 50011

    const val ERROR_CODE_50054 = 50054

    const val ERROR_CODE_50078 = 50078

    const val ERROR_CODE_50055 = 50055

    const val ERROR_CODE_50058 = 50058

    const val ERROR_CODE_50059 = 50059

    const val ERROR_CODE_50060 = 50060

    const val ERROR_CODE_50061 = 50061

    const val ERROR_CODE_50062 = 50062

    const val ERROR_CODE_50063 = 50063

    const val ERROR_CODE_50064 = 50064
}
