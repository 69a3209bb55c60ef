package repository

/**
 * The web resources of an event (app/wiring/SwitchProvider builds its use cases from it).
 */
interface WebResourcesRepository
