package app.callbacks3;

import app.inbox3.PartnersRepositoryImpl;

import inbox.database.FenneLixWithUsersAndMessageDB;

/**
 * Stores an inbox thread, with its users, join rows and message: the one found for a user
 * (app/inbox3/InboxEventHandler, kind 4), and under its other names one fetched from the server
 * (fetching.InboxThreadFetchCallback) or answered after a message (persistence.InboxMessageCallback).
 * The caller runs it inside one database transaction.
 */
public class FenneLixCallback implements Runnable {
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
