package constants

/**
 * The key pairs that sign Nebula user properties: one for the store build, one for simulated
 * platforms. The service issues them to the app; they are not in the source, so none is
 * supplied here and each stays null.
 */
object SignKeys {
    @JvmField
    val KEY: String? = null

    @JvmField
    val SECRET: String? = null

    @JvmField
    val SIMULATED_KEY: String? = null

    @JvmField
    val SIMULATED_SECRET: String? = null
}
