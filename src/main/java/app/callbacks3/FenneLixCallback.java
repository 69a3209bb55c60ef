package app.callbacks3;

import app.inbox3.PartnersRepositoryImpl;

import inbox.database.FenneLixWithUsersAndMessageDB;

/**
 * Stores the inbox thread found for a user, with its users, join rows and message. The caller
 * (app/inbox3/InboxEventHandler, kind 4) runs it inside one database transaction.
 */
public final class FenneLixCallback implements Runnable {
    public final PartnersRepositoryImpl repository;
    public final FenneLixWithUsersAndMessageDB thread;
    public final int kind;

    public FenneLixCallback(PartnersRepositoryImpl repository, FenneLixWithUsersAndMessageDB thread, int kind) {
        this.repository = repository;
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.repository.insertThread(this.thread);
    }
}
