package alarms

/**
 * Schedules the reminders of agenda sessions (app/wiring/SwitchProvider builds its use cases from it).
 */
interface ReminderScheduler
