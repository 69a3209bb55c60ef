package initialdata

/**
 * Loads the data the app needs at start; [started] is set once its load is subscribed to.
 */
class GetInitialDataUseCase {

    @JvmField
    var started = false
}
