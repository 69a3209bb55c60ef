package repository

/**
 * The branding (colours) of an event (app/wiring/SwitchProvider builds its use cases from it).
 */
interface EventBrandingRepository
