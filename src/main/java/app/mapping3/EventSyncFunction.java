package app.mapping3;

import app.ui.actions.EventAccessViewModel;

import domain.event.EventWithComponentsDomainModel;
import domain.event.InsertEventWithComponentsDomainBody;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * The step of the join flow (ReactiveCaseFunction case 4) that runs once a signed-in user has
 * attended the event on the server: the event with its components is stored as the current one.
 * Kind 1 is the only kind the join flow builds.
 */
public final class EventSyncFunction implements Function {
    public final EventAccessViewModel viewModel;
    public final EventWithComponentsDomainModel event;
    public final int kind;

    public EventSyncFunction(EventAccessViewModel viewModel, EventWithComponentsDomainModel event, int kind) {
        this.viewModel = viewModel;
        this.event = event;
        this.kind = kind;
    }

    /** The attend result is not read: the event is stored whatever the server answered. */
    @Override
    public final Object apply(Object attended) {
        Intrinsics.checkNotNullParameter(attended, "it");
        return viewModel.insertEventWithComponentsUseCase.execute(new InsertEventWithComponentsDomainBody(event.getEvent(), event.getComponents()));
    }
}
