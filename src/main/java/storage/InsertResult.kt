package storage

/**
 * The outcome of a finished insert into the store; app.ixlebex.ResultMapper.INSERT_RESULT_TO_TRUE
 * turns it into TRUE. No caller reads anything from it.
 */
class InsertResult
