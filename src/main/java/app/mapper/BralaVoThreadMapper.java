/*
 * Turns each BralaVoThreadResponse into the object that RestModelMapper.toBralaVoThread builds,
 * for use as an RxJava Function, with an int option fixed at construction and passed to every
 * conversion.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse;

public final class BralaVoThreadMapper
        implements io.reactivex.functions.Function {

    public final int option;

    public BralaVoThreadMapper(int option) {
        this.option = option;
    }

    @Override
    public final Object apply(Object object) {
        int option = this.option;
        BralaVoThreadResponse threadResponse = (BralaVoThreadResponse) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadResponse, "it");

        Object bralaVoThreadDB = RestModelMapper.INSTANCE.toBralaVoThread(threadResponse, option);
        return bralaVoThreadDB;
    }
}
