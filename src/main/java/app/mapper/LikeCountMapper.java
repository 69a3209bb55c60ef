/*
 * Reads an Integer from a like or rating response through a Kotlin property reference given at
 * construction. Type 0 treats the input as a BralaVoThreadLikeResponse, and any other type as an
 * AlreNorPostRatingResponse.
 */
package app.mapper;

import com.quaderel.data.rest.model.agenda.AlreNorPostRatingResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse;

public final class LikeCountMapper
        implements io.reactivex.functions.Function {

    public final int type;
    public final kotlin.reflect.KProperty1 function;

    public LikeCountMapper(kotlin.reflect.KProperty1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.type) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                // The property value is cast to Integer, so the reference must fit the cast input
                // type and yield an Int, or the call or the cast throws.
                return (Integer) this.function.invoke((BralaVoThreadLikeResponse) object);
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Integer) this.function.invoke((AlreNorPostRatingResponse) object);
            }
        }
    }

}
