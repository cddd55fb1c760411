/*
 * Small string helpers for emptiness checks and for removing whitespace.
 */
package com.quaberio.kjjl.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Returns true for null or a string of zero length.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0 || string.isEmpty();
    }

    public static String getReplaceBlank(String str) {
        String dest = "";
        if (str != null) {

            // Every whitespace run is removed, so "a b\n" becomes "ab". A null input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
