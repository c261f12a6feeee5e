/*
 * Pairs a code with a text, and an exception maps to ERROR_CODE_NEG3 with its message, or empty
 * text if the message is null.
 */
package app.result

class Result2(val code: Int, val description: String) {

    constructor(exception: Exception) : this(ErrorCodes.ERROR_CODE_NEG3, exception.message ?: "")
}
