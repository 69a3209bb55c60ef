package v3

/**
 * The module of the app's JSON serialization: the Gson that reads and writes special
 * floating-point values and UTC dates (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), which the providers build.
 */
class SerializationModule
