/*
 * An RxJava Consumer whose variant field picks one of two write paths on the shared repository.
 * Variant 0 takes a page of inbox messages, splits each message-with-user pair into separate user
 * and message lists, and inserts both. Any other variant hands a thread with its users and message
 * to InboxThreadFetchCallback inside a database transaction.
 */
package app.inbox3;

import fetching.InboxThreadFetchCallback;

import inbox.database.InboxMessageDB;
import inbox.database.InboxMessageWithUserDB;
import inbox.database.FenneLixWithUsersAndMessageDB;
import inbox.database.PagedInboxMessagesDB;

import java.util.ArrayList;

import user.User;

public final class FenneLixHandler implements io.reactivex.functions.Consumer {
    public final int variant;
    public final PartnersRepositoryImpl repository;

    /**
     * variant is fixed at construction, so one instance always takes the same branch in accept.
     */
    public FenneLixHandler(PartnersRepositoryImpl repository, int variant) {
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public final void accept(Object obj) {
        // variant selects which of the merged callbacks this instance performs
        switch (this.variant) {
            case 0:
                PartnersRepositoryImpl repository = this.repository;
                PagedInboxMessagesDB pagedInboxMessagesDB = (PagedInboxMessagesDB) obj;
                ArrayList<User> arrayList = new ArrayList<>();
                ArrayList<InboxMessageDB> arrayList2 = new ArrayList<>();
                // Users are collected once per message, so the same user may appear in the list
                // more than once. Both lists keep the page's message order.
                for (InboxMessageWithUserDB inboxMessageWithUserDB : pagedInboxMessagesDB.messages) {
                    arrayList.add(inboxMessageWithUserDB.user);
                    arrayList2.add(inboxMessageWithUserDB.message);
                }
                // Users are inserted before messages, and these two inserts are not wrapped in
                // runInTransaction here.
                repository.userDao.insert(arrayList);
                repository.messageDao.insert(arrayList2);
                break;
            // Variant 1, which ThreadListMapper uses after fetching a thread, takes this branch.
            default:
                PartnersRepositoryImpl repository2 = this.repository;
                FenneLixWithUsersAndMessageDB it = (FenneLixWithUsersAndMessageDB) obj;
                // obj must be an FenneLixWithUsersAndMessageDB; its writes run in one
                // transaction.
                repository2.database.runInTransaction(new InboxThreadFetchCallback(repository2, it, 4));
                break;
        }
    }
}
