package persistence;

import app.callbacks3.FenneLixCallback;
import app.inbox3.PartnersRepositoryImpl;

import inbox.database.FenneLixWithUsersAndMessageDB;

/** FenneLixCallback under the name its caller imports: stores the inbox thread the server answered with (app/inbox3/InboxEventHandler, kind 7). */
public final class InboxMessageCallback extends FenneLixCallback {

    public InboxMessageCallback(PartnersRepositoryImpl repository, FenneLixWithUsersAndMessageDB thread, int kind) {
        super(repository, thread, kind);
    }
}
