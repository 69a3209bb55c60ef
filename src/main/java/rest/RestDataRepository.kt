package rest

import app.mapper.ApiService

/**
 * The REST client under the name the mapping3 user repository provider gives it; its calls are
 * ApiService's.
 */
interface RestDataRepository : ApiService
