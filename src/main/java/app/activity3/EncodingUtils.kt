/*
 * Static helpers that test a string for a percent escape; the class itself cannot be built, since
 * its initializer always throws.
 */
package app.activity3

class EncodingUtils {

    companion object {

        /**
         * Checks the first '%' that still has two characters after it: true if both are hex digits.
         */
        @JvmStatic
        fun isPercentEncoded(str: String):Boolean{
            var i:Int = 0
            while (i < str.length){
                if (str[i++] == '%') {
                    // A '%' in the last two positions is passed over; for "ab%4", i becomes 3 at
                    // the '%', 3 + 1 < 4 fails, and the result is false.
                    if (i + 1 < str.length) {
                        val digit1 = str[i]
                        val digit2 = str[i + 1]
                        return isHexDigit(digit1) && isHexDigit(digit2)
                    }
                }
            }
            return false
        }

        fun isHexDigit(c: Char): Boolean {
            // The upper bounds are exclusive, and ':' follows '9' while 'g' and 'G' follow 'f' and
            // 'F', so only 0-9, a-f and A-F pass.
            return ('0' <= c && c < ':') || 'a' <= c && c < 'g' || 'A' <= c && c < 'G'
        }
    }

    init {
        throw IllegalStateException("you can't instantiate me!")
    }

}
