// Stands in for the Crashlytics state that its report sender reads through holders.StateHolder
// (MultiActionListener.onSchedule); Crashlytics is not in the build, and nothing of it is read.
package shared;

public final class SharedState {
}
