package repository

/**
 * The stories the user shares (app/wiring/SwitchProvider builds its use cases from it).
 */
interface StoriesRepository
