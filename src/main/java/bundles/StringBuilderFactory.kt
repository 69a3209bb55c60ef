package bundles

import android.os.Bundle

/**
 * Builds the parameter bundles of analytics events.
 */
object StringBuilderFactory {

    /** A bundle of the given keys, each followed by its value: key1, value1, key2, value2, ... */
    @JvmStatic
    fun bundleOf(vararg keysAndValues: Any?): Bundle =
        androidx.core.os.bundleOf(*keysAndValues.toList().chunked(2) { it[0] as String to it[1] }.toTypedArray())
}
