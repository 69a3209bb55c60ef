/*
 * Encodes characters in a three-per-block text mode. appendChar turns each allowed character into
 * one small value, and encode feeds the input through it, writing a block whenever the buffer
 * length reaches a multiple of three. finish then settles the parser.
 */
package app.text;

import encodingutils.CodeUtils;

import textbase.BaseEncoder;

public final class TextModeEncoder extends BaseEncoder {

    /**
     * Maps '\r' to 0, '*' to 1, '>' to 2, space to 3, digits to 4 through 13 and A to Z to 14
     * through 39, e.g. 'C' gives 16; any other character ends in illegalCharacter or the throw
     * null after it.
     */
    @Override
    public int appendChar(final char c,
                          final StringBuilder buffer) {
        switch (c) {
            case ' ':
                buffer.append((char) 3);
                break;
            case '*':
                buffer.append((char) 1);
                break;
            case '>':
                buffer.append((char) 2);
                break;
            case '\r':
                buffer.append((char) 0);
                break;
            default:
                if (c >= '0' && c <= '9') {
                    buffer.append((char) (c - '0' + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    buffer.append((char) (c - 'A' + 14));
                } else {
                    CodeUtils.illegalCharacter(c);
                    throw null;
                }
                break;
        }
        return 1;
    }

    @Override
    public void encode(final ParserState parser) {
        final StringBuilder buffer = new StringBuilder();
        while (parser.hasNext()) {
            final char c = parser.nextChar();
            // Position moves past the character before it is appended, so after a block it points
            // at the next unread character for the look-ahead.
            parser.position++;
            this.appendChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                BaseEncoder.writeBlock(parser, buffer);

                // Drop back to mode 0 as soon as the look-ahead picks another mode
                final int lookahead = CodeUtils.lookAhead(
                        parser.input, parser.position, 3);
                if (lookahead != 3) {
                    parser.status = 0;
                    break;
                }
            }
        }

        this.finish(parser, buffer);
    }

    @Override
    public int getBlockSize() {
        // Matches the multiple of three that encode checks before writing a block.
        return 3;
    }

    @Override
    public void finish(final ParserState parser,
                       final StringBuilder buf) {
        parser.flush();
        final int unwritten = buf.length();
        final int padBytes = parser.mode.limit - parser.used();
        // Rewinds by the buffered but unwritten characters so they are read again later. The 254
        // value is added unless remaining and padBytes are equal and both at most 1.
        parser.position -= unwritten;
        if (parser.remaining() > 1 || padBytes > 1 || parser.remaining() != padBytes) {
            parser.output.append((char) 254);
        }
        if (parser.status < 0) {
            parser.status = 0;
        }
    }
}
