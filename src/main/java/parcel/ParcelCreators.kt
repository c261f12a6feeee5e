/*
 * Fetches a Parcelable type's static CREATOR by reflection; a wrongly typed field gives
 * IllegalArgumentException.
 */
package parcel

import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> findCreator(): Parcelable.Creator<T> {
    return (T::class.java.getDeclaredField("CREATOR").get(null)
            as? Parcelable.Creator<T>)
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
