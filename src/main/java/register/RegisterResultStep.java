package register;

import app.registration.RegisterDomainModel;
import app.registration.RegisterUseCase;

import io.reactivex.functions.Consumer;

/**
 * A step run on a sign-up's result; kind selects it. Kind 0 stores the tokens the server
 * returned through the use case, which signs the new user in.
 */
public final class RegisterResultStep implements Consumer<RegisterDomainModel> {
    public final RegisterUseCase useCase;
    public final int kind;

    public RegisterResultStep(RegisterUseCase useCase, int kind) {
        this.useCase = useCase;
        this.kind = kind;
    }

    @Override
    public void accept(RegisterDomainModel result) {
        useCase.storeSession(result);
    }
}
