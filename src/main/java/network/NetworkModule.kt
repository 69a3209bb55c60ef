package network

/**
 * The DI module of the HTTP stack; its providers live in app.di2.
 */
class NetworkModule
