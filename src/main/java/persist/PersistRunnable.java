/*
 * Writes fetched data to local storage from inside a transaction, with run() choosing the write by
 * kind. Kind 1 maps each attendee's domain model to a stored User and saves the whole list through
 * the user repository's session store. Any other kind treats first as the speakers storage and
 * second as the load body, and replaces that component's speakers with value.
 */
package persist;

import java.util.ArrayList;
import java.util.List;

import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody;
import app.user.UserRepository;
import attendeesresponse.AttendeesResponse;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.storage.speakers.SpeakersStorage;
import com.quaderel.domain.user.UserDomainModel;
import speakersbody.LoadSpeakersDomainBody;
import user.User;

/**
 * A database write run inside a transaction; "kind" selects it. 1: the attendees loaded for an
 * agenda session are stored as users; 2: the speakers loaded for a component replace its stored
 * speakers.
 */
public final class PersistRunnable implements Runnable {

    /**
     * What first, second and value hold depends on kind; run() casts them, so an object of the
     * wrong type throws ClassCastException when the write runs.
     */
    public final Object first;
    public final Object second;
    public final Object value;
    public final int kind;

    public PersistRunnable(Object first, Object second, Object value, int kind) {
        this.first = first;
        this.second = second;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 is tested, so every other kind, not just 2, takes the speakers branch.
        if (kind == 1) {
            LoadAttendeesFromAgendaSessionDomainBody body = (LoadAttendeesFromAgendaSessionDomainBody) first;
            UserRepository repository = (UserRepository) second;
            AttendeesResponse response = (AttendeesResponse) value;
            // The users are converted one by one and saved in a single call; a response with no
            // users saves an empty list.
            List<User> users = new ArrayList<>();
            for (UserDomainModel user : response.users) {
                users.add(DataModelMapper.INSTANCE.toUser(user));
            }
            repository.sessionStore.saveUsers(users);
        } else {
            SpeakersStorage storage = (SpeakersStorage) first;
            LoadSpeakersDomainBody body = (LoadSpeakersDomainBody) second;
            storage.replaceSpeakers(body, (List) value);
        }
    }
}
