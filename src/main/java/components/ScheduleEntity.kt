package components

/**
 * A stored event's schedule: the time span whose days the business-matching calendar lists.
 */
data class ScheduleEntity(
    @JvmField val eventTime: EventTimeEntity
)
