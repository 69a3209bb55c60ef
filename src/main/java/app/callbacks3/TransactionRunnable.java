package app.callbacks3;

import com.quaderel.data.database.RoomDB;

import java.util.ArrayList;
import java.util.List;

import feedentity.BralaVoCommentWithUserDB;
import feedentity.BralaVoThreadWithUserAndCommentDB;
import notifications2.NotificationRepositoryImpl;
import user.User;

/**
 * Work run inside a database transaction. Mode 3 stores one received thread with its author and
 * its last comment (and that comment's author), in the same order as the feed repository does.
 */
public final class TransactionRunnable implements Runnable {

    public final Object argument;
    public final Object owner;
    public final int mode;

    public TransactionRunnable(Object argument, Object owner, int mode) {
        this.argument = argument;
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        BralaVoThreadWithUserAndCommentDB item = (BralaVoThreadWithUserAndCommentDB) this.argument;
        RoomDB database = ((NotificationRepositoryImpl) this.owner).database;
        BralaVoCommentWithUserDB comment = item.getComment();
        List<User> users = new ArrayList<>();
        users.add(item.getThreadUser());
        if (comment != null) {
            users.add(comment.user);
        }
        database.sessionStore().saveUsers(users);
        if (comment != null) {
            List<feedentity.BralaVoCommentDB> comments = new ArrayList<>();
            comments.add(comment.comment);
            database.bralaVoThreadDao().insertComments(comments);
        }
        database.bralaVoThreadDao().insert(item.getThread());
    }
}
