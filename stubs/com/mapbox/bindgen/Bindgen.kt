// Stand-in for the Mapbox bindgen types (Expected, ExpectedFactory, Value, RecordUtils) that the
// Mapbox Maps SDK hands to its callers. The SDK (a renderer) can't be had here.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    fun isValue(): Boolean = error == null
    fun isError(): Boolean = error != null
}

object ExpectedFactory {
    @JvmStatic
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)

    @JvmStatic
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
}

class Value(val contents: Any?) {
    override fun toString(): String = contents.toString()
}

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = field.toString()
}
