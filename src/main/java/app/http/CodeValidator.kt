/*
 * Declares one check that accepts or rejects a possibly null code.
 */
package app.http

interface CodeValidator {
    fun isValid(code: String?): Boolean
}
