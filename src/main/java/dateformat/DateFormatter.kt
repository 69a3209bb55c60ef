package dateformat

import org.joda.time.DateTime

/**
 * Epoch milliseconds as the ISO 8601 date-time string the API takes, the form DateUtils.parseToMillis
 * reads back.
 */
object DateFormatter {

    @JvmStatic
    fun formatDateTime(millis: Long): String = DateTime(millis).toString()
}
