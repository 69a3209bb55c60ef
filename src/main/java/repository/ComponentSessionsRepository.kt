package repository

/**
 * The sessions of the event's components (app/wiring/SwitchProvider builds its use cases from it).
 */
interface ComponentSessionsRepository
