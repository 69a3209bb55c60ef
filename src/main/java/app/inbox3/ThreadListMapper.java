/*
 * An RxJava Function that turns a local query result for one thread into a Single of InboxThread.
 * A non-empty list yields its first element, mapped directly to an InboxThread. An empty list
 * triggers a network fetch of threadId. The fetched thread is stored through FenneLixHandler
 * variant 1, passed to EventsCallback and mapped by DataTransform.SINGLE_THREAD_MAPPING.
 */
package app.inbox3;

import app.component.events.EventsCallback;

import app.presentation.mapping.DataTransform;

import com.quaderel.data.mapper.DataModelMapper;

import inbox.database.FenneLixWithUsersAndLastMessageDB;

import inbox.InboxThread;

import java.util.List;
import kotlin.collections.CollectionsKt;


public final class ThreadListMapper implements io.reactivex.functions.Function {
    public final PartnersRepositoryImpl repository;
    public final int threadId;

    public ThreadListMapper(PartnersRepositoryImpl partnersRepositoryImpl, int i) {
        super();
        this.repository = partnersRepositoryImpl;
        this.threadId = i;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Single observable;
        int i = this.threadId;
        PartnersRepositoryImpl repository = this.repository;
        List singleElementList = (List) obj;
        // Only the first element is used, and any further elements are ignored.
        if (!singleElementList.isEmpty()) {
            FenneLixWithUsersAndLastMessageDB threadWithUsersAndLastMessage = (FenneLixWithUsersAndLastMessageDB) CollectionsKt.first(singleElementList);
            // A thread without a user gets a null user; otherwise the user is converted with null
            // as the second argument. The name, the timestamps and both read markers come straight
            // from the stored thread and its last message.
            InboxThread fenneLix = new InboxThread(threadWithUsersAndLastMessage.thread.id, threadWithUsersAndLastMessage.thread.name, threadWithUsersAndLastMessage.user == null ? null : DataModelMapper.INSTANCE.toUserDomainModel(threadWithUsersAndLastMessage.user, null), threadWithUsersAndLastMessage.lastMessage, threadWithUsersAndLastMessage.lastMessageTimestamp, threadWithUsersAndLastMessage.thread.updatedAt, threadWithUsersAndLastMessage.thread.readAt, threadWithUsersAndLastMessage.thread.localReadAt);
            // SingleJust emits the local result as soon as it is subscribed, with no database or
            // network work.
            observable = new io.reactivex.internal.operators.single.SingleJust<>(fenneLix);
        } else {
            // nothing stored locally: load the thread from the service
            observable = repository.inboxApi.getThread(i).doOnSuccess(new FenneLixHandler(repository, 1)).flatMap(new EventsCallback(repository, i, 1)).map(DataTransform.SINGLE_THREAD_MAPPING);
        }
        // Both branches return a Single, which lets the caller use this function in a flatMap.
        return observable;
    }
}
