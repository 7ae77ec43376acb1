// Stand-in for com.yy.androidlib's copy of Apache StringUtils (not served here): joins array items with a separator.
package com.yy.androidlib.util.apache;

public final class StringUtils {
    private StringUtils() {}

    /** Joins the items' string forms; null items become empty, a null array gives null. */
    public static String join(Object[] array, String separator) {
        if (array == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0 && separator != null) sb.append(separator);
            if (array[i] != null) sb.append(array[i]);
        }
        return sb.toString();
    }
}
