/*
 * Gson model for fallback data. All four strings are nullable, so missing JSON keys become null.
 */
package fallback

import com.google.gson.annotations.SerializedName

data class FallbackData(
  @SerializedName("instantStrategy")
  val instantStrategy: String?,
  @SerializedName("randomSeed")
  val randomSeed: String?,
  @SerializedName("causeCode")
  val causeCode: String?,
  @SerializedName("causeMsg")
  val causeMsg: String?,
) {

    /**
     * Prints the label LBFallbackData, not the class name.
     */
    override fun toString(): String {
        return "LBFallbackData(instantStrategy=$instantStrategy, randomSeed=$randomSeed, causeCode=$causeCode, causeMsg=$causeMsg)"
    }
}
