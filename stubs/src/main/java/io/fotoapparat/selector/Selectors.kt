// Stands in for Fotoapparat's selectors (io.fotoapparat:fotoapparat), which no registry here
// serves: functions that pick one value from those a camera offers, or null when none fits.
package io.fotoapparat.selector

import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution

/** Picks [preference] when it is offered. */
fun <T> single(preference: T): (Iterable<T>) -> T? = { available ->
    if (preference in available) preference else null
}

/** Picks what the first selector that finds a value picks. */
fun <T> firstAvailable(vararg functions: @JvmSuppressWildcards (Iterable<T>) -> T?): (Iterable<T>) -> T? =
    { available -> functions.firstNotNullOfOrNull { it(available) } }

/** Picks nothing. */
fun <T> nothing(): (Iterable<T>) -> T? = { null }

/** The range with the highest top rate, then the highest bottom rate. */
fun highestFps(): (Iterable<FpsRange>) -> FpsRange? = { available ->
    available.maxWithOrNull(compareBy<FpsRange>({ it.max }, { it.min }))
}

/** The resolution with the most pixels. */
fun highestResolution(): (Iterable<Resolution>) -> Resolution? = { available ->
    available.maxByOrNull { it.area }
}
