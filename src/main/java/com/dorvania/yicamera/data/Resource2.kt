/*
 * Wraps a result as Success with data, Error with an integer code and null data, or Loading with
 * optional data; callers branch on the subclass.
 */
package com.dorvania.yicamera.data

    sealed class Resource2<T>(val data: T? = null, val errorCode: Int? = null) {

        class Success<T>(data: T) : Resource2<T>(data)

        class Error<T>(errorCode: Int) : Resource2<T>(null, errorCode) {
        }

        class Loading<T>(data: T? = null) : Resource2<T>(data)

        override fun toString(): String = when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$errorCode]"
            is Loading -> "Loading"
        }
    }
