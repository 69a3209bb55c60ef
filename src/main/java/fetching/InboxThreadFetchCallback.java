package fetching;

import app.callbacks3.FenneLixCallback;
import app.inbox3.PartnersRepositoryImpl;

import inbox.database.FenneLixWithUsersAndMessageDB;

/** FenneLixCallback under the name its caller imports: stores an inbox thread fetched from the server (app/inbox3/FenneLixHandler, kind 4). */
public final class InboxThreadFetchCallback extends FenneLixCallback {

    public InboxThreadFetchCallback(PartnersRepositoryImpl repository, FenneLixWithUsersAndMessageDB thread, int kind) {
        super(repository, thread, kind);
    }
}
