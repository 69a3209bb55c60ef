// Stands in for the crash report that Firebase Crashlytics' data-transport sender hands back once the
// transport has scheduled it (MultiActionListener.onSchedule); Crashlytics is not in the build, and
// only the report's type is used.
package results;

public final class ResultPayload {
}
