/*
 * Passes a list of quiz result responses, together with the option and result values fixed at
 * construction, to RestModelMapper.toQuizResults and returns its output unchanged.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;

import java.util.List;

public final class QuizResultMapper
        implements io.reactivex.functions.Function {

    public final int option;
    public final boolean result;

    public QuizResultMapper(int option, boolean result) {
        this.option = option;
        this.result = result;
    }

    @Override
    public final Object apply(Object object) {
        int option = this.option;
        boolean result = this.result;

        List quizResultResponse = (List) object;
        // A null list fails here with an exception naming quizResultResponse before the mapper is
        // reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quizResultResponse, "quizResultResponse");

        Object quizResultDBList = RestModelMapper.INSTANCE.toQuizResults(quizResultResponse, option, result);
        return quizResultDBList;
    }
}
