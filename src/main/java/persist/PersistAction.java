package persist;

import java.util.List;

import repository.EventRepositoryImpl;
import usertags.LoadEventUserTagsDomainBody;

/**
 * A database write run inside a transaction; "kind" selects it. 2: the profile tags loaded for an
 * event replace the event's stored tags.
 */
public final class PersistAction implements Runnable {

    public final Object owner;
    public final Object argument;
    public final Object value;
    public final int kind;

    public PersistAction(Object owner, Object argument, Object value, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventRepositoryImpl repository = (EventRepositoryImpl) owner;
        LoadEventUserTagsDomainBody body = (LoadEventUserTagsDomainBody) argument;
        repository.database.profileTagDao().replaceTags(body.getEventId(), (List) value);
    }
}
