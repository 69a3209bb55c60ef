package listener

/**
 * The DI module of the main screen's views (MainViews); its provider is app.di2.ServiceSwitchingFactory.
 */
class ListenerModule
