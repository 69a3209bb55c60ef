package handlers;

import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;
import domain.event.EventWithComponentsDomainModel;
import io.reactivex.functions.Function;

/**
 * The end of entering an event; kind selects it. 1: the view model shows the event, and the
 * result is EventPrepared with its id.
 */
public final class EventResultHandler implements Function<Object, Object> {
    private final EventViewModel viewModel;
    private final EventWithComponentsDomainModel eventWithComponents;
    private final int kind;

    public EventResultHandler(EventViewModel viewModel, EventWithComponentsDomainModel eventWithComponents, int kind) {
        this.viewModel = viewModel;
        this.eventWithComponents = eventWithComponents;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        viewModel.eventLiveData.postValue(eventWithComponents);
        return new MainEvent.EventPrepared(eventWithComponents.getEvent().getId());
    }
}
