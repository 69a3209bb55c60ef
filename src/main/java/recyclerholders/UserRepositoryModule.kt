package recyclerholders

/**
 * The module that provides the user repository (app.user.UserRepository) from the database, its
 * attendee and user stores, the REST client and the storage repository.
 */
class UserRepositoryModule
