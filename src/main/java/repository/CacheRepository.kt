package repository

/**
 * The app's cached data (app/wiring/SwitchProvider builds its use cases from it).
 */
interface CacheRepository
