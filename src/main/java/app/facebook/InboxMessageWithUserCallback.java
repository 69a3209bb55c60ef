package app.facebook;

import app.inbox3.PartnersRepositoryImpl;

import inbox.database.InboxMessageWithUserDB;
import inbox.domain.PendingMessageArgument;

/**
 * Replaces a pending inbox message by the message the server stored: the pending row (stored
 * under the argument's id by app/inbox3/PendingMessageHandler kind 0) is removed, and the answered
 * message and its sender are written. The caller (PendingMessageHandler, kind 2) runs it inside
 * one database transaction.
 */
public final class InboxMessageWithUserCallback implements Runnable {
    public final PartnersRepositoryImpl repository;
    public final PendingMessageArgument argument;
    public final InboxMessageWithUserDB message;
    public final int kind;

    public InboxMessageWithUserCallback(PartnersRepositoryImpl repository, PendingMessageArgument argument,
            InboxMessageWithUserDB message, int kind) {
        this.repository = repository;
        this.argument = argument;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.repository.messageDao.deleteById(this.argument.threadId);
        this.repository.userDao.insert(this.message.user);
        this.repository.messageDao.insert(this.message.message);
    }
}
