package app.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null check that the shared mapping functions make on their input, under the name they
 * call; it hands on to Kotlin's own parameter check.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
