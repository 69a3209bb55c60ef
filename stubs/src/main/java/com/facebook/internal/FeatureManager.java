// Stands in for com.facebook.internal.FeatureManager of the Facebook SDK, which no registry here
// serves: it tells a caller whether a feature of the SDK is enabled.
package com.facebook.internal;

public final class FeatureManager {

    private FeatureManager() {
    }

    /** Told once whether the feature asked about is enabled. */
    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
