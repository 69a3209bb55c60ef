package eventdb

/**
 * A stored schedule item placed on one of the event's days. No caller reads a member of it yet.
 */
class EventDayEntity
