/*
 * Turns a string into lowercase pinyin without tone marks using pinyin4j. Characters above 127 are
 * replaced by their first reading, ASCII characters are copied as they are, and whitespace is
 * dropped. For example, "a中 b" becomes "azhongb". The input must be non-null, because toCharArray
 * is called on it directly.
 */
package com.dorvania.yicamera.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    public static String toPinyin(String hanzi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        char[] arr = hanzi.toCharArray();

        for (int i = 0; i < arr.length; i++) {
            if (Character.isWhitespace(arr[i]))
                continue;

            // char is unsigned (0 to 65535), so this branch takes every character above 127 and
            // ASCII goes to the else.
            if (arr[i] < -127 || arr[i] >= 128) {
                String temp = "";
                try {
                    String[] results = PinyinHelper.toHanyuPinyinStringArray(arr[i], format);
                    // 非汉字字符没有拼音结果
                    if (results != null && results.length > 0) {
                        // For characters with several readings, only the first is kept.
                        temp = results[0];
                    }
                    pinyin.append(temp);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    // temp is still empty here, so a character that fails to convert adds nothing.
                    pinyin.append(temp);
                }
            } else {
                pinyin.append(arr[i]);
            }
        }

        return pinyin.toString();
    }
}
