/*
 * An RxJava mapping function that turns REST responses into thread or inbox models, with the
 * branch fixed by classId at construction. A classId of 0 maps a threads-with-meta response to a
 * list of threads. A classId of 1 or 2 maps a single thread response. Any other value maps an
 * inbox message. Every branch passes the same targetId to RestModelMapper.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadsWithMetaResponse;
import com.quaderel.data.rest.model.inbox.InboxMessageResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BralaVoThreadMapper2 implements io.reactivex.functions.Function {
    // Selects which mapping apply() performs.
    public final int classId;
    /**
     * Passed unchanged as the second argument to every RestModelMapper call in apply, so all items
     * from one instance share it.
     */
    public final int targetId;

    /**
     * Arguments come as targetId first, then classId. Swapping them at a call site would select
     * the wrong branch.
     */
    public BralaVoThreadMapper2(int targetId, int classId) {
        this.classId = classId;
        this.targetId = targetId;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0: {
                int targetId = this.targetId;
                BralaVoThreadsWithMetaResponse it = (BralaVoThreadsWithMetaResponse) obj;
                List<BralaVoThreadResponse> bralaVoThreads = it.getBralaVoThreads();
                // Presized to the input list's size. The output keeps input order, with one mapped
                // thread per response, and an empty thread list yields an empty result.
                ArrayList threads = new ArrayList(CollectionsKt.collectionSizeOrDefault(bralaVoThreads, 10));
                for (BralaVoThreadResponse bralaVoThreadResponse : bralaVoThreads) {
                    threads.add(RestModelMapper.INSTANCE.toBralaVoThread(bralaVoThreadResponse, targetId));
                }
                return threads;
            }
            case 1: {
                int targetId = this.targetId;
                BralaVoThreadResponse it = (BralaVoThreadResponse) obj;
                return RestModelMapper.INSTANCE.toBralaVoThread(it, targetId);
            }
            case 2: {
                int targetId = this.targetId;
                BralaVoThreadResponse it = (BralaVoThreadResponse) obj;
                return RestModelMapper.INSTANCE.toBralaVoThread(it, targetId);
            }
            // Any classId other than 0, 1 or 2 lands here, for example 3 or -1. The input must
            // then be an InboxMessageResponse, or the cast throws ClassCastException.
            default: {
                int targetId = this.targetId;
                InboxMessageResponse it = (InboxMessageResponse) obj;
                return RestModelMapper.INSTANCE.toInboxMessage(it, targetId);
            }
        }
    }
}
