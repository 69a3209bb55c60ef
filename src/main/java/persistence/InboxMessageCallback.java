package persistence;

import app.inbox3.PartnersRepositoryImpl;

import inbox.database.FenneLixWithUsersAndMessageDB;

/**
 * Stores an inbox thread the server answered with (its users, join rows and message). The caller
 * (app/inbox3/InboxEventHandler, kind 7) runs it inside one database transaction.
 */
public final class InboxMessageCallback implements Runnable {
    public final PartnersRepositoryImpl repository;
    public final FenneLixWithUsersAndMessageDB thread;
    public final int kind;

    public InboxMessageCallback(PartnersRepositoryImpl repository, FenneLixWithUsersAndMessageDB thread, int kind) {
        this.repository = repository;
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.repository.insertThread(this.thread);
    }
}
