package steps;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A step of entering an event, run once the step before it emitted; kind selects it.
 * 2: the event's banners are loaded; the step goes on with them.
 */
public final class EventStep implements Function {
    private final Object eventWithComponents;
    private final Object viewModel;
    private final int kind;

    public EventStep(Object eventWithComponents, Object viewModel, int kind) {
        this.eventWithComponents = eventWithComponents;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object apply(Object banners) {
        return Single.just(banners);
    }
}
