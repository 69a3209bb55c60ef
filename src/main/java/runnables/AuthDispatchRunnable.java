/*
 * Runs one of two database writes chosen by kind, each taking the database from the owner cast to
 * the type that branch expects. Only kind 1 is tested, so any other kind takes the comment path.
 */
package runnables;

import com.quaderel.data.database.RoomDB;

import java.util.ArrayList;
import java.util.List;

import app.banner.data.BannersRepositoryImpl;
import banners.LoadBannersDomainBody;
import feedentity.BralaVoCommentDB;
import feedentity.BralaVoCommentWithUserDB;
import notifications2.NotificationRepositoryImpl;

/**
 * Work run inside a database transaction. Kind 1 replaces a banner component's stored banners with
 * the fetched ones; kind 3 stores one received feed-wall comment with its author.
 */
public final class AuthDispatchRunnable implements Runnable {

    public final Object owner;
    public final Object body;
    public final Object value;
    public final int kind;

    public AuthDispatchRunnable(Object owner, Object body, Object value, int kind) {
        this.owner = owner;
        this.body = body;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            RoomDB database = ((BannersRepositoryImpl) owner).dispatcher;
            // Clearing the component's banners before the insert makes the fetched list replace
            // what was stored, rather than add to it.
            database.bannerDao().clearCache(((LoadBannersDomainBody) body).getComponentId());
            database.bannerDao().insert((List) value);
        } else {
            RoomDB database = ((NotificationRepositoryImpl) owner).dispatcher;
            BralaVoCommentWithUserDB comment = (BralaVoCommentWithUserDB) value;
            // The author is inserted before the comment. The single comment is wrapped in a
            // one-element list because insertComments takes a list.
            database.sessionStore().insert(comment.getUser());
            List<BralaVoCommentDB> comments = new ArrayList<>();
            comments.add(comment.getComment());
            database.bralaVoThreadDao().insertComments(comments);
        }
    }
}
