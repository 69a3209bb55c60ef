package repository

/**
 * The users' repository under the name the di2 repository factories give it; its members are
 * app.agenda.UserRepository's.
 */
interface UserRepository : app.agenda.UserRepository
