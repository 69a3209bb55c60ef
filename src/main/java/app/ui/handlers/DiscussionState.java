package app.ui.handlers;

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel;

/**
 * The one-off states of the session discussion screen (AlreNorUIModel) under the names the merged
 * handlers of this package publish them: a question deleted (the delete answers a Boolean) or not.
 */
final class DiscussionState {

    private DiscussionState() {
    }

    /** The question was deleted. */
    static final class Completed {
        static final AlreNorUIModel INSTANCE = AlreNorUIModel.DeleteSuccess.INSTANCE;
    }

    /** Deleting the question failed. */
    static final class Error {
        static final AlreNorUIModel INSTANCE = AlreNorUIModel.DeleteError.INSTANCE;
    }
}
