package steps;

import account.AccountUseCase;

import com.quaderel.domain.user.UserDomainModel;

import common.Optional;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A step of a use case, run once the step before it emitted; kind selects it.
 * 11: the signed-in user is read from the Single the step receives and the attendances stored
 * before sign-in are given to that user; emits true when a user is signed in.
 */
public final class UseCaseStep implements Function {
    private final Object useCase;
    private final int kind;

    public UseCaseStep(Object useCase, int kind) {
        this.useCase = useCase;
        this.kind = kind;
    }

    @Override
    public Object apply(Object currentUser) {
        AccountUseCase accountUseCase = (AccountUseCase) useCase;
        return ((Single<Optional<UserDomainModel>>) currentUser).map(accountUseCase::assignAttendances);
    }
}
