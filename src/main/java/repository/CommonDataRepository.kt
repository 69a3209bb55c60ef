package repository

/**
 * The source of the app's common data that CommonDataUseCase is given; CommonDataManager is the one
 * that DI provides.
 */
interface CommonDataRepository
