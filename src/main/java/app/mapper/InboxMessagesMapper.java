/*
 * Maps a page of inbox messages into a PagedInboxMessagesDB, converting each InboxMessageResponse
 * with RestModelMapper.toInboxMessage and the option fixed at construction. The page's
 * more-results flag is carried over from the response meta.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.inbox.InboxMessageResponse;
import com.quaderel.data.rest.model.inbox.InboxMessagesResponse;

import inbox.database.PagedInboxMessagesDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class InboxMessagesMapper
        implements io.reactivex.functions.Function {

    public final int option;

    public InboxMessagesMapper(int option) {
        this.option = option;
    }

    @Override
    public final Object apply(Object object) {
        int option = this.option;
        InboxMessagesResponse inboxMessagesResponse = (InboxMessagesResponse) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inboxMessagesResponse, "it");

        Iterable iterable = (Iterable) inboxMessagesResponse.getMessages();
        // The result list is sized from collectionSizeOrDefault: the message count when the
        // messages are a Collection, otherwise 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            InboxMessageResponse inboxMessageResponse = (InboxMessageResponse) iterator.next();
            // Messages keep their response order, and every one receives the same option value.
            arrayList.add(RestModelMapper.INSTANCE.toInboxMessage(inboxMessageResponse, option));
        }

        // The flag comes from getMeta().isMore(), not from the number of messages mapped.
        PagedInboxMessagesDB pagedInboxMessagesDB = new PagedInboxMessagesDB((List) arrayList, inboxMessagesResponse.getMeta().isMore());
        return pagedInboxMessagesDB;
    }
}
