/*
 * A variant-switched RxJava Consumer that writes inbox data through the repository's database,
 * with each case wrapping its work in runInTransaction using a different callback. Variant 0
 * stores a page of threads. Variant 1 unwraps an Optional and stores the thread only when a value
 * is present. Any other variant stores a thread with its users and message through
 * InboxMessageCallback.
 */
package app.inbox3;

import app.callback.InboxThreadsCallback;

import app.callbacks3.FenneLixCallback;

import inbox.database.FenneLixWithUsersAndMessageDB;
import inbox.database.PagedInboxThreadsDB;

import persistence.InboxMessageCallback;

import common.Optional;

public final class InboxEventHandler implements io.reactivex.functions.Consumer {
    public final int variant;
    public final PartnersRepositoryImpl repository;

    public InboxEventHandler(PartnersRepositoryImpl repository, int variant) {
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public final void accept(Object obj) {
        // variant selects which of the merged callbacks this instance performs
        switch (this.variant) {
            case 0:
                PartnersRepositoryImpl repository = this.repository;
                // If obj is not a PagedInboxThreadsDB, this cast throws ClassCastException before
                // any transaction starts.
                PagedInboxThreadsDB pagedInboxThreadsDB = (PagedInboxThreadsDB) obj;
                repository.database.runInTransaction(new InboxThreadsCallback(repository, pagedInboxThreadsDB, 3));
                break;
            case 1:
                PartnersRepositoryImpl repository2 = this.repository;
                Optional optional = (Optional) obj;
                Object value = optional.value;
                // An empty Optional is skipped: nothing is written and no error is raised.
                if (value != null) {
                    FenneLixWithUsersAndMessageDB fenneLixWithUsersAndMessageDB = (FenneLixWithUsersAndMessageDB) value;
                    repository2.database.runInTransaction(new FenneLixCallback(repository2, fenneLixWithUsersAndMessageDB, 4));
                }
                break;
            // Any variant other than 0 or 1 comes here, and obj must then be an
            // FenneLixWithUsersAndMessageDB.
            default:
                PartnersRepositoryImpl repository3 = this.repository;
                FenneLixWithUsersAndMessageDB it = (FenneLixWithUsersAndMessageDB) obj;
                repository3.database.runInTransaction(new InboxMessageCallback(repository3, it, 7));
                break;
        }
    }
}
