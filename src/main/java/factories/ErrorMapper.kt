package factories

/**
 * Gives the message shown for each cloud error code that ErrorProviderImpl reports.
 */
interface ErrorMapper {
    fun errorCodes(): Map<Int, String>
}
