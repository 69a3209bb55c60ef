/*
 * Closed set of results-screen states: the private constructor lets only nested classes extend it.
 */
package results;

/**
 * States of the results screen.
 */
public abstract class ResultsUiModel {

    private ResultsUiModel() {
    }

    public static final class Failed extends ResultsUiModel {
        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }
    }
}
