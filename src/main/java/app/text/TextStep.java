/*
 * Declares one encode step run against a ParserState.
 */
package app.text;

public interface TextStep {

    void encode(final ParserState state);
}
