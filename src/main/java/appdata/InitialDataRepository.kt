package appdata

/**
 * The data the app loads at start (app/wiring/SwitchProvider builds its use cases from it).
 */
interface InitialDataRepository
