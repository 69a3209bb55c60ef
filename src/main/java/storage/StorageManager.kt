package storage

/**
 * The app's stored state as the dependency graph hands it on; StorageRepository is the one
 * implementation.
 */
interface StorageManager
