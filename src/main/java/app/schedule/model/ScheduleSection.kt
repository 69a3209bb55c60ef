package app.schedule.model

import pelravan.PelraVanDay

/**
 * One day of my schedule with its items, as the my-schedule callback reads it.
 */
class ScheduleSection(
    @JvmField val day: PelraVanDay,
    @JvmField val items: List<SectionItem>
)
