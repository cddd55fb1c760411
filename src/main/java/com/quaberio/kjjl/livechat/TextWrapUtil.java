package com.quaberio.kjjl.livechat;

/**
 * Prepares chat text for a TextView so that long runs without spaces (links, digits, Latin
 * words) wrap at the line end instead of being pushed whole onto the next line.
 */
public class TextWrapUtil {

    private static final char ZERO_WIDTH_SPACE = '\u200B';

    /**
     * Puts a zero-width space between every two characters (never inside a surrogate pair), which
     * lets the TextView break a line anywhere. The TextView measures the lines itself, so the text
     * size is not needed for this.
     */
    public static String wrapText(String text, float textSize) {
        // Capacity covers the result, e.g. "abc" becomes 5 chars (a, space, b, space, c), under 2
        // × 3.
        StringBuilder builder = new StringBuilder(text.length() * 2);
        int offset = 0;
        while (offset < text.length()) {
            int codePoint = text.codePointAt(offset);
            // No space before the first character and none after the last; an empty text gives "".
            if (offset > 0) {
                builder.append(ZERO_WIDTH_SPACE);
            }
            builder.appendCodePoint(codePoint);
            // Steps over both chars of a surrogate pair, so a pair is never split.
            offset += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
