package textutils;

import kotlin.text.StringsKt;

/** The string tests the country completion makes, under the name it calls. */
public final class StringsHelper {
    private StringsHelper() {
    }

    /** Whether text starts with prefix, ignoring case when ignoreCase is set. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
