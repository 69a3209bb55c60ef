package sj

/**
 * A list source that hands a failed load to [onError]; the merged listener's mode 5
 * (app/inbox/ui/MultiActionListener.java) passes the throwable on unchanged.
 */
open class ErrorHandlingSource(@JvmField val onError: (Throwable) -> Unit)
