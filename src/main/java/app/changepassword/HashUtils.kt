package app.changepassword

/**
 * List helpers of the sync steps.
 */
object HashUtils {

    /**
     * A new, empty mutable list for collecting entries picked out of [source] (MeetingsSyncTask
     * collects the local ids that the remote list lacks in it). A null [source] throws a
     * NullPointerException that names it by [name].
     */
    @JvmStatic
    fun <T> copyNamed(source: List<T>?, name: String): MutableList<T> {
        if (source == null) throw NullPointerException("$name must not be null")
        return ArrayList(source.size)
    }
}
