package app.time

import org.joda.time.DateTime

object DateUtils {

    /**
     * An ISO 8601 date-time string, as the API sends it, in epoch milliseconds.
     */
    @JvmStatic
    fun parseToMillis(date: String): Long = DateTime.parse(date).millis

    /**
     * The name the Java response mappers call; the same parse as parseToMillis.
     */
    @JvmStatic
    fun toMillis(date: String): Long = parseToMillis(date)

    /**
     * The name the notification and social media mappers call; the same parse as parseToMillis.
     */
    @JvmStatic
    fun toEpochMillis(date: String): Long = parseToMillis(date)
}
