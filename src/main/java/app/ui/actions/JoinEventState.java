package app.ui.actions;

import joinevent.JoinEventUIState;

/**
 * The join-event states under the name the merged Java handlers use (ReactiveCaseFunction case 4):
 * an event without components gives the no-components alert, JoinEventUIState.Dismissed.
 */
public final class JoinEventState {

    private JoinEventState() {
    }

    public static final class NoComponents {

        public static final JoinEventUIState INSTANCE = JoinEventUIState.Dismissed.INSTANCE;

        private NoComponents() {
        }
    }
}
