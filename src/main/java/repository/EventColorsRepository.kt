package repository

/**
 * The stored colours of an event (app/wiring/SwitchProvider builds its use cases from it).
 */
interface EventColorsRepository
