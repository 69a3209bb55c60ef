/*
 * Base holder for both kinds of inbox message. It declares the two setters every holder
 * implements, so partial updates can set text and time without knowing the kind. getRelativeDate
 * turns a message timestamp into the section label shown above a message.
 */
package app.inbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.time.DateLabel
import app.time.DateUtils
import com.quaderel.sephora.R
import org.joda.time.DateTime

sealed class InboxMessageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun setMessage(message: String)
    abstract fun setTimestamp(timestamp: String)

    /**
     * Days are compared as local calendar dates in the default time zone, not as 24-hour spans: a
     * message from 23:50 read at 00:10 is labeled yesterday.
     */
    fun getRelativeDate(date: String): String {
        val millis = DateUtils.toMillis(date)
        val now = DateTime()
        val dateTime = DateTime(millis)

        val dateLabel = when (dateTime.toLocalDate()) {
            now.toLocalDate() -> DateLabel.Today
            now.minusDays(1).toLocalDate() -> DateLabel.Yesterday
            else -> if (dateTime.year() == now.year()) {
                DateLabel.SameYear(DateUtils._daysWithMonthFormat.print(millis))
            } else {
                DateLabel.AnotherYear(DateUtils._dateDefaultFormat.print(millis))
            }
        }

        return when (dateLabel) {
            is DateLabel.Today -> {
                itemView.context.resources.getString(R.string.time_today)
            }
            is DateLabel.Yesterday -> {
                itemView.context.resources.getString(R.string.time_yesterday)
            }
            is DateLabel.SameYear -> {
                dateLabel.formattedDate
            }
            is DateLabel.AnotherYear -> {
                dateLabel.formattedDate
            }
        }
    }

}
