/*
 * Null-tolerant wrappers around String methods: checks return false or -1 when an argument is
 * null, and transforms return null when the source is null. Also holds an 11-digit mobile pattern
 * check and a comma join.
 */
package com.belvalin.foundation_util.utils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Eleven digits in all: a leading 1, then 3 to 9, then nine more, so "13812345678" matches and
     * "12812345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal; one null and one non-null do not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static int indexOf(String s, String part) {
        return s == null || part == null ? -1 : s.indexOf(part);
    }

    public static String replace(String s, String target, String replacement) {
        return s == null ? null : s.replace(target, replacement);
    }

    public static String substring(String s, int start) {
        // Only a null source is guarded; out-of-range indices still throw as String.substring
        // does.
        return s == null ? null : s.substring(start);
    }

    public static String substring(String s, int start, int end) {
        return s == null ? null : s.substring(start, end);
    }

    /** The text between the first open and the next close, or null. */
    public static String substringBetween(String s, String open, String close) {
        if (s == null || open == null || close == null) {
            return null;
        }
        int start = s.indexOf(open);
        if (start < 0) {
            return null;
        }
        // The search for close starts after the opener, so "a[b]c" with "[" and "]" gives "b", and
        // "[]" gives an empty string.
        start += open.length();
        int end = s.indexOf(close, start);
        return end < 0 ? null : s.substring(start, end);
    }

    public static String join(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            // The comma is added only once the builder holds text: ["a", "b"] gives "a,b", and an
            // empty list gives an empty string.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
