package app.time

import org.joda.time.DateTime

object DateUtils {

    /**
     * An ISO 8601 date-time string, as the API sends it, in epoch milliseconds.
     */
    @JvmStatic
    fun parseToMillis(date: String): Long = DateTime.parse(date).millis
}
