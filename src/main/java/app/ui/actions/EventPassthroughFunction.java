/*
 * RxJava Function that discards its Boolean input and emits the event captured at construction, so
 * a Boolean step can continue with that event; both id branches behave the same.
 */
package app.ui.actions;

import domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EventPassthroughFunction implements Function {
    public final int id;
    public final EventWithComponentsDomainModel event;

    public EventPassthroughFunction(EventWithComponentsDomainModel event, int id) {
        this.id = id;
        this.event = event;
    }

    @Override
    public final Object apply(Object value) {
        switch(id) {
            case 0:
            {
                EventWithComponentsDomainModel eventWithComponents = event;
                // A non-Boolean input fails this cast with ClassCastException, and
                // checkNotNullParameter throws NullPointerException if either the event or the
                // input is null.
                Boolean it = (Boolean)value;
                Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(it, "it");
                return eventWithComponents;
            }

            default:
            {
                EventWithComponentsDomainModel eventWithComponents = event;
                Boolean it = (Boolean)value;
                Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(it, "it");
                return eventWithComponents;
            }

        }
    }
}
