package bundles

import android.os.Bundle

/**
 * A bundle holding the one int [value] under [key], as the analytics events take it.
 */
fun bundleOf(key: String, value: Int): Bundle = Bundle().apply { putInt(key, value) }
