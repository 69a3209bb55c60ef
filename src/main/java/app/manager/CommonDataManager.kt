package app.manager

import repository.CommonDataRepository

/**
 * The app-wide holder of common data; ManagerFactory provides one and ManagerProviderFactory hands it on.
 */
class CommonDataManager : CommonDataRepository
