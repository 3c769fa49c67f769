/*
 * Singleton that turns text into pinyin one char at a time with pinyin4j, using one shared output
 * format set to lowercase with no tone marks. Chars pinyin4j has no reading for, such as Latin
 * letters or digits, are copied unchanged.
 */
package com.belvalin.foundation_util.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * The format is set once here and never changed later, so every call shares it.
     */
    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /** Each Chinese character becomes its first (lowercase, toneless) reading; other characters stay. */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null; it works per UTF-16 char, so a character outside the BMP passes
        // through as its two surrogate halves.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Null for chars without a reading; a char with several readings yields all of
                // them, and only readings[0] is kept.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reachable with this format
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
