/*
 * Reacts to a loaded user in one of three ways chosen by kind. Kinds 0 and 1 compare the loaded
 * user's id with the id of the user captured at construction. They then publish a show-options or
 * thread-update model carrying the position, that captured user, and whether the two ids match.
 * Kind 2, built by the second constructor, stores a new comment row locally. That row takes the
 * position, the post body's message and thread id, and the loaded user's id.
 */
package app.ui.handlers;

import androidx.lifecycle.ViewModel;

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.domain.user.UserDomainModel;

import feedentity.BralaVoCommentDB;

import com.quaderel.app.ui.event.bralavo.BralaVoUIModel;
import bralavo.domain.body.PostBralaVoCommentDomainBody;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import notifications2.NotificationRepositoryImpl;

import org.joda.time.DateTime;

public final class UserEventConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public final Object owner;

    public final int position;

    public UserEventConsumer(UserDomainModel userDomainModel, ViewModel viewModel, int position, int kind) {
        this.kind = kind;
        this.target = userDomainModel;
        this.owner = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        boolean equal;
        switch (kind) {
            case 0: {
                UserDomainModel user = (UserDomainModel) target;
                AlreNorViewModel viewModel = (AlreNorViewModel) owner;
                int userPosition = position;
                UserDomainModel loadedUser = (UserDomainModel) obj;
                // Intrinsics.areEqual compares with null tolerance: two null ids count as equal,
                // one null as unequal.
                equal = Intrinsics.areEqual(loadedUser.getId(), user.getId());
                viewModel.newPostState.setValue(new AlreNorUIModel.ShowOptions(userPosition, user, equal));
                return;
            }
            case 1: {
                UserDomainModel user = (UserDomainModel) target;
                BralaVoThreadViewModel viewModel = (BralaVoThreadViewModel) owner;
                int userPosition = position;
                UserDomainModel loadedUser = (UserDomainModel) obj;
                equal = Intrinsics.areEqual(loadedUser.getId(), user.getId());
                viewModel.threadLiveData.setValue(new BralaVoUIModel.ThreadUpdate(userPosition, user, equal));
                return;
            }
            default: {
                NotificationRepositoryImpl repository = (NotificationRepositoryImpl) target;
                int commentPosition = position;
                PostBralaVoCommentDomainBody domainBody = (PostBralaVoCommentDomainBody) owner;
                UserDomainModel loadedUser = (UserDomainModel) obj;
                // The row also gets an empty string, the current time in milliseconds from
                // DateTime, the constant 1L and false. It is wrapped in a one-element list because
                // the DAO method inserts a list.
                repository.database.bralaVoThreadDao().insertComments(java.util.Collections.singletonList(new BralaVoCommentDB(commentPosition, domainBody.getMessage(), "", domainBody.getThreadId(), loadedUser.getId(), new DateTime().getMillis(), 1L, false)));
                return;
            }
        }
    }

    /**
     * Fixes kind to 2. Here target holds the repository and owner the post body, unlike the first
     * constructor, where they hold a user and a view model.
     */
    public UserEventConsumer(NotificationRepositoryImpl repository, int position, PostBralaVoCommentDomainBody domainBody) {
        this.kind = 2;
        this.target = repository;
        this.position = position;
        this.owner = domainBody;
    }
}
