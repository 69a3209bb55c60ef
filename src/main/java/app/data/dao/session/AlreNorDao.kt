package app.data.dao.session

import androidx.room.Dao
import app.database.dao.PagedSessionDao

/**
 * The stored session discussion posts (PagedSessionDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class AlreNorDao : PagedSessionDao()
