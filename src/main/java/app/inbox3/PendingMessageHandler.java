/*
 * An RxJava Consumer that holds a PendingMessageArgument, with variant choosing the step it
 * performs. Variant 0 receives the logged-in user and inserts a single InboxMessageDB built from
 * the argument, the user's uuid and the state PENDING. Any other variant receives the stored
 * message with its user and passes it, together with the argument, to InboxMessageWithUserCallback
 * inside a transaction.
 */
package app.inbox3;

import com.quaderel.domain.inbox.InboxMessageState;
import com.quaderel.domain.user.UserDomainModel;

import inbox.domain.PendingMessageArgument;

import inbox.database.InboxMessageDB;
import inbox.database.InboxMessageWithUserDB;

import app.facebook.InboxMessageWithUserCallback;

import org.joda.time.DateTime;
import kotlin.collections.CollectionsKt;

public final class PendingMessageHandler implements io.reactivex.functions.Consumer {
    public final int variant;
    public final PartnersRepositoryImpl repository;
    public final PendingMessageArgument argument;

    public PendingMessageHandler(PartnersRepositoryImpl repository, PendingMessageArgument argument, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        // variant selects which of the merged callbacks this instance performs
        switch (this.variant) {
            case 0:
                PartnersRepositoryImpl repository = this.repository;
                PendingMessageArgument argument = this.argument;
                // obj must be the logged-in user, and only its uuid is taken from it.
                UserDomainModel loggedUser = (UserDomainModel) obj;
                // DateTime.toString gives the current time as ISO 8601 text with the zone offset,
                // so the timestamp is stored as a string, not as milliseconds.
                String timestamp = new DateTime().toString();
                // stores the outgoing message locally as pending until it is sent
                repository.messageDao.insert(CollectionsKt.listOf(new InboxMessageDB(argument.threadId, argument.uuid, argument.message, argument.type, timestamp, argument.recipientId, loggedUser.getUuid(), InboxMessageState.PENDING)));
                break;
            default:
                PartnersRepositoryImpl repository2 = this.repository;
                PendingMessageArgument argument2 = this.argument;
                // In this branch obj must be the message with its user, typically the row written
                // by variant 0 once read back.
                InboxMessageWithUserDB pendingMessage = (InboxMessageWithUserDB) obj;
                repository2.database.runInTransaction(new InboxMessageWithUserCallback(repository2, argument2, pendingMessage, 2));
                break;
        }
    }
}
