// Stands in for the Crashlytics holder of its current shared state (MultiActionListener.onSchedule);
// Crashlytics is not in the build.
package holders;

import shared.SharedState;

public final class StateHolder {
    public static final SharedState CURRENT = new SharedState();

    private StateHolder() {
    }
}
