package app.database

import dagger.Module

/**
 * The Dagger module of the data layer. Its generated factories hold it and build the repositories
 * from the database, DAOs and services they are given.
 */
@Module
class BaseEncoder
