// Stand-in for the Firebase Realtime Database client: the value read at one location.
package com.google.firebase.database

class DataSnapshot internal constructor(private val value: Any?) {

    /** The value as [valueType], or null when the location holds nothing. */
    fun <T : Any> getValue(valueType: Class<T>): T? {
        if (value == null) return null
        require(valueType.kotlin.javaObjectType.isInstance(value)) {
            "Failed to convert a value of type ${value.javaClass.name} to ${valueType.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
