package users;

import java.util.ArrayList;
import java.util.List;

import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody;
import app.user.UserRepository;
import attendeesresponse.AttendeesResponse;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.user.UserDomainModel;
import user.User;

/**
 * A database write of the user repository, run inside a transaction; "kind" selects it. 0: the
 * attendees loaded for a component are stored as users, all but the signed-in user ([userId]),
 * whose own row is kept as the sign-in stored it.
 */
public final class UserRepositoryTask implements Runnable {

    public final LoadAttendeesFromComponentDomainBody body;
    public final UserRepository repository;
    public final AttendeesResponse response;
    public final String userId;
    public final int kind;

    public UserRepositoryTask(LoadAttendeesFromComponentDomainBody body, UserRepository repository,
                              AttendeesResponse response, String userId, int kind) {
        this.body = body;
        this.repository = repository;
        this.response = response;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<User> users = new ArrayList<>();
        for (UserDomainModel user : response.users) {
            if (userId == null || !userId.equals(user.getId())) {
                users.add(DataModelMapper.INSTANCE.toUser(user));
            }
        }
        repository.sessionStore.saveUsers(users);
    }
}
