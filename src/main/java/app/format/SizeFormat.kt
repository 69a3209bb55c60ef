package app.format

import java.util.Locale

private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * A byte count as shown to the user: "512 B", "1.5 MB" (steps of 1024, one decimal above bytes).
 */
fun Long.toSizeString(): String {
    var size = toDouble()
    var unit = 0
    while (size >= 1024 && unit < UNITS.lastIndex) {
        size /= 1024
        unit++
    }
    return if (unit == 0) "$this ${UNITS[0]}" else String.format(Locale.US, "%.1f %s", size, UNITS[unit])
}
