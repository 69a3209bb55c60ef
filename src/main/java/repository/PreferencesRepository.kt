package repository

/**
 * The user's preferences (app/wiring/SwitchProvider builds its use cases from it).
 */
interface PreferencesRepository
