package logging;

import app.friends3.FriendsUiState;
import app.friends3.FriendsViewModel;

/**
 * Takes the error of a friends list sync; kind selects the list. 27: my friends' refresh fails
 * with Error.
 */
public final class Consumer implements io.reactivex.functions.Consumer<Throwable> {
    private final FriendsViewModel viewModel;
    private final int kind;

    public Consumer(FriendsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.getRefreshState().setValue(FriendsUiState.Error.INSTANCE);
    }
}
