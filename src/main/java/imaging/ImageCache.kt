package imaging

/**
 * The cache of loaded images (app/wiring/SwitchProvider builds its use cases from it).
 */
interface ImageCache
