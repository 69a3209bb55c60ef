/*
 * A Callable that runs one of two tasks, chosen by the integer kind fixed at construction, and
 * casts its single stored argument to whatever owner type that task needs.
 */
package app.meeting.rx;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import app.event.usecase.GetEventsUseCase;

import app.session.SessionStore;

import kotlin.Unit;

/**
 * Kind 0 loads the session store by the saved current id; every other kind returns the stored
 * current event id.
 */
public final class DispatchingCallable implements Callable {
	public final Object argument;
	/**
	 * Selects the branch in call: 0 for the session-store reload, and any other value for the
	 * event-id lookup.
	 */
	public final int kind;

	public DispatchingCallable(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() {
		switch (this.kind) {
			case 0:
				ActionSyncer syncer = (ActionSyncer) this.argument;
				Intrinsics.checkNotNullParameter(syncer, "this$0");
				SessionStore sessionStore = syncer.sessionStore;
				String currentId = syncer.preferences.getCurrentId();
				// Throws NullPointerException when no current id has been saved, so load never
				// receives null.
				Intrinsics.checkNotNull(currentId);
				sessionStore.load(currentId);
				// Returns Unit because the reload produces no value of its own.
				return Unit.INSTANCE;
			default:
				GetEventsUseCase getEventsUseCase = (GetEventsUseCase) this.argument;
				Intrinsics.checkNotNullParameter(getEventsUseCase, "this$0");
				return getEventsUseCase.storageRepository.getCurrentEventId();
		}
	}
}
