package rest

import app.mapper.ApiService

/**
 * The REST client under the name the di2 repository factories give it; its calls are ApiService's.
 */
interface RestDataApi : ApiService
