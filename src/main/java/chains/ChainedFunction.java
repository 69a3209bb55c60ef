package chains;

import java.util.List;

import app.dispatch2.CallbackDispatcher;
import io.reactivex.functions.Function;

/**
 * The next step of a chain, run with the value the step before it emitted; kind selects it.
 * 3: an event's banners, as CallbackDispatcher kind 3 loads them. 5: the unread notifications that
 * the server marked read (the list in argument) are marked read here too; gives true.
 */
public final class ChainedFunction implements Function {
    private final Object target;
    private final Object argument;
    private final int kind;

    public ChainedFunction(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        if (kind == 5) {
            notifications2.NotificationRepositoryImpl repository = (notifications2.NotificationRepositoryImpl) target;
            if (!((List) argument).isEmpty()) {
                repository.dao.markAllAsRead(System.currentTimeMillis());
            }
            return Boolean.TRUE;
        }
        return new CallbackDispatcher(target, argument, kind).apply(value);
    }
}
