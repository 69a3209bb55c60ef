package app.callback;

import app.inbox3.PartnersRepositoryImpl;

import inbox.database.PagedInboxThreadsDB;

/**
 * Stores a page of inbox threads with their users, join rows and messages. The caller
 * (app/inbox3/InboxEventHandler, kind 3) runs it inside one database transaction.
 */
public final class InboxThreadsCallback implements Runnable {
    public final PartnersRepositoryImpl repository;
    public final PagedInboxThreadsDB page;
    public final int kind;

    public InboxThreadsCallback(PartnersRepositoryImpl repository, PagedInboxThreadsDB page, int kind) {
        this.repository = repository;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.repository.insertThreads(this.page);
    }
}
