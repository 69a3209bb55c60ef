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

    /**
     * The short name of the date's weekday, such as "Tue", in the device language.
     */
    @JvmStatic
    fun getShorthandDayName(date: String): String =
        DateTime.parse(date).toString("EEE", java.util.Locale.getDefault())

    /**
     * The date's day of the month, such as "5".
     */
    @JvmStatic
    fun getDayOfMonthDateFormat(date: String): String = DateTime.parse(date).toString("d")

    /**
     * The short name of the date's month, such as "Jan", in the device language.
     */
    @JvmStatic
    fun getShortMonthName(date: String): String =
        DateTime.parse(date).toString("MMM", java.util.Locale.getDefault())

    /**
     * An ISO 8601 date-time string read in the given time zone id, such as "Europe/Prague".
     */
    @JvmStatic
    fun parseDateTime(date: String, timezone: String): DateTime =
        DateTime.parse(date).withZone(org.joda.time.DateTimeZone.forID(timezone))

    /**
     * The calendar day of the date-time as an ISO date, such as "2020-03-05", in its own time zone.
     */
    @JvmStatic
    fun toDayString(dateTime: DateTime): String = dateTime.toString("yyyy-MM-dd")

    /**
     * The name the day-list mappers call; the same day string as toDayString.
     */
    @JvmStatic
    fun formatDayString(dateTime: DateTime): String = toDayString(dateTime)

    /**
     * Whether two millisecond ranges (start, end) share any time; ranges that only touch don't.
     */
    @JvmStatic
    fun overlaps(first: Pair<Long, Long>, second: Pair<Long, Long>): Boolean =
        first.first < second.second && second.first < first.second

    /**
     * Whether the moment lies strictly inside the millisecond range (start, end).
     */
    @JvmStatic
    fun isWithin(millis: Long, range: Pair<Long, Long>): Boolean = millis > range.first && millis < range.second

    /**
     * The event-day string of the date-time, in the same form as the stored days' dates.
     */
    @JvmStatic
    fun parseDateTimeToEventDayString(dateTime: DateTime): String = toDayString(dateTime)

    /**
     * Whether the moment, read in the given time zone, falls on the business-matching day.
     */
    @JvmStatic
    fun isSameDay(day: pelravan.PelraVanDay, millis: Long, timezone: String): Boolean =
        toDayString(DateTime(millis, org.joda.time.DateTimeZone.forID(timezone))) == day.date

    /**
     * The first and the last millisecond of the business-matching day in the given time zone.
     */
    @JvmStatic
    fun getDayBounds(day: pelravan.PelraVanDay, timezone: String): Pair<Long, Long> {
        val start = org.joda.time.LocalDate.parse(day.date)
            .toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.forID(timezone))
        return Pair(start.millis, start.plusDays(1).millis - 1)
    }

    /**
     * Kept for the Java readers that take the object as a static field.
     */
    @JvmField
    val instance: DateUtils = this

    /**
     * Day and short month, such as "5 Mar", for dates in the current year.
     */
    @JvmField
    val _daysWithMonthFormat: org.joda.time.format.DateTimeFormatter =
        org.joda.time.format.DateTimeFormat.forPattern("d MMM")

    /**
     * Day, short month and year, such as "5 Mar 2020".
     */
    @JvmField
    val _dateDefaultFormat: org.joda.time.format.DateTimeFormatter =
        org.joda.time.format.DateTimeFormat.forPattern("d MMM yyyy")

    @JvmField
    val _time24HFormat: org.joda.time.format.DateTimeFormatter =
        org.joda.time.format.DateTimeFormat.forPattern("HH:mm")

    @JvmField
    val _time12HFormat: org.joda.time.format.DateTimeFormatter =
        org.joda.time.format.DateTimeFormat.forPattern("hh:mm a")

    private fun timeFormat(is24HourFormat: Boolean): org.joda.time.format.DateTimeFormatter =
        if (is24HourFormat) _time24HFormat else _time12HFormat

    /**
     * An ISO 8601 date-time string read as a date-time.
     */
    @JvmStatic
    fun parse(date: String?): DateTime = DateTime.parse(date)

    /**
     * How long ago the moment was: just now under a minute, minutes under an hour, hours under a
     * day, else the date in the device's time zone (without the year when it is the current one).
     */
    @JvmStatic
    fun getRelativeTime(millis: Long): RelativeTime {
        val now = DateTime()
        val elapsed = now.millis - millis
        return when {
            elapsed < java.util.concurrent.TimeUnit.MINUTES.toMillis(1) -> RelativeTime.JustNow
            elapsed < java.util.concurrent.TimeUnit.HOURS.toMillis(1) ->
                RelativeTime.MinutesAgo(java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(elapsed))
            elapsed < java.util.concurrent.TimeUnit.DAYS.toMillis(1) ->
                RelativeTime.HoursAgo(java.util.concurrent.TimeUnit.MILLISECONDS.toHours(elapsed))
            DateTime(millis).year == now.year -> RelativeTime.Formatted(_daysWithMonthFormat.print(millis))
            else -> RelativeTime.Formatted(_dateDefaultFormat.print(millis))
        }
    }

    @JvmStatic
    fun toRelativeTime(dateTime: DateTime): RelativeTime = getRelativeTime(dateTime.millis)

    /**
     * The time of an ISO 8601 date-time string in the device's time zone, in 24- or 12-hour form.
     */
    @JvmStatic
    fun formatTime(date: String, is24HourFormat: Boolean): String =
        parse(date).withZone(org.joda.time.DateTimeZone.getDefault()).toString(timeFormat(is24HourFormat))

    /**
     * The time of the moment in the given time zone (the device's when null), in 24- or 12-hour form.
     */
    @JvmStatic
    fun formatTime(millis: Long, is24HourFormat: Boolean, timeZoneId: String?): String =
        DateTime(millis, zoneOf(timeZoneId)).toString(timeFormat(is24HourFormat))

    /**
     * Start and end time, such as "09:00 - 10:30", in the given time zone (the device's when null).
     */
    @JvmStatic
    fun formatTimeRange(start: Long, end: Long, is24HourFormat: Boolean, timeZoneId: String?): String =
        formatTime(start, is24HourFormat, timeZoneId) + " - " + formatTime(end, is24HourFormat, timeZoneId)

    private fun zoneOf(timeZoneId: String?): org.joda.time.DateTimeZone =
        if (timeZoneId == null) org.joda.time.DateTimeZone.getDefault() else org.joda.time.DateTimeZone.forID(timeZoneId)

    /**
     * The hour of the moment, such as "09:00", as a section title.
     */
    @JvmStatic
    fun formatHour(millis: Long): String = DateTime(millis).toString(_time24HFormat)

    /**
     * Whether the moment, read in the given time zone, falls on the business-matching day.
     */
    @JvmStatic
    fun isOnDay(day: pelravan.PelraVanDay, millis: Long, timezone: String): Boolean = isSameDay(day, millis, timezone)

    /**
     * Date and time of an ISO 8601 date-time string in the device's time zone, such as "5 Mar 2020 09:00".
     */
    @JvmStatic
    fun formatDate(date: String, is24HourFormat: Boolean): String {
        val dateTime = parse(date).withZone(org.joda.time.DateTimeZone.getDefault())
        return dateTime.toString(_dateDefaultFormat) + " " + dateTime.toString(timeFormat(is24HourFormat))
    }

    /**
     * The date of an ISO 8601 date-time string, such as "5 Mar 2020", in its own time zone.
     */
    @JvmStatic
    fun format(date: String): String = DateTime.parse(date).toString(_dateDefaultFormat)

    /**
     * The name the availability screens call; the same bounds as getDayBounds.
     */
    @JvmStatic
    fun getDayRange(day: pelravan.PelraVanDay, timezone: String): Pair<Long, Long> = getDayBounds(day, timezone)

    /**
     * The name the availability bars call; the same bounds as getDayBounds.
     */
    @JvmStatic
    fun toTimeRange(day: pelravan.PelraVanDay, timezone: String): Pair<Long, Long> = getDayBounds(day, timezone)

    /**
     * The name the free-slot cutter calls; the same test as isWithin.
     */
    @JvmStatic
    fun isInRange(millis: Long, range: Pair<Long, Long>): Boolean = isWithin(millis, range)

    /**
     * Whether the day is today in the given time zone, or, with [orLater], a later day.
     */
    @JvmStatic
    fun isTimeValid(day: pelravan.PelraVanDay, timezone: String, orLater: Boolean): Boolean {
        val today = toDayString(DateTime(org.joda.time.DateTimeZone.forID(timezone)))
        return day.date == today || orLater && day.date > today
    }

    /**
     * The name the semi-meeting day filter calls; the same test as isTimeValid.
     */
    @JvmStatic
    fun matchesTimezone(day: pelravan.PelraVanDay, timezone: String, orLater: Boolean): Boolean =
        isTimeValid(day, timezone, orLater)

    /**
     * The day to select first: with [todayFirst] the first day from today on in the given time
     * zone; without it, or when all days are past, the first day; null for no days.
     */
    @JvmStatic
    fun selectDay(days: List<pelravan.PelraVanDay>, timezone: String, todayFirst: Boolean): pelravan.PelraVanDay? =
        days.firstOrNull { todayFirst && isTimeValid(it, timezone, true) } ?: days.firstOrNull()

    /**
     * The names the agenda, availability and semi-meeting screens call; the same choice as selectDay.
     */
    @JvmStatic
    fun findDay(days: List<pelravan.PelraVanDay>, timezone: String, todayFirst: Boolean): pelravan.PelraVanDay? =
        selectDay(days, timezone, todayFirst)

    @JvmStatic
    fun firstDayFor(days: List<pelravan.PelraVanDay>, timezone: String, todayFirst: Boolean): pelravan.PelraVanDay? =
        selectDay(days, timezone, todayFirst)
}
