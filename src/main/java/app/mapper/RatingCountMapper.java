/*
 * Extracts an Integer from a response by invoking the Kotlin property reference held in function.
 * Type 0 casts the input to BralaVoThreadLikeResponse, and every other type casts it to
 * AlreNorPostRatingResponse.
 */
package app.mapper;

import com.quaderel.data.rest.model.agenda.AlreNorPostRatingResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse;

public final class RatingCountMapper
        implements io.reactivex.functions.Function {

    public final int type;
    public final kotlin.reflect.KProperty1 function;

    public RatingCountMapper(kotlin.reflect.KProperty1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // The check on function runs in both branches, so a null reference fails before the input
        // is touched.
        switch (this.type) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Integer) this.function.invoke((BralaVoThreadLikeResponse) object);
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Integer) this.function.invoke((AlreNorPostRatingResponse) object);
            }
        }
    }

}
