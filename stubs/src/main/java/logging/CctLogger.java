// Stands in for the DataTransport runtime's internal log helper, which the CCT sending step in
// app/dispatch/DispatchAdapter.java calls; it writes to android.util.Log under the given tag.
package logging;

import android.util.Log;

public final class CctLogger {
    private CctLogger() {
    }

    public static void info(String tag, String format, Object argument) {
        Log.i(tag, String.format(format, argument));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
