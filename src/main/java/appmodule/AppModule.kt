package appmodule

/**
 * The DI module of the application-wide objects; its providers live in app.di2.
 */
class AppModule
