/*
 * Runs one of two jobs when called, chosen by type, with receiver and argument cast to the objects
 * that job needs. Type 0 asks the REST API which inbox threads exist for a list of recipient ids
 * and wraps the converted reply in an Optional. Any other type deletes the current event from
 * storage through the use case's events repository. Both jobs run synchronously on the thread that
 * invokes call.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.RestApiManager;
import com.quaderel.data.rest.model.inbox.FenneLixResponse;

import common.Optional;
import domain.event.DeleteEventsDomainBody;
import app.event.usecase.IsStorageReadyUseCase;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;

public final class ThreadLoadCallable
        implements Callable {

    public final int type;

    /**
     * Holds a RestApiManager for type 0 and an IsStorageReadyUseCase otherwise; argument is the
     * matching recipient id list or event id.
     */
    public final Object receiver;

    public final Object argument;

    public ThreadLoadCallable(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException {
        Optional optional;
        switch (this.type) {
            case 0: {
                RestApiManager restApiManager = (RestApiManager) this.receiver;
                List receiversList = (List) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restApiManager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiversList, "$recipientsIds");

                FenneLixResponse response;
                // The request runs synchronously and its body is read at once; an IOException from
                // it propagates out of call.
                response = (FenneLixResponse) restApiManager.getApi().checkInboxThreads(receiversList).execute().body();

                // An empty body gives an Optional holding null instead of an error, so callers get
                // a value either way.
                if (response != null) {
                    optional = new Optional<>(
                            RestModelMapper.INSTANCE.toFenneLixWithMessageAndUsersDB(response));
                } else {
                    optional = new Optional<>(null);
                }
                return optional;
            }
            default: {
                IsStorageReadyUseCase useCase = (IsStorageReadyUseCase) this.receiver;

                Integer currentEventId = (Integer) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentEventId, "$currentEventId");

                // The single id is wrapped in a one-element list because the delete body takes a
                // list, and removeEvent runs immediately.
                DeleteEventsDomainBody body = new DeleteEventsDomainBody(CollectionsKt.listOf(currentEventId));
                useCase.eventsRepository.removeEvent(body);
                // Unit.INSTANCE is returned so the callable still yields a non-null value after a
                // job that only has a side effect.
                kotlin.Unit unitObject = kotlin.Unit.INSTANCE;
                return unitObject;
            }
        }
    }
}
